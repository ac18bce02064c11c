/*
 * Binds a TempKey to a card row. The key name goes to labelText, a status string chosen by key
 * type goes to statusText, and the card's visibility follows isValid(). setTempKey, or setVariable
 * with id 90, stores the key and raises bit 0x1, and invalidateAll raises 0x2. executeBindings
 * snapshots and clears the flags under the lock, works out the three values only when one of those
 * bits is set, and applies them together. The switch view sw is mapped by id into slot 4 and
 * passed to the superclass without being bound.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.TempKey;

public class TempKeyItemBinding extends TempKeyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.sw, 4);

    }


    /**
     * Bits 0x1 (key changed) and 0x2 (full refresh) each cause a pass. The value -1 sets both for
     * the first one.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout frameLayout;

    private final CardView cardView;

    private final TextView statusText;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only id 90 is taken; any other id returns false.
        if (90 == variableId) {

            setTempKey((TempKey) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setTempKey(TempKey TempKey) {

        this.tempKey = TempKey;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(90);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Snapshot and clear under the lock, so a setTempKey racing this pass raises 0x1 again
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        TempKey tempKeyModel = this.tempKey;

        // These defaults apply when the key is null: type 0, name null, not valid. The card is
        // then visible, the label is cleared and the type-3 test fails.
        boolean eqKeyModelGetKeyTypeKEYTYPETEMPJavaLangObjectNullJavaLangObjectTempKeyText0Int1StatusText0 = false;

        java.lang.String tempKeyModelGetKeyName = null;

        long keyModelGetKeyType = 0L;

        boolean keyModelIsValid = false;

        java.lang.String tempKeyModelIsValidTempKeyText1StatusText2 = null;

        int visibilityCvVisibilityModelIsValidCvVisibilityVisibleInt0otherBoolean10 = 0;


        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            if (tempKeyModel != null) {

                long tempKeyModelGetKeyType = tempKeyModel.getKeyType();
                keyModelGetKeyType = tempKeyModelGetKeyType;
                java.lang.String keyModelGetKeyName = tempKeyModel.getKeyName();
                tempKeyModelGetKeyName = keyModelGetKeyName;
                boolean tempKeyModelIsValid = tempKeyModel.isValid();
                keyModelIsValid = tempKeyModelIsValid;
            }
            if (uiDataBinding != 0) {

                if (keyModelIsValid) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Compares the raw long type with 3. For example, type 3 gives true and type 1 gives
            // false.
            eqKeyModelGetKeyTypeKEYTYPETEMPJavaLangObjectNullJavaLangObjectTempKeyText0Int1StatusText0 = keyModelGetKeyType == 3L;
            // A valid key hides the card with 8 (View.GONE) and an invalid one shows it with 0
            // (View.VISIBLE), so the card appears only for keys that are not valid.
            if (keyModelIsValid) {
                visibilityCvVisibilityModelIsValidCvVisibilityVisibleInt0otherBoolean10 = 8;
            } else {
                visibilityCvVisibilityModelIsValidCvVisibilityVisibleInt0otherBoolean10 = 0;
            }

            if ((dirtyFlags & 0x3L) != 0) {

                if (eqKeyModelGetKeyTypeKEYTYPETEMPJavaLangObjectNullJavaLangObjectTempKeyText0Int1StatusText0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // key type 3 is shown as invalidated, any other type as expired
            if (eqKeyModelGetKeyTypeKEYTYPETEMPJavaLangObjectNullJavaLangObjectTempKeyText0Int1StatusText0) {
                tempKeyModelIsValidTempKeyText1StatusText2 = "\u5df2\u5931\u6548";
            } else {
                tempKeyModelIsValidTempKeyText1StatusText2 = "\u5df2\u8fc7\u671f";
            }
        }

        // All three values come from the same tempKeyModel snapshot, so visibility, status and
        // name always describe one key.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setVisibility(visibilityCvVisibilityModelIsValidCvVisibilityVisibleInt0otherBoolean10);
            TextViewBindingAdapter.setText(this.statusText, tempKeyModelIsValidTempKeyText1StatusText2);
            TextViewBindingAdapter.setText(this.labelText, tempKeyModelGetKeyName);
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

    private TempKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 4 is the switch from sViewsWithIds and slot 1 is labelText. Slots 2 and 3 are kept
        // in this class as cardView and statusText.
        super(bindingComponent, root, 0

                , (SwitchCompat) bindings[4]

                , (TextView) bindings[1]

        );

        this.frameLayout = (FrameLayout) bindings[0];

        this.frameLayout.setTag(null);

        this.cardView = (CardView) bindings[2];

        this.cardView.setTag(null);

        this.statusText = (TextView) bindings[3];

        this.statusText.setTag(null);

        this.labelText.setTag(null);

        setRootTag(root);

        // Queues the first pass, so a row with no key still shows the defaults: a visible card,
        // the status for a type other than 3, and an empty label.
        invalidateAll();

    }

    public TempKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
}
