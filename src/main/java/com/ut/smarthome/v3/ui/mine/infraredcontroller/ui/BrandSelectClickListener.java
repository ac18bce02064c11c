/*
 * Handles a click on one brand row in the remote-brand list. After debouncing, it reads the Brand
 * bound to that row and navigates to the brand-model screen, passing the brand's English name and
 * the fragment's remoteName as modelType.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.binding.ItemInfraredcontrollerBrandBinding;
import com.ut.smarthome.v3.ui.smart.DebouncedClickListener;

class BrandSelectClickListener extends DebouncedClickListener {
    /**
     * The binding is held from construction, so a click uses whatever Brand the row's binding
     * holds at click time.
     */
    final ViewDataBinding binding;
    final SelectUtRemoteBrandFragment fragment;

    BrandSelectClickListener(SelectUtRemoteBrandFragment fragment, LifecycleOwner lifecycle,
            ViewDataBinding binding) {
        super(lifecycle);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The cast assumes every row binding is an ItemInfraredcontrollerBrandBinding; any other binding type throws
        // ClassCastException on click.
        Brand brand = ((ItemInfraredcontrollerBrandBinding) binding).getBrand();
        String brandEname = brand.getEname();
        SelectUtRemoteBrandFragmentDirections.ActionSelectUtRemoteBrandToBrandModel actionToSelectBrandModel = SelectUtRemoteBrandFragmentDirections
                .actionToSelectBrandModel();
        // Either value may be null. The action's setters accept null, and its getArguments writes
        // null for any key that has no value.
        actionToSelectBrandModel.setBrandEnglishName(brandEname);
        actionToSelectBrandModel.setModelType(fragment.remoteName);
        fragment.viewModel.getNavController(R.id.nav_host_fragment)
                .navigate(actionToSelectBrandModel);
    }
}
