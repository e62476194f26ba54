/*
 * Implements the EffectManager operations by sending slide-editing and master-layout commands
 * through the inherited evInterface. Most methods fetch the engine's PPTSLIDE_PAGE_LIST from EV()
 * and pass it to ISlideManage, together with a SlideEditAction ordinal and a LayoutType ordinal.
 * The numbers the engine receives therefore depend on the declaration order of those enums. The
 * remaining methods move the current page with IMovePage, set a master-layout function, or read
 * engine state.
 */
package com.privenex.engine.api.animation;

import com.privenex.office.evengine.EV.PPTSLIDE_PAGE_LIST;

public final class SlideManager extends EffectManager {
	
	/**
	 * Deletes the slide at index using LayoutType.BLANK (ordinal 7), then moves to page count.
	 */
	@Override
	public final void setPageRange(int index, int count) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.DELETE.ordinal(), index, LayoutType.BLANK.ordinal(), 0, 0, pageList);
		super.evInterface.IMovePage(6, count);
	}
	/**
	 * Cuts with the given start and end positions; setSpeed sends the same CUT action with both
	 * positions set to 0.
	 */
	@Override
	public final void setPageRangeEx(int index, int startPos, int endPos) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.CUT.ordinal(), index, LayoutType.NONE.ordinal(), startPos, endPos, pageList);
	}
	@Override
	public final void setFlag(int index, boolean bSet) {
		super.evInterface.ISetSlideHide(index, bSet);
	}
	@Override
	public final void setSpeed(int index) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.CUT.ordinal(), index, LayoutType.NONE.ordinal(), 0, 0, pageList);
	}
	/**
	 * Duplicates the slide at index, then moves one page past count; for example, count 3 moves to
	 * page 4.
	 */
	@Override
	public final void setRange(int index, int count) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.DUPLICATE.ordinal(), index, LayoutType.BLANK.ordinal(), 0, 0, pageList);
		super.evInterface.IMovePage(6, count + 1);
	}
	@Override
	public final void setRangeEx(int index, int startPos, int endPos) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.COPY.ordinal(), index, LayoutType.NONE.ordinal(), startPos, endPos, pageList);
	}
	@Override
	public final void setDelay(int index) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.COPY.ordinal(), index, LayoutType.NONE.ordinal(), 0, 0, pageList);
	}
	@Override
	public final void setDelayEx(int index, int startPos, int endPos) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.PASTE.ordinal(), index, LayoutType.NONE.ordinal(), startPos, endPos, pageList);
	}
	/**
	 * Negates the engine result, so it returns true only when IIsUsedLayoutPage reports false for
	 * this index and effect.
	 */
	@Override
	public final boolean hasEffect(int index, int effect) {
		return !super.evInterface.IIsUsedLayoutPage(index, effect);
	}
	@Override
	public final void setRepeat(int index) {
		final PPTSLIDE_PAGE_LIST pageList = super.evInterface.EV().getPptslidePageList();
		super.evInterface.ISlideManage(SlideEditAction.PASTE.ordinal(), index, LayoutType.NONE.ordinal(), 0, 0, pageList);
	}
	/**
	 * Moves to the page number equal to the engine's nTotalPages.
	 */
	@Override
	public final void start() {
		super.evInterface.IMovePage(6, super.evInterface.IGetConfig().nTotalPages);
	}
	/**
	 * Skips the move when the engine's current page already equals index.
	 */
	@Override
	public final void setTransitionIndex(int index) {
		if (super.evInterface.IGetConfig().nCurPage != index)
			super.evInterface.IMovePage(6, index);
	}
	/**
	 * Sends MasterLayoutFunc.LAYOUT_DELETE (ordinal 8) with a zero argument; reordering
	 * MasterLayoutFunc would change this value.
	 */
	@Override
	public final void stop() {
		super.evInterface.ISetMasterLayoutFunc(MasterLayoutFunc.LAYOUT_DELETE.ordinal(), 0);
	}
	/**
	 * Passes type as the argument of MASTER_ELEMENT (ordinal 4).
	 */
	@Override
	public final void setTransitionType(int type) {
		super.evInterface.ISetMasterLayoutFunc(MasterLayoutFunc.MASTER_ELEMENT.ordinal(), type);
	}
	@Override
	public final void play() {
		super.evInterface.ISetMasterLayoutFunc(MasterLayoutFunc.MASTER_INSERT.ordinal(), 0);
	}
	@Override
	public final void pause() {
		super.evInterface.ISetMasterLayoutFunc(MasterLayoutFunc.LAYOUT_INSERT.ordinal(), 0);
	}
	/**
	 * Only a flag value of exactly 1 counts as running; 0 or any other value returns false.
	 */
	@Override
	public final boolean isRunning() {
		return super.evInterface.IBrGetFlag(0) == 1;
	}
	@Override
	public final void release() {
		super.evInterface.IEditDocument(5, 0, null, 0);
	}
}
