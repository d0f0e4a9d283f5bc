/*
 * Binds the withdraw history layout to WithdrawHistoryBindingBase. The static table gives every
 * view id a slot, mapBindings fills an array of views by those slots, and the private constructor
 * passes each slot's view to the base class. The layout has no variables, so the dirty flags only
 * record that a pass is pending. invalidateAll sets them and requests a rebind, hasPendingBindings
 * reports them, and executeBindings clears them without touching any view.
 */
package com.peldelin.todolist.task.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelin.todolist.task.R;

public class WithdrawHistoryBindingBaseImpl extends WithdrawHistoryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no included layouts.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is the root, so these ids fill
        // slots 1 to 12. R.id.guideline fills slot 2, which is passed on as guideline1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_history_title, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_money, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.withdraw_history_list, 7);
        sViewsWithIds.put(R.id.withdraw_history_nonedata, 8);
        sViewsWithIds.put(R.id.withdraw_history_noneflag, 9);
        sViewsWithIds.put(R.id.nodata_tv1, 10);
        sViewsWithIds.put(R.id.nodata_tv2, 11);
        sViewsWithIds.put(R.id.lv_circular, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public WithdrawHistoryBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the 12 id slots above. It must stay one more than the largest
        // slot index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at its slot in the layout. A mismatched slot throws
     * ClassCastException when the binding is built.
     */
    private WithdrawHistoryBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to route.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.ldoublem.loadingviewlib.LVCircular) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags the root with this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding pending and requests the first rebind as soon as it exists.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // With no variables, 0x2 is the only flag, meaning invalidate all. Any nonzero value
            // makes hasPendingBindings report true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock invalidateAll writes them, so a flag set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock the setters use. A change that
            // arrives after this point sets them again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
