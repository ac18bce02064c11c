/*
 * Builds and shows list popups anchored to a view. The static factories set up a helper with a row
 * layout, background, placement, offsets and callbacks. They then work out a pixel height from
 * dimension resources and the item count, and call show. show inflates a body view, fills its
 * RecyclerView through a DataBindingAdapter, wraps it in a focusable PopupWindow and places it
 * relative to the anchor. Picking a row reports the item and dismisses the window, and the spinner
 * factories use the optional dropdown listener to rotate an arrow. The setters only store fields
 * that show reads, so call them before show.
 */
package com.ut.smarthome.v3.ui.smart.device.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.ui.view.SpinnerView;

import java.util.List;

/**
 * T is the row item type and V is the row binding type; one helper holds the popup it showed most
 * recently.
 */
public class PopupHelper<T, V extends ViewDataBinding> {

    private Context context;
    /**
     * Row layout and binding variable id that show passes to each new DataBindingAdapter.
     */
    private int layoutRes, variableId;
    /**
     * Replaced on every show call, so dismiss acts only on the latest window.
     */
    private PopupWindow popupWindow;
    private Drawable background;
    private boolean paddingEnabled;
    /**
     * When non-null, show applies it as padding on the inflated body view.
     */
    private Rect padding;
    private boolean alignCenter;
    /**
     * A value of 1 shows the popup above the anchor; any other value, such as the 0 used by
     * createPopupBelow, leaves it below.
     */
    private int placement;
    /**
     * Horizontal offset for showAsDropDown; show overwrites it when alignCenter is true.
     */
    private int xOffset;
    private PopupSelectListener<T> itemCallback;
    private SpinnerView.DropDownListener spinnerListener;
    private DataBindingAdapter<T, V> adapter;

    public PopupHelper(Context context, int layoutRes, int variableId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.variableId = variableId;
    }

    /**
     * Returns null without showing anything for a null or empty list. Otherwise the popup is 160dp
     * wide, centred over the anchor and placed above it.
     */
    public static PopupHelper createPopup(Context context, List<PopupItem> list, View anchor, boolean paddingEnabled, int resId, PopupSelectListener<PopupItem> onItemClick) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        // The 13 is passed as the binding variable id for the popup_item rows.
        PopupHelper<PopupItem, ?> helper = new PopupHelper(context, R.layout.popup_item, 13);
        helper.setPlacement(1);
        helper.setPaddingEnabled(paddingEnabled);
        helper.setAlignCenter(true);
        helper.setItemCallback(onItemClick);
        helper.setBackgroundRes(resId);

