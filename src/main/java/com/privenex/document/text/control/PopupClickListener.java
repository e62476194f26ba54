/*
 * Handles the popup's action button: mode 2 sends id 13 and mode 3 sends id 14 to the text
 * controller's setChildViewAt with no view.
 */
package com.privenex.document.text.control;

import android.view.View;

final class PopupClickListener
   implements View.OnClickListener
{

   final EditPopupCtrl owner;

   PopupClickListener (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void onClick (View view)
   {
      int id = 0;
      if (this.owner.mode == 2)
         id = 13;
      if (this.owner.mode == 3)
         id = 14;
      
      // id stays 0 for any other mode, which matches no case, so nothing is sent.
      switch (id)
      {
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
            this.owner.textController.setChildViewAt(id, null);
            break;
      }
   }
}
