/*
 * Declares the views and bound variables of the cloud lock detail binding. A subclass finds each
 * view in the inflated layout and passes it to the constructor, which stores it in a public final
 * field. The subclass also implements setKey and setCloudListener. These write the protected key
 * and cloudListener fields, which its binding pass reads when it updates these views.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity.LockDetailCloudActivity;
import com.ut.module_lock.view.BluetoothStatusView;

public abstract class AbstractCloudLockDetailBinding extends ViewDataBinding {
    public final ImageButton editButton;
    public final TextView approvedText;
    public final ConstraintLayout contentLayout;
    public final CheckBox favoriteCheck;
    public final ImageView closeButton;
    public final BluetoothStatusView bluetoothStatus;
    public final ImageView iconView;
    public final RelativeLayout menuLayout;
    public final RelativeLayout statusLayout;
    public final TextView titleText;
    public final TextView electricityText;
    public final TextView dateText;
    public final TextView regionText;
    public final TextView nameText;

    /**
     * Lock whose data is shown. It is written by the subclass's setKey and read in its binding
     * pass, which binds default values when the lock is null.
     */
    protected LockKey key;

    /**
     * Target for the detail screen's clicks. While it is null, the subclass attaches no click
     * listeners to the views.
     */
    protected LockDetailCloudActivity.ClickHandler cloudListener;

    /**
     * Parameters come in a different order from the field declarations, so callers must match this
     * signature by position. For example, the view passed as ivLockDetailLock ends up in lockIcon,
     * and titleImage ends up in iconView.
     */
    protected AbstractCloudLockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbFavorite, ImageButton ibEdit, ImageView ivClose
            , ImageView ivLockDetailLock
            , BluetoothStatusView statusView, ImageView titleImage, RelativeLayout rwMenu,
                                             ConstraintLayout contentLayout, RelativeLayout statusLayout
            , TextView tvApprovedText, TextView tvElectricity, TextView tvPeriod
            , TextView tvRegion, TextView tvUserName, TextView tvUnLock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteCheck = cbFavorite;
        this.editButton = ibEdit;
        this.closeButton = ivClose;
        this.lockIcon = ivLockDetailLock;
        this.bluetoothStatus = statusView;
        this.iconView = titleImage;
        this.menuLayout = rwMenu;
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
        this.approvedText = tvApprovedText;
        this.titleText = tvApprovedText;
        this.electricityText = tvElectricity;
        this.dateText = tvPeriod;
        this.regionText = tvRegion;
        this.nameText = tvUserName;
        this.actionText = tvUnLock;
    }
    public final ImageView lockIcon;

    /**
     * The subclass implementation stores the lock, raises its dirty bit and schedules a rebind; it
     * does not change any view directly.
     */
    public abstract void setKey(LockKey key);

    public abstract void setCloudListener(LockDetailCloudActivity.ClickHandler cloudListener);

    public final TextView actionText;


}
