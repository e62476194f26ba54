/*
 * Drives a document viewer's plain search row and its find/replace row. It wires views found by ID
 * to shared listener objects and passes the entered text and option flags to the SearchManager
 * singleton. The constructor looks up the popup and bar views, builds the key listener and calls
 * initViews for the plain row. initFindReplaceViews later switches between the two rows, carrying
 * typed text across in savedSearchText. Most methods decide which row is active by testing whether
 * itemContainer or findReplaceLayout is visible. canClose and onStateChanged hide the rows and
 * reset the engine.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.ListItem;
import com.privenex.common.CheckState;
import com.privenex.common.PopoverType;
import com.privenex.common.MultiAdapter;
import com.privenex.common.TextLimitFilters;
import com.privenex.common.control.textfielddelete.DeleteImageButton;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.office.EditMode;
import com.privenex.office.FindMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;

import java.util.ArrayList;

/**
 * Subclasses supply populateItems and both onPopupItemSelected overloads. The leftButton,
 * nextButton, closeButton, searchEdit, itemContainer, popupWindow, rootView and documentFragment
 * fields come from SearchBar and are only assigned or used here.
 */
public abstract class FindReplaceBar extends SearchBar implements KeyEventListener {
	
	boolean searchActive = false;
	
	/**
	 * Built in the constructor from the fragment's event bus, with this bar as the
	 * KeyEventListener. initViews runs after that assignment, so the prev and next buttons and the
	 * search field get the real listener rather than null.
	 */
	private View.OnKeyListener keyListener = null;
	
	// Main Layout
	protected LinearLayout searchLayout;
	protected LinearLayout replaceLayout;
	protected LinearLayout bottomLayout;
	protected LinearLayout optionLayout;
	protected LinearLayout findReplaceLayout;
	protected RelativeLayout optionBar;
    protected TextView findLabel;
	protected TextView replaceLabel;
	private RelativeLayout popupContainer;
	protected LinearLayout barLayout;
	
	// Buttons
	protected ImageButton replacePrevButton;
	protected ImageButton replaceNextButton;
	protected ImageButton replaceButton;
	ImageButton moreButton;
	
	private DeleteImageButton searchDeleteButton;	// Search layout DeleteButton
	
	private DeleteImageButton findDeleteButton;		// Replace layout DeleteButton
	private DeleteImageButton replaceDeleteButton;
	protected ImageButton extraButton;
	
	// EditText
	protected EditText findEditText;
	protected EditText replaceEditText;
	
	// Input Filter
	private TextLimitFilters inputFilter;
	
	/**
	 * Holds the text of the row that was last closed, so the other row can be prefilled when
	 * initFindReplaceViews switches rows. Null means there is nothing to restore.
	 */
	String savedSearchText;
	
	/**
	 * Receives the last onChange argument before the base class handles the result.
	 */
	int lastMode = 0;

	/*
	 * Popover's Item
	 */
	protected String option1Label;
	protected String option2Label;
	protected String option3Label;
	protected Button actionButton;
	
	/**
	 * Colour and icon resource IDs that createDefaultItems applies to every option row; the colour
	 * IDs are resolved to colour values in createPopoverItem.
	 */
	protected int normalColorRes;
	protected int disabledColorRes;
	protected int iconRes;
	
	/**
	 * Each listener object is created once and shared by every view it is attached to. Because of
	 * this, initViews can remove and re-add searchWatcher and still leave exactly one
	 * registration.
	 */
	View.OnTouchListener popupTouchListener = new ToolbarTouchListener(this);
	private View.OnClickListener clickListener = new ActionBarClickListener(this);
	
	FindReplacePopupDismissListener dismissListener = new FindReplacePopupDismissListener(this);

	private TextWatcher inputWatcher = new SearchTextWatcher(this);
	private TextWatcher searchWatcher = new SearchTextEnableWatcher(this);
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	
	protected Activity activity2;
	protected EvBaseViewerFragment viewerFragment;
	/**
	 * Raw list of ListItem rows that backs the option popup. It is rebuilt on every
	 * showOptionPopup, and toggleItem indexes into it by clicked position, so its order must match
	 * the adapter's.
	 */
	protected ArrayList popoverItems;
	ListView popupListView;
	
	/**
	 * showOptionPopup calls the two-argument form with the list's fitted width and height just
	 * before it configures and shows popupWindow. The window must therefore exist by the time this
	 * call returns; setPopupSize is the shown method that creates one from such a size.
	 */
	protected abstract void onPopupItemSelected(int index, int type);
	protected abstract void onPopupItemSelected(int index);
	
