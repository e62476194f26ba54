/*
 * Drives the in-document search bar. The constructor looks up the bar's edit field, buttons and
 * layouts from the activity, reads a starting search key from the launching intent's "search-key"
 * extra and registers a SearchEngineCallback as progress listener on the shared SearchManager
 * instance. Search steps come back through onChange, which hands the result code to the engine,
 * while the other methods switch the prev/next buttons, the hint, the keyboard and the popup.
 * After clearSearch the engine no longer calls into this bar through its progress or replace
 * listeners.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.ActionCallback;
import com.privenex.document.baseframe.DocumentCallback;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.search.SearchManager;
import com.privenex.util.DocumentDialog;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;

public class SearchBar implements DocumentCallback
{
	protected LinearLayout		itemContainer;
	protected PopupWindow		popupWindow;
	protected Activity			activity;
	protected View				rootView;

	/**
	 * Holds the intent's starting key, or null when the extra is absent; clearSearch resets it to
	 * null.
	 */
	protected String			searchKey;
	/**
	 * Set to the process-wide SearchManager singleton, so a stop() through getInstance() elsewhere
	 * acts on this same engine.
	 */
	protected SearchManager		searchEngine		= null;
	protected ActionCallback	dialogListener;
	protected DocType			docType				= DocType.eCOMMON;

	protected EditText searchEdit;
	protected ImageButton		leftButton;
	protected ImageButton		prevButton;
	protected ImageButton		nextButton;
	protected ImageButton		closeButton;
	protected LinearLayout		layoutLeft;
	protected LinearLayout		layoutCenter;
	protected RelativeLayout	layoutRoot;
	protected LinearLayout		layoutRight;
	protected LinearLayout		layoutBottom;
	protected TextView			titleView;

	protected DocumentFragment documentFragment;


	public SearchBar(DocumentFragment documentFragment)
	{

		// The listener is built around this bar, so dialog actions can reach its views and engine.
		this.dialogListener = new ActionBarDialogListener(this);
		this.documentFragment = documentFragment;
		this.activity = documentFragment.getActivity();
		this.docType = DocTypeResources.getTypeFromCode(documentFragment.getDocumentConfig().getDocumentCode());
		this.searchKey = activity.getIntent().getStringExtra("search-key");
		this.rootView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.searchBar, null);
		this.searchEdit = (EditText)activity.findViewById(ViewIds.searchEdit);
		this.leftButton = (ImageButton)activity.findViewById(ViewIds.searchLeftButton);
		this.prevButton = (ImageButton)activity.findViewById(ViewIds.searchPrevButton);
		this.nextButton = (ImageButton)activity.findViewById(ViewIds.searchNextButton);
		this.closeButton = (ImageButton)activity.findViewById(ViewIds.searchCloseButton);
		this.layoutLeft = (LinearLayout)activity.findViewById(ViewIds.searchLayoutLeft);
		this.layoutCenter = (LinearLayout)activity.findViewById(ViewIds.searchLayoutCenter);
		this.layoutRoot = (RelativeLayout)activity.findViewById(ViewIds.searchLayoutRoot);
		this.layoutRight = (LinearLayout)activity.findViewById(ViewIds.searchLayoutRight);
		this.layoutBottom = (LinearLayout)activity.findViewById(ViewIds.searchLayoutBottom);
		this.titleView = (TextView)activity.findViewById(ViewIds.searchTitle);
		// The progress listener must be registered here so the engine's search steps reach this
		// bar; clearSearch later unregisters it.
		searchEngine = SearchManager.getInstance();
		searchEngine.setProgressListener(new SearchEngineCallback(this));

		// The theme is applied only under vendor policy B; otherwise the views keep the styling
		// from their layout.
		if(MdmVendorPolicy.hasPolicyB())
		{
			ThemeManager td = ThemeManager.getInstance();
			leftButton.setBackgroundDrawable(td.createButtonBackground());
			prevButton.setBackgroundDrawable(td.createButtonBackground());
			nextButton.setBackgroundDrawable(td.createButtonBackground());
			// The close button and the bottom strip are optional, so both are null-checked while
			// the other views are used directly.
			if(closeButton != null)
				closeButton.setBackgroundDrawable(td.createButtonBackground());
			// Color.parseColor throws IllegalArgumentException if the theme returns a string that
			// is not a color.
			titleView.setTextColor(Color.parseColor(td.getSubtitle()));
			layoutCenter.setBackgroundColor(Color.parseColor(td.getTitle()));
			layoutLeft.setBackgroundColor(Color.parseColor(td.getTitle()));
			layoutRoot.setBackgroundColor(Color.parseColor(td.getTitle()));
			layoutRight.setBackgroundColor(Color.parseColor(td.getTitle()));
			if(layoutBottom != null)
			{
				layoutBottom.setBackgroundColor(Color.parseColor(td.getTitle()));
				LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) layoutBottom.getLayoutParams();
				// Setting the left margin to zero lets the themed bottom strip reach the left
				// edge.
				lp.leftMargin = 0;
				layoutBottom.setLayoutParams(lp);
			}


			ColorScheme scheme = td.getColorScheme();
			// Only the WHITE scheme swaps in the white icon set; any other scheme keeps the
			// layout's icons.
			if(scheme == ColorScheme.WHITE)
			{
				leftButton.setImageResource(DrawableIds.searchLeftIconWhite);
				prevButton.setImageResource(DrawableIds.searchPrevIconWhite);
				nextButton.setImageResource(DrawableIds.searchNextIconWhite);
				if(closeButton != null)
					closeButton.setImageResource(DrawableIds.searchCloseIconWhite);
			}
		}
	}

	// Re-enables the previous/next buttons while the bar is shown.
	static void enableNavigationButtons(SearchBar searchBar)
	{
		if(searchBar.itemContainer != null && searchBar.itemContainer.isShown())
		{
			// The running search on the shared engine is stopped before the navigation buttons
			// become usable again.
			SearchManager.getInstance().stop();
			searchBar.prevButton.setEnabled(true);
			searchBar.prevButton.setFocusable(true);
			searchBar.nextButton.setEnabled(true);
			searchBar.nextButton.setFocusable(true);
			searchBar.prevButton.setClickable(true);
			searchBar.nextButton.setClickable(true);
		}
	}

	public final void clearSearch()
	{
		this.searchKey = null;
		// Detaching both listeners keeps the singleton from calling back into this bar after its
		// search is cleared.
		searchEngine.setProgressListener(null);
		searchEngine.setReplaceListener(null);
	}

	public void updateHint(int mode)
	{
		if(searchEdit != null)
			searchEdit.setHint(StringIds.searchHint);

		if(titleView != null)
			titleView.setText(StringIds.searchTitle);
	}

	public void onStateChanged(boolean isCanUndo, boolean isCanRedo)	{}
	public void onConfigChanged(Configuration newConfig)				{}

	/**
	 * Closing is never blocked, whatever bModify says.
	 */
	public boolean canClose(boolean bModify) {
		return true;
	}

	protected void setButtonsEnabled(boolean enable)
	{
		// Does nothing until itemContainer is set. Only the enabled and focusable states follow
		// enable; both buttons are set clickable either way.
		if(itemContainer != null)
		{
			prevButton.setEnabled(enable);
			prevButton.setFocusable(enable);
			nextButton.setEnabled(enable);
			nextButton.setFocusable(enable);
			prevButton.setClickable(true);
			nextButton.setClickable(true);
		}
	}

	@Override
	public void onChange(int state, int x, int y, int param) {
		// The engine reports a search step (OnSearchMode) here: the first argument is the result code.
		searchEngine.handleResult(state);
	}

	public boolean isShowing() {
		// True only for VISIBLE; both INVISIBLE and GONE count as not showing.
		return itemContainer.getVisibility() == View.VISIBLE ? true : false;
	}

	public void onPause() {}

	public void updateIme(){
		// The keyboard is toggled only while the edit field holds focus, so an unfocused bar
		// leaves the IME as it is.
		if(this.searchEdit != null && this.searchEdit.isFocused()){
			DocumentDialog.toggleKeyboard(activity);
		}
	}

	public void showKeyboard() {
		// requestFocus can fail, so the keyboard is toggled only if the field actually took focus.
		this.searchEdit.requestFocus();
		if(searchEdit.isFocused()){
			DocumentDialog.toggleKeyboard(activity);
		}
	}

	protected final boolean dismissPopup()
	{
		// Returns true whenever a popup has been assigned, because the field is not cleared after
		// dismiss. Later calls therefore dismiss the same window again and return true.
		if(popupWindow != null)
		{
			popupWindow.dismiss();
			return true;
		}

		return false;
	}
}
