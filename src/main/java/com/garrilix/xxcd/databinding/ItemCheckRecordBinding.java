/*
 * Base binding for item_check_record. It exposes seven text views for one record row as public
 * final fields, set once by the subclass constructor. Its inflate and bind factories route to the
 * library with R.layout.item_check_record, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ItemCheckRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView capacitySpeed;

  @NonNull
  public final TextView chargeCapacity;

  @NonNull
  public final TextView chargeNum;

  @NonNull
  public final TextView chargeSpeed;

  @NonNull
  public final TextView chargeTime;

  @NonNull
  public final TextView checkTime;

  @NonNull
  public final TextView maxPower;

  /**
   * Parameters come in alphabetical order of field name, not slot order, so the subclass must map
   * each slot by hand. For example, checkTime is sixth here but sits in slot 1.
   */
  protected ItemCheckRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView capacitySpeed, TextView chargeCapacity, TextView chargeNum, TextView chargeSpeed,
      TextView chargeTime, TextView checkTime, TextView maxPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capacitySpeed = capacitySpeed;
    this.chargeCapacity = chargeCapacity;
    this.chargeNum = chargeNum;
    this.chargeSpeed = chargeSpeed;
    this.chargeTime = chargeTime;
    this.checkTime = checkTime;
    this.maxPower = maxPower;
  }

  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the row is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, as a list adapter might before attaching the row itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckRecordBinding>inflateInternal(inflater, R.layout.item_check_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckRecordBinding>inflateInternal(inflater, R.layout.item_check_record, null, false, component);
  }

  /**
   * view should be an item_check_record root, since bind resolves the binding from that layout id.
   */
  public static ItemCheckRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCheckRecordBinding)bind(component, view, R.layout.item_check_record);
  }
}
