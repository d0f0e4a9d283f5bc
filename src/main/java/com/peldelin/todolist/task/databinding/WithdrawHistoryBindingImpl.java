/*
 * Concrete binding for the withdraw-history layout. It finds 13 views by id, hands them to the
 * parent constructor, and keeps the root. Its dirty flags are set and cleared as in the other
 * bindings, but executeBindings applies nothing to the views, and setViewModel stores the model
 * without requesting a rebind. As a result, every view update is left to code that uses the public
 * fields.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawHistoryViewModel;

public class WithdrawHistoryBindingImpl extends WithdrawHistoryBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by id in slots 1 to 12; slot 0 is the root, which the
     * constructor casts to ConstraintLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_topbar, 1);
        sViewsWithIds.put(R.id.ly_back, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.withdraw_history_list, 4);
        sViewsWithIds.put(R.id.withdraw_history_nonedata, 5);
        sViewsWithIds.put(R.id.withdraw_history_noneflag, 6);
        sViewsWithIds.put(R.id.nodata_tv1, 7);
        sViewsWithIds.put(R.id.lv_circular, 8);
        sViewsWithIds.put(R.id.txt_network_error, 9);
        sViewsWithIds.put(R.id.img_networkerror, 10);
        sViewsWithIds.put(R.id.txt2_network_error, 11);
        sViewsWithIds.put(R.id.txt1_network_error, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WithdrawHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the array length: the root plus twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WithdrawHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor. For example, slot 3 (btn_back) becomes backButton
        // and slot 8 becomes lvCircular.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.ldoublem.loadingviewlib.LVCircular) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and schedules a bind pass, which only
        // clears the bits.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between a flag being set and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WithdrawHistoryViewModel viewModel) {
        // No flag is set and no rebind is requested; executeBindings reads nothing from the model
        // either.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WithdrawHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero watched fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; no bit leads to any view update
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
