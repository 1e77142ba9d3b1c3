/*
 * Gives static entry points that inflate the item_two_sign_in_1 layout or attach to an existing
 * view of it, and return its binding. The short overloads fill in the default binding component
 * and forward to the longer ones, which pass the layout id to the library's inflate or bind
 * helpers. The class keeps no view fields of its own.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class ItemTwoSignIn1Binding extends ViewDataBinding {
  protected ItemTwoSignIn1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg,
      AppCompatImageView ivGolds,
      ShapeTextView stvMaxMoney,
      AppCompatTextView tvDay,
      AppCompatTextView tvStatus, View vLineOne) {
    // The six views passed in are not stored; only the component, root and local field count reach
    // the superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view is not attached to
    // any parent.
    return ViewDataBinding.<ItemTwoSignIn1Binding>inflateInternal(inflater, R.layout.item_two_sign_in_1, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTwoSignIn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ItemTwoSignIn1Binding>inflateInternal(inflater, R.layout.item_two_sign_in_1, null, false, component);
  }

  public static ItemTwoSignIn1Binding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwoSignIn1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTwoSignIn1Binding)bind(component, view, R.layout.item_two_sign_in_1);
  }
}
