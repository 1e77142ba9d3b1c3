/*
 * Concrete binding for fragment_check_record that connects the back button to the FinishHandler
 * variable. One ClickHandler listener is attached by executeBindings on the first pass, marked by
 * flag 0x2, and its onClick reads the current handler and calls onFinishClick. Setting a handler
 * only raises flag 0x1 and needs no view change, because the handler is read at click time; a
 * click before one is set does nothing.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.xxcd.BR;
import com.garrilix.xxcd.R;
import com.garrilix.xxcd.ui.fragment.CheckRecordFragment;

import unnamed.ClickHandler;

public class FragmentCheckRecordBindingImpl extends FragmentCheckRecordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the title and list are found by id, in slots 2 and 3; the root takes slot 0 and the
        // back button slot 1, and both have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rvRecord, 3);
    }

    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentCheckRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCheckRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes rvRecord and slot 1 backButton, matching the parent's order; slot 2, the
        // title, is not kept.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        // The listener made just above is given number 1, but onClick ignores the number since
        // only one button is wired; invalidateAll then schedules the first bind that attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to just the first-bind bit, which makes the next executeBindings attach the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.click is the only variable here; other ids return false.
        if (BR.click == variableId) {
            setClickHandler((com.garrilix.xxcd.ui.fragment.CheckRecordFragment.FinishHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.xxcd.ui.fragment.CheckRecordFragment.FinishHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Marks the handler dirty under the same lock executeBindings uses, then notifies
            // BR.click observers and schedules a rebind; no view changes follow because 0x1 is
            // never tested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps any bit set meanwhile for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the listener is attached once; a
        // later setClickHandler leaves 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the handler field into a local at click time, so the current handler is called
        // once and a null one makes the click do nothing.
        boolean clickHandlerJavaLangObjectNull = false;
        CheckRecordFragment.FinishHandler clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onFinishClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
