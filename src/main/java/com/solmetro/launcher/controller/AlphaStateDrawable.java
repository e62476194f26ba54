/*
 * StateListDrawable that shows one drawable in every state and signals a press only by changing
 * its alpha: onStateChange applies the pressed value while state_pressed is present and the normal
 * value otherwise.
 */
package com.solmetro.launcher.controller;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class AlphaStateDrawable extends StateListDrawable {

    public AlphaStateDrawable(Drawable drawable, int pressed, int normal) {
        super();

        mDisabledAlpha = pressed;
        mEnabledAlpha = normal;
        addState(new int[]{android.R.attr.state_pressed}, drawable);
        addState(new int[0], drawable);
    }

    @Override
    public boolean isStateful() {
        // Always true, so the owning view passes each state change here.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean isPressed = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed) {
                isPressed = true;
                break;
            }
        }

        if (isPressed) {
            super.setAlpha(mDisabledAlpha);
        } else {
            super.setAlpha(mEnabledAlpha);
        }

        // The superclass still selects the matching state entry; both entries hold the same
        // drawable.
        return super.onStateChange(stateSet);
    }

    private int mDisabledAlpha;
    private int mEnabledAlpha;
}
