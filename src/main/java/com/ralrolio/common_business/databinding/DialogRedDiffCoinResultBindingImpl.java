/*
 * Builds the diff coin dialog binding. mapBindings fills eight slots, the root in slot 0 and the
 * seven ids in slots 1 to 7, and the constructor casts slots 1 to 7 to the base class. Nothing is
 * bound, so the remaining overrides report no pending work and accept no variable.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

/** Implementation for dialog_red_diff_coin_result: slot 0 the root, then the ids; nothing to bind. */
public class DialogRedDiffCoinResultBindingImpl extends DialogRedDiffCoinResultBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each number here is the slot that the constructor later casts, so changing one without the
    // other hands a view to the wrong field.
    sViewsWithIds.put(R.id.adLayout, 1);
    sViewsWithIds.put(R.id.autoTimeTv, 2);
    sViewsWithIds.put(R.id.coinTipTv, 3);
    sViewsWithIds.put(R.id.coinTv, 4);
    sViewsWithIds.put(R.id.diffCoinTv, 5);
    sViewsWithIds.put(R.id.diffLabelTv, 6);
    sViewsWithIds.put(R.id.moneyChangeTv, 7);
  }

  public DialogRedDiffCoinResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots hold the seven ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DialogRedDiffCoinResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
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
