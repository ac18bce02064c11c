/*
 * Derives date labels and styles from one nullable Long timestamp using DateUtil and writes them
 * to a six-view layout through Android data binding. setTimestamp, or setVariable with id 91,
 * stores the value in the inherited mLongValue, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and computes isToday, isRecent and
 * three strings from the unboxed value. From the two booleans it then picks the icon drawable, the
 * title color and the subtitle visibility, and applies everything in one batch. The constructor's
 * invalidateAll makes the first pass run with bit 0x2.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.common.util.DateUtil;

/**
 * Binds a Long timestamp to date labels, an icon and a title color, varying with isToday and
 * isRecent.
 */
public class SectionMessageBindingImpl extends SectionMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no views found by id alone, so all six slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewIndexes = null;

    /**
     * All bits are set at construction; invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Views in slots 2 and 3 are held only here, not in the base class, because only this layout
     * binds them.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public SectionMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        // The count of 6 slots covers the root at 0, the icon at 1, the title and subtitle views
        // at 2 and 3, and the two inherited texts at 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, sIncludes, sViewIndexes));
    }
    private SectionMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the icon, then titleText, then subtitleText, so slot 4
        // becomes titleText and slot 5 becomes subtitleText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observables are registered; the base constructor got 0 local
        // fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 91 is the id for the timestamp variable; a non-Long value throws ClassCastException on
        // the cast.
        if (91 == variableId) {
            setTimestamp((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimestamp(@Nullable Long Timestamp) {
            // The value is stored outside the lock; only the dirty bit is synchronized.
            this.mLongValue = Timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the unboxed timestamp. It stays 0 when neither 0x1 nor 0x2 is set, but in that
        // case no view is written.
        long DateUtilLong = 0;
        java.lang.String DateUtilFormatRelativeDayOrDay = null;
        // Holds View.GONE or View.VISIBLE, the value applied to subtitleView.
        int TimestampSubtitleText = 0;
        java.lang.String DateUtilFormatSlashDate = null;
        int titleViewTextColor = 0;
        java.lang.String DateUtilGetWeekdayName = null;
        java.lang.Long Timestamp = this.mLongValue;
        boolean isTodayDateUtilLong = false;
        boolean isRecentDateUtilLong = false;
        // Chosen by the isToday result; it stays null unless the 0x3 block runs.
        android.graphics.drawable.Drawable timestampViewContextDrawable = null;

        // safeUnbox turns a null Timestamp into 0, so every DateUtil call gets 0 instead of
        // failing.
        if ((dirtyFlags & 0x3L) != 0) {


            // read safeUnbox(Timestamp)
            DateUtilLong = ViewDataBinding.safeUnbox(Timestamp);
                // read DateUtil.isToday(safeUnbox(Timestamp))
                isTodayDateUtilLong = DateUtil.isToday(DateUtilLong);
                // read DateUtil.formatSlashDate(safeUnbox(Timestamp))
                DateUtilFormatSlashDate = DateUtil.formatSlashDate(DateUtilLong);
                // read DateUtil.formatRelativeDayOrDay(safeUnbox(Timestamp))
                DateUtilFormatRelativeDayOrDay = DateUtil.formatRelativeDayOrDay(DateUtilLong);
                // read DateUtil.isRecent(safeUnbox(Timestamp))
                isRecentDateUtilLong = DateUtil.isRecent(DateUtilLong);
                // read DateUtil.getWeekdayName(safeUnbox(Timestamp))
                DateUtilGetWeekdayName = DateUtil.getWeekdayName(DateUtilLong);
            // These branch bits record which way isToday and isRecent went; nothing later in this
            // method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(isTodayDateUtilLong) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isRecentDateUtilLong) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read AppCompatResources.getDrawable(iconView context, isToday ? me_message_circle : me_message_circlegray)
                timestampViewContextDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), isTodayDateUtilLong ? com.ut.smarthome.v3.R.drawable.me_message_circle : com.ut.smarthome.v3.R.drawable.me_message_circlegray);


            // read DateUtil.isToday(safeUnbox(Timestamp)) ? @color/white : @color/color_text_black
            titleViewTextColor = ViewDataBinding.getColorFromResource(this.titleView, isTodayDateUtilLong ? com.ut.smarthome.v3.R.color.white : com.ut.smarthome.v3.R.color.color_text_black);
            // read DateUtil.isRecent(safeUnbox(Timestamp)) ? View.GONE : View.VISIBLE
            TimestampSubtitleText = isRecentDateUtilLong ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.iconView, timestampViewContextDrawable);
            TextViewBindingAdapter.setText(this.titleView, DateUtilFormatRelativeDayOrDay);
            // For example, a timestamp for which DateUtil.isToday returns true gives the
            // me_message_circle icon and white title text; any other gives the gray circle and
            // color_text_black.
            this.titleView.setTextColor(titleViewTextColor);
            // A recent timestamp hides subtitleView; otherwise it is shown.
            this.subtitleView.setVisibility(TimestampSubtitleText);
            // titleText shows the slash date and subtitleText the weekday name, both computed from
            // the same unboxed value.
            TextViewBindingAdapter.setText(this.titleText, DateUtilFormatSlashDate);
            TextViewBindingAdapter.setText(this.subtitleText, DateUtilGetWeekdayName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs; 0x2 alone passes the 0x3 mask, so a pending
            // timestamp change is still applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
