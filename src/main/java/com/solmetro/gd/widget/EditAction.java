package com.solmetro.gd.widget;

/**
 * The text edit actions a policy-aware widget offers in its context menu.
 */
public enum EditAction {
    SELECT_ALL,
    CUT,
    COPY,
    PASTE
}
