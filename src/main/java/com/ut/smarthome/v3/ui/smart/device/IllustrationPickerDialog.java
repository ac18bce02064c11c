/*
 * Lets the user pick one scene card illustration from a three-column grid and passes the chosen
 * card to a registered listener. SceneCardsViewModel supplies the cards through LiveData, which
 * fills the adapter. A URL passed in earlier through setSelectedUrl preselects the matching card
 * as it is bound. The selection listener moves the highlight to the tapped item and enables the
 * confirm button, which reports the selected card and dismisses.
 */
package com.ut.smarthome.v3.ui.smart.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.ScenesCard;
import com.ut.smarthome.v3.binding.DialogSelectIllustrationBinding;
import com.ut.smarthome.v3.binding.ItemIllustrationBinding;
import com.ut.smarthome.v3.common.ui.adapter.DataBindingAdapter;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.smart.linkage.SceneCardsViewModel;

public class IllustrationPickerDialog extends BaseDialogFragment {
    private DataBindingAdapter<ScenesCard, ItemIllustrationBinding> adapter;
    private DialogSelectIllustrationBinding binding;
    private SceneCardsViewModel viewModel;
    /**
     * Compared with each card's URL while items are bound. Null or empty means nothing is
     * preselected, so it has to be set before the grid binds its items.
     */
    private String selectedUrl;
    private IllustrationListener listener;

    public void setSelectedUrl(String url) {
        selectedUrl = url;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_illustration;
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        // The lambda parameter shadows the listener field, hence this.listener below. The card
        // comes from the adapter's selected binding, and the selection listener sets that binding
        // before it enables this button.
        binding.actionButton.setOnClickListener(listener -> {
            ScenesCard card = adapter.getSelectedBinding().getScenesCard();
            if (this.listener != null) this.listener.onIllustrationSelected(card);
            dismiss();
        });
        setupRecycler();
    }

    private void setupRecycler() {
        binding.listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // last argument: data binding variable id of the item
        adapter = new DataBindingAdapter<>(getContext(), R.layout.item_illustration, 79);
        adapter.setBindListener((binding, position) -> {
            // This check runs for every bound item, including rebinds after scrolling.
            if (!TextUtils.isEmpty(selectedUrl) && selectedUrl.equals(binding.getScenesCard().getUrl())) {
                adapter.setSelected(binding, position);
            }
        });
        adapter.setSelectionListener((binding, position, last) -> {
            // last is null on the first selection. Otherwise its overlay is hidden and its icon
            // background reset before the new item is highlighted.
            if (last != null) {
                last.rootView.setVisibility(View.GONE);
                last.iconView.setBackgroundResource(R.drawable.shape_corner_11dp_color_f3f4f7);
            }
            binding.rootView.setVisibility(View.VISIBLE);
            binding.iconView.setBackgroundResource(R.drawable.shape_corner_11dp_color_primary);
            binding.iconView.setClipToOutline(true);
            this.binding.actionButton.setEnabled(true);
        });
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SceneCardsViewModel.class);
        // Each emitted list replaces the adapter's items. The adapter is only created in
        // setupRecycler, so a list must not arrive before the content view exists.
        viewModel.cardsLive.observe(this, list -> adapter.setItems(list));
        viewModel.loadScenesCards();
    }

    public void setListener(IllustrationListener listener) {
        this.listener = listener;
    }

    public interface IllustrationListener {
        void onIllustrationSelected(ScenesCard card);
    }
}
