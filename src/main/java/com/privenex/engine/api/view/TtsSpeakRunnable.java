/*
 * Posted 300 ms after a successful onInit when text arrived before init; speaks pendingText with
 * the usual utterance id.
 */
package com.privenex.engine.api.view;

import android.speech.tts.TextToSpeech;

final class TtsSpeakRunnable implements Runnable {

	final TtsPlayer owner;

	TtsSpeakRunnable(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.tts.speak(owner.pendingText, TextToSpeech.QUEUE_FLUSH, owner.utteranceParams);
	}
}
