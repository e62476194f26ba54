/*
 * Runs on the worker thread for a single-word request, asking the session for up to maxSuggestions
 * alternatives; the answer comes back in onGetSuggestions.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.textservice.TextInfo;

final class WordSuggestionTask implements Runnable {
	final SpellCheckManager owner;
	private final String text;
	
	WordSuggestionTask(SpellCheckManager mgr, String text)
	{
		this.owner = mgr;
		this.text = text;
	}
	
	@Override
	public final void run() {
		this.owner.session.getSuggestions(new TextInfo(this.text), this.owner.maxSuggestions);
	}
}
