/*
 * Concrete binding that keeps headDotSpit's visibility in step with the view model's observable
 * isVisible flag. setVariable stores the model and marks bit 0x2, a change inside isVisible marks
 * 0x1 through onFieldChange, and invalidateAll marks 0x4; each of these requests a rebind.
 * executeBindings then takes the bits under the lock, re-registers observation on the current
 * isVisible field, and writes the dot's visibility from that flag.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public class WithdrawTabsBindingImpl extends WithdrawTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 (headDotSpit) has no id entry because it is found by its binding tag; slots 2 to 14
     * are found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_head, 2);
        sViewsWithIds.put(R.id.head_title, 3);
        sViewsWithIds.put(R.id.ic_head_coin, 4);
        sViewsWithIds.put(R.id.user_coins, 5);
        sViewsWithIds.put(R.id.help_dotted_line, 6);
        sViewsWithIds.put(R.id.earnmoney_title, 7);
        sViewsWithIds.put(R.id.ic_head_earnmoney_coin, 8);
        sViewsWithIds.put(R.id.user_own_money, 9);
        sViewsWithIds.put(R.id.help_line, 10);
        sViewsWithIds.put(R.id.ly_withdraw_group_tab, 11);
        sViewsWithIds.put(R.id.withdraw_group_tab, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.withdraw_viewpager, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WithdrawTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, the tagged dot, and thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WithdrawTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, for viewModel.isVisible.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tag served only to find the view; clearing it frees the view's tag.
        this.headDotSpit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh, 0x2 a new view model, and 0x1 a change inside
                // isVisible.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false and change nothing; the cast throws ClassCastException for a
        // value that is not a WithdrawViewModel.
        if (BR.viewModel == variableId) {
            this.mViewModel = (WithdrawViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration, so any other slot id returns false.
            case 0 :
                return onChangeIsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsVisible(androidx.databinding.ObservableField<java.lang.Boolean> IsVisible, int fieldId) {
        // Only a whole-object change notice marks the binding dirty, and returning true makes the
        // library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsVisible = null;
        java.lang.Boolean viewModelIsVisibleGet = null;
        boolean isVisible = false;
        int viewModelIsVisibleViewGONEViewVISIBLE = 0;
        WithdrawViewModel viewModel = mViewModel;

        // Any of the three source bits triggers a recompute, since 0x7 is 0x1 | 0x2 | 0x4.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelIsVisible = viewModel.isVisible;
                }
                // Points slot 0 at the current model's field, so a new model's isVisible is
                // watched from now on; with a null model the slot is given null.
                updateRegistration(0, viewModelIsVisible);


                if (viewModelIsVisible != null) {
                    // read viewModel.isVisible.get()
                    viewModelIsVisibleGet = viewModelIsVisible.get();
                }
                // safeUnbox turns null into false. Example: no model, or a field holding null,
                // gives false and therefore VISIBLE; a field holding true gives GONE.
                isVisible = ViewDataBinding.safeUnbox(viewModelIsVisibleGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(isVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // a set flag hides the view
            viewModelIsVisibleViewGONEViewVISIBLE = isVisible ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written on every pass that had any bit set, even when the value is unchanged.
            this.headDotSpit.setVisibility(viewModelIsVisibleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
