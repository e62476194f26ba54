/*
 * Handles the end of a slide video: if the owner's loopVideo flag is set, it posts a restart to
 * the VideoView; otherwise it stops and hides the video.
 */
package com.privenex.document.slide;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final SlideShowGestureHandler owner;

    LoopCompletionListener(SlideShowGestureHandler owner) {
		this.owner = owner;
	}

	@Override
    public void onCompletion(MediaPlayer mp) {
    	if (owner.loopVideo) {
    		owner.videoView.post(new VideoRestartRunnable(this));
		} else {
			owner.stopVideo();
		}
    }
}
