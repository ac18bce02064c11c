/*
 * An underlined text field with an optional clear icon and optional phone-number grouping.
 * initAttrs reads the XML attributes once into fields for the icon, line and text colours, cursor
 * and flags, and onDraw then paints one line near the bottom edge. Each text change goes through
 * onTextChanged. It shows or hides the clear icon via updateDeleteIcon, reverts a lone space to
 * lastText, and in phone mode rewrites the text into 3-4-4 groups, entering itself once more
 * through setText. onTouchEvent clears the text when the shown icon is tapped, and setIsPhone and
 * setMaxLength each replace the whole input-filter list.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DensityUtils;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuperEditText extends AppCompatEditText implements TextWatcher {

    /**
     * deleteX, deleteY, deleteWidth and deleteHeight are passed in that order as left, top, right
     * and bottom to deleteIcon.setBounds, in pixels.
     */
    private int deleteX;
    private int deleteY;
    private int deleteHeight;
    private int deleteWidth;
    private Drawable deleteIcon;
    /**
     * Turns on phone-number grouping in onTextChanged; the XML attribute sets only this flag,
     * while setIsPhone also installs the matching input filters.
     */
    private boolean isPhone;
    /**
     * Whether the clear icon may be shown at all; even when true it appears only while the field
     * is focused and non-empty.
     */
    private boolean isPaintDelete;

    private int currentLineColor;
    private int lineColorUnclick;
    private int textColorEdit;

    private int deleteIconRes;

    private Paint linePaint;
    /**
     * Distance in pixels above the bottom edge at which onDraw paints the underline; it defaults
     * to 4.
     */
    private int linePosition;

    private int cursorRes;
    /**
     * Text before the latest edit, written by beforeTextChanged and restored when the field
     * becomes a single space.
     */
    private String lastText = "";
    private boolean isDrawLine = true;


    public SuperEditText(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every lookup below falls back to
        // its default value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText);

        typedArray.getInteger(R.styleable.SuperEditText_left_x, 0);
        typedArray.getInteger(R.styleable.SuperEditText_left_y, 0);
        typedArray.getInteger(R.styleable.SuperEditText_left_width, DensityUtils.dip2px(getContext(), 60.0F));
        typedArray.getInteger(R.styleable.SuperEditText_left_height, DensityUtils.dip2px(getContext(), 60.0F));

        deleteIconRes = typedArray.getResourceId(R.styleable.SuperEditText_ic_delete, R.mipmap.input_delete);
        deleteIcon = getResources().getDrawable(deleteIconRes);

        deleteX = typedArray.getInteger(R.styleable.SuperEditText_delete_x, 0);
        deleteY = typedArray.getInteger(R.styleable.SuperEditText_delete_y, 0);
        deleteWidth = typedArray.getInteger(R.styleable.SuperEditText_delete_width, DensityUtils.dp2px(getContext(), 16.0F));
        deleteHeight = typedArray.getInteger(R.styleable.SuperEditText_delete_height, DensityUtils.dp2px(getContext(), 16.0F));

        deleteIcon.setBounds(deleteX, deleteY, deleteWidth, deleteHeight);

        isPaintDelete = typedArray.getBoolean(R.styleable.SuperEditText_is_paint_delete, false);
        isPhone = typedArray.getBoolean(R.styleable.SuperEditText_input_type, false);
        isDrawLine = typedArray.getBoolean(R.styleable.SuperEditText_isDrawLine, true);
        cursorRes = typedArray.getResourceId(R.styleable.SuperEditText_cursor, R.drawable.cursor);
        // Sets TextView's private cursor-drawable resource field by reflection; if the field is
        // missing or inaccessible, the error is logged and the default cursor stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, cursorRes);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1);

        int defaultClickLineColor = context.getResources().getColor(R.color.lineColor_click);
        int defaultUnclickLineColor = context.getResources().getColor(R.color.lineColor_unclick);
        int defaultUnclickTextColor = context.getResources().getColor(R.color.textColor_unclick);

        typedArray.getColor(R.styleable.SuperEditText_lineColor_click, defaultClickLineColor);
        lineColorUnclick = typedArray.getColor(R.styleable.SuperEditText_lineColor_unclick, defaultUnclickLineColor);
        textColorEdit = typedArray.getColor(R.styleable.SuperEditText_textColor_edit, defaultUnclickTextColor);
        // The line starts in the unfocused colour, and onDraw reapplies currentLineColor to
        // linePaint on every draw.
        currentLineColor = lineColorUnclick;
        linePaint.setColor(currentLineColor);
        setTextColor(textColorEdit);

        linePosition = typedArray.getInteger(R.styleable.SuperEditText_linePosition, 4);
    }

    /**
     * Puts deleteIcon in the end (right) compound-drawable slot when show is true and clears that
     * slot otherwise, which is the slot onTouchEvent checks; it also resets the line colour and
     * redraws.
     */
    private void updateDeleteIcon(boolean show, boolean hasFocus) {
        setCompoundDrawables(
                null,
                null,
                show ? deleteIcon : null,
                null
        );
        currentLineColor = lineColorUnclick;
        setTextColor(textColorEdit);
        invalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(currentLineColor);
        setTextColor(textColorEdit);
        int scrollX = getScrollX();
        int width = getMeasuredWidth();
        if (isDrawLine) {
            // The line runs from x 0 to width + scrollX, so it still spans the visible area when
            // the text is scrolled horizontally.
            canvas.drawLine(0, getMeasuredHeight() - linePosition, width + scrollX, getMeasuredHeight() - linePosition, linePaint);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Re-evaluated on every focus change, so the icon disappears when focus leaves.
        updateDeleteIcon(
                isPaintDelete && focused && length() > 0,
                focused
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the delete icon is shown, a tap released inside the rightmost strip, as wide as the
        // icon and just inside the right padding, clears the text. The event still goes on to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable deleteIcon = getCompoundDrawables()[2];
            if (deleteIcon != null) {
                // The icon width comes from the bounds set in initAttrs, deleteWidth - deleteX,
                // which is 16dp in pixels with the default attributes.
                if (event.getX() <= getWidth() - getPaddingRight()
                        && event.getX() >= (getWidth() - getPaddingRight() - deleteIcon.getBounds().width())) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        super.onTextChanged(s, start, before, count);
        // Runs before any early return, so the icon follows every edit, including clearing the
        // field to empty.
        updateDeleteIcon(isPaintDelete && hasFocus() && s.length() > 0, hasFocus());
        //过滤空格
        if (TextUtils.isEmpty(s)) return;
        // Only a text that is exactly one space is reverted; spaces inside longer text pass this
        // check.
        if (" ".equals(s.toString())) {
            setText(lastText);
            setSelection(lastText.length());
            return;
        }

        if (isPhone) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Spaces are dropped except at indices 3 and 8, the two separator slots, and a
                // space is inserted whenever the builder reaches length 4 or 9 ending in a
                // non-space. For example, "13812345678" becomes "138 1234 5678", 13 characters,
                // the limit set in setIsPhone.
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    builder.append(s.charAt(i));
                    if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }

            // Text already in grouped form gives an equal builder, so the setText below re-enters
            // onTextChanged once and then stops.
            if (builder.length() > start && !builder.toString().equals(s.toString())) {
                // The cursor goes just past the changed character and steps over a separator.
                // Typing a fourth digit into "138" gives start 3, before 0 and "138 1", so the
                // cursor moves to 5. Deleting the separator of "138 12" gives start 3, before 1;
                // the separator comes back and the cursor moves to 3.
                int index = start + 1;
                if (builder.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    // Deleting the 8 of "138 1234" gives "13 1234", start 2, before 1; it regroups
                    // to "131 234" and the cursor lands at 2.
                    if (before == 1) {
                        index--;
                    }
                }

                setText(builder.toString());
                setSelection(index);
            }
        }
    }

    /**
     * Replaces all filters. Phone mode caps length at 13 (11 digits plus two separators) and
     * rejects listed punctuation. Turning it off removes every filter, including one from
     * setMaxLength.
     */
    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
        if (isPhone) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(11 + 2), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Pattern p = Pattern.compile("[`\\-~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                    Matcher m = p.matcher(source.toString());
                    // Returning "" discards the whole inserted source, not just the matched
                    // character; returning null keeps the input unchanged.
                    if (m.find()) {
                        return "";
                    }
                    return null;
                }
            }});
        } else {
            setFilters(new InputFilter[]{});
        }
    }

    /***
     * 设置最大长度 ，输出框超过后不可输入
     */
    public void setMaxLength(int maxLength) {
        // Replaces the whole filter list, so calling it after setIsPhone(true) drops the phone
        // filters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


}
