/*
 * Carries the flagged words and their per-word integer arrays from onGetSuggestions into one
 * engine call, ISpellCheckWrongList. That call also receives maxSuggestions and the word count.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.office.evengine.EvInterface;

final class SpellCheckWrongListTask implements Runnable {
	final SpellCheckManager owner;

	private final String[] words;
	private final int[] starts;
	private final int[] lengths;
	private final int[] suggestionAttrs;
	private final int[] scores;
	private final int[] flags1;
	private final int[] flags2;
	private final int[] flags3;
	
	/**
	 * The fields keep the constructor's order: suggestionAttrs receives ids, scores receives
	 * parts, flags1 left, flags2 index and flags3 line. The arrays are stored as given, not
	 * copied, and each has words.length entries.
	 */
	SpellCheckWrongListTask(SpellCheckManager owner, String[] words, int[] begin, int[] length, int[] ids, int[] parts, int[] left, int[] index, int[] line)
	{
		this.owner = owner;
		
		this.words = words;
		this.starts = begin;
		this.lengths = length;
		this.suggestionAttrs = ids;
		this.scores = parts;
		this.flags1 = left;
		this.flags2 = index;
		this.flags3 = line;
	}
	
	@Override
	public final void run() {
		EvInterface.getInterface().ISpellCheckWrongList(this.words, this.starts, this.lengths, this.suggestionAttrs, this.scores, this.flags1, this.flags2, this.flags3, this.owner.maxSuggestions, this.words.length);
	}
}
