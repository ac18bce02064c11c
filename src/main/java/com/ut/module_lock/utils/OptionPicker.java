/*
 * Shows a DialogPlus dialog holding a WheelPicker filled with the given strings, and reports the
 * chosen row through OptionCallback. The wheel's listener stores the latest position and text in
 * one-element arrays. The click lambdas can read those arrays because the array references
 * themselves are final. Confirm passes the stored pair to the callback and dismisses; close only
 * dismisses.
 */
package com.ut.module_lock.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.ut.module_lock.R;

import java.util.List;

public class OptionPicker {


    /**
     * 显示滚轮样式的选择器
     *
     * @param context      Context
     * @param title        title位置显示的文本
     * @param contents     选择的内容
     * @param defaultIndex 默认选中的索引
     * @param callback     滚轮选中某个item对应的回调
     */
    public static void showWheelPicker(Context context, String title, List<String> contents, int defaultIndex, final OptionCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_permission_picker, null);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.title);
        titleTextView.setText(title);
        final View confirm = contentView.findViewById(R.id.confirm);
        View close = contentView.findViewById(R.id.close);
        final WheelPicker wheelPicker = (WheelPicker) contentView.findViewById(R.id.wheel_content);
        wheelPicker.setData(contents);
        // An out-of-range default is not applied, and the wheel keeps its own initial row.
        if (defaultIndex >= 0 && defaultIndex < contents.size()) {
            wheelPicker.setSelectedItemPosition(defaultIndex);
        }
        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(context);
        ViewHolder holderView = new ViewHolder(contentView);
        builder.setContentHolder(holderView);
        final DialogPlus dialog = builder.create();

        final int[] selectedItem = {defaultIndex};
        // Until the wheel moves, confirm reports the default index and its text.
        final String[] selectedName = {contents.get(defaultIndex)};
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedItem[0] = position;
                selectedName[0] = (String) data;
            }
        });

        confirm.setOnClickListener(v -> {
            // The callback may be null; the confirm click still runs dialog.dismiss() either way.
            if (callback != null) {
                callback.onValuePicked(selectedItem[0], selectedName[0]);
            }
            dialog.dismiss();
        });
        // Closing reports nothing to the callback.
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    public interface OptionCallback {
        void onValuePicked(int position, String value);
    }


}
