/*
 * Runs the camera screen for one device: live view, SD-card record playback, snapshots, local
 * recording, two-way talk, direction buttons and definition choice. onCreate reads the device from
 * the arguments and takes a player from VideoPlayerManager.getInstance(), and initData builds a
 * PlayerUiState, binds the included layouts to it and wires listeners that call the player. The
 * fragment is the player's callback, so load, progress, time and error events come back here and
 * write integers into uiState.progress and uiState.videoLevel, whose property callbacks turn them
 * into visibility flags. ptzEnabled marks playback mode and decides whether pause, resume and back
 * act on record playback or on live view, while the lifecycle methods stop the streams and release
 * the player.
 */
package com.ut.smarthome.v3.ui.device.camera.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.Observable;
import androidx.transition.TransitionManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.binding.FragmentCameraBinding;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.ui.device.camera.ErrorMessageMapper;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;
import com.ut.smarthome.v3.ui.device.camera.SdCardPlaybackPresenter;
import com.ut.smarthome.v3.ui.device.camera.VideoPlayerManager;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements VideoPlayerManager.PlaybackCallback so the player reports start, progress, time,
 * success and error events straight back to this fragment; registerPlaybackCallback sets it as the
 * player's callback during initData.
 */
public class CameraFragment extends BaseFragment<FragmentCameraBinding, CameraDeviceViewModel> implements VideoPlayerManager.PlaybackCallback  {

  /**
   * Handle of the once-a-second recording timer from startTimer; it is disposed when recording
   * stops so the header stops updating.
   */
  private Disposable timerDisposable;
  /**
   * Seconds since recording started; startTimer resets it to zero and each tick shows it as mm:ss.
   */
  private int elapsedSeconds;
  /**
   * Kept popup for the resolution menu; it is set to null after a choice, so the next open builds
   * a new one.
   */
  private PopupWindow resolutionPopup;
  /**
   * Bottom panel currently shown; switchPanel hides it before showing the next, so only one panel
   * is visible at a time.
   */
  private View currentPanel;
  private VideoPlayerManager playerManager;

