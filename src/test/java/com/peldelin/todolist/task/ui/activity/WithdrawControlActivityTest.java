/*
 * Drives the withdraw screen under Robolectric against TestHost's server, which gives each new
 * user 5,500,000 coins. The first test checks that the synced balance and its cash value appear in
 * both the activity and its first fragment page. It then checks that the four withdraw rows are
 * coloured and routed by whether the balance covers them, and that the history, terms and back
 * controls work. The second test points CoinApi at a port with no server, so the sync fails, and
 * checks that the error view replaces the pager.
 */
package com.peldelin.todolist.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.databinding.WithdrawControlBinding;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.util.CoinApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The withdraw screen (WithdrawControlActivity with its WithdrawFragment page). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawControlActivityTest {

    @Before
    public void setUp() throws Exception {
        // The balance is set between prepare and init so that it is already in place when init
        // runs; the server gives newUserCoins to a user only when it first sees that user.
        Application app = TestHost.prepare();
        TestHost.server.newUserCoins = 5_500_000;
        TestHost.init(app);
    }

    @Test
    public void showsBalanceAndOpensAffordableOptions() throws Exception {
        WithdrawControlActivity activity = Robolectric.setupActivity(WithdrawControlActivity.class);
        // Idling gives posted main-thread work, such as delivering the synced balance, a second of
        // simulated time before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The withdraw page is the first fragment the support manager holds, and its view carries
        // its own copy of the balance header.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();

        // synced balance and its cash value (coins / goldRatio), in the activity's and the page's head
        assertEquals("5500000", text(activity.findViewById(R.id.user_coins)));
        // 5,500,000 coins at 1,000,000 coins per dollar (the $10 row costs 10,000,000 below) give
        // 5.5.
        assertEquals("5.5", text(activity.findViewById(R.id.user_own_money)));
        assertEquals("5500000", text(page.findViewById(R.id.user_coins)));
        assertEquals("5.5", text(page.findViewById(R.id.user_own_money)));

        // options $1 $5 $10 $20: the balance covers the first two
        RecyclerView list = page.findViewById(R.id.withdraw_list);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows 0 and 1 ($1, $5) are covered by $5.5 and share the first colour; rows 2 and 3 ($10,
        // $20) share the second.
        int[] colours = {0xff98290e, 0xff98290e, 0xff1d1d1d, 0xff1d1d1d};
        for (int i = 0; i < 4; i++) {
            TextView button = row(list, i).findViewById(R.id.btn_withdraw);
            // The message names the row that failed.
            assertEquals("option " + i, colours[i], button.getCurrentTextColor());
        }
        assertEquals("10", text(row(list, 2).findViewById(R.id.tv_money)));
        assertEquals("10000000", text(row(list, 2).findViewById(R.id.num_coins)));

        // an affordable option opens the fill-in screen with its bean
        row(list, 1).findViewById(R.id.ly_withdraw).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, so each later
        // check sees only activities started after this one.
        Intent fillIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawFillInfoActivity.class.getName(), fillIn.getComponent().getClassName());
        assertEquals(5f, ((WithdrawBean) fillIn.getSerializableExtra("withdraw_bean")).getMoney(), 0f);

        // an option the balance does not cover only tells the user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(list, 2).findViewById(R.id.ly_withdraw).performClick();
        assertEquals(activity.getString(R.string.tv_noenough_coins), ShadowToast.getTextOfLatestToast());
        // Null shows the uncovered tap started nothing, because the fill-in intent was already
        // taken off the queue.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // history and the terms link
        page.findViewById(R.id.tv_history).performClick();
        assertEquals(WithDrawHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_terms).performClick();
        // Only the ACTION_VIEW action of the terms intent is checked; its target is not compared.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // the page's back button closes the screen
        ((WithdrawControlBinding) DataBindingUtil.getBinding(page)).backButton.performClick();
        // Idling runs anything the back click posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSyncShowsNetworkError() throws Exception {
        WithdrawControlActivity activity = Robolectric.setupActivity(WithdrawControlActivity.class);
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // The error view starts hidden while the sync has not failed.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_network_error).getVisibility());

        // No server answers on this loopback port, so the sync request fails.
        CoinApi.setServerUrl("http://127.0.0.1:1");
        CoinRepository.syncCoinsFromServer();
        // The sync runs asynchronously, so the test polls the status flag LiveData, which the
        // failure sets to true, instead of sleeping a fixed time.
        TestHost.waitFor(() -> Boolean.TRUE.equals(StatusLiveData.getFlagLiveData().getValue()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_network_error).getVisibility());
        // The pager is hidden while the error shows, and the page shows its own error view as
        // well.
        assertEquals(View.GONE, activity.findViewById(R.id.withdraw_viewpager).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_network_error).getVisibility());
    }

    /**
     * A RecyclerView binds only rows near the visible area, and findViewHolderForAdapterPosition
     * gives null for an unbound position. Without the scroll and the 100 ms idle, a lower row
     * would throw a NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts to TextView, so passing any other kind of view fails with a ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
