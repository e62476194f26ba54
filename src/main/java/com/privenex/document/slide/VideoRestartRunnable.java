/*
 * Posted by LoopCompletionListener to replay a looping slide video, by reloading the owner's
 * current mediaPath into its VideoView and starting it again.
 */
package com.privenex.document.slide;

final class VideoRestartRunnable implements Runnable {
    final LoopCompletionListener listener;

    VideoRestartRunnable(LoopCompletionListener listener) {
    	this.listener = listener;
	}
    
    @Override
	public void run() {
        final SlideShowGestureHandler hanlder = listener.owner;
        hanlder.videoView.setVideoPath(hanlder.mediaPath);
        hanlder.videoView.start();
	}
}
