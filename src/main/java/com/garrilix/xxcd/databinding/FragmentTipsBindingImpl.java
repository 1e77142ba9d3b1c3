/*
 * Connects the tips layout to its ClickProxy. The constructor finds the back button by binding tag
 * and the list by id, and creates one ClickHandler with source id 1; the first executeBindings
 * attaches it to the button. Clicks come back through onClick, which reads the current mTips each
 * time, so setTips only records the value and never touches views.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.xxcd.BR;
import com.garrilix.xxcd.R;

import unnamed.ClickHandler;

/**
 * Binding for fragment_tips. The back button (tag binding_1, source id 1) calls tips.onBack().
 */
public class FragmentTipsBindingImpl extends FragmentTipsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the back button, found by its binding tag; slot 2 is rvTips by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvTips, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the binding_1 tag once the button has been found.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Schedules the first bind, the one that puts the listener on ivBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 attaches the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this layout has no such variable.
        if (BR.tips == variableId) {
            setTips((com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTips(@Nullable com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy Tips) {
        this.mTips = Tips;
        synchronized(this) {
            // Read at click time, so no listener needs re-attaching.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that tips changed.
        notifyPropertyChanged(BR.tips);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no field change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setTips during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // A tips-only change (0x1) fails this test, so that pass writes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // tips
        com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy tips = mTips;
        // tips != null
        boolean tipsJavaLangObjectNull = false;

        tipsJavaLangObjectNull = (tips) != (null);
        // With no ClickProxy set the click is dropped; sourceId is not checked because this layout
        // has a single listener.
        if (tipsJavaLangObjectNull) {
            tips.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tips
        flag 1 (0x2L): null
    flag mapping end*/
}
