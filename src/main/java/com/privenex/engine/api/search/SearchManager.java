package com.privenex.engine.api.search;

import com.privenex.engine.api.DocumentTypeHelper;

/**
 * Facade over the engine's find and replace, holding the search options between calls. There is
 * one shared instance per process.
 */
public abstract class SearchManager extends DocumentTypeHelper {

	private static volatile SearchManager instance;

	/**
	 * Option bits of the next sheet find or replace, see SearchOption.
	 */
	protected int searchFlags = 0;
	protected int scope = 0;
	protected int target = 0;
	protected int startIndex = 0;
	protected boolean matchCase = false;
	protected boolean matchCells = false;
	protected boolean fullWidth = false;
	/**
	 * Last SearchResult code: MOVE until a search reports progress.
	 */
	protected int state = SearchResult.MOVE.getCode();

	/**
	 * Creates the single SearchImpl on first use. The null check is repeated inside the lock so
	 * two first callers that both saw null end up with one instance.
	 */
	public static SearchManager getInstance() {
		if (instance == null) {
			synchronized (SearchManager.class) {
				if (instance == null) {
					instance = new SearchImpl();
				}
			}
		}

		return instance;
	}

	public abstract void setReplaceListener(final ReplaceListener listener);
	public abstract void setProgressListener(final ProgressListener listener);
	public abstract void replace(final String findString, final String replaceString, final boolean replaceAll);
	public abstract void find(final String query, final boolean backward);
	public abstract void setMatchCase(final boolean matchCase);
	public abstract void setScope(final int scope);
	public abstract void setMatchCells(final boolean matchCells);
	public abstract void setTarget(final int target);
	public abstract void setFullWidth(final boolean fullWidth);
	public abstract void setStartIndex(final int startIndex);
	public abstract boolean isMatchCase();
	public abstract void handleResult(final int msg);
	public abstract boolean isMatchCells();
	public abstract void handleReplaceResult(final int msg);
	public abstract boolean isFullWidth();
	public abstract int getScope();
	public abstract int getTarget();
	public abstract int getStartIndex();
	public abstract void start();
	public abstract void stop();
	public abstract boolean isSearching();
	public abstract void resetState();
	public abstract boolean isMoving();
	public abstract boolean isInProgress();
}
