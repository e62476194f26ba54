/*
 * Runs whenever the popup window closes and puts the text view back to normal: writable, indicator
 * hidden, soft keyboard hidden and selection mode off.
 */
package com.privenex.document.text.control;

import android.widget.PopupWindow;

final class PopupDismissListener
   implements PopupWindow.OnDismissListener
{

   final EditPopupCtrl owner;

   PopupDismissListener (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void onDismiss ()
   {
      this.owner.textController.setReadOnly(false);
      this.owner.textController.setIndicatorVisible(false);
      this.owner.textController.setSoftKeyboardVisible(false);
      this.owner.textController.setSelectionMode(false);
   }
}
