/*
 * Declares the wallpaper detail binding's three public views and its two variables, the view model
 * and the click proxy. Callers set both variables and obtain a concrete binding through inflate.
 * The subclass observes the view model to drive the title bar.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

/** Binding of R.layout.fragment_wallpaper_detail: the pages' container under the title bar, hidden in full screen. */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setViewModel is called, after which the subclass observes the view model's
   * full-screen LiveData.
   */
  @Nullable
  protected WallpaperDetailViewModel mViewModel;

  /**
   * Setting this in the subclass triggers no rebind.
   */
  @Nullable
  protected WallpaperDetailFragment.ClickProxy mClick;

  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flTranslucent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  public abstract void setClick(@Nullable WallpaperDetailFragment.ClickProxy click);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public WallpaperDetailFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Goes through DataBindingUtil, so the returned object is the generated Impl for this layout.
   */
  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot);
  }
}
