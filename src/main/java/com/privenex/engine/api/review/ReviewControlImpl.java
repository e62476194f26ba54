/*
 * Translates the review enums into the integer codes that evInterface takes, and engine results
 * back into enums, forwarding track-change, markup and reviewer calls. Setters that change one
 * half of the track-changes mode read the current mode info first, so the other half is kept.
 * getChangeInfo fills and returns one ChangeInfo reused across calls.
 */
package com.privenex.engine.api.review;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV.WORD_CHANGES_DATA;
import com.privenex.office.evengine.EV.WORD_REVIEWER_INFO;

final class ReviewControlImpl extends ReviewControl implements E {

	/**
	 * Created on the first getChangeInfo call and overwritten by each later one, so all callers
	 * share this object.
	 */
	private ChangeInfo mChangeInfo;

	@Override
	public final void setRevisionState ( 
		final ChangeAction nAction, final ShowDirection nDirection ) {
		
		// Both start at 0, the NONE code; e.g. ACCEPT_SHOWN_CHANGES becomes 3 and
		// REJECT_SHOWN_CHANGES becomes 6.
		int nRevisionAction = 0;
		int nRevisionMove 	= 0;
		
		switch ( nAction ) {
			
			case NONE : nRevisionAction = 0; break;
			case ACCEPT_THIS_CHANGES : nRevisionAction = 1; break;
			case ACCEPT_ALL_CHANGES	 : nRevisionAction = 2; break;
			case REJECT_THIS_CHANGES : nRevisionAction = 4; break;
			case REJECT_ALL_CHANGES	 : nRevisionAction = 5; break;
			case ACCEPT_SHOWN_CHANGES : nRevisionAction = 3; break;
			case REJECT_SHOWN_CHANGES : nRevisionAction = 6; break;
		}
		
		switch ( nDirection ) {
			
			case NONE : nRevisionMove = 0; break;
			case NEXT : nRevisionMove = 1; break;
			case PREV : nRevisionMove = 2; break;
		}
		
		evInterface.ISetRevisionState( nRevisionAction, nRevisionMove );
	}
	
	@Override
	public final void setMarkupMode (final MarkupMode mode) {
		
		int nTrackChangesMode = -1;
		
		switch ( mode ) {
			
			case SIMPLE_MARKUP: 
				
				nTrackChangesMode = 0;
				break;
				
			case NO_MARKUP : 
				
				nTrackChangesMode = 1;
				break;
				
			case ALL_MARKUP : 
				
				nTrackChangesMode = 2;
				break;
				
			case SOURCE : 
				
				nTrackChangesMode = 3;
				break;
		}
		
		// Passes the current tracking flag back unchanged so only the review mode changes.
		evInterface.ISetTrackChangesMode( 
				evInterface.IGetTrackChangesModeInfo() .bTrackEnabled ,nTrackChangesMode );
	}
	
	@Override
	public final void setTrackChanges( boolean enabled) {
		
		// Keeps the current review mode and changes only whether tracking is on.
		evInterface.ISetTrackChangesMode( 
				enabled , evInterface.IGetTrackChangesModeInfo() .nReviewMode );
		
	}

	@Override
	public final void setMarkupVisibility (boolean showInserters, boolean showDeleters) {
		
		// Index 0 is the insert markup and 1 the delete markup, the same indexes
		// isInsertMarkupShown and isDeleteMarkupShown read.
		evInterface.ISetTrackMarkupShowState( showInserters , 0 );
		evInterface.ISetTrackMarkupShowState( showDeleters , 1 );
	}

	@Override
	public final void setReviewerVisibility (int[] userDistincIds, int length) {
		
		evInterface.ISetReviewerShowState( userDistincIds, length );
	}

	@Override
	public final boolean getReviewerInfo(int nIndex, WORD_REVIEWER_INFO reviewerInfo) {
		return evInterface.IGetReviewerInfo( nIndex , reviewerInfo);
	}

	@Override
	public final ChangeInfo getChangeInfo ( boolean bStart ) {
		
		if ( mChangeInfo == null ) {
			mChangeInfo = new ChangeInfo(this);
		}

		WORD_CHANGES_DATA changeData = 
				evInterface.IGetChangesContentInfo( bStart ? 1 : 0 );
		
		// On null from the engine, returns null and leaves the cached object untouched.
		if ( changeData == null ) {
			return null;
		}
		
		mChangeInfo.content = changeData.szChangesContent;
		mChangeInfo.author	= changeData.szAuthor;
		
		// Codes other than -1, 1, 2, 4 and 8 leave type as set by the previous call.
		switch ( changeData.nChangesType ) {
			
			case -1 : mChangeInfo.type = ChangeType.NONE; break;
			case 1 : mChangeInfo.type = ChangeType.TEXT_INSERT; break;
			case 2 : mChangeInfo.type = ChangeType.TEXT_DELETE; break;
			case 4 : mChangeInfo.type = ChangeType.MEMO_INSERT; break;
			case 8 : mChangeInfo.type = ChangeType.MEMO_DELETE; break;
		}
		
		return mChangeInfo;
	}

	@Override
	public final void setReviewMode ( int reviewMode ) {
		
		evInterface.ISetTrackChangesMode( 
				evInterface.IGetTrackChangesModeInfo() .bTrackEnabled , reviewMode );
	}
	
	@Override
	public final boolean isTrackingEnabled() {
		return evInterface.IGetTrackChangesModeInfo() .bTrackEnabled;
	}
	
	@Override
	public final MarkupMode getMarkupMode() {
		
		// Any review mode outside 0 to 3 reports as NO_MARKUP.
		MarkupMode markupMode = MarkupMode.NO_MARKUP;
		
		switch ( evInterface.IGetTrackChangesModeInfo().nReviewMode ) {
			
			case 0 : markupMode = MarkupMode.SIMPLE_MARKUP; break;
			case 1	: markupMode = MarkupMode.NO_MARKUP; break;
			case 2 	: markupMode = MarkupMode.ALL_MARKUP; break;
			case 3 : markupMode = MarkupMode.SOURCE; break;
		}
		
		return markupMode;
	}
	
	@Override
	public final boolean isInsertMarkupShown() {
		
		// The engine reports 1 when shown; any other value counts as hidden.
		return evInterface.IGetTrackMarkupShowState( 0 ) == 1;
	}

	@Override
	public final boolean isDeleteMarkupShown() {
		
		return evInterface.IGetTrackMarkupShowState( 1 ) == 1;
	}

	@Override
	public final int getReviewerCount() {
		return evInterface.IGetTotalReviewerNameCount();
	}
}
