/*
 * Declares the lock list item's views and the LockKey it shows. A generated subclass fills these
 * fields, stores the key in the protected field and turns the key's values into view state.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;

/**
 * Base binding for a lock list item. It holds the key and the row views.
 */
public abstract class ItemDeviceLockListBinding extends ViewDataBinding {

    public final TextView detailText;
    public final TextView extraText;

    /**
     * Set by the subclass's setLockKey and read in its executeBindings. It may be null, in which
     * case the subclass renders default values.
     */
    protected LockKey key;

    public final ConstraintLayout rootLayout;
    public final TextView timeText;
    public final TextView tipText;
    public final TextView nameText;
    /**
     * In the subclass, lockImage gets its background from the user type, and statusImage gets its
     * icon from the key type and validity.
     */
    public final ImageView lockImage;
    public final ImageView statusImage;
    /**
     * tvRegion is stored as timeText and tvTime as tipText. tvLockSystemId is stored as detailText
     * and tvSwitchStatus as extraText.
     */
    protected ItemDeviceLockListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                      ImageView ivLockType, ImageView ivStatus, TextView tvLockName, TextView tvLockSystemId, TextView tvRegion,
                                      TextView tvSwitchStatus, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.lockImage = ivLockType;
        this.statusImage = ivStatus;
        this.nameText = tvLockName;
        this.detailText = tvLockSystemId;
        this.timeText = tvRegion;
        this.extraText = tvSwitchStatus;
        this.tipText = tvTime;
    }

}
