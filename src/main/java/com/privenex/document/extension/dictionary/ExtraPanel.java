/*
 * Hosts a dictionary lookup panel, either in an EditPanelPopupWindow or inside the activity's
 * panel container frame; DisplayUtil.usePopupPanel picks the mode once at construction. Searches
 * go through the shared DictionaryManager, which reports back through UiMessageHandler. That
 * handler switches the panel between the result list and the WebView, and slides the panel in if
 * it is hidden. The toggle button flips expanded and rebuilds the layout with updateLayout, while
 * the select button opens a single-choice dialog of dictionaries handled by ChoiceClickListener
 * and DismissListener. LayoutChangeListener is registered in showPanel and removed in hide, and
 * the showingList flag lets layout changes, rotation and toggling restore whichever view was shown
 * last.
 */
package com.privenex.document.extension.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditPanelPopupWindow;

import java.util.ArrayList;

public class ExtraPanel implements View.OnClickListener
{
	public Activity activity = null;
	protected DocumentFragment fragment = null;
	protected FrameLayout container = null;
	private FrameLayout topContainer = null;
	protected FrameLayout contentContainer = null;
	
	protected TextView titleView = null;
	protected ImageButton actionButton = null;
	protected ImageButton toggleButton = null;
	protected LinearLayout buttonBar = null;
	
	protected WebView webView = null;
	private String searchText = null;
	
	/**
	 * Last visible size seen by LayoutChangeListener; null until its first callback.
	 */
	Rect visibleRect = null;
	
	private TranslateAnimation hideAnimation = null;
	private TranslateAnimation showAnimation = null;
	private TranslateAnimation slideAnimation = null;
	
	private Handler uiHandler = null;
	protected DictionaryManager manager = null;
	private Handler dismissHandler = null;
	
	/**
	 * True when the toggle button has expanded the panel. ButtonLongClickListener reads it for the
	 * tooltip, and resetToggle clears it.
	 */
	boolean expanded = false;
	private boolean deferred = false;
	/**
	 * Set only by the Activity constructor. It selects bottom-aligned RelativeLayout params in
	 * setPanelHeight and keyword re-search in search.
	 */
	private boolean floating = false;

	/**
	 * Records which view was shown last, so rotation, layout changes and toggling restore the list
	 * or the WebView.
	 */
	protected boolean showingList = false;
	protected int orientation = Configuration.ORIENTATION_PORTRAIT;

	/**
	 * Height the expanded portrait panel slides over; updateLayout computes it and
	 * SlideEndRunnable applies it.
	 */
	int slideDistance = 0;
	private int panelHeight = -1;
	private int topOffset = 0;

	protected ResultItem selectedItem = null;
	AlertDialog dialog = null;
	private final int animationDuration = 300;
	
	/**
	 * Fixed at construction. When true, panel holds the views and container stays null.
	 */
	private boolean useDialogPanel = false;
	EditPanelPopupWindow panel = null;
	
	/**
	 * Used without a fragment: marks the panel floating and tells the manager to keep its keyword.
	 */
	public ExtraPanel(Activity activity)
	{
		this.activity = activity;
		useDialogPanel = DisplayUtil.usePopupPanel(this.activity);
		floating = true;
		
		// The manager is fetched with the application context, then given the activity further
		// down.
		manager = DictionaryManager.getInstance(this.activity.getApplicationContext());
		
		if(useDialogPanel)
		{
			panel = EditPanelPopupWindow.show(this.activity, fragment);
			panel.setContentLayoutRes(LayoutIds.panelPortrait);
			// In popup mode the views come from the popup's content view, set to the portrait
			// layout, and the toggle button is hidden and reset to collapsed.
			bindViews(panel.getContentView());
			
			toggleButton.setVisibility(View.GONE);
			resetToggle();
		}
		else
		{
			container = (FrameLayout)this.activity.findViewById(ViewIds.panelContainer);
			
			// A width no greater than the height picks the portrait layout, for example 1080 by
			// 1920.
			if (isPortrait(this.activity)) 
			{
				inflatePhoneLayout();
			}
			else 
			{
				inflateTabletLayout();
			}
			// Shown only by showPanel and hidden again by hide.
			container.setVisibility(View.GONE);
		}
		
		// The handlers must exist before setHandler passes uiHandler to the manager.
		createUiHandler();
		createDismissHandler();
		manager.setContext(this.activity);
		manager.setHandler(uiHandler);
		manager.reloadDbList();
		manager.loadSelectedDbType();
		manager.setKeepKeyword(true);
	}
	
