/*
 * Maps data-binding layout ids and root-view tags to the binding classes of this module's nine
 * layouts. getLayoutId turns a root tag such as "layout/dialog_bottom_0" into an R.layout id.
 * getDataBinder converts that id through layoutIds into a local index from 1 to 9, then builds the
 * matching binding only after checking the view's tag. collectDependencies adds the base-adapters
 * mapper, and convertBrIdToString turns BindingIds values back into variable names. All lookup
 * tables are static and filled once when their class loads.
 */
package com.ut.smarthome.v3.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.bindings.LayoutCustomIosDialogBindingImpl;
import com.ut.smarthome.v3.common.bindings.DialogBottomBinding;
import com.ut.smarthome.v3.common.bindings.FrameBinding;
import com.ut.smarthome.v3.common.bindings.ItemBottomSheetOptionBinding;
import com.ut.smarthome.v3.common.bindings.ItemDateCalenderBinding;
import com.ut.smarthome.v3.common.bindings.LayoutBottomWindowBinding;
import com.ut.smarthome.v3.common.bindings.SpinnerBodyBindingImpl;
import com.ut.smarthome.v3.common.bindings.SpinnerBodyItemBindingImpl;
import com.ut.smarthome.v3.common.bindings.SpinnerTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Nested so that the tag-to-layout table is built only when getLayoutId first touches it.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> idToLayout;
    static {
      idToLayout = new HashMap<String, Integer>(9);
      idToLayout.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
      idToLayout.put("layout/item_bottom_sheet_option_0", R.layout.item_bottom_sheet_option);
      idToLayout.put("layout/item_date_calender_0", R.layout.item_date_calender);
      idToLayout.put("layout/layout_bottom_window_0", R.layout.layout_bottom_window);
      idToLayout.put("layout/layout_custom_ios_dialog_0", R.layout.layout_custom_ios_dialog);
      idToLayout.put("layout/layout_loading_0", R.layout.layout_loading);
      idToLayout.put("layout/spinner_body_0", R.layout.spinner_body);
      idToLayout.put("layout/spinner_body_item_0", R.layout.spinner_body_item);
      idToLayout.put("layout/spinner_title_0", R.layout.spinner_title);
    }
  }

  /**
   * Maps each R.layout id to a local index; the switch in getDataBinder depends on these exact
   * numbers, so the two must change together.
   */
  private static final SparseIntArray layoutIds;
  static {
    layoutIds = new SparseIntArray(9);
    layoutIds.put(R.layout.dialog_bottom, 1);
    layoutIds.put(R.layout.item_bottom_sheet_option, 2);
    layoutIds.put(R.layout.item_date_calender, 3);
    layoutIds.put(R.layout.layout_bottom_window, 4);
    layoutIds.put(R.layout.layout_custom_ios_dialog, 5);
    layoutIds.put(R.layout.layout_loading, 6);
    layoutIds.put(R.layout.spinner_body, 7);
    layoutIds.put(R.layout.spinner_body_item, 8);
    layoutIds.put(R.layout.spinner_title, 9);
  }

  /**
   * Returns a single dependency, the library's base-adapters mapper, so the framework can also
   * consult it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id from outside this table skips
    // the block and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A matching layout whose root carries no tag is treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" tag is accepted; for example, a dialog_bottom root tagged
          // "layout/dialog_bottom_1" reaches the IllegalArgumentException below.
          if ("layout/dialog_bottom_0".equals(tag)) {
            return new DialogBottomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_bottom_sheet_option_0".equals(tag)) {
            return new ItemBottomSheetOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_option is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_date_calender_0".equals(tag)) {
            return new ItemDateCalenderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date_calender is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/layout_bottom_window_0".equals(tag)) {
            return new LayoutBottomWindowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_window is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_custom_ios_dialog_0".equals(tag)) {
            return new LayoutCustomIosDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_ios_dialog is invalid. Received: " + tag);
        }
        // The layout_loading tag yields a FrameBinding.
        case  6: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/spinner_body_0".equals(tag)) {
            return new SpinnerBodyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spinner_body is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/spinner_body_item_0".equals(tag)) {
            return new SpinnerBodyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spinner_body_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/spinner_title_0".equals(tag)) {
            return new SpinnerTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spinner_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles layouts inflated into several root views. It returns null on every path, but when
   * layoutId is known it still throws if the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * SparseArray.get gives null for an id that InnerBrLookup does not list.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverse table from BindingIds values to their names, filled once when the class loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);
    static {
      sKeys.put(BindingIds._all, "_all");
      sKeys.put(BindingIds.callback, "callback");
      sKeys.put(BindingIds.item, "item");
      sKeys.put(BindingIds.text, "text");
      sKeys.put(BindingIds.value, "value");
      sKeys.put(BindingIds.viewModel, "viewModel");
    }
  }

  /**
   * A null tag returns 0 before the map is touched. An unknown tag also gives 0, while
   * "layout/spinner_title_0" gives R.layout.spinner_title.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idToLayout.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
