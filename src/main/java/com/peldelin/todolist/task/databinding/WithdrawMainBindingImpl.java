/*
 * Concrete binding for the withdraw main layout. It finds 16 views by id into a 17-slot array,
 * passes them by position to the parent constructor, and keeps the ConstraintLayout root.
 * Rebinding follows the lock-guarded dirty-flag cycle, but executeBindings writes nothing to any
 * view, and setViewModel stores the model without requesting a pass. Views therefore change only
 * through code that uses the public fields.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public class WithdrawMainBindingImpl extends WithdrawMainBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 16; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.ly_account, 3);
        sViewsWithIds.put(R.id.head_title, 4);
        sViewsWithIds.put(R.id.ic_head_coin, 5);
        sViewsWithIds.put(R.id.user_coins, 6);
        sViewsWithIds.put(R.id.ly_earnmoney, 7);
        sViewsWithIds.put(R.id.earnmoney_title, 8);
        sViewsWithIds.put(R.id.ic_head_earnmoney_coin, 9);
        sViewsWithIds.put(R.id.user_own_money, 10);
        sViewsWithIds.put(R.id.withdraw_viewpager, 11);
        sViewsWithIds.put(R.id.bottombar, 12);
        sViewsWithIds.put(R.id.txt_maindes, 13);
        sViewsWithIds.put(R.id.txt_privacy, 14);
        sViewsWithIds.put(R.id.txt_terms, 15);
        sViewsWithIds.put(R.id.txt_network_error, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WithdrawMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WithdrawMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor. For example, slot 12 (bottombar) comes first as
        // bottomBar, and slot 11 (withdraw_viewpager) comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        setRootTag(root);
        // The field initializer left every bit set; this narrows the flags to 0x2 and schedules a
        // pass.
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
            // True from any flag change until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WithdrawViewModel viewModel) {
        // No dirty bit is set and no rebind follows; executeBindings does not read the model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false, and a value that is not a WithdrawViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so changes that arrive meanwhile are kept
            // for the next pass; no bit leads to a view write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
