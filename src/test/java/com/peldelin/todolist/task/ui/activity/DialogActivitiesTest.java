/*
 * Launches three dialog-style activities under Robolectric and checks what they show and what
 * their buttons change. The privacy dialog runs once for each of its two buttons. The new-user
 * dialog is checked against p_id 6's reward range, and after OK against both the local count and
 * the server balance. The ad dialog is checked for its dim background colour.
 */
package com.peldelin.todolist.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.ScreenStateLiveData;
import com.peldelin.todolist.task.util.RewardRangeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The privacy dialog, the new-user reward dialog and the ad dialog screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivitiesTest {

    @Test
    public void privacyDeclineAndAcceptCloseAndRaiseVisibleFlag() throws Exception {
        TestHost.prepare();
        // Each button gets a new activity and a visible flag reset to false, so either button
        // alone must raise the flag.
        for (int button : new int[]{R.id.btn_unuse, R.id.btn_use}) {
            ScreenStateLiveData.getVisibleLiveData().setValue(false);
            PrivacyDialogActivity activity = Robolectric.setupActivity(PrivacyDialogActivity.class);
            assertFalse(text(activity, R.id.tv_main_title).isEmpty());
            assertFalse(text(activity, R.id.tv_main_content).isEmpty());
            Spanned links = (Spanned) ((TextView) activity.findViewById(R.id.tv_look_link)).getText();
            URLSpan[] spans = links.getSpans(0, links.length(), URLSpan.class);
            // The link text carries two URL spans, and they point to different URLs.
            assertEquals(2, spans.length);
            assertFalse(spans[0].getURL().equals(spans[1].getURL()));

            // The click comes after one second of virtual time. The looper is then idled so
            // anything the click posted has run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(Boolean.TRUE, ScreenStateLiveData.getVisibleLiveData().getValue());
        }
    }

    @Test
    public void newUserRewardInRangeIsRecordedOnOk() throws Exception {
        TestHost.start();
        MissionWithRecordEntity newUser = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecord();
        assertEquals(Integer.valueOf(6), newUser.getMissionEntity().getP_id());
        // gold_count_real holds a range as "low-high". Both ends pass through
        // RewardRangeConfig.scaleReward before being compared with the shown reward.
        String[] range = newUser.getMissionEntity().getGold_count_real().split("-");
        int coins = CoinRepository.getCoinCountLiveData().getValue();

        DialogNewUserActivity activity = Robolectric.setupActivity(DialogNewUserActivity.class);
        String shown = text(activity, R.id.tv_money);
        assertTrue(shown, shown.startsWith("+"));
        // The reward is the number after the leading "+".
        int reward = Integer.parseInt(shown.substring(1));
        assertTrue(shown, reward >= RewardRangeConfig.scaleReward(Integer.parseInt(range[0]))
                && reward <= RewardRangeConfig.scaleReward(Integer.parseInt(range[1])));
        // Before OK the hidden flag has never been set, so it is null rather than false.
        assertEquals(null, ScreenStateLiveData.getHiddenLiveData().getValue());

        activity.findViewById(R.id.btn_ok).performClick();
        // Waits until the OK click has stored a record row for the new-user mission.
        TestHost.waitFor(() -> !CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecord().getRecordEntityList().isEmpty());
        TestHost.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, ScreenStateLiveData.getHiddenLiveData().getValue());
        assertEquals(1, CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecord().getRecordEntityList().size());
        // The local count and the server balance both grow by exactly the shown reward.
        assertEquals(coins + reward, (int) CoinRepository.getCoinCountLiveData().getValue());
        assertEquals(coins + reward, TestHost.server.getBalance(TestHost.userId()));
    }

    @Test
    public void adDialogShowsItsLayout() throws Exception {
        AdDialogActivity activity = Robolectric.setupActivity(AdDialogActivity.class);
        // The content view's background must be a ColorDrawable for this cast to work. Its colour
        // must equal the dim colour resource.
        ColorDrawable background = (ColorDrawable) shadowOf(activity).getContentView().getBackground();
        assertEquals(activity.getColor(R.color.coinsys_dialog_dim), background.getColor());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
