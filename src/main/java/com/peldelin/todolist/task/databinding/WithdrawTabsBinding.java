/*
 * Abstract holder of typed references to the views of a withdraw screen with a header, a TabLayout
 * and a ViewPager, plus a WithdrawViewModel slot. This class declares no setViewModel.
 * WithdrawTabsBindingImpl finds the views, passes them in, sets the model through setVariable, and
 * drives headDotSpit's visibility from the model's isVisible field.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public abstract class WithdrawTabsBinding extends ViewDataBinding {
  protected WithdrawViewModel mViewModel;

  public final TextView earnmoneyTitle;

  public final Guideline headLineguide3;

  public final TextView headTitleText;

  public final View helpDottedLine;

  public final View helpLine;

  public final AppCompatImageView headIcon;

  public final TextView icHeadEarnmoneyCoin;

  public final AppCompatImageView lyHead;

  public final ConstraintLayout lyWithdrawGroupTab;

  public final ImageView headDotSpit;

  public final TextView userCoins;

  public final TextView userOwnMoney;

  public final TabLayout myMoneyTab;

  public final ViewPager withdrawViewpager;

  /**
   * Parameter order must match WithdrawTabsBindingImpl's positional arguments. Swapping two
   * TextViews such as userCoins and userOwnMoney would compile but bind each field to the other's
   * view.
   */
  protected WithdrawTabsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView earnmoneyTitle, Guideline headLineguide3, TextView headTitleText,
      View helpDottedLine, View helpLine, AppCompatImageView headIcon, TextView icHeadEarnmoneyCoin,
      AppCompatImageView lyHead, ConstraintLayout lyWithdrawGroupTab, ImageView headDotSpit,
      TextView userCoins, TextView userOwnMoney, TabLayout myMoneyTab, ViewPager withdrawViewpager) {
    // The subclass passes 1: one observable field slot, used for the model's isVisible.
    super(_bindingComponent, _root, _localFieldCount);
    this.earnmoneyTitle = earnmoneyTitle;
    this.headLineguide3 = headLineguide3;
    this.headTitleText = headTitleText;
    this.helpDottedLine = helpDottedLine;
    this.helpLine = helpLine;
    this.headIcon = headIcon;
    this.icHeadEarnmoneyCoin = icHeadEarnmoneyCoin;
    this.lyHead = lyHead;
    this.lyWithdrawGroupTab = lyWithdrawGroupTab;
    this.headDotSpit = headDotSpit;
    this.userCoins = userCoins;
    this.userOwnMoney = userOwnMoney;
    this.myMoneyTab = myMoneyTab;
    this.withdrawViewpager = withdrawViewpager;
  }
}
