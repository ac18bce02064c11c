/*
 * Lets the user pick a brand for a new remote from a list the view model publishes as LiveData.
 * Each delivery is cached, then flattened by showBrands into header rows (type 0) and brand rows
 * (type 1). A side index gets one entry per non-common header, holding that header's list
 * position. Tapping a letter calls scrollToLetter, which may need a second pass once a smooth
 * scroll settles; scrollPending and the scroll listener drive that pass. Typing in the search
 * field filters the cached brands and redraws through the same showBrands path, and brand rows
 * hand their clicks to BrandItemClickHandler.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerSelectBrandBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.util.DelayedObserver;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class InfraredControllerAddSelectBrand extends BaseFragment<FragmentInfraredcontrollerSelectBrandBinding, RemoteControlViewModel> {

    /**
     * Side-index entry: the initial shown and the adapter position of its header row in the brand
     * list.
     */
    public static class LetterItem {
        public String initial;
        public int position;

        public LetterItem(String initial, int position) {
            this.initial = initial;
            this.position = position;
        }
    }

    RemoteDeviceType deviceType = null;
    private Device device;
    private MultiTypeAdapter brandAdapter = null;
    private HeaderFooterAdapter<LetterItem> letterAdapter = null;
    /**
     * Target of the latest index tap, kept so the scroll listener can retry the same position.
     */
    private int letterPosition = 0;
    /**
     * Set only when the target lay below the viewport; the scroll listener clears it and reruns
     * scrollToLetter once the list goes idle.
     */
    private boolean scrollPending = false;
    /**
     * Full list from the last delivery, which search filters; it stays null until the first
     * delivery arrives.
     */
    private List<Brand> brands = null;


    private void bindBrandItemClicks() {
        brandAdapter.setOnBindListener((binding, view, viewType, position) -> {
            // Only brand rows get a click handler; initial header rows stay inert.
            if (viewType == 1) {
                view.setOnClickListener(new BrandItemClickHandler(this,this,binding));
            }
        });
    }

    /**
     * Unboxes element by element; a null element would throw, and an empty list gives an empty
     * array.
     */
    final int[] toIntArray(List<Integer> list) {
        Integer[] result = list.toArray(new Integer[list.size()]);
        final int n = result.length;
        int[] ret = new int[n];
        for (int i = 0; i < n; i++)
            ret[i] = result[i].intValue();
        return ret;
    }

    private void observeBrands() {
        viewModel.getBrands().observe(this, new DelayedObserver<List<Brand>>() {
            @Override
            public void onDelayedChanged(List<Brand> brands) {
                // A delivery redraws the full list, even while the search field holds text.
                InfraredControllerAddSelectBrand.this.brands = brands;
                showBrands(brands);
            }
        });
    }

    /**
     * Picks one of three scroll strategies by where the target row sits relative to the visible
     * range.
     */
    private void scrollToLetter(int bigCatPosition) {
        this.letterPosition = bigCatPosition;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.resultList.getLayoutManager();
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (bigCatPosition < firstIndex) {
            binding.resultList.smoothScrollToPosition(bigCatPosition);
        } else if (bigCatPosition > lastIndex) {
            // smoothScrollToPosition stops once the row is just visible near the bottom. When
            // scrolling ends, the listener calls back here and the row, now in range, takes the
            // last branch.
            scrollPending = true;
            binding.resultList.smoothScrollToPosition(bigCatPosition);
            binding.resultList.smoothScrollToPosition(bigCatPosition);
        } else {
            // Child views are indexed from the first visible row, so with firstIndex 10 and target
            // 13 this reads child 3 and scrolls by its top offset, bringing the header to the top.
            int top = binding.resultList.getChildAt(bigCatPosition - firstIndex).getTop();
            binding.resultList.smoothScrollBy(0, top);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_remote_control);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infraredcontroller_select_brand;
    }

    @Override
    protected void initView() {
        deviceType = viewModel.getRemoteDeviceType();
        device = viewModel.getHostDevice();
        observeBrands();
        binding.setKeyword(deviceType.getDescription());
    }

    @Override
    protected void initData() {
        brandAdapter = new MultiTypeAdapter(getContext());
        brandAdapter.registerLayoutInfo(0,
                new MultiTypeAdapter.ItemConfig(R.layout.item_infraredcontroller_brand_key,
                        1, 37));
        brandAdapter.registerLayoutInfo(1,
                new MultiTypeAdapter.ItemConfig(R.layout.item_infraredcontroller_brand,
                        1, 3));
        binding.resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 6dp above and below each row gives 12dp between neighbours.
                outRect.top = outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
            }
        });
        binding.resultList.setAdapter(brandAdapter);
        bindBrandItemClicks();

        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (scrollPending) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Cleared before the retry, so another pass is queued only if the target
                        // is again below the visible range.
                        scrollPending = false;
                        scrollToLetter(letterPosition);
                    }
                }
            }
        });

        // Starts empty; each showBrands call fills it.
        letterAdapter = new HeaderFooterAdapter<>(getContext(), R.layout.item_infraredcontroller_brand_letter,
                39, new ArrayList<>());
        letterAdapter.setItemClickListener((v, item) -> {
            scrollToLetter(item.position);
        });
        binding.historyList.setAdapter(letterAdapter);

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (brands == null) {
                    return;
                }
                // The keyword is not trimmed, so a keyword of spaces filters the list instead of
                // restoring it.
                if (TextUtils.isEmpty(keyword)) {
                    showBrands(brands);
                } else {
                    List<Brand> result = new ArrayList<>();
                    // brands is still null until the observer delivers, so typing before the load
                    // completes returns early above.
                    for (Brand brand : brands) {
                        // Common brands are left out of search results.
                        if (brand.isCommon()) continue;
                        // cname must contain the keyword as typed, while ename matches ignoring
                        // case, so "son" finds an ename of "Sony".
                        if (brand.getCname().contains(keyword) ||
                                brand.getEname().toUpperCase().contains(keyword.toUpperCase())) {
                            result.add(brand);
                        }
                    }
                    showBrands(result);
                }
            }
        });
    }

    private void showBrands(List<Brand> brands) {
        List<MultiTypeAdapter.TypedItem> items = new ArrayList<>();
        List<LetterItem> letters = new ArrayList<>();
        for (Brand brand : brands) {
            if (brand.isShowInitial()) {
                items.add(new MultiTypeAdapter.TypedItem(0, brand.getInitial()));
                if (!brand.isCommon()) {
                    // The letter points at the header just added. A flagged common brand first
                    // gives header 0 and brand 1; a flagged non-common brand then gives header 2
                    // and brand 3, so its letter records position 2.
                    letters.add(new LetterItem(brand.getInitial(), items.size() - 1));
                }
            }
            items.add(new MultiTypeAdapter.TypedItem(1, brand));
        }
        brandAdapter.setItems(items);
        letterAdapter.replaceItems(letters);
    }
}
