package com.privenex.document.slide;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/*
 *************************************************************************
 * interface - SlideActionCallback
 *************************************************************************
 */
public interface SlideActionCallback {

	/**
     * Description : view ids
     */
	int SLIDE_ITEM_ROOT = ViewIds.slideItemRoot;

	/**
	 * These ids are interface constants read from ViewIds, shared by every implementer of this
	 * callback.
	 */
	int SLIDE_ITEM_NUMBER = ViewIds.slideItemNumber;
    
    int SLIDE_ITEM_THUMBNAIL = ViewIds.slideItemThumbnail;
    
    int SLIDE_ITEM_FRAME = ViewIds.slideItemFrame;

    /**
     * The views a pressed item fades and a dragged item lights up: the thumbnail image while
     * dragging or animating, the whole item otherwise.
     */
    int ACTION_DRAGGING = SLIDE_ITEM_FRAME;

    int ACTION_ANIMATING = SLIDE_ITEM_FRAME;

    int ACTION_MP = SLIDE_ITEM_ROOT;

    int ACTION_MM = SLIDE_ITEM_ROOT;

    boolean isDragEnabled();
    
    void onStart();
    
    /**
     * @param position 
     */
    void onPositionChanged(int position);
    
    boolean isAnimating();
    
    /**
     * @param fromPosition : source position
     * @param toPosition : destination position
     */
    void onMove(int fromPosition, int toPosition);
    
    /**
     * Description : when item is clicked, this method is called
     * @param view : clicked view
     * @param position : position of item
     */
    void onItemClick(View view, int position);
    
    void onEnd();
    
    void onCancel();
    
}
