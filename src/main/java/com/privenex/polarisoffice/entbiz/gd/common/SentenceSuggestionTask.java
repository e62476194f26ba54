/*
 * Runs on the worker thread started by requestSuggestions. It asks the session for up to
 * maxSuggestions alternatives for every word in the batch; the answer arrives in onGetSuggestions.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.textservice.TextInfo;

final class SentenceSuggestionTask implements Runnable {	
	final SpellCheckManager owner;
	private final TextInfo[] infos;
	
	SentenceSuggestionTask(SpellCheckManager mgr, TextInfo[] words)
	{
		owner = mgr;
		infos = words;
	}
	
	@Override
	public final void run() {
		owner.session.getSuggestions(infos, owner.maxSuggestions, false);
	}
}
