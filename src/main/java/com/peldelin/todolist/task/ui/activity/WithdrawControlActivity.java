/*
 * Shows the user's coin balance and its cash equivalent above a one-page withdraw pager, with
 * links to the terms and privacy pages and a back button. onCreate builds the fragment and title
 * lists and binds the WithdrawViewModel. It then subscribes to shared LiveData from CoinRepository
 * and StatusLiveData. Coin changes flow through coinsObserver into updateCoins, which writes both
 * the count and the converted amount into the binding, while a status flag swaps the pager for a
 * network error layout. Analytics events are sent once per creation.
 */
package com.peldelin.todolist.task.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.analytics.EventTracker;
import com.peldelin.todolist.task.databinding.WithdrawMainBinding;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.activity.base.BaseActivity;
import com.peldelin.todolist.task.ui.fragment.withdraw.WithdrawFragment;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawControlActivity extends BaseActivity {

    private WithdrawViewModel viewModel;
    private WithdrawMainBinding binding;
    /**
     * Parallel lists read by the pager adapter: the title at index i belongs to the fragment at
     * index i, so both must be appended together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, which is why this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_withdraw_control);

        fragments.add(new WithdrawFragment());
        titles.add("Withdraw");

        viewModel = ViewModelProviders.of(this).get(WithdrawViewModel.class);
        // Inflates the layout through data binding, so the generated binding exposes the pager,
        // coin and error views used by the observers below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_control);
        binding.setViewModel(viewModel);

        // Runs after the content view exists, because it looks up the terms and privacy views by
        // id.
        setupAgreementLinks();

        binding.withdrawViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        // Page count and order come straight from the fragments list, and getPageTitle indexes
        // titles with the same position.
        binding.withdrawViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Detaching first keeps the shared observer instance registered only once, bound to this
        // activity's lifecycle, so updates stop once the activity is destroyed.
        CoinRepository.getCoinCountLiveData().removeObserver(coinsObserver);
        CoinRepository.getCoinCountLiveData().observe(this, coinsObserver);

        CoinRepository.getWithdrawFlagLiveData().removeObserver(stateObserver);
        CoinRepository.getWithdrawFlagLiveData().observe(this, stateObserver);

        // A true flag hides the pager and shows the network error layout, and false restores the
        // pager; the two visibilities are always opposite.
        StatusLiveData.getFlagLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                binding.withdrawViewpager.setVisibility(flag ? View.GONE : View.VISIBLE);
                binding.networkErrorlayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawControlActivity.this.finish();
            }
        });


        EventTracker.trackEvent("withdraw_page_show_oncreate");
        //log交易打点
        EventTracker.trackUmengValue("withdraw_event", "default", "withdraw_show");
        EventTracker.trackUserPath("default", "WithDrawShow", false, false);
    }

    /**
     * Forwards every coin count change, including a null, to updateCoins.
     */
    private Observer<Integer> coinsObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer coins) {
            updateCoins(coins);
        }
    };

    /**
     * user agreement or privacy
     */
    private void setupAgreementLinks() {
        TextView userAgreement = findViewById(R.id.txt_terms);
        // OR-ing keeps the existing paint flags and only adds underlining.
        userAgreement.getPaint().setFlags(userAgreement.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catching everything keeps the tap from crashing the page when no activity can
                // open the link, for example on an ActivityNotFoundException; the tap then has no
                // effect.
                try {
                    Uri uri = Uri.parse("http://203.0.113.10/app/UserAgreement.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable ignored) {
                }
            }
        });
        TextView privacy = findViewById(R.id.txt_privacy);
        privacy.getPaint().setFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("http://203.0.113.10/app/Privacy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private Observer<Boolean> stateObserver = new Observer<Boolean>() {

        @Override
        public void onChanged(Boolean withdrawFlag) {

        }
    };

    /**
     * Shows the coin count and its cash value, obtained by dividing by CoinRepository.goldRatio. A
     * null argument falls back to the repository's current value, and if that is also null the
     * views are left unchanged.
     */
    private void updateCoins(Integer coinCount) {
        if (coinCount == null) {
            coinCount = CoinRepository.getCoinCountLiveData().getValue();
            if (coinCount != null) {
                binding.userCoins.setText(String.valueOf(coinCount));
                // If the division gives 3.0, wholeCash 3 equals it and the int branch prints 3. If
                // it gives 2.5, wholeCash 2 differs and the float branch prints 2.5. The #.#####
                // pattern keeps up to five decimals and drops trailing zeros.
                int wholeCash = (int) (coinCount / CoinRepository.goldRatio);
                float exactCash = coinCount / CoinRepository.goldRatio;
                // whole amounts are formatted from the truncated value
                if (wholeCash - exactCash == 0) {
                    int cash = (int) (coinCount / CoinRepository.goldRatio);
                    binding.userOwnMoney.setText(new DecimalFormat("#.#####").format(cash));
                } else {
                    float cash = coinCount / CoinRepository.goldRatio;
                    binding.userOwnMoney.setText(new DecimalFormat("#.#####").format(cash));
                }
            }
        } else {
            // Same display logic as the fallback branch, applied to the value the observer
            // delivered.
            binding.userCoins.setText(String.valueOf(coinCount));
            int wholeCash = (int) (coinCount / CoinRepository.goldRatio);
            float exactCash = coinCount / CoinRepository.goldRatio;
            if (wholeCash - exactCash == 0) {
                int cash = (int) (coinCount / CoinRepository.goldRatio);
                binding.userOwnMoney.setText(new DecimalFormat("#.#####").format(cash));
            } else {
                float cash = coinCount / CoinRepository.goldRatio;
                binding.userOwnMoney.setText(new DecimalFormat("#.#####").format(cash));
            }
        }
    }

}
