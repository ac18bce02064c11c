/*
 * Binds one LightSensorHRData reading to a list row. The hour becomes an "H:00" string, and the
 * data value, cut to an int, is formatted into the string_light_sensor_unit resource.
 * setLightSensorData, or setVariable with id 40, stores the reading and raises bit 0x1, and
 * invalidateAll raises 0x2. executeBindings snapshots and clears the bits under the lock, builds
 * both strings only when one of those bits is set, and writes them to valueText and unitText. The
 * line1 and point views are mapped by id into slots 3 and 4 and are only passed to the superclass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.LightSensorHRData;

public class LightSensorDataBinding extends ItemLightSensorHrdataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.line1, 3);

        sViewsWithIds.put(R.id.point, 4);

    }


    /**
     * Bit 0x1 tracks the reading and 0x2 a full refresh. The value -1 sets both, so the first pass
     * always runs.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only id 40 is taken; any other id returns false.
        if (40 == variableId) {

            setLightSensorData((LightSensorHRData) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setLightSensorData(LightSensorHRData LightSensorData) {

        this.lightSensorData = LightSensorData;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(40);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        // These defaults apply when the reading is null: value 0 and hour 0. They still produce
        // "0:00" and the unit string formatted with 0.
        float dataValue = 0.0f;

        LightSensorHRData lightSensorHRDataModel = this.lightSensorData;

        java.lang.String formatLightSensorHRDataModelGetCreateHourString = null;

        int lightValue = 0;

        int lightSensorHRDataModelGetCreateHour = 0;

        java.lang.String formatLightSensorDataBindingGetLightSensorHRDataModelDataValueString0Int1String0 = null;


        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            if (lightSensorHRDataModel != null) {

                float lightSensorHRDataModelGetDataValue = lightSensorHRDataModel.getDataValue();
                dataValue = lightSensorHRDataModelGetDataValue;
                int lightSensorHRDataModelGetCreateHour0 = lightSensorHRDataModel.getCreateHour();
                lightSensorHRDataModelGetCreateHour = lightSensorHRDataModelGetCreateHour0;
            }
            // The cast truncates toward zero, so 123.9 becomes 123 and -0.5 becomes 0 before
            // formatting.
            lightValue = (int) dataValue;
            // The hour is boxed and printed with %s, so 7 gives "7:00" and 15 gives "15:00", with
            // no zero padding.
            formatLightSensorHRDataModelGetCreateHourString = String.format("%s:00", lightSensorHRDataModelGetCreateHour);
            // The unit resource is the format pattern and must accept one integer argument, or
            // String.format throws at bind time.
            java.lang.String unitTextGetResourcesGetStringR_stringStringLightSensorUnit1 = unitText.getResources().getString(R.string.string_light_sensor_unit);
            formatLightSensorDataBindingGetLightSensorHRDataModelDataValueString0Int1String0 = String.format(unitTextGetResourcesGetStringR_stringStringLightSensorUnit1, lightValue);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // valueText receives the hour string and unitText receives the formatted value, in
            // that pairing.
            TextViewBindingAdapter.setText(this.valueText, formatLightSensorHRDataModelGetCreateHourString);
            TextViewBindingAdapter.setText(this.unitText, formatLightSensorDataBindingGetLightSensorHRDataModelDataValueString0Int1String0);
        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x2L;

        }

        requestRebind();

    }

    private LightSensorDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 1 and 2 are the two text views handed to the superclass, and slots 3 and 4 come
        // from sViewsWithIds.
        super(bindingComponent, root, 0

                , (View) bindings[3]

                , (View) bindings[4]

                , (TextView) bindings[1]

                , (TextView) bindings[2]

        );

        this.root = (ConstraintLayout) bindings[0];

        this.root.setTag(null);

        this.valueText.setTag(null);

        this.unitText.setTag(null);

        setRootTag(root);

        // Queues the first pass so the row is filled with the defaults or the current reading.
        invalidateAll();

    }

    public LightSensorDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
}
