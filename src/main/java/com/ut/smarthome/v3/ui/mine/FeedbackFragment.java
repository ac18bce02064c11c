/*
 * Collects a feedback type, a contact and a feedback text, and hands them to the view model for
 * submission. initView fills the contact field from the observed user info and loads the type
 * list, whose display values are passed to the spinner on the main thread. initData styles the
 * spinner and maps the chosen display value back to a FeedbackType by comparing getDicValue.
 * submitFeedback checks the chosen type, then the trimmed content, then the trimmed contact, and
 * stops with a toast at the first one that is missing.
 */
package com.ut.smarthome.v3.ui.mine;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.FeedbackType;
import com.ut.smarthome.v3.binding.FragmentFeedbackBinding;
import com.ut.smarthome.v3.common.ui.view.SpinnerView;
import com.ut.smarthome.v3.common.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding, HomeManageViewModel> {
    /**
     * Set from the load callback and searched by the spinner's select listener to turn a display
     * value back into a type object.
     */
    private List<FeedbackType> feedbackTypes;
    /**
     * Null until the user picks an item, and submitFeedback refuses to submit while it stays null.
     */
    private FeedbackType feedbackType;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_feedback);
    }

    @Override
    protected void initView() {
        viewModel.getUserInfoLiveData().observe(this, userInfo -> {
            if (userInfo == null) {
                binding.nameEdit.setText("");
            }else {
                binding.nameEdit.setText(userInfo.getMobile() == null || userInfo.getMobile().length() == 0 ? userInfo.getEmail() : userInfo.getMobile());
            }
        });

        viewModel.loadFeedbackTypes(feedbackTypes -> {
            // Stored before the switch to the main thread, so the list is kept even when it is
            // empty and the spinner gets nothing.
            this.feedbackTypes = feedbackTypes;
            // The spinner is changed only on the main thread, because the load callback is not
            // assumed to run there.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                // A null or empty list leaves the spinner without data, so no type can be
                // selected.
                if (feedbackTypes != null && !feedbackTypes.isEmpty()) {
                    List<String> typeValues = CollectionUtil.mapList(feedbackTypes, FeedbackType::getDicValue);
                    binding.spinner.setData(typeValues);
                }
            });
        });
    }

    @Override
    protected void initData() {
        binding.spinner.setTitle(getString(R.string.string_plz_choose));
        binding.spinner.setBodyBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_edt_blr_corner_20dp_color_e7e7e7, null));
        binding.spinner.setArrow(ResourcesCompat.getDrawable(getResources(), R.drawable.home_header_sanjiao_black, null));
        binding.spinner.setItemGravity(Gravity.START);
        binding.spinner.setItemTextColor(ContextCompat.getColor(getContext(), R.color.color_grey_666));
        binding.spinner.setItemPadingStart(16);
        binding.spinner.setItemTextSize(16);
        binding.spinner.setTitleGravity(Gravity.START);
        binding.spinner.setTitleMarginStart(16);
        binding.spinner.setTitleBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_edt_corner_20dp_color_e7e7e7, null));
        binding.spinner.setTitleSize(16);
        binding.spinner.setDropDownListener(new SpinnerView.DropDownListener() {
            @Override
            public void onDismiss() {
                binding.spinner.setTitleBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_edt_corner_20dp_color_e7e7e7, null));
            }

            @Override
            public void onShow() {
                // While the drop-down is open, the title uses a different shape drawable, and
                // onDismiss restores the original one.
                binding.spinner.setTitleBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_edt_tlr_corner_20dp_color_e7e7e7, null));
            }
        });

        binding.spinner.setSelectListener(value -> {
            // Every item is checked, so if two types share a display value the last match wins; if
            // nothing matches, the earlier selection stays.
            CollectionUtil.forEachItem(feedbackTypes, feedbackType -> {
                if (feedbackType.getDicValue().equals(value)) {
                    this.feedbackType = feedbackType;
                }
            });
        });

        binding.confirmButton.setOnClickListener(v -> submitFeedback());
    }

    private void submitFeedback() {
        if (feedbackType == null) {
            viewModel.showToast("请选择反馈类型");
            return;
        }

        // Both values are trimmed, so input made only of whitespace counts as empty in the checks
        // below.
        String content = binding.valueEdit.getText().toString().trim();
        String member = binding.nameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            viewModel.showToast("请填写反馈内容");
            return;
        }

        if (TextUtils.isEmpty(member)) {
            viewModel.showToast("请输入联系人方式");
            return;
        }

        // Sends the type's display value, not the FeedbackType object.
        viewModel.submitFeedback(feedbackType.getDicValue(), content, member);
    }

}
