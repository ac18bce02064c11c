/*
 * A push-to-talk voice command dialog. Pressing the root layout starts recognition through
 * KDSpeechRecognizeHelper, and releasing it stops recognition. The helper reports back through
 * speechListener, which updates the hint text, title and wave view and speaks the outcome through
 * TextToSpeech. Two flags carry state across these calls: isLongPress tells onError whether to
 * blame a short press, and isRecognizing blocks new presses while a final result is being
 * executed. A downward drag on the root view dismisses the dialog.
 */
package com.ut.smarthome.v3.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import com.example.util.NetworkUtils;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.VoiceDialogBinding;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.ui.home.HomeViewModel;
import com.ut.smarthome.v3.ui.home.speechrecognize.KDSpeechRecognizeHelper;
import com.ut.smarthome.v3.ui.home.speechrecognize.SpeechRecognizeCallback;

public class VoiceDialog extends BaseDialogFragment {

	/**
	 * Supplies showToast and is handed to the speech helper. It is set by the constructor or, if
	 * still null, from the activity-scoped ViewModelProvider in onCreate.
	 */
	private HomeViewModel host;

	private TextToSpeech mTts;
	private KDSpeechRecognizeHelper helper;

	/**
	 * Set to true when a final result arrives and back to false by onCommandSuccess or
	 * onCommandFailed. While it is true, startListening ignores presses.
	 */
	private boolean isRecognizing = false;

	// True when the button was held for more than one second
	private boolean isLongPress = false;

	private VoiceDialogBinding binding;

	/**
	 * For the system's re-creation: onCreate takes the host from the activity, as MainFragment does.
	 */
	public VoiceDialog() {
	}

	public VoiceDialog(HomeViewModel host) {
		this.host = host;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.dialog_voice;
	}

	@Override
	protected void onContentViewCreated(View rootView) {
		binding = VoiceDialogBinding.bind(rootView);
		binding.setDialog(this);

		// ACTION_DOWN starts listening and ACTION_UP or ACTION_CANCEL stops it. Returning true
		// keeps the later events of the gesture coming to this listener.
		binding.rootLayout.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				isLongPress = false;
				pressStart = System.currentTimeMillis();
				isPressed.set(true);
				startListening();
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// A release 1200 ms after the press gives 1200 > 1000, so isLongPress is true. A
				// release at exactly 1000 ms gives false, and onError then shows the too-short
				// hint.
				isLongPress = System.currentTimeMillis() - pressStart > 1000;
				isPressed.set(false);
				helper.stopRecognize();
			}
			return true;
		});

		// isExpanded is public and observable, so the layout bound through setDialog reacts to
		// this toggle.
		binding.closeIcon.setOnClickListener((v) -> isExpanded.set(!isExpanded.get()));

		binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
			float start;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						start = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Only downward movement counts, because the difference is positive only
						// when the finger is below its start. With a touch slop of 8 px, the drag
						// must exceed 80 px.
						if (event.getY() - start > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 10) {
							dismiss();
						}
						break;
				}
				return true;
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// host is null here when the no-argument constructor was used.
		if (host == null) {
			host = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
		}

		// The helper registers as a lifecycle observer of this fragment, and the touch handlers
		// call it, so it must exist before any press.
		initSpeechHelper();
		initTts();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mTts is always created in onCreate, so it is non-null here. Shutting it down releases
		// the speech engine.
		mTts.shutdown();
	}

	private void startListening() {
		// Skips the press while the helper is already listening or a final result is pending
		// execution.
		if (!helper.isListening() && !isRecognizing) {
			// Without a network the press only shows a toast and leaves the views unchanged.
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				host.showToast(getString(R.string.string_netexception));
				return;
			}
			binding.hintText.setText("");
			binding.micIcon.setVisibility(View.GONE);
			binding.titleText.setVisibility(View.INVISIBLE);
			// The container is revealed the first time; the stop icon is hidden at that moment.
			if (binding.container.getVisibility() == View.GONE) {
				binding.stopIcon.setVisibility(View.GONE);
				binding.container.setVisibility(View.VISIBLE);
			}
			binding.waveView.setVisibility(View.VISIBLE);
			binding.waveView.start();
			helper.startRecognize();
		}
	}

	private void showTooShort() {
		binding.micIcon.setVisibility(View.VISIBLE);
		binding.hintText.setText(getString(R.string.voice_too_short));
	}

	private long pressStart = 0;
	public ObservableField<Boolean> isPressed = new ObservableField<>(false);
	public ObservableField<Boolean> isExpanded = new ObservableField<>(false);

	private void initSpeechHelper() {
		helper = new KDSpeechRecognizeHelper(this, getActivity(), host);
		getLifecycle().addObserver(helper);
		helper.setListener(speechListener);
	}

	private void initTts() {
		//实例化自带语音对象
		mTts = new TextToSpeech(getContext(), (res) -> {
			String tip;
			tip = "initTextToSpeed: " + res;
		});
		mTts.setPitch(1.0f);// 设置音调,值越大声音越尖（女生），值越小则变成男声,1.0是常规
		mTts.setSpeechRate(1.5f);//设置语速
	}

	/**
	 * Translates helper events into view changes and spoken feedback. Both hintText and titleText
	 * are shared between the callbacks below.
	 */
	private SpeechRecognizeCallback speechListener = new SpeechRecognizeCallback() {
		@Override
		public void onStartFailed() {

		}

		@Override
		public void onCommandFailed() {
			mTts.speak(getString(R.string.voice_analysis_error), TextToSpeech.QUEUE_FLUSH, null, null);
			binding.hintText.setText(getString(R.string.voice_analysis_error));
			binding.waveView.stop();
			binding.waveView.setVisibility(View.INVISIBLE);
			binding.titleText.setVisibility(View.INVISIBLE);
			isRecognizing = false;
		}

		@Override
		public void onError(int errorCode) {
			// A press of one second or less always shows the too-short hint, whatever the code.
			// Otherwise code 20001 gets the same network toast as startListening, and any other
			// code is spoken and shown as an analysis error.
			if (isLongPress) {
				if (errorCode == 20001) {
					host.showToast(getString(R.string.string_netexception));
					binding.hintText.setText("");
				} else {
					mTts.speak(getString(R.string.voice_analysis_error), TextToSpeech.QUEUE_FLUSH, null, null);
					binding.hintText.setText(getString(R.string.voice_analysis_error));
				}
			} else {
				showTooShort();
			}
			binding.waveView.stop();
			binding.waveView.setVisibility(View.INVISIBLE);
			binding.titleText.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onCommandSuccess() {
			// hintText still holds the last text from onResult, so the spoken sentence is the
			// execute prefix followed by the recognized command.
			mTts.speak(getString(R.string.voice_analysis_execute) + binding.hintText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
			binding.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			binding.titleText.setText(getString(R.string.voice_analysis_execute));
			binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_app_text));

			binding.waveView.stop();
			binding.waveView.setVisibility(View.INVISIBLE);
			isRecognizing = false;
		}

		@Override
		public void onResult(String partial, boolean isFinal) {
			// Each partial result replaces the hint. The final one switches the title to the
			// analysing state, which onCommandSuccess later restyles in bold.
			binding.hintText.setText(partial);
			if (isFinal) {
				isRecognizing = true;
				binding.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				binding.titleText.setText(getString(R.string.voice_analysis));
				binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_333333));

				binding.titleText.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onVolumeChanged(int volume, byte[] voice) {
			binding.waveView.setWaveVolumeDate(volume);
		}

		@Override
		public void onRecognizeEnd() {

		}

	};
}
