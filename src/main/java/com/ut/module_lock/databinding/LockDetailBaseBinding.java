/*
 * Declares an abstract data-binding holder for a lock detail screen. It keeps final references to
 * an app bar, a checkbox, several image and text views, a Bluetooth status view and a list, all
 * received through one constructor. It also holds two protected variables, a lock key and a
 * listener, which the constructor does not set. Subclasses supply the views in a fixed parameter
 * order, and the constructor assigns them to fields one by one.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity.LockDetailActivity;
import com.ut.module_lock.view.BluetoothStatusView;

public abstract class LockDetailBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CheckBox checkBox;
    public final ConstraintLayout contentCl;
    public final FrameLayout flBack;
    public final ImageView ivFirst;
    public final ImageView ivFourth;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final BluetoothStatusView layoutBluetoothStatus;
    public final CoordinatorLayout mainContent;
    public final RecyclerView rvMain;
    /**
     * Bound lock key variable; the constructor leaves it null, so it holds a value only after a
     * subclass assigns it.
     */
    protected LockKey mLockKey;
    public final TextView tvBind;
    public final TextView tvClassName;
    public final TextView tvLockName;
    public final TextView tvPower;
    public final TextView tvSignal;
    public final TextView tvInfo;
    /**
     * Listener variable for the detail screen, likewise null until a subclass sets it.
     */
    protected LockDetailActivity.LockDetailListener mHandler;
    public final TextView textView3;
    public final RelativeLayout titleLayout;

    /**
     * Views are assigned by parameter position, not by name. The first TextView argument goes to
     * textView3 and the third to tvClassName, and the fourth ImageView comes after the
     * BluetoothStatusView, so callers must keep this exact order.
     */
    protected LockDetailBaseBinding(Object obj, View view, int i, AppBarLayout appBarLayout, CheckBox checkBox, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, BluetoothStatusView bluetoothStatusView, ImageView imageView4, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, TextView textView, RelativeLayout relativeLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
            // Passes the binding component, root view and local field count on to ViewDataBinding
            // before any view field is set.
            super(obj, view, i);
            this.appBar = appBarLayout;
            this.checkBox = checkBox;
            this.contentCl = constraintLayout;
            this.flBack = frameLayout;
            this.ivFirst = imageView;
            this.ivSecond = imageView2;
            this.ivThird = imageView3;
            this.layoutBluetoothStatus = bluetoothStatusView;
            this.ivFourth = imageView4;
            this.mainContent = coordinatorLayout;
            this.rvMain = recyclerView;
            this.textView3 = textView;
            this.titleLayout = relativeLayout;
            this.tvBind = textView2;
            this.tvClassName = textView3;
            this.tvLockName = textView4;
            this.tvPower = textView5;
            this.tvSignal = textView6;
            this.tvInfo = textView7;
    }
}
