/*
 * Holds the typed views of tool_fragment_video_type_list and the one bindable view model, leaving
 * the setter to the concrete subclass. inflate goes through DataBindingUtil, which creates that
 * subclass for this layout id, and getVm hands back whatever setVm stored.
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
 * Abstract binding for tool_fragment_video_type_list. Its one variable is the VideoTypeListViewModel
 * (kept, not bound to views).
 */
@SuppressWarnings("unchecked")
public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
  /** Header container; the fragment pads its top by the status bar height. */
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  @Bindable
  protected com.garrilix.xxcd.viewmodel.VideoTypeListViewModel mVm;

  /**
   * The parameter order must match the casts in ToolFragmentVideoTypeListBindingImpl.
   */
  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flTranslucent,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvVideo) {
    // The three views come already cast from the mapped slot array and are stored once, since the
    // fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.refreshLayout = refreshLayout;
    this.rvVideo = rvVideo;
  }

  public abstract void setVm(@Nullable com.garrilix.xxcd.viewmodel.VideoTypeListViewModel vm);

  @Nullable
  public com.garrilix.xxcd.viewmodel.VideoTypeListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return DataBindingUtil.inflate(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot);
  }
}
