/*
 * Fills a Wi-Fi connection tips screen from two String variables, title and subtitle, and uses bit
 * flags so that only the views whose input changed are rewritten. Setters and invalidateAll set
 * bits in mDirtyFlags under the object lock and then call requestRebind. executeBindings later
 * reads and clears those bits in one locked step, then writes the views. A non-null title makes
 * three views visible and becomes the text of step2Text, and the subtitle becomes the text of
 * step4Text. Two label texts read from string resources are written only on a full invalidate.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binds a title and a subtitle into the steps of the Wi-Fi tips screen.
 */
public class ManualConnectWifiBindingImpl extends ManualConnectWifiBinding {

    /**
     * Null because this layout includes no other layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views that are found by id rather than by
     * a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads and shared by every instance; id slots 6 to 14 follow
        // the tagged slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.tv_tips_title, 7);
        sViewsWithIds.put(R.id.tv_tips_1, 8);
        sViewsWithIds.put(R.id.tv_tips_11, 9);
        sViewsWithIds.put(R.id.tv_tips_2, 10);
        sViewsWithIds.put(R.id.tv_tips_2_content, 11);
        sViewsWithIds.put(R.id.tv_setting, 12);
        sViewsWithIds.put(R.id.tv_tips_3, 13);
        sViewsWithIds.put(R.id.tv_tips_31, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: subtitle changed, 0x2: title changed, 0x4: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ManualConnectWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: root 0, tagged views 1 to 5, and ids 6 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the superclass expects and passes the slots in the superclass
     * parameter order, so a changed slot number must agree with both the layout and that order; a
     * wrong view type fails with ClassCastException at inflate time.
     */
    private ManualConnectWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Only the root and the five bound text views carry binding tags; once they are mapped,
        // those tags are cleared so the views' tags are null again.
        this.mRootLayout.setTag(null);
        this.step1Text.setTag(null);
        this.step2Text.setTag(null);
        this.step4Text.setTag(null);
        this.wifiNameText.setTag(null);
        this.passwordText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first bind, so every view gets its values even if no setter is ever
        // called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing it in, since 0x4 alone matches all three masks
     * in executeBindings (0x6, 0x5 and 0x4), so every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen; any
        // nonzero value counts as pending, including the initial all-ones.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed here (the local field count passed up is 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 86 and 68 must be the same ones that setSubtitle and setTitle pass to
        // notifyPropertyChanged.
        if (86 == variableId) {
            setSubtitle((String) variable);
        } else if (68 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, marks bit 0x2 and asks for a rebind. For example, setTitle("Home") on its
     * own leaves the flags at 0x2, which passes the 0x6 check but not 0x5 or 0x4, so only the
     * title views are rewritten.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Marks bit 0x1, which only the 0x5 check in executeBindings accepts, so a subtitle change
     * touches step4Text alone.
     */
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs during the bind
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the lock is released, so a bind uses whichever value was
        // stored last, even if that value's bit is handled in the next pass.
        String subTitle = this.subtitle;
        String title = this.title;
        boolean stepText2TextIsEmpty = false;
        int step1TextJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // The mask 0x6 is a title change or a full invalidate; the subtitle, bit 0x1, is handled
        // apart.
        if ((dirtyFlags & 0x6L) != 0) {
            // read title != null
            if (title != null) {
                // Despite its name, this flag is true when the title is not null, and a non-null
                // title shows three views; an empty string still counts as present.
                stepText2TextIsEmpty = true;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(stepText2TextIsEmpty) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read title != null ? View.VISIBLE : View.GONE
            step1TextJavaLangObjectNullViewVISIBLEViewGONE = stepText2TextIsEmpty ? View.VISIBLE : View.GONE;
        }
        // With a null title all three views become GONE and step2Text's text is set to null; with
        // any non-null title, even an empty one, they become VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.step1Text.setVisibility(step1TextJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.step2Text, title);
            this.step2Text.setVisibility(step1TextJavaLangObjectNullViewVISIBLEViewGONE);
            this.wifiNameText.setVisibility(step1TextJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // 0x5 means a subtitle change (0x1) or a full invalidate (0x4); a null subtitle clears
        // step4Text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.step4Text, subTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The label wifiNameText shows the password string and passwordText shows the name
            // string; their text is fixed, so it is set only on a full invalidate.
            TextViewBindingAdapter.setText(this.wifiNameText, wifiNameText.getResources().getString(R.string.password) + ":");
            TextViewBindingAdapter.setText(this.passwordText, passwordText.getResources().getString(R.string.string_name) + ":");
        }
    }

}
