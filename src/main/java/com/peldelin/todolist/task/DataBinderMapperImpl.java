/*
 * Resolves data binding for five layouts of this package. getDataBinder turns an R.layout id into
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that
 * layout's string, and only then constructs the binding class paired with it. getLayoutId maps a
 * tag back to its layout id, convertBrIdToString maps a BR id to its property name, and
 * collectDependencies hands back the base adapters mapper.
 */
package com.peldelin.todolist.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelin.todolist.task.databinding.MakeMoneyItemBindingImpl;
import com.peldelin.todolist.task.databinding.WithdrawControlBindingImpl;
import com.peldelin.todolist.task.databinding.WithdrawHistoryBindingImpl;
import com.peldelin.todolist.task.databinding.WithdrawListBindingImpl;
import com.peldelin.todolist.task.databinding.WithdrawMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAWCONTROL = 1;

  private static final int LAYOUT_ACTIVITYWITHDRAWHISTORYCH = 2;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 3;

  private static final int LAYOUT_FRAGMENTWITHDRAWCONTROLCH = 4;

  private static final int LAYOUT_ITEMVIEWMAKEMONEY = 5;

  /**
   * Translates an R.layout id into one of the local constants; sized for the five layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_control, LAYOUT_ACTIVITYWITHDRAWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_history_ch, LAYOUT_ACTIVITYWITHDRAWHISTORYCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_control_ch, LAYOUT_FRAGMENTWITHDRAWCONTROLCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itemview_makemoney, LAYOUT_ITEMVIEWMAKEMONEY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not in the table reads as 0 and skips straight to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWITHDRAWCONTROL: {
          // The tag must equal this layout's exact string; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/activity_withdraw_control_0".equals(tag)) {
            return new WithdrawMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWHISTORYCH: {
          if ("layout/activity_withdraw_history_ch_0".equals(tag)) {
            return new WithdrawHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_history_ch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new WithdrawListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWCONTROLCH: {
          if ("layout/fragment_withdraw_control_ch_0".equals(tag)) {
            return new WithdrawControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_control_ch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMAKEMONEY: {
          if ("layout/itemview_makemoney_0".equals(tag)) {
            return new MakeMoneyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_makemoney is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: none of these layouts is bound from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids and names must stay in step with the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "isAvailable");
      sKeys.put(2, "isClaimed");
      sKeys.put(3, "mission");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each tag string back to its R.layout id, the reverse of the checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // Each key must equal the tag string tested for the same layout in getDataBinder, or
      // getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_withdraw_control_0", R.layout.activity_withdraw_control);
      sKeys.put("layout/activity_withdraw_history_ch_0", R.layout.activity_withdraw_history_ch);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/fragment_withdraw_control_ch_0", R.layout.fragment_withdraw_control_ch);
      sKeys.put("layout/itemview_makemoney_0", R.layout.itemview_makemoney);
    }
  }
}
