/*
 * Runs find and replace through the engine and passes engine result codes on to the listeners. The
 * option setters store their values in fields inherited from SearchManager. For category 2
 * documents, find and replace pack those options into searchFlags through applyOptions and call
 * ISheetFindReplace. Other categories pass them as separate integer arguments to ISearchStart or
 * ISetReplace and mark searching true until stop is called. handleResult and handleReplaceResult
 * set the state that isMoving and isInProgress read.
 */
package com.privenex.engine.api.search;

public final class SearchImpl extends SearchManager {

	private ProgressListener progressListener = null;
	
	private ReplaceListener replaceListener = null;
	
	private boolean searching = false;
	
	/**
	 * ORs option bits into searchFlags, which the caller must reset after use because the bits
	 * only accumulate. Example: backward with matchCase and target FORMULA gives 0x08 | 0x02 |
	 * 0x01 = 0x0B. IN_VALUES is 0x00, so target VALUE adds no bit.
	 */
	private void applyOptions(final boolean backward) {
		if (backward == true) {
			this.searchFlags |= SearchOption.BACKWARD.getValue();
		}
		
		// WHOLE_FIND is set only when scope equals the ordinal of SearchRange.WHOLE.
		if (this.scope != SearchRange.CURRENT.ordinal() && this.scope == SearchRange.WHOLE.ordinal()) {
			this.searchFlags |= SearchOption.WHOLE_FIND.getValue();
		}
		
		if (this.target == SearchTarget.FORMULA.ordinal()) {
			this.searchFlags |= SearchOption.IN_FORMULAS.getValue();
		} else if (this.target == SearchTarget.VALUE.ordinal()) {
			this.searchFlags |= SearchOption.IN_VALUES.getValue();
		} else if (this.target == SearchTarget.MEMO.ordinal()) {
			this.searchFlags |= SearchOption.MEMO.getValue();
		}
		
		if (this.matchCase == true) {
			this.searchFlags |= SearchOption.MATCH_CASE.getValue();
		}
		
		if (this.matchCells == true) {
			this.searchFlags |= SearchOption.MATCH_CELLS.getValue();
		}
		
		if (this.fullWidth == true) {
			this.searchFlags |= SearchOption.FULL_WITDH.getValue();
		}
	}
	
	@Override
	public final void setReplaceListener(final ReplaceListener listener) {
		this.replaceListener = listener;
	}
	
	@Override
	public final void setProgressListener(final ProgressListener listener) {
		this.progressListener = listener;
	}
	
	@Override
	public final void replace(final String findString, final String replaceString, final boolean replaceAll) {    /* 0x04 : 셀단위, 0x08 : 뒤로 */
		if (this.getDocCategory() == 2) {
			this.applyOptions(false);
			
			// Example: replace-one with only matchCase set, scope CURRENT and target VALUE sends
			// 0x02 | 0x20 = 0x22.
			if (replaceAll == true) {
				this.searchFlags |= SearchOption.REPLACE_ALL.getValue();
			} else {
				this.searchFlags |= SearchOption.REPLACE_ONE.getValue();
			}
			
			evInterface.ISheetFindReplace(findString, replaceString, this.searchFlags);
			// Reset so the next sheet call starts with no bits set.
			this.searchFlags = 0;
		} else {
			this.searching = true;
			
			// The scope argument is the ReplaceScope ordinal, so ALL sends 2 and ONE sends 1.
			evInterface.ISetReplace(findString,
					this.matchCells ? 1 : 0,
					this.matchCase ? 1 : 0,
					0, replaceString,
					replaceAll ? ReplaceScope.ALL.ordinal() : ReplaceScope.ONE.ordinal(),
					this.fullWidth ? 1 : 0,
					0, 0);
		}
	}
	
