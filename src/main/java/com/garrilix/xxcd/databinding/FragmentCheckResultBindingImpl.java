/*
 * Turns the inflated layout into a binding. mapBindings collects the views into an array by slot,
 * and the private constructor hands each slot to the matching superclass field. The dirty-flag
 * methods complete the ViewDataBinding contract even though there is nothing to write.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.xxcd.R;

/**
 * Passive binding for fragment_check_result: maps the title bar and the six result TextViews by
 * id. No variables, so executeBindings only clears the dirty flag.
 */
public class FragmentCheckResultBindingImpl extends FragmentCheckResultBinding  {

    /**
     * No included layouts, so mapBindings looks for none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; slots 1 to 7 are these ids, so mapBindings is sized 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvChargeTime, 2);
        sViewsWithIds.put(R.id.tvChargeNum, 3);
        sViewsWithIds.put(R.id.tvChargeSpeed, 4);
        sViewsWithIds.put(R.id.tvChargeCapacity, 5);
        sViewsWithIds.put(R.id.tvCapacitySpeed, 6);
        sViewsWithIds.put(R.id.tvMaxPower, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCheckResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once, placing each view whose id is in sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCheckResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: titleBar, tvCapacitySpeed, tvChargeCapacity, tvChargeNum, tvChargeSpeed,
        // tvChargeTime, tvMaxPower (the superclass constructor's parameters).
        super(bindingComponent, root, 0
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is all a rebind does, and it ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
