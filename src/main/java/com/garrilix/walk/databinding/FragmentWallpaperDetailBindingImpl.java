/*
 * Keeps the title bar's visibility in step with the view model's full-screen LiveData. That is the
 * only observed value and it sits in registration slot 0, which is why the base constructor is
 * told one local field. Setting a view model, or a change in that LiveData, marks the binding
 * dirty. The next pass then registers the current LiveData again and reapplies the visibility.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.garrilix.xxcd.BR;
import com.hjq.bar.TitleBar;

/** Slots 1-3 by id; the title bar is gone while viewModel.showAllScreen is true. */
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }

    private boolean mDirty;

    public FragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id-mapped views, with no tags and no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (TitleBar) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) setViewModel((WallpaperDetailViewModel) variable);
        else if (BR.click == variableId) setClick((WallpaperDetailFragment.ClickProxy) variable);
        else return false;
        return true;
    }

    @Override
    public void setViewModel(@Nullable WallpaperDetailViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        // Rebinds so the new view model's LiveData replaces the old one in slot 0.
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable WallpaperDetailFragment.ClickProxy click) {
        mClick = click;
        // No rebind, since executeBindings never reads this field.
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a pass.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        WallpaperDetailViewModel vm = mViewModel;
        // Registering null when there is no view model drops any earlier observer.
        updateLiveDataRegistration(0, vm == null ? null : vm.showAllScreenLiveData());
        // A null LiveData value unboxes to false, so the title bar stays visible until the value
        // is true.
        boolean full = vm != null && safeUnbox(vm.showAllScreenLiveData().getValue());
        // GONE, unlike INVISIBLE, also gives up the bar's space in the layout.
        titleBar.setVisibility(full ? View.GONE : View.VISIBLE);
    }
}
