/*
 * Declares the binding for the fragment_charge_record layout: public fields for the two
 * empty-state images, the two record lists and one title text, plus static inflate and bind
 * overloads. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones, which cast the result of ViewDataBinding.inflateInternal or bind for this
 * layout id. FragmentChargeRecordBindingImpl passes the views to the constructor and holds the
 * binding cycle.
 */
package com.garrilix.xxcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.xxcd.R;

@SuppressWarnings("unchecked")
public abstract class FragmentChargeRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTodayEmpty;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvTodayRecord;

  @NonNull
  public final TextView recordTitle;

  /**
   * Takes ten views in a fixed order that FragmentChargeRecordBindingImpl must match; only five
   * are kept as final fields, while the two constraint layouts and the other three text views are
   * dropped.
   */
  protected FragmentChargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clRecord, ShapeConstraintLayout clTodayRecord, ImageView emptyImage,
      ImageView todayEmptyImage, RecyclerView recordList, RecyclerView todayRecordList,
      TextView recordTitle, TextView recordTitle2, ShapeTextView tvTitle, TextView todayRecordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = emptyImage;
    this.ivTodayEmpty = todayEmptyImage;
    this.rvRecord = recordList;
    this.rvTodayRecord = todayRecordList;
    this.recordTitle = recordTitle;
  }

  @NonNull
  public static FragmentChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return (FragmentChargeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charge_record, null, false, component);
  }

  @NonNull
  public static FragmentChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChargeRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_charge_record, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view, which must be the root of a fragment_charge_record layout for
   * the layout id and cast to hold.
   */
  public static FragmentChargeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChargeRecordBinding)bind(component, view, R.layout.fragment_charge_record);
  }
}
