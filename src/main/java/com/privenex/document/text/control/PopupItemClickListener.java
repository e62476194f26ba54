/*
 * Forwards a tap on a popup row to the text controller: the row's ListItem is found by position in
 * the owner's items, and its getIconRes value goes to setChildViewAt with the tapped view.
 */
package com.privenex.document.text.control;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.common.ListItem;

final class PopupItemClickListener
   implements AdapterView.OnItemClickListener
{

   final EditPopupCtrl owner;

   PopupItemClickListener (EditPopupCtrl popupCtrl)
   {
      this.owner = popupCtrl;
   }

   @Override
   public final void onItemClick (AdapterView adapterview, View view, int position, long id)
   {
      ListItem listitem = (ListItem)this.owner.items.get(position);
      int iconRes = listitem.getIconRes();
      
      switch (iconRes)
      {
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
            this.owner.textController.setChildViewAt(iconRes, view);
         // Cases 9 to 14 fall through into default, which only breaks, so any other value is
         // ignored.
         default:
            break;
      }
   }
}