	/**
	 * Fragment-based form: floating stays false, so setPanelHeight uses LinearLayout params and
	 * search with null text calls searchCurrent; the manager does not keep its keyword.
	 */
	public ExtraPanel(DocumentFragment fragment)
	{
		this.activity = fragment.getActivity();
		this.fragment = fragment;
		useDialogPanel = DisplayUtil.usePopupPanel(this.activity);
		
		manager = DictionaryManager.getInstance(this.activity.getApplicationContext());
		
		if(useDialogPanel)
		{
			panel = EditPanelPopupWindow.show(this.activity, fragment);
			panel.setContentLayoutRes(LayoutIds.panelPortrait);
			bindViews(panel.getContentView());
			
			toggleButton.setVisibility(View.GONE);
			resetToggle();
		}
		else
		{
			container = (FrameLayout)this.activity.findViewById(ViewIds.panelContainer);
			
			if (isPortrait(this.activity)) 
			{
				inflatePhoneLayout();
			}
			else 
			{
				inflateTabletLayout();
			}
			// Shown only by showPanel and hidden again by hide.
			container.setVisibility(View.GONE);
		}
		
		createUiHandler();
		createDismissHandler();
		manager.setContext(this.activity);
		manager.setHandler(uiHandler);
		manager.reloadDbList();
		manager.loadSelectedDbType();
		manager.setKeepKeyword(false);
	}
	
	private void bindViews(View rootView)
	{
		// bind all children
		this.topContainer = (FrameLayout)rootView.findViewById(ViewIds.topContainer);
		this.contentContainer = (FrameLayout)rootView.findViewById(ViewIds.contentContainer);
		this.titleView = (TextView)rootView.findViewById(ViewIds.titleText);
		this.webView = (WebView)rootView.findViewById(ViewIds.webView);
		// The listener fields are initialized before any constructor body runs, so they are
		// already set when a constructor calls bindViews.
		this.webView.setOnLongClickListener(webLongClickListener);
		// Long presses on the WebView are swallowed by WebLongClickListener, which returns true.
		this.webView.setLongClickable(false);
		
		this.actionButton = (ImageButton)rootView.findViewById(ViewIds.selectButton);
		this.actionButton.setOnClickListener(this);		
		// Both buttons share ButtonLongClickListener, which picks the tooltip by view id.
		this.actionButton.setOnLongClickListener(toggleLongClickListener);
		
		this.toggleButton = (ImageButton)rootView.findViewById(ViewIds.toggleButton);
		this.toggleButton.setOnClickListener(this);
		this.toggleButton.setOnLongClickListener(toggleLongClickListener);
		
		this.buttonBar = (LinearLayout)rootView.findViewById(ViewIds.buttonBar);
		
		// Each rebind after an inflate passes the freshly inflated WebView to DictionaryManager.
		DictionaryManager.setWebView(webView);
	}
	
	/**
	 * Compares the default display's width and height; a square display counts as portrait.
	 */
	private static boolean isPortrait(Activity context)
	{
		int currentOrientation = context.getWindowManager().getDefaultDisplay().getWidth();
		int naturalOrientation = context.getWindowManager().getDefaultDisplay().getHeight();
		return (currentOrientation <= naturalOrientation);
	}
	
	/**
	 * The layout params class must match the container's parent layout: a RelativeLayout anchored
	 * to the bottom when floating, a LinearLayout otherwise.
	 */
	final void setPanelHeight(int height)
	{
		if (floating) {
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			this.container.setLayoutParams(llp);
		} else {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			this.container.setLayoutParams(llp);
		}
	}
	
	public static Rect createRect() {
		return new Rect();
	}
	
	/**
	 * Rebuilds the container's contents from the portrait layout and rebinds every view reference.
	 * It does nothing in popup mode, where container is null.
	 */
	private void inflatePhoneLayout() {
		if (this.container == null) {
			return;
		}

		this.orientation = Configuration.ORIENTATION_PORTRAIT;
		this.container.removeAllViews();
		// Views are removed first so repeated inflates do not stack copies of the layout.
		this.activity.getLayoutInflater().inflate(LayoutIds.panelPortrait, this.container);
		
		bindViews(this.container);
	}
	
	private void inflateTabletLayout() {
		if (this.container == null) {
			return;
		}

		this.orientation = Configuration.ORIENTATION_LANDSCAPE;
		this.container.removeAllViews();
		this.activity.getLayoutInflater().inflate(LayoutIds.panelLandscape, this.container);
		
		bindViews(this.container);
	}
	
