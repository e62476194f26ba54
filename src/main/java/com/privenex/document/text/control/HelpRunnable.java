/*
 * Posted with a 500 ms delay when the popup opens in mode 3, to show a DocumentDialog over the
 * owner's activity.
 */
package com.privenex.document.text.control;

import com.privenex.util.DocumentDialog;

final class HelpRunnable
   implements Runnable
{
   final EditPopupCtrl owner;

   HelpRunnable (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void run ()
   {
      (new DocumentDialog(this.owner.activity)).show();
   }
}
