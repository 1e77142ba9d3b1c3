/*
 * Connects the video list layout to its two variables and routes the three button taps to the
 * click handler. The constructor maps the view tree into slots, clears their binding tags, creates
 * one ClickHandler per button and calls invalidateAll, which leaves only flag 0x4 so that the
 * first executeBindings attaches the listeners. Later setter calls only set flag 0x1 or 0x2 and
 * request a rebind. They never re-attach listeners, because onClick reads mClick afresh on every
 * tap.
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
 * Binding for tool_fragment_video_list. Three clicks go to the ProxyClick: ivBack (binding_1,
 * source 1) -> close(), tvApply (binding_2, source 2) -> applyChargeAnim(), selectView
 * (binding_3, source 3) -> toggleSelected(). The view model is only stored.
 */
public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are the tagged buttons; slots 4 and 5 are these ids, so mapBindings is
        // sized 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: ivBack, refreshLayout, selectView, tvApply, viewPager.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // mapBindings located these views by their binding tags, and clearing the tags makes
        // getTag() on each view return null from now on.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectView.setTag(null);
        this.tvApply.setTag(null);
        // Stores this binding on the root, which is how DataBindingUtil.getBinding finds it again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags holds this lock, so a setter's bit cannot be lost while
        // executeBindings copies the flags and resets them to 0.
        synchronized(this) {
                // 0x4 attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after setViewModel or setClick the binding reports pending
            // even though executeBindings will change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets callers set a variable by its BR id. An id this layout does not declare leaves
        // everything untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads the view model; the flag only keeps the binding pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Read at click time, so no listener needs re-attaching.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is tracked and there is
        // never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs after this
        // point sets its bit for the next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x4 attaches listeners. After the constructor the flags are 0x4, so the first pass
        // sets the listeners, while a later setClick alone leaves 0x2 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivBack.setOnClickListener(mCallback1);
            this.tvApply.setOnClickListener(mCallback2);
            this.selectView.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // click
        com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = (click) != (null);
        // A tap that arrives while no click handler is set is dropped without error.
        if (!clickJavaLangObjectNull) {
            return;
        }
        // A source id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                click.close();
                break;
            }
            case 2: {
                click.applyChargeAnim();
                break;
            }
            case 3: {
                click.toggleSelected();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
