/*
 * Collects a withdrawal account entered twice, then submits a withdrawal for the WithdrawBean
 * passed in the launching Intent and records the result. Two TextWatchers keep the withdraw button
 * enabled only while both inputs hold identical text, with a check icon as feedback. A click
 * checks the coin balance, validates the account again, shows a blocking progress dialog and calls
 * CoinApi.withdraw. When a successful response carries status 200, it stores a history row, posts
 * history, flag and reduced balance to CoinRepository LiveData, notifies
 * WithdrawServiceImpl.callback and finishes; every outcome of the request dismisses the dialog.
 */
package com.peldelin.todolist.task.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.WithdrawServiceImpl;
import com.peldelin.todolist.task.analytics.EventTracker;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryBeans;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.activity.base.BaseActivity;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.NetworkUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WithdrawFillInfoActivity extends BaseActivity {

    EditText accountInput;
    EditText confirmAccountInput;
    /**
     * Snapshot of both inputs taken when the button is clicked; the watchers use their own locals
     * instead.
     */
    String account, confirmAccount;
    private TextView withdrawButton;
    private WithdrawBean withdrawBean;
    ImageView sameIcon;
    /**
     * Created for each submission, and the network callback dismisses it on each exit path.
     */
    MaterialDialog loadingDialog;
    private View rootView;

    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_withdraw_fillinfo);

        EventTracker.trackUserPath("default", "WithdrawFillInfoShow", false, false);
        rootView = findViewById(R.id.container);
        // The activity expects a serialized WithdrawBean under withdraw_bean; it is dereferenced
        // below for the description text and throughout the click handler.
        withdrawBean = (WithdrawBean) getIntent().getSerializableExtra("withdraw_bean");
        accountInput = findViewById(R.id.input_account);
        confirmAccountInput = findViewById(R.id.input_account_second);
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawFillInfoActivity.this.finish();
            }
        });
        sameIcon = findViewById(R.id.img_same);

        TextView desText = findViewById(R.id.tv_paypal_card_number);
        // The money value is cast to int before formatting, so any fraction is dropped from the
        // shown amount, e.g. 4.99 shows as 4.
        desText.setText(String.format(getResources().getString(R.string.had_buy_times), (int) withdrawBean.getMoney()));
        accountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on each edit of the first field and compares its new text with the second
            // field. A match shows the check icon and enables the button, and anything else hides
            // the icon and disables it. Two empty fields also count as a match, which the click
            // handler's length check then catches.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (confirmAccountInput.getText() == null
                        || charSequence == null ) {
                    sameIcon.setVisibility(View.GONE);
                    disableWithdraw();
                } else {
                    String confirmAccount = confirmAccountInput.getText().toString();
                    String account = charSequence.toString();
                    if (account.equals(confirmAccount)) {
                        sameIcon.setVisibility(View.VISIBLE);
                        enableWithdraw();
                    } else {
                        sameIcon.setVisibility(View.GONE);
                        disableWithdraw();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmAccountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Mirror of the first watcher, comparing the second field's new text with the first
            // field, so the state is right whichever field was edited last.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (accountInput.getText() == null
                        || charSequence == null ) {
                    sameIcon.setVisibility(View.GONE);
                    disableWithdraw();
                } else {
                    String account = accountInput.getText().toString();
                    String confirmAccount = charSequence.toString();
                    if (account.equals(confirmAccount)) {
                        sameIcon.setVisibility(View.VISIBLE);
                        enableWithdraw();
                    } else {
                        sameIcon.setVisibility(View.GONE);
                        disableWithdraw();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        withdrawButton = findViewById(R.id.btn_withdraw);
        // Starts disabled, so nothing can be submitted until the watchers see matching input.
        disableWithdraw();
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rejects the request when the bean costs more coins than the current balance,
                // e.g. 3000 needed against 2500 held, before any tracking or network work.
                if (withdrawBean.getCoins() > CoinRepository.getCoinCountLiveData().getValue()) {
                    Snackbar.make(rootView, getResources().getString(R.string.tv_noenough_coins), Snackbar.LENGTH_LONG).show();
                    return;
                }
                EventTracker.trackUserPath("default", "ClickWithdrawBtn", false, false);
                EventTracker.trackEvent("paypal_btn_click");

                // Shows a toast when offline, and execution continues to the request below.
                if (!NetworkUtil.isNetworkConnected(WithdrawFillInfoActivity.this)) {
                    Toast.makeText(WithdrawFillInfoActivity.this,getResources().getString(R.string.coinsys_net_not_good),Toast.LENGTH_LONG).show();
                }

                EventTracker.trackWithdrawTime();
                if (accountInput.getText() != null) {
                    account = accountInput.getText().toString();
                }
                if (confirmAccountInput.getText() != null) {
                    confirmAccount = confirmAccountInput.getText().toString();
                }
                // Re-validates at click time: the account must be non-empty and equal to the
                // confirmation, otherwise a Snackbar names the rule that failed.
                if (account != null && confirmAccount != null) {
                    if (account.length() > 0) {
                        if (account.equals(confirmAccount)) {

                            // Non-cancelable, so the user cannot leave the dialog while the
                            // request is pending; every branch of the callback dismisses it.
                            loadingDialog =
                                    new MaterialDialog.Builder(WithdrawFillInfoActivity.this)
                                            .content(getResources().
                                                    getString(R.string.coinsys_withdraw_wait)
                                            )
                                            .progress(true, 0)
                                            .cancelable(false).show();
                            EventTracker.trackMeWithdraw(String.valueOf(withdrawBean.getMoney()));
                            // Sends the bean's coin cost as an int, its money amount, the entered
                            // account and a fixed account type label, and the result arrives in
                            // this OkHttp callback.
                            CoinApi.withdraw(WithdrawFillInfoActivity.this, (int) withdrawBean.getCoins(), withdrawBean.getMoney(), account, "paypal_user", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // An HTTP error only closes the dialog and leaves the form
                                    // open for another try.
                                    if (!response.isSuccessful()) {
                                        loadingDialog.dismiss();
                                        return;
                                    }
                                    try {
                                        WithdrawHistoryBeans withdrawHistoryBeans = new Gson().fromJson(response.body().string(), WithdrawHistoryBeans.class);
                                        // A body status other than 200 counts as a failure.
                                        if (withdrawHistoryBeans.getStatus() != 200) {
                                            String msg = withdrawHistoryBeans.getMsg();
                                            if (msg != null) {
                                                // postValue is used throughout the callback because
                                                // it delivers values to observers on the main thread
                                                // whatever thread calls it.
                                                StatusLiveData.getMessageLiveData().postValue(msg);
                                            }

                                            loadingDialog.dismiss();
                                            return;
                                        }
                                        // Local history row built from the bean plus the current
                                        // Clock time as a string.
                                        WithdrawHistoryRecordEntity withdrawRecord = new WithdrawHistoryRecordEntity();
                                        withdrawRecord.setMoney(withdrawBean.getMoney());
                                        withdrawRecord.setCoins(withdrawBean.getCoins());
                                        withdrawRecord.setCurrencyType(withdrawBean.getCurrencyType());
                                        withdrawRecord.setOnlyNewUser(withdrawBean.isOnlyNewUser());
                                        withdrawRecord.setRecordTime(Clock.getInstance().now() + "");
                                        CoinSystemDataBase.getInstance().getWithdrawHistoryDao().insert(withdrawRecord);
                                        CoinRepository.getWithdrawHistoryLiveData().postValue(withdrawHistoryBeans);
                                        CoinRepository.getWithdrawFlagLiveData().postValue(true);
                                        // Reads the balance before the posts above take effect, so
                                        // the result is the old balance minus the cost, e.g. 5000
                                        // minus 3000 gives 2000, which is posted and handed to the
                                        // external callback.
                                        int afterCoins = (int) (CoinRepository.getCoinCountLiveData().getValue() - withdrawBean.getCoins());
                                        CoinRepository.getCoinCountLiveData().postValue(afterCoins);

                                        // The static callback is optional, and when set it
                                        // receives the remaining coin count.
                                        if (WithdrawServiceImpl.callback != null) {
                                            WithdrawServiceImpl.callback.get(afterCoins);
                                        }
                                        loadingDialog.dismiss();
                                        finish();
                                    } catch (Exception e) {
                                        loadingDialog.dismiss();
                                        return;
                                    }

                                }
                            });

                        }else {
                            // Reached when the confirmation differs from the account.
                            Snackbar.make(rootView,
                                    getResources().
                                            getString(R.string.coinsys_withdraw_not_same_twice),
                                    Snackbar.LENGTH_LONG
                            ).show();
                        }
                    } else {
                        // Reached when the account is empty; two matching empty fields can leave
                        // the button enabled, so they are stopped here.
                        Snackbar.make(rootView,
                                getResources().
                                        getString(R.string.coinsys_withdraw_account_cant_null),
                                Snackbar.LENGTH_LONG
                        ).show();
                    }
                }
            }
        });
        EventTracker.trackEvent("paypal_page_show");
    }

    /**
     * Disables clicks and swaps in the unable background with a dark text colour; enableWithdraw
     * reverses all three.
     */
    private void disableWithdraw() {
        withdrawButton.setEnabled(false);
        withdrawButton.setBackground(getResources().getDrawable(R.drawable.btn_recordb_rounded_rect_l_unable));
        withdrawButton.setTextColor(0xFF1D1D1D);
    }

    private void enableWithdraw() {
        withdrawButton.setEnabled(true);
        withdrawButton.setBackground(getResources().getDrawable(R.drawable.btn_recordb_rounded_rect_l));
        // The 0xFF prefix makes the colour fully opaque.
        withdrawButton.setTextColor(0xFF98290E);
    }
}
