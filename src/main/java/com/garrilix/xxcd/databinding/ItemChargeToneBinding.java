/*
 * Base binding for item_charge_tone. It exposes the content, select and title views as public
 * final fields, filled by the subclass constructor, and offers inflate and bind factories. Every
 * factory resolves to the library's inflateInternal or bind with R.layout.item_charge_tone.
 * Overloads without a component argument use DataBindingUtil's default one.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.xxcd.R;

/**
 * Holds the title, content and select views of the item_charge_tone layout. Callers set them
 * directly.
 */
public abstract class ItemChargeToneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapeTextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order here (content, select, title) differs from the slot order in the subclass
   * (title 1, content 2, select 3). The subclass's casts must therefore pass bindings[2], [3] and
   * [1] in that order.
   */
  protected ItemChargeToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, ShapeTextView tvSelect, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemChargeToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the inflated root detached, with root used only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChargeToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChargeToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChargeToneBinding>inflateInternal(inflater, R.layout.item_charge_tone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChargeToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChargeToneBinding>inflateInternal(inflater, R.layout.item_charge_tone, null, false, component);
  }

  /**
   * The view should be the root of an item_charge_tone layout. The cast relies on the library
   * returning this class for that layout id.
   */
  public static ItemChargeToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChargeToneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChargeToneBinding)bind(component, view, R.layout.item_charge_tone);
  }
}
