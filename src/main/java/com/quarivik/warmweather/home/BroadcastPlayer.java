/*
 * Wraps a single lazily created TextToSpeech engine behind play, stop and isPlaying. play stores
 * an end action and starts speaking. The engine's progress listener runs off the main thread and
 * posts finish to the main looper, which clears playing and runs the stored action once. stop
 * drops the action before halting the engine, so a stopped broadcast never runs it.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/** The voice broadcast's speaker: one TextToSpeech engine, made on first use, that reads a text aloud. */
public final class BroadcastPlayer {
    public static final BroadcastPlayer INSTANCE = new BroadcastPlayer();
    /** Set once the engine reports it is ready. */
    public static boolean ready;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech engine;
    private boolean playing;
    private Runnable onDone;

    private BroadcastPlayer() {
    }

    private TextToSpeech engine() {
        if (engine == null) {
            // The init listener only records success in the static ready flag. play does not wait
            // for it before calling speak.
            engine = new TextToSpeech(BaseApplication.context, status -> ready = status == TextToSpeech.SUCCESS);
            engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Done and error end the broadcast alike. Posting moves finish from the
                    // engine's callback thread onto the main looper.
                    mainHandler.post(BroadcastPlayer.this::finish);
                }

                @Override
                public void onError(String utteranceId) {
                    mainHandler.post(BroadcastPlayer.this::finish);
                }
            });
        }
        return engine;
    }

    private void finish() {
        playing = false;
        // Taking onDone and clearing it before running it means a second finish, for example from
        // a late callback, runs nothing.
        Runnable done = onDone;
        onDone = null;
        if (done != null) {
            done.run();
        }
    }

    public boolean isPlaying() {
        // Called only so the engine exists early. The answer is whatever play, stop or finish last
        // set.
        engine();
        return playing;
    }

    public void stop() {
        playing = false;
        onDone = null;
        engine().stop();
    }

    public void play(String text, Runnable onDone) {
        this.onDone = onDone;
        playing = true;
        // QUEUE_FLUSH drops anything still queued or speaking, so a new play replaces the previous
        // text. Every utterance uses the id "broadcast".
        engine().speak(text, TextToSpeech.QUEUE_FLUSH, null, "broadcast");
    }
}
