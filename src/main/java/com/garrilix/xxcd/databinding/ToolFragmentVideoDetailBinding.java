/*
 * Declares the binding for the video detail screen. It keeps the title and subtitle TextViews, the
 * cover ImageView and a SurfaceView, and leaves binding a ToolVideoDetailViewModel and a
 * SwitchClickProxy to a subclass. Every inflate and bind overload resolves to the
 * tool_fragment_video_detail layout, and the default component is filled in where none is given.
 */
package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.xxcd.R;

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {

    /**
     * The views are public and final and are set once in the constructor, so callers reach them
     * directly without a lookup by id.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Both bindable fields start null and are written only by the subclass setters. The getters
     * return them as stored.
     */
    @Bindable
    protected com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel mViewModel;

    @Bindable
    protected com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy mClickProxy;

    /**
     * The view arguments are stored in their matching fields. A subclass has to pass them in this
     * order: title, cover, surface, subtitle.
     */
    protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ImageView ivCover, SurfaceView surfaceView, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivCover = ivCover;
        this.surfaceView = surfaceView;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Declared abstract so callers can set the view model through this type, while the subclass
     * decides how it reaches the views.
     */
    public abstract void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel viewModel);

    public abstract void setClickProxy(@Nullable com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy clickProxy);

    @Nullable
    public com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment.SwitchClickProxy getClickProxy() {
        return mClickProxy;
    }

    @NonNull
    public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ToolFragmentVideoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, bindingComponent);
    }
    /**
     * Inflates tool_fragment_video_detail into root, attaching it only when attachToRoot is true,
     * and casts the result to this type.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ToolFragmentVideoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated view with the default component. The result is cast, so the view
     * must come from tool_fragment_video_detail.
     */
    public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolFragmentVideoDetailBinding)bind(bindingComponent, view, R.layout.tool_fragment_video_detail);
    }
}
