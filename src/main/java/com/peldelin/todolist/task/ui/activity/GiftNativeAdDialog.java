/*
 * Full-screen, dialog-style activity that is started through launch(). It sizes its container to
 * the screen and can be left only through its close button, because the back key is consumed.
 */
package com.peldelin.todolist.task.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.activity.base.BaseActivity;
import com.peldelin.todolist.task.util.ScreenUtils;

/**
 * GiftNativeAd Dialog
 */

public class GiftNativeAdDialog extends BaseActivity {
    /**
     * Each call starts a new instance of this screen from the given activity.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GiftNativeAdDialog.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_gift_nativead);

        setupDialogSize();
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is the only way out, since onKeyDown swallows back.
                finish();
            }
        });
    }

    private void setupDialogSize() {
        ConstraintLayout dialogContainer = findViewById(R.id.dialog_container);
        dialogContainer.getLayoutParams().width = ScreenUtils.getScreenWidth(this);
        // The container takes the full screen size; dpToPx of 0 adds nothing to the height.
        dialogContainer.getLayoutParams().height = ScreenUtils.getScreenHeight(this) + ScreenUtils
                .dpToPx(this, 0.0F);
    }

    /**
     * back 键无效
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check reads the event's key code, not the keyCode parameter. Returning true marks
        // back as handled, so super.onKeyDown never sees it and the activity stays open, while
        // every other key falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
