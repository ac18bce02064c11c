/*
 * Shows a fragment or a view in a full-width dialog pinned to the bottom of the screen. Its height
 * is fixed or wraps the content, and maxHeight can cap it. Callers chain the setters after
 * newInstance() and then call showDialog. onCreateView wraps the content in a FrameLayout,
 * onViewCreated adds the content fragment and watches for layout changes, and onStart sizes and
 * places the window. A static field points to the latest dialog, whether created or re-created,
 * and onDestroy clears it only while it still points to the dialog being destroyed.
 */
package com.ut.smarthome.v3.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ut.smarthome.v3.R;

/**
 * A dialog at the bottom of the screen that holds a fragment or a view. The last one created is
 * kept, so that its content can close it through getInstance().
 */
public class BottomContainerDialog extends DialogFragment {
    private static final String TAG = "BottomContainerDialog";

    /**
     * Set by newInstance and onCreate and read through getInstance. It is cleared only when it is
     * this dialog, so destroying an older dialog does not drop a newer one.
     */
    private static BottomContainerDialog instance;

    private Fragment contentFragment;
    private View contentView;
    /**
     * Used as the window height in onStart unless maxHeight caps it.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * A value of 0 or less means no cap; both onStart and the layout listener test maxHeight > 0.
     */
    private int maxHeight;

    public static BottomContainerDialog newInstance() {
        instance = new BottomContainerDialog();
        return instance;
    }

    public static BottomContainerDialog getInstance() {
        return instance;
    }

    public BottomContainerDialog setContentFragment(Fragment fragment) {
        this.contentFragment = fragment;
        return this;
    }

    public BottomContainerDialog setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public BottomContainerDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BottomContainerDialog setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /**
     * With true, back and touches outside do not close the dialog.
     */
    public BottomContainerDialog ignoreCancelable(boolean ignore) {
        setCancelable(!ignore);
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One that the system re-creates is kept too, so that its content can still close it.
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(requireContext());
        // A fixed id: the content fragment that the system re-creates comes back into it.
        content.setId(R.id.container);
        if (contentView != null) {
            content.addView(contentView);
        }
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentFragment != null) {
            // Without a content fragment nothing is added, and a child fragment that the system
            // restored stays in the container.
            getChildFragmentManager().beginTransaction().replace(view.getId(), contentFragment).commit();
        }
        // This catches content that grows after onStart. For example, with maxHeight 800 and
        // content laid out 1000 px tall, the window is set to 800. It only ever lowers the height
        // and never gives it back.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null && maxHeight > 0 && bottom - top > maxHeight) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            int windowHeight = height;
            // On the first show the view may not be laid out yet, so getHeight() is 0 and the cap
            // is left to the layout listener.
            if (maxHeight > 0 && getView() != null && getView().getHeight() > maxHeight) {
                windowHeight = maxHeight;
            }
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
