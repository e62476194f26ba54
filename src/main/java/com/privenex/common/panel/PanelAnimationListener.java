/*
 * Animation listener attached to TextContentPanel's slide-out animation. When that animation ends,
 * it sets the panel to GONE (visibility 8) through panel.self, which completes hide() after the
 * slide.
 */
package com.privenex.common.panel;

import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener
{

    final TextContentPanel panel;

    PanelAnimationListener(TextContentPanel textContentPanel)
    {
        super();
        panel = textContentPanel;
    }

    public final void onAnimationEnd(Animation animation)
    {
        if(this != null)
            panel.self.setVisibility(8);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
