/*
 * Declares the views and the handler slot that the dialog_target_withdraw binding exposes, while
 * the generated subclass attaches the clicks.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.TargetWithdrawDialog;

/** Binding of R.layout.dialog_target_withdraw: the amount, the withdraw button, and the click handler. */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final View btnWithdraw;

  @NonNull
  public final TextView tvMoney;

  /**
   * Written only by the subclass's setHandler. getHandler returns whatever was set last, which may
   * be null.
   */
  @Nullable
  protected TargetWithdrawDialog.WithdrawClickHandler mHandler;

  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnWithdraw, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.tvMoney = tvMoney;
  }

  /**
   * The generated subclass stores the handler and schedules a rebind.
   */
  public abstract void setHandler(@Nullable TargetWithdrawDialog.WithdrawClickHandler handler);

  @Nullable
  public TargetWithdrawDialog.WithdrawClickHandler getHandler() {
    return mHandler;
  }
}
