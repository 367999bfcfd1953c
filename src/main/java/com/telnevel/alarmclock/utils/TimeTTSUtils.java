/*
 * Wraps one TextToSpeech engine so that a speak request may arrive before the engine is ready. The
 * init listener and speak both lead to startSpeaking once a callback is waiting and the state is
 * known. Each outcome goes through finish, which posts to the main thread and delivers at most one
 * callback per request. onDestroy shuts the engine down and drops any pending result.
 */
package com.telnevel.alarmclock.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Speaks the current time in Chinese, e.g. "现在时间 7点30分", then reports through Callback on
 * the main thread: success when the utterance is done, fail when the engine or language is
 * unavailable or speaking fails.
 */
public class TimeTTSUtils {
    private static final String UTTERANCE_ID = "time";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTts;
    // 0 initialising, 1 ready, -1 failed
    private int mInitState = 0;
    private Callback mCallback;
    private boolean mDestroyed;

    public TimeTTSUtils(Context context) {
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = mTts.setLanguage(Locale.CHINESE);
                // Missing data or an unsupported language counts as failure; any other result
                // counts as ready.
                mInitState = (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) ? -1 : 1;
            } else {
                mInitState = -1;
            }
            // Starts a request that arrived during initialisation.
            if (mCallback != null) {
                startSpeaking();
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finish(true);
            }

            @Override
            @Deprecated
            public void onError(String utteranceId) {
                finish(false);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                finish(false);
            }
        });
    }

    /**
     * Speaks now, or as soon as the engine has finished initialising.
     */
    public void speak(Callback callback) {
        mCallback = callback;
        // While still initialising, the callback is only stored, and a later call replaces it.
        if (mInitState != 0) {
            startSpeaking();
        }
    }

    private void startSpeaking() {
        if (mInitState != 1) {
            finish(false);
            return;
        }
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // On the hour the 点整 form is used, e.g. 7:00 gives "现在时间 7点整". Hours run from 0 to 23.
        String text = minute == 0
                ? String.format(Locale.CHINESE, "现在时间 %d点整", hour)
                : String.format(Locale.CHINESE, "现在时间 %d点%d分", hour, minute);
        // QUEUE_FLUSH drops any earlier speech still queued; a request the engine rejects fails at
        // once.
        if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID) != TextToSpeech.SUCCESS) {
            finish(false);
        }
    }

    // Calls back once, on the main thread, unless destroyed first.
    private void finish(boolean success) {
        // Progress callbacks may come from another thread, so delivery is moved to the main
        // thread.
        mHandler.post(() -> {
            Callback callback = mCallback;
            if (mDestroyed || callback == null) {
                return;
            }
            // Clearing before the call makes any later finish for the same request a no-op.
            mCallback = null;
            if (success) {
                callback.success();
            } else {
                callback.fail();
            }
        });
    }

    public void onDestroy() {
        mDestroyed = true;
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        mTts.stop();
        mTts.shutdown();
    }

    public interface Callback {
        void success();

        void fail();
    }
}
