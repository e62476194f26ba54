/*
 * Screen that lists a PDF's annotations and offers a selection mode for deleting them, with full
 * keyboard navigation. The count arrives asynchronously: onCreate, onResume and the exits from
 * selection mode ask the EvInterface singleton for it, and the listener callback
 * OnPDFAnnotationCount then loads the rows, updates the action bar title and toggles the empty
 * view. The activity registers itself as listener in onResume and unregisters in onPause.
 * Selection mode is marked by the bottom action panel being visible, and most handlers branch on
 * that visibility. Keyboard focus is held in focusedItem and focusIndex and moves among list rows,
 * the action bar button and the panel button.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.ActionCallback;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class PdfAnnotListActivity extends CommonActivity implements ActionBarListener, EvListener.PdfAnnotListener
{
	private EvInterface evInterface = null;
	
	/**
	 * PDF 리스트 빈 뷰.
	 */
	ImageView emptyImage = null;
	TextView emptyText = null;
	
	/**
	 * PDF 리스트 뷰.
	 */
	PdfAnnotListView listView = null;
	
	/**
	 * Row count from the last count callback; focus navigation uses it as the row bound, and
	 * onKeyUp passes every key to the base class while it is zero.
	 */
	int annotationCount;
	
	/**
	 * Read once in onCreate; when false, the action bar button stays disabled even when
	 * annotations exist.
	 */
	private boolean addNoteAble = true;
	
	/**
	 * Switches the tooltip between the select-all and select-mode texts and shows or hides the row
	 * checkboxes; callers change the panel visibility themselves.
	 */
	final void updateTitleAndTooltip(boolean actionMode)
	{	
		if(actionMode)
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.selectAll);
		}
		else
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.selectMode);
		}
		this.listView.setCheckBoxesVisible(actionMode);
	}

	
	/**
	 * 하단 삭제하기 액션 패널.
	 */
	LinearLayout actionPanel = null;

	LinearLayout addButton = null;
	PdfAnnotListItemView focusedItem = null;
	/**
	 * -1 means no row has focus; otherwise it is the index of focusedItem among the children of
	 * the list's first child layout.
	 */
	int focusIndex = -1;
	int selectedCount = 0;
	
	/**
	 * type is ignored: the action bar button either toggles every checkbox when selection mode is
	 * on, or enters selection mode by showing the panel and checkboxes.
	 */
	@Override
	public void onActionBarEvent(final int type)
	{
		if(this.actionPanel.getVisibility() == View.VISIBLE)
		{
			//all select
			this.listView.toggleAllChecked();
			updateSelectionState();
		}
		else
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionSelectAll);
			
			updateSelectionState();
			this.actionPanel.setVisibility( View.VISIBLE );
			updateTitleAndTooltip(true);
		}
	}
	
	/**
	 * Recounts checked rows. When every row is checked, including zero of zero, the button offers
	 * deselect-all, otherwise select-all. The panel button is enabled only while at least one row
	 * is checked.
	 */
	public final void updateSelectionState()
	{
		selectedCount = this.listView.getCheckedCount();
		
		if ( this.listView.getItemCount() == selectedCount ) 
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionDeselectAll);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.deselectAll);
		}
		else 
		{
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionSelectAll);
			mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, StringIds.selectAll);
		}
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, String.format(PdfAnnotListActivity.this.getString(StringIds.selectedCountFormat), selectedCount));
		
		mActionBar.onPause();

		if ( 0 == selectedCount ) 
		{
			// 비활성화  처리
			this.addButton.setEnabled(false);
			findViewById(ViewIds.actionPanelButtonIcon).setEnabled(false);
			findViewById(ViewIds.actionPanelButtonText).setEnabled(false);
		}
		else 
		{
			//활성화  처리
			this.addButton.setEnabled(true);
			findViewById(ViewIds.actionPanelButtonIcon).setEnabled(true);
			findViewById(ViewIds.actionPanelButtonText).setEnabled(true);
		}
	}
	
	/**
	 * Loads exactly count rows, shows the empty view for zero and hides it otherwise, then ends
	 * the search progress that onResume started; returns count unchanged.
	 */
	@Override
	public int OnPDFAnnotationCount(int count)
	{
		annotationCount = count;
		
		listView.loadItems( annotationCount );
		
		// Title & MenuBtn
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionSelectMode);
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, (getText(StringIds.annotationList) + " (" + annotationCount + ")") );
		mActionBar.onPause();
		
		// change view
		if(annotationCount != 0)
		{
			// empty view gone
			emptyImage.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			
			// UI 상태에따라 enable
			if(addNoteAble) 
			{	
				mActionBar.dispatchAction( ActionBarEvent.SET_BTN_ENABLE );
			}
		}
		else
		{
			// empty view visible
			this.emptyImage = (ImageView) findViewById(ViewIds.emptyImage);
			this.emptyImage.setImageResource(DrawableIds.emptyAnnotations);
			this.emptyImage.setVisibility(View.VISIBLE);
			this.emptyText = (TextView) findViewById(ViewIds.emptyText);
			this.emptyText.setText(getApplicationContext().getResources().getString(StringIds.noAnnotations));
			this.emptyText.setVisibility(View.VISIBLE);
			
			mActionBar.dispatchAction( ActionBarEvent.SET_BTN_DISABLE );
		}
		onStopProgress(ViewProgressType.SEARCH);
		return count;
	}

	/**
	 * In selection mode Back leaves the mode and re-requests the count so the list reloads without
	 * checkboxes; only outside the mode does Back finish with RESULT_OK.
	 */
	@Override
	public void onBackPressed() { 
		
		if( actionPanel.getVisibility() == View.VISIBLE ) {
			
			EvInterface.getInterface().IGetPDFAnnotationCount();
			updateTitleAndTooltip(false);
			actionPanel.setVisibility( View.GONE );
		} else  {
			setResult(Activity.RESULT_OK, getIntent());
			super.onBackPressed();
		}
		
	}
	
	/**
	 * Passed to onProgress in onResume as the callback for the search progress dialog.
	 */
	private ActionCallback progressDialog = new AnnotListDialogListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		annotationCount = 0;
		evInterface = EvInterface.getInterface();
		setContentView(LayoutIds.pdfAnnotList);
		this.actionPanel = (LinearLayout) PdfAnnotListActivity.this.findViewById(ViewIds.actionPanel);

		this.addButton = (LinearLayout)PdfAnnotListActivity.this.findViewById(ViewIds.actionPanelButton);
		this.addButton.setOnClickListener( new AnnotListCloseListener(this) );
		
		this.addNoteAble = EvInterface.getInterface().IIsPDFAddnoteAble();
		
		this.listView = (PdfAnnotListView) findViewById(ViewIds.annotList);
		// Set ActionBar
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.PDF_ANNOT_LIST, DocType.ePDF);
		this.listView.attachActivity( this );
		
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionSelectMode);
		
		// Until the count callback arrives, the title shows zero and the empty view is shown with
		// a disabled button.
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, (getText(StringIds.annotationList) + " (" + annotationCount + ")") );
		mActionBar.onPause();
		
		// empty view visible
		this.emptyImage = (ImageView) findViewById(ViewIds.emptyImage);
		this.emptyImage.setImageResource(DrawableIds.emptyAnnotations);
		this.emptyImage.setVisibility(View.VISIBLE);
		this.emptyText = (TextView) findViewById(ViewIds.emptyText);
		this.emptyText.setText(getApplicationContext().getResources().getString(StringIds.noAnnotations));
		this.emptyText.setVisibility(View.VISIBLE);
		
		mActionBar.dispatchAction( ActionBarEvent.SET_BTN_DISABLE );
		
		// Starts the asynchronous count request that ends in OnPDFAnnotationCount.
		EvInterface.getInterface().IGetPDFAnnotationCount();
	}
	
	/**
	 * Unregisters so count callbacks stop while paused; onResume registers again.
	 */
	@Override
	protected void onPause() {
		evInterface.ISetPdfAnnotListener( null );
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		DisplayUtil.releaseView(findViewById(ViewIds.annotListRoot));
		super.onDestroy();
	}
	
	/**
	 * Up, Down and Tab are consumed on key down without action so the list does not move focus
	 * itself; the navigation runs in onKeyUp. Space and Enter only show the pressed state of the
	 * focused row's checkbox in selection mode.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{	
		boolean bConsumed = true;
		
		if(event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			switch (keyCode) {
			// No more scrolling in Annot List.
			case KeyEvent.KEYCODE_DPAD_UP :
				break; 
			case KeyEvent.KEYCODE_DPAD_DOWN :
				break;
			case KeyEvent.KEYCODE_SPACE :
			case KeyEvent.KEYCODE_ENTER :
				if( null != this.focusedItem ) {
					if( actionPanel.getVisibility() == View.VISIBLE ) {						
						this.focusedItem.getCheckBox().setPressed( true );
					}
				}
				break;
			case KeyEvent.KEYCODE_TAB :
				break;				
			default:
				bConsumed = super.onKeyDown(keyCode, event);
				break;
			}
		}
		else
		{
			bConsumed = super.onKeyDown(keyCode, event);
		}
		return bConsumed;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean bConsumed = true;
		
		if(event.getAction() == KeyEvent.ACTION_UP && this.annotationCount > 0)
		{
			// any key other than enter or space clears the button selection
			if(this.addButton.isSelected())
			{
				if(keyCode != KeyEvent.KEYCODE_ENTER &&  !(keyCode == KeyEvent.KEYCODE_SPACE))
				this.addButton.setSelected(false);
			}

			switch (keyCode) {
			// Moves focus one row up. From the first row focus goes to the action bar when
			// isKeyboardShown, otherwise it wraps to the last row; with no focused row it starts
			// at the last row. Example with 3 rows: focusIndex 0 becomes -1, then either focus
			// clears or focusIndex becomes 2.
			case KeyEvent.KEYCODE_DPAD_UP :
				PdfAnnotListItemView tempFocus = this.focusedItem;
				
				// action bar selected 상황일때 - 리스트 아이템 focus 처리
				if(mActionBar.isToolbarShown())
					mActionBar.dispatchAction(ActionBarEvent.SET_BTN_UNSELECTED);
				
				if( null != this.focusedItem ) {
					focusIndex--;
					if(focusIndex >= 0)
						this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
					else
					{
						// actionbar focus
						// its use action bar
						// 리스트 아이템 focus 해제 
						if(mActionBar != null && mActionBar.isKeyboardShown())
						{	
							focusIndex = -1;
							this.focusedItem = null;
						}
						else
						{
							focusIndex = annotationCount - 1;
							this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
						}
					}
				}
				else
				{
					focusIndex = annotationCount - 1;
					this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
				}
			
				if(null == this.focusedItem)
					mActionBar.dispatchAction(ActionBarEvent.SET_BTN_SELECTED);
				
				if(null != tempFocus && tempFocus != this.focusedItem) 
				{
					tempFocus.setSelected(false);
				}
				// tempFocus == focusedItem UP키를 눌러서 액션 바로 focus 이동을 하게 된 경우
				else
					mActionBar.dispatchAction(ActionBarEvent.SET_BTN_UNSELECTED);
				
				if(null != this.focusedItem ) {
					this.focusedItem.setSelected(true);
				}
				
				// y1 is the list's top on screen and y2 the focused row's top, or y1 again when
				// nothing is focused, which gives no scroll. If the row's top is above the list or
				// below its bottom, the list scrolls by y2 - y1 so the row's top lines up with the
				// list's top; for example, a list at 200 with height 600 and a row at 900 scrolls
				// by 700.
				int[] locationListView = new int[2];
				this.listView.getLocationOnScreen(locationListView);
				int y1 = locationListView[1];
				
				if(null != this.focusedItem ) {
					this.focusedItem.getLocationOnScreen(locationListView);
				}
				int y2 =  locationListView[1];
				if(y1 > y2 || y2 > y1 + this.listView.getHeight()) 
				{
					this.listView.scrollBy(0, y2 - y1);
				}
				break;
				
			case KeyEvent.KEYCODE_DPAD_DOWN :
				moveFocusDown();
				break;
				
			case KeyEvent.KEYCODE_SPACE :
			case KeyEvent.KEYCODE_ENTER :
				// With no focused row, a selected panel button deletes the checked annotations and
				// leaves selection mode; otherwise Enter activates the action bar button. With a
				// focused row, selection mode toggles its checkbox and recounts, and outside
				// selection mode the key jumps to that annotation and closes the list.
				if( null == this.focusedItem ) {
					
					if(this.addButton.isSelected()) {
						// 삭제 처리
						this.listView.removeCheckedAnnotations();
						EvInterface.getInterface().IGetPDFAnnotationCount();
						updateTitleAndTooltip(false);
						actionPanel.setVisibility( View.GONE );
					}
					else
					{
						if(mActionBar.isToolbarShown())
							onActionBarEvent(0);
					}
				}
				else
				{					
					if( actionPanel.getVisibility() == View.VISIBLE ) {
						this.focusedItem.getCheckBox().setPressed( false );
						this.focusedItem.getCheckBox().setChecked(!this.focusedItem.getCheckBox().isChecked() ? true:false);
						
						updateSelectionState();
					}
					else {
						EV.PDF_ANNOT_ITEM annotItem = this.focusedItem.buildAnnotItem();
						EvInterface.getInterface().IGotoAnnotation(0, annotItem.nType, annotItem.nPageNum, annotItem.nIndex, annotItem.rect[0], annotItem.rect[1], annotItem.rect[2], annotItem.rect[3], false);
						this.listView.invalidate();
						setResult(Activity.RESULT_OK, getIntent());
						finish();
					}
				}
				break;
				
			// Alt keys drop row focus and put it on the action bar button.
			case KeyEvent.KEYCODE_ALT_LEFT :
			case KeyEvent.KEYCODE_ALT_RIGHT :
				
				if(null != this.focusedItem) {
					this.focusedItem.setSelected(false);
				}
				focusIndex = -1;
				this.focusedItem = null;	
				mActionBar.dispatchAction(ActionBarEvent.SET_BTN_SELECTED);
				break;
				
			// With the toolbar shown, Tab in selection mode moves focus from the action bar to an
			// enabled panel button and returns early; otherwise focus restarts at row 0. Without
			// the toolbar, Tab alternates between row 0 and the action bar button.
			case KeyEvent.KEYCODE_TAB :
				if(mActionBar.isToolbarShown()) 
				{
					// mode : selection mode
					if(this.actionPanel.getVisibility() == View.VISIBLE)
					{
						if(this.addButton.isEnabled())
						{	
							// focus moves from the action bar to the panel button
							mActionBar.dispatchAction(ActionBarEvent.SET_BTN_UNSELECTED);
							this.addButton.setSelected(true);

							focusIndex = -1;
							this.focusedItem = null;	
							return bConsumed;
						}
					}
					
					this.focusedItem = null;
					moveFocusDown();
				}
				else
				{
					if( null == this.focusedItem ) {
						moveFocusDown();
					}
					else
					{
						if(null != this.focusedItem) {
							this.focusedItem.setSelected(false);
						}
						focusIndex = -1;
						this.focusedItem = null;	
						mActionBar.dispatchAction(ActionBarEvent.SET_BTN_SELECTED);
					}
				}
				break;
				
			// When isKeyboardShown, forward delete acts like pressing the action bar button.
			case KeyEvent.KEYCODE_FORWARD_DEL :
				if(mActionBar != null && mActionBar.isKeyboardShown())
					onActionBarEvent(0);
				break;
			default:
				bConsumed = super.onKeyUp(keyCode, event);
				break;
			}
		}
		else
		{
			bConsumed = super.onKeyUp(keyCode, event);
		}
		return bConsumed;
	}
	
	
	/**
	 * Mirror of the up-key path: advances one row. Past the last row, focus goes to the action bar
	 * when isKeyboardShown, otherwise it wraps to row 0; with no focused row it starts at row 0.
	 * The selected states of the old and new rows are then updated.
	 */
	private void moveFocusDown() {
		
		PdfAnnotListItemView tempFocus = this.focusedItem;
		if(mActionBar.isToolbarShown())
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_UNSELECTED);
		
		if( null != this.focusedItem ) {
			focusIndex++;
			if(focusIndex < annotationCount)
				this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
			else
			{
				// actionbar focus
				// its use action bar
				// 리스트 아이템 focus 해제 
				if(mActionBar != null && mActionBar.isKeyboardShown())
				{	
					focusIndex = -1;
					this.focusedItem = null;
					mActionBar.dispatchAction(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
				}
				else
				{
					focusIndex = 0;
					this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
				}
			}
		}
		else
		{
			focusIndex = 0;
			this.focusedItem = ((PdfAnnotListItemView)((LinearLayout)this.listView.getChildAt(0)).getChildAt(focusIndex));
		}	
		
		if(null == this.focusedItem)
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_SELECTED);

		if(null != tempFocus && tempFocus != this.focusedItem) {
			tempFocus.setSelected(false);
		}
		else
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_UNSELECTED);
		
		if(null != this.focusedItem ) {
			this.focusedItem.setSelected(true);
		}
		
		// y1 and y2 are the list's top and bottom on screen, and y3 is the focused row's bottom. A
		// row ending below the list scrolls down by y3 - y2; a row whose top is above the list
		// scrolls up. Example: a list spanning 200 to 800 and a row spanning 780 to 880 scroll by
		// 80. With no focus y3 equals y1, so nothing scrolls.
		int[] locationListView = new int[2];
		this.listView.getLocationOnScreen(locationListView);
		
		int y1 = locationListView[1];
		int y2 = y1 + this.listView.getHeight();
		int y3 = locationListView[1];
		
		if(null != this.focusedItem ) {
			this.focusedItem.getLocationOnScreen(locationListView);
			y3 = locationListView[1] + this.focusedItem.getHeight();
		}
		if(y2 < y3) 
		{
			this.listView.scrollBy(0, y3 - y2 );
		}
		else if( locationListView[1] < y1 )
		{
			this.listView.scrollBy(0, locationListView[1] - y1 );
		}
	}
	
	/**
	 * Reapplies the title and the empty-view text in the new language.
	 */
	@Override
	protected void onLocaleChanged(int language) {
		setTitle(StringIds.annotationList);	
		if( null != emptyText )
		{
			this.emptyText.setText(getApplicationContext().getResources().getString(StringIds.noAnnotations));
		}
	}

	/**
	 * Shows the search progress and registers as listener first. In selection mode the rows are
	 * kept and only the selection UI is refreshed, so the progress stops at once; otherwise the
	 * count is re-requested and OnPDFAnnotationCount stops the progress.
	 */
	@Override
	protected void onResume() {
		
		onProgress(ViewProgressType.SEARCH, progressDialog);
		evInterface.ISetPdfAnnotListener( this );
		
		if( actionPanel.getVisibility() == View.VISIBLE )
		{
			updateSelectionState();
			onStopProgress(ViewProgressType.SEARCH);
		}
		else
		{
			EvInterface.getInterface().IGetPDFAnnotationCount();
		}
		super.onResume();
	}	
}
