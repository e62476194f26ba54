package com.privenex.host;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/**
 * The device's speech engine, the service Android binds an app's TextToSpeech to; Robolectric's
 * TextToSpeech binds none: it never reports itself ready, speaks no language and answers no
 * language. Here the engine speaks the device's language; once bound it reports itself ready
 * (OnInitListener.onInit(SUCCESS), once, on the main thread), answers the language it was set to,
 * and a locale without a variant that it has by language and country is "country available", as an
 * engine answers. What is spoken is Robolectric's record (getLastSpokenText).
 */
@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {

    private boolean bound;

    @Implementation
    @Override
    protected int initTts() {
        addLanguageAvailability(Locale.getDefault());
        if (!bound) {
            bound = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getOnInitListener() != null) {
                    getOnInitListener().onInit(TextToSpeech.SUCCESS);
                }
            });
        }
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    protected Locale getLanguage() {
        return getCurrentLanguage();
    }

    @Implementation
    @Override
    protected int isLanguageAvailable(Locale lang) {
        int available = super.isLanguageAvailable(lang);
        return available == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE && lang.getVariant().isEmpty() ? TextToSpeech.LANG_COUNTRY_AVAILABLE : available;
    }
}
