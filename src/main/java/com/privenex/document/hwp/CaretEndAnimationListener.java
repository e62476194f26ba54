/*
 * Animation listener that drives an editor fragment's animation container. On start it shows the
 * container and sets skipAnimation. On end it sends a caret move to the engine, hides the
 * container, resets the animating page and clears skipAnimation.
 */
package com.privenex.document.hwp;

import android.view.animation.Animation;

import com.privenex.office.evengine.EvInterface;

final class CaretEndAnimationListener implements Animation.AnimationListener
{
    CaretEndAnimationListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        EvInterface.getInterface().ICaretMove(6, 0);
        fragment.animationContainer.setVisibility(android.view.View.GONE);
        HwpEditorFragment.resetAnimatingPage(fragment);
        // skipAnimation is cleared last, after the container is hidden and the page reset, so it
        // stays true for the whole animation.
        fragment.skipAnimation = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        fragment.animationContainer.setVisibility(android.view.View.VISIBLE);
        fragment.skipAnimation = true;
    }

    final HwpEditorFragment fragment;
}
