/*
 * Shared entry point for page movement and editing commands. getInstance lazily builds the one
 * PageNavigatorImpl, and every other call goes to the engine, either directly, as refreshView
 * does, or through that subclass.
 */
package com.privenex.engine.api.page;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class PageNavigator extends DocumentTypeHelper {
	
	private static volatile PageNavigator instance;
	
	PageNavigator() {}
	
	/**
	 * Same double-checked locking as the hyperlink manager: a volatile field, an unlocked check,
	 * then a second check under the class lock so only one instance is built.
	 */
	public static PageNavigator getInstance() {
		if (instance == null) {
			synchronized (PageNavigator.class) {
				if (instance == null) {
					instance = new PageNavigatorImpl();
				}	
			}
		}
		
		return instance;
	}

	/** The engine draws the current pages again. */
	public final void refreshView() {
		evInterface.IReDraw();
	}

	public abstract void movePage(PageMove moveType, int page);
	public abstract void insertText(String text, int options);
	public abstract void pasteText(String text, int options);
	public abstract void insertNote(String text);
	public abstract void insertValue(String text);
	public abstract void insertSpecial(String text, int options);
	public abstract void insertComment(String text, int options);
	public abstract void clearSheet(int clearTarget);
	public abstract void selectAll();
	public abstract void undo();
	public abstract void redo();
	public abstract void toggleFormatCopy();
	public abstract void deleteSelection();
	public abstract void clearFormat();
	
	public abstract long getEditStatus();
	public abstract String getMarkString();
	public abstract boolean isModified();
	public abstract CaretState getEditState();
}