	/**
	 * The order of steps matters here. Popup views come from rootView and bar views from the
	 * activity. The option labels and keyListener are set before initViews so the wiring in
	 * initViews can use them. The search engine and its replace callback are attached last.
	 */
	public FindReplaceBar(EvBaseViewerFragment fragment) {
		super(fragment);
		viewerFragment = fragment;
		activity2 = fragment.getActivity();

		popoverItems = new ArrayList();
		normalColorRes = ColorIds.popoverText;
		disabledColorRes = ColorIds.popoverTextDisabled;
		iconRes = DrawableIds.popoverCheck;

		actionButton = (Button) rootView.findViewById(ViewIds.popupActionButton);
		popupListView = (ListView) rootView.findViewById(ViewIds.popupList);
		popupContainer = (RelativeLayout) rootView.findViewById(ViewIds.popupContainer);

		barLayout = (LinearLayout)activity.findViewById(ViewIds.barLayout);
		
		// These labels are the only link between a popover row and its SearchManager flag, because
		// toggleItem compares row titles against them. updateHint therefore rereads them whenever
		// hint strings are refreshed.
		option1Label = activity2.getResources().getText(StringIds.searchOption1).toString();
		option2Label = activity2.getResources().getText(StringIds.searchOption2).toString();
		option3Label = activity2.getResources().getText(StringIds.searchOption3).toString();
		
		keyListener = documentFragment.getEventBus().createKeyListener(this);
		
		initViews();
		
		searchEngine = SearchManager.getInstance();
		searchEngine.setReplaceListener(new SearchCallback(this));
	}

	// Fills the option popup and shows it below the given button.
	final void showOptionPopup(int anchorId) {
		// Rows are rebuilt from scratch on each open, so their check marks reflect the current
		// SearchManager flags rather than a previous popup's state.
		popoverItems.clear();
		populateItems();
		MultiAdapter adapter = createAdapter();
		popupListView.setAdapter(adapter);
		popupListView.setDivider(null);
		popupListView.setOnItemClickListener(new ItemClickHandler(this, adapter));
		popupListView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Fit the list height to its items
		ListAdapter listAdapter = popupListView.getAdapter();
		if (listAdapter != null) {
			// Each row is measured with the list's current width as an upper bound and a height
			// spec of 0, which is UNSPECIFIED, so every row reports its natural height.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(popupListView.getWidth(), View.MeasureSpec.AT_MOST);
			int itemsHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View item = listAdapter.getView(i, null, popupListView);
				item.measure(widthSpec, 0);
				itemsHeight += item.getMeasuredHeight();
			}
			// The total is the sum of the row heights plus one divider between each pair of rows.
			// For example, three 48 px rows with a 2 px divider give 2*2 + 144 = 148 px.
			int listHeight = popupListView.getDividerHeight() * (listAdapter.getCount() - 1) + itemsHeight;
			// Limit the height when the list would not fit on the screen
			if (DisplayUtil.isLandscape(viewerFragment.getActivity())
					&& viewerFragment.getActionBarSize() + listHeight + DisplayUtil.dipToPixel(viewerFragment.getActivity(), 41.0f) > DisplayUtil.getScreenHeight(viewerFragment.getActivity())) {
				listHeight = DisplayUtil.dipToPixel(viewerFragment.getActivity(), 228.0f);
			}
			ViewGroup.LayoutParams layoutParams = popupListView.getLayoutParams();
			layoutParams.height = listHeight;
			popupListView.setLayoutParams(layoutParams);
			popupListView.requestLayout();
		}

