/*
 * Declares the view fields and bound variables of the lock screen layout, which the generated
 * subclass fills and reads. The subclass constructor passes in each view from the inflated
 * layout's bindings array. Callers set lockKey and the four switches through the abstract setters,
 * whose implementations store them in these protected fields for use during binding. The view
 * fields are final and assigned once in the constructor, so a view reference never changes for the
 * life of the binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.database.entity.LockKey;

/**
 * View holder for a lock key detail screen with rows for password, fingerprint, remote, auto-lock,
 * history, info, sharing and delete.
 */
public abstract class DeviceLockBinding extends ViewDataBinding {

    public final ImageView lockIcon;

    public final ImageView keyIcon;

    public final ImageButton backButton;

    public final ImageView addIcon;

    public final ImageView moreIcon;

    /**
     * In the concrete binding, tagsLayout follows the password switch alone, while tagsLayout2
     * follows the password and fingerprint switches together.
     */
    public final FlexboxLayout tagsLayout;

    public final FlexboxLayout tagsLayout2;

    public final ConstraintLayout contentLayout;

    public final LinearLayout passwordRow;

    public final LinearLayout fingerprintRow;

    public final LinearLayout remoteRow;

    public final LinearLayout autoLockRow;

    public final LinearLayout historyRow;

    public final LinearLayout infoRow;

    public final LinearLayout sharingRow;

    public final LinearLayout deleteRow;

    public final LinearLayout footerRow;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView hintView;

    /**
     * Stays null until setLockKey is called; the concrete binding then falls back to zero values
     * and a null status text.
     */
    protected LockKey lockKey;

    /**
     * The four switches are boxed Booleans, so they can be null as well as true or false; the
     * concrete binding decides how null is shown.
     */
    protected Boolean passwordEnabled;

    protected Boolean fingerprintEnabled;

    protected Boolean remoteEnabled;

    protected Boolean autoLockEnabled;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable slots; the
     * concrete lock binding passes 0 because it observes nothing and relies on the setters alone.
     */
    protected DeviceLockBinding(Object bindingComponent, View root, int localFieldCount, ImageView lockIcon, ImageView keyIcon, ImageButton backButton, ImageView addIcon, ImageView moreIcon, FlexboxLayout tagsLayout, FlexboxLayout tagsLayout2, ConstraintLayout contentLayout, LinearLayout passwordRow, LinearLayout fingerprintRow, LinearLayout remoteRow, LinearLayout autoLockRow, LinearLayout historyRow, LinearLayout infoRow, LinearLayout sharingRow, LinearLayout deleteRow, LinearLayout footerRow, TextView titleView, TextView subtitleView, TextView valueView, TextView hintView) {

        super(bindingComponent, root, localFieldCount);
        this.lockIcon = lockIcon;
        this.keyIcon = keyIcon;
        this.backButton = backButton;
        this.addIcon = addIcon;
        this.moreIcon = moreIcon;
        this.tagsLayout = tagsLayout;
        this.tagsLayout2 = tagsLayout2;
        this.contentLayout = contentLayout;
        this.passwordRow = passwordRow;
        this.fingerprintRow = fingerprintRow;
        this.remoteRow = remoteRow;
        this.autoLockRow = autoLockRow;
        this.historyRow = historyRow;
        this.infoRow = infoRow;
        this.sharingRow = sharingRow;
        this.deleteRow = deleteRow;
        this.footerRow = footerRow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
    }

    /**
     * Each setter is implemented by the generated subclass and should mark its own dirty bit and
     * request a rebind.
     */
    public abstract void setPasswordEnabled(Boolean passwordEnabled);

    public abstract void setFingerprintEnabled(Boolean fingerprintEnabled);

    public abstract void setRemoteEnabled(Boolean remoteEnabled);

    public abstract void setAutoLockEnabled(Boolean autoLockEnabled);

    /**
     * The key entity whose data fills the title, subtitle, value and hint views.
     */
    public abstract void setLockKey(LockKey lockKey);
}
