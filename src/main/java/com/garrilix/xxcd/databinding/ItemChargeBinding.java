/*
 * Declares the binding for the item_charge layout. Four text views are exposed as public final
 * fields, set once by the subclass constructor, alongside static factories. Each inflate or bind
 * overload ends in the library's inflateInternal or bind with R.layout.item_charge, and the
 * shorter overloads supply DataBindingUtil's default component. Callers fill the views themselves,
 * since this class declares no variables.
 */
package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.xxcd.R;

public abstract class ItemChargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargeTime;

  @NonNull
  public final TextView electricity;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The view
   * arguments arrive by position from the subclass, which picks each one out of its mapped array.
   */
  protected ItemChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chargeTime, TextView chargeTimeText, TextView electricity, TextView electricityText,
      TextView status, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeTime = chargeTime;
    this.electricity = electricity;
    this.status = status;
    this.time = time;
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChargeBinding>inflateInternal(inflater, R.layout.item_charge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChargeBinding>inflateInternal(inflater, R.layout.item_charge, null, false, component);
  }

  /**
   * view should be the root of an inflated item_charge layout, because bind matches it against
   * that layout id.
   */
  public static ItemChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChargeBinding)bind(component, view, R.layout.item_charge);
  }
}
