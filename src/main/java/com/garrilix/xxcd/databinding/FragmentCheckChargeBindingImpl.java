/*
 * Concrete binding for fragment_check_charge that wires the two image buttons to the
 * CheckChargeFragment variable. Two ClickHandler listeners route clicks back to onClick with a
 * source number: 1, on the right button, calls startCheck and 2, on the left button, calls
 * finishActivity. Flag 0x2 marks the first bind, when executeBindings attaches the listeners; flag
 * 0x1 marks a new fragment, which needs no view change because onClick reads the fragment at click
 * time. Setting the fragment and wiring the buttons can therefore happen in either order, and a
 * click before any fragment is set does nothing.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.xxcd.BR;
import com.garrilix.xxcd.R;
import com.garrilix.xxcd.ui.fragment.CheckChargeFragment;

import unnamed.ClickHandler;

public class FragmentCheckChargeBindingImpl extends FragmentCheckChargeBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the four text views are found by id, in slots 3 to 6; the root and the two buttons
        // fill slots 0 to 2, and the constructor clears their tags once they are mapped.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvStart, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
    }

    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCheckChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, two buttons and four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCheckChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes leftButton and slot 1 rightButton; slot 6 (tvTips) becomes hintText, and
        // slot 3 (tvTitle) is passed but not kept.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.leftButton.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // The number given to each ClickHandler is the sourceId that onClick switches on;
        // mCallback2, made just above with 2, goes to the left button and mCallback1 to the right.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, which drops a pending fragment bit;
            // executeBindings does no work for 0x1, so nothing is lost.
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
        // Only BR.vm is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setFragment((CheckChargeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable CheckChargeFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Marks the fragment dirty under the same lock executeBindings takes, then notifies
            // observers of BR.vm and schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Copying and zeroing the flags under the lock leaves a bit set by a concurrent
            // setFragment for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the listeners are attached; a later
        // setFragment leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(mCallback2);
            this.rightButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the fragment field on each click, so the most recently set fragment is called and
        // a null one makes the click do nothing.
        switch (sourceId) {
            case 1: {
                CheckChargeFragment FragmentVar = fragment;
                boolean FragmentJavaLangObjectNull = false;

                FragmentJavaLangObjectNull = (FragmentVar) != (null);
                if (FragmentJavaLangObjectNull) {


                    FragmentVar.startCheck();
                }
                break;
            }
            case 2: {
                CheckChargeFragment FragmentVar = fragment;
                boolean FragmentJavaLangObjectNull = false;

                FragmentJavaLangObjectNull = (FragmentVar) != (null);
                if (FragmentJavaLangObjectNull) {


                    FragmentVar.finishActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
