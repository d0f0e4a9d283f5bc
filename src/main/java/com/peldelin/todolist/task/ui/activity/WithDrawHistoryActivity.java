/*
 * Lists past withdrawals, newest first. The activity binds a layout with a view model and watches
 * three shared live data sources: a loading flag that drives a spinner, a network flag that shows
 * an error layout, and the withdrawal history itself. Each history update is sorted and copied
 * into a list that the RecyclerView adapter shares by reference, and the adapter is then told to
 * refresh. A no-data layout appears when the list is empty.
 */
package com.peldelin.todolist.task.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryBeans;
import com.peldelin.todolist.task.databinding.WithdrawHistoryBinding;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.binding.WithdrawHistoryAdapter;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawHistoryViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WithDrawHistoryActivity extends AppCompatActivity {
    private WithdrawHistoryViewModel viewModel;
    private WithdrawHistoryBinding binding;
    private WithdrawHistoryAdapter adapter;
    /**
     * The same list object is handed to the adapter, so the observer must change it in place
     * (clear then addAll) rather than assign a new list.
     */
    private List<WithdrawHistoryBeans.DataBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_history_ch);
        viewModel = ViewModelProviders.of(this).get(WithdrawHistoryViewModel.class);

        // True shows the spinner and starts its animation; false or null hides it and stops the
        // animation.
        CoinRepository.getWithdrawStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (binding != null) {
                    if (aBoolean != null && aBoolean) {
                        binding.lvCircular.setVisibility(View.VISIBLE);
                        binding.lvCircular.startAnim();
                    } else {
                        binding.lvCircular.setVisibility(View.GONE);
                        binding.lvCircular.stopAnim();
                    }
                }
            }
        });

        // setupViews creates the adapter, which dataObserver uses, so it runs before the history
        // observer is registered.
        setupViews();

        StatusLiveData.getFlagLiveData().observe(this, new Observer<Boolean>()  {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is unboxed, so this observer expects a non-null flag: true shows the
                // network error layout and false hides it.
                binding.networkErrorLayout.setVisibility(aBoolean?View.VISIBLE:View.GONE);
            }
        });
        CoinRepository.getWithdrawHistoryLiveData().observe(this, dataObserver);
    }

    /**
     * Sorts the list received from the live data in place, copies it into the shared items list,
     * refreshes the adapter, then switches between the list and the no-data layout. A missing data
     * list leaves the current rows unchanged.
     */
    Observer dataObserver = new Observer<WithdrawHistoryBeans>() {
        @Override
        public void onChanged(WithdrawHistoryBeans withdrawHistoryBeans) {
            List<WithdrawHistoryBeans.DataBean> dataBeans = withdrawHistoryBeans.getData();
            if (dataBeans == null)
                return;
            // Newest entries first
            Collections.sort(dataBeans, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByUpdateTime((WithdrawHistoryBeans.DataBean)o1, (WithdrawHistoryBeans.DataBean)o2);
                }

                // A larger update_time sorts earlier. For example, comparing 100 with 200 returns
                // 1, so the entry with 100 goes after the one with 200.
                public int compareByUpdateTime(WithdrawHistoryBeans.DataBean o1, WithdrawHistoryBeans.DataBean o2) {
                    if (o1.getUpdate_time() == o2.getUpdate_time())
                        return 0;
                    else if (o1.getUpdate_time() < o2.getUpdate_time())
                        return 1;
                    else if (o1.getUpdate_time() > o2.getUpdate_time())
                        return -1;
                    else
                        return 0;
                }
            });
            items.clear();
            items.addAll(dataBeans);
            adapter.notifyDataSetChanged();

            // dataBeans is known to be non-null here, so an empty list shows the no-data layout
            // and any entries hide it.
            if (dataBeans != null && dataBeans.size() != 0)
                binding.noDataLayout.setVisibility(View.GONE);
            else
                binding.noDataLayout.setVisibility(View.VISIBLE);
        }
    };

    public void setupViews() {
        binding.setViewModel(viewModel);

        binding.withdrawHistoryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawHistoryAdapter(this, items);
        binding.withdrawHistoryList.setAdapter(adapter);

        // Sets the loading view's colours as RGB components.
        binding.lvCircular.setViewColor(Color.rgb(249, 64, 91));
        binding.lvCircular.setRoundColor(Color.rgb(255, 0, 0));

        binding.backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
