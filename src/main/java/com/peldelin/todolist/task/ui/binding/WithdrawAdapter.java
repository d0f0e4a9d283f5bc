/*
 * Shows withdrawal options in a RecyclerView. Each row shows the money amount and coin cost, and
 * the row is styled as active or inactive by comparing its coin cost with a threshold set from
 * outside. Tapping a row logs analytics events. An active row then opens the fill-info screen with
 * its WithdrawBean, and an inactive row tells the registered WithdrawClickListener that coins are
 * insufficient. setItems and setCoinThreshold both rebind every row.
 */
package com.peldelin.todolist.task.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.analytics.EventTracker;
import com.peldelin.todolist.task.data.entity.WithdrawBean;
import com.peldelin.todolist.task.ui.activity.WithdrawFillInfoActivity;
import com.peldelin.todolist.task.util.ClickUtils;

import java.util.List;

/**
 * WithdrawAdapter
 */
public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so until setCoinThreshold is called only rows costing 0 or fewer coins are
     * active.
     */
    private int coinThreshold = 0;
    private Context context;
    private WithdrawClickListener listener;
    /**
     * Held by reference; setItems swaps the whole list, and it is not copied.
     */
    List<WithdrawBean> items;

    public WithdrawAdapter(Context context, List<WithdrawBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(WithdrawClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.itemview_withdraw, parent, false);
        return new WithdrawViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WithdrawViewHolder rvHolder = (WithdrawViewHolder)holder;
        // Whole amounts are shown without a decimal part
        if (((int)items.get(position).getMoney() - items.get(position).getMoney()) == 0)
            rvHolder.money.setText(String.valueOf((int)items.get(position).getMoney()));
        else
            rvHolder.money.setText(String.valueOf(items.get(position).getMoney()));
        // Coins follow the same whole-number check as money: a value equal to its int cast prints
        // without decimals, and any other value prints in full.
        if (((int)items.get(position).getCoins() - items.get(position).getCoins()) == 0)
            rvHolder.coins.setText(String.valueOf((int)items.get(position).getCoins()));
        else
            rvHolder.coins.setText(String.valueOf(items.get(position).getCoins()));

        // Active when the row's coin cost is at most the threshold. With a threshold of 500, a
        // 300-coin row gets the active drawable and dark-red text, while an 800-coin row gets the
        // unable drawable and grey text.
        if (items.get(position).getCoins() <= coinThreshold) {
            rvHolder.layout.setClickable(true);
            rvHolder.button.setBackground(context.getResources().getDrawable(R.drawable.btn_recordb_rounded_rect));
            rvHolder.button.setTextColor(0xff98290e);
        } else {
            rvHolder.layout.setClickable(false);
            rvHolder.button.setBackground(context.getResources().getDrawable(R.drawable.btn_recordb_rounded_rect_unable));
            rvHolder.button.setTextColor(0xff1d1d1d);
        }

        // Any tap on the card logs a card click; the inner layout has its own listener below.
        rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClickWithdrawCard();
            }
        });

        // The handler checks the threshold again at click time. Active rows log their events and
        // open the fill-info screen, and other rows call onInsufficientCoins only when a listener
        // is set.
        rvHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(v))
                    return;
                boolean enabled = items.get(position).getCoins() <= coinThreshold;

                WithdrawBean bean = items.get(position);

                String type = enabled ? "enable" : "disable";
                // The event name includes the row's money value and whether the row was enabled.
                EventTracker.trackEvent("withdraw_" + bean.getMoney() + "_" + type + "_click");

                if (enabled) {
                    EventTracker.trackUserPath("default", "MoneyClick" + bean.getMoney(),
                            false, false);
                    EventTracker.trackUmengValue(
                            "withdraw_event", "default", "withdraw_" + bean.getMoney() + "_cashout");
                    Intent intent = new Intent(context, WithdrawFillInfoActivity.class);
                    // putExtra takes the bean as a Parcelable or Serializable extra, so
                    // WithdrawBean must be one of these for the call to compile.
                    intent.putExtra("withdraw_bean", bean);
                    context.startActivity(intent);
                } else {
                    if (listener != null)
                        listener.onInsufficientCoins();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null threshold is ignored and the previous value stays; any other value rebinds all rows
     * so their styling matches.
     */
    public void setCoinThreshold(Integer threshold) {
        if (threshold == null)
            return;
        coinThreshold = threshold;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later changes to the old list no longer show up here.
     */
    public void setItems(List<WithdrawBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    class WithdrawViewHolder extends RecyclerView.ViewHolder {
        TextView coins;
        TextView money;
        TextView button;
        View layout;

        public WithdrawViewHolder(View v) {
            super(v);
            money = v.findViewById(R.id.tv_money);
            coins = v.findViewById(R.id.num_coins);
            layout = v.findViewById(R.id.ly_withdraw);
            button = v.findViewById(R.id.btn_withdraw);
        }
    }

    /**
     * Callback used when an inactive row is tapped.
     */
    public interface WithdrawClickListener {
        void onInsufficientCoins();
    }
}