		onPopupItemSelected(popupListView.getLayoutParams().width, popupListView.getLayoutParams().height);
		rootView.setOnTouchListener(popupTouchListener);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(dismissListener);
		popupWindow.setAnimationStyle(StyleIds.popupAnimation);
		// The anchor is marked selected and handed to the dismiss listener through its button
		// field. That field is the only reference to the anchor the listener gets from this class.
		ImageButton anchorButton = (ImageButton) activity2.findViewById(anchorId);
		anchorButton.setSelected(true);
		dismissListener.button = anchorButton;
		// Zero offsets place the popup's top-left corner at the anchor's bottom-left. update()
		// then applies the focus and touch flags set above to the showing window.
		popupWindow.showAsDropDown(activity2.findViewById(anchorId), 0, 0);
		popupWindow.update();
	}
	
	@Override
	public final void updateHint(int resId) {
		// The base call handles the plain row. Here the resId argument is ignored: the find and
		// replace fields always get their own fixed hints, and each field is checked for null
		// because both stay unset until initFindReplaceViews runs.
		super.updateHint(resId);
		
		// update hint for edittext in findreplacebar
		if(findEditText != null)
		{
			findEditText.setHint(activity2.getResources().getString(StringIds.findHint));
			findEditText.invalidate();
		}
		
		if(replaceEditText != null)
		{
			replaceEditText.setHint(activity2.getResources().getString(StringIds.replaceHint));
			replaceEditText.invalidate();
		}
				
		option1Label = activity2.getResources().getText(StringIds.searchOption1).toString();
		option2Label = activity2.getResources().getText(StringIds.searchOption2).toString();
		option3Label = activity2.getResources().getText(StringIds.searchOption3).toString();
	}

	protected final void setPopupSize(int width, int listHeight)
	{
		// A new PopupWindow is created on every call, with height = action button height + list
		// height + background top and bottom padding + a 9.5 dp tail. For example, 96 + 148 +
		// (10+10) + 19 (9.5 dp at density 2) = 283 px.
		int actionHeight = actionButton.getLayoutParams().height;
		int backgroundResId = DrawableIds.popupBackgroundNoAction;

		// The background depends only on whether text can be edited: the no-action background when
		// it can, the other background otherwise.
		if ( documentFragment.canEditText() ) {
			backgroundResId = DrawableIds.popupBackgroundNoAction;
		} else {
			backgroundResId = DrawableIds.popupBackground;
		}

		popupContainer.setBackgroundResource(backgroundResId);
		Drawable bgPadding = activity2.getResources().getDrawable(backgroundResId);
		Rect rect = new Rect();
		bgPadding.getPadding(rect);
		int bgPad = rect.bottom + rect.top;
		// The cast truncates, so 9.5 dp at density 1.5 (14.25) becomes 14 px.
		int taillength = (int)DisplayUtil.dipToPx(activity2, 9.5f);
		popupWindow =  new PopupWindow(rootView, width, actionHeight + listHeight + bgPad + taillength);
		// A non-null background lets the window react to outside touches on older platform levels.
		// Colour 0 keeps it fully transparent, so only the container's own background shows.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		
		// actionbar button을 보여준다.
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(clickListener);

		// Hide the action button here; the popup then only holds the list.
		if ( documentFragment.canEditText() || 
				documentFragment.getDocumentConfig().getDocType() == 5 ) {
			actionButton.setVisibility(View.GONE);
			popupWindow.setHeight(bgPad + listHeight);
		}

		// The replace check runs second, so if both rows were visible, the replace label would
		// win.
		if ( itemContainer != null && itemContainer.getVisibility() == View.VISIBLE ) {
			actionButton.setText(StringIds.findAction);
		}

		if ( findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE ) {
			actionButton.setText(StringIds.replaceAction);
		}
	}
	
	@Override
	public final void onChange(int curPage, int totalPageCount, int curOffset, int pageMode) {
		// The last argument (the replace count) is stored before the base class hands the result
		// code to the search listener. The same code then goes to the replace listener.
		lastMode= pageMode;
		super.onChange(curPage, totalPageCount, curOffset, pageMode);
		searchEngine.handleReplaceResult(curPage);
	}
	
	
	@Override
	public final void onConfigChanged(Configuration newConfig) {
		
		// A config change counts as a font change when the new fontScale differs from the scale
		// the resources currently report. Only the row that is visible gets restyled, and only
		// when the font did not change.
		boolean isFontChanged = (newConfig.fontScale == activity2.getResources().getConfiguration().fontScale)?false:true;
		boolean isSearchItem = (itemContainer != null && itemContainer.getVisibility() == View.VISIBLE)?true:false;
		boolean isReplaceItem = (findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE)?true:false;
		
		// 폰트변경에의한 Configchanged 는 사용안한다.
		if(isFontChanged == false && (isSearchItem == true || isReplaceItem == true))
		{
			Resources.Theme currentTheme = activity2.getTheme();
	
			TypedValue mTypedValue = new TypedValue();
	
			if(currentTheme.resolveAttribute(
					android.R.attr.textAppearanceListItemSmall, mTypedValue, true))
			{
				if(isReplaceItem)
				{
					// setTextAppearance also applies the appearance's text colour, so black is
					// forced again right after each call.
					findEditText.setTextAppearance(activity2 , mTypedValue.resourceId);
					findEditText.setTextColor(Color.BLACK);
					
					replaceEditText.setTextAppearance(activity2 , mTypedValue.resourceId);
					replaceEditText.setTextColor(Color.BLACK);
				}
				if(isSearchItem)
				{
					searchEdit.setTextAppearance(activity2 , mTypedValue.resourceId);
					searchEdit.setTextColor(Color.BLACK);		
				}
			}
		}
		
		// Runs on every config change, including font changes and the case where no row is
		// visible.
		dismissPopup();
		
	}

	/**
	 * Wires the plain search row. The search layout is shown only on tablets. prevButton is looked
	 * up here, while leftButton, nextButton and closeButton come already set from the base class.
	 */
	final void initViews()
    {
        itemContainer = (LinearLayout) activity2.findViewById(ViewIds.searchContainer);
        searchLayout = (LinearLayout) activity2.findViewById(ViewIds.searchLayout);
        searchLayout.setOnClickListener(clickListener);
         if (DisplayUtil.isTablet(activity)) {
             searchLayout.setVisibility(View.VISIBLE);
         } else {
             searchLayout.setVisibility(View.GONE);
         }	

        findLabel = (TextView)activity2.findViewById(ViewIds.findLabel);

        leftButton.setOnClickListener(clickListener);
        leftButton.setOnKeyListener(keyListener);
        leftButton.setLongClickable(true);
        leftButton.setOnLongClickListener(new LeftButtonLongClickTooltip(this));
        
        prevButton = (ImageButton)activity2.findViewById(ViewIds.searchPrevButton);
        prevButton.setOnClickListener(clickListener);
        // Prev and next start disabled and out of the focus order. performSearch also drops their
        // clickability while a find runs.
        prevButton.setEnabled(false);
        prevButton.setFocusable(false);
        prevButton.setOnKeyListener(keyListener);
        prevButton.setLongClickable(true);
        prevButton.setOnLongClickListener(new PrevButtonLongClickTooltip(this));
        
        nextButton.setOnClickListener(clickListener);  
        nextButton.setEnabled(false);
        nextButton.setFocusable(false);      
        nextButton.setOnKeyListener(keyListener);
        nextButton.setLongClickable(true);
        nextButton.setOnLongClickListener(new NextButtonLongClickTooltip(this));
        if (closeButton != null)
            closeButton.setOnClickListener(clickListener);

        searchEdit = (EditText)activity2.findViewById(ViewIds.searchEdit);
        // Removing before adding keeps exactly one registration of searchWatcher when initViews
        // runs again from initFindReplaceViews.
        searchEdit.removeTextChangedListener(searchWatcher);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnKeyListener(keyListener);
        searchEdit.setHint(StringIds.findHint);

		inputFilter = new TextLimitFilters(activity2.getApplicationContext());
		// Caps the search field at 40 characters; the same limit is applied to both find/replace
		// fields.
		inputFilter.setMaxLength(40);
		searchEdit.setFilters(inputFilter.getFilters());
		
        searchDeleteButton = (DeleteImageButton) activity2.findViewById(ViewIds.searchDeleteButton);
        searchDeleteButton.attachTo(searchEdit);
        searchEdit.setOnTouchListener(new HideKeyboardTouchListener(this));
        
        searchEdit.setOnEditorActionListener(editorActionListener);
    }
	
	/*************************************************************************
	 * 검색창의 키보드를 내리고 문서 View 로 포커스를 돌린다.
	 *************************************************************************/
	final void restoreFocus() {
		// Hides the keyboard only if the search field held focus, then moves focus to the document
		// view unless it already has it.
		if (searchEdit != null && searchEdit.isFocused() ) {
			DocumentDialog.hideSoftKeyboard(activity2);
		}
		
		if (viewerFragment.getBaseView() != null && !viewerFragment.getBaseView().isFocused() ) {
			viewerFragment.getBaseView().requestFocus();
		}
    }

	/**
	 * Same as restoreFocus for the two find/replace fields; one hide call covers whichever of them
	 * is focused.
	 */
	final void restoreFindReplaceFocus() {
		if (findEditText != null && findEditText.isFocused()) {
			DocumentDialog.hideSoftKeyboard(activity2);
		} else if (replaceEditText != null && replaceEditText.isFocused() ) {
			DocumentDialog.hideSoftKeyboard(activity2);
		}
		if (viewerFragment.getBaseView() != null && !viewerFragment.getBaseView().isFocused() ) {
			viewerFragment.getBaseView().requestFocus();
		}
	}
	
	// Option 일 경우
	protected final ListItem createPopoverItem(String label, int icon, int type) {
		return new ListItem(PopoverType.POPOVER_TYPE_03, label, icon, activity2.getResources().getColor(type), true);
	}
	
	protected final ListItem createPopoverItem(String label, int icon, int type, boolean emptyState) {
		return new ListItem(PopoverType.POPOVER_TYPE_03, label, icon, activity2.getResources().getColor(type), emptyState);
	}
	
	protected final void addPopoverItem(ListItem item) {
		popoverItems.add(item);
	}
	
	@Override
	public void onStateChanged(boolean isDropDownMode, boolean isFindMode) {	
    	// The read-only check comes first, so a read-only Word, Hwp, Sheet or Slide view gets the
    	// fixed style. A PDF view gets the PDF style even when read-only, and a fragment of none
    	// of the listed types keeps the fixed style.
    	int resId = DrawableIds.barFixed;
    	int resColor = ColorIds.labelFixed;
    	
		if (viewerFragment.isReadOnlyMode() && !(viewerFragment instanceof PdfEditorFragment ) ) {
			resId = DrawableIds.barFixed;
			resColor = ColorIds.labelFixed;
		} else if (viewerFragment instanceof WordEditorFragment || viewerFragment instanceof HwpEditorFragment){
			resId = DrawableIds.barWord;
			resColor = ColorIds.labelWord;
		} else if (viewerFragment instanceof SheetEditorFragment ){
			resId = DrawableIds.barSheet;
			resColor = ColorIds.labelSheet;
		} else if (viewerFragment instanceof PPTMainFragment ){
			resId = DrawableIds.barSlide;
			resColor = ColorIds.labelSlide;
		} else if (viewerFragment instanceof PdfEditorFragment ){
			resId = DrawableIds.barPdf;
			resColor = ColorIds.labelPdf;
		}
		
		layoutLeft.setBackgroundResource(resId);
		barLayout.setBackgroundResource(resId);
		if (findLabel != null)
		{
			// Under vendor policy B, both labels take the theme's subtitle colour instead of the
			// colour state list chosen above.
			if(MdmVendorPolicy.hasPolicyB()){
				ThemeManager themeManager = ThemeManager.getInstance();
				findLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			}
			else
				findLabel.setTextColor(activity2.getResources().getColorStateList(resColor));
		}
		if (replaceLabel != null)
		{
			if(MdmVendorPolicy.hasPolicyB()){
				ThemeManager themeManager = ThemeManager.getInstance();
				replaceLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
			}
			else
				replaceLabel.setTextColor(activity2.getResources().getColorStateList(resColor));
		}
		
		// DropDown Mode 일경우
		if(isDropDownMode)
		{
			// Entering drop-down mode first resets the surface listener, clears the engine's frame
			// set and closes the popup.
			documentFragment.setSurfaceListener(FindMode.FIND_NOT_START);
			EvInterface.getInterface().IClearFrameSet();
			dismissPopup();
			
			// canClose calls back into this method with isDropDownMode false whenever a row is
			// visible. So the hiding branch below runs first, the open row's text lands in
			// savedSearchText, and only then is the plain row shown.
			boolean isDonede = canClose(false);
				
			if(!isDonede)
			{
				if (findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE) 
				{
					setFindBarVisible(false,false);
					SearchManager.getInstance().resetState();
					SearchManager.getInstance().setMatchCase(false);
					SearchManager.getInstance().setMatchCells(false);
					if ( findEditText != null ) {
						savedSearchText = findEditText.getText().toString();
						if (findEditText != null) {
							findEditText.setText("");
						}
					} else {
						savedSearchText = null;
					}
					if (replaceEditText != null) {
						replaceEditText.setText("");
					}
				}
			}
			
			itemContainer.setVisibility(View.VISIBLE);
			// Puts the view in FIND edit mode, tells the engine about the mode change, and moves
			// focus to the search field only if it does not already have it.
			viewerFragment.getBaseView().setEditMode(EditMode.FIND);
			EvInterface.getInterface().ISetFindModeChange(1);
			boolean bSearchFocus = false;
			if(searchEdit != null)
			{
				bSearchFocus = searchEdit.isFocused();
			}
			if(searchEdit != null && bSearchFocus == false)
			{
				searchEdit.requestFocus();
			}
					
			// The keyboard is raised only when searchKey is null.
			if (searchKey == null) {
				updateIme();
			}

		}
		// Normal Mode 일경우
		else
		{
			if (itemContainer != null && itemContainer.getVisibility() == View.VISIBLE) {
				itemContainer.setVisibility(View.GONE);
			}
			if (findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE) {
				findReplaceLayout.setVisibility(View.GONE);
			}
			// When isFindMode is true, the view stays in FIND edit mode while both rows are
			// hidden.
			if ( !isFindMode ) {
				viewerFragment.getBaseView().setEditMode(EditMode.NORMAL);
			}
			restoreFocus();
		}
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Handles two groups of views, the plain row and the replace row. Returning true consumes
		// the key so default focus movement or IME handling does not happen, and views outside
		// both groups always get false. findEditText is not in either group, because no key
		// listener is attached to it.
		if ( ((leftButton != null && v == leftButton) ||
			 (prevButton != null && v == prevButton) ||
			 (nextButton != null && v == nextButton) || 
			 (searchEdit != null && v == searchEdit)) ) {
			// On key-up, only Enter in the edit field is consumed; every other key-up passes
			// through.
			if ( event.getAction() == KeyEvent.ACTION_UP ) {
				switch(keyCode) {   
		  		case KeyEvent.KEYCODE_ENTER:
		  			if ( v.getId() == ViewIds.searchEdit ) {
		  				return true;
		  			}
		  			break;
				}
				return false;
			} else {
				switch( keyCode )
				{
				case KeyEvent.KEYCODE_TAB:
					// Tab is consumed on the next button, and on the search field while it is
					// empty, which keeps focus from moving on.
					if ( v.getId() == ViewIds.searchNextButton ||
							(v.getId() == ViewIds.searchEdit && searchEdit.getText().length() == 0) ) {
						return true;	
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_UP:
					// Up and down are always consumed on the plain row, whereas the replace row
					// consumes only down.
					return true;
					
				case KeyEvent.KEYCODE_ENTER:
					if ( v.getId() == ViewIds.searchEdit ) {
		  				return true;
		  			}
					break;
				default:
					break;

				}
			}
		} else if ( ((replacePrevButton != null && v == replacePrevButton) ||
					(replaceNextButton != null && v == replaceNextButton) || 
					(replaceEditText != null && v == replaceEditText)) ) {
			if ( event.getAction() == KeyEvent.ACTION_UP ) {
				switch(keyCode) {   
		  		case KeyEvent.KEYCODE_ENTER:
		  			if ( v.getId() == ViewIds.replaceEdit ) {
		  				return true;
		  			}
		  			break;
				}
				return false;
			} else {
				switch( keyCode )
				{
				case KeyEvent.KEYCODE_TAB:
					// On the replace field, Tab is consumed if either the replace text or the find
					// text is empty.
					if ( v.getId() == ViewIds.replaceNextButton ||
							(v.getId() == ViewIds.replaceEdit && (replaceEditText.getText().length() == 0 || findEditText.getText().length() == 0)) ) {
						return true;	
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					return true;	
				case KeyEvent.KEYCODE_ENTER:
					if ( v.getId() == ViewIds.replaceEdit ) {
		  				return true;
		  			}
					break;
				default:
					break;
				}
			} 
		}
		return false;
	}
	
	@Override
	public final boolean canClose(boolean isFindMode) {
		// Returns true only if a row was open and has now been closed.
		dismissPopup();
		// The popup and any search progress are dismissed before any state is torn down.
		documentFragment.dismissProgress(ViewProgressType.SEARCH);
		boolean isDismiss = false;
		// dismiss popup before clear.
		if (itemContainer != null && itemContainer.getVisibility() == View.VISIBLE) {
			onStateChanged(false, isFindMode);
			isDismiss = true;
			savedSearchText = searchEdit.getText().toString();
			searchEdit.setText("");	// dismiss 이후에 clear한다.
		}
		
		if (findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE) {
			// The replace row is hidden first, then onStateChanged hides any remaining row and
			// applies isFindMode, which keeps FIND edit mode when true.
			setFindBarVisible(false,false);
			onStateChanged(false, isFindMode);
			savedSearchText = findEditText.getText().toString();
			findEditText.setText("");
			replaceEditText.setText("");
			isDismiss = true;
		}
		
		// The engine is reset and stopped only when something was actually closed; otherwise its
		// state is left untouched.
		if(isDismiss)
		{
			SearchManager.getInstance().resetState();
			SearchManager.getInstance().stop();
		}
		
		return isDismiss;
	}
	
	@Override
	protected final void setButtonsEnabled(boolean bEnabled) {
		// After the base update, when the replace row is on screen, enablement is derived again
		// from the find text. The clickability that performFind removed is also restored.
		super.setButtonsEnabled(bEnabled);
		if(findReplaceLayout != null && findReplaceLayout.isShown())
		{
			updateNavButtons();
			replaceButton.setClickable(true);
			replacePrevButton.setClickable(true);
			replaceNextButton.setClickable(true);
		}
	}
	
	@Override
	public final boolean isShowing() {
		// The replace row counts as showing on its own; otherwise the base class decides.
		boolean result = false;
		
		if ( findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE )
			result = true;
		else
			result = super.isShowing();
		
		return result;
	}
	
	@Override
	public final void onPause() {
		// The Handler binds to the calling thread's looper. A fresh ReopenDocumentRunnable is
		// posted after getPostDelay milliseconds, which is 500 unless a subclass overrides it.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new ReopenDocumentRunnable(this), getPostDelay());
	}


	protected final void toggleItem(int index) {
		boolean isCheck;
		// Flips the row between SELECTED and FALSE, then sets the matching SearchManager flag by
		// comparing the title with the three labels. For example, a selected match-case row
		// becomes FALSE and calls setMatchCase(false). A title that matches no label changes only
		// the row's check mark.
		if (((ListItem)popoverItems.get(index)).getState() == CheckState.SELECTED) {
			((ListItem)popoverItems.get(index)).setState(CheckState.FALSE);
			isCheck = false;
		}else {
			((ListItem)popoverItems.get(index)).setState(CheckState.SELECTED);
			isCheck = true;
		}
		
		if (((ListItem)popoverItems.get(index)).getTitle().equals(option1Label)) {
			SearchManager.getInstance().setMatchCase(isCheck);
		} else if (((ListItem)popoverItems.get(index)).getTitle().equals(option2Label)) {
			SearchManager.getInstance().setMatchCells(isCheck);
		} else if (((ListItem)popoverItems.get(index)).getTitle().equals(option3Label)) {
			SearchManager.getInstance().setFullWidth(isCheck);
		}
	}	
	
	protected void performSearch(boolean forward) {
		dismissPopup();
		
    	String searchText = searchEdit.getText().toString();
    	
    	// A find is issued only when the text is non-empty and SearchManager reports isMoving.
    	// Prev and next then stay unclickable until setButtonsEnabled restores them.
    	if(!TextUtils.isEmpty(searchText) && SearchManager.getInstance().isMoving()) {
    	    SearchManager.getInstance().find(searchText, forward);	
    		prevButton.setClickable(false);
			nextButton.setClickable(false);
    	}
    }	
	
	@Override
	public final void updateIme() {
		boolean bFind = false, bFindEdit = false, bReplaceEdit = false;
		bFind = searchEdit != null && searchEdit.isFocused();
		bFindEdit = findEditText != null && findEditText.isFocused();
		bReplaceEdit = replaceEditText != null && replaceEditText.isFocused();
		// This shows the soft keyboard, and only when one of the three text
		// fields has focus.
		if ( bFind != false|| bFindEdit != false || bReplaceEdit != false ) {
			DocumentDialog.showSoftKeyboard(activity);
		}
	}
	
	// Shows or hides the find/replace bar.
	private void setFindBarVisible(boolean visible, boolean onlySearch)
	{
		if (visible) 
		{				
			documentFragment.setSurfaceListener(FindMode.FIND_NOT_START);
			dismissPopup();	
			canClose(onlySearch);
				
			findReplaceLayout.setVisibility(View.VISIBLE);		

			viewerFragment.getBaseView().setEditMode(EditMode.FIND);
			findEditText.requestFocus();
			updateIme();

		}
		else 
		{
			findReplaceLayout.setVisibility(View.GONE);

			viewerFragment.getBaseView().setEditMode(EditMode.NORMAL);
			restoreFindReplaceFocus();
		}
	}

	// Navigation buttons are enabled only while there is text to find.
	final void updateNavButtons() {
		// All three replace-row buttons are enabled first and then disabled again when the find
		// text is empty, so the final state depends only on the find text.
		String findText = findEditText.getText().toString();
		replacePrevButton.setEnabled(true);
		replacePrevButton.setFocusable(true);
		replaceButton.setEnabled(true);
		replaceButton.setFocusable(true);
		replaceNextButton.setEnabled(true);
		replaceNextButton.setFocusable(true);
		if (findText.length() <= 0) {
			replacePrevButton.setEnabled(false);
			replacePrevButton.setFocusable(false);
			replaceButton.setEnabled(false);
			replaceButton.setFocusable(false);
			replaceNextButton.setEnabled(false);
			replaceNextButton.setFocusable(false);
		}
	}
	
	protected abstract void populateItems();
	
	public void performFind(int type) {
		// 0:find, 1:replace, 2:replace all
		 
		String stringFind = findEditText.getEditableText().toString();
		String stringReplace = replaceEditText.getEditableText().toString();
		
		switch(type)
		{
		case 0:		//find
			SearchManager.getInstance().find(stringFind, false);
			break;
		case 1:		//replace
			SearchManager.getInstance().replace(stringFind, stringReplace, false);
			break;		
		case 2:		//replace all
			// Replace-all shows a search progress dialog before starting; canClose dismisses this
			// same progress type.
			documentFragment.showProgress(ViewProgressType.SEARCH, dialogListener);
			SearchManager.getInstance().replace(stringFind,stringReplace, true);	
		}

		// Runs for every type, including values other than 0 to 2 that start nothing. The buttons
		// stay unclickable until setButtonsEnabled runs for the shown replace row.
		replaceButton.setClickable(false);
		replacePrevButton.setClickable(false);
		replaceNextButton.setClickable(false);
	}
	
	@Override
	public final void showKeyboard() {
		// Used only once both find/replace fields exist; otherwise the base behaviour applies.
		// Focus goes to the find field if neither field has it, and the keyboard is shown only
		// when the find field holds focus, so a focused replace field gets no keyboard here.
		if ( findEditText != null && replaceEditText != null ) {
			boolean bFindEdit = findEditText.isFocused();
			boolean bReplaceEdit = replaceEditText.isFocused();
			
			if ( bFindEdit == false && bReplaceEdit == false ) {
				findEditText.requestFocus();
			}
			
			bFindEdit = findEditText.isFocused();
			if( bFindEdit ) {
				DocumentDialog.showSoftKeyboard(activity);
			}
		} else {
			super.showKeyboard();
		}
	}	
	
	public void initFindReplaceViews()
	{
		// Toggles between rows. From the plain row, it wires and shows the replace row. From the
		// replace row, it rewires and shows the plain row. With neither visible it does nothing.
		if(itemContainer != null && itemContainer.getVisibility() == View.VISIBLE)
		{
			findReplaceLayout = (LinearLayout)activity2.findViewById(ViewIds.findReplaceLayout);
			replaceLayout = (LinearLayout)activity2.findViewById(ViewIds.replaceLayout);
			optionBar = (RelativeLayout)activity2.findViewById(ViewIds.replaceOptionBar);
			bottomLayout = (LinearLayout)activity2.findViewById(ViewIds.replaceBottomLayout);
			optionLayout = (LinearLayout)activity2.findViewById(ViewIds.replaceOptionLayout);
			replaceLayout.setOnClickListener(clickListener);

			// As with the plain row, the replace layout itself is visible only on tablets.
			if (DisplayUtil.isTablet(activity)) {
			    replaceLayout.setVisibility(View.VISIBLE);
			} else {
			    replaceLayout.setVisibility(View.GONE);
			}
			replaceLabel = (TextView)activity2.findViewById(ViewIds.replaceLabel);

			extraButton = (ImageButton)activity2.findViewById(ViewIds.replaceExtraButton);
			replaceButton = (ImageButton)activity2.findViewById(ViewIds.replaceButton);
			replaceButton.setOnClickListener(clickListener);
			replaceButton.setEnabled(false);
			replaceButton.setFocusable(false);
			replaceButton.setLongClickable(true);
			replaceButton.setOnLongClickListener(new ReplaceButtonLongClickTooltip(this));
			activity2.findViewById(ViewIds.replaceAllModeButton).setOnClickListener(clickListener);
			
			replacePrevButton = (ImageButton)activity2.findViewById(ViewIds.replacePrevButton);
			replacePrevButton.setOnClickListener(clickListener);
			replacePrevButton.setEnabled(false);
			replacePrevButton.setFocusable(false);
			replacePrevButton.setOnKeyListener(keyListener);
			replacePrevButton.setLongClickable(true);
			replacePrevButton.setOnLongClickListener(new ReplacePrevButtonLongClickTooltip(this));
			
			replaceNextButton = (ImageButton)activity2.findViewById(ViewIds.replaceNextButton);
			replaceNextButton.setOnClickListener(clickListener);
			replaceNextButton.setEnabled(false);
			replaceNextButton.setFocusable(false);
			replaceNextButton.setOnKeyListener(keyListener);
			replaceNextButton.setLongClickable(true);
			replaceNextButton.setOnLongClickListener(new ReplaceNextButtonLongClickTooltip(this));
			
			moreButton = (ImageButton)activity2.findViewById(ViewIds.moreButton);
			moreButton.setOnClickListener(clickListener);
			moreButton.setLongClickable(true);
			moreButton.setOnLongClickListener(new MoreButtonLongClickTooltip(this));	
			
			findEditText  = (EditText)activity2.findViewById(ViewIds.findEdit);
			findEditText.removeTextChangedListener(inputWatcher);
			findEditText.addTextChangedListener(inputWatcher);
			
			findEditText.setHint(StringIds.findHint);
			findDeleteButton = (DeleteImageButton)activity2.findViewById(ViewIds.findDeleteButton);
			findDeleteButton.attachTo(findEditText);
			
			replaceEditText = (EditText)activity2.findViewById(ViewIds.replaceEdit);
			replaceEditText.removeTextChangedListener(inputWatcher);
			replaceEditText.addTextChangedListener(inputWatcher);
			replaceEditText.setOnKeyListener(keyListener);
			
			replaceEditText.setHint(StringIds.replaceHint);
			replaceDeleteButton = (DeleteImageButton)activity2.findViewById(ViewIds.replaceDeleteButton);
			replaceDeleteButton.attachTo(replaceEditText);

			inputFilter = new TextLimitFilters(activity2.getApplicationContext());
			inputFilter.setMaxLength(40);
			findEditText.setFilters(inputFilter.getFilters());
			replaceEditText.setFilters(inputFilter.getFilters());

			// The find field and the replace field get different touch listeners.
			findEditText.setOnTouchListener(new ToolbarKeyboardTouchListener(this));
			replaceEditText.setOnTouchListener(new HideKeyboardTouchListener(this));

			findEditText.setOnEditorActionListener(editorActionListener);
			
			// Under vendor policy B, each button receives its own themed background and every
			// container takes the theme's title colour. The white colour scheme also swaps the
			// button icons.
			if(MdmVendorPolicy.hasPolicyB()){
				ThemeManager themeManager = ThemeManager.getInstance();
				
				moreButton.setBackgroundDrawable(themeManager.createButtonBackground());
				replaceButton.setBackgroundDrawable(themeManager.createButtonBackground());
				replacePrevButton.setBackgroundDrawable(themeManager.createButtonBackground());
				replaceNextButton.setBackgroundDrawable(themeManager.createButtonBackground());
				if(extraButton != null)
					extraButton.setBackgroundDrawable(themeManager.createButtonBackground());
				
				findLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
				replaceLabel.setTextColor(Color.parseColor(themeManager.getSubtitle()));
				actionButton.setTextColor(Color.parseColor(themeManager.getSubtitle()));
					
				popupContainer.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				barLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				searchLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				itemContainer.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				findReplaceLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				replaceLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				optionBar.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				if(optionLayout != null){
					optionLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
					LinearLayout.LayoutParams parameter = (LinearLayout.LayoutParams) optionLayout.getLayoutParams();
					// Removes the option layout's left margin so it sits flush under the themed
					// background.
					parameter.leftMargin = 0;
					optionLayout.setLayoutParams(parameter);
				}
				if(bottomLayout != null)
					bottomLayout.setBackgroundColor(Color.parseColor(themeManager.getTitle()));
				
				if(themeManager.getColorScheme()== ColorScheme.WHITE)
				{
					moreButton.setImageResource(DrawableIds.moreWhite);
					replaceButton.setImageResource(DrawableIds.replaceWhite);
					replacePrevButton.setImageResource(DrawableIds.prevWhite);
					replaceNextButton.setImageResource(DrawableIds.nextWhite);
					if(extraButton != null)
						extraButton.setImageResource(DrawableIds.extraWhite);
				}
			}
				
			// This call runs canClose, which saves the plain row's text into savedSearchText. The
			// prefill below therefore carries that text over, with the cursor placed at its end.
			setFindBarVisible(true, true);
			
			if (savedSearchText != null) {
				findEditText.setText(savedSearchText);
				findEditText.setSelection(findEditText.length());
			}
		}
		else if(findReplaceLayout != null && findReplaceLayout.getVisibility() == View.VISIBLE)
		{
			// Rewires the plain row, then onStateChanged in drop-down mode closes the replace row
			// through canClose, which saves the find text for the restore below.
			initViews();
			onStateChanged(true, false);
			
			if (savedSearchText != null) {
				searchEdit.setText(savedSearchText);
				searchEdit.setSelection(searchEdit.length());
			}
		}
	}
	
	/**
	 * Delay in milliseconds before onPause's reopen runnable runs; subclasses may change it.
	 */
	protected long getPostDelay() {
		return 500L;
	}
	
	protected final void createDefaultItems() {
		// Builds the three option rows in a fixed order: match case, match cells, full width. Each
		// row's check state mirrors the current SearchManager flag, and that order is the row
		// order in the popup.
		ListItem item1 = createPopoverItem(option1Label, iconRes, normalColorRes);
		if( !SearchManager.getInstance().isMatchCase() )
			item1.setState(CheckState.FALSE);
		else
			item1.setState(CheckState.SELECTED);
		
		ListItem item2 = createPopoverItem(option2Label, iconRes, normalColorRes);
		if( !SearchManager.getInstance().isMatchCells() )
			item2.setState(CheckState.FALSE);
		else
			item2.setState(CheckState.SELECTED);
		
		ListItem item3 = createPopoverItem(option3Label, iconRes, normalColorRes);
		if( !SearchManager.getInstance().isFullWidth() )
			item3.setState(CheckState.FALSE);
		else
			item3.setState(CheckState.SELECTED);
		
		addPopoverItem(item1);
		addPopoverItem(item2);
		addPopoverItem(item3);
	}	
	
	protected MultiAdapter createAdapter() {
		// The adapter receives the same canEditText flag that setPopupSize uses to choose the
		// background and hide the action button.
		return new MultiAdapter(activity2, popoverItems, documentFragment.canEditText());
	}
}
