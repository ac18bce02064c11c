/*
 * Shows one home's details and lets the user open the room, device, member and transfer screens,
 * rename the home, set its city, and leave or disband it. The home comes from the navigation
 * arguments in onCreate and is replaced by the server copy once loadHomeDetail returns. Owner
 * rights follow getIsOwner() == 1: owners can rename, pick a city and disband, while others can
 * only quit. Leaving and disbanding both end in navigateAfterLeave, which goes to the create-home
 * screen on success.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.binding.FragmentSmartHomeInfoBinding;
import com.ut.smarthome.v3.common.ui.view.IosDialog;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.widget.BottomContainerDialog;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

public class SmartHomeInfoFragment extends BaseFragment<FragmentSmartHomeInfoBinding, HomeManageViewModel> {
    private SmartHomeInfo smartHomeInfo;
    /**
     * Checkbox state of the disband dialog. It is kept between openings and passed to dissolveHome
     * on confirm.
     */
    private boolean disbandChecked = false;

    @Override
    protected void initView() {
        // Binds the copy from the arguments first; loadHomeInfo then swaps in the server copy.
        binding.setInfo(smartHomeInfo);
        loadHomeInfo();
    }

    @Override
    protected void initData() {
        binding.setInfo(smartHomeInfo);
        binding.mTopFour.setOnClickListener(v -> {
            // Rooms and authority transfer get the home as a typed direction argument. Devices and
            // members get it in a bundle under extra_argument_smarthomeinfo.
            SmartHomeInfoFragmentDirections.ActionSmartHomeInfoFragmentToRoomManagerFragment directions = SmartHomeInfoFragmentDirections
                    .actionSmartHomeInfoFragmentToRoomManagerFragment();
            directions.setSmartHomeInfoArg(smartHomeInfo);
            navigateBack(() -> {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
            });
        });
        binding.frameOne.setOnClickListener(v -> {
            SmartHomeInfoFragmentDirections.ActionSmartHomeInfoFragmentToAuthorTransformFragment directions = SmartHomeInfoFragmentDirections
                    .actionSmartHomeInfoFragmentToAuthorTransformFragment();
            directions.setSmartHomeInfoArg(smartHomeInfo);
            navigateBack(() -> {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
            });
        });
        binding.mTopTwo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_argument_smarthomeinfo", smartHomeInfo);
            navigateBack(() -> {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_smartHomeInfoFragment_to_deviceManageFragment, bundle);
            });
        });
        binding.mTopThree.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_argument_smarthomeinfo", smartHomeInfo);
            navigateBack(() -> {
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.action_smartHomeInfoFragment_to_memberManagerFragment, bundle);
            });
        });
        // 判断是否当前智能家居管理员
        if (smartHomeInfo.getIsOwner() == 1) {
            // Checked once here, so the rename listener is attached only if the home from the
            // arguments marks the user as owner. The later server copy does not change this.
            binding.view5.setOnClickListener(view -> {
                EditTextDialog editTextDialog = EditTextDialog.newInstanceWithText(getString(R.string.string_edit_name), smartHomeInfo.getOrgName(),
                        this::updateOrgName);
                editTextDialog.showDialog(getParentFragmentManager());
            });
        }
        binding.titleText.setOnClickListener(v -> {
            // Checked at click time against the current copy: owners disband, and others quit.
            if (smartHomeInfo.getIsOwner() == 1) {
                showDisbandDialog();
            } else {
                showQuitDialog();
            }
        });
        binding.textOne.setOnClickListener(v -> {
            if (smartHomeInfo.getIsOwner() == 1) {
                showCityPicker();
            } else {
                viewModel.showToast(getString(R.string.string_smarthome_ower_check_not));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_home_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartHomeInfoFragmentArgs fragmentArgs = SmartHomeInfoFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = fragmentArgs.getSmartHomeInfo();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_smart_home_info);
    }

    @Override
    protected void onMessage(EventBusMessage message) {
        // Only the locale-city action is handled, and an empty address changes nothing. Otherwise
        // the text is shown at once and the address is sent together with the home.
        if ("action_send_locale_city".equals(message.action)) {
            String address = String.valueOf(message.data);
            if (TextUtils.isEmpty(address)) {
                return;
            }
            binding.textOne.setText(address);
            viewModel.updateHomeAddress(smartHomeInfo, address);
        }
    }

    private void showDisbandDialog() {
        IosDialog iosDialog = new IosDialog(
                getHostActivity(), "", getString(R.string.string_make_sure_to_disband_this_home),
                getResources().getString(R.string.string_make_sure),
                getResources().getString(R.string.string_cancel),
                view -> viewModel.dissolveHome(smartHomeInfo.getOrgId(), disbandChecked, this::navigateAfterLeave), null
        );
        iosDialog.setNegativeColor(ContextCompat.getColor(getHostActivity(), R.color.color_app_text_light));
        iosDialog.setCheckboxText(getString(R.string.string_disband_check_info));
        // The checkbox starts from the last choice and writes each change back to disbandChecked,
        // which the confirm button reads when clicked.
        iosDialog.setCheckboxChecked(disbandChecked);
        iosDialog.setOnCheckChangedListener(checked -> disbandChecked = checked);
        iosDialog.show();
    }

    /**
     * Runs on the UI thread because it is called from request callbacks. On success the stored
     * home is cleared and the back stack is popped until popBackStack() returns false, then the
     * create-home splash screen opens.
     */
    private void navigateAfterLeave(Boolean success) {
        getHostActivity().runOnUiThread(() -> {
            // navigateUp and resetState run whether or not the request succeeded.
            viewModel.getNavController(R.id.nav_host_fragment).navigateUp();
            viewModel.resetState();
            if (success) {
                // The stored home is cleared so it no longer points at the home that was left.
                HomeDataStore.setSmartHomeInfo(null);
                NavController navController = viewModel.getNavController(R.id.nav_host_fragment);
                // The loop body is empty. popBackStack() does all the work on each call.
                while (navController.popBackStack()) {
                }
                navController.navigate(R.id.createHomeSplashFragment);
            }
        });
    }

    private void showQuitDialog() {
        NotifyDialogFragment notifyDialogFragment = NotifyDialogFragment.create(null, getString(R.string.string_make_sure_to_quit_this_home),
                getString(R.string.string_sure), v -> viewModel.exitHome(smartHomeInfo.getOrgId(), this::navigateAfterLeave));
        notifyDialogFragment.showDialog(getParentFragmentManager());
    }

    private void showCityPicker() {
        // The sheet height is the screen height less 80dp in pixels. For example, a 2000 px screen
        // at density 3 gives 2000 - 240 = 1760 px.
        int offset = getHostActivity().getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
        BottomContainerDialog bottomContainerDialog = BottomContainerDialog.newInstance();
        bottomContainerDialog.setContentFragment(new SelectLocalCityFragment());
        bottomContainerDialog.setHeight(DisplayUtil.getScreenHeight(getHostActivity()) - offset);
        bottomContainerDialog.ignoreCancelable(false);
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        bottomContainerDialog.showDialog(getChildFragmentManager());
    }

    private void loadHomeInfo() {
        viewModel.loadHomeDetail(smartHomeInfo.getOrgId(), info -> {
            // The server copy replaces the field, so later clicks and owner checks use it.
            smartHomeInfo = info;
            binding.setInfo(info);
        });
    }

    private void updateOrgName(String newName) {
        // The name is changed locally only on success; a failure leaves the shown name as it was.
        viewModel.renameHome(smartHomeInfo.getOrgId(), newName, success -> {
            if (success) {
                smartHomeInfo.setOrgName(newName);
                binding.setInfo(smartHomeInfo);
            }
        });
    }
}
