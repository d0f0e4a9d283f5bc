/*
 * Defines the binding type for the itemview_makemoney layout: it exposes the mission icon, root,
 * name and number views, and three bindable inputs (claimed, available, mission). The setters are
 * abstract; MakeMoneyItemBindingImpl supplies them and turns the inputs into view state. Callers
 * obtain an instance through bind or bindWithComponent and then set the three values.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;

public abstract class MakeMoneyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMissionIcon;

  /**
   * A null value is unboxed as false by the implementation.
   */
  @Bindable
  protected Boolean isClaimed;

  /**
   * Only takes effect while isClaimed is false; a claimed item ignores it.
   */
  @Bindable
  protected Boolean isAvailable;

  @NonNull
  public final ConstraintLayout clMissionRoot;

  @Bindable
  protected MissionWithRecordEntity mission;

  @NonNull
  public final TextView tvMissionName;

  @NonNull
  public final TextView tvDisplayNumber;

  protected MakeMoneyItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMissionIcon, ConstraintLayout clMissionRoot, TextView tvMissionName,
      TextView tvDisplayNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMissionIcon = ivMissionIcon;
    this.clMissionRoot = clMissionRoot;
    this.tvMissionName = tvMissionName;
    this.tvDisplayNumber = tvDisplayNumber;
  }

  /**
   * Uses the app-wide default binding component; the result is null-annotated, so callers should
   * check it.
   */
  @Nullable
  public static MakeMoneyItemBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static MakeMoneyItemBinding bindWithComponent(@NonNull View root,
      @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.itemview_makemoney resolving to this binding type.
    return (MakeMoneyItemBinding) bind(component, root, R.layout.itemview_makemoney);
  }

  public abstract void setIsClaimed(@Nullable Boolean mIsClaimed);

  public abstract void setIsAvailable(@Nullable Boolean mIsAvailable);

  public abstract void setMission(@Nullable MissionWithRecordEntity mMission);

  /**
   * Returns the last value passed to setMission, or null if none has been set.
   */
  @Nullable
  public MissionWithRecordEntity getMission() {
    return mission;
  }
}
