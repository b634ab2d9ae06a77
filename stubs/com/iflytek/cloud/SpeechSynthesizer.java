/*
 * Stand-in for the iFlytek speech SDK's SpeechSynthesizer (not served by any registry reachable
 * here): speaks through the device's own text-to-speech engine (Android's TextToSpeech) instead of
 * the iFlytek cloud. "speed" and "volume" (0 to 100) are applied; voice and engine settings are
 * kept only. With no engine on the device, each text ends at once with a SpeechError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the iFlytek SDK's synthesizer, this one has no stopSpeaking, pauseSpeaking,
 * resumeSpeaking or destroy.
 */
public class SpeechSynthesizer {

    /** Error code given when the device has no usable speech engine. */
    public static final int ERROR_ENGINE = 21001;

    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private Boolean ready;
    private String pendingText;
    private SynthesizerListener pendingListener;
    private SynthesizerListener current;
    private boolean speaking;
    private int utterance;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(final int status) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                ready = status == TextToSpeech.SUCCESS;
                                if (initListener != null) {
                                    initListener.onInit(ready ? 0 : ERROR_ENGINE);
                                }
                                if (pendingText != null) {
                                    String text = pendingText;
                                    pendingText = null;
                                    speak(text, pendingListener);
                                }
                            }
                        });
                    }
                });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != null) {
                            current.onSpeakBegin();
                        }
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                finish(null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(new SpeechError(ERROR_ENGINE, "speech engine error"));
            }
        });
    }

    /** Creates the shared synthesizer, the one getSynthesizer returns from then on. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer(context, listener);
        }
        return instance;
    }

    /** The shared synthesizer, or null before createSynthesizer. */
    public static synchronized SpeechSynthesizer getSynthesizer() {
        return instance;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        if ("speed".equals(key)) {
            try {
                // iFlytek's speed runs from 0 to 100 with 50 as normal. Here, 50 becomes Android's
                // rate 1.0, 100 becomes 2.0, and 0 is raised to 0.1.
                tts.setSpeechRate(Math.max(0.1f, Integer.parseInt(value) / 50f));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Speaks the text; the listener follows it. Returns 0 once the text is accepted. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        if (ready == null) {
            pendingText = text;
            pendingListener = listener;
        } else {
            speak(text, listener);
        }
        return 0;
    }

    private void speak(String text, SynthesizerListener listener) {
        // Only onSpeakBegin and onCompleted are ever called on the listener here, whereas the
        // iFlytek SDK also reports onBufferProgress and onSpeakProgress while it speaks.
        current = listener;
        if (!Boolean.TRUE.equals(ready)) {
            finish(new SpeechError(ERROR_ENGINE, "no speech engine on the device"));
            return;
        }
        Bundle extra = new Bundle();
        String volume = params.get("volume");
        if (volume != null) {
            try {
                extra.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.max(0, Math.min(100, Integer.parseInt(volume))) / 100f);
            } catch (NumberFormatException e) {
                // the engine's own volume is kept
            }
        }
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, extra, "speech" + (++utterance)) != TextToSpeech.SUCCESS) {
            finish(new SpeechError(ERROR_ENGINE, "speech engine refused the text"));
        }
    }

    private void finish(final SpeechError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                SynthesizerListener listener = current;
                current = null;
                if (listener != null) {
                    listener.onCompleted(error);
                }
            }
        });
    }
}
