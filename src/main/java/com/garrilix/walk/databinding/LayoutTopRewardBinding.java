/*
 * Holds seven views of the top reward layout as public final fields and offers static inflate and
 * bind entry points for layout_top_reward. The protected constructor receives twelve views but
 * stores only seven. The barrier, toTxIv, vExpStart and the two line views are used in that call
 * and then dropped. The shorter factory overloads supply the default binding component and forward
 * to the library's inflate and bind helpers.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class LayoutTopRewardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group, so a visibility change made through it applies to each view it
   * references in the layout.
   */
  @NonNull
  public final Group gpExp;

  @NonNull
  public final AppCompatImageView ivExp;

  @NonNull
  public final AppCompatImageView ivTopSmallRed;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final AppCompatTextView tvExp;

  /**
   * Typed as the shape library's ShapeTextView rather than a plain TextView.
   */
  @NonNull
  public final ShapeTextView txMoneyTv;

  /**
   * The parameters come in a different order from the assignments below, so a view is matched to
   * its field by name, not by position.
   */
  protected LayoutTopRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierExpStart, FrameLayout flStatusBar, Group gpExp, AppCompatImageView ivExp,
      AppCompatImageView ivTopSmallRed, ProgressBar pbExp, AppCompatImageView toTxIv,
      AppCompatTextView tvExp, ShapeTextView txMoneyTv, View vExpStart, View vLineFive,
      View vLineFour) {
    // Only the component, root and local field count go to the superclass; the seven kept views
    // are stored by this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.gpExp = gpExp;
    this.ivExp = ivExp;
    this.ivTopSmallRed = ivTopSmallRed;
    this.pbExp = pbExp;
    this.tvExp = tvExp;
    this.txMoneyTv = txMoneyTv;
  }

  @NonNull
  public static LayoutTopRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_top_reward under the given parent and returns its binding as this type.
    return ViewDataBinding.<LayoutTopRewardBinding>inflateInternal(inflater, R.layout.layout_top_reward, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTopRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is not attached.
    return ViewDataBinding.<LayoutTopRewardBinding>inflateInternal(inflater, R.layout.layout_top_reward, null, false, component);
  }

  public static LayoutTopRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for the view, cast to this abstract type.
    return (LayoutTopRewardBinding)bind(component, view, R.layout.layout_top_reward);
  }
}
