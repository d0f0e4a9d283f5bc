/*
 * Shows missions in a RecyclerView through ListAdapter. DiffUtil matches rows by mission id and
 * always treats their contents as changed. Each row binds a mission and two flags, one for the
 * daily maximum and one for clickability, through data binding. Tapping a row asks the bound
 * mission to show its ad. The static helpers give layout code a way to set a row's display name
 * and load its icon from the app assets with Glide.
 */
package com.peldelin.todolist.task.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.databinding.MakeMoneyItemBinding;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * MakeMoneyAdapter
 */

public class MakeMoneyAdapter extends ListAdapter {
    private Context context;
    /**
     * Each holder that createHolder builds is appended here; in this file the list only grows.
     */
    private List<MakeMoneyViewHolder> viewHolders;

    public MakeMoneyAdapter(Context context) {
        // Rows count as the same item when their mission ids are equal by equals(), so the old
        // item's mission id must be non-null.
        super(new DiffUtil.ItemCallback<MissionWithRecordEntity>() {
            @Override
            public boolean areItemsTheSame(MissionWithRecordEntity oldItem, MissionWithRecordEntity newItem) {
                return oldItem.getMissionEntity().getMission_id().equals(newItem.getMissionEntity().getMission_id());
            }

            @Override
            public boolean areContentsTheSame(MissionWithRecordEntity oldItem, MissionWithRecordEntity newItem) {
                // Counts and left times change without a new mission, so every row is bound again.
                return false;
            }
        });
        this.context = context;
        this.viewHolders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by createHolder.
        bindHolder((MakeMoneyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MakeMoneyViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the parent but attachToRoot false gives correct layout params, and
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.itemview_makemoney, parent, false);
        MakeMoneyItemBinding binding = MakeMoneyItemBinding.bind(view);
        MakeMoneyViewHolder holder = new MakeMoneyViewHolder(binding);

        viewHolders.add(holder);
        return holder;
    }

    public void bindHolder(MakeMoneyViewHolder holder, int position) {
        holder.bind((MissionWithRecordEntity) getItem(position));
        // executePendingBindings applies the new variables right away instead of on the next
        // frame, so a recycled row does not briefly show the previous mission.
        holder.binding.executePendingBindings();
    }

    /**
     * Delegates to the entity, which writes its own display name into the given view.
     */
    public static void bindDisplayName(TextView tv, MissionWithRecordEntity mission) {
        mission.setDisplayName(tv);
    }

    // Loads the mission icon from the assets folder.
    public static void loadIcon(ImageView iv, MissionWithRecordEntity mission) {
        String path = "file:///android_asset/" + mission.getMissionEntity().getIcon_path();
        com.bumptech.glide.Glide.with(CoinSdk.getAppContext().getApplicationContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .load(path)
                .into(iv);
    }

    class MakeMoneyViewHolder extends RecyclerView.ViewHolder {
        MakeMoneyItemBinding binding;

        public MakeMoneyViewHolder(MakeMoneyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row root is the click target. The handler reads the mission from the
            // binding at click time, so a recycled holder acts on whichever mission it is bound to
            // now.
            binding.clMissionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdButtonClick();
                }
            });
        }

        private void onAdButtonClick() {
            binding.getMission().showAd();
        }

        /**
         * Sets isClaimed from isOverDailyMax and isAvailable from isClickable, the variables the
         * row layout uses for its state.
         */
        public void bind(MissionWithRecordEntity mission) {
            binding.setMission(mission);
            binding.setIsClaimed(mission.isOverDailyMax());
            binding.setIsAvailable(mission.isClickable());
        }
    }
}
