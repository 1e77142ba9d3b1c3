/*
 * Builds the withdraw dialog binding by mapping the root and three child views into four slots.
 * With no variables, every other override does nothing or returns false.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

/** Implementation for dialog_red_withdraw: slot 0 the root, then the ids; nothing to bind. */
public class DialogRedWithdrawBindingImpl extends DialogRedWithdrawBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers must match the indexes cast in the constructor: 1 is btnCancel, 2 is ensureTv
    // and 3 is tvPayType.
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.ensureTv, 2);
    sViewsWithIds.put(R.id.tvPayType, 3);
  }

  public DialogRedWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogRedWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root for DataBindingUtil.getBinding.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * Returns false for every id, since the layout declares no variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
