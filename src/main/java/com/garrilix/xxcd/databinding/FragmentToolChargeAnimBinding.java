/*
 * Exposes the three views of the charge-animation layout as public final fields set once by the
 * constructor. Its inflate entry point yields the registered subclass.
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
 * Abstract binding for fragment_tool_charge_anim: the video surface, the battery icon and the
 * level text. No variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivChargeIcon;

  @NonNull
  public final android.widget.TextView tvChargeAmount;

  @NonNull
  public final android.view.SurfaceView videoSurfaceView;

  /**
   * The parameter order must match the casts in FragmentToolChargeAnimBindingImpl.
   */
  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivChargeIcon, android.widget.TextView tvChargeAmount,
      android.view.SurfaceView videoSurfaceView) {
    // The subclass passes 0 observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChargeIcon = ivChargeIcon;
    this.tvChargeAmount = tvChargeAmount;
    this.videoSurfaceView = videoSurfaceView;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot);
  }
}
