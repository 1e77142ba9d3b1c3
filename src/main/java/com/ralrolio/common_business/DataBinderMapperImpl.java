/*
 * Resolves the three layouts of this module to their binding classes in both directions.
 * getDataBinder turns an inflated view and its layout id into the matching binding after checking
 * the root tag, and getLayoutId turns a root tag back into the layout id. Both tables must list
 * the same three layouts with the same tag strings, or one direction fails while the other still
 * works.
 */
package com.ralrolio.common_business;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.databinding.DialogRedDiffCoinResultBindingImpl;
import com.ralrolio.common_business.databinding.DialogRedCoinFinishResultBindingImpl;
import com.ralrolio.common_business.databinding.DialogRedWithdrawBindingImpl;

import java.util.HashMap;

/** Maps the red-envelope rain module's binding layouts (ids and root tags) to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGREDDIFFCOINRESULT = 1;

  private static final int LAYOUT_DIALOGREDCOINFINISHRESULT = 2;

  private static final int LAYOUT_DIALOGREDWITHDRAW = 3;

  /**
   * SparseIntArray.get returns 0 for an unknown layout id, which is why the local constants start
   * at 1 and the check below is greater than 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_diff_coin_result, LAYOUT_DIALOGREDDIFFCOINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_coin_finish_result, LAYOUT_DIALOGREDCOINFINISHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_withdraw, LAYOUT_DIALOGREDWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without its root binding tag cannot be matched, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGREDDIFFCOINRESULT: {
          // Only the exact root tag for this layout passes, and any other tag throws with the
          // received value in the message.
          if ("layout/dialog_red_diff_coin_result_0".equals(tag)) {
            return new DialogRedDiffCoinResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_diff_coin_result is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGREDCOINFINISHRESULT: {
          if ("layout/dialog_red_coin_finish_result_0".equals(tag)) {
            return new DialogRedCoinFinishResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_coin_finish_result is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGREDWITHDRAW: {
          if ("layout/dialog_red_withdraw_0".equals(tag)) {
            return new DialogRedWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is none of the three listed here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, meaning no layout.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so only single-root views can be bound through this mapper.
    return null;
  }

  /**
   * The map sits in its own holder class, so it is built only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_red_diff_coin_result_0", R.layout.dialog_red_diff_coin_result);
      sKeys.put("layout/dialog_red_coin_finish_result_0", R.layout.dialog_red_coin_finish_result);
      sKeys.put("layout/dialog_red_withdraw_0", R.layout.dialog_red_withdraw);
    }
  }
}