	@Override
	public final void find(final String query, final boolean backward) {
		if (this.getDocCategory() == 2) {
			this.applyOptions(backward);
			
			evInterface.ISheetFindReplace(query, null, this.searchFlags);
			this.searchFlags = 0;
		} else {
			// Only the non-sheet path sets searching; stop clears it.
			this.searching = true;
			
			evInterface.ISearchStart(query,
					this.matchCells ? 1 : 0,
					this.matchCase ? 1 : 0,
					this.fullWidth ? 1 : 0,
					backward ? 1 : 0, 1, 0, 0, 0);
		}
	}
	
	@Override
	public final void setMatchCase(final boolean matchCase) {
		this.matchCase = matchCase;
	}
	
	@Override
	public final void setScope(final int scope) {
		this.scope = scope;
	}
	
	@Override
	public final void setMatchCells(final boolean matchCells) {
		this.matchCells = matchCells;
	}
	
	@Override
	public final void setTarget(final int target) {
		this.target = target;
	}
	
	@Override
	public final void setFullWidth(final boolean fullWidth) {
		this.fullWidth = fullWidth;
	}
	
	@Override
	public final void setStartIndex(final int startIndex) {
		this.startIndex = startIndex;
	}
	
	@Override
	public final boolean isMatchCase() {
		return this.matchCase;
	}
	
	/**
	 * Sets state to MOVE before dispatching, and to PROGRESS only for the progress code; a code
	 * with no branch changes only the state. Each matched code calls the progress listener, so one
	 * must be set first.
	 */
	@Override
	public final void handleResult(final int msg) {
		this.state = SearchResult.MOVE.getCode();
		
		if (msg == SearchResult.FAIL.getCode()) {
			this.progressListener.onFail();
		} else if (msg == SearchResult.MOVE.getCode()) {
			this.progressListener.onMove();
		} else if (msg == SearchResult.NO.getCode()) {
			this.progressListener.onNo();
		} else if (msg == SearchResult.PROGRESS.getCode()) {
			this.state = SearchResult.PROGRESS.getCode();
			this.progressListener.onProgress();
		} else if (msg == SearchResult.END.getCode()) {
			this.progressListener.onEnd();
		} else if (msg == SearchResult.NO_PREV.getCode()) {
			this.progressListener.onNoPrev();
		}	
	}
	
	@Override
	public final boolean isMatchCells() {
		return this.matchCells;
	}
	
	/**
	 * Resets state to MOVE as handleResult does. A replace listener must be set for the three
	 * codes this dispatches.
	 */
	@Override
	public final void handleReplaceResult(final int msg) {
		this.state = SearchResult.MOVE.getCode();
		
		if (msg == SearchResult.REPLACE_ALL_EXCEED_LIMIT.getCode()) {
			this.replaceListener.onExceedLimit();
		} else if (msg == SearchResult.REPLACE_ALL.getCode()) {
			this.replaceListener.onReplaceAll();
		} else if (msg == SearchResult.REPLACE.getCode()) {
			this.replaceListener.onReplace();
		}
	}
	
	@Override
	public final boolean isFullWidth() {
		return this.fullWidth;
	}
	
	@Override
	public final int getScope() {
		return this.scope;
	}
	
	@Override
	public final int getTarget() {
		return this.target;
	}
	
	@Override
	public final int getStartIndex() {
		return this.startIndex;
	}
	
	/**
	 * Sets state to START (0xFF), which isMoving counts as moving.
	 */
	@Override
	public final void start() {
		this.state = SearchResult.START.getCode();
	}
	
	@Override
	public final void stop() {
		this.searching = false;
		evInterface.ISearchStop();
	}
	
	@Override
	public final boolean isSearching() {
		return this.searching;
	}
	
	@Override
	public final void resetState() {
		this.state = SearchResult.MOVE.getCode();
	}
	
	/**
	 * True for MOVE and START; false for PROGRESS and any other stored code.
	 */
	@Override
	public final boolean isMoving() {
		return (this.state == SearchResult.MOVE.getCode() || this.state == SearchResult.START.getCode()) ? true : false;
	}
	
	@Override
	public final boolean isInProgress() {
		return this.state == SearchResult.PROGRESS.getCode();
	}
}
