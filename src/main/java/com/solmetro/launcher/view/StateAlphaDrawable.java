/*
 * A single-layer LayerDrawable whose alpha follows the pressed state: enabledAlpha while pressed
 * and disabledAlpha otherwise, both read from integer resources when it is built.
 * LaunchpadImageView creates one around every background and image drawable it receives.
 */
package com.solmetro.launcher.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.solmetro.launcher.R;

class StateAlphaDrawable extends LayerDrawable {

        final LaunchpadImageView imageView;
        private int disabledAlpha = 255;
        private int enabledAlpha = 255;


        public StateAlphaDrawable(LaunchpadImageView base, Drawable drawable) {
            super(new Drawable[]{drawable});
            this.imageView = base;
            Resources res = base.getResources();
            disabledAlpha = res.getInteger(R.integer.nav_bar_icon_disable_alpha);
            enabledAlpha = res.getInteger(R.integer.nav_bar_icon_enabled_alpha);
        }

        @Override
        public boolean isStateful() {
            // Always stateful, so the view passes every state change down to it.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean pressed = false;
            for (int state : states) {
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }
            // mutate comes first so the alpha change doesn't reach other drawables sharing its
            // constant state.
            mutate();
            if (pressed) {
                // Any colour filter is cleared in both branches; only the alpha differs.
                setColorFilter(null);
                setAlpha(enabledAlpha);
            } else {
                setColorFilter(null);
                setAlpha(disabledAlpha);
            }
            invalidateSelf();
            // The states are passed on to the wrapped layer, and the result reports whether it
            // changed.
            return super.onStateChange(states);
        }
    }
