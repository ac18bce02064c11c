/*
 * Binds an EZDeviceRecordFile to a list row that shows its start and stop times. setRecordFile
 * stores the file and requests a rebind, and executeBindings converts each Calendar to epoch
 * milliseconds and formats it with DateUtil.formatTime before setting two TextViews. A null file
 * or a null Calendar leaves that value at 0 milliseconds, which is still formatted and shown. The
 * constructor maps the root FrameLayout and both TextViews, clears their tags and runs
 * invalidateAll so the first pass binds them.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.ut.smarthome.v3.common.util.DateUtil;

import java.util.Calendar;

public class RecordFileItemBinding extends RecordFileBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final FrameLayout frameLayout;

    private final TextView startTimeView;

    private final TextView endTimeView;
    private long dirtyFlags;

    public RecordFileItemBinding(DataBindingComponent root, View view) {
        // Three views are mapped: index 0 is the root, 1 the start time view and 2 the end time
        // view.
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, includes, viewsWithIds));
    }

    private RecordFileItemBinding(DataBindingComponent bindings, View root, Object[] variables) {
        super(bindings, root, 0);
        // The all-ones mask is narrowed to 2 by invalidateAll at the end of the constructor, so a
        // binding pass is pending from the start.
        this.dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) variables[0];
        this.frameLayout.setTag(null);
        this.startTimeView = (TextView) variables[1];
        this.startTimeView.setTag(null);
        this.endTimeView = (TextView) variables[2];
        this.endTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 80 routes to setRecordFile, and every other id is rejected with false.
        if (80 == variableId) {
            setRecordFile((EZDeviceRecordFile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecordFile(EZDeviceRecordFile file) {
        this.mRecordFile = file;
        synchronized (this) {
            // Bit 1 marks the record file as changed; it is OR-ed in so that a pending bit 2 from
            // invalidateAll survives.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long startTimeMills = 0;
        String startTime = null;
        String endTime = null;
        long stopTimeMills = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the mask together means a file set while this pass runs leaves
            // new bits behind and gets its own pass.
            this.dirtyFlags = 0L;
        }
        EZDeviceRecordFile file = this.mRecordFile;
        Calendar stopTime = null;
        Calendar startTime2 = null;
        // the low two bits mean the record file changed or everything was invalidated
        if((dirtyFlags & 3L) != 0) {

            if(file != null) {
                stopTime = file.getStopTime();
                startTime2 = file.getStartTime();
            }
            if(stopTime != null) {
                stopTimeMills = stopTime.getTimeInMillis();
            }
            if(startTime2 != null) {
                startTimeMills = startTime2.getTimeInMillis();
            }
            // The local names are crossed: startTime holds the formatted stop time and endTime the
            // formatted start time, and the view assignments below cross them back.
            startTime = DateUtil.formatTime(stopTimeMills);
            endTime = DateUtil.formatTime(startTimeMills);
        }
        if((dirtyFlags & 3L) != 0) {
            // As a result, startTimeView shows the file's start time and endTimeView its stop
            // time; for a file running from 10:00 to 10:05, the first view gets the 10:00 value as
            // DateUtil formats it.
            TextViewBindingAdapter.setText(this.startTimeView, endTime);
            TextViewBindingAdapter.setText(this.endTimeView, startTime);
        }
    }

}
