/*
 * Abstract holder of typed references to the views of a withdraw-history screen: back button,
 * circular loading view, list, and the no-data and network-error panels. It also holds a
 * WithdrawHistoryViewModel slot. WithdrawHistoryBindingImpl locates the views and passes them in
 * through the constructor, and callers reach them through the public final fields. Unlike the
 * control and list bindings, it offers no static bind helper.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawHistoryViewModel;
import com.ldoublem.loadingviewlib.LVCircular;

public abstract class WithdrawHistoryBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final FrameLayout backContainer;

  protected WithdrawHistoryViewModel mViewModel;

  public final LVCircular lvCircular;

  public final AppCompatImageView noDataIcon;

  public final ConstraintLayout noDataLayout;

  public final TextView noDataText;

  public final ConstraintLayout networkErrorLayout;

  public final FrameLayout networkErrorImageContainer;

  public final TextView networkErrorText1;

  public final TextView networkErrorText2;

  public final RecyclerView withdrawHistoryList;

  public final ConstraintLayout topBar;

  /**
   * Parameter order differs from field order and must match the positional arguments
   * WithdrawHistoryBindingImpl passes. Swapping two parameters of the same type would compile but
   * bind the wrong views.
   */
  protected WithdrawHistoryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, FrameLayout networkErrorImageContainer,
      LVCircular lvCircular, FrameLayout backContainer, ConstraintLayout topBar,
      TextView noDataText, TextView networkErrorText1, TextView networkErrorText2,
      ConstraintLayout networkErrorLayout, RecyclerView withdrawHistoryList,
      ConstraintLayout noDataLayout, AppCompatImageView noDataIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backContainer = backContainer;
    this.lvCircular = lvCircular;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorImageContainer = networkErrorImageContainer;
    this.networkErrorText1 = networkErrorText1;
    this.networkErrorText2 = networkErrorText2;
    this.withdrawHistoryList = withdrawHistoryList;
    this.topBar = topBar;
  }

  /**
   * The implementation only stores the reference.
   */
  public abstract void setViewModel(WithdrawHistoryViewModel viewModel);
}
