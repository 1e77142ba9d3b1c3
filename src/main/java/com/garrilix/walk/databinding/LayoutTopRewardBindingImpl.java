/*
 * Builds the binding for the top reward layout. A static table assigns twelve view ids to slots 1
 * to 12, the constructor casts those slots into the twelve superclass parameters, and the root
 * ConstraintLayout comes from slot 0. The remaining methods keep one dirty flag: it is set at
 * construction and by invalidateAll, cleared by executeBindings, and read by hasPendingBindings.
 * No view content is ever changed by the binding pass.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class LayoutTopRewardBindingImpl extends LayoutTopRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices into the bindings array; the constructor below reads each
        // one back by the same number.
        sViewsWithIds.put(R.id.fl_status_bar, 1);
        sViewsWithIds.put(R.id.pb_exp, 2);
        sViewsWithIds.put(R.id.barrier_exp_start, 3);
        sViewsWithIds.put(R.id.tv_exp, 4);
        sViewsWithIds.put(R.id.v_exp_start, 5);
        sViewsWithIds.put(R.id.iv_exp, 6);
        sViewsWithIds.put(R.id.gp_exp, 7);
        sViewsWithIds.put(R.id.txMoneyTv, 8);
        sViewsWithIds.put(R.id.v_line_four, 9);
        sViewsWithIds.put(R.id.v_line_five, 10);
        sViewsWithIds.put(R.id.iv_top_small_red, 11);
        sViewsWithIds.put(R.id.toTxIv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTopRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root at index 0 plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutTopRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in superclass parameter order. For example, barrierExpStart is read from
        // slot 3 and flStatusBar from slot 1, and the three plain Views come from slots 5, 10 and
        // 9. Each cast type must match the view the layout puts at that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after the root is tagged, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the flag is already written when the rebind is scheduled.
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
            // Every id is accepted and nothing is kept, because the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
