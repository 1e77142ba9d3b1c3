/*
 * Declares the seven views of dialog_red_diff_coin_result as public final fields. The
 * implementation fills them once from its mapped slots, and nothing reassigns them.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.dialog_red_diff_coin_result: its views by id, no variables. */
public abstract class DialogRedDiffCoinResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView autoTimeTv;

  @NonNull
  public final TextView coinTipTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView diffCoinTv;

  @NonNull
  public final TextView diffLabelTv;

  @NonNull
  public final TextView moneyChangeTv;

  /**
   * The seven views must come in this order, adLayout first and moneyChangeTv last, because the
   * implementation passes slots 1 to 7 in that order.
   */
  protected DialogRedDiffCoinResultBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLayout, TextView autoTimeTv, TextView coinTipTv, TextView coinTv, TextView diffCoinTv, TextView diffLabelTv, TextView moneyChangeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.autoTimeTv = autoTimeTv;
    this.coinTipTv = coinTipTv;
    this.coinTv = coinTv;
    this.diffCoinTv = diffCoinTv;
    this.diffLabelTv = diffLabelTv;
    this.moneyChangeTv = moneyChangeTv;
  }
}
