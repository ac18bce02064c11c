package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for iFlytek MSC's SpeechRecognizer (speech SDK, vendor download, not on any registry).
 * There is no microphone or speech service here: what is heard is the sentence given by the
 * system property {@code speech.text}. A session opens and closes through the listener's
 * callbacks; stopping it reports that sentence as the last result, as plain text (the result type
 * the app asks for). Without the property nothing is heard, and stopping reports an error instead
 * of a result.
 */
public class SpeechRecognizer {

    /** Error code the stand-in reports when a session ends without any recognised speech. */
    private static final int NO_SPEECH = 1;

    /** The system property holding the sentence that is heard. */
    public static final String SPEECH_TEXT = "speech.text";

    /**
     * Parameters are stored here but never read, so VAD_BOS, VAD_EOS, RESULT_TYPE and
     * ASR_AUDIO_PATH change nothing in this stub. In iFlytek MSC, the end-of-speech timeout ends a
     * session by itself, and the audio path saves the recording.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /**
     * A null value removes the parameter; PARAMS with null clears them all.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * No microphone is read here and onVolumeChanged is never called, so the session stays open
     * until stopListening or cancel.
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString(SpeechEvent.KEY_EVENT_SESSION_ID, UUID.randomUUID().toString());
        listener.onEvent(SpeechEvent.EVENT_SESSION_ID, 0, 0, bundle);
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listener != null;
    }

    /**
     * The end of speech and the result or error are reported at once on the caller's thread, while
     * MSC delivers results after the cloud answers.
     */
    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        if (current != null) {
            current.onEndOfSpeech();
            String heard = System.getProperty(SPEECH_TEXT);
            if (heard == null || heard.isEmpty()) {
                current.onError(new SpeechError(NO_SPEECH, "no speech heard"));
            } else {
                current.onResult(new RecognizerResult(heard), true);
            }
        }
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
