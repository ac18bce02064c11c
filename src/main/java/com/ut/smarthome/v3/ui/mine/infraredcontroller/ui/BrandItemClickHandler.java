/*
 * Handles a debounced tap on one brand row. It reads the Brand bound to the row and asks the
 * owning fragment's view model for the remote ids of that brand and the fragment's device type. It
 * then hands a callback to the fragment's navigateBack. For a non-empty id list, that callback
 * records the brand as selected and opens the debug screen with the ids as an int array.
 */
package com.ut.smarthome.v3.ui.mine.infraredcontroller.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Brand;
import com.ut.smarthome.v3.binding.ItemInfraredcontrollerBrandBinding;
import com.ut.smarthome.v3.ui.smart.DebouncedClickListener;

class BrandItemClickHandler extends DebouncedClickListener {
    final ViewDataBinding binding;
    final InfraredControllerAddSelectBrand brandFragment;
    /**
     * The lifecycle owner is passed to the debounce base class. binding must be a
     * ItemInfraredcontrollerBrandBinding, or the cast in onDebouncedClick fails.
     */
    BrandItemClickHandler(InfraredControllerAddSelectBrand brand, LifecycleOwner lifecycleOwner, ViewDataBinding binding) {
        super(lifecycleOwner);
        this.brandFragment = brand;
        this.binding = binding;
    }
    @Override
    public void onDebouncedClick(View view) {
        // The brand is read from the binding at click time rather than cached, so a recycled row
        // uses whatever brand it is bound to now.
        final Brand brand = ((ItemInfraredcontrollerBrandBinding) binding).getBrand();
        brandFragment.viewModel.loadRemoteIds(brandFragment.deviceType.getDeviceTypeName(), brand.getBrandId(), list -> brandFragment.navigateBack(() -> {
            // A null or empty id list skips both the selection and the navigation.
            if (list != null && !list.isEmpty()) {
                InfraredControllerAddSelectBrandFragmentDirections.ToInfraredControllerDebugFragmentAction action = InfraredControllerAddSelectBrandFragmentDirections.toInfraredControllerDebugFragment(brandFragment.toIntArray(list));
                // The brand is stored only on the path that navigates, so the view model's
                // selection changes only when ids were found.
                brandFragment.viewModel.setSelectedBrand(brand);
                Navigation.findNavController(brandFragment.getHostActivity(), R.id.nav_host_fragment).navigate(action);
            }
        }));

    }
}
