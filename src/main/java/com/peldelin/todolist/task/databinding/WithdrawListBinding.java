/*
 * Abstract binding for the fragment_withdraw layout that holds one RecyclerView reference and a
 * WithdrawListViewModel slot. bind attaches an already inflated root view, using the default
 * DataBindingComponent unless one is given.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawListViewModel;

public abstract class WithdrawListBinding extends ViewDataBinding {
  public final RecyclerView withdrawList;

  protected WithdrawListViewModel mViewModel;

  protected WithdrawListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView withdrawList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.withdrawList = withdrawList;
  }

  public abstract void setViewModel(WithdrawListViewModel viewModel);

  public static WithdrawListBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static WithdrawListBinding bind(View view,
      androidx.databinding.DataBindingComponent bindingComponent) {
    // The view is expected to be the root of fragment_withdraw, the layout id the library uses to
    // choose this binding.
    return (WithdrawListBinding)bind(bindingComponent, view, R.layout.fragment_withdraw);
  }
}
