/*
 * Animation listener with the same show and hide steps as CaretEndAnimationListener, but it sends
 * its engine caret move when the animation starts rather than when it ends.
 */
package com.privenex.document.hwp;

import android.view.animation.Animation;

import com.privenex.office.evengine.EvInterface;

final class CaretStartAnimationListener implements Animation.AnimationListener
{
    CaretStartAnimationListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        fragment.animationContainer.setVisibility(android.view.View.GONE);
        HwpEditorFragment.resetAnimatingPage(fragment);
        fragment.skipAnimation = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        // The caret move goes out before the container becomes visible, so the engine has it as
        // soon as the animation begins.
        EvInterface.getInterface().ICaretMove(7, 0);
        fragment.animationContainer.setVisibility(android.view.View.VISIBLE);
        fragment.skipAnimation = true;
    }

    final HwpEditorFragment fragment;
}
