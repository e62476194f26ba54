/*
 * Animation callbacks for showing the caret, mirroring the hide listener. On start, the engine
 * gets caret command 7, the animation container is made visible and animationSkipped is set true.
 * On end, the container is hidden, the pending animation is cleared and the flag is reset.
 */
package com.privenex.document.word;

import android.view.View;
import android.view.animation.Animation;

import com.privenex.office.evengine.EvInterface;

final class CaretShowAnimationListener implements Animation.AnimationListener {

    final WordEditorFragment fragment;

    CaretShowAnimationListener( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd( final Animation animation ) {
        fragment.animationContainer.setVisibility( View.GONE );
        fragment.clearAnimationPending();
        fragment.animationSkipped = false;
    }

    @Override
    public final void onAnimationRepeat( final Animation animation ) {

    }

    @Override
    public final void onAnimationStart( final Animation animation ) {
        // Sent before the container becomes visible, so the engine acts as the animation begins
        // rather than when it ends.
        EvInterface.getInterface().ICaretMove( 7, 0 );

        fragment.animationContainer.setVisibility( View.VISIBLE );
        fragment.animationSkipped = true;
    }
}