  private Device device;
  private PlayerUiState uiState;
  /**
   * Content URI string returned by MediaStore for the last preview image; openMedia opens it when
   * the thumbnail came from a manual snapshot.
   */
  private String pictureUri;
  /**
   * Path reported by the recorder's onSuccess; openMedia opens it through FileProvider when the
   * thumbnail came from a recording.
   */
  private String videoFilePath;
  /**
   * 30-second load watchdog armed by the play toggle; it is disposed on success, on the next
   * toggle and in onPause.
   */
  private Disposable loadingTimeoutDisposable;
  private SdCardPlaybackPresenter sdCardPresenter;
  /**
   * Set when a recording starts; the recorder's onSuccess schedules the frame preview only while
   * this is true.
   */
  private boolean recordingActive;
  /**
   * Definition level read from prefs at start; onSuccess applies it to the player on the first
   * successful load, then sets it to -1 so later loads keep the level chosen since.
   */
  private int savedVideoLevel;
  /**
   * True while the SD-card playback panel is in use: set by showPlaybackPanel, cleared by
   * backToPreview and copied from the player in initUiState. It decides whether pause and resume
   * act on playback or on live mode, and which bar shows in landscape.
   */
  private boolean ptzEnabled;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_camera;
  }

  @Override
  protected boolean isBackPressEnabled() {
    return false;
  }

  @Override
  protected void initView() {
    binding.setItem(uiState);
    playerManager.setupPlayer(device, binding.surface.getHolder());
    //准备回放实体
    if (sdCardPresenter == null) {
      // The record presenter is built once; showPlaybackPanel repeats the same null check, so
      // whichever runs first creates it and both share that instance.
      sdCardPresenter = new SdCardPlaybackPresenter(getHostActivity(), playerManager, binding.colorPanel);
      //初始化回放状态
      sdCardPresenter.setPlaybackState(uiState);
    }

  }

  @Override
  protected void initData() {
    // initUiState runs first because every setup call below reads uiState or binds to it, and it
    // may switch straight to the playback panel.
    initUiState();

    setupBackClick();
    setupLoadingClose();

    //注册播放状态监听
    registerPlaybackCallback();
    setupSoundCallback();
    setupPlaybackControls();
    setupResolutionClicks();
    setupFullScreenClicks();
    setupAudioTalk();
    setupCloseTalkClick();
    setupPtzPanelToggle();
    setupSnapshotButtons();
    setupRecordCheckboxes();
    setupPtzTouch();
    setupSeekBars();

    //创建默认的界面点击切换操作
    setupClickListeners();

    //返回键处理,横屏时先恢复布局
    getHostActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setupLandscapeLayout();
        // In landscape exitFullScreenOrBack only requests portrait, so a back press rotates
        // instead of leaving; in portrait it navigates up and releases the player.
        exitFullScreenOrBack();
      }
    });

    // Picks the layout for whichever orientation is currently requested.
    if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setupLandscapeLayout();
    } else {
      setupPortraitLayout();
    }
  }



  private void setupClickListeners() {
    // The setting panel is the starting bottom panel that switchPanel hides first.
    currentPanel = binding.settingPanel.getRoot();
    // Tapping the divider unchecks settingPanel.checkFirst, whose listener clears isPtzVisible and
    // sets progress back to 1.
    binding.divider.setOnClickListener(v -> binding.settingPanel.checkFirst.setChecked(false));
    // The thumbnail's tag comes from showSnapshotPreview: true opens the snapshot image, false
    // opens the recorded video.
    binding.iconThird.setOnClickListener(v -> openMedia((Boolean) v.getTag()));
    //切换到回放界面
    binding.settingPanel.checkThird.setOnClickListener(v -> showPlaybackPanel());
    //返回实时预览
    binding.colorPanel.imageLeft.setOnClickListener(v -> backToPreview());
    //退出全屏/视频界面
    binding.iconFirst.setOnClickListener(v -> exitFullScreenOrBack());
    //手动添加收藏
    binding.checkSecond.setOnClickListener(v -> {
      // The callback stores the returned favourite value on the device and rebinds so the toggle
      // shows it.
      viewModel.toggleFavorite(device, result -> {
        device.setIsFavorited(result);
        binding.setItem(uiState);
      });
    });
    //更改名称
    if (HomeDataStore.getSmartHomeInfo().getIsOwner() == 1) {
      // Renaming is wired only when getIsOwner() is 1. An empty name shows a toast and sends
      // nothing; otherwise the name returned by renameDevice is written to the device and to
      // uiState, then rebound.
      binding.textTitle.setOnClickListener(v -> EditTextDialog.newInstance(getString(R.string.string_edit_device_name), name -> {
            if (TextUtils.isEmpty(name)) {
              viewModel.showToast(getString(R.string.string_edit_device_name_null_tips));
              return;
            }
            viewModel.renameDevice(device, name,result-> {
              device.setDeviceName(result.getDeviceName());
              uiState.device = device;
              binding.setItem(uiState);
            });
          }).showDialog(getParentFragmentManager())
      );
      // iconSecond just forwards to the title click; for non-owners it is hidden instead.
      binding.iconSecond.setOnClickListener(v -> binding.textTitle.performClick());
    } else {
      binding.iconSecond.setVisibility(View.GONE);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupPtzTouch() {
    // Shared by the four direction buttons: ACTION_DOWN sends a START command for the button's
    // direction and ACTION_UP the matching STOP, so the camera moves only while a button is held.
    // Other actions send nothing.
    View.OnTouchListener touchListener = (v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        switch (v.getId()) {
          case R.id.up:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
            break;
          case R.id.left:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
            break;
          case R.id.down:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
            break;
          case R.id.right:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
            break;
        }
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        switch (v.getId()) {
          case R.id.up:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
            break;
          case R.id.left:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
            break;
          case R.id.down:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
            break;
          case R.id.right:
            playerManager.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
            break;
        }
      }
      // Returning true consumes the gesture, so the same view goes on to receive the ACTION_UP
      // that sends STOP.
      return true;
    };
    binding.settingPanel.iconFourth.setOnTouchListener(touchListener);
    binding.settingPanel.iconFirst.setOnTouchListener(touchListener);
    binding.settingPanel.iconSecond.setOnTouchListener(touchListener);
    binding.settingPanel.iconThird.setOnTouchListener(touchListener);
    // In playback mode a touch on the surface fades the overlay toggle in over one second after a
    // half-second delay; returning false leaves the touch unconsumed.
    binding.surface.setOnTouchListener((v, event) -> {
      if (ptzEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
        binding.checkFirst.animate()
            .alpha(1.0F)
            .setDuration(1000)
            .setStartDelay(500)
            .withEndAction(() -> {
              // onStarted tags the toggle false; with a null or false tag it fades out again three
              // seconds later, and with a true tag it stays visible.
              Object tag = binding.checkFirst.getTag();
              if (tag == null || (tag instanceof Boolean && !((boolean) tag))) {
                binding.checkFirst.animate()
                      .alpha(0)
                      .setDuration(1000)
                      .setStartDelay(3000).start();
              }
            })
            .start();
      }
      return false;
    });
  }

  private void setLandscape() {
    getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  private void setPortrait() {
    getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  private void setupPortraitLayout() {
    DisplayUtil.setStatusBarStyle(getHostActivity(), 3, 0);
    // Restores the top and bottom bars and the portrait play toggle, and hides the landscape-only
    // bars and toggle.
    binding.layoutBottom.setVisibility(View.VISIBLE);
    binding.layoutTop.setVisibility(View.VISIBLE);
    binding.barPower.thirdCheck.setVisibility(View.VISIBLE);
    binding.barTimer.checkSecond.setVisibility(View.GONE);
    binding.slider.getRoot().setVisibility(View.GONE);
    binding.barTimer.getRoot().setVisibility(View.GONE);
  }

  private void setupLandscapeLayout() {
    DisplayUtil.setStatusBarStyle(getHostActivity(), 5, 0);
    binding.layoutBottom.setVisibility(View.GONE);
    binding.layoutTop.setVisibility(View.GONE);
    // Hides the portrait play toggle and shows the landscape one, so the visibility check in
    // videoPlayListener lets only the landscape toggle act.
    binding.barPower.thirdCheck.setVisibility(View.GONE);
    binding.barTimer.checkSecond.setVisibility(View.VISIBLE);
    // Stretches the surface over the whole parent by pinning its top to the parent with no margin
    // and matching the parent's height.
    ConstraintLayout.LayoutParams surfaceParams = (ConstraintLayout.LayoutParams) binding.surface.getLayoutParams();
    surfaceParams.topToTop = 0;
    surfaceParams.topMargin = 0;
    surfaceParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    binding.surface.setLayoutParams(surfaceParams);
    // Playback mode gets the slider bar with its seek bar; live mode gets the timer bar.
    if (ptzEnabled) {
      binding.slider.getRoot().setVisibility(View.VISIBLE);
    } else {
      binding.barTimer.getRoot().setVisibility(View.VISIBLE);
    }
  }

  private void setupSeekBars() {
    // Shared by the seek bars in barMode and slider. Progress is in seconds from the selected
    // record's start, since onStarted sets each maximum to the record duration in seconds.
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //回放进度显示
        seekBar.setProgress(progress);
      }

      // Dragging pauses playback so the position does not move under the finger.
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        //开始拖动时暂停回放
        playerManager.pausePlayback();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        //开启加载状态
        binding.barProgress.getRoot().setVisibility(View.VISIBLE);
        // Shows the loading bar starting from 80 while the seek loads.
        setLoadingProgress(80);
        // Target time is the record start plus the seek seconds: a record starting at 10:00:00
        // dragged to 90 seeks to 10:01:30.
        int seekOffset = seekBar.getProgress();
        long startTime = sdCardPresenter.getSelectedStartTime();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        startCalendar.add(Calendar.SECOND, seekOffset);
        playerManager.seekPlayback(startCalendar);
      }
    };

    binding.barMode.seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    binding.slider.valueSeek.setOnSeekBarChangeListener(seekBarChangeListener);
  }

  /**
   * Videos go through FileProvider with authority packageName + ".fileprovider" and read/write
   * grants so the viewer app can open a plain file path; snapshots already have a MediaStore
   * content URI.
   */
  private void openMedia(boolean isPicture) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (isPicture) {
      intent.setDataAndType(Uri.parse(pictureUri), "image/*");
    } else {
      intent.setDataAndType(FileProvider.getUriForFile(getContext(), getHostActivity().getPackageName() + ".fileprovider", new File(videoFilePath)),
          "video/mp4");
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
    startActivity(intent);
    // Collapses the thumbnail once the viewer is launched.
    hideSnapshotPreview();
  }


  /**
   * Starts or stops local recording. A start while isLocalRecording is already true returns at
   * once; a stop always stops the recorder, cancels the timer and hides the header.
   */
  private void toggleRecord(boolean record) {
    //正在录像时不重复开始
    if (uiState.isLocalRecording.get() && record) return;
    if (record) {
      uiState.isLocalRecording.set(true);
      recordingActive = true;
      //开始录像操作
      String videoName = "智能家居录像" + System.currentTimeMillis() + ".mp4";
      // The file name carries the current millisecond time and the file goes in the public
      // Pictures directory, so each recording gets a new name.
      File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      String storagePath = directory.getAbsolutePath() + File.separator + videoName;
      // On error only the recording flag is cleared. On success the saved path is kept and, one
      // second later on the main thread, a frame read from the file is shown as a non-manual
      // preview.
      playerManager.startLocalRecord(storagePath, new EZOpenSDKListener.EZStreamDownloadCallback() {
        @Override
        public void onError(EZOpenSDKListener.EZStreamDownloadError error) {
          uiState.isLocalRecording.set(false);
        }

        @Override
        public void onSuccess(String path) {
          videoFilePath = path;
          if (recordingActive)
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
              Bitmap frame = playerManager.getFrameFromFile(path);
              showSnapshotPreview(frame, false);
            }, 1000, TimeUnit.MILLISECONDS);
        }
      });
      // The timer starts as soon as the recorder is asked to start, not when it confirms.
      startTimer();
      return;
    }
    uiState.isLocalRecording.set(false);
    //停止录像操作
    playerManager.stopLocalRecord();

    // The timer is null if no recording ever started, hence the check.
    if (timerDisposable != null) timerDisposable.dispose();
    binding.header.getRoot().setVisibility(View.GONE);
  }

  /**
   * Shows the header with the initial text and then ticks every second on the main thread, first
   * tick one second in: 75 elapsed seconds shows 01:15. Each tick also flips titleText between
   * visible and invisible so it blinks.
   */
  private void startTimer() {
    elapsedSeconds = 0; // 重置计时器
    binding.header.getRoot().setVisibility(View.VISIBLE);
    binding.header.subtitleText.setText(getString(R.string.initTime));

    // 定期更新计时器（每秒更新一次）
    timerDisposable = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(new Runnable() {
      @Override
      public void run() {
        elapsedSeconds++;
        int minutes = elapsedSeconds / 60;
        int seconds = elapsedSeconds % 60;
        binding.header.subtitleText.setText(String.format("%02d:%02d", minutes, seconds));

        // 同时切换红点的闪烁状态
        boolean isVisible = binding.header.titleText.getVisibility() == View.VISIBLE;
        binding.header.titleText.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
      }
    }, 1, 1, TimeUnit.SECONDS);
  }

  private void setupRecordCheckboxes() {
    // One listener serves all five record toggles. Checking without storage permission requests it
    // with code 3 and unchecks the box, which re-enters this listener with false and runs
    // toggleRecord(false); once granted, onRequestPermissionsResult re-checks
    // settingPanel.checkSecond.
    CompoundButton.OnCheckedChangeListener recordListener = (buttonView, isChecked) -> {
      //检测当前存储操作是否有权限
      if (isChecked) {
        //检测是否有读写权限(没权限则取消选中)
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
          buttonView.setChecked(false);
        } else {
          toggleRecord(true);
        }
      } else {
        toggleRecord(false);
      }
    };
    binding.settingPanel.checkSecond.setOnCheckedChangeListener(recordListener);
    binding.statusBar.muteCheckBox.setOnCheckedChangeListener(recordListener);
    binding.barTimer.checkThird.setOnCheckedChangeListener(recordListener);
    binding.colorPanel.checkBoxRight.setOnCheckedChangeListener(recordListener);
    binding.slider.autoCheck.setOnCheckedChangeListener(recordListener);
    // Tapping colorPanel.imageView fires the snapshot button, reusing its permission check.
    binding.colorPanel.imageView.setOnClickListener(v -> binding.settingPanel.actionButton.performClick());
  }

  /**
   * Restores the thumbnail to MATCH_PARENT and hides the preview area and play badge, so the next
   * preview animates down from full size.
   */
  private void hideSnapshotPreview() {
    ViewGroup.LayoutParams imageLayoutParams = binding.iconThird.getLayoutParams();
    imageLayoutParams.height = imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    binding.iconThird.setLayoutParams(imageLayoutParams);
    binding.layoutExtra.setVisibility(View.GONE);
    binding.iconPlay.setVisibility(View.GONE);
  }

  /**
   * Takes a frame from the player; a null frame means nothing is shown or saved.
   */
  private void saveSnapshot() {
    Bitmap snapshot = playerManager.capturePicture();
    if (snapshot == null) return;
    showSnapshotPreview(snapshot, true);
  }

  /**
   * Shows the bitmap as a thumbnail, tags it with isManual for openMedia, saves it to the gallery
   * and animates it to a small size; the preview is hidden again after three seconds.
   */
  private void showSnapshotPreview(Bitmap snapshot, boolean isManual) {
    binding.layoutExtra.setVisibility(View.VISIBLE);
    binding.iconThird.setTag(isManual);
    binding.iconThird.setImageBitmap(snapshot);
    //插入到相册中

    String title = "cameraPicture-" + DateFormat.getDateInstance().format(new Date());
    // Every preview, including the frame from a finished recording, is inserted into the gallery;
    // the returned URI string is kept for openMedia.
    pictureUri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), snapshot, title, "");
    int width = snapshot.getWidth();
    int height = snapshot.getHeight();

    //短边缩放到60,长边按比例计算
    int size = 60;
    // The short side becomes 60 dp and the long side keeps the aspect ratio: 1920x1080 gives 1920
    // / (1080 / 60) = 106 by 60, and 1080x1920 gives 60 by 106.
    int finalWidth = width < height ? size : (int) (width / (height * 1.0f / size));
    int finalHeight = height >= width ? (int) (height / (width * 1.0f / size)) : size;

    // After 200 ms the size change runs inside a delayed transition, so the thumbnail shrinks with
    // an animation; recording frames also show the play badge.
    AndroidSchedulers.mainThread().scheduleDirect(() -> {
      TransitionManager.beginDelayedTransition(binding.layoutExtra);
      ViewGroup.LayoutParams imageLayoutParams = binding.iconThird.getLayoutParams();
      imageLayoutParams.width = (int) DisplayUtil.dpToPx(getContext(), finalWidth);
      imageLayoutParams.height = (int) DisplayUtil.dpToPx(getContext(), finalHeight);
      binding.iconThird.setLayoutParams(imageLayoutParams);
      if (!isManual) binding.iconPlay.setVisibility(View.VISIBLE);
    }, 200, TimeUnit.MILLISECONDS);
    AndroidSchedulers.mainThread().scheduleDirect(this::hideSnapshotPreview, 3000, TimeUnit.MILLISECONDS);

  }

  /**
   * Called from onTimeUpdate when the playback position reaches the seek bar maximum.
   */
  private void playNextRecordAction() {
    sdCardPresenter.playNextRecord();
  }

  private void setupSnapshotButtons() {
    // Without storage permission the snapshot buttons request it with code 2, and
    // onRequestPermissionsResult takes the snapshot once granted.
    View.OnClickListener snapshotListener = v -> {
      //当前无读写权限
      if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      } else {
        saveSnapshot();
      }
    };
    binding.settingPanel.actionButton.setOnClickListener(snapshotListener);
    binding.statusBar.valueText.setOnClickListener(snapshotListener);
    binding.barTimer.labelSecond.setOnClickListener(snapshotListener);
    binding.slider.valueText.setOnClickListener(snapshotListener);
  }

  private void setupPtzPanelToggle() {
    // Checking sets isPtzVisible, which fullScreenCallback turns into hidden title and recording
    // flags, shows the divider, hides the surface and sets progress 3; unchecking sets progress 1.
    binding.settingPanel.checkFirst.setOnCheckedChangeListener((button, isChecked) -> {
      uiState.isPtzVisible.set(isChecked);
      binding.divider.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      if (isChecked) {
        binding.surface.setVisibility(View.INVISIBLE);
        uiState.progress.set(3);
      } else {
        uiState.progress.set(1);
      }
    });
  }

  private void setupAudioTalk() {
    // Talk needs RECORD_AUDIO; without it the request uses code 1 and onRequestPermissionsResult
    // finishes opening the talk panel. With it, the status bar panel replaces the current one and
    // talk is switched on.
    binding.settingPanel.titleText.setOnClickListener(v -> {
      //是否有录音权限
      if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        return;
      }
      View dialog = binding.statusBar.getRoot();
      switchPanel(dialog);
      setTalkEnabled(true);
    });
  }

  private void setTalkEnabled(boolean enable) {
    playerManager.setVoiceTalkEnabled(enable);
  }

  /**
   * A null current panel is skipped; the new panel is then shown and tracked.
   */
  private void switchPanel(View to) {
    if (currentPanel != null) currentPanel.setVisibility(View.GONE);
    to.setVisibility(View.VISIBLE);
    currentPanel = to;
  }

  private void setupSoundCallback() {
    // Any change of isMuted sets the player's sound to the opposite of the mute flag.
    uiState.isMuted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        playerManager.setSoundOn(!uiState.isMuted.get());
      }
    });
  }

  private void setupCloseTalkClick() {
    // Closing talk returns to the setting panel and turns talk off, the reverse of setupAudioTalk.
    binding.statusBar.nameText.setOnClickListener(v -> {
      View dialog = binding.settingPanel.getRoot();
      switchPanel(dialog);
      setTalkEnabled(false);
    });
  }

  private void setupBackClick() {
    binding.iconFifth.setOnClickListener(v -> {
      // Setting progress 1 makes modeCallback clear the mode flags.
      uiState.progress.set(1);
    });
  }

  private void setupFullScreenClicks() {
    //竖屏全屏显示
    View.OnClickListener fullScreenListener = v -> setLandscape();
    // Both buttons only request landscape orientation from the host activity.
    binding.barPower.firstCheck.setOnClickListener(fullScreenListener);
    binding.barMode.icon.setOnClickListener(fullScreenListener);
  }

  private void setupResolutionClicks() {
    View.OnClickListener resolutionListener = v -> showResolutionMenu(v);
    // Opens the resolution popup anchored at the tapped label.
    binding.barPower.label.setOnClickListener(resolutionListener);
    binding.barTimer.labelFirst.setOnClickListener(resolutionListener);
  }


  private void setupLoadingClose() {
    // Tapping the loading message sets progress 1, which modeCallback turns into clearing the mode
    // flags.
    binding.barProgress.messageText.setOnClickListener(v -> uiState.progress.set(1));
  }

  private void setupPlaybackControls() {
    //播放/停止开关
    CompoundButton.OnCheckedChangeListener videoPlayListener = (compoundButton, b) -> {
      // Portrait and landscape each hide one of the two play toggles, so a change on the hidden
      // one is ignored.
      if (compoundButton.getVisibility()  != View.VISIBLE) return;
      // Any earlier load watchdog is cancelled before the new state is applied.
      if (loadingTimeoutDisposable != null) loadingTimeoutDisposable.dispose();
      if (b) {
        //开始播放
        binding.barProgress.getRoot().setVisibility(View.VISIBLE);
        binding.layoutMain.setVisibility(View.GONE);
        setLoadingProgress(0);
        // isLoadTimeout is cleared and a 30-second watchdog is armed; if onSuccess has not
        // cancelled it by then, it sets isLoadTimeout and progress 3.
        uiState.isLoadTimeout.set(false);
        //加载超时
        loadingTimeoutDisposable = AndroidSchedulers.mainThread().scheduleDirect(() -> {
          uiState.isLoadTimeout.set(true);
          uiState.progress.set(3);
        }, 30, TimeUnit.SECONDS);
      } else {
        //停止播放且不在回放模式
        if (!ptzEnabled) {
          //保存停止时的图像作为背景
          if (!uiState.isPtzVisible.get()) binding.layoutMain.setVisibility(View.VISIBLE);
          // Outside playback mode the last live frame becomes the background of iconFourth and
          // recording is marked stopped.
          Bitmap bitmap = playerManager.capturePicture();
          BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
          binding.iconFourth.setBackground(drawable);
          uiState.isLocalRecording.set(false);
        }
      }
      // progress becomes 1 on play and 3 on stop; the player call gets the play state and the
      // inverse of barPower.secondCheck.
      uiState.progress.set(b ? 1 : 3);
      //切换视频流操作
      playerManager.toggleRealPlay(b, !binding.barPower.secondCheck.isChecked());
    };
    binding.barPower.thirdCheck.setOnCheckedChangeListener(videoPlayListener);
    binding.barTimer.checkSecond.setOnCheckedChangeListener(videoPlayListener);

    // With no selected record the slider toggle unchecks itself and does nothing; otherwise it
    // starts playback of that record or pauses.
    binding.slider.enableCheck.setOnClickListener(v -> {
      boolean isPlaying = binding.slider.enableCheck.isChecked();
      EZDeviceRecordFile record = sdCardPresenter.getSelectedRecord();
      if (record == null) {
        binding.slider.enableCheck.setChecked(false);
        return;
      }
      if (isPlaying) {
        playerManager.startPlayback(record);
      } else {
        playerManager.pausePlayback();
      }
    });
  }

  /**
   * Runs from onCreate: reads the device from the arguments, takes the player from
   * VideoPlayerManager.getInstance(), then once an EZ token is ensured asks the SDK for the
   * device's capabilities.
   */
  private void loadDeviceInfo() {
    if (getArguments() != null)
      device = getArguments().getParcelable("key_device_camera");

    playerManager = VideoPlayerManager.getInstance();
    viewModel.ensureEzToken((token) -> {
      try {
        // Talk is shown only for full-duplex talkback and PTZ visibility follows isSupportPTZ; a
        // BaseException is printed and both flags keep their values.
        EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(device.getDeviceSerial());
        //摄像头是否支持对讲
        uiState.showTalk.set(deviceInfo.isSupportTalk() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex);
        //摄像头是否支持云台操作
        uiState.showPtz.set(deviceInfo.isSupportPTZ());
      } catch (BaseException e) {
        e.printStackTrace();
      }
    });
  }


  /**
   * Maps a definition level to its label: 0 low flow, 1 standard, 2 high; any other value falls
   * back to the standard label.
   */
  private String getDefinitionText(int level) {
    String definitionText = getString(R.string.standard_definition);
    switch (level) {
      case 0:
        definitionText = getString(R.string.low_flow);
        break;
      case 1:
        definitionText = getString(R.string.standard_definition);
        break;
      case 2:
        definitionText = getString(R.string.high_definition);
        break;


    }
    return definitionText;
  }

  /**
   * Shows the percent and tags the text with it. After 500 ms, if no newer call replaced the tag,
   * it shows the value plus a random 0 to 19, so 80 may become 80 to 99. A call with 45 inside
   * that window changes the tag, so a pending update for 0 is skipped.
   */
  private void setLoadingProgress(int progress) {
    binding.barProgress.titleText.setTag(progress);
    binding.barProgress.titleText.setText(String.format(getString(R.string.video_loading), progress));
    AndroidSchedulers.mainThread().scheduleDirect(() -> {
      int tag = (int) binding.barProgress.titleText.getTag();
      if (tag == progress) {
        Random random = new Random();
        binding.barProgress
            .titleText.setText(String.format(getString(R.string.video_loading), progress + random.nextInt(20)));
      }
    }, 500, TimeUnit.MILLISECONDS);
  }

  /**
   * Leaves playback mode: clears ptzEnabled here and in the player, restores the live bar and
   * setting panel and stops playback. With the PTZ panel open the divider is shown again;
   * otherwise progress goes to 1.
   */
  private void backToPreview() {
    ptzEnabled = false;
    playerManager.setPtzEnabled(false);
    binding.layoutMiddle.setVisibility(View.GONE);
    binding.barPower.getRoot().setVisibility(View.VISIBLE);
    binding.barMode.getRoot().setVisibility(View.GONE);
    binding.surface.setVisibility(View.INVISIBLE);
    binding.checkFirst.setVisibility(View.GONE);
    switchPanel(binding.settingPanel.getRoot());
    playerManager.stopPlayback();
    if (!uiState.isPtzVisible.get()) uiState.progress.set(1);
    else binding.divider.setVisibility(View.VISIBLE);
    binding.surface.postInvalidate();
  }

  /**
   * Enters playback mode: builds the presenter if initView has not, sets ptzEnabled here and in
   * the player, sets videoLevel to 0, swaps the live bar for barMode, shows the color panel, sets
   * progress 3 and asks the presenter to load records.
   */
  private void showPlaybackPanel() {
    if (sdCardPresenter == null) {
      sdCardPresenter = new SdCardPlaybackPresenter(getHostActivity(), playerManager, binding.colorPanel);
      sdCardPresenter.setPlaybackState(uiState);
    }
    ptzEnabled = true;
    playerManager.setPtzEnabled(true);
    uiState.videoLevel.set(0);
    binding.barPower.getRoot().setVisibility(View.GONE);
    binding.barMode.getRoot().setVisibility(View.VISIBLE);
    binding.layoutMiddle.setVisibility(View.VISIBLE);
    binding.layoutMain.setVisibility(View.GONE);
    binding.divider.setVisibility(View.GONE);
    binding.surface.setVisibility(View.INVISIBLE);
    binding.checkFirst.setVisibility(View.VISIBLE);
    switchPanel(binding.colorPanel.getRoot());
    uiState.progress.set(3);
    uiState.isLocalRecording.set(false);
    sdCardPresenter.loadRecords();
  }

  private void showResolutionMenu(View anchor) {
    View menuView = LayoutInflater.from(getContext()).inflate(R.layout.camera_resolution_container, null);
    // Maps the tapped item to a level (low 0, high 2, anything else 1), applies it to the player,
    // updates the label and stores it under KEY_VIDEO_LEVEL, which initUiState reads on the next
    // start.
    View.OnClickListener menuClickListener = v -> {
      int level;
      switch (v.getId()) {
        case R.id.low:
          level = 0;
          break;
        case R.id.high:
          level = 2;
          break;
        default:
          level = 1;
          break;
      }
      playerManager.setVideoLevel(level);
      uiState.definitionText.set(getDefinitionText(level));
      UserInfoPrefs.getInstance(getContext()).putInt("KEY_VIDEO_LEVEL", level);

      resolutionPopup.dismiss();
      resolutionPopup = null;
    };

    menuView.findViewById(R.id.high).setOnClickListener(menuClickListener);
    menuView.findViewById(R.id.standard).setOnClickListener(menuClickListener);
    menuView.findViewById(R.id.low).setOnClickListener(menuClickListener);
    // The popup is 200 px wide and focusable; it is created only when none is kept.
    if (resolutionPopup == null)
      resolutionPopup = new PopupWindow(menuView, 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    menuView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
                     View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // The offsets centre the popup over the anchor and lift it above: an anchor 80 px wide and 40
    // px high with a 120 px menu gives x -60 and y -160, putting the popup's bottom at the
    // anchor's top.
    int xOffset = (200 - anchor.getWidth()) / 2;
    int yOffset = anchor.getHeight() + menuView.getMeasuredHeight();
    resolutionPopup.showAsDropDown(anchor, -xOffset, -yOffset);
  }

  private void initUiState() {
    uiState = PlayerUiState.getInstance(device);
    // ptzEnabled is copied from the player, so an open playback session continues straight into
    // the playback panel below.
    ptzEnabled = playerManager.isPtzEnabled();
    // These three callbacks are removed again in exitFullScreenOrBack.
    uiState.progress.addOnPropertyChangedCallback(modeCallback);
    uiState.videoLevel.addOnPropertyChangedCallback(playbackStateCallback);
    uiState.isPtzVisible.addOnPropertyChangedCallback(fullScreenCallback);
    //初始化默认清晰度
    UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(getContext());
    // Falls back to level 1 when nothing is stored.
    int defaultValue = userInfoPrefs.getInt("KEY_VIDEO_LEVEL", 1);
    uiState.definitionText.set(getDefinitionText(defaultValue));
    savedVideoLevel = defaultValue;
    //绑定界面状态
    binding.barPower.setViewModel(uiState);
    binding.barTimer.setItem(uiState);
    binding.slider.setViewModel(uiState);
    binding.settingPanel.setItem(uiState);
    binding.barProgress.setState(uiState);
    binding.statusBar.setVolumeItem(uiState);
    binding.colorPanel.setViewModel(uiState);
    // With an empty floor name only the region shows; otherwise floor and region are joined by a
    // middle dot.
    binding.textSubtitle
        .setText(device.getFloorName().length() == 0 ? device.getRegionName() : device.getFloorName() + "·" + device.getRegionName());
    //直接进去就是回放模式
    if (ptzEnabled) showPlaybackPanel();
    //设置默认的收藏信息
    binding.checkSecond.setChecked(device.getIsFavorited() == 1);
  }

  //播放模式改变回调
  private Observable.OnPropertyChangedCallback modeCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable observable, int i) {
      // Recomputes the mode flags from progress. 1 clears recording, playback, capture, loading
      // and PTZ flags and makes isTalking follow isPtzVisible; 2 turns on talk and PTZ and, unless
      // the PTZ panel is visible, the rest; 3 clears playback, capture and loading only. Other
      // values change nothing.
      switch (uiState.progress.get()) {
        case 1:
          uiState.isRecording.set(false);
          uiState.isTalking.set(uiState.isPtzVisible.get());
          uiState.isPlaybackMode.set(false);
          uiState.isCapturing.set(false);
          uiState.isLoading.set(false);
          uiState.isPtzShown.set(false);
          break;
        case 2:
          //支持回放,录像,抓拍,对讲
          uiState.isTalking.set(true);
          uiState.isPtzShown.set(true);
          //云台模式,禁止切换,且UI不能改变
          if (uiState.isPtzVisible.get()) break;
          uiState.isRecording.set(true);
          uiState.isPlaybackMode.set(true);
          uiState.isCapturing.set(true);
          uiState.isLoading.set(true);
          break;
        case 3:
          uiState.isPlaybackMode.set(false);
          uiState.isCapturing.set(false);
          uiState.isLoading.set(false);
          break;
      }
    }
  };

  /**
   * videoLevel here tracks playback state, not definition: showPlaybackPanel sets 0, onStarted 1,
   * onTimeUpdate 2, onStopped and onPaused 3. 0 and 3 turn the playback and capture flags off, 2
   * turns them on and 1 leaves them.
   */
  private Observable.OnPropertyChangedCallback playbackStateCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable observable, int i) {
      switch (uiState.videoLevel.get()) {
        case 0:
        case 3:
          uiState.isPlaybackMode.set(false);
          uiState.isCapturing.set(false);
          break;
        case 2:
          uiState.isPlaybackMode.set(true);
          uiState.isCapturing.set(true);
          break;

      }
    }
  };

  /**
   * While isPtzVisible is true the title and recording flags are off; clearing it turns both back
   * on.
   */
  private Observable.OnPropertyChangedCallback fullScreenCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable observable, int i) {
      uiState.showTitle.set(!uiState.isPtzVisible.get());
      uiState.isRecording.set(!uiState.isPtzVisible.get());

    }
  };

  /**
   * In landscape it only requests portrait. Otherwise it navigates up, turns playback mode off in
   * the player, releases it and detaches the three uiState callbacks so they stop reacting to
   * later changes.
   */
  private void exitFullScreenOrBack() {
    if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setPortrait();
    else {
      viewModel.getNavController(R.id.nav_host_fragment).navigateUp();

      playerManager.setPtzEnabled(false);
      playerManager.release();
      uiState.progress.removeOnPropertyChangedCallback(modeCallback);
      uiState.videoLevel.removeOnPropertyChangedCallback(playbackStateCallback);
      uiState.isPtzVisible.removeOnPropertyChangedCallback(fullScreenCallback);
    }
  }

  /**
   * loadDeviceInfo runs here, before the view exists, so device and playerManager are set before
   * initView and initData, which need the binding, use them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadDeviceInfo();
  }

  /**
   * Playback mode resumes SD-card playback; live mode sets progress 1.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (ptzEnabled) {
      playerManager.resumePlayback();
    } else {
      uiState.progress.set(1);
    }
  }

  /**
   * Playback began: videoLevel 1, surface and loading bar shown, both seek bars reset with the
   * maximum set to the record duration in seconds, so 300000 ms gives 300. The overlay toggle is
   * checked and tagged false so the surface-touch fade hides it again, and if fully visible it
   * fades out over two seconds.
   */
  @Override
  public void onStarted() {
    uiState.videoLevel.set(1);
    binding.layoutMiddle.setVisibility(View.GONE);
    binding.barProgress.getRoot().setVisibility(View.VISIBLE);
    binding.barMode.seekBar.setVisibility(View.VISIBLE);
    binding.surface.setVisibility(View.VISIBLE);
    setLoadingProgress(0);
    binding.barMode.seekBar.setProgress(0);
    binding.barMode.seekBar.setMax((int) (sdCardPresenter.getPlaybackDuration() / 1000));
    binding.slider.valueSeek.setProgress(0);
    binding.slider.valueSeek.setMax((int) (sdCardPresenter.getPlaybackDuration() / 1000));
    binding.checkFirst.setChecked(true);
    binding.checkFirst.setTag(false);
    if (binding.checkFirst.getAlpha() == 1.0f) {
      binding.checkFirst.animate()
            .alpha(0f)
            .setDuration(2000)
            .start();
    }
  }

  /**
   * Playback ended: videoLevel 3, the middle layout returns only in playback mode, the toggles and
   * seek bars reset and recording is marked stopped.
   */
  @Override
  public void onStopped() {
    uiState.videoLevel.set(3);
    if (ptzEnabled) binding.layoutMiddle.setVisibility(View.VISIBLE);
    binding.checkFirst.setChecked(false);
    binding.slider.enableCheck.setChecked(false);
    binding.barMode.seekBar.setProgress(0);
    binding.slider.valueSeek.setProgress(0);
    uiState.isLocalRecording.set(false);

  }

  /**
   * videoLevel 3 and the slider toggle unchecked; unlike onStopped the seek position is kept.
   */
  @Override
  public void onPaused() {
    uiState.videoLevel.set(3);
    binding.slider.enableCheck.setChecked(false);
    uiState.isLocalRecording.set(false);
  }

  /**
   * The player's load percent goes through setLoadingProgress.
   */
  @Override
  public void onProgress(int percent) {
    setLoadingProgress(percent);
  }

  /**
   * setChecked does not fire the toggle's click listener, so this only updates its look and starts
   * no playback.
   */
  @Override
  public void onResumed() {
    binding.slider.enableCheck.setChecked(true);
  }

  /**
   * Acts only while the color panel is visible. Progress is seconds from the record's start to the
   * OSD time: start 10:00:00 and OSD 10:05:00 give 300, and when that reaches the seek bar maximum
   * the next record plays. A null OSD time leaves everything unchanged.
   */
  @Override
  public void onTimeUpdate() {
    boolean playbackMode = binding.colorPanel.getRoot().getVisibility() == View.VISIBLE;
    if (playbackMode) {
      binding.barMode.getRoot().setVisibility(View.VISIBLE);
      Calendar playTime = playerManager.getOsdTime();
      if (playTime == null) return;
      uiState.videoLevel.set(2);
      long timeOffset = playTime.getTimeInMillis() - sdCardPresenter.getSelectedStartTime();
      long progress = timeOffset / 1000;
      binding.barProgress.getRoot().setVisibility(View.GONE);
      if (progress >= binding.barMode.seekBar.getMax()) {
        playNextRecordAction();
      }
      binding.barMode.seekBar.setProgress((int) progress);
      binding.slider.valueSeek.setProgress((int) progress);
      if (!binding.colorPanel.checkBoxLeft.isChecked()) binding.colorPanel.checkBoxLeft.setChecked(true);
      if (!binding.slider.enableCheck.isChecked()) binding.slider.enableCheck.setChecked(true);
    }
  }

  /**
   * Stream loaded: cancels the watchdog, shows the surface, sets progress 2 and hides the loading
   * and background layers. The saved definition is applied once, the mode flags are set as in
   * modeCallback's case 2, and the device is reported online.
   */
  @Override
  public void onSuccess() {
    if (loadingTimeoutDisposable != null) loadingTimeoutDisposable.dispose();
    binding.surface.setVisibility(View.VISIBLE);
    uiState.isFullScreen.set(false);
    //加载成功
    uiState.progress.set(2);
    binding.layoutMain.setVisibility(View.GONE);
    binding.barProgress.getRoot().setVisibility(View.GONE);
    //设置当前清晰度
    if (savedVideoLevel >= 0) {
      playerManager.setVideoLevel(savedVideoLevel);
      savedVideoLevel = -1;
    }

    uiState.isTalking.set(true);
    uiState.isPtzShown.set(true);
    //云台模式,禁止切换,且UI不能改变
    if (!uiState.isPtzVisible.get()) {
      uiState.isRecording.set(true);
      uiState.isPlaybackMode.set(true);
      uiState.isCapturing.set(true);
      uiState.isLoading.set(true);
    }
    viewModel.setOnline(device.getDeviceId());
  }

  /**
   * Sets progress 3, hides the loading bar and shows a toast with the SDK message, or the mapped
   * text for the code when the message is null; the code is also logged and passed to setOffline.
   */
  @Override
  public void onError(int code, String message) {
    uiState.progress.set(3);
    binding.barProgress.getRoot().setVisibility(View.GONE);
    //播放失败
    String errorMessage = getString(R.string.play_failed);
    errorMessage += " " + (message != null ? message : ErrorMessageMapper.getErrorMessage(code));
    viewModel.showToast(errorMessage);
    LogUtil.error("camera error ! error code " + code + ". error msg " + message);
    viewModel.setOffline(device.getDeviceId(),code);
  }

  /**
   * Finishes the action that asked: 1 opens the talk panel, 2 takes the snapshot, 3 re-checks the
   * record toggle after 500 ms so its listener runs again with permission granted. A denial or an
   * empty result does nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (requestCode == 1 && granted) {
      View dialog = binding.statusBar.getRoot();
      switchPanel(dialog);
      setTalkEnabled(true);
    } else if (requestCode == 2 && granted) {
      saveSnapshot();
    } else if (requestCode == 3 && granted) {
      //延迟开始录像
      AndroidSchedulers.mainThread().scheduleDirect(() -> binding.settingPanel.checkSecond.setChecked(true), 500, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Playback mode pauses playback and live mode sets progress 3; the watchdog is cancelled and an
   * active recording is stopped.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (ptzEnabled) playerManager.pausePlayback();
    else uiState.progress.set(3);
    if (loadingTimeoutDisposable != null) loadingTimeoutDisposable.dispose();
    if (uiState != null && uiState.isLocalRecording != null && uiState.isLocalRecording.get())
      toggleRecord(false);
  }


  /**
   * Stops live view, talk and playback on the player each time the fragment stops.
   */
  @Override
  public void onStop() {
    super.onStop();
    //停止直播
    playerManager.toggleRealPlay(false, false);
    //停止对讲
    playerManager.setVoiceTalkEnabled(false);
    //停止回放
    playerManager.stopPlayback();
  }

  /**
   * The player is released with the view; onStop has already stopped its streams.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    playerManager.release();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * In either landscape orientation this requests portrait and returns true; in any other it
   * returns false.
   */
  @Override
  public boolean isSwipeEnabled() {
    if (getHostActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getHostActivity()
                                                                                                            .getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
      setPortrait();
      return true;
    } else return false;
  }

  /**
   * Makes this fragment receive the player's events, which drive most uiState changes once a
   * stream starts.
   */
  private void registerPlaybackCallback() {
    playerManager.setCallback(this);
  }
}
