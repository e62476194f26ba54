/*
 * Implements the SlideApi operations by forwarding them to two helpers or to the engine interface.
 * Animation, effect, selection and show-state calls go to a SlideAnimationAdapter. Note-element
 * calls go to a SlideNoteBuffer. Page-move checks, note text and the modified query call
 * evInterface directly. Both helpers are created once in the constructor and kept for the engine's
 * lifetime. Getters return a new SlideTransition, TransitionSetting or TransitionTiming bound to
 * this engine on each call.
 */
package com.privenex.engine.api.animation;

import com.privenex.office.evengine.E;

final class SlideShowEngine extends SlideApi implements E
{	
	private SlideAnimationAdapter effectState;
	private SlideNoteBuffer 	noteBuffer;
	
	SlideShowEngine() {
		effectState = new SlideAnimationAdapter();
		noteBuffer = new SlideNoteBuffer();
	}
	
	@Override
	public final int getModeIndex(SlideViewMode viewMode, int index) {
		return effectState.getTargetCount(viewMode, index);
	}
	
	@Override
	public final void setSlideRange(int start, int end, int mode) {
		effectState.playSlideShow(start, end, mode);
	}
	
	@Override
	public final void setSlideElement(int index, TransitionSetting item) {
		noteBuffer.setNoteElement(index, item);
	}
		
	@Override
	public final void applySlideEffect(SlideTransition effect) {
		effectState.applyAnimation(effect);
	}
	
	@Override
	public final void setSlideEffectFlag(SlideTransition effect, boolean flag) {
		effectState.applySlideAnimation(effect, flag);
	}
	
	@Override
	public final void applyMasterLayout(WaitState mode) {
		effectState.stopSlideEffect(mode);
	}
	
	@Override
	public final void applyEffectSet(TransitionTiming set) {
		effectState.startSlideShow(set);
	}
	
	@Override
	public final boolean checkSlideFlag(PageMove moveType, int page) {
		// The five PageMove constants map to 1 through 5, so flag is never left at 0 for a
		// non-null value. A null moveType makes the switch throw NullPointerException.
		int flag = 0;
		
		// engine flag values for the page move direction
		switch(moveType) {
		case PREV: 	flag = 1;	break;
		case NEXT:	flag = 2;	break;
		case FIRST:	flag = 3;	break;
		case LAST:	flag = 4;	break;
		case PAGE: 	flag = 5;	break;
		}
		
		return evInterface.IIsNoneEffect(flag, page);
	}
	
	@Override
	public final boolean toggleEnabled(boolean flag) {
		return effectState.isSlideShowing(flag);
	}
	
	@Override
	public final SlideTransition getSlideEffect(int page) {
		// Page 0 yields a default SlideTransition without asking the adapter. Any other page gets
		// a fresh object filled in by readAnimationInfo.
		return (page == 0) ? new SlideTransition(this)
						   : effectState.readAnimationInfo(page, new SlideTransition(this));
	}
	
	@Override
	public final void setEffectSet(TransitionTiming set) {
		effectState.endSlideShow(set);
	}
	
	@Override
	public final void setSlideName(String text) {
		// A null or empty name is sent as "" with length 1. Other text passes its own length, so
		// "Intro" is sent with 5. Either way it goes to the current page from the config.
		if(text==null || text.equals("") )
			evInterface.ISlideNoteInput(evInterface.IGetConfig().nCurPage, "", 1);
		else
			evInterface.ISlideNoteInput(evInterface.IGetConfig().nCurPage, text, text.length());
	}
	
	@Override
	public final void setSlideFlag(boolean flag) {
		noteBuffer.setNoteFlag(flag);
	}
	
	@Override
	public final void selectSlide(int page) {
		effectState.setFrameSelect(page);
	}
	
	@Override
	public final TransitionSetting getSlideElement(int index) {
		return noteBuffer.getNoteElement(index, new TransitionSetting(this));
	}
		
	@Override
	public final TransitionTiming getEffectSet() {
		// Each call returns a new TransitionTiming whose numeric fields are 0 and whose
		// autoAdvance is false. Nothing is read from the engine.
		return new TransitionTiming(this);
	}
	
	@Override
	public final String getSlideText(int page) {		
		// Page 0 stands for the current page, read from the config's nCurPage.
		if (page==0)
			page = evInterface.IGetConfig().nCurPage;
		
		return evInterface.IGetSlideNoteString_Editor(page);
	}
	
	@Override
	public final void refreshSlides() {
		effectState.resumeSlideShow();
	}

	@Override
	public final boolean isModified() {
		return evInterface.IIsNextEffect();
	}	
}
