/*
 * Implements the mission row binding: each setter records a dirty bit and schedules a rebind, and
 * executeBindings later applies the pending changes to the views in one pass. Claimed and
 * available states resolve to the button background, the coin icon and whether the row is
 * clickable. A claimed row always shows the disabled background and the "got" coins icon and is
 * not clickable. An unclaimed row follows isAvailable. The mission input drives the icon, the name
 * and the number text through MakeMoneyAdapter and TextViewBindingAdapter.
 */
package com.peldelin.todolist.task.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.ui.binding.MakeMoneyAdapter;

public class MakeMoneyItemBindingImpl extends MakeMoneyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView ivBgButton;
    @NonNull
    private final ImageView ivCoinsIcon;

    public MakeMoneyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped from the layout; the index order used below must match the
        // layout's bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MakeMoneyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.ivMissionIcon.setTag(null);
        this.clMissionRoot.setTag(null);
        // The outer root view; clMissionRoot at index 1 is a separate inner layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.ivBgButton = (android.widget.ImageView) bindings[4];
        this.ivBgButton.setTag(null);
        this.ivCoinsIcon = (android.widget.ImageView) bindings[5];
        this.ivCoinsIcon.setTag(null);
        this.tvMissionName.setTag(null);
        this.tvDisplayNumber.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every branch, since 0x8 is part of both the 0xb
        // and 0xc masks.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIsAvailable(@Nullable Boolean IsAvailable) {
        this.isAvailable = IsAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isAvailable);
        super.requestRebind();
    }
    @Override
    public void setIsClaimed(@Nullable Boolean IsClaimed) {
        this.isClaimed = IsClaimed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isClaimed);
        super.requestRebind();
    }
    @Override
    public void setMission(@Nullable MissionWithRecordEntity Mission) {
        this.mission = Mission;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mission);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.isAvailable == variableId) {
            setIsAvailable((java.lang.Boolean) variable);
        }
        else if (BR.isClaimed == variableId) {
            setIsClaimed((java.lang.Boolean) variable);
        }
        else if (BR.mission == variableId) {
            setMission((com.peldelin.todolist.task.data.entity.MissionWithRecordEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits under the lock, so a setter called during binding is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAvailable = this.isAvailable;
        java.lang.Boolean isClaimed = this.isClaimed;
        com.peldelin.todolist.task.data.entity.MissionWithRecordEntity mission = this.mission;
        java.lang.String missionMissionDisplayNumber = null;
        boolean isClaimedValue = false;
        boolean isAvailableValue = false;
        boolean isAvailableClickable = false;
        Drawable isAvailableCoinsDrawable = null;
        Drawable isAvailableBgDrawable = null;
        boolean isClaimedClickable = false;
        Drawable isClaimedBgDrawable = null;
        Drawable isClaimedCoinsDrawable = null;

        // Mask 0xb covers isAvailable, isClaimed and invalidate-all. A change to either Boolean
        // re-evaluates the whole claimed/available chain.
        if ((dirtyFlags & 0xbL) != 0) {

                // read isClaimed
                isClaimedValue = ViewDataBinding.safeUnbox(isClaimed);
                if((dirtyFlags & 0xbL) != 0) {
                    if(isClaimedValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            // The bits from 0x10 upward exist only within this pass; they mark
                            // which derived values need computing. Only the unclaimed branch sets
                            // 0x40, 0x100 and 0x400, which are the bits that cause isAvailable to
                            // be read below.
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read mission.displayNumber
                missionMissionDisplayNumber = (mission) != null ? mission.getDisplayNumber() : null;
        }
        // 0x540 is 0x400, 0x100 and 0x40 combined, so isAvailable is read only when isClaimed is
        // false.
        if ((dirtyFlags & 0x540L) != 0) {

                // read isAvailable
                isAvailableValue = ViewDataBinding.safeUnbox(isAvailable);
                if((dirtyFlags & 0x400L) != 0) {
                    if(isAvailableValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x100L) != 0) {
                    if(isAvailableValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x40L) != 0) {
                    if(isAvailableValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

            if ((dirtyFlags & 0x400L) != 0) {
                // read isAvailable ? @drawable/ic_mission_coins_enable : @drawable/ic_mission_coins_disable
                isAvailableCoinsDrawable = ((isAvailableValue) ? (getDrawableFromResource(ivCoinsIcon, R.drawable.ic_mission_coins_enable)) : (getDrawableFromResource(ivCoinsIcon, R.drawable.ic_mission_coins_disable)));
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read (isAvailable) ? (true) : (false)
                isAvailableClickable = isAvailableValue;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read isAvailable ? @drawable/ic_bg_btn_mission_enable : @drawable/ic_bg_btn_mission_disable
                isAvailableBgDrawable = ((isAvailableValue) ? (getDrawableFromResource(ivBgButton, R.drawable.ic_bg_btn_mission_enable)) : (getDrawableFromResource(ivBgButton, R.drawable.ic_bg_btn_mission_disable)));
            }
        }

        // For example, with isClaimed null (unboxed to false) and isAvailable true, the row is
        // clickable and shows the enable background and the enable coins icon. With isClaimed
        // true, isAvailable is not consulted.
        if ((dirtyFlags & 0xbL) != 0) {

                // read isClaimed ? @drawable/ic_bg_btn_mission_disable : isAvailable ? @drawable/ic_bg_btn_mission_enable : @drawable/ic_bg_btn_mission_disable
                isClaimedBgDrawable = ((isClaimedValue) ? (getDrawableFromResource(ivBgButton, R.drawable.ic_bg_btn_mission_disable)) : (isAvailableBgDrawable));
                // read isClaimed ? false : isAvailable
                isClaimedClickable = ((isClaimedValue) ? (false) : (isAvailableClickable));
                // read isClaimed ? @drawable/ic_mission_coins_got : isAvailable ? @drawable/ic_mission_coins_enable : @drawable/ic_mission_coins_disable
                isClaimedCoinsDrawable = ((isClaimedValue) ? (getDrawableFromResource(ivCoinsIcon, R.drawable.ic_mission_coins_got)) : (isAvailableCoinsDrawable));
        }
        // Mask 0xc covers mission and invalidate-all. A null mission leaves the number text null
        // and is passed as-is to the MakeMoneyAdapter methods.
        if ((dirtyFlags & 0xcL) != 0) {
            MakeMoneyAdapter.loadIcon(this.ivMissionIcon, mission);
            MakeMoneyAdapter.bindDisplayName(this.tvMissionName, mission);
            TextViewBindingAdapter.setText(this.tvDisplayNumber, missionMissionDisplayNumber);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.clMissionRoot.setClickable(isClaimedClickable);
            ImageViewBindingAdapter.setImageDrawable(this.ivBgButton, isClaimedBgDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivCoinsIcon, isClaimedCoinsDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAvailable
        flag 1 (0x2L): isClaimed
        flag 2 (0x4L): mission
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
