/*
 * Builds the withdraw page from its layout and the activity-scoped WithdrawViewModel, then keeps
 * it current through observers tied to the view lifecycle. The coin count from CoinRepository
 * drives both the balance texts and the adapter's coin threshold. The network flag from
 * StatusLiveData shows or hides the error layout. The adapter reports back through its listener
 * interface, and this fragment answers onInsufficientCoins with a toast.
 */
package com.peldelin.todolist.task.ui.fragment.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.databinding.WithdrawControlBinding;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.activity.WithDrawHistoryActivity;
import com.peldelin.todolist.task.ui.binding.WithdrawAdapter;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The withdraw page of WithdrawControlActivity: the coin balance with its cash value, the withdraw
 * options (enabled while the balance covers them) and the link to the history.
 */
public class WithdrawFragment extends Fragment implements WithdrawAdapter.WithdrawClickListener {

    private WithdrawControlBinding binding;
    private WithdrawAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_control_ch, container, false);
        // Scoped to the activity, not the fragment, so the activity and this fragment share one
        // instance. That is how the activity's back click reaches the observer below.
        WithdrawViewModel viewModel = ViewModelProviders.of(requireActivity()).get(WithdrawViewModel.class);
        binding.setViewModel(viewModel);
        // Any emitted value, true or false, closes the activity.
        viewModel.backEvent.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean back) {
                requireActivity().finish();
            }
        });

        // The options are fixed when the view is created. The coin observer below applies the
        // threshold to them later.
        adapter = new WithdrawAdapter(requireContext(), loadWithdrawOptions());
        adapter.setListener(this);
        binding.withdrawList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.withdrawList.setAdapter(adapter);

        // The view lifecycle owner drops these observers when the view is destroyed, so no
        // callback writes to a binding whose views are gone.
        CoinRepository.getCoinCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer coins) {
                // Runs before the null check, so a null count is passed to the adapter as it is,
                // while the two texts keep their last values.
                adapter.setCoinThreshold(coins);
                if (coins != null) {
                    binding.userCoins.setText(String.valueOf(coins));
                    // The pattern "#.#####" prints at most five decimals and drops trailing zeros,
                    // so 2.5 shows as "2.5" and 3.0 shows as "3".
                    binding.userOwnMoney.setText(new DecimalFormat("#.#####").format(coins / CoinRepository.goldRatio));
                }
            }
        });

        binding.historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), WithDrawHistoryActivity.class));
            }
        });

        StatusLiveData.getFlagLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                binding.networkErrorlayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            }
        });
        return binding.getRoot();
    }

    /**
     * One option per amount in R.array.withdraw_amounts, costing amount x goldRatio coins.
     */
    private List<WithdrawBean> loadWithdrawOptions() {
        List<WithdrawBean> options = new ArrayList<>();
        for (int amount : getResources().getIntArray(R.array.withdraw_amounts)) {
            options.add(new WithdrawBean(amount, amount * CoinRepository.goldRatio, 0));
        }
        return options;
    }

    @Override
    public void onInsufficientCoins() {
        // Shows the not-enough-coins text as a short toast and changes no state.
        Toast.makeText(requireContext(), R.string.tv_noenough_coins, Toast.LENGTH_SHORT).show();
    }
}
