/*
 * Binds the video detail layout to four LiveData values of its view model and reports switch
 * changes to a SwitchClickProxy. Each LiveData has an observer slot and a dirty bit; onFieldChange
 * sets that bit when the value changes, while setViewModel and invalidateAll set bits that every
 * block tests. executeBindings copies and clears the flags, re-reads and re-registers only the
 * dirty LiveData, and writes only the affected views. The checked-change listener goes on during
 * the first full pass, after the switch's state, and onClick reads the current proxy each time.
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
 * Binding for tool_fragment_video_detail.
 * - tvTitle (binding_2) <- viewModel.videoName, tvSubtitle (binding_3) <- viewModel.subtitleText
 * - ivCover (binding_1) is VISIBLE while viewModel.coverVisible is true (the fragment sets it
 *   false once the video is ready, which uncovers the surface)
 * - the auto-play switch (binding_4) is checked from viewModel.autoPlay; a change calls
 *   clickProxy.onSwitchChanged(isChecked) (source id 1)
 * LiveData slots: 0 videoName, 1 subtitleText, 2 autoPlay, 3 coverVisible.
 */
public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by binding tags; slot 5 is the surface by id, so mapBindings is
        // sized 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView4;
    // listeners
    @Nullable
    private final ClickHandler mCallback1;

    public ToolFragmentVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.SurfaceView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find these views; the surface, found by id,
        // is left alone.
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The switch is not among the views passed to the superclass, so it is held here for
        // setChecked and the listener.
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The first pass reads all four LiveData values and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask executeBindings tests.
                mDirtyFlags = 0x40L;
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
        // Only viewModel (13) and clickProxy (10) are accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        // The value is stored before the flag, so the pass that follows reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every read mask, so all four LiveData are read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Read at change time, so no listener needs re-attaching.
            mDirtyFlags |= 0x20L;
        }
        // 0x20 appears in none of the masks, so the rebind requested here writes no view.
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive as BR._all; each slot sets its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Example: a new autoPlay value arrives on slot 2 and sets 0x4, so the next pass runs only
        // the blocks whose masks contain 0x4, and only the switch is rewritten.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                synchronized(this) {
                        mDirtyFlags |= (1L << localFieldId);
                }
                // Returning true makes the binding schedule a rebind for the bit just set.
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change that arrives during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a view model set during the pass is picked up by the next pass through its
        // own bit.
        com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVideoName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoPlay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCoverVisible = null;
        java.lang.String viewModelVideoNameGetValue = null;
        java.lang.String viewModelSubtitleTextGetValue = null;
        boolean viewModelAutoPlayGetValue = false;
        int viewModelCoverVisibleViewVISIBLEViewGONE = 0;

        // 0x51 = videoName | viewModel | invalidateAll
        if ((dirtyFlags & 0x51L) != 0) {
                // A null view model leaves every LiveData null, so the texts are cleared, the
                // switch is unchecked and the cover is GONE.
                if (viewModel != null) {
                    // read viewModel.videoName
                    viewModelVideoName = viewModel.getVideoName();
                }
                // Makes this binding the observer in slot 0, replacing the LiveData previously
                // held there or dropping it when null; updates reach onFieldChange only once the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelVideoName);
                if (viewModelVideoName != null) {
                    viewModelVideoNameGetValue = viewModelVideoName.getValue();
                }
        }
        // 0x52 = subtitleText | viewModel | invalidateAll
        if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(1, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                }
        }
        // 0x54 = autoPlay | viewModel | invalidateAll
        if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    // read viewModel.autoPlay
                    viewModelAutoPlay = viewModel.getAutoPlay();
                }
                updateLiveDataRegistration(2, viewModelAutoPlay);
                // safeUnbox turns a null Boolean into false.
                viewModelAutoPlayGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoPlay != null ? viewModelAutoPlay.getValue() : null);
        }
        // 0x58 = coverVisible | viewModel | invalidateAll
        if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coverVisible
                    viewModelCoverVisible = viewModel.getCoverVisible();
                }
                // An unset or null coverVisible reads as false and hides the cover with GONE
                // rather than INVISIBLE, so the cover takes no space.
                updateLiveDataRegistration(3, viewModelCoverVisible);
                // read viewModel.coverVisible.getValue() ? View.VISIBLE : View.GONE
                viewModelCoverVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoverVisible != null ? viewModelCoverVisible.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Each write mask equals its read mask, so a view is written only when its value was read
        // in this same pass.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelVideoNameGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Only a real change is written, so binding the value back fires no change event.
            if (this.mboundView4.isChecked() != viewModelAutoPlayGetValue) {
                this.mboundView4.setChecked(viewModelAutoPlayGetValue);
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.ivCover.setVisibility(viewModelCoverVisibleViewVISIBLEViewGONE);
        }
        // The listener goes on after the checked state, so the first bind does not report it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView4.setOnCheckedChangeListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // clickProxy
        com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = (clickProxy) != (null);
        // A null proxy drops the change even though the switch has already toggled, and only
        // source id 1 is handled.
        if (clickProxyJavaLangObjectNull && sourceId == 1) {
            // The argument is cast to CompoundButton, and its current checked state is passed on.
            clickProxy.onSwitchChanged(((android.widget.CompoundButton) callbackArg_0).isChecked());
        }
    }
    // dirty flag
    // bit 0x1: viewModel.videoName, 0x2: viewModel.subtitleText, 0x4: viewModel.autoPlay,
    // 0x8: viewModel.coverVisible, 0x10: viewModel, 0x20: clickProxy, 0x40: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
