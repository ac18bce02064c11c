package com.ut.smarthome.v3.base.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ut.smarthome.v3.base.R;

/**
 * The loading dialog of BaseFragment: layout/dialog_progress_load with a spinner and a text, or
 * with the text of a result (success or failure) and no spinner.
 */
public class LoadingFragment extends DialogFragment {
    private static final String TAG = "LoadingFragment";

    private final FragmentManager fragmentManager;
    private String text;
    private boolean loading = true;
    private boolean success;

    /**
     * For the system's re-creation, which brings back neither the text nor the BaseFragment that
     * dismisses it: onCreate then closes the dialog.
     */
    public LoadingFragment() {
        this(null);
    }

    public LoadingFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentManager == null) {
            // Re-created by the system: the re-created screen does not hold it, so nothing else
            // would close it.
            dismiss();
        }
    }

    public void showLoading(String text) {
        this.text = text;
        this.loading = true;
        show(fragmentManager, TAG);
    }

    public void showResult(boolean success, String text) {
        this.text = text;
        this.loading = false;
        this.success = success;
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_progress_load, container, false);
        root.findViewById(R.id.progress_load).setVisibility(loading ? View.VISIBLE : View.GONE);
        TextView textView = root.findViewById(R.id.progress_text);
        textView.setText(text);
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        textView.setSelected(success);
        return root;
    }
}
