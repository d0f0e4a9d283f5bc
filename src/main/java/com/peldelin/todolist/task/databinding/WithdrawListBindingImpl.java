/*
 * Concrete list binding. It finds the RecyclerView by id, keeps the ConstraintLayout root, and
 * runs the same lock-guarded dirty-flag cycle as the other bindings without ever writing to a
 * view. setViewModel only stores the model.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawListViewModel;

public class WithdrawListBindingImpl extends WithdrawListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root; withdraw_list is the only other mapped view, at slot 1.
        sViewsWithIds.put(R.id.withdraw_list, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WithdrawListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array length 2: the root plus the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WithdrawListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x2 and schedules a pass that only clears them.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WithdrawListViewModel viewModel) {
        // No flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((WithdrawListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock; no bit drives a view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
