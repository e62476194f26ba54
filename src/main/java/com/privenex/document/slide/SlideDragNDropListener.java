/*
 * Reacts to events from the draggable slide thumbnail list by keeping three things in step: the
 * adapter's selection, the engine's current page and, after a drag, the engine's slide order.
 * Every handler acts only when the fragment's slideAdapter is a SlideDragNDropAdapter. Adapter
 * positions are 0-based while PageNavigator pages are 1-based, hence the recurring position + 1.
 * onStart raises thumbnailsRefreshing, and onPositionChanged lowers it again along with the thumb
 * handler's pending-start flag.
 */
package com.privenex.document.slide;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.EV.PPTSLIDE_PAGE_LIST;

/**
 * Slide drag-and-drop event listener implementation.
 *
 * <p>Handles drag start, position change, drop, item click and moving
 * the selection to the next or previous slide.
 */
final class SlideDragNDropListener implements SlideActionCallback {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    SlideDragNDropListener(PPTMainFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        DebugLog.trace();
        fragment.thumbnailsRefreshing = true;
    }

    @Override
    public final void onPositionChanged(int position) {
        DebugLog.trace();
        if (fragment.slideAdapter instanceof SlideDragNDropAdapter) {
            // A position of -1 selects nothing, and the list is redrawn then only if the thumb
            // handler was waiting to start.
            if (position != -1) {
                fragment.slideAdapter.selectItem(position, true);
                if (fragment.evInterface != null)
                    PageNavigator.getInstance().movePage(PageMove.SETPAGE, position + 1);
            } else if (fragment.slideThumbHandler.isPendingStart()) {
                fragment.slideAdapter.notifyDataSetChanged();
                DebugLog.trace();
            }
        }
        fragment.thumbnailsRefreshing = false;
        fragment.slideThumbHandler.setPendingStart(false);
    }

    @Override
    public final void onMove(int pStartPos, int pEndPos) {
        new StringBuilder("SlideDragNDropListener.onDrop from:").append(pStartPos).append(", to:").append(pEndPos);
        DebugLog.trace();
        boolean pResult = true;
        if (fragment.slideAdapter instanceof SlideDragNDropAdapter) {
            if (fragment.masterMode) {
                int slidePosition = fragment.slideAdapter.getSelectedPosition();
                SlideDragState data = fragment.slideAdapter.getItemData(slidePosition);
                // In master mode a drop onto position 0 is refused unless the currently selected
                // item reports that it is animating. A refused move changes neither the adapter
                // nor the engine.
                if (!data.isAnimating() && pEndPos == 0) {
                    pResult = false;
                }
            }
            if (pResult) {
                if (fragment.masterMode) {
                    PPTMainFragment.moveSlideInMaster(fragment, pStartPos, pEndPos);
                }
                fragment.slideAdapter.moveItem(pStartPos, pEndPos);
                // After the adapter moves the item, the engine gets one ISlideManage call per
                // position crossed, with i counting 1-based pages. Moving from 5 to 2 issues
                // command 4 for pages 6, 5 and 4, moving from 2 to 5 issues command 3 for pages 3,
                // 4 and 5, and equal positions issue none.
                if (pEndPos < pStartPos) {
                    for (int i = pStartPos + 1; i > pEndPos + 1; i--) {
                        if (fragment.evInterface != null) {
                            PPTSLIDE_PAGE_LIST pptslidePageList = fragment.evInterface.EV().getPptslidePageList();
                            fragment.evInterface.ISlideManage(4, i, 7, 0, 0, pptslidePageList);
                        }
                    }
                } else if (pEndPos > pStartPos) {
                    for (int i = pStartPos + 1; i < pEndPos + 1; i++) {
                        if (fragment.evInterface != null) {
                            PPTSLIDE_PAGE_LIST pptslidePageList = fragment.evInterface.EV().getPptslidePageList();
                            fragment.evInterface.ISlideManage(3, i, 7, 0, 0, pptslidePageList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(View pView, int pPos) {
        DebugLog.trace();
        if (fragment.slideAdapter instanceof SlideDragNDropAdapter) {
            // Tapping the already-selected slide opens a menu (the context menu in master mode,
            // the options otherwise) unless a drag is running. Tapping another slide first saves a
            // visible note, then selects that slide and moves the engine to it.
            if (fragment.slideAdapter.getSelectedPosition() == pPos) {
                if (!fragment.dragController.isRunning()) {
                    if (fragment.masterMode)
                        fragment.showSlideContextMenu(pView, pPos);
                    else
                        fragment.showSlideOptions(pView, pPos);
                }
            } else {
                if (fragment.noteView.getVisibility() == View.VISIBLE)
                    fragment.saveNoteText();
                fragment.slideAdapter.selectItem(pPos, true);
                if (fragment.evInterface != null) {
                    PageNavigator.getInstance().movePage(PageMove.SETPAGE, pPos + 1);
                    fragment.dismissKeyboard();
                }
            }
        }
    }

    @Override
    public final void onEnd() {
        if (fragment.slideAdapter instanceof SlideDragNDropAdapter) {
            // Advances the selection by one and moves the engine there: with 10 slides and slide 3
            // selected, slide 4 is selected and page 5 is shown. On the last slide, focus moves to
            // the top menu button instead.
            if (fragment.slideAdapter.getCount() - 1 > fragment.slideAdapter.getSelectedPosition()) {
                fragment.slideAdapter.selectItem(fragment.slideAdapter.getSelectedPosition() + 1, true);
                AdapterView slideList = fragment.getActiveSlideList();
                if (slideList != null)
                    slideList.setSelection(fragment.slideAdapter.getSelectedPosition());
                if (fragment.evInterface != null) {
                    PageNavigator.getInstance().movePage(PageMove.SETPAGE, fragment.slideAdapter.getSelectedPosition() + 1);
                    fragment.dismissKeyboard();
                }
            } else if ((fragment.slideAdapter.getCount() - 1) == fragment.slideAdapter.getSelectedPosition()) {
                fragment.slideMenuButtonTop.requestFocus();
            }
        }
    }

    @Override
    public final void onCancel() {
        if (fragment.slideAdapter instanceof SlideDragNDropAdapter) {
            // Steps the selection back by one in the same way; on the first slide, focus goes to
            // the action bar instead.
            if (fragment.slideAdapter.getCount() > 0 && fragment.slideAdapter.getSelectedPosition() > 0) {
                fragment.slideAdapter.selectItem(fragment.slideAdapter.getSelectedPosition() - 1, true);
                AdapterView slideList = fragment.getActiveSlideList();
                if (slideList != null)
                    slideList.setSelection(fragment.slideAdapter.getSelectedPosition());
                if (fragment.evInterface != null) {
                    PageNavigator.getInstance().movePage(PageMove.SETPAGE, fragment.slideAdapter.getSelectedPosition() + 1);
                    fragment.dismissKeyboard();
                }
            } else if (fragment.slideAdapter.getSelectedPosition() == 0) {
                fragment.requestActionBarFocus();
            }
        }
    }

    @Override
    public final boolean isDragEnabled() {
        // Drag is allowed only in master mode.
        return fragment.masterMode;
    }

    @Override
    public final boolean isAnimating() {
        // Any exception while reading the selected item's data is printed and reported as not
        // animating, and every call outside master mode also returns false.
        try {
            if (fragment.masterMode) {
                int slidePosition = fragment.slideAdapter.getSelectedPosition();
                SlideDragState data = fragment.slideAdapter.getItemData(slidePosition);
                return data.isAnimating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
