/*
 * Declares the main tool screen's binding: the icon, two stripe progress bars and six value labels
 * as public final fields, plus two bindable variables read through getters and written by abstract
 * setters. The constructor takes sixteen views but keeps only nine, so the title labels, the
 * record layout and the title image get no field here.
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
 * Abstract binding for fragment_tool_main. The fields ToolMainFragment writes are kept; the title
 * labels, cl_record and the tv_title image are accepted but not stored. The constructor order
 * follows the casts in FragmentToolMainBindingImpl.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentToolMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final com.garrilix.common.widget.bar.StripeProgressBar progressPrimary;

  @NonNull
  public final com.garrilix.common.widget.bar.StripeProgressBar progressSecondary;

  /** tv_battery_capacity: battery status text. */
  @NonNull
  public final android.widget.TextView tvLabelOne;

  /** tv_battery_duration: estimated duration. */
  @NonNull
  public final android.widget.TextView tvLabelTwo;

  /** tv_battery_voltage. */
  @NonNull
  public final android.widget.TextView tvLabelThree;

  /** binding_1: charging / not charging, bound to viewModel.loading. */
  @NonNull
  public final android.widget.TextView tvLabelFour;

  /** tv_current_battery: level in percent. */
  @NonNull
  public final android.widget.TextView tvLabelFive;

  /** tv_temperature. */
  @NonNull
  public final android.widget.TextView tvLabelSix;

  /**
   * Null until setViewModel stores a value; getViewModel returns it exactly as stored.
   */
  @Bindable
  protected com.garrilix.xxcd.viewmodel.ToolMainViewModel mViewModel;

  @Bindable
  protected com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy mListener;

  /**
   * Title labels sit between the value labels in this list, and every label is a TextView.
   * Swapping two of them would still compile but would put text in the wrong view.
   */
  protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.shape.layout.ShapeConstraintLayout clRecord, android.widget.ImageView ivIcon,
      com.garrilix.common.widget.bar.StripeProgressBar progressPrimary,
      com.garrilix.common.widget.bar.StripeProgressBar progressSecondary,
      android.widget.TextView tvLabelOne, android.widget.TextView tvBatteryCapacityTitle,
      android.widget.TextView tvLabelTwo, android.widget.TextView tvBatteryDurationTitle,
      android.widget.TextView tvLabelThree, android.widget.TextView tvBatteryVoltageTitle,
      android.widget.TextView tvLabelFour, android.widget.TextView tvLabelFive,
      android.widget.TextView tvCurrentBatteryTitle, android.widget.TextView tvLabelSix,
      android.widget.TextView tvTemperatureTitle, android.widget.ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelFour = tvLabelFour;
    this.tvLabelFive = tvLabelFive;
    this.tvLabelSix = tvLabelSix;
  }

  /**
   * The setters are abstract, and the backing fields are protected so that the subclass can store
   * into them.
   */
  public abstract void setViewModel(@Nullable com.garrilix.xxcd.viewmodel.ToolMainViewModel viewModel);

  @Nullable
  public com.garrilix.xxcd.viewmodel.ToolMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy listener);

  @Nullable
  public com.garrilix.xxcd.ui.fragment.ToolMainFragment.ClickProxy getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentToolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding registered for fragment_tool_main, typed as this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tool_main, root, attachToRoot);
  }
}
