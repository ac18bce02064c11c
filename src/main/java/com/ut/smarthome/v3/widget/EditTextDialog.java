/*
 * Prompts for a single text value inside a DialogFragment that is built in code. The factories
 * store the title, the starting text and the callback in fields, and setHint and setInputType add
 * optional fields. onCreateView reads all of them when it builds the view, so every setter must
 * run before showDialog.
 */
package com.ut.smarthome.v3.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for one line of text under a title; the confirm button hands the text to the callback and
 * closes the dialog.
 */
public class EditTextDialog extends DialogFragment {
    private static final String TAG = "EditTextDialog";

    private String title;
    private String text;
    private String hint;
    /**
     * -1 marks the value as not set, so the EditText keeps its own default input type unless a
     * caller supplies one.
     */
    private int inputType = -1;
    private Callback callback;

    public interface Callback {
        void result(String text);
    }

    public static EditTextDialog newInstance(String title, Callback callback) {
        // With a null starting text the field opens empty and shows only the hint.
        return newInstanceWithText(title, null, callback);
    }

    public static EditTextDialog newInstanceWithText(String title, String text, Callback callback) {
        EditTextDialog dialog = new EditTextDialog();
        dialog.title = title;
        dialog.text = text;
        dialog.callback = callback;
        return dialog;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        content.addView(titleView);
        EditText editText = new EditText(getContext());
        editText.setText(text);
        editText.setHint(hint);
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        content.addView(editText);
        Button confirmButton = new Button(getContext());
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            if (callback != null) {
                // Because of the trim, input made only of spaces reaches the callback as an empty
                // string. With no callback, the button just closes the dialog.
                callback.result(editText.getText().toString().trim());
            }
            dismiss();
        });
        content.addView(confirmButton);
        return content;
    }
}
