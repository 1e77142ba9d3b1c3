/*
 * Resolves data bindings for seven layouts in two directions. getDataBinder turns a layout id and
 * its root view into the matching binding class, and getLayoutId turns a root view's tag back into
 * the layout id. Layout ids are first mapped to small local numbers so a switch can pick the
 * class. The root's tag must name the same layout, or the lookup throws. Unknown layouts give null
 * or 0.
 */
package com.garrilix.walk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl;
import com.garrilix.walk.databinding.ItemTwoSignIn0BindingImpl;
import com.garrilix.walk.databinding.ItemTwoSignIn1BindingImpl;
import com.garrilix.walk.databinding.LayoutTopRewardBindingImpl;
import com.garrilix.walk.databinding.MainChargeItemLayoutBindingImpl;

import java.util.HashMap;

/** Maps the walk module's binding layouts (ids and root tags) to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, which
   * marks an unknown layout.
   */
  private static final int LAYOUT_ITEMTWOSIGNIN0 = 1;

  private static final int LAYOUT_ITEMTWOSIGNIN1 = 2;

  private static final int LAYOUT_LAYOUTTOPREWARD = 3;

  private static final int LAYOUT_MAINCHARGEITEMLAYOUT = 4;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 5;

  private static final int LAYOUT_FRAGMENTANSWERPICGUESSIDIOM = 6;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 7;

  /**
   * Sized for seven entries, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_sign_in_0, LAYOUT_ITEMTWOSIGNIN0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_sign_in_1, LAYOUT_ITEMTWOSIGNIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_reward, LAYOUT_LAYOUTTOPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_charge_item_layout, LAYOUT_MAINCHARGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_pic_guess_idiom, LAYOUT_FRAGMENTANSWERPICGUESSIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag throws before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTWOSIGNIN0: {
          // Only this exact string is accepted. A root with any other tag throws
          // IllegalArgumentException with that tag in its message.
          if ("layout/item_two_sign_in_0_0".equals(tag)) {
            return new ItemTwoSignIn0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_sign_in_0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOSIGNIN1: {
          if ("layout/item_two_sign_in_1_0".equals(tag)) {
            return new ItemTwoSignIn1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_sign_in_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPREWARD: {
          if ("layout/layout_top_reward_0".equals(tag)) {
            return new LayoutTopRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHARGEITEMLAYOUT: {
          if ("layout/main_charge_item_layout_0".equals(tag)) {
            return new MainChargeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_charge_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERPICGUESSIDIOM: {
          if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
            return new FragmentAnswerPicGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_pic_guess_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
          if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent tag gives 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views, so this always returns null.
    return null;
  }

  /**
   * A holder class, so the map is filled when the class is first used, on the first getLayoutId
   * call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds seven tag keys, each the same string getDataBinder checks for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/item_two_sign_in_0_0", R.layout.item_two_sign_in_0);
      sKeys.put("layout/item_two_sign_in_1_0", R.layout.item_two_sign_in_1);
      sKeys.put("layout/layout_top_reward_0", R.layout.layout_top_reward);
      sKeys.put("layout/main_charge_item_layout_0", R.layout.main_charge_item_layout);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/fragment_answer_pic_guess_idiom_0", R.layout.fragment_answer_pic_guess_idiom);
      sKeys.put("layout/fragment_wallpaper_detail_0", R.layout.fragment_wallpaper_detail);
    }
  }
}
