/*
 * Holds the back button and tips list of the tips layout, plus one bindable variable. setTips is
 * left to the subclass, which stores the value and schedules a rebind. getTips returns whatever
 * was stored, possibly null.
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
 * Abstract binding for fragment_tips. Its one variable is the ClickProxy whose onBack() the back
 * button calls.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTipsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTips;

  /** Read at click time. */
  @Bindable
  protected com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy mTips;

  /**
   * The parameter order must match the casts in FragmentTipsBindingImpl.
   */
  protected FragmentTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvTips) {
    // The subclass passes 0 observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvTips = rvTips;
  }

  public abstract void setTips(@Nullable com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy tips);

  @Nullable
  public com.garrilix.xxcd.ui.fragment.ToolTipsFragment.ClickProxy getTips() {
    return mTips;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the subclass registered for fragment_tips, typed as this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tips, root, attachToRoot);
  }
}
