/*
 * Builds three mission rows in a real RecyclerView and checks how MakeMoneyAdapter renders each
 * state. The states are a once-a-day mission already claimed, a watch-ad mission still available,
 * and a mission waiting out its interval. Two database missions are put into their states by
 * recording them. The watch-ad mission is built by hand with an overridden showAd, so a tap can be
 * counted. Each row's binding is read back to compare text, drawables and clickability.
 */
package com.peldelin.todolist.task.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.dao.MissionWithRecordDao;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.databinding.MakeMoneyItemBinding;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Mission rows of MakeMoneyAdapter in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyAdapterTest {

    @Test
    public void rowsShowMissionsWithTheirLooksAndTapShowsAd() throws Exception {
        // start brings up the database and the server that the mission records go through.
        TestHost.start();
        MissionWithRecordDao dao = CoinSystemDataBase.getInstance().getMissionWithRecordDao();
        dao.getMissionWithRecordById(6).getMissionEntity().missionRecord(10);  // NewUser: daily max 1
        dao.getMissionWithRecordById(2).getMissionEntity().missionRecord(10);  // float coins: interval starts
        // Recording does not finish before the call returns, so the test polls until the interval
        // mission's record is stored and then lets the remaining work settle.
        TestHost.waitFor(() -> dao.getMissionWithRecordById(2).getRecordEntityList().size() == 1);
        TestHost.settle();

        // the watch-ad mission (p_id 8), watched once of 5 today
        final int[] adShown = {0};
        // showAd is overridden so a tap is counted instead of showing an ad.
        MissionWithRecordEntity watchAd = new MissionWithRecordEntity() {
            @Override
            public void showAd() {
                adShown[0]++;
            }
        };
        MissionEntity ad = new MissionEntity();
        ad.setMission_id(99);
        ad.setP_id(8);
        ad.setMission_name("Watch ad");
        ad.setIcon_path("missionlist/icons/coinbox.png");
        ad.setGold_count("20");
        // A daily maximum of 5 with one record dated now gives the "(1/5)" suffix, and an interval
        // of 0 keeps the mission available.
        ad.setDaily_max_count(5);
        ad.setUsed_count(0);
        ad.setInterval_time(0);
        MissionRecordEntity watched = new MissionRecordEntity();
        // The record time is the clock's current time as a string, so the one watch counts for
        // today.
        watched.setRecord_time("" + Clock.getInstance().getCurrentTime());
        watchAd.setMissionEntity(ad);
        watchAd.setRecordEntityList(Collections.singletonList(watched));
        // The used-records list is set empty, so no uses are counted against the mission.
        watchAd.setMissionUsedRecordEntities(new ArrayList<>());

        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MakeMoneyAdapter adapter = new MakeMoneyAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(Arrays.asList(dao.getMissionWithRecordById(6), watchAd, dao.getMissionWithRecordById(2)));
        // Measuring and laying out by hand at 480×800 makes the list create and bind its rows
        // without a window pass. The 800 px height fits all three rows, which the child count
        // confirms.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        MakeMoneyItemBinding claimed = row(list, 0), available = row(list, 1), waiting = row(list, 2);

        assertEquals("NewUser", claimed.tvMissionName.getText().toString());
        // A claimed mission shows the "got" text in place of its coin amount.
        assertEquals(activity.getString(R.string.txt_mission_item_got), claimed.tvDisplayNumber.getText().toString());
        assertLooks(claimed, R.drawable.ic_bg_btn_mission_disable, R.drawable.ic_mission_coins_got, false);

        assertEquals("Watch ad (1/5)", available.tvMissionName.getText().toString());
        assertEquals("+20", available.tvDisplayNumber.getText().toString());
        assertLooks(available, R.drawable.ic_bg_btn_mission_enable, R.drawable.ic_mission_coins_enable, true);

        // in its interval: the time left instead of the coins, not clickable
        assertEquals("Float coins 1", waiting.tvMissionName.getText().toString());
        // The waiting row shows two two-digit fields separated by a colon instead of "+coins"; the
        // exact value depends on the time left.
        assertTrue(waiting.tvDisplayNumber.getText().toString(), waiting.tvDisplayNumber.getText().toString().matches("\\d\\d:\\d\\d"));
        assertLooks(waiting, R.drawable.ic_bg_btn_mission_disable, R.drawable.ic_mission_coins_disable, false);

        // icons from the assets
        TestHost.waitFor(() -> claimed.ivMissionIcon.getDrawable() != null && available.ivMissionIcon.getDrawable() != null);

        // Only the available row is tapped, and one counted showAd proves the click reached its
        // mission.
        available.clMissionRoot.performClick();
        assertEquals(1, adShown[0]);
    }

    private static MakeMoneyItemBinding row(RecyclerView list, int position) {
        // getBinding returns a binding only for a view inflated through data binding, so a
        // non-null result also shows the adapter inflates MakeMoneyItemBinding.
        MakeMoneyItemBinding binding = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        assertNotNull(binding);
        return binding;
    }

    private static void assertLooks(MakeMoneyItemBinding row, int background, int coins, boolean clickable) {
        View root = row.getRoot();
        // getDrawable returns a new Drawable on each call, but drawables loaded from the same
        // resource share one ConstantState, so assertSame identifies the resource an ImageView
        // shows.
        assertSame(state(root, background), ((ImageView) root.findViewById(R.id.iv_bg_button)).getDrawable().getConstantState());
        assertSame(state(root, coins), ((ImageView) root.findViewById(R.id.iv_coins_icon)).getDrawable().getConstantState());
        assertEquals(clickable, row.clMissionRoot.isClickable());
        // No pending bindings means the row's values were already applied, so the checks above
        // read bound values, not stale ones.
        assertFalse(row.hasPendingBindings());
    }

    private static Drawable.ConstantState state(View view, int drawable) {
        return view.getContext().getDrawable(drawable).getConstantState();
    }
}
