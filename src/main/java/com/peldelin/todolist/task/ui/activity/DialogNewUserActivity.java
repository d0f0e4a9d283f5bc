/*
 * Shows a one-time reward screen. It stretches its container to the screen size, reads one mission
 * with its record from the database, draws a random gold amount once and shows it as "+N".
 * Pressing OK closes the screen, records that same amount against the mission, and posts true to
 * the shared hidden-state live data so that observers elsewhere can react.
 */
package com.peldelin.todolist.task.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.livedata.ScreenStateLiveData;
import com.peldelin.todolist.task.util.ClickUtils;
import com.peldelin.todolist.task.util.ScreenUtils;

public class DialogNewUserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_newuser);


        FrameLayout frameLayout = findViewById(R.id.dialog_container);
        // Sizes the container to the full screen width and height, so the layout covers the whole
        // screen; the added dpToPx of 0 adds no extra height.
        frameLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(this) ;
        frameLayout.getLayoutParams().height = ScreenUtils
                .getScreenHeight(this) + ScreenUtils.dpToPx(this, 0.0F);

        // The mission is read synchronously before any view depends on it, and the final local
        // lets the click handler reuse it.
        final MissionWithRecordEntity mission = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecord();
        TextView tvMoney = findViewById(R.id.tv_money);
        // The random amount is drawn only once and kept in a final local, so the displayed value
        // and the recorded value are the same number.
        final int goldCount = mission.getMissionEntity().getRealGoldCountFromRandom();
        tvMoney.setText("+" + goldCount);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick accepts it; otherwise the tap
                // is ignored.
                if (!ClickUtils.isFastClick(v))
                    return;
                finish();
                mission.getMissionEntity().missionRecord(goldCount);
                ScreenStateLiveData.getHiddenLiveData().postValue(true);
            }
        });
    }
}
