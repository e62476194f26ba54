package com.privenex.document.extension.actionbar;

import android.os.Handler;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DocumentDialog;

// Click listener for all find/replace bar buttons.
final class ActionBarClickListener implements View.OnClickListener {

    final FindReplaceBar owner;

    ActionBarClickListener(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final void onClick(View view) {
        // An id that matches no branch is ignored.
        int viewId = view.getId();

        // Restore focus and close the find/replace bar.
        if (viewId == ViewIds.searchCloseButton) {
            // Close restores focus and cancel hides the keyboard. Both call canClose(false) before
            // leaving search mode.
            owner.restoreFocus();
            owner.canClose(false);
            owner.viewerFragment.actionBarListener.setSearchMode(false);
        }
        // Hide keyboard and close the find/replace bar.
        else if (viewId == ViewIds.cancelButton) {
            owner.restoreFindReplaceFocus();
            owner.canClose(false);
            owner.viewerFragment.actionBarListener.setSearchMode(false);
        }
        // Toggle the search options: the find bar's left button and the replace bar's more button.
        else if (viewId == ViewIds.searchLeftButton || viewId == ViewIds.moreButton) {
            owner.documentFragment.hideInputMethod();
            DocumentDialog.dismissAll(owner.activity2);
            // A press while active only clears the flag. The toggle runs only when becoming active
            // and no options popup was open to dismiss.
            if (owner.searchActive) {
                owner.searchActive = false;
            } else {
                owner.searchActive = true;
                if (!owner.dismissPopup()) {
                    owner.showOptionPopup(viewId);
                }
            }
        }
        // Hide keyboard and search; the search is delayed while the document is busy.
        else if (viewId == ViewIds.searchPrevButton) {
            owner.documentFragment.hideInputMethod();
            owner.restoreFocus();
            // While the document is busy or the engine is in state 5, the search runs once after
            // getPostDelay(). The busy state is not checked again at that point.
            if (!owner.documentFragment.isTotalLoadComplete() || owner.documentFragment.getSurfaceView2().getState() == 5) {
                new Handler().postDelayed(new DelayedShowRunnable(this), owner.getPostDelay());
            } else {
                owner.performSearch(true);
            }
            // Only the previous button requests focus back after starting the search.
            view.requestFocus();
        }
        // Hide keyboard and search; the search is delayed while the document is busy.
        else if (viewId == ViewIds.searchNextButton) {
            owner.documentFragment.hideInputMethod();
            owner.restoreFocus();
            if (!owner.documentFragment.isTotalLoadComplete() || owner.documentFragment.getSurfaceView2().getState() == 5) {
                new Handler().postDelayed(new DelayedHideRunnable(this), owner.getPostDelay());
            } else {
                owner.performSearch(false);
            }
        }
        // The replace bar's buttons: find next, replace, replace all.
        else if (viewId == ViewIds.replaceNextButton) {
            // Each button passes a fixed mode: 0 for find, 1 for replace, 2 for replace all.
            owner.performFind(0);
            owner.restoreFindReplaceFocus();
        } else if (viewId == ViewIds.replaceButton) {
            owner.performFind(1);
            owner.restoreFindReplaceFocus();
        } else if (viewId == ViewIds.replaceAllModeButton) {
            owner.performFind(2);
            owner.restoreFindReplaceFocus();
        }
        // The option popup's action button switches between the find and the replace bar.
        else if (viewId == ViewIds.popupActionButton) {
            owner.initFindReplaceViews();
        }
    }
}
