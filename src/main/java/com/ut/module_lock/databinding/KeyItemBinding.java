/*
 * Abstract data-binding base for a key list row: it holds four child views and the bound Key,
 * which a subclass stores through its setter and pushes to those views.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.Key;

public abstract class KeyItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView ruleTypeText;

    /**
     * The bound Key stays null until a setter assigns it, and a null Key renders the row with
     * default values.
     */
    protected Key mKey;

    protected KeyItemBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                             @NonNull ImageView adminImage, @NonNull TextView lockName, @NonNull TextView keyState, @NonNull TextView keyType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = adminImage;
        this.nameText = lockName;
        this.statusText = keyState;
        this.ruleTypeText = keyType;
    }
}
