/*
 * Builds, shows and closes a two-row option popup anchored below a view of the text editor, with
 * an optional action button under the list. show picks the rows from the mode (2 or 3) and sizes
 * the window from fixed row heights plus background padding. It then switches the text controller
 * into soft-keyboard or selection mode, and PopupDismissListener switches those back when the
 * window closes. The small listener and runnable classes in this package each keep a reference
 * back here and read items, adapter, mode and the text controller directly. show must run before
 * setFirstSelected, setSecondSelected or firstEnabledIndex, since those use the list and adapter
 * it creates.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.privenex.common.CheckState;
import com.privenex.common.ListItem;
import com.privenex.common.MultiAdapter;
import com.privenex.common.PopoverType;
import com.privenex.common.event.KeyEventListener;
import com.privenex.document.text.TextViewHost;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class EditPopupCtrl
   implements KeyEventListener
{
   private View.OnClickListener clickListener;
   private View.OnKeyListener keyListener;
   private ListView listView;
   /**
    * Rows of the current popup, rebuilt on each show; PopupItemClickListener reads them by list
    * position, and positions 0 and 1 are the rows toggled by setFirstSelected and
    * setSecondSelected.
    */
   protected ArrayList items;
   /**
    * Created in show; the refresh runnables call notifyDataSetChanged on it, so it must exist
    * before they run.
    */
   MultiAdapter adapter;
   private RelativeLayout rootLayout;
   /**
    * Set when an up or down key reaches the first or last row, so the next key event in that
    * direction wraps to the other end.
    */
   private boolean wrapPending;
   private PopupWindow popup;
   private boolean firstSelected;
   private boolean secondSelected;
   private Button actionButton;
   
   protected TextViewHost textController;
   protected Activity activity;

   private View popupView;
   /**
    * Only values 2 and 3 add rows and show the window; PopupClickListener also reads it to pick
    * the button's id.
    */
   int mode;

   public EditPopupCtrl (Activity activity, TextViewHost textController, int mode)
   {
      this.popup = null;
      
      this.activity = null;
      this.textController = null;    
      this.listView = null;
      this.rootLayout = null;
      this.actionButton = null;
      this.popupView = null;
      
      this.adapter = null;
      this.wrapPending = false;
      
      this.mode = 0;            
      this.firstSelected = false;
      this.secondSelected = false;
      this.keyListener = null;
      
      this.touchListener = new DismissTouchListener(this);
      this.clickListener = new PopupClickListener(this);
      
      
      this.activity = activity;
      this.textController = textController;
      this.mode = mode;
      // Created once with this object passed in, then attached to both the list and the popup
      // content on every show.
      this.keyListener = this.textController.getBTKeyEventListener().createKeyListener(this);
   }


   /**
    * Returns the position of the first row the adapter reports as enabled, or -1 when no row is
    * enabled, including an empty list.
    */
   private int firstEnabledIndex ()
   {
      for (int index = 0; index < this.adapter.getCount(); ++index)
      {
         if (this.adapter.isEnabled(index))
            return index;
      }
      return -1;
   }

   public final void show (View view)
   {
      // Closes any earlier popup first, so only one window is open and its dismiss listener has
      // reset the editor before the new one starts.
      this.dismiss();
      this.popupView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(LayoutIds.edit_popup, null);
      this.popupView.setOnTouchListener(this.touchListener);
      this.listView = (ListView)this.popupView.findViewById(ViewIds.popup_list);
      this.actionButton = (Button)this.popupView.findViewById(ViewIds.popup_button);
      this.rootLayout = (RelativeLayout)this.popupView.findViewById(ViewIds.popup_layout);
      // The page count picks the button's visibility branch below; a count of 1 is also what
      // isCompactMode tests.
      int viewType = this.textController.getPageCount();

      
      
      if (this.items != null)
      {
          this.items = null;
      }
      this.items = new ArrayList();
      // Four rows are prepared but only two are added: ids 9 and 11 for mode 2, ids 10 and 12 for
      // mode 3, with the first row of each pair using the first label and the second row the
      // second label.
      ListItem item = new ListItem(PopoverType.POPOVER_TYPE_03, DrawableIds.popover_item_icon, this.activity.getResources().getString(StringIds.popup_option_first), 9, true);
      item.setExtra(this.activity.getResources().getColor(ColorIds.popover_item_text));
      ListItem item2 = new ListItem(PopoverType.POPOVER_TYPE_03, DrawableIds.popover_item_icon, this.activity.getResources().getString(StringIds.popup_option_second), 11, true);
      item2.setExtra(this.activity.getResources().getColor(ColorIds.popover_item_text));
      ListItem item3 = new ListItem(PopoverType.POPOVER_TYPE_03, DrawableIds.popover_item_icon, this.activity.getResources().getString(StringIds.popup_option_first), 10, true);
      item3.setExtra(this.activity.getResources().getColor(ColorIds.popover_item_text));
      ListItem item4 = new ListItem(PopoverType.POPOVER_TYPE_03, DrawableIds.popover_item_icon, this.activity.getResources().getString(StringIds.popup_option_second), 12, true);
      item4.setExtra(this.activity.getResources().getColor(ColorIds.popover_item_text));
      // Page counts other than 0, 1 and 2, or modes other than 2 and 3, leave the list empty.
      switch (viewType)
      {
         case 0:
             switch (this.mode)
             {
                case 2:
                    this.items.add(item);
                    this.items.add(item2);
                    this.actionButton.setVisibility(0);
                    break;
                case 3:
                    this.items.add(item3);
                    this.items.add(item4);
                    this.actionButton.setVisibility(0);
                    break;
             }
             break;
         case 1:
             switch (this.mode)
             {      
                case 2:
                    this.items.add(item);
                    this.items.add(item2);
                    this.actionButton.setVisibility(View.GONE);
                    break;
                case 3:
                    this.items.add(item3);
                    this.items.add(item4);
                    this.actionButton.setVisibility(View.GONE);
                    break;
             }
             break;
             
         case 2:
             switch (this.mode)
             {
                case 2:
                    this.items.add(item);
                    this.items.add(item2);
                    this.actionButton.setVisibility(View.GONE);
                    break;
                case 3:
                    this.items.add(item3);
                    this.items.add(item4);
                    this.actionButton.setVisibility(View.GONE);
                    break;
             }
             break;
      }
      this.adapter = this.createAdapter();
      this.listView.setAdapter(this.adapter);
      this.listView.setDivider(null);
      this.listView.setOnKeyListener(this.keyListener);
      this.listView.setOnItemClickListener(new PopupItemClickListener(this));
      // -2 is LayoutParams.WRAP_CONTENT, so the list, and later the window, take the width of
      // their content.
      this.listView.getLayoutParams().width = -2;
      int listHeightInt;
      int itemHeight = (int)DisplayUtil.dpToPx(this.activity, (float)42.67);
      int dividerHeight = (int)DisplayUtil.dpToPx(this.activity, (float)0.67);
      // Compact mode drops the divider after the last row. Example: with rows of 128 px and
      // dividers of 2 px, two rows give 260 px normally and 258 px in compact mode.
      if (this.isCompactMode())
      {
         listHeightInt = 0 + ((itemHeight + dividerHeight) * this.items.size()) - dividerHeight;
      }
      else 
      {
         listHeightInt = (itemHeight + dividerHeight) * this.items.size();
      }
      this.listView.getLayoutParams().height = listHeightInt;
      int[] arrSize = {this.listView.getLayoutParams().width, this.listView.getLayoutParams().height};
      int popupWidth = arrSize[0];
      int popupHeight = arrSize[1];
      // The window height is the list height plus the button's layout height, the vertical padding
      // of the chosen background and an extra 9.5 dp.
      int btnHeight = this.actionButton.getLayoutParams().height;
      int id = -1;
      if (this.isCompactMode())
         id = DrawableIds.popup_background_compact;
      else
         id = DrawableIds.popup_background;
      this.rootLayout.setBackgroundResource(id);
      Drawable drawable = this.activity.getResources().getDrawable(id);
      Rect padding = new Rect();
      drawable.getPadding(padding);
      int padV = padding.bottom + padding.top;
      int temp = (int)DisplayUtil.dpToPx(this.activity, (float)9.5);
      this.popup = new PopupWindow(this.popupView, popupWidth, popupHeight + btnHeight + padV + temp);
      // A transparent window background, so only the root layout's drawable is visible.
      this.popup.setBackgroundDrawable(new ColorDrawable(0));
      this.popup.setOnDismissListener(new PopupDismissListener(this));
      this.popup.setFocusable(true);
      this.popup.setTouchable(true);
      this.popup.setOutsideTouchable(true);
      // The content view takes focus in touch mode and gets the same key listener, so keys still
      // reach onKey when the list itself has no focus.
      this.popup.getContentView().setFocusableInTouchMode(true);
      this.popup.getContentView().setOnKeyListener(this.keyListener);
      this.popup.setAnimationStyle(StyleRes.popup_animation);
      // Makes the button visible whatever the page-count branch chose; only the compact or MDM
      // check below hides it again.
      this.actionButton.setVisibility(0);
      this.actionButton.setOnClickListener(this.clickListener);
      if (!this.textController.isEditable())
         this.actionButton.setEnabled(false);
      // Without the button, the height drops back to the list height plus background padding,
      // without the 9.5 dp extra.
      if (this.isCompactMode() || MdmVendorPolicy.isMobilnetOrDefault())
      {
         this.actionButton.setVisibility(View.GONE);
         this.popup.setHeight(padV + popupHeight);
      }
      if (this.mode == 2)
         this.actionButton.setText(StringIds.popup_button_mode_two);
      if (this.mode == 3)
         this.actionButton.setText(StringIds.popup_button_mode_three);
      // PopupDismissListener turns these editor states back off when the window closes.
      switch (this.mode)
      {
         case 2:
              this.textController.setSoftKeyboardVisible(true);
              break;
         case 3:
              this.textController.setSelectionMode(true);
              break;
      }
      switch (this.mode)
      {
         case 2:
             this.popup.showAsDropDown(view, 0, 0);
             break;
         case 3:
             this.popup.showAsDropDown(view, 0, 0);
             Handler handler = new Handler();
             handler.postDelayed(new HelpRunnable(this), 500L);
             break;
      }
      // For modes other than 2 and 3, the window is built but never shown.
      this.popup.update();
   }

   /**
    * Needs show to have built at least one row; row 0 is id 9 in mode 2 and id 10 in mode 3, and
    * the adapter redraw goes through runOnUiThread.
    */
   public final void setFirstSelected (boolean firstSelected)
   {
      this.firstSelected = firstSelected;
      if (firstSelected)
         ((ListItem)this.items.get(0)).setState(CheckState.SELECTED);
      else
         ((ListItem)this.items.get(0)).setState(CheckState.FALSE);
      this.activity.runOnUiThread(new SelectionRefreshRunnable(this));
   }

   public final boolean isShowing ()
   {
      return this.popup != null && this.popup.isShowing();
   }

   /**
    * The key action isn't checked, so the down and up halves of one key press each pass through
    * here. Key codes are the platform's: 19 up, 20 down, 21 left, 22 right, 82 menu.
    */
   @Override
   public final boolean onKey (View view, int keyCode, KeyEvent event   )
   {
      boolean returnVal = false;
      if (this.listView != null && view.getId() == ViewIds.popup_list)
      {
         switch (keyCode)
         {
            // Up on the first enabled row only arms wrapPending; the next Up event selects the
            // last enabled row. Example: on the first of two enabled rows, one event arms the wrap
            // and the next selects row 1.
            case 19:
               if (this.wrapPending)
               {
                  ListView listview = this.listView;
                  int index = -1;
                  for (int cnt = 0; cnt < this.adapter.getCount(); ++cnt)
                     if (this.adapter.isEnabled(cnt))
                        index = cnt;
                  
                  listview.setSelection(index);
                  this.wrapPending = false;
               }
               else
               {
                  if (this.firstEnabledIndex() != -1 && this.listView.getSelectedItemPosition() == this.firstEnabledIndex())
                     this.wrapPending = true;
                  
               }
               break;
            case 20:
               if (this.wrapPending)
               {
                  this.listView.setSelection(this.firstEnabledIndex());
                  this.wrapPending = false;
               }
               else
               {
                  // Down compares with the last list position rather than the last enabled row,
                  // then wraps to the first enabled row on the next Down event.
                  if (this.listView.getSelectedItemPosition() == this.listView.getCount() - 1)
                     this.wrapPending = true;

               }
               break;
         }
      }
      else if (this.popup != null)
      {
         // Keys from the popup content rather than the list: Menu closes the popup and hides the
         // toolbar, left or right closes it and consumes the key, and Down moves focus into the
         // list at its first enabled row.
         switch (keyCode)
         {
            case 82:
               this.dismiss();
               this.textController.setToolbarVisible(false);
               break;
            case 21:
            case 22:
               this.dismiss();
               returnVal = true;
               break;
            case 20:
               this.listView.requestFocus();
               this.listView.setSelection(this.firstEnabledIndex());
               break;
         }
      }
      // Only left and right return true; every other key also goes on to the view's own handling.
      return returnVal;
   }

   /**
    * Works like setFirstSelected for row 1, which is id 11 in mode 2 and id 12 in mode 3; needs at
    * least two rows.
    */
   public final void setSecondSelected (boolean secondSelected)
   {
      this.secondSelected = secondSelected;
      if (secondSelected)
         ((ListItem)this.items.get(1)).setState(CheckState.SELECTED);
      else
         ((ListItem)this.items.get(1)).setState(CheckState.FALSE);
      this.activity.runOnUiThread(new NoteRefreshRunnable(this));
   }

   /**
    * Also closes the edit control's list dialog if one is open. Returns true only when a popup
    * window was open, and DismissTouchListener passes that value back as the touch's consumed
    * flag.
    */
   public final boolean dismiss ()
   {
       boolean result = false;
           
       AlertDialog dialog = this.textController.getEditCtrl().getListDialog();
       if (dialog != null)
           dialog.dismiss();
      
       if (this.popup != null)
       {
           this.popup.dismiss();
           // Cleared so that isShowing reports false and a second dismiss returns false.
           this.popup = null;
           System.gc();
           result = true;
       }
      return result;
   }

   View.OnTouchListener touchListener;
   protected MultiAdapter createAdapter ()
   {
      return new MultiAdapter(this.activity, this.items, this.isCompactMode());
   }

   /**
    * Compact means the text controller reports exactly one page; in that case the trailing divider
    * is dropped, the compact background is used and the button is hidden.
    */
   protected final boolean isCompactMode ()
   {
      return this.textController.getPageCount() == 1;
   }
}
