/*
 * Static helpers that set view properties: backgrounds, Glide image loads with optional
 * placeholder, error and animation settings, compound drawables at a given size, hex text colors
 * and fake bold text. Each method acts on the view passed to it at once and keeps no state.
 */
package com.ut.smarthome.v3.common.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ViewBindingAdapters {
    /**
     * Set Background image
     * @param view target view
     * @param d the background drawable
     */
    public static void setBackground(View view, Drawable d) {
        view.setBackgroundDrawable(d);
    }

    /**
     * Loads imageUrl, or defaultUrl when imageUrl is null or empty. Placeholder and error
     * drawables are applied only when given, and disableAnimation turns off Glide's animation.
     */
    public static void loadImage(ImageView img,
                                 String imageUrl,
                                 String defaultUrl,
                                 Drawable placeholderDrawable,
                                 Drawable errorDrawable,
                                 boolean disableAnimation) {
        com.bumptech.glide.RequestBuilder<Drawable> builder = null;

        if(!TextUtils.isEmpty(imageUrl)) {
            builder = Glide.with(img.getContext()).load(imageUrl);
        } else {
            builder = Glide.with(img.getContext()).load(defaultUrl);
        }

        if(placeholderDrawable != null) {
            builder = builder.placeholder(placeholderDrawable);
        }

        if(errorDrawable != null) {
            builder = builder.error(errorDrawable);
        }

        if(disableAnimation) {
            builder = builder.dontAnimate();
        }

        builder.into(img);
    }

    /**
     * Loads imageUrl as given, using the one drawable both as the placeholder and as the error
     * image.
     */
    public static void loadImageFromUrl(ImageView img, String imageUrl, boolean disableAnimation, Drawable drawable) {
        com.bumptech.glide.RequestBuilder<Drawable> builder;
        builder = Glide.with(img.getContext())
                .load(imageUrl);

        if(drawable != null) {
            builder = builder.placeholder(drawable);
            builder = builder.error(drawable);
        }

        if(disableAnimation) builder = builder.dontAnimate();

        builder.into(img);
    }


    public static void setImageResourceId(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

        /**
         * Bounds must be set before setCompoundDrawablesRelative, which draws the drawable at its
         * bounds; sizes are truncated to whole pixels, so 24.7 becomes 24.
         */
        public static void  setDrawableStart(TextView textView,
                                             Drawable drawableStart,
                                             float drawableWidth,
                                             float drawableHeight) {
            drawableStart.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            textView.setCompoundDrawablesRelative(drawableStart, null, null, null);
        }

        /**
         * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
         * IllegalArgumentException for a string it cannot parse.
         */
        public static void setTextColorHex(TextView textView, String color) {
            int newTextColor = Color.parseColor(color);
            textView.setTextColor(newTextColor);
        }

    /**
     * Fake bold thickens the strokes of the current font rather than switching to a bold face, and
     * postInvalidate asks for a redraw because changing the paint alone does not redraw.
     */
    public static void setBold(TextView textView, boolean isBold) {
        textView.getPaint().setFakeBoldText(isBold);
        textView.postInvalidate();
    }

    public static void setDrawableTop(TextView textView,
                                      Drawable drawable,
                                      float drawableWidth, float drawableHeight) {

        drawable.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        textView.setCompoundDrawablesRelative(null, drawable, null, null);
    }

    /**
     * Places the drawable on the end side of the check box, which is the right side in
     * left-to-right layouts.
     */
    public static void setCheckBoxDrawableEnd(CheckBox checkBox, Drawable drawableEnd, float drawableWidth, float drawableHeight) {
        drawableEnd.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        checkBox.setCompoundDrawablesRelative(null, null, drawableEnd, null);
    }
}
