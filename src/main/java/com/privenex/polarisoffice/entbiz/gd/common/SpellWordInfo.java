package com.privenex.polarisoffice.entbiz.gd.common;

/**
 * One word the engine asked to check, with the seven position values of its callback. They are
 * handed back to the engine unchanged, in the same order, when the word turns out misspelled.
 */
final class SpellWordInfo {
	final TaskQueue owner;
	final String word;
	final int begin;
	final int length;
	final int id;
	final int part;
	final int left;
	final int index;
	final int line;

	SpellWordInfo(TaskQueue owner, String word, int begin, int length, int id, int part, int left, int index, int line) {
		this.owner = owner;
		this.word = word;
		this.begin = begin;
		this.length = length;
		this.id = id;
		this.part = part;
		this.left = left;
		this.index = index;
		this.line = line;
	}
}
