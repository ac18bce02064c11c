/*
 * Shows one loading dialog at a time and turns it into a success or failure notice. showTip builds
 * a new dialog on the UI thread, dismisses any earlier one, and stores the dialog with its icon
 * and message views in a static instance. showResult changes that dialog's icon and text and
 * schedules dismissCurrent 200 ms later. showLoadingFor joins the two around an Observable of
 * Result. The tip appears on subscribe, and each value, error or six-second timeout passes data to
 * the callback and shows the result.
 */
package com.ut.smarthome.v3.common.ui.toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.DisplayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ToastHelper {

  private AlertDialog dialog;
  private boolean showing;
  private TextView messageView;
  private ImageView iconView;
  /**
   * Shared by all static calls; created by the first showTip and never cleared, so it keeps
   * pointing at the last dialog after dismissal.
   */
  private static ToastHelper instance;

  private ToastHelper() {

  }

  public static void dismissCurrent() {
    if (instance != null) {
      // Requires showTip to have run at least once, since instance is only created there.
      instance.dialog.dismiss();
    }
  }

  public static <T> void showLoadingFor(Activity context, Observable<Result<T>> observable, final ValueCallback<T> callback) {
    // A null context or source does nothing: no dialog is shown and the callback is never called.
    if (context == null || observable == null) {
      return;
    }
    // The timeout errors if six seconds pass without an item, which joins the error path.
    // doOnSubscribe runs on the subscribing thread, so showTip posts to the UI thread itself. The
    // empty subscribe handlers leave all work to the hooks, and the error consumer keeps errors
    // from reaching RxJava's global handler.
    observable.timeout(6, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> showTip(context, R.drawable.ic_loading, context.getString(R.string.common_string_loading)))
        .doOnNext(result -> {
          // The callback gets the data whether or not the result succeeded, before the notice
          // changes.
          if (callback != null) {
            callback.accept(result.data);
          }
          if (result.isSuccess()) {
            showResult(true, context.getString(R.string.common_string_loaded_successed));//加载完成
          } else {
            showResult(false, result.msg);//加载成功数据返回没成功
          }
        })
        .doOnError(throwable -> {
          if (callback != null) {
            // On error or timeout the callback receives null, so callbacks must handle null.
            callback.accept(null);
          }
          showResult(false, context.getString(R.string.string_loading_failed));//加载失败
        })
        .subscribe(result -> {
        }, throwable -> {
        });
  }

  public static void showResult(boolean success, String message) {
    // Reads the static instance without a null check, so showTip must have run first, and it
    // touches views directly, so it must run on the UI thread.
    instance.showing = false;
    instance.messageView.setText(message);
    // Cancels whatever animation the icon carries before the final icon replaces it.
    if (instance.iconView.getAnimation() != null) {
      instance.iconView.getAnimation().cancel();
    }
    instance.iconView.setImageResource(success ? R.drawable.ic_loaded_finish : R.drawable.ic_load_error);
    // Runs on the main thread 200 ms later and closes whichever dialog the instance holds then,
    // which may be a newer tip.
    AndroidSchedulers.mainThread().scheduleDirect(ToastHelper::dismissCurrent, 200, TimeUnit.MILLISECONDS);
  }

  public static void showTip(Activity context, @DrawableRes int iconRes, String message) {
    // All dialog work is posted to the UI thread, so showTip can be called from any thread; on the
    // UI thread it runs at once.
    context.runOnUiThread(() -> {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View contentView = LayoutInflater.from(context).inflate(R.layout.tip_dialog, null);
      TextView messageView = contentView.findViewById(R.id.tip);
      messageView.setText(message);
      ImageView iconView = contentView.findViewById(R.id.imageView);
      builder.setView(contentView);
      // An id of 0 or less keeps the image the layout declares.
      if (iconRes > 0) {
        iconView.setImageResource(iconRes);
      }
      AlertDialog dialog = builder.create();
      // The first call creates the shared instance; later calls dismiss the previous dialog and
      // point the instance at the new views.
      if (instance == null) {
        ToastHelper helper = new ToastHelper();
        helper.dialog = dialog;
        helper.messageView = messageView;
        helper.iconView = iconView;
        instance = helper;
      } else {
        if (instance.dialog != null) {
          instance.dialog.dismiss();
        }
        instance.dialog = dialog;
        instance.showing = true;
        instance.iconView = iconView;
        instance.messageView = messageView;
      }
      // Failures from show are printed rather than thrown, and showing is set only after show
      // returns.
      try {
        dialog.show();
        instance.showing = true;
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayUtil.startRotateAnimation(iconView, 1200);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }
}
