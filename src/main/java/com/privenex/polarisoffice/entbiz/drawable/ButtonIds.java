package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * View ids that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class ButtonIds {
    public static final int animation_layout = R.id.animation_layout;
    public static final int document_view = R.id.surfaceView;
    public static final int ruler_view = R.id.ruler_view;
    public static final int text_content_panel = R.id.text_content_panel;
    public static final int tts_next = R.id.tts_next;
    public static final int tts_panel = R.id.tts_panel;
    public static final int tts_play = R.id.tts_play;
    public static final int tts_prev = R.id.tts_prev;
}
