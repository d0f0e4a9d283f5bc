/*
 * Abstract holder of typed view references for the fragment_withdraw_control_ch layout, plus a
 * WithdrawViewModel slot. WithdrawControlBindingImpl finds the views and passes them into the
 * constructor. The static bind methods attach a view that is already inflated. Callers use the
 * public final fields directly and supply the model through setViewModel, which the subclass reads
 * when the back button is clicked.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public abstract class WithdrawControlBinding extends ViewDataBinding {
  public final AppCompatImageView backButton;

  public final FrameLayout adContainer;

  public final FrameLayout networkErrorImageContainer;

  public final ConstraintLayout networkErrorlayout;

  public final CardView moneyInfo;

  public final TextView myEarnMoneyTitle;

  public final TextView myEarnCoinTitle;

  public final TextView myMoneyTitle;

  public final TextView historyText;

  public final TextView headCoinsTips;

  public final AppCompatImageView lyHead;

  public final Guideline headLineguide1;

  public final Guideline headLineguide2;

  public final AppCompatImageView headIcon;

  public final ScrollView scrollView;

  /**
   * Protected so the subclass can read it when a click arrives; it is assigned through
   * setViewModel.
   */
  protected WithdrawViewModel mViewModel;

  public final TextView userCoins;

  public final TextView userOwnMoney;

  public final View viewLine1;

  public final TextView unitText;

  public final View viewLine2;

  public final TextView txt1NetworkError;

  public final TextView txt2NetworkError;

  public final RecyclerView withdrawList;

  /**
   * Parameters come in a different order from the field declarations. WithdrawControlBindingImpl
   * passes its arguments by position, so this order must match it: swapping two TextView
   * parameters would still compile but would bind each field to the other's view.
   */
  protected WithdrawControlBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline headLineguide1, Guideline headLineguide2,
      AppCompatImageView headIcon, FrameLayout networkErrorImageContainer, AppCompatImageView backButton,
      FrameLayout adContainer, AppCompatImageView lyHead, CardView moneyInfo, ScrollView scrollView,
      TextView headCoinsTips, TextView historyText, TextView myEarnMoneyTitle,
      TextView myEarnCoinTitle, TextView myMoneyTitle, TextView unitText,
      TextView txt1NetworkError, TextView txt2NetworkError, ConstraintLayout networkErrorlayout,
      TextView userCoins, TextView userOwnMoney, View viewLine1, View viewLine2, RecyclerView withdrawList) {
    // _localFieldCount is the number of observable fields the binding can watch; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.adContainer = adContainer;
    this.networkErrorImageContainer = networkErrorImageContainer;
    this.networkErrorlayout = networkErrorlayout;
    this.moneyInfo = moneyInfo;
    this.myEarnMoneyTitle = myEarnMoneyTitle;
    this.myEarnCoinTitle = myEarnCoinTitle;
    this.myMoneyTitle = myMoneyTitle;
    this.historyText = historyText;
    this.headCoinsTips = headCoinsTips;
    this.lyHead = lyHead;
    this.headLineguide1 = headLineguide1;
    this.headLineguide2 = headLineguide2;
    this.headIcon = headIcon;
    this.scrollView = scrollView;
    this.userCoins = userCoins;
    this.userOwnMoney = userOwnMoney;
    this.viewLine1 = viewLine1;
    this.unitText = unitText;
    this.viewLine2 = viewLine2;
    this.txt1NetworkError = txt1NetworkError;
    this.txt2NetworkError = txt2NetworkError;
    this.withdrawList = withdrawList;
  }

  public abstract void setViewModel(WithdrawViewModel viewModel);

  /**
   * Same as calling the two-argument form with the library's default DataBindingComponent.
   */
  public static WithdrawControlBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static WithdrawControlBinding bind(View view,
      androidx.databinding.DataBindingComponent bindingComponent) {
    // The view is expected to be the root of fragment_withdraw_control_ch, the layout id the
    // library uses to choose the binding.
    return (WithdrawControlBinding)bind(bindingComponent, view, R.layout.fragment_withdraw_control_ch);
  }
}
