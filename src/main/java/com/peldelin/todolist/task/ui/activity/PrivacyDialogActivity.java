/*
 * Shows the user agreement and privacy prompt as a full-screen dialog. It sets a fixed title and
 * body and builds one line with two clickable link spans, coloured with the primary colour. Both
 * buttons close the screen and post true to the shared visible-state live data, so whichever one
 * is pressed, observers waiting for this prompt carry on the same way.
 */
package com.peldelin.todolist.task.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.livedata.ScreenStateLiveData;
import com.peldelin.todolist.task.util.ClickUtils;
import com.peldelin.todolist.task.util.ScreenUtils;
import com.peldelin.todolist.task.util.URLSpanNoUnderline;

public class PrivacyDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_privacy);

        // Stretches the container to the screen so the dialog layout fills the whole window.
        FrameLayout frameLayout = findViewById(R.id.dialog_container);
        frameLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(this);
        frameLayout.getLayoutParams().height = ScreenUtils
                .getScreenHeight(this) + ScreenUtils.dpToPx(this, 0.0F);

        TextView mainTitle = findViewById(R.id.tv_main_title);
        mainTitle.setText("用户协议及隐私条款");
        TextView mainContent = findViewById(R.id.tv_main_content);
        mainContent.setText("我们依据最新的法律，向您说明悦享的用户政策及隐私协议，特向您推送本提示。请您阅读并充分理解相关条款。");

        // The span offsets below are character indices into this exact 18-character string, so any
        // change to the text needs new offsets.
        SpannableString spannableText = new SpannableString("查看完整版《服务协议》及《隐私政策》");

        URLSpanNoUnderline serviceAgreement = new URLSpanNoUnderline("http://reward.example/userAgreement.htm");
        // End offsets are exclusive, so 5..10 covers indices 5 through 9: the opening bracket and
        // the four characters of the first title.
        spannableText.setSpan(serviceAgreement, 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.coinsys_colorPrimary)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpanNoUnderline privacyAgreement = new URLSpanNoUnderline("http://reward.example/privacyAgreement.htm");
        // 12..18 runs to the end of the string and covers the second title with both of its
        // brackets; the colour span below uses the same range.
        spannableText.setSpan(privacyAgreement, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.coinsys_colorPrimary)), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvLookLink = findViewById(R.id.tv_look_link);
        tvLookLink.setText(spannableText);
        // Without LinkMovementMethod the TextView does not pass taps to the URL spans, and the
        // links would not respond.
        tvLookLink.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons behave the same in this code: guard against repeated taps, finish, then
        // post true to the visible-state live data.
        findViewById(R.id.btn_unuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(v))
                    return;
                finish();
                ScreenStateLiveData.getVisibleLiveData().postValue(true);
            }
        });
        findViewById(R.id.btn_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(v))
                    return;
                finish();
                ScreenStateLiveData.getVisibleLiveData().postValue(true);
            }
        });
    }
}
