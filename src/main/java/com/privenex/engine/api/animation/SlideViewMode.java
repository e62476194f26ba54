/*
 * Lists the three view modes taken by SlideApi.getModeIndex.
 */
package com.privenex.engine.api.animation;

public enum SlideViewMode {
LIST,
FRAME,
FRAME_INDEX
}
