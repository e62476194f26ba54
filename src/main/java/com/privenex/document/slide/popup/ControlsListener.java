/*
 * Routes the three rows of the memo action popup to the navigator's listener2: the first row to
 * onSwipeLeft, the second to onSwipeRight and the title row to onExtraAction. Each handler returns
 * true, so PopupClickListener closes the popup after every row tap.
 */
package com.privenex.document.slide.popup;

final class ControlsListener implements PopupCallback {

    final MemoNavigator owner;
    
    ControlsListener(MemoNavigator owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDismissed() {
    }

    @Override
    public final boolean onFirstAction() {
        owner.listener2.onSwipeLeft();
        
        return true;
    }

    @Override
    public final boolean onSecondAction() {
        owner.listener2.onSwipeRight();
        
        return true;
    }

    @Override
    public final boolean onPopupAction() {
        owner.listener2.onExtraAction();
        
        return true;
    }
}
