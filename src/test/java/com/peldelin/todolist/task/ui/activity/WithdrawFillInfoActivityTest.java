/*
 * Exercises the withdraw fill-in screen: each case opens the activity with a WithdrawBean for a
 * dollar amount and types the account twice. The first test checks the local rules before any
 * request goes out: both fields filled, both equal, and enough synced coins. The second lets the
 * server decide. It first sets the server's balance below the app's so the request is refused,
 * then accepts $5 and $0.5. After each answer it checks the app's balance, the host callback, and
 * the local and server records.
 */
package com.peldelin.todolist.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.WithdrawServiceImpl;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Filling in and sending a withdrawal (WithdrawFillInfoActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFillInfoActivityTest {
    /**
     * Kept from setUp because open builds its intents against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHost.prepare();
        // The app's synced balance also starts at 5,500,000 after init, which serverAnswerDecides
        // relies on when it checks that a refusal leaves that balance unchanged.
        TestHost.server.newUserCoins = 5_500_000;
        TestHost.init(app);
    }

    @Test
    public void accountsAndLocalBalanceAreChecked() throws Exception {
        WithdrawFillInfoActivity activity = open(5);
        assertEquals("Withdraw $5", text(activity, R.id.tv_paypal_card_number));
        View button = activity.findViewById(R.id.btn_withdraw);
        // View.performClick calls the click listener even on a disabled view, so the message
        // checks below still reach the click handler.
        assertFalse(button.isEnabled());

        button.performClick();
        assertShown(activity, R.string.coinsys_withdraw_account_cant_null);

        // Different accounts keep the button disabled and the match icon hidden.
        type(activity, "a@example.com", "b@example.com");
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.img_same).getVisibility());
        button.performClick();
        assertShown(activity, R.string.coinsys_withdraw_not_same_twice);

        type(activity, "a@example.com", "a@example.com");
        // Only two equal, non-empty accounts enable the button and show img_same.
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_same).getVisibility());

        // $10 costs 10,000,000 coins, more than the 5,500,000 held: no request goes out
        WithdrawFillInfoActivity tooDear = open(10);
        type(tooDear, "a@example.com", "a@example.com");
        tooDear.findViewById(R.id.btn_withdraw).performClick();
        assertShown(tooDear, R.string.tv_noenough_coins);
        // settle lets any request that did go out finish, so reading the log afterwards proves
        // none reached the server.
        TestHost.settle();
        // The server logs each answer as the last path segment and the status, so "addList 200"
        // would mark an accepted withdrawal.
        assertFalse(TestHost.server.log.contains("addList 200"));
        assertEquals(5_500_000, TestHost.server.getBalance(TestHost.userId()));
    }

    @Test
    public void serverAnswerDecides() throws Exception {
        List<String> messages = new ArrayList<>();
        // Every message posted to StatusLiveData is collected from the start, so the server's
        // refusal text can be read back.
        StatusLiveData.getMessageLiveData().observeForever(messages::add);
        final int[] called = {-1};
        // The callback records the balance handed to the host; -1 means it was never called.
        WithdrawServiceImpl.callback = coins -> called[0] = coins;

        // the server holds fewer coins than the synced balance: it refuses with its message
        TestHost.server.setBalance(TestHost.userId(), 1_000_000);
        // The server now holds 1,000,000 while the app still believes 5,500,000, so the local
        // check passes and the $5 request (5,000,000 coins) reaches the server and is refused.
        WithdrawFillInfoActivity refused = open(5);
        type(refused, "a@example.com", "a@example.com");
        refused.findViewById(R.id.btn_withdraw).performClick();
        TestHost.waitFor(() -> !messages.isEmpty());
        // The server's msg reaches the UI message stream word for word.
        assertEquals("Not enough coins to withdraw", messages.get(0));
        TestHost.settle();
        assertFalse(refused.isFinishing());
        // After a refusal the app's balance is unchanged and the host is not told.
        assertEquals(5_500_000, (int) CoinRepository.getCoinCountLiveData().getValue());
        assertEquals(-1, called[0]);

        // a good one: recorded locally and on the server, balance lowered, host told, screen closed
        TestHost.server.setBalance(TestHost.userId(), 5_500_000);
        // With 5,500,000 back on the server, $5 costs 5,000,000 and leaves 500,000, in the app, in
        // the callback and on the server alike.
        WithdrawFillInfoActivity activity = open(5);
        type(activity, "a@example.com", "a@example.com");
        activity.findViewById(R.id.btn_withdraw).performClick();
        TestHost.waitFor(activity::isFinishing);
        TestHost.settle();
        assertEquals(500_000, (int) CoinRepository.getCoinCountLiveData().getValue());
        assertEquals(500_000, called[0]);
        assertEquals(500_000, TestHost.server.getBalance(TestHost.userId()));
        LiveData<List<WithdrawHistoryRecordEntity>> records = CoinRepository.getWithdrawRecords();
        // An empty observer keeps the LiveData active so its value gets filled; waitFor then polls
        // until the single local record is there.
        records.observeForever(list -> { });
        TestHost.waitFor(() -> records.getValue() != null && records.getValue().size() == 1);
        assertEquals(5f, records.getValue().get(0).getMoney(), 0f);
        // The history LiveData holds the server's list, which so far has only the $5 withdrawal.
        assertEquals(1, CoinRepository.getWithdrawHistoryLiveData().getValue().getData().size());

        // half a dollar reaches the server as 0.5, as it is recorded here
        WithdrawFillInfoActivity half = open(0.5f);
        type(half, "a@example.com", "a@example.com");
        half.findViewById(R.id.btn_withdraw).performClick();
        TestHost.waitFor(half::isFinishing);
        TestHost.settle();
        // Index 1 is this user's second server record, since the $5 one came first and the refused
        // one was never stored.
        assertEquals(0.5, TestHost.server.getHistory(TestHost.userId()).get(1).getDouble("withdraw_money"), 0);
    }

    private WithdrawFillInfoActivity open(float money) {
        // The bean's coin price is money times goldRatio, for example 0.5 × 1,000,000 = 500,000;
        // the third argument is always 0 here.
        Intent intent = new Intent(app, WithdrawFillInfoActivity.class)
                .putExtra("withdraw_bean", new WithdrawBean(money, money * CoinRepository.goldRatio, 0));
        // setup() takes the activity through create, start and resume with this intent, so the
        // views are ready on return.
        return Robolectric.buildActivity(WithdrawFillInfoActivity.class, intent).setup().get();
    }

    private static void type(WithdrawFillInfoActivity activity, String account, String again) {
        ((EditText) activity.findViewById(R.id.input_account)).setText(account);
        ((EditText) activity.findViewById(R.id.input_account_second)).setText(again);
    }

    private static String text(WithdrawFillInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message is on screen (the Snackbar's text view). */
    private static void assertShown(WithdrawFillInfoActivity activity, int message) {
        // The looper is idled first so that the posted Snackbar is attached before the view tree
        // is searched; the expected string doubles as the failure message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getString(message), contains(activity.getWindow().getDecorView(), activity.getString(message)));
    }

    /**
     * Depth-first search over the whole tree for a TextView whose text equals the given text
     * exactly; a partial match does not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
