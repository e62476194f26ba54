/*
 * Declares the track-changes review API and hands out one shared implementation, created lazily on
 * the first getInstance call.
 */
package com.privenex.engine.api.review;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV.WORD_REVIEWER_INFO;

public abstract class ReviewControl extends DocumentTypeHelper {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile ReviewControl mInstance;
    
    /**
     * Package-private, so only classes in this package, such as ReviewControlImpl, can extend it.
     */
    ReviewControl() {
        super();
    }
    
    /**
     * Checks once without the lock, then again inside it, so two threads racing here create only
     * one ReviewControlImpl.
     */
    public static ReviewControl getInstance() {
    	
    	if (mInstance == null) {
    		
    		synchronized (ReviewControl.class) {
    			
    			if (mInstance == null) {
    				mInstance = new ReviewControlImpl();
    			}
    		}
    	}
    	
    	return mInstance;
    }
    
    abstract public void setRevisionState ( 
    		final ChangeAction nAction, final ShowDirection nDirection);
    
    abstract public void setMarkupMode (MarkupMode mode);
    
    abstract public void setTrackChanges( boolean enabled);
    
    abstract public void setMarkupVisibility (boolean showInserters, boolean showDeleters);
    
    abstract public void setReviewerVisibility (int[] userDistincIds, int length);
    
    abstract public boolean getReviewerInfo (int nIndex, WORD_REVIEWER_INFO reviewerInfo);
    
    abstract public ChangeInfo getChangeInfo ( boolean bShortForm );
       
    abstract public void setReviewMode ( int reviewMode );
    
    abstract public boolean isTrackingEnabled();
    
    abstract public MarkupMode getMarkupMode();
    
    abstract public boolean isInsertMarkupShown();
    
    abstract public boolean isDeleteMarkupShown();
   
    abstract public int getReviewerCount();
    
    
}
