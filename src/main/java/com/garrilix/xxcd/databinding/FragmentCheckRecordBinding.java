/*
 * Declares the binding for fragment_check_record: public fields for the back button and the record
 * list, a bindable CheckRecordFragment.FinishHandler, and static inflate and bind overloads for
 * that layout. The overloads without a component forward DataBindingUtil's default component to
 * the deprecated ones, which cast the inflated or bound result. FragmentCheckRecordBindingImpl
 * passes the views in and implements setClickHandler, and its back-button listener calls the
 * stored handler.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.xxcd.R;
import com.garrilix.xxcd.ui.fragment.CheckRecordFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentCheckRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Receives the back-button click; it stays null until setClickHandler runs.
   */
  @Bindable
  protected CheckRecordFragment.FinishHandler clickHandler;

  /**
   * Parameter order must match FragmentCheckRecordBindingImpl, which passes the list first;
   * tvTitle is accepted but not kept.
   */
  protected FragmentCheckRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordList, ImageView backButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecord = recordList;
    this.backButton = backButton;
  }

  /**
   * The implementation accepts this through setVariable only under BR.click.
   */
  public abstract void setClickHandler(@Nullable CheckRecordFragment.FinishHandler clickHandler);

  /**
   * Returns the handler last stored, or null before any call.
   */
  @Nullable
  public CheckRecordFragment.FinishHandler getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static FragmentCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no parent layout params.
    return (FragmentCheckRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_record, null, false, component);
  }

  @NonNull
  public static FragmentCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCheckRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_record, root, attachToRoot, component);
  }

  public static FragmentCheckRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the bound result, so the view must be the root of a fragment_check_record layout.
    return (FragmentCheckRecordBinding)bind(component, view, R.layout.fragment_check_record);
  }
}
