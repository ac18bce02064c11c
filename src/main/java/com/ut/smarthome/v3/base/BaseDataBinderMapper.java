/*
 * Android data binding mapper that turns four of this module's layouts into their generated
 * binding classes. A layout resource id is first mapped through layoutIds to a small local
 * constant; getDataBinder then checks the root view's tag string and builds the matching
 * *BindingImpl, throwing if the tag does not fit. getLayoutId does the reverse lookup from tag
 * string to resource id. collectDependencies hands the data binding library the other mappers it
 * also consults, for layouts and BR ids this one does not cover.
 */
package com.ut.smarthome.v3.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ut.smarthome.v3.base.binding.ProgressLoadBindingImpl;
import com.ut.smarthome.v3.base.binding.SelectionBindingImpl;
import com.ut.smarthome.v3.base.binding.WheelBindingImpl;
import com.ut.smarthome.v3.base.binding.WheelPairBindingImpl;
import com.ut.smarthome.v3.common.LayoutBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_DIALOGPROGRESSLOAD = 1;

    private static final int LAYOUT_LAYOUTSELECTION = 2;

    private static final int LAYOUT_LAYOUTWHEELPICKERDOUBLE = 3;

    private static final int LAYOUT_LAYOUTWHEELPICKEROPTION = 4;

    /**
     * Maps a layout resource id to a local constant. SparseIntArray.get returns 0 for an id it
     * does not hold, so the local constants start at 1 and callers test for a value above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.dialog_progress_load, LAYOUT_DIALOGPROGRESSLOAD);
        layoutIds.put(R.layout.layout_selection, LAYOUT_LAYOUTSELECTION);
        layoutIds.put(R.layout.layout_wheel_picker_double, LAYOUT_LAYOUTWHEELPICKERDOUBLE);
        layoutIds.put(R.layout.layout_wheel_picker_option, LAYOUT_LAYOUTWHEELPICKEROPTION);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper and LayoutBinderMapper are returned so that the library
        // resolves their layouts and variable ids alongside this module's.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new LayoutBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout outside the four known ones skips the switch and gets null at the end, so this
        // mapper does not handle it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The inflated root of a data-bound layout must carry a tag that names the layout, so
            // a missing tag is treated as an error rather than as a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the "_0" tag of its layout. A view from a known layout whose
            // tag differs, for example "layout/layout_selection_1", throws
            // IllegalArgumentException instead of returning null.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGPROGRESSLOAD: {
                    if ("layout/dialog_progress_load_0".equals(tag)) {
                        return new ProgressLoadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_progress_load is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSELECTION: {
                    if ("layout/layout_selection_0".equals(tag)) {
                        return new SelectionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_selection is invalid. Received: " + tag);
                }
                // The binding class names do not follow the layout names:
                // layout_wheel_picker_double builds WheelPairBindingImpl and
                // layout_wheel_picker_option builds WheelBindingImpl.
                case  LAYOUT_LAYOUTWHEELPICKERDOUBLE: {
                    if ("layout/layout_wheel_picker_double_0".equals(tag)) {
                        return new WheelPairBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_wheel_picker_double is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWHEELPICKEROPTION: {
                    if ("layout/layout_wheel_picker_option_0".equals(tag)) {
                        return new WheelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_wheel_picker_option is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // For the view-array overload, a known layout only has the tag of its first view checked;
        // every path through this method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts of this module declare no variables: only BR._all (0) has a name.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or a tag missing from the map gives 0, meaning no layout from this module.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagLayoutMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class: the JVM builds the tag map only when getLayoutId first touches TagLayoutMap,
     * not when the mapper is loaded.
     */
    private static class TagLayoutMap {

        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

        static {
            tagToLayoutId.put("layout/dialog_progress_load_0", R.layout.dialog_progress_load);
            tagToLayoutId.put("layout/layout_selection_0", R.layout.layout_selection);
            tagToLayoutId.put("layout/layout_wheel_picker_double_0", R.layout.layout_wheel_picker_double);
            tagToLayoutId.put("layout/layout_wheel_picker_option_0", R.layout.layout_wheel_picker_option);
        }
    }
}
