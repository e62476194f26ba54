/*
 * Builds and shows an anchored popup menu of editor commands for one of five menu types. Each
 * showPopup call rebuilds the item list from the menu type, the editor's page count, pagination
 * and restriction state and vendor policy. It fills a vertical container inside a scroll view
 * inside a root frame, sizes the window from the measured content and the space below the
 * file-menu button, and shows it at a type-specific anchor. Showing turns on an editor state for
 * the type, which DismissListener resets. Clicks, touches, key events and touch-mode changes reach
 * this controller through small listener classes that hold it as owner.
 */
package com.privenex.document.text.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.privenex.common.ListItem;
import com.privenex.common.PopoverType;
import com.privenex.common.event.KeyEventListener;
import com.privenex.document.extension.actionbar.ActionMenuItem;
import com.privenex.document.text.TextViewHost;
import com.privenex.document.text.editsupport.TextPaginator;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.DocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class PopoverMenuCtrl implements KeyEventListener
{
	/**
	 * Raw list of ListItem entries for the current show; every showPopup call rebuilds it, and
	 * createItemView reads it by index.
	 */
	protected ArrayList items;
	
	protected TextViewHost editorCtrl;
	protected Activity activity;
	
	/**
	 * Recreated on every showPopup call; only the ones added to items for the current mode and
	 * page count appear.
	 */
	public ListItem firstItem;
	public ListItem secondItem;
	protected ListItem thirdItem;
	public ListItem fourthItem;
	public ListItem fifthItem;
	protected ListItem sixthItem;
	protected ListItem seventhItem;
	protected ListItem editorItemFirst;
	protected ListItem editorItemSecond;
	protected ListItem editorItemThird;
	protected ListItem editorItemFourth;
	protected ListItem editorItemFifth;
	protected ListItem editorItemSixth;
	
	/**
	 * Null whenever no popup is open; dismissPopup clears it and showPopup replaces it.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * The three layout views are created once and reused: itemContainer sits in scrollView, which
	 * sits in rootLayout, and showPopup rewires the chain on each show.
	 */
	private LinearLayout itemContainer;
	FrameLayout rootLayout;
	private ScrollView scrollView;
	
	/**
	 * Reset to false after each show and set to true by ItemClickListener when a recognised item
	 * is clicked.
	 */
	boolean itemClicked = false;
	
	private boolean suppressed = false;
	private int menuType = 0;
	
	private boolean enabledFlag = false;
	private boolean hasFocusFlag = false;
	
	/**
	 * Shared key listener attached to the item container, to every item view and, in touch mode,
	 * to the root layout.
	 */
	View.OnKeyListener keyListener = null;
	
	public PopoverMenuCtrl(final Activity activity, final TextViewHost editorCtrl, int menuType) {
		this.activity = activity;
		this.popupWindow = null;
		this.editorCtrl = editorCtrl;
		this.menuType = menuType;
		
		// The listener is built from this controller, which implements KeyEventListener, so it
		// exists before any view below uses it.
		this.keyListener = this.editorCtrl.getBTKeyEventListener().createKeyListener(this);
		this.itemContainer = new LinearLayout(this.activity);
		this.itemContainer.setOrientation(LinearLayout.VERTICAL);
		this.itemContainer.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT)
		);
		
		this.itemContainer.setContentDescription(this.activity.getString(StringIds.popover_description));
		
		this.itemContainer.setOnKeyListener(keyListener);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.scrollView = new ScrollView(this.activity);
		this.scrollView.setLayoutParams(params);

		this.scrollView.setContentDescription(this.activity.getString(StringIds.popover_description));
		
		this.scrollView.setBackgroundResource(DrawableIds.popover_bg);
		
		this.rootLayout = new FrameLayout(this.activity);
		this.rootLayout.setLayoutParams(params);
		// touchListener is already set here because field initializers run before the constructor
		// body.
		this.rootLayout.setOnTouchListener(touchListener);
	
		this.rootLayout.setContentDescription(this.activity.getString(StringIds.popover_description));
	}
	
	/**
	 * Codes that are not listed below, such as 8 and 15, are always enabled. Code 0 (save) is
	 * disabled while the text is unchanged (isSinglePage is the text-changed flag). Code 2 is
	 * disabled when the text is empty or only whitespace. Code 3 is enabled only while paginating,
	 * with page text not yet loaded and the text unchanged.
	 */
	private final boolean isItemEnabled(int itemCode)
	{
		boolean bIsEnable = true;
		
		switch(itemCode)
		{
			case 0:
				if(!editorCtrl.getEditCtrl().isSinglePage())
					bIsEnable = false;
				break;
			case 2:
				if(editorCtrl.getEditCtrl().getText().toString().trim().equals(""))
					bIsEnable = false;
				break;
			case 3:
				if(!(TextPaginator.isPaginating()
						&& !editorCtrl.getEditCtrl().isPageTextLoaded()
						&& !editorCtrl.getEditCtrl().isSinglePage()))
					bIsEnable = false;
				break;
		}
		return bIsEnable;
	}

	/**
	 * Returns the popup size in pixels from the item container's natural size plus scroll padding,
	 * capped by the screen width and by the space below the file-menu button.
	 */
	private PopupSize computePopupSize() {
		PopupSize size = new PopupSize(this);
		
		/* Popover Item size Setting */
		float convByDpi = DisplayUtil.dipToPixel(this.activity, 1.0f);
		// The container is at least 141.33 dp wide, rounded; at 2 px per dp that is (int)(282.66 +
		// 0.5) = 283 px.
		this.itemContainer.setMinimumWidth( (int) (convByDpi * 141.33f + 0.5));
		// measure(0, 0) passes unspecified specs, so the measured size is the content's natural
		// size.
		this.itemContainer.measure(0, 0);
		
		// set min & max popover-size
		int maxWidth = DisplayUtil.getScreenWidth(this.activity);
		int convPopoverWidth = this.itemContainer.getMeasuredWidth() 
				+ this.scrollView.getPaddingLeft() + this.scrollView.getPaddingRight();
		// Example: a screen of 1080 and content of 320 give width 320; a screen of 300 and content
		// of 320 give 290, ten pixels less than the screen.
		if (maxWidth <= convPopoverWidth)
			maxWidth = maxWidth - 10;
		else 
			maxWidth = convPopoverWidth;
		
		int maxHeight = this.itemContainer.getMeasuredHeight() 
				+ this.scrollView.getPaddingTop() + this.scrollView.getPaddingBottom();
		
		View anchor = this.activity.findViewById(ViewIds.btn_file_menu);

		Rect r = new Rect();
		// The anchor's bottom edge in global coordinates is where the popup's available height
		// begins.
		anchor.getGlobalVisibleRect(r);
		int yOffset = r.bottom; 
	
		// limit the height to the space below the anchor
		View rootView = this.activity.getWindow().getDecorView();
		
		int spaceDown = rootView.getBottom() - yOffset;
		
		// Example: a decor bottom of 1920 and an anchor bottom of 200 leave 1720; content of 800
		// keeps 800, while content of 2000 is cut to 1720 and scrolls.
		if( spaceDown <= maxHeight ) {
			maxHeight = rootView.getBottom() - yOffset;
		}
		size.width = maxWidth;
		size.height = maxHeight;
		return size;
	}
	
	/**
	 * Builds the row view for one entry from its code, icon, title and enabled state; nIndex must
	 * be a valid index into items.
	 */
	protected ActionMenuItem createItemView(int nIndex)
	{
		return new ActionMenuItem(this.activity, ((ListItem)this.items.get(nIndex)).getCode(), ((ListItem)this.items.get(nIndex)).getIconRes(), ((ListItem)this.items.get(nIndex)).getTitle(), ((ListItem)this.items.get(nIndex)).isEnabled());
	}
	
	public final boolean isShowing()
	{
	    boolean bShowing = popupWindow != null && popupWindow.isShowing();
	    return bShowing;
	}
	
	public final boolean dismissPopup()
	{
		// The edit control's list dialog, if one is open, is closed first, even when no popup
		// exists.
		AlertDialog _dlg = this.editorCtrl.getEditCtrl().getListDialog();
		if (_dlg != null)
			_dlg.dismiss();
		
		boolean dismissed = false;
		// Only an existing popup counts, so the result tells a touch listener whether anything was
		// dismissed.
		if (popupWindow != null)
		{
			popupWindow.dismiss();
			this.scrollView.removeAllViews();	// child view 에 대한 link 를 명시적으로 날려줌.
			this.rootLayout.removeAllViews();
			// Nulling the window lets isShowing and the next show treat the popover as closed.
			popupWindow = null;
			System.gc();
			dismissed = true;
		}
		return dismissed;
	}
	
	public final void updatePopup() {
		// The size is recomputed on every call but applied only when the popup is on screen.
		PopupSize size = computePopupSize();
		if (popupWindow != null && isShowing())
			popupWindow.update(size.width, size.height);
	}
	
	public final void showPopup()
	{
		// Any open popover is dismissed first, so each call builds a fresh window and item list.
		dismissPopup();
		
		this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The editor's page count picks the item set; values other than 0, 1 and 2 add no mode
		// items.
		int originViewMode = this.editorCtrl.getPageCount();
		if (this.items != null)	items = null;
		this.items = new ArrayList();
		
		// Codes here are 0, 1, 2, 15, 3, 8 and 7; items with an enable check take isItemEnabled
		// for their own code, and the others are built without an enabled argument.
		this.firstItem  = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_first,
				this.activity.getResources().getString(StringIds.popover_item_first),  0, isItemEnabled(0));
		this.secondItem = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_second,
				this.activity.getResources().getString(StringIds.popover_item_second),  1);
		this.thirdItem  = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_third,
				this.activity.getResources().getString(StringIds.popover_item_third), 2, isItemEnabled(2));
		this.fourthItem = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_fourth,
				this.activity.getResources().getString(StringIds.popover_item_fourth),  15, isItemEnabled(15));
		this.fifthItem  = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_fifth,
				this.activity.getResources().getString(StringIds.popover_item_fifth),  3,isItemEnabled(3));
		this.sixthItem  = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_sixth,
				this.activity.getResources().getString(StringIds.popover_item_sixth),8,isItemEnabled(8));
		this.seventhItem  = new ListItem(PopoverType.POPOVER_TYPE_01, DrawableIds.ic_popover_item_seventh,
				this.activity.getResources().getString(StringIds.popover_item_seventh),7);

		
		// Text-editor items use codes 9, 11 and 13 for rearrange and 10, 12 and 14 for reading
		// mode; the fourth and fifth reuse the first and second titles.
		this.editorItemFirst   = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_first), 9); 
		this.editorItemSecond  = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_second), 11); 
		this.editorItemThird   = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_third), 13); 
		this.editorItemFourth  = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_first), 10);
		this.editorItemFifth   = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_second), 12);
		this.editorItemSixth   = new ListItem(PopoverType.POPOVER_TYPE_03_TEXT_EDITOR, this.activity.getResources().getString(StringIds.editor_item_sixth), 14);
   
		// popover-items list 구성. 
		switch(originViewMode)
		{
			case 0:
				 switch(this.menuType)
				 {
					 // file
					 case MODE_FILE:
						 // At page count 0 the file item also needs the file-menu policy; at 1 and
						 // 2 only the restriction check applies.
						 if( !DisplayUtil.isRestricted(this.activity.getApplicationContext()) && MdmVendorPolicy.isFileMenuItemEnabled() )
						 {							 
							 this.items.add(this.thirdItem);	
						 }
						 break;
					// edit
					case MODE_EDIT:
						
						this.items.add(this.firstItem);
						this.items.add(this.secondItem);
						this.items.add(this.fourthItem);
						if( TextPaginator.isPaginating() && !DisplayUtil.isRestricted(this.activity.getApplicationContext() )  )
							this.items.add(this.fifthItem);
						this.items.add(this.sixthItem);
						this.items.add(this.seventhItem);
						break;
					// rearrange
					case MODE_REARRANGE:
						this.items.add(this.editorItemFirst);
						this.items.add(this.editorItemSecond);
						this.items.add(this.editorItemThird);
						break;
					case MODE_READINGMODE:
						this.items.add(this.editorItemFourth);
						this.items.add(this.editorItemFifth);
						this.items.add(this.editorItemSixth);
						break;
				}
		
			 break;
			case 1:
				
				switch(this.menuType)
				{
					// file
					case MODE_FILE:
						if( !DisplayUtil.isRestricted(this.activity.getApplicationContext() ) )						
							this.items.add(this.thirdItem);
						break;
				    // edit
					case MODE_EDIT:
						this.items.add(this.secondItem);
						this.items.add(this.fourthItem);
						if( TextPaginator.isPaginating() && !DisplayUtil.isRestricted(this.activity.getApplicationContext() ) )
							this.items.add(this.fifthItem);
						this.items.add(this.sixthItem);
						this.items.add(this.seventhItem);
						break;
					case MODE_REARRANGE:
						this.items.add(this.editorItemFirst);
						this.items.add(this.editorItemSecond);
						break;
					case MODE_READINGMODE:
						this.items.add(this.editorItemFourth);
						this.items.add(this.editorItemFifth);
						break;
				}
				break;
			case 2:
				
				switch(this.menuType)
				{ 	
					// file
					case MODE_FILE:
						if( !DisplayUtil.isRestricted(this.activity.getApplicationContext() ) )
							this.items.add(this.thirdItem);					
						break;
				    // edit
					case MODE_EDIT:
						this.items.add(this.secondItem);
						this.items.add(this.fourthItem);
						if( TextPaginator.isPaginating() && !DisplayUtil.isRestricted(this.activity.getApplicationContext() ))
							this.items.add(this.fifthItem);
						this.items.add(this.sixthItem);
						this.items.add(this.seventhItem);
						break;
					case MODE_REARRANGE:
						this.items.add(this.editorItemFirst);
						this.items.add(this.editorItemSecond);
						break;
					case MODE_READINGMODE:
						this.items.add(this.editorItemFourth);
						this.items.add(this.editorItemFifth);
						break;
				}
				break;
			default:
				break;
		}
		
		// MODE_SAVEAS gets no items from the switch above, so its rows come only from here and
		// from custom menus.
		if( MdmVendorPolicy.isSaveAsMenuEnabled() &&  this.menuType == MODE_SAVEAS )
		{
			ArrayList asSaveAsExt = SettingsHolder.getInstance().getSettings().saveAsOptions.getNames();
			for( int nIndex=0; nIndex<asSaveAsExt.size(); nIndex++)
				this.items.add(new ListItem(PopoverType.LIST_TYPE_02, 0, (String)asSaveAsExt.get(nIndex), 4096 + nIndex ));
		}
		
		if( MdmVendorPolicy.isCustomMenuEnabled() )
		{		
			ArrayList oList = SettingsHolder.getInstance().getSettings().customMenus.getItems();
			
			for( int i=0; i<oList.size(); i++)
			{
				// Only custom entries whose access mode is ALL or EDIT are added. They are always
				// enabled and take code 1280 plus their position in the full list, so a skipped
				// entry leaves a gap in the codes.
				switch (((DocumentInfo)oList.get(i)).getAccessMode())
				{
					case ALL:
					case EDIT:
						this.items.add( new ListItem(PopoverType.POPOVER_TYPE_01, ((DocumentInfo)oList.get(i)).getIconRes(), ((DocumentInfo)oList.get(i)).getTitle(), 1280 + i, true ) );
						break;	
					default:
						break;
				}
			}
		}
		
		// set ontouchList
		this.rootLayout.setOnTouchListener(this.touchListener);		
		this.scrollView.removeAllViews();									
		this.scrollView.addView(this.itemContainer);
	
		this.rootLayout.removeAllViews();
		this.rootLayout.addView(this.scrollView);
		this.itemContainer.removeAllViews();
		
		// set item view
		float convByDpi = DisplayUtil.dipToPixel(activity, 1.0f);
		int itemBgId = DrawableIds.popover_item_bg;
		boolean bVisibleTopline = false;

		// Every branch of the background choice resolves to popover_item_bg, so all rows share one
		// background.
		if( this.items.size() == 1 ) {
			bVisibleTopline = true;
			itemBgId = DrawableIds.popover_item_bg;

		} else {
			bVisibleTopline = false;
			itemBgId = DrawableIds.popover_item_bg;
		}
	
		int size = this.items.size();
		int downline = DrawableIds.popover_item_bg;
		int topline = (bVisibleTopline ? DrawableIds.popover_item_bg :DrawableIds.popover_item_bg );
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(convByDpi*0.5));
		for (int itemIndex = 0; itemIndex < size; ++itemIndex) {
			
			if( itemIndex == 0 )
				itemBgId = topline;
			else if( itemIndex == size-1 )
				itemBgId = downline;
			else
				itemBgId = DrawableIds.popover_item_bg;
				
			ActionMenuItem itemView = createItemView(itemIndex);
			itemView.setBackgroundResource(itemBgId);
			// The view id comes from the item's icon resource value; ItemClickListener reads it
			// back with getId().
			itemView.setId(((ListItem)this.items.get(itemIndex)).getIconRes());
			
			// need to set OnClickListner
			itemView.setOnClickListener(this.clickListener);
			itemView.setOnKeyListener(keyListener);
			this.itemContainer.addView(itemView);
		}
	
		// The size is computed after the rows are added so the measurement includes them.
		PopupSize size2 = computePopupSize();

		// Each menu type turns on one editor state, which DismissListener undoes; MODE_SAVEAS
		// changes none.
		switch(this.menuType)
		{
			case MODE_FILE: this.editorCtrl.setReadOnly(true); break;
			case MODE_EDIT: this.editorCtrl.setIndicatorVisible(true); break;
			case MODE_REARRANGE: this.editorCtrl.setSoftKeyboardVisible(true); break;
			case MODE_READINGMODE:	this.editorCtrl.setSelectionMode(true); break;
		}
		
		if( this.menuType == MODE_FILE )
		{
			popupWindow = new PopupWindow(rootLayout, size2.width, size2.height);
		} 
		else if( this.menuType == MODE_EDIT )
		{
			popupWindow = new PopupWindow(rootLayout, size2.width, size2.height);
		}
		else
		{
			popupWindow = new PopupWindow(rootLayout, size2.width, size2.height);
		}
		
		// A background drawable, here transparent, together with the focusable and
		// outside-touchable settings, lets the window take key focus and close on touches outside
		// it.
		popupWindow.setOnDismissListener(new DismissListener(this));		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		
		// Touch-mode changes toggle whether the root layout takes focus and key events.
		popupWindow.getContentView().getViewTreeObserver().addOnTouchModeChangeListener(new TouchModeListener(this));
		
		switch(this.menuType)
		{
			case MODE_FILE:
			{
				// The file menu goes to the top-left corner for right-to-left locales and the
				// top-right otherwise, lowered by the button's window y plus the editor root
				// layout's measured height; with no root layout the window is created but not
				// shown.
				ImageButton btnFileMenu = (ImageButton) this.activity.findViewById(ViewIds.btn_file_menu);
		 		int[] pos = new int[2];
				btnFileMenu.getLocationInWindow(pos);
				RelativeLayout layout = this.editorCtrl.getRootLayout();
				if( layout != null )
				{
					layout.measure(0, 0);
					int gravity = 0;
					if( DisplayUtil.isRtlLocale(this.activity.getResources().getConfiguration().locale))
					{
						gravity =  Gravity.LEFT|Gravity.TOP;
					}
					else
					{
						gravity = Gravity.RIGHT|Gravity.TOP;					
					}
					popupWindow.showAtLocation(btnFileMenu, gravity, 0, pos[1] + layout.getMeasuredHeight() );
				}
				break;
			}
			case MODE_REARRANGE:
				ImageButton btnMainMenu = (ImageButton) this.activity.findViewById(ViewIds.btn_main_menu);
				
				LinearLayout layout =  (LinearLayout) this.activity.findViewById(ViewIds.layout_main_menu);
				layout.measure(0, 0);
				// The extra drop-down offset is the main menu layout's height, applied only when
				// the page count is 0.
				int mainLayoutHeight = 0;
				if (this.editorCtrl.getPageCount() == 0)
				{
					mainLayoutHeight = layout.getMeasuredHeight();
				}
				popupWindow.showAsDropDown(btnMainMenu, 0, mainLayoutHeight);
				break;
			case MODE_READINGMODE:
				ImageButton btnTextMenu = (ImageButton) this.activity.findViewById(ViewIds.btn_text_menu);
				LinearLayout layoutTop = (LinearLayout) this.activity.findViewById(ViewIds.layout_top);
				layoutTop.measure(0, 0);
				popupWindow.showAsDropDown(btnTextMenu, 0, layoutTop.getMeasuredHeight());
				
				
				// After 500 ms DelayedShowTask opens a DocumentDialog on top of the reading-mode
				// popover.
				new Handler().postDelayed(new DelayedShowTask(this), 500);
				break;
			case MODE_SAVEAS:
				
				// Without the save-as policy the window is built but never shown.
				if( MdmVendorPolicy.isSaveAsMenuEnabled() )
				{
					popupWindow.showAsDropDown(this.activity.findViewById(ViewIds.btn_save_as), 0, 0);
				}	
				break;			

		}
		
		
		this.popupWindow.update();
		// itemClicked is cleared only after the window is placed, so a click from an earlier show
		// does not carry over.
		this.itemClicked  = false;

		// Focus goes to the item container so the first key press reaches the shared key listener.
		this.itemContainer.requestFocus();		
		
		if( MdmVendorPolicy.needsPopupCallback() )
			
			MdmVendorPolicy.notifyPopupShown();
		
	}
	
	@Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean bKeyEventConsumed = false;
        
        
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE ) {
        	dismissPopup();
        	bKeyEventConsumed = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
        	if (isShowing()) {
        		dismissPopup();
        		bKeyEventConsumed = true;
        		// After a Menu dismissal in touch mode, focus is handed back to the edit control.
        		if (v.isInTouchMode()) {
        			editorCtrl.getEditCtrl().requestFocus();
        		}
        	}
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            // Up or down jumps into the list only when focus is on the container itself; between
            // rows these keys fall through unconsumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN && v == itemContainer) {
            	View First = itemContainer.getChildAt(0);
            	if(First != null)
            		First.requestFocus();
            	bKeyEventConsumed = true;
            }
        }else if (keyCode == KeyEvent.KEYCODE_MOVE_HOME) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            	View First = itemContainer.getChildAt(0);
            	if(First != null)
            		First.requestFocus();
            	bKeyEventConsumed = true;
            }
        }else if (keyCode == KeyEvent.KEYCODE_MOVE_END) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            	// With no rows the index is -1 and getChildAt returns null, so nothing is focused
            	// but the key is still consumed.
            	View Last= itemContainer.getChildAt( itemContainer.getChildCount() -1);
            	if(Last != null)
            		Last.requestFocus();
            	bKeyEventConsumed = true;
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            	dismissPopup();
            	bKeyEventConsumed = true;
            }
        }
        
        return bKeyEventConsumed;
    }
    
    /**
     * Attached to the root layout, so touches it receives outside the rows dismiss the popup.
     */
    View.OnTouchListener touchListener = new TouchDismissListener(this);
    
    /**
     * Attached to every row view in showPopup.
     */
    View.OnClickListener clickListener = new ItemClickListener(this);
		
	/**
	 * Menu types passed to the constructor; in showPopup they select the items, the editor state
	 * and the anchor.
	 */
	final static int MODE_FILE = 0;
	final static int MODE_EDIT = 1;
	final static int MODE_REARRANGE = 2;
	final static int MODE_READINGMODE = 3;
	final static int MODE_SAVEAS = 4;
}
