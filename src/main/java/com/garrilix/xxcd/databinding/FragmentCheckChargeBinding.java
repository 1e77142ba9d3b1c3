/*
 * Declares the binding for fragment_check_charge: public fields for the two image buttons and
 * three text views, a bindable CheckChargeFragment variable, and static inflate and bind overloads
 * for that layout. The overloads without a component forward DataBindingUtil's default component
 * to the deprecated ones, which cast the inflated or bound result. FragmentCheckChargeBindingImpl
 * passes the views in and implements setFragment, and its click listeners read the stored fragment
 * when a button is pressed.
 */
package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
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
import com.garrilix.xxcd.ui.fragment.CheckChargeFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentCheckChargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the fragment whose methods the button clicks call; it stays null until setFragment runs.
   */
  @Bindable
  protected CheckChargeFragment fragment;

  /**
   * Views arrive in the order FragmentCheckChargeBindingImpl passes them; tipsText is stored as
   * hintText and tvTitle is not kept.
   */
  protected FragmentCheckChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftButton, ImageView rightButton, TextView startText, TextView timeText,
      TextView tipsText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.startText = startText;
    this.timeText = timeText;
    this.hintText = tipsText;
  }

  /**
   * The implementation accepts this through setVariable only under BR.vm.
   */
  public abstract void setFragment(@Nullable CheckChargeFragment fragment);

  /**
   * Returns whatever setFragment last stored, or null before any call.
   */
  @Nullable
  public CheckChargeFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentCheckChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout params apply.
    return (FragmentCheckChargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_charge, null, false, component);
  }

  @NonNull
  public static FragmentCheckChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCheckChargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_charge, root, attachToRoot, component);
  }

  public static FragmentCheckChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_check_charge layout for the cast to hold.
    return (FragmentCheckChargeBinding)bind(component, view, R.layout.fragment_check_charge);
  }
}
