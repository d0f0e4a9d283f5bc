/*
 * Binds withdrawal history entries to rows, showing the amount, the formatted update time and a
 * status label with its colour. The last row gets a bottom background and a 15dp bottom margin so
 * the list ends as a closed card, and every other row gets the middle background. The activity
 * owns the items list and changes it in place before calling notifyDataSetChanged.
 */
package com.peldelin.todolist.task.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryBeans;
import com.peldelin.todolist.task.util.ScreenUtils;
import com.peldelin.todolist.task.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared by reference with the activity, which refills this same list.
     */
    List<WithdrawHistoryBeans.DataBean> items;

    public WithdrawHistoryAdapter(Context context, List<WithdrawHistoryBeans.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.itemview_withdrawhistory, parent, false);
        return new WithdrawHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WithdrawHistoryViewHolder vh = (WithdrawHistoryViewHolder) holder;
        // Holders are recycled, so each branch sets both the background and the bottom margin.
        // Otherwise a former last row would keep its 15dp margin when reused in the middle.
        if (position == items.size() - 1) {
            vh.itemView.setBackground(context.getResources().getDrawable(R.drawable.withdrawhistory_bottombg));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            lp.bottomMargin = ScreenUtils.dpToPx(context, 15.0F);
        } else {
            vh.itemView.setBackground(context.getResources().getDrawable(R.drawable.withdrawhistory_centerbg));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            lp.bottomMargin = 0;
        }
        // The pattern "0.00#" gives two to three fraction digits: 5 prints as "5.00", 1.5 as
        // "1.50" and 0.125 as "0.125".
        DecimalFormat decimalFormat = new DecimalFormat("0.00#");
        vh.money.setText(decimalFormat.format(items.get(position).getWithdraw_money()));
        String date = TimeUtil.formatTime(items.get(position).getUpdate_time(), TimeUtil.getDefaultPattern());
        vh.date.setText(date);
        // The status code comes from is_can_withdraw and is mapped to a label by setStatus.
        setStatus(vh.status, items.get(position).getIs_can_withdraw());
    }

    /**
     * Maps 0, 1 and 2 to a label and colour. Any other code leaves the text and colour as the
     * recycled view last had them.
     */
    private void setStatus(TextView tv_status, int status) {
        switch (status) {
            case 0:
                //审核中
                tv_status.setText("Reviewing");
                tv_status.setTextColor(context.getResources().getColor(R.color.coinsys_audit_status_color));
                break;
            case 1:
                //已提现
                tv_status.setText("Cash-out");
                tv_status.setTextColor(context.getResources().getColor(R.color.coinsys_cashout_status_color));
                break;
            case 2:
                //审核失败
                tv_status.setText("Failed");
                tv_status.setTextColor(context.getResources().getColor(R.color.coinsys_auditfailure_status_color));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView money;
        TextView status;

        public WithdrawHistoryViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.tv_date);
            money = v.findViewById(R.id.tv_money);
            status = v.findViewById(R.id.tv_status);
        }
    }
}
