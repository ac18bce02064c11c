/*
 * Static helpers that pick lock and user-type icons, label text and the touch-unlock icon for
 * bound views, using LockResourceMaps for the icon lookups.
 */
package com.ut.module_lock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.R;
import com.ut.module_lock.widget.LockResourceMaps;

import java.util.Map;

public abstract class LockIconBindingAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static void setUserTypeVisibility(ImageView view, int userType) {
        if (userType == EnumCollection.UserType.ADMIN.ordinal() || userType == EnumCollection.UserType.AUTH.ordinal()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setLockTypeIcon(ImageView view, int userType, int lockType) {
        // Icons are looked up by lock type first and then by user type. An unknown lock type uses
        // the padlock's map, and a user type outside 1 to 3 is treated as 1, so userType 0 or 4
        // gets the type-1 icon.
        Map<Integer, Integer> map = LockResourceMaps.lockUserIcons.get(lockType);
        if (map == null)
            map = LockResourceMaps.lockUserIcons.get(EnumCollection.LockType.PADLOCK.getType());
        if (userType < 1 || userType > 3) userType = 1;
        int src = map.get(userType);
        view.setImageResource(src);
    }

    public static void setLabelText(TextView view, String text) {
        view.setText(text);
    }

    public static void setTouchIcon(ImageView view, int enableTouch) {
        if (enableTouch == 1) {
            // Only 1 counts as enabled; any other value, such as 0 or -1, shows the disabled icon.
            view.setImageResource(R.mipmap.icon_touch_enable);
        } else {
            view.setImageResource(R.mipmap.icon_touch_unable);
        }
    }
}
