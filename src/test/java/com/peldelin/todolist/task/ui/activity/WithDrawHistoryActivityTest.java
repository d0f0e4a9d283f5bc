/*
 * Checks the withdraw history screen in three ways. First come rows from real withdrawals made
 * through WithdrawFillInfoActivity against TestHost's server. Then come rows from a history answer
 * set directly on the LiveData. Last are the empty, loading, network-error and back views. Each
 * row's amount, status text and status colour are read from the RecyclerView after scrolling to
 * that row.
 */
package com.peldelin.todolist.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryBeans;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The withdraw history (WithDrawHistoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class WithDrawHistoryActivityTest {
    /**
     * Used to build the fill-in intents.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHost.prepare();
        // Set before init, so the user created during init starts with enough coins for both
        // withdrawals.
        TestHost.server.newUserCoins = 7_000_000;
        TestHost.init(app);
    }

    @Test
    public void listsWithdrawalsNewestFirst() throws Exception {
        withdraw(1);
        // The gap makes the second withdrawal later, so newest-first puts 5.00 above 1.00.
        Thread.sleep(5);
        withdraw(5);

        WithDrawHistoryActivity activity = Robolectric.setupActivity(WithDrawHistoryActivity.class);
        // One second of virtual time lets the history arrive and the list lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.withdraw_history_nonedata).getVisibility());
        RecyclerView list = activity.findViewById(R.id.withdraw_history_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, "5.00", "Reviewing", R.color.coinsys_audit_status_color);
        assertRow(list, 1, "1.00", "Reviewing", R.color.coinsys_audit_status_color);

        // a later answer with every state, in any order
        CoinRepository.getWithdrawHistoryLiveData().setValue(new Gson().fromJson("{\"status\":200,\"data\":["
                + "{\"withdraw_money\":1,\"update_time\":1000,\"is_can_withdraw\":1},"
                + "{\"withdraw_money\":2.5,\"update_time\":3000,\"is_can_withdraw\":0},"
                + "{\"withdraw_money\":1.234,\"update_time\":2000,\"is_can_withdraw\":2}]}", WithdrawHistoryBeans.class));
        // is_can_withdraw 0, 2 and 1 map to Reviewing, Failed and Cash-out. Rows sort by
        // update_time descending: 3000, 2000, 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertRow(list, 0, "2.50", "Reviewing", R.color.coinsys_audit_status_color);
        // Amounts show at least two decimals, so 1 becomes 1.00 and 2.5 becomes 2.50, yet 1.234
        // keeps its third digit.
        assertRow(list, 1, "1.234", "Failed", R.color.coinsys_auditfailure_status_color);
        assertRow(list, 2, "1.00", "Cash-out", R.color.coinsys_cashout_status_color);
        // The date text is update_time formatted with the default pattern.
        assertEquals(TimeUtil.formatTime(2000, TimeUtil.getDefaultPattern()),
                ((TextView) row(list, 1).findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void emptyLoadingErrorAndBack() throws Exception {
        WithDrawHistoryActivity activity = Robolectric.setupActivity(WithDrawHistoryActivity.class);
        // Before any answer the empty view shows, and the loading and error views are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.withdraw_history_nonedata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_circular).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_network_error).getVisibility());

        // An empty list keeps the empty view. Withdraw state true shows the spinner, and the
        // status flag shows the network error, each on its own.
        CoinRepository.getWithdrawHistoryLiveData().setValue(new Gson().fromJson("{\"status\":200,\"data\":[]}", WithdrawHistoryBeans.class));
        CoinRepository.getWithdrawStateLiveData().setValue(true);
        StatusLiveData.getFlagLiveData().setValue(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.withdraw_history_nonedata).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_circular).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_network_error).getVisibility());

        // Setting the withdraw state back to false hides the spinner again.
        CoinRepository.getWithdrawStateLiveData().setValue(false);
        assertEquals(View.GONE, activity.findViewById(R.id.lv_circular).getVisibility());

        activity.findViewById(R.id.ly_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Sends a withdrawal of the given amount through the fill-in screen and waits until it closes. */
    private void withdraw(int money) throws Exception {
        // The bean carries the amount and its coin price, money times goldRatio.
        Intent intent = new Intent(app, WithdrawFillInfoActivity.class)
                .putExtra("withdraw_bean", new WithdrawBean(money, money * CoinRepository.goldRatio, 0));
        WithdrawFillInfoActivity fillIn = Robolectric.buildActivity(WithdrawFillInfoActivity.class, intent).setup().get();
        ((EditText) fillIn.findViewById(R.id.input_account)).setText("a@example.com");
        ((EditText) fillIn.findViewById(R.id.input_account_second)).setText("a@example.com");
        fillIn.findViewById(R.id.btn_withdraw).performClick();
        // Blocks until the screen finishes after the click, so the two withdrawals run one after
        // the other.
        TestHost.waitFor(fillIn::isFinishing);
        TestHost.settle();
    }

    private static void assertRow(RecyclerView list, int position, String money, String status, int colour) {
        View row = row(list, position);
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        TextView statusView = row.findViewById(R.id.tv_status);
        assertEquals(status, statusView.getText().toString());
        assertEquals(list.getContext().getColor(colour), statusView.getCurrentTextColor());
    }

    /**
     * Scrolls first and idles 100 ms so the row at that position is bound.
     * findViewHolderForAdapterPosition returns null for rows not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