        // Without padding the height starts with a 48dp allowance; with padding it starts at 0 and
        // show adds the padding instead. For example, three items without padding give 48dp + 3 ×
        // 40dp = 168dp.
        int height = paddingEnabled ? 0 : context.getResources().getDimensionPixelSize(R.dimen.dimen_48dp);
        height += list.size() * context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);

        helper.show(anchor, list, context.getResources().getDimensionPixelSize(R.dimen.dimen_160dp), height);
        return helper;
    }

    /**
     * Unlike createPopup, the height comes from showNum rather than the list size, so a smaller
     * showNum limits how many rows fit and the list scrolls.
     */
    public static PopupHelper createSpinnerPopup(Context context, List<PopupItem> list, View anchor, View arrow, int showNum, PopupSelectListener<PopupItem> onItemClick) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        PopupHelper<PopupItem, ?> helper = new PopupHelper(context, R.layout.popup_item2, 13);
        helper.setBackgroundRes(R.drawable.bg_drop_down);
        helper.setXOffset(-context.getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
        helper.setItemCallback(onItemClick);
        // Turns the arrow to 180 degrees over 350 ms when shown and snaps it back to 0 when the
        // window is dismissed, whether by a selection or otherwise.
        helper.setSpinnerListener(new SpinnerView.DropDownListener() {
            @Override
            public void onShow() {
                arrow.animate().rotation(180).setDuration(350L).start();
            }

            @Override
            public void onDismiss() {
                arrow.setRotation(0);
            }
        });

        // For example, showNum 4 gives 52dp + 4 × 44dp = 228dp.
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen_52dp) +
                showNum * context.getResources().getDimensionPixelSize(R.dimen.dimen_44dp);

        helper.show(anchor, list, context.getResources().getDimensionPixelSize(R.dimen.dimen_172dp), height);
        return helper;
    }

    public static PopupHelper createSpinnerPopupWithOffset(Context context, List<PopupItem> list, View anchor, View arrow, int showNum, boolean paddingEnabled, PopupSelectListener<PopupItem> onItemClick) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        PopupHelper<PopupItem, ?> helper = new PopupHelper(context, R.layout.popup_item2, 13);
        helper.setBackgroundRes(R.drawable.bg_drop_down);
        helper.setPaddingEnabled(paddingEnabled);
        helper.setXOffset(-context.getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
        helper.setItemCallback(onItemClick);
        helper.setSpinnerListener(new SpinnerView.DropDownListener() {
            @Override
            public void onShow() {
                arrow.animate().rotation(180).setDuration(350L).start();
            }

            @Override
            public void onDismiss() {
                arrow.setRotation(0);
            }
        });

        // Unlike createSpinnerPopup there is no 52dp base, only 44dp per visible row. When fewer
        // rows are shown than the list holds, the height is 1dp shorter; for example, showNum 3
        // with five items gives 3 × 44dp − 1dp.
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen_44dp) * showNum;
        if (showNum < list.size()) {
            height = height - context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        }

        helper.show(anchor, list, context.getResources().getDimensionPixelSize(R.dimen.dimen_172dp), height);
        return helper;
    }

    public static void showSpinnerPopup(
            Context context,
            List<PopupItem> items,
            View anchor,
            View sourceView,
            PopupSelectListener<PopupItem> listener
    ) {
        // Shows every item by passing the full list size as showNum, and discards the returned
        // helper.
        createSpinnerPopup(context, items, anchor, sourceView, items.size(), listener);
    }


    /**
     * Same as createPopup except placement 0, so the centred popup opens below the anchor.
     */
    public static PopupHelper createPopupBelow(Context context, List<PopupItem> list, View anchor, boolean paddingEnabled, int resId, PopupSelectListener<PopupItem> onItemClick) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        PopupHelper<PopupItem, ?> helper = new PopupHelper(context, R.layout.popup_item, 13);
        helper.setPlacement(0);
        helper.setPaddingEnabled(paddingEnabled);
        helper.setAlignCenter(true);
        helper.setItemCallback(onItemClick);
        helper.setBackgroundRes(resId);

        int height = !paddingEnabled ? context.getResources().getDimensionPixelSize(R.dimen.dimen_48dp) : 0;
        height += list.size() * context.getResources().getDimensionPixelSize(R.dimen.dimen_40dp);

        helper.show(anchor, list, context.getResources().getDimensionPixelSize(R.dimen.dimen_160dp), height);
        return helper;
    }

    /**
     * Safe to call before show or after the window has closed; it does nothing then.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * width and height are in pixels, and height can grow here when padding is enabled.
     */
    public void show(View anchor, List<T> list, int width, int height) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_body, null);
        if (padding != null) {
            content.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        RecyclerView recyclerView = content.findViewById(R.id.recyclerView);
        if (background != null) {
            recyclerView.setBackground(background);
        }

        // Adds 10dp to the RecyclerView's top and bottom padding. The window height is then
        // enlarged by the whole resulting top and bottom padding, including any the layout already
        // had, so the rows keep their space.
        if (paddingEnabled) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop() + context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp),
                    recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp));

            height = height + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DataBindingAdapter<>(context, layoutRes, variableId);

        // The callback runs before the dismiss, and the dismiss in turn fires the dropdown
        // listener's onDismiss.
        adapter.setSelectionListener((binding, position, item) -> {
            if (itemCallback != null) {
                itemCallback.onItemSelected(adapter.getItem(position));
            }
            popupWindow.dismiss();
        });

        // Hides the optional bottomLine divider on the last row only; rows without that view are
        // left alone.
        adapter.setBindListener((binding, position) -> {
            View v = binding.getRoot().findViewById(R.id.bottomLine);
            if (v != null) {
                v.setVisibility(position != adapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });

        adapter.setItems(list);
        recyclerView.setAdapter(adapter);

        // The window is focusable and uses the computed pixel size rather than wrapping its
        // content.
        popupWindow = new PopupWindow(content, width, height, true);
        popupWindow.setOnDismissListener(() -> {
            if (spinnerListener != null) {
                spinnerListener.onDismiss();
            }
        });

        // placement 1 shows the popup above the anchor
        int yOffset = 0;
        if (placement == 1) {
            // showAsDropDown places the popup below the anchor, so shifting it up by the anchor
            // height plus its own height puts its bottom edge at the anchor's top. For example, a
            // 100px anchor and 300px popup give −400.
            yOffset = -(anchor.getHeight() + height);
        }

        if (alignCenter) {
            // Centres the popup over the anchor. For example, a 480px popup over a 200px anchor
            // gives −(240 − 100) = −140.
            xOffset = -(width / 2 - anchor.getWidth() / 2);
        }

        popupWindow.showAsDropDown(anchor, xOffset, yOffset);

        // Fires after the window is on screen, so the arrow turns only when a popup actually
        // appears.
        if (spinnerListener != null) {
            spinnerListener.onShow();
        }
    }

    /**
     * Passing null as the theme loads the drawable without theme attributes.
     */
    public void setBackgroundRes(int resId) {
        background = ResourcesCompat.getDrawable(context.getResources(), resId, null);
    }

    public void setSpinnerListener(SpinnerView.DropDownListener spinnerListener) {
        this.spinnerListener = spinnerListener;
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public void setAlignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public void setItemCallback(PopupSelectListener<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * Row model bound into the popup layouts: label is the text, selected is a flag, and value is
     * an optional payload that the helper itself never reads.
     */
    public static class PopupItem {
        public String label;
        public boolean selected;
        public Object value;

        public PopupItem(String label, boolean selected) {
            this.label = label;
            this.selected = selected;
        }

        public PopupItem(String label, boolean selected, Object value) {
            this.label = label;
            this.selected = selected;
            this.value = value;
        }
    }

    /**
     * Receives the item at the tapped position, taken from the adapter at the moment of the tap.
     */
    public interface PopupSelectListener<U> {
        void onItemSelected(U item);
    }
}
