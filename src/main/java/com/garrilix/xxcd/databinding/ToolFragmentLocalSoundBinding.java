/*
 * Declares the binding for the local sound screen: the back image, the sound list, the title and a
 * Group, plus the view model and click handler that a subclass binds into them. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with the tool_fragment_local_sound
 * layout. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.xxcd.R;

public abstract class ToolFragmentLocalSoundBinding extends ViewDataBinding {

    /**
     * The subclass sets this Group's visibility from the view model's empty value.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvSound;
    @NonNull
    public final TextView tvTopTitle;

    /**
     * Starts null, is stored by the subclass setter and is returned unchanged by getViewModel.
     */
    @Bindable
    protected com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel mViewModel;

    /**
     * The subclass's onClick reads this field at the moment of each tap, so it may be replaced or
     * set to null at any time. A null proxy makes taps do nothing.
     */
    @Bindable
    protected com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler mClickProxy;

    /**
     * rvSound is filled from the recyclerView argument.
     */
    protected ToolFragmentLocalSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTitle, Group group, ImageView ivBack, ImageView ivEmpty, RecyclerView recyclerView, TextView tvEmpty, TextView tvTopTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.ivBack = ivBack;
        this.rvSound = recyclerView;
        this.tvTopTitle = tvTopTitle;
    }

    public abstract void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel viewModel);

    public abstract void setClickProxy(@Nullable com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler clickProxy);

    @Nullable
    public com.garrilix.xxcd.viewmodel.ToolLocalSoundViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment.DiyPermissionHandler getClickProxy() {
        return mClickProxy;
    }

    /**
     * Passes the parent and the attach flag through unchanged and adds the default component.
     */
    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent given, the inflated view is returned unattached.
     */
    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ToolFragmentLocalSoundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_local_sound, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ToolFragmentLocalSoundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_local_sound, root, attachToRoot, bindingComponent);
    }
    /**
     * The result is cast, so the view must have been inflated from tool_fragment_local_sound.
     */
    public static ToolFragmentLocalSoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentLocalSoundBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolFragmentLocalSoundBinding)bind(bindingComponent, view, R.layout.tool_fragment_local_sound);
    }
}
