/*
 * Static helpers that set a lock's icon, background and admin label from integer codes, looking up
 * drawable resources in LockResourceMaps.
 */
package com.ut.module_lock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.utils.helper.LogUtils;
import com.ut.module_lock.widget.LockResourceMaps;

public abstract class LockBindingAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static void setLockIcon(ImageView view, int src, boolean showLock) {
        // A lock type without its own icon falls back to the padlock icon; a lock that is not
        // shown is dimmed to 40% opacity.
        if (LockResourceMaps.lockIcons.containsKey(src)) {
            view.setImageResource(LockResourceMaps.lockIcons.get(src));
        } else {
            int type = EnumCollection.LockType.PADLOCK.getType();
            view.setImageResource(LockResourceMaps.lockIcons.get(type));
        }
        if (!showLock) {
            view.setAlpha(0.4F);
        } else {
            view.setAlpha(1.0F);
        }
    }

    public static void setLockBackground(ImageView view, int userType) {
        LogUtils.logMessage("loadImageBg:" + userType);
        // There is no fallback here, unlike setLockIcon: the map must hold userType, because
        // unboxing a missing value throws.
        view.setBackgroundResource(LockResourceMaps.userBackgrounds.get(userType));
    }

    public static void setAdminVisibility(TextView view, int showAdmin, int userType) {
        // User types are compared by enum ordinal, so userType must follow the declaration order
        // of EnumCollection.UserType.
        if (showAdmin == 1 && (userType == EnumCollection.UserType.ADMIN.ordinal() || userType == EnumCollection.UserType.AUTH.ordinal())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
