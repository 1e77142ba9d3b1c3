/*
 * Declares the seven views of the check-result layout as public final fields, plus an inflate
 * entry point. The concrete subclass passes each view found in the inflated tree to the
 * constructor, which only stores them.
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
 * Abstract binding for fragment_check_result. No variables: CheckResultFragment writes the six
 * result texts and sets up the title bar itself.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCheckResultBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvCapacitySpeed;

  @NonNull
  public final android.widget.TextView tvChargeCapacity;

  @NonNull
  public final android.widget.TextView tvChargeNum;

  @NonNull
  public final android.widget.TextView tvChargeSpeed;

  @NonNull
  public final android.widget.TextView tvChargeTime;

  @NonNull
  public final android.widget.TextView tvMaxPower;

  /**
   * The parameter order must match the casts in FragmentCheckResultBindingImpl.
   */
  protected FragmentCheckResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar titleBar, android.widget.TextView tvCapacitySpeed,
      android.widget.TextView tvChargeCapacity, android.widget.TextView tvChargeNum,
      android.widget.TextView tvChargeSpeed, android.widget.TextView tvChargeTime,
      android.widget.TextView tvMaxPower) {
    // The local field count is the number of observable slots the binding watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCapacitySpeed = tvCapacitySpeed;
    this.tvChargeCapacity = tvChargeCapacity;
    this.tvChargeNum = tvChargeNum;
    this.tvChargeSpeed = tvChargeSpeed;
    this.tvChargeTime = tvChargeTime;
    this.tvMaxPower = tvMaxPower;
  }

  @NonNull
  public static FragmentCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil looks up the binding registered for this layout id, so the result is the
    // subclass built from the inflated views; with attachToRoot false, root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_check_result, root, attachToRoot);
  }
}
