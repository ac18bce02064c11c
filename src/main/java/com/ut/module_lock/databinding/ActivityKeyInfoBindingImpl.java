/*
 * Fills the key info views from one Key. setKey and invalidateAll set a dirty bit and request a
 * rebind. executeBindings then takes and clears the bits under the lock and reads every Key getter
 * once. From the rule type, the receive time and the available count it derives visibility and
 * clickability, then writes all views in one batch. Views without data are only located through
 * the id table, and the bound ones have their tags cleared.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.database.entity.Key;
import com.ut.module_lock.BR;
import com.ut.module_lock.R;

/**
 * Binds one key row. Bit 1 marks the key as changed and bit 2 is a full invalidate. Higher bits
 * only record which branch was taken.
 */
public class ActivityKeyInfoBindingImpl extends ActivityKeyInfoBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids to binding slots 13 to 17. mapBindings puts each view it finds at that slot
     * in the returned array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;
    /**
     * ll is slot 0. The other private views, in slots 5 to 9, get data in executeBindings but have
     * no public field.
     */
    private final ImageView arrowImage;
    private final FrameLayout fl;
    private final LinearLayout ll;
    private final TextView numText;
    private final View right;
    private final FrameLayout selection;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.info_part1, 13);
        VIEWS_WITH_IDS.put(R.id.key_name_selection, 14);
        VIEWS_WITH_IDS.put(R.id.info_part2, 15);
        VIEWS_WITH_IDS.put(R.id.operation_record, 16);
        VIEWS_WITH_IDS.put(R.id.btn_delete_key, 17);
    }

    public ActivityKeyInfoBindingImpl(DataBindingComponent component, View view) {
        // 18 slots: 0 to 12 are bound views and 13 to 17 are reached by id only.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityKeyInfoBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slot numbers must match the base constructor's parameter order. For example, slot 3 is
        // keyFrame, slot 10 is the key name text and slot 1 is the receive time text.
        super(component, view, 0, (Button) objArr[17], (LinearLayout) objArr[13], (LinearLayout) objArr[15], (FrameLayout) objArr[14], (FrameLayout) objArr[3], (LinearLayout) objArr[16], (TextView) objArr[10], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4], (TextView) objArr[11], (TextView) objArr[12]);
        // -1 marks everything dirty until invalidateAll below narrows it to bit 2.
        this.mDirtyFlags = -1L;
        this.deleteKeyButton.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.ll = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[5];
        this.arrowImage = imageView;
        imageView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[6];
        this.selection = frameLayout;
        frameLayout.setTag(null);
        TextView textView = (TextView) objArr[7];
        this.numText = textView;
        textView.setTag(null);
        View view2 = (View) objArr[8];
        this.right = view2;
        view2.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) objArr[9];
        this.fl = frameLayout2;
        frameLayout2.setTag(null);
        this.keyNameText.setTag(null);
        this.userNameText.setTag(null);
        this.receiveTimeText.setTag(null);
        this.authorizedTypeText.setTag(null);
        this.ruleTypeText.setTag(null);
        this.sendTimeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only BR.key is accepted; any other id returns false and changes nothing. A value that is
        // not a Key throws ClassCastException in the cast below.
        if (BR.key != i) {
            return false;
        }
        setKey((Key) obj);
        return true;
    }

    public void setKey(Key key) {
        this.key = key;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to take and clear the flags.
            // A key set while a pass is running therefore keeps its bit for the next pass instead
            // of being lost.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.key);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str8;
        int i;
        boolean z;
        boolean z2;
        int i2;
        boolean unlimited;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Key key = this.key;
        // Mask 3 means the key changed or everything was invalidated; otherwise no view is
        // touched.
        long j2 = j & 3;
        if (j2 != 0) {
            int ruleType;
            // With a null key the rule type is 0 and the receive time is null. So the selection
            // frame and the right-hand views are gone, the arrow is invisible and the button is
            // not clickable.
            if (key != null) {
                str2 = key.userNameOrMobile();
                str3 = key.getKeyName();
                str4 = key.getAuthorizedTypeString();
                str5 = key.getReceiveTime();
                ruleType = key.getRuleType();
                str6 = key.getAvailNum();
                str8 = key.getSendTime();
                str = key.getRuleTypeString();
            } else {
                ruleType = 0;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                str5 = null;
                str6 = null;
                str8 = null;
            }
            // A null or empty receive time hides the right-hand views and the frame below (8 is
            // View.GONE).
            int length = str5 != null ? str5.length() : 0;
            // Rule type 2 shows the selection frame; rule type 2 or 4 makes the delete button
            // clickable and shows the arrow.
            z = ruleType == 2;
            z2 = ruleType == 4;
            // The available count string is parsed as an integer here, and a null key also goes
            // through this step.
            Integer availNum;
            try {
                // Example: "5" gives 5 and "-1" gives -1. "abc" or null throws
                // NumberFormatException, which is caught and gives null.
                availNum = Integer.valueOf(str6);
            } catch (NumberFormatException e) {
                availNum = null;
            }
            if (j2 != 0) {
                j |= z ? 8L | 128L : 4L | 64L;
            }
            if ((j & 3) != 0) {
                j |= z2 ? 8192L : 4096L;
            }
            boolean empty = length == 0;
            // The selection frame is visible only for rule type 2.
            i = z ? 0 : 8;
            // safeUnbox turns a null Integer into 0, so an unparsable count counts as 0, not as no
            // limit.
            int unboxed = ViewDataBinding.safeUnbox(availNum);
            if ((j & 3) != 0) {
                j |= empty ? 512L : 256L;
            }
            // Example: an empty or null receive time gives length 0, so i2 is 8 and both right and
            // fl are gone. Any non-empty time gives 0, which means visible.
            i2 = empty ? 8 : 0;
            // an available count of -1 shows the "no limit" text
            unlimited = unboxed == -1;
            if ((j & 3) != 0) {
                j |= unlimited ? 32L : 16L;
            }
        } else {
            str = null;
            str2 = null;
            str3 = null;
            unlimited = false;
            z2 = false;
            z = false;
            str4 = null;
            str6 = null;
            str5 = null;
            str8 = null;
            i2 = 0;
            i = 0;
        }
        long j3 = j & 3;
        boolean clickable;
        int i3;
        if (j3 != 0) {
            // Example: rule type 4 gives z false and z2 true, so the button is clickable. Rule
            // type 1 gives neither, so it is not.
            clickable = z ? true : z2;
            if (z2) {
                // From here z means rule type 2 or 4. The selection frame visibility i was already
                // computed above from the type-2-only value, so moving that line below this one
                // would change it.
                z = true;
            }
            if (j3 != 0) {
                j |= z ? 2048L : 1024L;
            }
            // The arrow is shown for rule types 2 and 4 and otherwise made invisible (4); it still
            // keeps its space in the layout.
            i3 = z ? 0 : 4;
        } else {
            clickable = false;
            i3 = 0;
        }
        // Bit 16 is set only when the count is not -1, so the raw string is formatted only when it
        // will be shown.
        String valueOf = (j & 16) != 0 ? String.valueOf(str6) : null;
        // Example: a count of "-1" shows the lock_no_limited string resource. A count of "3" shows
        // 3, taken from the raw string rather than the parsed number.
        String string = (j & 3) != 0 ? unlimited ? this.numText.getResources().getString(R.string.lock_no_limited) : valueOf : null;
        // Every view is written in one batch, and only when bit 1 or 2 was set. The same
        // visibility i2 drives both right and fl.
        if ((j & 3) != 0) {
            this.deleteKeyButton.setClickable(clickable);
            this.arrowImage.setVisibility(i3);
            this.selection.setVisibility(i);
            TextViewBindingAdapter.setText(this.numText, string);
            this.right.setVisibility(i2);
            this.fl.setVisibility(i2);
            TextViewBindingAdapter.setText(this.receiveTimeText, str5);
            TextViewBindingAdapter.setText(this.authorizedTypeText, str4);
            TextViewBindingAdapter.setText(this.keyNameText, str3);
            TextViewBindingAdapter.setText(this.ruleTypeText, str);
            TextViewBindingAdapter.setText(this.userNameText, str2);
            TextViewBindingAdapter.setText(this.sendTimeText, str8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces every key-driven view to be rebound.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
