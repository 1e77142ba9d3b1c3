/*
 * Maps layout resource ids and root-view tag strings to the androidx data binding classes for
 * fifteen layouts of this module. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a local
 * number from 1 to 15, which picks a switch case in getDataBinder; that case checks the root
 * view's tag against the expected string before building the binding. getLayoutId goes the other
 * way, from tag to resource id, through InnerLayoutIdLookup. collectDependencies lists the mappers
 * of six other modules, and convertBrIdToString turns binding variable ids into their names.
 */
package com.garrilix.xxcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.xxcd.databinding.FragmentChargeRecordBindingImpl;
import com.garrilix.xxcd.databinding.FragmentCheckChargeBindingImpl;
import com.garrilix.xxcd.databinding.FragmentCheckRecordBindingImpl;
import com.garrilix.xxcd.databinding.FragmentCheckResultBindingImpl;
import com.garrilix.xxcd.databinding.FragmentTipsBindingImpl;
import com.garrilix.xxcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.xxcd.databinding.FragmentToolMainBindingImpl;
import com.garrilix.xxcd.databinding.ItemChargeBindingImpl;
import com.garrilix.xxcd.databinding.ItemChargeToneBindingImpl;
import com.garrilix.xxcd.databinding.ItemCheckRecordBindingImpl;
import com.garrilix.xxcd.databinding.ItemTipsBindingImpl;
import com.garrilix.xxcd.databinding.ToolFragmentLocalSoundBindingImpl;
import com.garrilix.xxcd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.xxcd.databinding.ToolFragmentVideoListBindingImpl;
import com.garrilix.xxcd.databinding.ToolFragmentVideoTypeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 15 label the switch cases in getDataBinder and are independent of the
   * R.layout values they stand for.
   */
  private static final int LAYOUT_FRAGMENTCHARGERECORD = 1;

  private static final int LAYOUT_FRAGMENTCHECKCHARGE = 2;

  private static final int LAYOUT_FRAGMENTCHECKRECORD = 3;

  private static final int LAYOUT_FRAGMENTCHECKRESULT = 4;

  private static final int LAYOUT_FRAGMENTTIPS = 5;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 6;

  private static final int LAYOUT_FRAGMENTTOOLMAIN = 7;

  private static final int LAYOUT_ITEMCHARGE = 8;

  private static final int LAYOUT_ITEMCHARGETONE = 9;

  private static final int LAYOUT_ITEMCHECKRECORD = 10;

  private static final int LAYOUT_ITEMTIPS = 11;

  private static final int LAYOUT_TOOLFRAGMENTLOCALSOUND = 12;

  private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 13;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 14;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 15;

  /**
   * Keys are R.layout ids and values the local numbers above; the capacity of 15 matches the
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout means a new constant, an entry here, a switch case and an
    // InnerLayoutIdLookup entry, all kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_record, LAYOUT_FRAGMENTCHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_charge, LAYOUT_FRAGMENTCHECKCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_record, LAYOUT_FRAGMENTCHECKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_result, LAYOUT_FRAGMENTCHECKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tips, LAYOUT_FRAGMENTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charge, LAYOUT_ITEMCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charge_tone, LAYOUT_ITEMCHARGETONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_record, LAYOUT_ITEMCHECKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tips, LAYOUT_ITEMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_sound, LAYOUT_TOOLFRAGMENTLOCALSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, and the > 0 test treats that as a
    // layout not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with equals rather than cast, so a tag of any type that differs from
      // the expected string fails the check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch is over the local number, so case labels are the small constants above rather
      // than resource ids.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHARGERECORD: {
          if ("layout/fragment_charge_record_0".equals(tag)) {
            return new FragmentChargeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKCHARGE: {
          if ("layout/fragment_check_charge_0".equals(tag)) {
            return new FragmentCheckChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKRECORD: {
          if ("layout/fragment_check_record_0".equals(tag)) {
            return new FragmentCheckRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKRESULT: {
          if ("layout/fragment_check_result_0".equals(tag)) {
            return new FragmentCheckResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIPS: {
          if ("layout/fragment_tips_0".equals(tag)) {
            return new FragmentTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMAIN: {
          if ("layout/fragment_tool_main_0".equals(tag)) {
            return new FragmentToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARGE: {
          if ("layout/item_charge_0".equals(tag)) {
            return new ItemChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARGETONE: {
          if ("layout/item_charge_tone_0".equals(tag)) {
            return new ItemChargeToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_charge_tone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKRECORD: {
          if ("layout/item_check_record_0".equals(tag)) {
            return new ItemCheckRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPS: {
          if ("layout/item_tips_0".equals(tag)) {
            return new ItemTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALSOUND: {
          if ("layout/tool_fragment_local_sound_0".equals(tag)) {
            return new ToolFragmentLocalSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout id, since every known case either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Holding the map in a nested class means it is built on the first getLayoutId call, not when
    // this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and unboxing that null would throw
    // NullPointerException, hence the check.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds six fresh mapper instances, one per dependency module; the capacity of 6
    // matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.setting.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 8 give null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 8 and their names, with 0 standing for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDescription");
      sKeys.put(5, "fragment");
      sKeys.put(6, "resource");
      sKeys.put(7, "type");
      sKeys.put(8, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the checks in getDataBinder: each expected tag string maps to its R.layout id,
     * one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP, so both tables must list the same fifteen
     * layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/fragment_charge_record_0", R.layout.fragment_charge_record);
      sKeys.put("layout/fragment_check_charge_0", R.layout.fragment_check_charge);
      sKeys.put("layout/fragment_check_record_0", R.layout.fragment_check_record);
      sKeys.put("layout/fragment_check_result_0", R.layout.fragment_check_result);
      sKeys.put("layout/fragment_tips_0", R.layout.fragment_tips);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
      sKeys.put("layout/item_charge_0", R.layout.item_charge);
      sKeys.put("layout/item_charge_tone_0", R.layout.item_charge_tone);
      sKeys.put("layout/item_check_record_0", R.layout.item_check_record);
      sKeys.put("layout/item_tips_0", R.layout.item_tips);
      sKeys.put("layout/tool_fragment_local_sound_0", R.layout.tool_fragment_local_sound);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
    }
  }
}
