/*
 * Runs TtsPlayer's queued work on the handler's thread, choosing what to do from the message id
 * and the player's state and mode fields; nothing runs once the player is released.
 */
package com.privenex.engine.api.view;

import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;

final class TtsMessageHandler extends Handler{
	
	final TtsPlayer owner;

	TtsMessageHandler(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {

		if (owner.released)
			return;

		switch (message.what) {
		case TtsPlayer.SPEAK_PENDING:

			switch (owner.state) {
			case TtsPlayer.TTS_STATE_PLAYING:
				owner.evInterface.IGetTextToSpeachString(0);
				break;

			case TtsPlayer.TTS_STATE_STOPPING:
				// Set back to PLAYING before calling speak, which returns early in any other
				// state; the old utterance was stopped, so speak now starts pendingText.
				owner.state = TtsPlayer.TTS_STATE_PLAYING;
				owner.speak(owner.pendingText);
				break;

			case TtsPlayer.TTS_STATE_IDLE:
			default:
				break;
			}
			break;

		case TtsPlayer.TTS_READ_PENDING:

			// In PREPARE mode it asks the engine for text with code 256; otherwise it speaks the
			// text already held.
			if (owner.mode == TtsPlayer.TTS_PREPARE) {
				owner.evInterface.IGetTextToSpeachString(256);
			} else if (owner.pendingText != null) {
				owner.tts.speak(owner.pendingText, TextToSpeech.QUEUE_FLUSH, owner.utteranceParams);
			}
			break;

		case TtsPlayer.PAGE_READ_PENDING_WITH_TITLE:
			owner.speakPageInfo(true);
			break;
		case TtsPlayer.PAGE_READ_PENDING:
			owner.speakPageInfo(false);
			break;
		case TtsPlayer.STOP_PENDING:
			owner.state = TtsPlayer.TTS_STATE_PLAYING;
			switch (owner.mode) {
			case TtsPlayer.TTS_STOPPED:
				owner.evInterface.IGetTextToSpeachString(0);
				break;
			case TtsPlayer.TTS_PREPARE:
				owner.evInterface.IGetTextToSpeachString(256);
				break;
			case TtsPlayer.TTS_START:
				owner.evInterface.IGetTextToSpeachString(256);
				break;
			default:
				break;
			}
			owner.callback.onPlaybackStateChanged(true);
			break;

		case TtsPlayer.UPDATE_PENDING:

			// wasSpeaking is true after readPreviousSentence, readPageAgain, resumeAfterInterrupt
			// or a stop that did not return SUCCESS.
			if (owner.wasSpeaking) {
				owner.evInterface.IGetTextToSpeachString(16384);
			} else {
				owner.callback.onPlaybackStateChanged(true);
			}
			break;
		default:
			break;
		}
	}
}
