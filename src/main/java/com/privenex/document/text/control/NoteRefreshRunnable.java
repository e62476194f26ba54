package com.privenex.document.text.control;

/**
 * Run through runOnUiThread by setSecondSelected, so the popup list redraws the changed row's
 * check state.
 */
final class NoteRefreshRunnable
   implements Runnable
{
   final EditPopupCtrl owner;

   NoteRefreshRunnable (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void run ()
   {
      this.owner.adapter.notifyDataSetChanged();
   }
}
