/*
 * Lazily created singleton exposing the disclaimer held by the native layer. The raw message is
 * localized to the device language and capped at 4000 characters. Marking the disclaimer shown
 * reads the timestamp of the last open instruction, so setOpenInstruction must run first.
 */
package com.solmetro.gd.ndkproxy.enterprise;

import android.text.TextUtils;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenTimestampEvent;

public class GDDisclaimerManager implements OpenInstructionTarget {

    private static GDDisclaimerManager instance;

    public static synchronized GDDisclaimerManager getInstance() {
        if (instance == null) {
            instance = new GDDisclaimerManager();
        }
        return instance;
    }

    private static String truncate(String source) {
        // A 5000-character text keeps its first 4000 characters, and shorter text is returned
        // whole.
        return source.substring(0, Math.min(4000, source.length()));
    }

    private ScreenTimestampEvent config;

    private native String getDisclaimerMessage();

    private native void setDisclaimerShown(long timestamp);

    private native boolean shouldShowDisclaimerNative();

    public final void markDisclaimerShown() {
        setDisclaimerShown(this.config.timestamp);
    }

    public final String getDisclaimerText() {
        return truncate(DisclaimerTextParser.selectLocalizedText(getDisclaimerMessage(),
                LocalizedStrings.getLanguageCode()));
    }

    public final boolean shouldShowDisclaimer() {
        final String text = getDisclaimerText();
        // Even when the native side asks to show, an empty localized text suppresses the
        // disclaimer.
        return shouldShowDisclaimerNative() && !TextUtils.isEmpty(text);
    }

    @Override
    public void setOpenInstruction(ScreenBaseEvent config) {
        // A config of another ScreenBaseEvent type throws ClassCastException here.
        this.config = (ScreenTimestampEvent)config;
    }
}
