package com.privenex.engine.api.view;

import android.content.Context;

import com.privenex.engine.api.DocumentTypeHelper;

/**
 * Reads the document aloud through Android's TextToSpeech; the engine hands over the text a
 * sentence or a page at a time.
 */
public abstract class TtsController extends DocumentTypeHelper {

	TtsController() {}

	/**
	 * Every call makes a new player; release it when done.
	 */
	public static TtsController create(Context context) {
		return new TtsPlayer(context);
	}

	public abstract int stopSpeaking(boolean isStopMsg);
	public abstract void release();
	public abstract void setCallback(TtsCallback callback);
	public abstract void speak(String text);
	public abstract void readNextSentence();
	public abstract void readCurrentPage();
	public abstract void readPreviousSentence();
	public abstract void readPageAgain();
	public abstract void pauseReading();
	public abstract void resumeAfterInterrupt();
	public abstract void prepareSpeech();
	public abstract void onInit(int status);
	public abstract void onUtteranceCompleted(String uttId);
}
