/*
 * Holds direct references to the views of a withdrawal history screen. These are a list, a
 * circular loading view, a title row and a no-data container with two texts and an image, plus two
 * guidelines and three column text views. It declares no bindable variables and no bind helpers,
 * so callers work with the views directly through these final fields. A concrete subclass supplies
 * the views through the protected constructor.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ldoublem.loadingviewlib.LVCircular;

public abstract class WithdrawHistoryBindingBase extends ViewDataBinding {

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final LVCircular lvCircular;

  public final ConstraintLayout lyHistoryTitle;

  public final TextView nodataTv1;

  public final TextView nodataTv2;

  public final TextView tvDate;

  public final TextView tvMoney;

  public final TextView tvStatus;

  /**
   * The list view; it is exposed for a caller to set the adapter and layout manager, which are not
   * configured in this class.
   */
  public final RecyclerView withdrawHistoryList;

  /**
   * The container shown when there is no history; toggling its visibility against
   * withdrawHistoryList is left to the caller.
   */
  public final ConstraintLayout withdrawHistoryNonedata;

  public final AppCompatImageView withdrawHistoryNoneflag;

  /**
   * The parameter order fixes which view fills each field; subclasses must pass them in this
   * order.
   */
  protected WithdrawHistoryBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline1, Guideline guideline2, LVCircular lvCircular,
      ConstraintLayout lyHistoryTitle, TextView nodataTv1, TextView nodataTv2, TextView tvDate,
      TextView tvMoney, TextView tvStatus, RecyclerView withdrawHistoryList,
      ConstraintLayout withdrawHistoryNonedata, AppCompatImageView withdrawHistoryNoneflag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.lvCircular = lvCircular;
    this.lyHistoryTitle = lyHistoryTitle;
    this.nodataTv1 = nodataTv1;
    this.nodataTv2 = nodataTv2;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.withdrawHistoryList = withdrawHistoryList;
    this.withdrawHistoryNonedata = withdrawHistoryNonedata;
    this.withdrawHistoryNoneflag = withdrawHistoryNoneflag;
  }
}
