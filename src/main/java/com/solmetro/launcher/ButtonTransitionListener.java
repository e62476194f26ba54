/*
 * Transition listener that removes the layout transition from its container as soon as a
 * transition ends, so a transition set on the container animates only the next change.
 */
package com.solmetro.launcher;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class ButtonTransitionListener implements LayoutTransition.TransitionListener {
    final LauncherButton.ButtonLayoutTransition buttonLayoutTransition;
    final LauncherButton launcherButton;

    ButtonTransitionListener(LauncherButton.ButtonLayoutTransition buttonLayoutTransition, LauncherButton launcherButton) {
        this.buttonLayoutTransition = buttonLayoutTransition;
        this.launcherButton = launcherButton;
    }

    @Override
    public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transition) {
    }

    @Override
    public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transition) {
        // Later addView or removeView calls on this container are not animated unless a new
        // transition is set first.
        container.setLayoutTransition(null);
    }

}
