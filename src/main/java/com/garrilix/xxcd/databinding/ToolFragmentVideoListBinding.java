package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.xxcd.R;

/**
 * Abstract binding for tool_fragment_video_list. Variables: the shared ToolVideoDetailViewModel
 * (kept, not bound to views) and the ProxyClick that the back, apply and select buttons call.
 */
@SuppressWarnings("unchecked")
public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView selectView;

  @NonNull
  public final android.widget.TextView tvApply;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @Bindable
  protected com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel mViewModel;

  /** Read at click time. */
  @Bindable
  protected com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick mClick;

  /**
   * The parameter order must match the casts in ToolFragmentVideoListBindingImpl.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView selectView, android.widget.TextView tvApply,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.selectView = selectView;
    this.tvApply = tvApply;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel viewModel);

  @Nullable
  public com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick click);

  @Nullable
  public com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ToolFragmentVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_list, null, false, component);
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolFragmentVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }

  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentVideoListBinding)bind(component, view, R.layout.tool_fragment_video_list);
  }
}
