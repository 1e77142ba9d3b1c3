/*
 * Gives the item_two_sign_in_0 layout a typed binding whose only job is inflation, with no
 * variables and no view fields.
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

/**
 * Abstract binding for R.layout.item_two_sign_in_0. The constructor takes six view references but
 * keeps none of them, so callers reach views only through the root.
 */
public abstract class ItemTwoSignIn0Binding extends ViewDataBinding {
  /**
   * The six view arguments are ignored. Only the component, the root and _localFieldCount reach
   * ViewDataBinding.
   */
  protected ItemTwoSignIn0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg,
      AppCompatImageView ivGolds,
      ShapeTextView stvMaxMoney,
      AppCompatTextView tvDay,
      AppCompatTextView tvStatus, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the concrete subclass registered for this layout, so callers never
    // construct one themselves.
    return DataBindingUtil.inflate(inflater, R.layout.item_two_sign_in_0, root, attachToRoot);
  }
}
