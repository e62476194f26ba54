/*
 * Dispatches taps on the popup's three rows, matched by view id, to callback7. It closes the popup
 * when the chosen action returns true.
 */
package com.privenex.document.slide.popup;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PopupClickListener implements View.OnClickListener {

    final PopupView owner;
    
    PopupClickListener(PopupView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        // Until bind sets a callback, taps are ignored.
        if (owner.callback7 != null) {
            // A view with any other id leaves this false, so the popup stays open.
            boolean dismiss = false;
            int id = v.getId();
            
            if (id == ViewIds.firstItem)
                dismiss = owner.callback7.onFirstAction();
            else if (id == ViewIds.popupTitleItem)
                dismiss = owner.callback7.onPopupAction();
            else if (id == ViewIds.secondItem)
                dismiss = owner.callback7.onSecondAction();
            
            if (dismiss)
                owner.getPopupWindow().dismiss();
        }
    }
}
