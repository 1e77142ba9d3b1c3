/*
 * Wires the withdraw dialog's two clickable views to one ClickHandler callback each and routes
 * both to the current WithdrawClickHandler. The views are found once in the constructor, and the
 * only binding work is attaching the two listeners on the first pass after invalidateAll. Because
 * onClick reads mHandler at click time, a handler set later takes effect without the listeners
 * being attached again.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;
import com.garrilix.xxcd.BR;

import unnamed.ClickHandler;

/** Slot 1 the withdraw button, slot 2 the close button (both by tag), slot 3 the amount (by id); clicks go to the handler. */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements ClickHandler.ClickCallback {
    /**
     * Only tvMoney is found by id. The two buttons are found through the binding tags the layout
     * carries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvMoney, 3);
    }

    @NonNull
    private final View mboundView2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are the tagged buttons and 3 is the id-mapped amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Tags that served only for the lookup are cleared, which leaves these views' tags free
        // for other code.
        this.btnWithdraw.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // These numbers become the sourceId passed to onClick, so they must match its branches.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the flag executeBindings tests before attaching listeners. setHandler's 0x1
            // only marks that a pass is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, as the data binding API expects.
        if (BR.handler != variableId) return false;
        setHandler((TargetWithdrawDialog.WithdrawClickHandler) variable);
        return true;
    }

    @Override
    public void setHandler(@Nullable TargetWithdrawDialog.WithdrawClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass. A pass triggered only by setHandler (flag
        // 0x1) does nothing, because onClick picks up the new handler by itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnWithdraw.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    /** Source 1 withdraws, 2 closes; nothing without a handler. */
    @Override
    public final void onClick(int sourceId, View view) {
        // Copied to a local so the null check and the call see the same handler.
        TargetWithdrawDialog.WithdrawClickHandler handler = mHandler;
        if (handler == null) return;
        if (sourceId == 1) handler.onWithdrawClick();
        else handler.onCloseClick();
    }

    /**
     * Field initializers run before the constructor body, so invalidateAll there replaces this
     * all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
