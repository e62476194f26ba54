package com.privenex.engine.api.f;

import com.privenex.engine.api.DocumentTypeHelper;

/**
 * Facade over the engine's memos (comments): show, add, edit, delete and move between them.
 * There is one shared instance per process.
 */
public abstract class EngineSession extends DocumentTypeHelper {

	private static volatile EngineSession instance;

	/**
	 * Id of the memo the editor works on; -1 when none is chosen.
	 */
	protected int memoId = -1;

	EngineSession() {}

	/**
	 * Creates the single MemoController on first use. The null check is repeated inside the
	 * lock so two first callers that both saw null end up with one instance.
	 */
	public static EngineSession getInstance() {
		if (instance == null) {
			synchronized (EngineSession.class) {
				if (instance == null) {
					instance = new MemoController();
				}
			}
		}

		return instance;
	}

	public abstract void toggleShow();
	public abstract String getMemoText(int memo_id);
	public abstract void addMemo(String strMemo);
	public abstract void setMemoId(int memo_id);
	public abstract void setMemoText(String strMemo);
	public abstract void gotoNext();
	public abstract void gotoPrev();
	public abstract void clearActive();
	public abstract void resetMemoId();
	public abstract void deleteMemo();
	public abstract void deleteAll();
	public abstract void deleteAllOnPage();
	public abstract void gotoLast();
	public abstract void gotoFirst();
	public abstract String getCommentText();
	public abstract int getFirstId();
	public abstract int getLastId();
	public abstract int getCurrentId();
	public abstract int getId();
	public abstract int getNextId();
	public abstract String getAuthor();
	public abstract String getDate();
	public abstract int getPageNum();
	public abstract int getPrevId();
	public abstract int getFlags();
	public abstract boolean hasMemo();
	public abstract boolean isShown();
}
