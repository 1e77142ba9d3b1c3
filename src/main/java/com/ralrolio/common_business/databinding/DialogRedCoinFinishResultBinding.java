/*
 * Declares the three views of dialog_red_coin_finish_result as public final fields, set once by
 * the implementation's constructor.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.dialog_red_coin_finish_result: its views by id, no variables. */
public abstract class DialogRedCoinFinishResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView withdrawTv;

  /**
   * The view order adLayout, coinTv, withdrawTv must match the slot casts in the implementation.
   */
  protected DialogRedCoinFinishResultBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLayout, TextView coinTv, TextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.coinTv = coinTv;
    this.withdrawTv = withdrawTv;
  }
}
