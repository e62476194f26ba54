/*
 * Posted by onInit in PREPARE mode; asks the engine for text with code 256.
 */
package com.privenex.engine.api.view;

final class TtsReadRunnable implements Runnable{
	
	final TtsPlayer owner;

	TtsReadRunnable(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.evInterface.IGetTextToSpeachString(256);
	}
}
