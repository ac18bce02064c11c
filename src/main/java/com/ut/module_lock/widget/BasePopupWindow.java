/*
 * Wraps a focusable PopupWindow around a layout inflated with no parent. The constructor inflates
 * the layout, builds the window, applies configure and then calls the subclass's initViews, where
 * findView can reach the children. showWithAnimation applies an animation style and shows the
 * window at a position relative to targetView's window.
 */
package com.ut.module_lock.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import java.lang.reflect.Field;

public abstract class BasePopupWindow {
    private PopupWindow popupWindow;
    private View contentView;

    public BasePopupWindow(Context context, @LayoutRes int contentViewId, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(contentViewId, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        configure();
        // initViews runs inside this constructor, before the subclass's own field initializers and
        // constructor body, so it cannot rely on them.
        initViews();
    }

    public void setLayoutInScreen(boolean layoutInScreen) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and up;
                // if the field is missing or inaccessible, the error is printed and the window
                // keeps its default.
                Field f = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                f.setAccessible(true);
                f.set(popupWindow, layoutInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public abstract void initViews();

    public <T extends View> T findView(@IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    protected void configure() {
        setLayoutInScreen(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public void showWithAnimation(View targetView, int gravity, int x, int y,
                                  @StyleRes int animationStyleId) {
        popupWindow.setAnimationStyle(animationStyleId);
        popupWindow.showAtLocation(targetView, gravity, x, y);
    }
}
