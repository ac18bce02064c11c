/*
 * Builds a modal dialog from a data-bound layout and keeps its texts, checkbox state and click
 * handlers in an inner Params object, which is handed to the binding through setCallback. Each
 * constructor fills Params and then calls initView, which inflates the layout, creates the Dialog
 * and wires the click handlers. Most setters then change Params and pass it to the binding again,
 * while a few set view properties directly, so every setter relies on initView having run, which
 * all three constructors ensure. The static dismissed flag is shared across instances: show clears
 * it, and dismiss or the dialog's dismiss listener sets it again.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.bindings.LayoutCustomIosDialogBinding;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import java.util.Objects;

public class IosDialog {
    /**
     * Created in initView, so it is non-null once any constructor returns.
     */
    private Dialog dialog;
    /**
     * The click lambdas read listeners from here when a click happens, so a listener replaced
     * after construction takes effect on the next click.
     */
    private Params params;
    /**
     * Invoked by showWithCallback just before showing, and only when no dialog of this class is
     * currently marked as shown.
     */
    public interface OnShowCallback {
        void onShow();
    }
    private LayoutCustomIosDialogBinding binding = null;
    private Activity activity = null;
    // Shared by all instances: false while one of these dialogs is shown
    public static boolean dismissed = true;

    /**
     * An inner (non-static) class, so each Params belongs to an IosDialog. Getters exist only for
     * texts and checkbox state; the enclosing class reads and writes the listener fields directly.
     */
    public class Params {
        private String title;
        private String checkboxText;
        private CharSequence message;
        private String firstExtraText;
        private String secondExtraText;
        private String negativeText;
        private boolean checkboxChecked;
        private String positiveText;
        private OnCheckChangedListener checkListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;
        private View.OnClickListener firstExtraListener;
        private View.OnClickListener secondExtraListener;

        /**
         * Base constructor that the other two chain to; extra texts and their listeners stay null
         * here, and the click handlers skip null listeners.
         */
        Params(String title,
               CharSequence message,
               String negativeText,
               String positiveText,
               View.OnClickListener negativeListener,
               View.OnClickListener positiveListener) {
            this.title = title;
            this.message = message;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
            this.negativeListener = negativeListener;
            this.positiveListener = positiveListener;
        }

        public String getCheckboxText() {
            return checkboxText;
        }

        public CharSequence getMessage() {
            return message;
        }

        public String getFirstExtraText() {
            return firstExtraText;
        }

        public String getSecondExtraText() {
            return secondExtraText;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public String getTitle() {
            return title;
        }

        public boolean getCheckboxChecked() {
            return checkboxChecked;
        }

        public void setCheckboxText(String checkboxText) {
            this.checkboxText = checkboxText;
        }

        public void setCheckboxChecked(boolean checkboxChecked) {
            this.checkboxChecked = checkboxChecked;
        }

        /**
         * Adds a first extra action on top of the base fields; the second extra stays null.
         */
        public Params(String title,
                      CharSequence message,
                      String firstExtraText,
                      String negativeText,
                      String positiveText,
                      View.OnClickListener negativeListener,
                      View.OnClickListener positiveListener,
                      View.OnClickListener firstExtraListener) {
            this(title, message, negativeText, positiveText, negativeListener, positiveListener);
            this.firstExtraText = firstExtraText;
            this.firstExtraListener = firstExtraListener;
        }

        public Params(String title,
                      CharSequence message,
                      String firstExtraText,
                      String secondExtraText,
                      String negativeText,
                      String positiveText,
                      View.OnClickListener negativeListener,
                      View.OnClickListener positiveListener,
                      View.OnClickListener firstExtraListener,
                      View.OnClickListener secondExtraListener) {
            this(title, message, negativeText, positiveText, negativeListener, positiveListener);
            this.firstExtraText = firstExtraText;
            this.secondExtraText = secondExtraText;
            this.firstExtraListener = firstExtraListener;
            this.secondExtraListener = secondExtraListener;
        }
    }

    /**
     * Called only from the negative click, with the checkbox's checked state, and only while the
     * checkbox is visible.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }

    public IosDialog(Activity activity,
                     String title,
                     CharSequence message,
                     String negativeText,
                     String positiveText,
                     View.OnClickListener negativeListener,
                     View.OnClickListener positiveListener) {
        this.activity = activity;
        params = new Params(title, message, negativeText, positiveText, negativeListener, positiveListener);
        initView();
    }

    public IosDialog(Activity activity,
                     String title,
                     CharSequence message,
                     String firstExtraText,
                     String negativeText,
                     String positiveText,
                     View.OnClickListener negativeListener,
                     View.OnClickListener positiveListener,
                     View.OnClickListener firstExtraListener) {
        this.activity = activity;
        params = new Params(title, message, firstExtraText, negativeText, positiveText, negativeListener, positiveListener, firstExtraListener);
        initView();
    }

    public IosDialog(Activity activity,
                     String title,
                     CharSequence message,
                     String firstExtraText,
                     String secondExtraText,
                     String negativeText,
                     String positiveText,
                     View.OnClickListener negativeListener,
                     View.OnClickListener positiveListener,
                     View.OnClickListener firstExtraListener,
                     View.OnClickListener secondExtraListener) {
        this.activity = activity;
        params = new Params(title, message, firstExtraText, secondExtraText, negativeText, positiveText, negativeListener, positiveListener, firstExtraListener, secondExtraListener);
        initView();
    }

    private int negativeColor = Color.parseColor("#5476FF");

    private void initView() {
        // Inflated with no parent and then bound, so the root view is attached only later by
        // setContentView.
        binding = DataBindingUtil.bind(View.inflate(activity, R.layout.layout_custom_ios_dialog, null));
        // Gives the layout the Params object to read its values from.
        binding.setCallback(params);
        dialog = new Dialog(activity);
        // The view named title acts as the positive action: its handler runs before dismiss, so it
        // still sees the dialog showing, and dismissing then fires the listener that resets
        // dismissed.
        binding.title.setOnClickListener(v -> {
            if (params.positiveListener != null) {
                params.positiveListener.onClick(v);
            }
            dialog.dismiss();
        });
        // The view named subtitle acts as the negative action. Checkbox state is reported before
        // the negative handler runs, so the handler can rely on that report having been made; a
        // hidden checkbox is never reported.
        binding.subtitle.setOnClickListener(v -> {
            if (binding.checkBox.getVisibility() == View.VISIBLE) {
                if (params.checkListener != null) {
                    params.checkListener.onCheckChanged(binding.checkBox.isChecked());
                }
            }
            if (params.negativeListener != null) {
                params.negativeListener.onClick(v);
            }
            dialog.dismiss();
        });
        // The extra actions do not dismiss the dialog; their handlers must call dismiss themselves
        // if they should close it.
        binding.secondText.setOnClickListener(v -> {
            if (params.secondExtraListener != null) {
                params.secondExtraListener.onClick(v);
            }
        });
        // thirdText is tied to the first extra listener and secondText to the second.
        binding.thirdText.setOnClickListener(v -> {
            if (params.firstExtraListener != null) {
                params.firstExtraListener.onClick(v);
            }
        });
        // Resets the shared flag however the dialog closes, including direct dialog.dismiss calls
        // from the button handlers.
        dialog.setOnDismissListener(dialog -> dismissed = true);
        dialog.setContentView(binding.getRoot());
        // The back key does not close the dialog, so it closes through the positive or negative
        // clicks or dismiss().
        dialog.setCancelable(false);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Params has no change notification, so it is passed to the binding again for the layout to
     * see the new value.
     */
    public IosDialog setCheckboxChecked(boolean check) {
        params.setCheckboxChecked(check);
        binding.setCallback(params);
        return this;
    }

    public IosDialog setCheckboxText(String text) {
        params.setCheckboxText(text);
        binding.setCallback(params);
        return this;
    }

    /**
     * No rebinding is needed because the listener is only read at click time.
     */
    public IosDialog setOnCheckChangedListener(OnCheckChangedListener checkListener) {
        params.checkListener = checkListener;
        return this;
    }

    /**
     * The window alpha goes back to 1.0 only if the dialog was actually showing, while the flag is
     * set to true in either case.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            DisplayUtil.setWindowAlpha(activity, 1.0F);
        }
        dismissed = true;
    }

    public int getProgress() {
        return binding.progressBar.getProgress();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setFirstExtraText(String text) {
        binding.thirdText.setText(text);
    }

    /**
     * The colour goes straight onto the title view instead of through Params; the text and
     * listener are then picked up by rebinding.
     */
    public void setPositiveButton(String text, int color, View.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        binding.title.setTextColor(color);
        binding.setCallback(params);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        binding.setCallback(params);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        binding.setCallback(params);
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    /**
     * For example, true hides firstText and secondText and shows the progress bar, and false
     * restores the opposite state. It returns this so calls can be chained.
     */
    public IosDialog setProgressVisible(boolean visible) {
        if (visible) {
            binding.firstText.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Besides storing the value, it applies the colour directly to the subtitle view, which acts
     * as the negative action.
     */
    public IosDialog setNegativeColor(int color) {
        negativeColor = color;
        binding.subtitle.setTextColor(color);
        return this;
    }

    /**
     * The window background is set after show(), and requireNonNull throws NullPointerException if
     * the dialog has no window.
     */
    public void show() {
        dialog.show();
        dismissed = false;
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.shape_bg_transparent);
    }

    public void showWithCallback(OnShowCallback callback) {
        // The callback runs only when no dialog of this class is marked as shown. For example, if
        // dialog A is showing and B calls showWithCallback, B's callback is skipped but B still
        // shows.
        if (dismissed & callback != null) {
            callback.onShow();
        }
        show();
    }

    /**
     * The title string is stored in Params for getTitle, while the colour is applied directly to
     * fourthText.
     */
    public void setTitle(String title, int color) {
        params.title = title;
        binding.fourthText.setTextColor(color);
    }
}
