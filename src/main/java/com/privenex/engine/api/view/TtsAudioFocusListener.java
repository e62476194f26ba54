/*
 * Stops TtsPlayer's speech when audio focus is lost for good or for a while; gaining focus and
 * losses that allow ducking are ignored.
 */
package com.privenex.engine.api.view;

import android.media.AudioManager;

final class TtsAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	final TtsPlayer owner;

	TtsAudioFocusListener(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {

		switch (focusChange) {

		case AudioManager.AUDIOFOCUS_GAIN:
			break;

		case AudioManager.AUDIOFOCUS_LOSS:
			// Passing false makes stopSpeaking also notify onPlaybackStopped.
			owner.stopSpeaking(false);
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			owner.stopSpeaking(false);
			break;

		default:
			break;
		}
	}
}
