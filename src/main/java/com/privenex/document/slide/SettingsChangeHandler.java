/*
 * Applies a settings bundle posted with code 48 to the fragment by toggling each feature whose
 * requested state differs from its current one. Keys missing from the bundle leave their feature
 * untouched, and other message codes are ignored.
 */
package com.privenex.document.slide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.f.EngineSession;

/**
 * Settings change handler for app preferences dialog
 *
 */
final class SettingsChangeHandler extends Handler {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new handler
     *
     * @param fragment the parent fragment
     */
    SettingsChangeHandler(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 48:

            // A value under one of these keys that is not a Boolean makes its cast throw
            // ClassCastException.
            Bundle settings = msg.getData();
            Boolean fullscreenValue = (Boolean) settings.get("SINGLE_SLIDE_VIEW");
            // SINGLE_SLIDE_VIEW is inverted against fullScreen: true asks for full screen off and
            // false for on. When the key is missing the false default is never used, because the
            // check below also requires a non-null value.
            boolean newFullscreen = (fullscreenValue != null)
                    ? !fullscreenValue.booleanValue()
                    : false;
            Boolean smartGuideValue = (Boolean) settings.get("SMART_GUIDE");
            Boolean spellCheckValue = (Boolean) settings.get("SPELL_CHECK");
            Boolean memoValue = (Boolean) settings.get("MEMO");
            Boolean slidePathValue = (Boolean) settings.get("ANI_PATH");

            if (memoValue != null && EngineSession.getInstance().isShown() != memoValue.booleanValue()) {
                fragment.onActionBarEvent(8);
            }

            if (fullscreenValue != null && fragment.fullScreen != newFullscreen) {
                fragment.toggleFullScreen();
            }
            if (smartGuideValue != null && fragment.smartGuideEnabled != smartGuideValue.booleanValue()) {
                PPTMainFragment.toggleSmartGuide(fragment);
            }
            if (spellCheckValue != null && fragment.spellCheckOn != spellCheckValue.booleanValue()) {
                fragment.toggleSpellCheck();
            }
            if (slidePathValue != null && fragment.slidePathEnabled != slidePathValue.booleanValue()) {
                PPTMainFragment.toggleSlidePath(fragment);
            }
            break;
        }
    }
}
