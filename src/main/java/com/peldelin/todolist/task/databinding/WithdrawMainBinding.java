/*
 * Abstract holder of typed references to the views of a withdraw main screen: top and bottom bars,
 * back button, coin and money readouts, a ViewPager and a network-error panel. It also holds a
 * WithdrawViewModel slot. WithdrawMainBindingImpl finds the views and passes them in, and callers
 * reach them through the public final fields. No static bind helper is offered here.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public abstract class WithdrawMainBinding extends ViewDataBinding {
  public final ConstraintLayout accountLayout;

  public final ConstraintLayout bottomBar;

  public final ImageView btnBack;

  public final TextView earnmoneyTitle;

  public final ConstraintLayout earnmoneyLayout;

  protected WithdrawViewModel mViewModel;

  public final TextView headTitle;

  public final AppCompatImageView icHeadCoin;

  public final AppCompatImageView icHeadEarnmoneyCoin;

  public final TextView maindesText;

  public final ConstraintLayout networkErrorlayout;

  public final TextView privacyText;

  public final TextView termsText;

  public final ConstraintLayout topBar;

  public final TextView userCoins;

  public final TextView userOwnMoney;

  public final ViewPager withdrawViewpager;

  /**
   * Parameters come in a different order from the fields and must match WithdrawMainBindingImpl's
   * positional arguments. Swapping two parameters of the same type, such as userCoins and
   * userOwnMoney, would compile but bind each field to the other's view.
   */
  protected WithdrawMainBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomBar, ImageView btnBack, TextView earnmoneyTitle,
      TextView headTitle, AppCompatImageView icHeadCoin, AppCompatImageView icHeadEarnmoneyCoin,
      ConstraintLayout accountLayout, ConstraintLayout earnmoneyLayout, ConstraintLayout topBar,
      TextView maindesText, ConstraintLayout networkErrorlayout, TextView privacyText,
      TextView termsText, TextView userCoins, TextView userOwnMoney,
      ViewPager withdrawViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.earnmoneyTitle = earnmoneyTitle;
    this.earnmoneyLayout = earnmoneyLayout;
    this.headTitle = headTitle;
    this.icHeadCoin = icHeadCoin;
    this.icHeadEarnmoneyCoin = icHeadEarnmoneyCoin;
    this.maindesText = maindesText;
    this.networkErrorlayout = networkErrorlayout;
    this.privacyText = privacyText;
    this.termsText = termsText;
    this.topBar = topBar;
    this.userCoins = userCoins;
    this.userOwnMoney = userOwnMoney;
    this.withdrawViewpager = withdrawViewpager;
  }

  /**
   * The implementation only stores the model.
   */
  public abstract void setViewModel(WithdrawViewModel viewModel);
}
