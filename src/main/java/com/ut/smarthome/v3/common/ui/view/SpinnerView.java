/*
 * A drop-down selector: a title row inflated from spinner_title fills the frame, and a click
 * builds a PopupWindow below it holding a RecyclerView of strings. The setters mostly store style
 * values in fields, converting dp to pixels at set time. showDropDown reads those fields each time
 * it builds the list, so changes take effect on the next open. A -1 sentinel or a Set flag marks
 * what stays at the layout default. Picking an item copies its text into the title, notifies the
 * OnItemSelectListener and dismisses the popup. The DropDownListener hears show and dismiss while
 * the arrow rotates to 180 degrees and back.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.bindings.SpinnerTitleBinding;
import com.ut.smarthome.v3.common.bindings.SpinnerBodyBinding;
import com.ut.smarthome.v3.common.bindings.SpinnerBodyItemBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import java.util.List;

/**
 * 下拉列表
 */
public class SpinnerView extends FrameLayout {

    /**
     * Rebuilt on every open; null until the first open.
     */
    private SpinnerBodyBinding bodyBinding;
    private SpinnerTitleBinding titleBinding;
    private DataBindingAdapter<String, SpinnerBodyItemBinding> itemAdapter;
    private PopupWindow popupWindow;
    /**
     * The list given to setData, handed to each new adapter.
     */
    private List<String> items;
    private OnItemSelectListener selectListener;
    private DropDownListener dropDownListener;
    /**
     * A value of -1 means not set, so the layout's default is kept for that item property.
     * Colours use a separate flag instead, since -1 is also opaque white.
     */
    private int itemTextSize = -1;
    private int itemTextColor = -1;
    private boolean itemTextColorSet;
    private int itemGravity = -1;
    /**
     * Defaults to 0, and padding is applied on every bind, so unset start and end padding become
     * zero.
     */
    private int itemPaddingStart;
    private int itemPaddingEnd;
    private int underlineColor = -1;
    private boolean underlineColorSet;
    private int underlineHeight = -1;
    private int underlineMargin = -1;
    /**
     * Item underlines stay hidden unless set otherwise.
     */
    private int itemUnderlineVisibility = View.GONE;
    private int bodyWidth = -1;
    private int bodyHeight = -1;
    private int bodyPadding = -1;
    private Drawable bodyBackground;
    /**
     * Horizontal shift of the popup from this view's left edge, in pixels.
     */
    private int bodyOffsetX;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, then added with -1, -1, which is MATCH_PARENT in both
        // directions.
        titleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.spinner_title, null, false);
        addView(titleBinding.getRoot(), -1, -1);
        // A click anywhere on this view opens a fresh drop-down.
        setOnClickListener(v -> {
            showDropDown();
        });
    }

    private void showDropDown() {
        // Every open inflates a new body, so earlier popup views are never reused.
        bodyBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.spinner_body, null, false);
        if (bodyBackground != null) {
            bodyBinding.getRoot().setBackground(bodyBackground);
        }
        bodyBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One value pads all four sides of the list.
        if(bodyPadding!=-1){
            bodyBinding.recyclerView.setPaddingRelative(bodyPadding,bodyPadding,bodyPadding,bodyPadding);
        }
        itemAdapter = new DataBindingAdapter<String, SpinnerBodyItemBinding>(getContext(), R.layout.spinner_body_item, BindingIds.item);
        itemAdapter.setBindListener((SpinnerBodyItemBinding binding, int position) -> {
            // TextView.setTextSize with a plain number uses sp units.
            if (itemTextSize != -1) {
                binding.textView.setTextSize(itemTextSize);
            }
            if (itemTextColorSet) {
                binding.textView.setTextColor(itemTextColor);
            }
            if (itemGravity != -1) {
                // Vertical centring is always added to the chosen horizontal gravity.
                binding.textView.setGravity(itemGravity| Gravity.CENTER_VERTICAL);
            }
            // Top and bottom padding come from the layout; only start and end change.
            binding.textView.setPaddingRelative(itemPaddingStart, binding.textView.getPaddingTop(),
                    itemPaddingEnd, binding.textView.getPaddingBottom());
            if (underlineColorSet) {
                binding.underLine.setBackgroundColor(underlineColor);
            }

            if (underlineHeight != -1) {
                ViewGroup.LayoutParams params = binding.underLine.getLayoutParams();
                params.height = underlineHeight;
                binding.underLine.setLayoutParams(params);
            }

            if (underlineMargin != -1) {
                // This cast needs the underline to sit inside a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.underLine.getLayoutParams();
                params.setMarginStart(underlineMargin);
                params.setMarginEnd(underlineMargin);
                binding.underLine.setLayoutParams(params);
            }

            // The last row never shows an underline; for example, with 3 items, position 2 hides
            // it.
            binding.underLine.setVisibility(position == itemAdapter.getItemCount() - 1 ? View.GONE : itemUnderlineVisibility);
        });

        itemAdapter.setSelectionListener((binding, position, longSize) -> {
            titleBinding.title.setText(binding.getText());
            if (selectListener != null) {
                selectListener.onItemSelected(binding.getText());
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // Uses the list last passed to setData.
        itemAdapter.setItems(items);

        bodyBinding.recyclerView.setAdapter(itemAdapter);
        // Width defaults to this view's current width and height to 168 dp.
        int width = bodyWidth == -1 ? getWidth() : bodyWidth;
        int height = bodyHeight == -1 ? (int) DisplayUtil.dpToPx(getContext(), 168) : bodyHeight;
        // Created focusable, so the popup takes input focus while shown.
        popupWindow = new PopupWindow(bodyBinding.getRoot(), width, height, true);
        // Dismissal turns the arrow back and tells the listener, whichever way the popup was
        // closed.
        popupWindow.setOnDismissListener(() -> {
            titleBinding.arrow.animate().rotation(0).setDuration(350).start();
            if (dropDownListener != null) {
                dropDownListener.onDismiss();
            }
        });
        // Anchored directly below this view and shifted by bodyOffsetX.
        popupWindow.showAsDropDown(SpinnerView.this, bodyOffsetX, 0);
        titleBinding.arrow.animate().rotation(180).setDuration(350).start();
        if (dropDownListener != null) {
            dropDownListener.onShow();
        }
    }


    public interface OnItemSelectListener {
        void onItemSelected(String item);
    }

    public interface DropDownListener {
        void onShow();

        void onDismiss();
    }


    public String getTitle() {
        return titleBinding.title.getText().toString();
    }

    public void setArrow(Drawable drawable) {
        titleBinding.arrow.setImageDrawable(drawable);
    }

    /**
     * Arrow size and margin setters take dp and convert them to pixels.
     */
    public void setArrowHeight(int heightDp) {
        ViewGroup.LayoutParams params = titleBinding.arrow.getLayoutParams();
        params.height = (int) DisplayUtil.dpToPx(getContext(), heightDp);
        titleBinding.arrow.setLayoutParams(params);
    }

    public void setArrowMarginStart(int marginStart) {
        // Requires the arrow to be inside a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBinding.arrow.getLayoutParams();
        params.setMarginStart((int) DisplayUtil.dpToPx(getContext(), marginStart));
        titleBinding.arrow.setLayoutParams(params);
    }

    public void setArrowWidth(int widthDp) {
        ViewGroup.LayoutParams params = titleBinding.arrow.getLayoutParams();
        params.width = (int) DisplayUtil.dpToPx(getContext(), widthDp);
        titleBinding.arrow.setLayoutParams(params);
    }

    public void setBodyBackground(Drawable background) {
        // Applied at once to an open body and saved for later opens.
        if (bodyBinding != null) {
            bodyBinding.getRoot().setBackground(background);
        }
        bodyBackground = background;
    }

    /**
     * The body size and padding setters convert dp now but take effect on the next open.
     */
    public void setBodyHeight(int heightDp) {
        bodyHeight = (int) DisplayUtil.dpToPx(getContext(), heightDp);
    }

    public void setBodyOffsetX(int offsetXDp) {
        bodyOffsetX = (int) DisplayUtil.dpToPx(getContext(),offsetXDp);
    }

    public void setBodyPading(int pading) {
        this.bodyPadding =(int) DisplayUtil.dpToPx(getContext(),pading);
    }

    public void setBodyWidth(int widthDp) {
        bodyWidth = (int) DisplayUtil.dpToPx(getContext(), widthDp);
    }

    /**
     * An open list is updated at once; the saved list feeds later opens.
     */
    public void setData(List<String> data) {
        if (itemAdapter != null) {
            itemAdapter.setItems(data);
        }
        items = data;
    }

    public void setDropDownListener(DropDownListener listener) {
        dropDownListener = listener;
    }

    /**
     * Stored as given and combined with vertical centring on each bind.
     */
    public void setItemGravity(int itemGravity) {
        this.itemGravity = itemGravity;
    }

    public void setItemPadingEnd(int itemPadingDp) {
        this.itemPaddingEnd = (int) DisplayUtil.dpToPx(getContext(), itemPadingDp);
    }

    public void setItemPadingStart(int itemPadingDp) {
        this.itemPaddingStart = (int) DisplayUtil.dpToPx(getContext(), itemPadingDp);
    }

    /**
     * The flag is needed because -1 is a valid colour.
     */
    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        this.itemTextColorSet = true;
    }

    /**
     * Stored raw and interpreted as sp when applied.
     */
    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    public void setItemUnderlineVisibility(int itemUnderlineVisibility) {
        this.itemUnderlineVisibility = itemUnderlineVisibility;
    }

    public void setSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    public void setTitle(String title) {
        titleBinding.title.setText(title);
    }

    public void setTitleBackground(Drawable background) {
        setBackground(background);
    }

    public void setTitleColor(int titleColor) {
        titleBinding.title.setTextColor(titleColor);
    }

    public void setTitleGravity(int titleGravity) {
        titleBinding.title.setGravity(titleGravity|Gravity.CENTER_VERTICAL);
    }

    public void setTitleMarginStart(int titleMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBinding.title.getLayoutParams();
        params.setMarginStart((int) DisplayUtil.dpToPx(getContext(), titleMargin));
        titleBinding.title.setLayoutParams(params);
    }

    public void setTitleSize(int titleSize) {
        titleBinding.title.setTextSize(titleSize);
    }

    /**
     * Colour, height and margin are applied only when this is called with VISIBLE, so set them
     * first.
     */
    public void setTitleUnderlineVisibility(int visibility) {
        titleBinding.underLine.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (underlineColorSet) {
                titleBinding.underLine.setBackgroundColor(underlineColor);
            }

            if (underlineHeight != -1) {
                ViewGroup.LayoutParams params = titleBinding.underLine.getLayoutParams();
                params.height = underlineHeight;
                titleBinding.underLine.setLayoutParams(params);
            }

            if (underlineMargin != -1) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBinding.underLine.getLayoutParams();
                params.setMarginStart(underlineMargin);
                params.setMarginEnd(underlineMargin);
                titleBinding.underLine.setLayoutParams(params);
            }
        }

    }

    /**
     * Used by item underlines on the next open and by the title underline on the next visible
     * call.
     */
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        this.underlineColorSet = true;
    }

    /**
     * Stored as pixels without conversion, unlike the margin.
     */
    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
    }

    /**
     * Converted from dp and applied to both start and end margins.
     */
    public void setUnderlineMargin(int underlineMargin) {
        this.underlineMargin = (int) DisplayUtil.dpToPx(getContext(), underlineMargin);
    }


}
