/*
 * Run through runOnUiThread by setFirstSelected, so the popup list redraws the changed row's check
 * state.
 */
package com.privenex.document.text.control;

final class SelectionRefreshRunnable
   implements Runnable
{

   final EditPopupCtrl owner;

   SelectionRefreshRunnable (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void run ()
   {
      this.owner.adapter.notifyDataSetChanged();
   }
}
