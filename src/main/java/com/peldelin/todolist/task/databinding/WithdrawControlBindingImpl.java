/*
 * Concrete binding for the withdraw-control layout. It resolves 24 views by id or binding tag into
 * an array, hands them to the parent constructor, and wires the back button. Rebinding runs on a
 * dirty-flag long guarded by this object's lock. invalidateAll and setViewModel set bits and
 * request a rebind, and executeBindings takes and clears those bits, then applies what they call
 * for. A back-button click ends in onItemClick, which calls onBackClick on whichever view model is
 * set at that moment.
 */
package com.peldelin.todolist.task.databinding;

import android.view.View;

import com.peldelin.todolist.task.BR;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.withdraw.viewmodel.WithdrawViewModel;

public class WithdrawControlBindingImpl extends WithdrawControlBinding implements com.peldelin.todolist.task.listener.PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1, the
     * back button, has no entry because it is found by its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.ly_head, 3);
        sViewsWithIds.put(R.id.tv_title_myearncoin, 4);
        sViewsWithIds.put(R.id.tv_history, 5);
        sViewsWithIds.put(R.id.ly_moneyinfo, 6);
        sViewsWithIds.put(R.id.ic_head_coin, 7);
        sViewsWithIds.put(R.id.tv_title_mymoney, 8);
        sViewsWithIds.put(R.id.user_coins, 9);
        sViewsWithIds.put(R.id.guideline_moneyinfo1, 10);
        sViewsWithIds.put(R.id.guideline_moneyinfo2, 11);
        sViewsWithIds.put(R.id.tv_title_myearn_money, 12);
        sViewsWithIds.put(R.id.user_own_money, 13);
        sViewsWithIds.put(R.id.tv_unit, 14);
        sViewsWithIds.put(R.id.view_line1, 15);
        sViewsWithIds.put(R.id.withdraw_list, 16);
        sViewsWithIds.put(R.id.view_line2, 17);
        sViewsWithIds.put(R.id.tv_hint, 18);
        sViewsWithIds.put(R.id.ly_ad, 19);
        sViewsWithIds.put(R.id.txt_network_error, 20);
        sViewsWithIds.put(R.id.img_networkerror, 21);
        sViewsWithIds.put(R.id.txt2_network_error, 22);
        sViewsWithIds.put(R.id.txt1_network_error, 23);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener backClickListener;

    public WithdrawControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is the array length: the root, the tagged back button, and 22 id-mapped views in
        // slots 2 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private WithdrawControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slots 10 and 11 become the two guidelines and slot 1 becomes backButton. Zero observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            );
        // The tag was only needed to find the view during mapping; clearing it frees the view's
        // tag.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        setRootTag(root);
        // listeners
        backClickListener = new com.peldelin.todolist.task.listener.PositionClickListener(this, 1);
        // Field initializers have already set every flag bit; this replaces them with 0x2 alone
        // before the first bind pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh and bit 0x1 means the view model changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WithdrawViewModel viewModel) {
        // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so a new model does not
        // re-attach the listener. onItemClick reads this field again on every click.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that lands during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawViewModel viewModel = mViewModel;
        // Example: after construction the flags are 0x2, so the first pass attaches the listener.
        // A later setViewModel leaves only 0x1, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // localize variables for thread safety
        WithdrawViewModel viewModel = mViewModel;
        // Clicks arrive from the PositionClickListener built with this binding and the value 1.
        // Both position and view are ignored, and with no model set a back click does nothing.
        boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {
            viewModel.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