	/**
	 * Registers the layout listener, then either displays the popup or makes the container visible
	 * and slides it up from below by the collapsed panel height.
	 */
	private void showPanel() {
		 topContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		 
		if(useDialogPanel)
		{
			panel.display();
		}
		else
		{
			// The show animation is built once, using the orientation at the first show, and
			// reused after that.
			if (this.showAnimation == null) {
				int animHeight = 0;
				if (isPortrait(this.activity)) {
					animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightPortrait);
				} else {
					animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightLandscape);
				} 
				
				// Starts animHeight pixels below the panel's place and moves to zero offset;
				// fill-before holds the start position before the animation begins.
				this.showAnimation = new TranslateAnimation(0f, 0f, animHeight, 0f);
				this.showAnimation.setDuration(animationDuration);
				this.showAnimation.setFillBefore(true);
				this.showAnimation.setAnimationListener(new ShowAnimationListener(this));
			}
			
			if (this.container != null) 
			{
				container.setVisibility(View.VISIBLE);			
			}
			
			if (this.container != null) 
			{
				container.startAnimation(this.showAnimation);
			}
		}
		
		pauseBriefly();
	}
	
	// Busy-waits for 200 ms.
	private static void pauseBriefly() {
		long refTime = System.currentTimeMillis();
		
		while (true) {
			long currentTime = System.currentTimeMillis();
			long gap = currentTime - refTime;
			if (gap >= 200) {
				break;
			}
		}
	}
	
	/**
	 * Each call replaces any earlier handler with a new UiMessageHandler.
	 */
	private void createUiHandler() {
		this.uiHandler = new UiMessageHandler(this);
	}
	
	/**
	 * Created at most once per panel.
	 */
	private void createDismissHandler() {
		if (this.dismissHandler != null) {
			return;
		}
		
		this.dismissHandler = new DismissMessageHandler(this);
	}
	
	/**
	 * Unregisters the layout listener, then closes the popup, or collapses the container and
	 * slides it out. When neither the container nor the popup is showing, only the listener is
	 * removed.
	 */
	public final void hide() {
	
		// removeOnGlobalLayoutListener exists only from Jelly Bean on, so older systems use the
		// older method name.
		if( DisplayUtil.isJellyBeanOrAbove() == false )
		topContainer.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		else
		topContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

		if (this.isShowing() || (useDialogPanel && panel.isShowing())) {
			if(useDialogPanel)
			{
				panel.dismiss();
			}
			else
			{
				// Collapsing first means the panel comes back collapsed on the next show.
				resetToggle();
				
				if (this.hideAnimation == null) {
					// The hide distance is the container height measured on the first hide, then
					// cached with the animation.
					panelHeight = container.getHeight();
					this.hideAnimation = new TranslateAnimation(0f, 0f, 0f, panelHeight);
					this.hideAnimation.setDuration(animationDuration);
					this.hideAnimation.setAnimationListener(new HideAnimationListener(this));
				}
				
				if (this.container != null) {
					this.container.setVisibility(View.GONE);
					this.container.clearFocus();
				}
				
				if (this.container != null) {
					this.container.startAnimation(this.hideAnimation);
				}
			}

			if (this.container != null) {
				this.container.clearFocus();
			}
		}
	}
	
	/**
	 * Stored for updateLayout's slide distance and translation. It is passed to the popup only
	 * when floating and a popup exists.
	 */
	public final void setTopOffset(int offset)
	{
		topOffset = offset;

		if (floating)
		{
			if( panel != null )
				panel.setAnchorOffset(topOffset);
		}
	}
	
	/**
	 * Captures visibility first, then rebuilds the container for the new orientation without
	 * animation. It then shows the same list or WebView again, repeating the search for the
	 * WebView.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		boolean showing = this.isShowing();
		if (this.container != null) {
			this.container.removeAllViewsInLayout();
		}
		
		if (this.orientation != newConfig.orientation) {
			orientation = newConfig.orientation;
			// The popup is resized only when the orientation really changed and the popup is on
			// screen.
			if( panel != null && panel.isShowing())
				panel.updateHeight();
		}

		if (this.container != null) {
			updateLayout(false);
		}

		if (showing) {
			if (this.showingList == true) {
				showList();
			} else {
				showWebView();
				manager.searchOrKeep(selectedItem);
			}
		}
	}

	/**
	 * Switches the host activity and fragment and refetches the manager; views and handlers are
	 * not rebuilt.
	 */
	public final void setFragment(DocumentFragment f){
		this.activity = f.getActivity();
		this.fragment = f;
		manager = DictionaryManager.getInstance(this.activity.getApplicationContext());
	}
	
	/**
	 * Recomputes slideDistance and rebuilds the layout for the current orientation and expanded
	 * state. The animate flag only takes effect for an expanded portrait panel.
	 */
	protected final void updateLayout(boolean animate) {
		// Example: a display height of 1920, a topOffset of 100 and a status bar of 63 give 1757,
		// which is trimmed to 1756 below.
		slideDistance = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		slideDistance -= topOffset;
		slideDistance -= DisplayUtil.getStatusBarHeight(this.activity.getWindow());
		// keep the height even
		slideDistance -= slideDistance % 2;
		
		int animHeight = 0;
		if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
			animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightPortrait);
		} else {
			animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightLandscape);
		}
		
		if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait expanded: the layout is reinflated. With animate, the container is shifted
			// just below the top offset and slides up from slideDistance below; SlideEndRunnable
			// then sets the full height.
			if (this.expanded == true) {
				inflatePhoneLayout();
				this.toggleButton.setImageResource(DrawableIds.toggleExpanded);
							
				if (animate == true) {
					this.container.setTranslationY(topOffset + 1);
					// The slide animation keeps the slideDistance from its first creation.
					if (this.slideAnimation == null) {
						this.slideAnimation = new TranslateAnimation(0f, 0f, slideDistance, 0f);
						this.slideAnimation.setDuration(animationDuration);
						this.slideAnimation.setFillBefore(true);
						
						this.slideAnimation.setAnimationListener(new SlideAnimationListener(this));
					}
					
					this.container.startAnimation(this.slideAnimation);
				}
			} else {
				// Portrait collapsed: the fixed collapsed height from resources.
				setPanelHeight(animHeight);
				inflatePhoneLayout();
				this.toggleButton.setImageResource(DrawableIds.toggleCollapsed);
			}
		} else {
			// Landscape sets the height directly, with no animation: the full slideDistance when
			// expanded, the landscape dimension when collapsed.
			if (this.expanded == true) {
				setPanelHeight(slideDistance);
				inflateTabletLayout();
				this.toggleButton.setImageResource(DrawableIds.toggleExpanded);
			} else {
				setPanelHeight(this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightLandscape));
				inflateTabletLayout();
				this.toggleButton.setImageResource(DrawableIds.toggleCollapsed);
			}
		}
	}
	
	/**
	 * With text, it stores the text and searches for it. With null, it reruns the stored keyword
	 * when floating; otherwise it asks the manager for the current item, and the result is then
	 * always true.
	 */
	public final boolean search(String text) {
		boolean success = true;
		
		// Missing handlers are recreated before the manager is asked to search.
		if (this.uiHandler == null) {
			createUiHandler();
		}
		
		if (this.dismissHandler == null) {
			createDismissHandler();
		}
		
		if (text == null) {
			if (this.floating) {
				success = manager.searchKeyword(this.searchText, this.selectedItem);
			} else {
				manager.searchCurrent(this.selectedItem);
			}
		} else {
			this.searchText = text;
			success = manager.searchKeyword(text, this.selectedItem);
		}
		
		return success;
	}
	
	/**
	 * Based only on container visibility, so it is always false in popup mode, where container is
	 * null.
	 */
	public final boolean isShowing() {
		boolean showing = false;
		if (this.container != null && this.container.getVisibility() == View.VISIBLE) {
			showing = true;
		}
		
		return showing;
	}

	/**
	 * Drops the cached dictionary names so the next dialog rebuilds them, and closes an open
	 * dialog. It then releases the manager and fetches it again, restoring its context, handler,
	 * dictionary list and selected type.
	 */
	public final void release() {
		if (choices != null) {
			choices = null;
		}
		
		if (dialog != null && dialog.isShowing() == true) {
			dialog.dismiss();
		}
		
		manager.release();
		manager = DictionaryManager.getInstance(this.activity.getApplicationContext());
		manager.setContext(this.activity);
		manager.setKeepKeyword(false);
		manager.setHandler(uiHandler);
		manager.reloadDbList();
		manager.loadSelectedDbType();
	}
	
	public final void dismissDialog() {
		if (this.dialog == null || this.dialog.isShowing() == false) {
			return;
		}
		
		this.dialog.dismiss();
	}
	
	/**
	 * Sets showingList before showing the panel so later restores pick the list; the title shows
	 * the manager's message.
	 */
	protected final void showList() {
		this.showingList = true;
		this.contentContainer.setVisibility(View.VISIBLE);
		this.webView.setVisibility(View.GONE);
		
		if (this.isShowing() == false) {
			showPanel();
		}
		
		titleView.setText(manager.getMessage());
	}
	
	/**
	 * Shows the WebView instead of the list and asks the manager for the meaning text.
	 */
	protected final void showWebView() {
		this.showingList = false;
		this.contentContainer.setVisibility(View.GONE);
		this.webView.setVisibility(View.VISIBLE);
		
		if (this.isShowing() == false) { 
			showPanel();
		}
		
		manager.getMeaning();
	}
	
	/**
	 * Returns to the collapsed icon and state; only container mode also resets the height, by
	 * orientation.
	 */
	public final void resetToggle() {
		this.expanded = false;
		this.toggleButton.setImageResource(DrawableIds.toggleCollapsed);
		
		if(useDialogPanel == false)
		{
			int animHeight = 0;
			if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
				animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightPortrait);
			} else {
				animHeight = this.activity.getResources().getDimensionPixelSize(DimenRes.panelHeightLandscape);
			}
			setPanelHeight(animHeight);
		}
	}

	/**
	 * Releases the manager without fetching it again, unlike release.
	 */
	public final void refresh() {
		if (this.manager != null) {
			this.manager.release();
		}
	}
	
	/**
	 * Handles the toggle button and the select button; other views are ignored.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == ViewIds.toggleButton) {
			
			if (container != null) {
				// Clears the old views before updateLayout reinflates them.
				container.removeAllViewsInLayout();
			}
			
			// Collapsing rebuilds without animation; expanding animates in portrait.
			if (this.expanded == true) {
				this.expanded = false;
				updateLayout(false);
			} else {
				this.expanded = true;
				updateLayout(true);
			}
			
			// The toggle keeps the same content: the list, or the WebView with the search
			// repeated.
			if (showingList == true) {
				showList();
			} else {
				showWebView();
				manager.searchOrKeep(selectedItem);
			}
		} else if (id == ViewIds.selectButton) {
			// Only one choice dialog opens at a time; DismissListener clears this flag.
			if (this.dialogOpen == true) {
				return;
			}
			
			AlertDialogBuilder alert = new AlertDialogBuilder(activity, CustomAlertDialog.getDefaultThemeId());
			alert.setTitleText(StringIds.selectDbTitle);
			
			// The names are cached until release clears them.
			if (choices == null) {
				choices = manager.getDbNames();
			}
			
			manager.loadSelectedDbType();
			ArrayList<ResultItem> selectedDbs = manager.getSelectedDbs();
			int selectedIndex = 0;
			// If the first selected dictionary has resultId 0, the first entry is preselected.
			// Otherwise the saved type is found by resultId in the dictionary list, for example
			// ids 3, 5, 7 with saved id 5 give index 1, or the last picked item's position is
			// used.
			if (selectedDbs.get(0).resultId == 0) {
				selectedIndex = 0;
			} else {
				if (selectedItem == null || choices == null) {
					ArrayList<ResultItem> list = manager.getDbList();
					for (int i=0; i < list.size(); i++) {
						if (list.get(i).resultId == selectedDbs.get(0).resultId) {
							selectedIndex = i;
							break;
						}
					}
				} else {
					selectedIndex = selectedItem.position;
				}
			}
			
			// With no dictionary names, a short toast is shown and no dialog opens.
			if (choices == null || choices.length <= 0) {
				ToastHelper.showShortMessage(activity.getApplicationContext(), StringIds.noDbMessage);
				return;
			}

			alert.setSingleChoiceItems(choices, selectedIndex, new ChoiceClickListener(this));
			
			dialog = alert.show();
			// Touches outside the dialog do not close it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnDismissListener(new DismissListener(this));
			
			dialogOpen = true;
		}
	}
	
	/**
	 * Created during field initialization, before the constructor body, so showPanel and hide add
	 * and remove the same instance.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);
	
	View.OnLongClickListener webLongClickListener = new WebLongClickListener(this);
	
	View.OnLongClickListener toggleLongClickListener = new ButtonLongClickListener(this);
	
	/**
	 * Guards against opening a second choice dialog; it is set once a dialog is shown.
	 */
	boolean dialogOpen = false;
	/**
	 * Dictionary names for the choice dialog, loaded lazily.
	 */
	private CharSequence[] choices = null;
}
