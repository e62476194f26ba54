/*
 * Starts playback once the media is prepared. It sizes the view from the video's dimensions, hides
 * the progress indicator and records the document's modified flag. HideVideoRunnable restores that
 * flag when playback ends.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.media.MediaPlayer;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.EvInterface;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoFrameLayout layout;

    VideoPreparedListener(VideoFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DebugLog.d();
        if (this.layout.videoShown) {
            this.layout.videoWidth = mediaPlayer.getVideoWidth();
            this.layout.videoHeight = mediaPlayer.getVideoHeight();
            // A zero width or height, such as for media with no video track, leaves the video
            // unstarted and the progress indicator showing.
            if (this.layout.videoWidth != 0 && this.layout.videoHeight != 0) {
                this.layout.resizeVideo();
                this.layout.showProgress(false);
                this.layout.videoView.start();

                // Remember the document's modified state, then clear the forced-modified flag while the video plays
                if (this.layout.activity != null) {
                	EvInterface evInterface = EvInterface.getInterface();
                	if (evInterface != null) {
                		// This read must come before the forced flag is cleared, or the saved
                		// state would lose the document's real modified status.
                		this.layout.engineFlag = PageNavigator.getInstance().isModified();
		                EvInterface.getInterface().ISetForceDocumentModified(false);
		                this.layout.setPlayState(2);
                	}
                }
            }
        }
    }
}
