/*
 * Binds a brand-search screen's keyword into the hint of its input field. The keyword arrives
 * through setVariable or setKeyword, which record a dirty bit under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits. When a keyword change or a full
 * invalidation is pending, it builds the hint from a string resource. The constructor maps the
 * five views of the inflated layout, then invalidates everything so the first pass always sets the
 * hint.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class BrandSearchBinding extends FragmentInfraredcontrollerSelectBrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array. Slots 0 and 1, the root and the input
     * field, are not listed; the constructor clears their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar1, 2);
        sViewsWithIds.put(R.id.rv_brands, 3);
        sViewsWithIds.put(R.id.rv_letter, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new keyword and 0x2 a full invalidation. The starting value of all ones is
     * replaced by 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BrandSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BrandSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the binding marker tag on the input once it has been mapped to its field.
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object newValue) {
        boolean variableSet = true;
        // 94 is the variable id for keyword. Any other id returns false so the caller knows it was
        // not taken.
        if (94 == variableId) {
            setKeyword((java.lang.String) newValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKeyword(String Keyword) {
        this.keyword = Keyword;
        // The flag is set under the lock shared with executeBindings, so a keyword that arrives
        // mid-pass is kept for the next pass instead of being cleared.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step; the rest of the pass works on this
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Keyword = this.keyword;
        java.lang.String keywordInputFieldDoldKeywordsearchConditionerJavaLangStringKeyword = null;

        // Mask 0x3 covers both a keyword change and invalidateAll. For example, after only
        // setKeyword the flags are 0x1, 0x1 & 0x3 is nonzero, and the hint is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // The resource string is the format pattern and the keyword is its single argument.
            keywordInputFieldDoldKeywordsearchConditionerJavaLangStringKeyword = String.format(inputField.getResources().getString(R.string.search_conditioner), Keyword);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.inputField.setHint(keywordInputFieldDoldKeywordsearchConditionerJavaLangStringKeyword);
        }
    }
}
