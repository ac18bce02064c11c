/*
 * Builds a horizontal bottom navigation bar whose tabs are created in code from the NavItem list
 * given to setItems. An item with a title becomes an icon-and-label tab with a hidden round card
 * behind it. An item with a null title becomes a larger center tab: a VoiceWaveImageView over a
 * round card that always shows. A click on any tab goes through setCurrentIndex, which records the
 * index and restyles the titled tabs, finding their views by tag and by fixed child position, and
 * then the listener gets the index. The view tree built by createTabView must keep its child
 * order, because updateSelection reads children by position.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ut.smarthome.v3.common.R;

import java.util.List;

public class BottomNavSuperBar extends LinearLayout {
    /**
     * Holds the caller's list itself, not a copy, and stays null until setItems; later changes to
     * the list show only after another setItems rebuilds the tabs.
     */
    private List<NavItem> items;
    /**
     * Index last passed to setCurrentIndex; after a center-tab click it points at that tab even
     * though the highlight stays on the previous titled tab.
     */
    private int currentIndex = 0;

    private OnItemSelectedListener listener;

    public BottomNavSuperBar(Context context) {
        super(context);
        // items is still null during construction, so no views are added here; the bar stays empty
        // until setItems.
        buildTabs(context);
    }

    public BottomNavSuperBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildTabs(context);
    }

    public BottomNavSuperBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildTabs(context);
    }

    /**
     * 创建一个Tab
     *
     * @param item Tab元素, 包含图标和文字
     * @return Tab View
     */
    private View createTabView(NavItem item) {
        // Inner tab body: the label is added first and the icon second, so the icon is the last
        // child, which updateSelection relies on when it casts getChildAt(childCount - 1) to
        // ImageView.
        FrameLayout layout = new FrameLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setText(item.title);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        textView.setTextColor(Color.parseColor("#B7BFD4"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_12sp));
        textView.setBackgroundColor(Color.WHITE);
        // The title doubles as the label's tag so updateSelection can find this TextView with
        // findViewWithTag(item.title).
        textView.setTag(item.title);
        int textHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_52dp);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, textHeight);
        textLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int margin = getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);
        textView.setPadding(0, 0, 0, margin);
        layout.addView(textView, textLayoutParams);

        // The icon starts at the unselected height with MATCH_PARENT width; updateSelection later
        // sets fixed width, height and top margin.
        int iconHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_25dp);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, iconHeight);
        iconLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(item.iconRes);
        layout.addView(imageView, iconLayoutParams);
        layout.setOnClickListener(v -> {
            // NavItem does not override equals, so indexOf looks for this exact instance; if one
            // instance is listed twice, clicks on either copy report the first position.
            setCurrentIndex(items.indexOf(item));

            if (null != listener) {
                listener.onItemSelected(this, currentIndex);
            }
        });
        // Tagging the body with its NavItem is how updateSelection finds it again through
        // findViewWithTag(item).
        layout.setTag(item);
        //把选中的背景也加上
        FrameLayout frameLayout = new FrameLayout(getContext());

        // The round card must be the outer frame's first child, since updateSelection reaches it
        // as getChildAt(0) of the body's parent; it starts INVISIBLE and only the selected tab
        // shows it.
        CardView cardView = new CardView(getContext());
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(0);
        int bgHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_46dp);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(bgHeight, bgHeight);
        bgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bgParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);

        cardView.setRadius(bgHeight / 2f);
        cardView.setVisibility(View.INVISIBLE);
        frameLayout.addView(cardView, bgParams);

        // buildTabs gives the outer frame the dimen_64dp row height while this body is dimen_52dp
        // and bottom-aligned, so the top-anchored card rises above the white label area.
        int layoutHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_52dp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layoutHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        frameLayout.addView(layout, layoutParams);
        return frameLayout;
    }

    private View createCenterTabView(NavItem item) {
        //中间大图的模式
        FrameLayout layout = new FrameLayout(getContext());

        View centerBgView = new View(getContext());
        int centerBgHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_52dp);
        FrameLayout.LayoutParams centerBgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, centerBgHeight);
        centerBgLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        centerBgView.setBackgroundColor(Color.WHITE);
        layout.addView(centerBgView, centerBgLayoutParams);

        View imageView = new VoiceWaveImageView(getContext());
        imageView.setId(R.id.tab_voice_wave_view);

        imageView.setBackground(ContextCompat.getDrawable(getContext(), item.iconRes));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_62dp), getResources().getDimensionPixelOffset(R.dimen.dimen_62dp));
        iconParams.gravity = Gravity.CENTER;
        layout.addView(imageView, iconParams);
        // Center clicks also go through setCurrentIndex, but updateSelection returns at once for a
        // null title, so currentIndex and the listener get the center position while the previous
        // titled tab stays highlighted.
        layout.setOnClickListener(v -> {
            setCurrentIndex(items.indexOf(item));

            if (null != listener) {
                listener.onItemSelected(this, currentIndex);
            }
        });


        //把选中的背景也加上
        FrameLayout frameLayout = new FrameLayout(getContext());

        // Unlike the regular tabs, this card is never hidden.
        CardView cardView = new CardView(getContext());
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(0);
        int bgHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_64dp);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(bgHeight, bgHeight);
        bgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;


        cardView.setRadius(bgHeight / 2f);
        frameLayout.addView(cardView, bgParams);

        int layoutHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_62dp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layoutHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        frameLayout.addView(layout, layoutParams);
        return frameLayout;
    }

    /**
     * 构建Tab
     *
     * @param context ctx
     */
    private void buildTabs(Context context) {
        // With no list nothing happens; an empty list still removes old tabs but selects nothing.
        if (items != null) {
            removeAllViews();
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_64dp);
            // One LayoutParams object serves every tab; zero width with weight 1 splits the width
            // evenly, e.g. four items on a 1080 px bar get 270 px each.
            LayoutParams layoutParams = new LayoutParams(0, height);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            for (NavItem item : items) {
                View tabView;
                // Only a null title selects the center layout; any non-null title, even an empty
                // one, gives a regular tab.
                if (null == item.title) {
                    tabView = createCenterTabView(item);
                } else {
                    tabView = createTabView(item);
                }

                tabView.setBackgroundColor(Color.TRANSPARENT);
                addView(tabView, layoutParams);
            }
            // Selecting index 0 happens after every rebuild of a non-empty list; if item 0 has a
            // null title, no tab is highlighted.
            if (!items.isEmpty()) {
                setCurrentIndex(0);
            }
        }
    }

    /**
     * 更新选中状态
     *
     * @param currentIndex 选中位置
     */
    private void updateSelection(int currentIndex) {
        // Precondition: items is set and currentIndex lies in 0..size-1, otherwise this throws.
        NavItem navItem = items.get(currentIndex);
        if (null == navItem.title) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            boolean selected = i == currentIndex;
            NavItem item = items.get(i);
            //开始更新TAB, 中间大图不处理
            if (null != item.title) {
                // If a titled tab's body is not found, the whole update stops, leaving later tabs
                // in their previous state.
                ViewGroup itemView = (ViewGroup) findViewWithTag(item);
                if (null == itemView) {
                    return;
                }
                ImageView imageView = (ImageView) itemView.getChildAt(itemView.getChildCount() - 1);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

                imageView.setImageResource(selected ? item.selectedIconRes : item.iconRes);
                // Selecting swaps in selectedIconRes, grows the icon from dimen_25dp to dimen_30dp
                // and drops its top margin from dimen_6dp to dimen_0dp; every other titled tab
                // gets the reverse.
                layoutParams.width = getResources().getDimensionPixelOffset(selected ? R.dimen.dimen_30dp : R.dimen.dimen_25dp);
                layoutParams.height = getResources().getDimensionPixelOffset(selected ? R.dimen.dimen_30dp : R.dimen.dimen_25dp);
                layoutParams.topMargin = getResources().getDimensionPixelOffset(selected ? R.dimen.dimen_0dp : R.dimen.dimen_6dp);
                itemView.updateViewLayout(imageView, layoutParams);

                ViewGroup viewGroup = (ViewGroup) itemView.getParent();
                CardView view = (CardView) viewGroup.getChildAt(0);
                view.setVisibility(selected ? VISIBLE : INVISIBLE);


                TextView textView = itemView.findViewWithTag(item.title);
                textView.setTextColor(Color.parseColor(selected ? "#666666" : "#B7BFD4"));
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<NavItem> getItems() {
        return items;
    }

    public void setCurrentIndex(int currentIndex) {
        // Only restyles; the listener is called by the click handlers, so setting an index from
        // code is silent.
        this.currentIndex = currentIndex;
        updateSelection(currentIndex);
    }

    public void setItems(List<NavItem> items) {
        // Rebuilding removes all existing tabs and resets the selection to index 0.
        this.items = items;
        buildTabs(getContext());
    }

    public void setOnBottomNavItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 底部导航条内的元素
     */
    public static class NavItem {
        /**
         * A null title marks the center tab; selectedIconRes is read only for titled tabs.
         */
        String title;
        int selectedIconRes;
        int iconRes;

        /**
         * Leaves title null and both icons 0, so such an item is built as a center tab.
         */
        public NavItem() {

        }

        public NavItem(String title, int selectedIconRes, int iconRes) {
            this.title = title;
            this.selectedIconRes = selectedIconRes;
            this.iconRes = iconRes;
        }

    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomNavSuperBar bar, int position);
    }
}
