/*
 * Binds the tool main screen. A view model's charge-status LiveData drives the text of one label,
 * and three framed areas pass taps to a click proxy. setViewModel, setListener, LiveData changes
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Click handlers are
 * attached on a full rebind, and each one reads the current listener at tap time, so swapping the
 * listener needs no view work.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.xxcd.R;
import com.garrilix.xxcd.BR;

public class FragmentToolMainBindingImpl extends FragmentToolMainBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids fixed slots 5 to 19 in the array that mapBindings builds. Slots 0 to 4 are
     * not listed here; the constructor reads them as the root, the status label and the three
     * tappable frames.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_current_battery_title, 6);
        sViewsWithIds.put(R.id.progress_battery, 7);
        sViewsWithIds.put(R.id.tv_current_battery, 8);
        sViewsWithIds.put(R.id.tv_battery_duration_title, 9);
        sViewsWithIds.put(R.id.progress_duration, 10);
        sViewsWithIds.put(R.id.tv_battery_duration, 11);
        sViewsWithIds.put(R.id.iv_charge, 12);
        sViewsWithIds.put(R.id.cl_record, 13);
        sViewsWithIds.put(R.id.tv_temperature_title, 14);
        sViewsWithIds.put(R.id.tv_temperature, 15);
        sViewsWithIds.put(R.id.tv_battery_capacity_title, 16);
        sViewsWithIds.put(R.id.tv_battery_capacity, 17);
        sViewsWithIds.put(R.id.tv_battery_voltage_title, 18);
        sViewsWithIds.put(R.id.tv_battery_voltage, 19);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView2;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView3;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView4;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit 0x1 means the charge-status LiveData changed, 0x2 a view model was set, 0x4 a listener
     * was set, and 0x8 a full rebind is due. The initial -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 20-slot array (slots 0 to 19) and hands it to the
     * private constructor.
     */
    public FragmentToolMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentToolMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: slot 0, which holds the charge-status LiveData
        // registered in executeBindings. Views are passed by position, so each cast index must
        // match the slot given to that view in sViewsWithIds; for example, bindings[13] is
        // cl_record, passed first.
        super(bindingComponent, root, 1
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.garrilix.common.widget.bar.StripeProgressBar) bindings[7]
            , (com.garrilix.common.widget.bar.StripeProgressBar) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // setTag(null) clears the tag each bound view carried for mapBindings to find it, and
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLabelFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickHandler(this, 3);
        mCallback1 = new unnamed.ClickHandler(this, 1);
        mCallback2 = new unnamed.ClickHandler(this, 2);
        // Marks a full rebind, so the first executeBindings sets the label and attaches all three
        // click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so other pending bits are dropped. Nothing is
                // lost, because 0x8 lies inside the 0xb mask that recomputes the text, and
                // executeBindings never reads 0x4.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; any nonzero value means a rebind is
        // still owed.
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
        if (BR.listItem == variableId) {
            setViewModel((com.garrilix.xxcd.viewmodel.ToolMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setListener((com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolMainViewModel ViewModel) {
        // The field is written before the flag, so the rebind requested below sees the new view
        // model. A null view model is allowed and makes the label show the second of its two fixed
        // texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed.
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.listItem);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy Listener) {
        // Only bit 0x4 is set, and executeBindings' masks ignore it. The click handlers already
        // attached pick up the new listener when tapped.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChargeStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChargeStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ChargeStatus, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Returning true makes the base class
        // request a rebind.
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
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits and cause another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChargeStatusText = null;
        com.garrilix.xxcd.viewmodel.ToolMainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChargeStatus = null;
        boolean viewModelChargeStatusBoolean = false;

        // 0xb is 0x1 | 0x2 | 0x8, so the label is recomputed when the LiveData fired, the view
        // model was replaced, or a full rebind is due. A listener change alone (0x4) skips this
        // block.
        if ((dirtyFlags & 0xbL) != 0) {



                // Trace with no view model: the LiveData stays null, slot 0 is registered with
                // null, and safeUnbox turns the missing value into false. The label then gets the
                // second fixed text; only a true value selects the first.
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelChargeStatus = viewModel.getLoading();
                }
                // Registering the current LiveData, or null, in slot 0 moves observation to the
                // new view model's LiveData and drops the old one. This runs even when viewModel
                // is null, so an earlier LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelChargeStatus);


                // read viewModel.getLoading().getValue()
                viewModelChargeStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeStatus != null ? viewModelChargeStatus.getValue() : null);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelChargeStatusBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // viewModel.getLoading().getValue() ? "正在充电" : "未充电"
                viewModelChargeStatusText = ((viewModelChargeStatusBoolean) ? ("正在充电") : ("未充电"));
        }
        // Only the full-rebind bit attaches listeners. This happens on the first pass after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        // This uses the same mask as the computation above, so the label is written only in passes
        // where its text was recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelFour, viewModelChargeStatusText);
        }
    }

    /**
     * Receives the id given to each ClickHandler. mListener is read once into a local, so a
     * setListener during the tap cannot null it between the check and the call. A null listener,
     * or an id outside 1 to 3, makes the tap do nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy listener = mListener;



        switch(sourceId) {
            // Id 1 comes from mCallback1, attached to mboundView2.
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.toCheckCharge();
                }
                break;
            }
            // Id 2 comes from mCallback2, attached to mboundView3.
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.toCheckRecord();
                }
                break;
            }
            // Id 3 comes from mCallback3, attached to mboundView4.
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.toToolTips();
                }
                break;
            }
        }
    }
}
