/*
 * Exposes the views of tool_fragment_video_list as typed final fields and holds the two bindable
 * variables, while the concrete subclass implements the setters and the click routing. inflate
 * goes through DataBindingUtil, which builds the subclass for this layout id, so every field below
 * is already filled when a caller gets the binding back. The three buttons read click only when
 * tapped, so it can be set after inflation, and a tap while it is null does nothing.
 */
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
    // The view arguments arrive already cast from the mapped slot array, and each is stored once
    // and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.selectView = selectView;
    this.tvApply = tvApply;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolVideoDetailViewModel viewModel);

  /**
   * Null makes all three buttons ignore taps until a non-null handler is set again.
   */
  public abstract void setClick(@Nullable com.garrilix.xxcd.ui.fragment.ToolVideoListFragment.ProxyClick click);

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return DataBindingUtil.inflate(inflater, R.layout.tool_fragment_video_list, root, attachToRoot);
  }
}
