/*
 * Concrete item_check_record binding that only locates views. mapBindings fills an eight-slot
 * array, seven text views are passed to the base class in its alphabetical order, and the root is
 * held here. With no variables or observed fields, executeBindings has no views to update and only
 * clears the dirty flag. Callers write row values through the exposed fields.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.xxcd.R;

public class ItemCheckRecordBindingImpl extends ItemCheckRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the seven ids and slot 0 holds the root, so mapBindings is given 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCheckTime, 1);
        sViewsWithIds.put(R.id.tvChargeTime, 2);
        sViewsWithIds.put(R.id.tvChargeNum, 3);
        sViewsWithIds.put(R.id.tvChargeSpeed, 4);
        sViewsWithIds.put(R.id.tvMaxPower, 5);
        sViewsWithIds.put(R.id.tvChargeCapacity, 6);
        sViewsWithIds.put(R.id.tvCapacitySpeed, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1 and becomes 0x1 in the constructor through invalidateAll; nonzero means a pass
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCheckRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[7] is tvCapacitySpeed and goes first, becoming capacitySpeed.
        // bindings[1] is tvCheckTime and goes sixth, becoming checkTime. Reordering ids or
        // parameters means updating these indexes together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Unlike the other item bindings, the root here is a plain ConstraintLayout, and the cast
        // must match the layout's root type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 and requesting a rebind makes hasPendingBindings true until the next
                // pass clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
