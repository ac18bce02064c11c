/*
 * Shows brands for the remote device type held by the view model, with initial-letter headers, a
 * side letter index that scrolls the list, and a search box that filters it. loadBrands fetches
 * the list and passes it to showBrands. showBrands flattens it into header rows (type 0) and brand
 * rows (type 1) and rebuilds the letter index from the header positions. The index and the scroll
 * listener both drive scrollToBrand, which may re-run once scrolling stops. showBrands needs both
 * adapters that initData creates.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.binding.FragmentSelectUtRemoteBrandBinding;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择遥控器品牌的页面，支持按首字母定位和搜索
 */
public class SelectUtRemoteBrandFragment extends BaseFragment<FragmentSelectUtRemoteBrandBinding, RemoteControlViewModel> {
    private RemoteDeviceType deviceType = null;
    private MultiTypeAdapter brandAdapter = null;
    private HeaderFooterAdapter<InfraredControllerAddSelectBrand.LetterItem> letterAdapter = null;
    /**
     * The target position and a flag for a scroll that must be corrected after smooth scrolling
     * stops. The idle callback in initData consumes both.
     */
    private int scrollTarget = 0;
    private boolean scrollPending = false;
    /**
     * The full list from the last load. Search filters from this list, and an empty search shows
     * it again.
     */
    private List<Brand> brands = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_ut_remote_brand;
    }

    private void bindBrandClicks() {
        brandAdapter.setOnBindListener((binding, view, position, type) -> {
            if (position == 1) {
                view.setOnClickListener(new BrandSelectClickListener(this, this, binding));
            }
        });
    }

    private void loadBrands() {
        viewModel.loadBrands(deviceType.getDeviceTypeName(), brands -> {
            // Resets the search so the newly loaded list is shown unfiltered.
            binding.searchInput.setText("");
            this.brands = brands;
            showBrands(brands);
        });
    }

    private void scrollToBrand(int item) {
        scrollTarget = item;
        // Assumes resultList uses a LinearLayoutManager. Any other manager would make this cast
        // fail.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.resultList.getLayoutManager();
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int endPosition = layoutManager.findLastVisibleItemPosition();
        if (item < startPosition) {
            // The target is above the visible rows, and one smooth scroll brings it into view.
            binding.resultList.smoothScrollToPosition(item);
        } else if (item > endPosition) {
            // 目标在可见区域之后，滚动停止后再次校正位置
            scrollPending = true;
            binding.resultList.smoothScrollToPosition(item);
            binding.resultList.smoothScrollToPosition(item);
        } else {
            // Child views are indexed from the first visible row. Example: first visible 10 and
            // target 13 give child 3. Scrolling by that child's top moves the row to the list top.
            View childAt = binding.resultList.getChildAt(item - startPosition);
            int top = childAt.getTop();
            binding.resultList.smoothScrollBy(0, top);
        }
    }

    private void showBrands(List<Brand> nullableBrands) {
        // A null list is treated as empty, so both adapters are cleared.
        List<Brand> brands = nullableBrands == null ? new ArrayList<>() : nullableBrands;
        List<InfraredControllerAddSelectBrand.LetterItem> letters = new ArrayList<>();
        List<MultiTypeAdapter.TypedItem> items = new ArrayList<>();
        for (Brand brand : brands) {
            if (brand.isShowInitial()) {
                items.add(new MultiTypeAdapter.TypedItem(0, brand.getInitial()));
                if (!brand.isCommon()) {
                    // The header's adapter index is items.size() - 1 right after it is added, and
                    // scrollToBrand later scrolls to that index. Example: header at 0, brand at 1,
                    // next header at 2 gives letter positions 0 and 2. Headers of common brands
                    // get no letter entry.
                    letters.add(new InfraredControllerAddSelectBrand.LetterItem(brand.getInitial(), items.size() - 1));
                }
            }
            items.add(new MultiTypeAdapter.TypedItem(1, brand));
        }
        brandAdapter.setItems(items);
        letterAdapter.replaceItems(letters);
    }

    @Override
    protected void initView() {
        // The device type comes from the view model, not from the navigation arguments.
        deviceType = viewModel.getRemoteDeviceType();
        loadBrands();
        binding.setKeyword(deviceType.getDescription());
    }

    @Override
    protected void initData() {
        brandAdapter = new MultiTypeAdapter(getContext());
        brandAdapter.registerLayoutInfo(0, new MultiTypeAdapter.ItemConfig(R.layout.item_infraredcontroller_brand_key, 1, 37));
        brandAdapter.registerLayoutInfo(1, new MultiTypeAdapter.ItemConfig(R.layout.item_infraredcontroller_brand, 1, 3));
        binding.resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets the same 6dp spacing above and below.
                outRect.bottom = outRect.top = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
            }
        });
        binding.resultList.setAdapter(brandAdapter);
        bindBrandClicks();
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A pending scroll is corrected only once, on the first idle state after it was
                // flagged.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToBrand(scrollTarget);
                }
            }
        });
        letterAdapter = new HeaderFooterAdapter<>(getContext(), R.layout.item_infraredcontroller_brand_letter, 39, new ArrayList<>());
        letterAdapter.setItemClickListener((view, item) -> {
            scrollToBrand(item.position);
        });
        binding.historyList.setAdapter(letterAdapter);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // An empty key shows the full list again, including common brands.
                if (TextUtils.isEmpty(key)) {
                    showBrands(brands);
                    return;
                }
                List<Brand> filtered = new ArrayList<>();
                for (Brand thisbrand : brands == null ? new ArrayList<Brand>() : brands) {
                    // 通用遥控器不参与搜索
                    if (thisbrand.isCommon()) {
                        continue;
                    }
                    // The Chinese name is matched as typed and the English name
                    // case-insensitively. The else-if adds each brand at most once.
                    if (thisbrand.getCname().contains(key)) {
                        filtered.add(thisbrand);
                    } else if (thisbrand.getEname().toUpperCase().contains(key.toUpperCase())) {
                        filtered.add(thisbrand);
                    }
                }
                // Filtered results also go through showBrands, so headers and the letter index are
                // rebuilt from the filtered list.
                showBrands(filtered);
            }
        });
    }

    String remoteName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            SelectUtRemoteBrandFragmentArgs args = SelectUtRemoteBrandFragmentArgs.fromBundle(getArguments());
            remoteName = args.getModelType();
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_add_remote_control);
    }
}
