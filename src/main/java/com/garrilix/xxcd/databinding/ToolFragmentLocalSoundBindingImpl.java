/*
 * Binds the local sound screen to a ToolLocalSoundViewModel and a DiyPermissionHandler. Two
 * LiveData values from the view model, empty and loaded, set the visibility of the group, the back
 * text and the sound list, and two click listeners forward taps to the handler. The setters and
 * LiveData changes OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings takes the bits and clears them, re-reads only the values those bits cover and
 * updates only the matching views.
 */
package com.garrilix.xxcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.xxcd.BR;
import com.garrilix.xxcd.R;

import unnamed.ClickHandler;

public class ToolFragmentLocalSoundBindingImpl extends ToolFragmentLocalSoundBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id get slots 5 to 8. Slots 0 to 4 hold the root and the views that
        // take bound values or listeners, and the constructor clears the tags on those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_top_title, 6);
        sViewsWithIds.put(R.id.iv_empty, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout clRoot;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvBack;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentLocalSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registrations, ids 0 and 1, made in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // After mapping has read these views into fields, their tags are reset to null.
        this.group.setTag(null);
        this.ivBack.setTag(null);
        this.clRoot = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvBack = (com.hjq.shape.view.ShapeTextView) bindings[2];
        this.tvBack.setTag(null);
        this.rvSound.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Each listener carries a source id, 1 or 2, and onClick switches on that id to tell the
        // back image from the back text.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x10 is set, but every mask in executeBindings includes
                // it. The next pass therefore re-reads both LiveData values and attaches the
                // listeners, which is how the constructor's first pass sets them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including right after construction, until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel and clickProxy. The cast throws
        // ClassCastException if the value has the wrong type.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model makes the next pass re-read
            // empty and loaded and re-register them. The bit is not 0x10, so the listeners are
            // left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 falls outside 0x17, so no view changes. The new proxy still takes effect
            // because onClick reads mClickProxy on each tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData from getEmpty and field 1 is the one from getLoaded, as
        // registered in executeBindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVisibilityState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and returns true to ask for a rebind.
        // Other field ids return false and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisibilityState, int fieldId) {
        // Field 1 follows the same rule and marks bit 0x2, so only the views driven by loaded are
        // rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
        com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEmptyGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet = false;
        java.lang.Boolean viewModelLoadingStateGet1 = null;
        int viewModelEmptyViewVISIBLEViewGONE = 0;
        int viewModelLoadingStateViewRecyclerViewAndroidIntVISIBLE = 0;
        int viewModelLoadingStateViewRecyclerViewAndroidIntGONEViewRecyclerViewAndroidIntVISIBLE = 0;

        // 0x17 is the union of 0x15 and 0x16. When only 0x8 is set, nothing in this block runs.
        if ((dirtyFlags & 0x17L) != 0) {


                // 0x15 covers empty (0x1), a new viewModel (0x4) or a full rebind (0x10).
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.empty
                            viewModelEmpty = viewModel.getEmpty();
                        }
                        // The registration runs even when viewModel is null, and in that case it
                        // passes null as the value for field 0.
                        updateLiveDataRegistration(0, viewModelEmpty);


                        // safeUnbox below turns a null value into false. For example, empty=true
                        // gives a VISIBLE group, while false, null or no view model gives GONE.
                        if (viewModelEmpty != null) {
                            // read viewModel.empty.get()
                            viewModelEmptyGet = viewModelEmpty.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.empty.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyGet);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.empty.get()) ? View.VISIBLE : View.GONE
                        viewModelEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x16 covers loaded (0x2), a new viewModel (0x4) or a full rebind (0x10).
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loaded
                            viewModelLoadingState = viewModel.getLoaded();
                        }
                        updateLiveDataRegistration(1, viewModelLoadingState);


                        // Worked case: loaded=true makes tvBack VISIBLE and rvSound GONE, while
                        // false or null makes tvBack GONE and rvSound VISIBLE. Exactly one of the
                        // two views is shown.
                        if (viewModelLoadingState != null) {
                            // read viewModel.loaded.get()
                            viewModelLoadingStateGet1 = viewModelLoadingState.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loaded.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGet1);
                    if((dirtyFlags & 0x16L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loaded.get()) ? View.VISIBLE : View.GONE
                        viewModelLoadingStateViewRecyclerViewAndroidIntVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loaded.get()) ? View.GONE : View.VISIBLE
                        viewModelLoadingStateViewRecyclerViewAndroidIntGONEViewRecyclerViewAndroidIntVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // The group is touched only when an empty-related bit is set, so a change to loaded alone
        // leaves it as it was.
        if ((dirtyFlags & 0x15L) != 0) {

            this.group.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
        // The listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.tvBack.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.tvBack.setVisibility(viewModelLoadingStateViewRecyclerViewAndroidIntVISIBLE);
            this.rvSound.setVisibility(viewModelLoadingStateViewRecyclerViewAndroidIntGONEViewRecyclerViewAndroidIntVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback1 on ivBack and id 2 from mCallback2 on tvBack. Any
        // other id falls through with no action.
        switch(sourceId) {
            case 1: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler clickProxy = mClickProxy;



                // mClickProxy is read into a local once, so the null check and the call act on the
                // same object.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.closeActivity();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler clickProxy = mClickProxy;



                // A tap on the back text asks the handler to load sounds. With no proxy set, the
                // tap is dropped.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.requestLoadSounds();
                }
                break;
            }
        }
    }
    // dirty flag
    // bit 0x1: viewModel.empty, 0x2: viewModel.loaded, 0x4: viewModel, 0x8: clickProxy, 0x10: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
