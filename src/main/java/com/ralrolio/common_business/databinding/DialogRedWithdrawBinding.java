/*
 * Declares the three views of dialog_red_withdraw as public final fields, filled once by the
 * implementation.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.dialog_red_withdraw: its views by id, no variables. */
public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView ensureTv;

  @NonNull
  public final TextView tvPayType;

  /**
   * The order btnCancel, ensureTv, tvPayType must match slots 1 to 3 in the implementation.
   */
  protected DialogRedWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView ensureTv, TextView tvPayType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ensureTv = ensureTv;
    this.tvPayType = tvPayType;
  }
}
