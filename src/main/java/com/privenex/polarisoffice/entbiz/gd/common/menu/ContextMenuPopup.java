/*
 * Shows a popup list of up to 15 command buttons for the current document selection and runs the
 * command the user picks. A subclass's populateItems fills the parallel itemCodes and itemDisabled
 * arrays through addItem or addAllowedItem. showMenu first clears those arrays and refreshes the
 * hyperlink state, then calls populateItems, builds one Button per recorded code and sizes the
 * window from the measured button column. handleCommand maps a code to an engine command, an
 * intent helper or a fragment call, then clears the items and closes this popup and the parent
 * toolbar popup. release detaches the views and drops most references.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.event.KeyEventListener;
import com.privenex.config.PlatformUtil;
import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.hyperlink.HyperlinkInfo;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.hyperlink.LinkType;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.DocViewHost;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.TaskQueue;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

/**
 * Subclasses must supply populateItems. Each entry is identified only by its integer command code,
 * which both the label switch in showMenu and the switch in handleCommand read.
 */
public abstract class ContextMenuPopup extends PopupWindow implements KeyEventListener, E.EV_DOCTYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE, E.EV_STATUS {

	protected static boolean isKeySeven(int keyCode) { return keyCode == 7; }

	/**
	 * Capacity of the three parallel arrays. Once itemCount reaches it, addItem and addAllowedItem
	 * silently drop further codes.
	 */
	protected static final int NUM_ALL_ITEMS = 15;

	Activity activity = null;
	EvBaseViewerFragment fragment = null;
	EvInterface evInterface = null;

	FrameLayout rootFrame = null;
	LinearLayout itemContainer = null;
	ScrollView scrollView = null;

	protected DocEventDispatcher viewerCommands = null;
	/**
	 * Recomputed by showMenu on every call. Link commands 23 and 25 to 28 act only while it is
	 * true, and they read linkInfo.
	 */
	protected boolean hasLink = false;
	HyperlinkInfo linkInfo;
	/**
	 * Count of valid entries at the front of the arrays. Slots past it may hold stale values from
	 * an earlier menu until they are overwritten.
	 */
	public int itemCount = 0;
	/**
	 * Index i of itemCodes, itemDisabled and itemButtons describes the same menu entry.
	 */
	int[] itemCodes = new int[NUM_ALL_ITEMS];
	boolean[] itemDisabled = new boolean[NUM_ALL_ITEMS];
	View[] itemButtons = new View[NUM_ALL_ITEMS];
	Context context = null;
	protected Rect screenRect;
	protected ObjectEditOverlay selection = null;

	protected TaskQueue menuActionHelper = null;
	/**
	 * Read by command 68, which then sets it back to null so the text is queued only once.
	 */
	protected String pendingText = null;

	private View.OnKeyListener keyListener = null;
	/**
	 * Passed to DocTypeResources.getCursorRes to choose the button background selector. A result
	 * of 0 means no background.
	 */
	protected DocType controlMode = DocType.eCOMMON;
    protected EditToolbarPopup parentPopup;
    /**
     * Read once in the constructor. The value 2 changes how showMenu detects a hyperlink.
     */
    protected int docType;


    public ContextMenuPopup(EvBaseViewerFragment fragment, EditToolbarPopup parentPopup) {
		// The fragment's activity serves as the PopupWindow context and later as the inflation
		// context for every view and button.
		super(fragment.getActivity());
        this.parentPopup = parentPopup;
		this.fragment = fragment;
        this.docType = this.fragment.getDocumentConfig().getDocType();
		this.activity = this.fragment.getActivity();
		this.viewerCommands = this.fragment;
		this.evInterface = EvInterface.getInterface();

		this.setOutsideTouchable(true);
		// A focusable PopupWindow receives key events, which the back, escape and DPAD handling in
		// onKey relies on.
		this.setFocusable(true);

		context = this.fragment.getActivity();

		scrollView = new ScrollView(activity);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		itemContainer = new LinearLayout(this.activity);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		itemContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		rootFrame = new FrameLayout(activity);
		rootFrame.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Touches on the outer frame go to a PopupTouchDismisser bound to this popup.
		rootFrame.setOnTouchListener(new PopupTouchDismisser(this));

		rootFrame.addView(scrollView);
		scrollView.addView(itemContainer);
		scrollView.setBackgroundResource(DrawableIds.popupBackground);

		this.setOutsideTouchable(true);
		// The window itself has no background; the visible frame comes from the scroll view's
		// background resource set above.
		this.setBackgroundDrawable(null);
		this.setContentView(rootFrame);

		// The same listener is attached to the container here and to every button in showMenu.
		// Making the container focusable in touch mode and focusing it lets keys arrive before any
		// button has focus.
		keyListener = this.fragment.getEventBus().createKeyListener(this);
		itemContainer.setFocusableInTouchMode(true);
        itemContainer.requestFocusFromTouch();
		itemContainer.setOnKeyListener(keyListener);

		rootFrame.setContentDescription(" ");
		scrollView.setContentDescription(" ");
		itemContainer.setContentDescription(" ");
	}

    // In restricted mode these item codes are never added to the menu.
    private boolean isItemAllowed(int itemCode) {

        // With an unlocked document every code passes. With a locked one, each code listed below
        // returns false and any other returns true. For example, when locked, 20 passes and 19 is
        // rejected. addItem and addAllowedItem both apply this check.
        if (!fragment.getDocumentConfig().isLocked()) {
            return true;
        }
        switch (itemCode) {
        case 19:
        case 21:
        case 22:
        case 24:
        case 25:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 40:
        case 41:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 56:
        case 57:
        case 58:
        case 59:
        case 60:
        case 62:
        case 67:
        case 71:
        case 72:
        case 74:
        case 76:
        case 77:
        case 78:
        case 79:
        case 80:
        case 88:
            return false;
        }

        return true;
    }

	protected void setupItems() {}

	/**
	 * Called by showMenu after clearItems and the hyperlink refresh, with selectionAreaFlag passed
	 * through unchanged. It must add entries through addItem or addAllowedItem; if it adds none,
	 * showMenu returns without building buttons.
	 */
	abstract void populateItems(int selectionAreaFlag);

	public final void addItem(int _commandId) {
		addItem(_commandId, false);
	}

	/**
	 * A code rejected by isItemAllowed, or one that arrives when the menu is full, is dropped
	 * without any error. Duplicates are not checked, so the same code can appear twice. A true
	 * _disabled later becomes setEnabled(false) on that entry's button.
	 */
	public final void addItem(int _commandId, boolean _disabled) {
		if (!isItemAllowed(_commandId)) return;
		if (itemCount == NUM_ALL_ITEMS) return;

		itemCodes[itemCount] = _commandId;
		itemDisabled[itemCount] = _disabled;

		itemCount++;
	}

	public final void showMenu(ObjectEditOverlay selection, int selectionAreaFlag) {
		// The size is zeroed first, so each early return below leaves a zero-size window.
		setWidth(0);
		setHeight(0);
		// After release() the activity is null, so no menu is built.
		if (activity == null) return;

		this.selection = selection;
		// The overridden dismiss also clears the items, and clearItems runs again right after it.
		if(this.isShowing())
			this.dismiss();

		clearItems();
        // For doc type 2 a link counts as present when its linkType is not NONE. For other types
        // it counts only when linkInfo.use is set.
        if (docType != 2) {
            linkInfo = HyperlinkManager.getInstance().getLinkInfo();
            if (linkInfo != null && linkInfo.use) {
                hasLink = true;
            } else {
                hasLink = false;
            }
        } else {
            linkInfo = HyperlinkManager.getInstance().getLinkInfo();
            if (linkInfo != null && linkInfo.linkType != LinkType.NONE) {
                hasLink = true;
            } else {
                hasLink = false;
            }
        }

		this.populateItems(selectionAreaFlag);
		// Returns with the zero size set above when populateItems added nothing.
		if (this.itemCount == 0) { return; }

		// fScale is pixels per dp, and the values below are dp converted to pixels. At a scale of
		// 2.0, after the int casts further down, the max width is 438, the min width 264, each
		// padding 24, a single-item height 86 and a middle-item height 85.
		float fScale = DisplayUtil.dpToPx(activity, 1.0f);
		float popupMaxWidth = 219.33f * fScale;
		float popupMinWidth = 132.33f * fScale;
		float PADDING_X = 12 * fScale;
		float PADDING_Y = 12 * fScale;
		float SINGLE_ITEM_HEIGHT = 43.33f * fScale;
		float MIDDLE_ITEM_HEIGHT = 42.67f * fScale;

		int selectorResID = DocTypeResources.getCursorRes(this.controlMode);

		for (int index = 0; index < itemCount; ++index) {
			// get item Label Text
			String title = "";

			int command = itemCodes[index];
			Resources res = activity.getResources();
			// A code with no case here, such as 69 or 73, keeps an empty title. Some codes share a
			// label: 23 and 62 show openLinkLabel, 67 shows item20Label, 85 and 89 show
			// item78Label, 86 and 90 show item79Label, and 94 shows item30Label. Codes 63, 64 and
			// 66 use fixed English text instead of resources.
			switch (command) {
			case 19:
                title = res.getString(StringIds.item19Label);
				break;
			case 20:
                title = res.getString(StringIds.item20Label);
				break;
			case 21:
                title = res.getString(StringIds.item21Label);
				break;
			case 22:
                title = res.getString(StringIds.item22Label);
				break;
			case 23:
                title = res.getString(StringIds.openLinkLabel);
				break;
			case 24:
                title = res.getString(StringIds.item24Label);
				break;
			case 25:
                title = res.getString(StringIds.removeLinkLabel);
				break;
			case 26:
                title = res.getString(StringIds.item26Label);
				break;
			case 27:
                title = res.getString(StringIds.item27Label);
				break;
			case 28:
                title = res.getString(StringIds.item28Label);
				break;
			case 29:
                title = res.getString(StringIds.item29Label);
				break;
			case 30:
                title = res.getString(StringIds.item30Label);
				break;
			case 31:
                title = res.getString(StringIds.item31Label);
				break;
			case 32:
                title = res.getString(StringIds.item32Label);
				break;
			case 33:
                title = res.getString(StringIds.item33Label);
				break;
			case 34:
                title = res.getString(StringIds.item34Label);
				break;
			case 35:
                title = res.getString(StringIds.item35Label);
				break;
			case 36:
                title = res.getString(StringIds.item36Label);
				break;
			case 37:
                title = res.getString(StringIds.item37Label);
				break;
			case 38:
                title = res.getString(StringIds.item38Label);
				break;
			case 39:
                title = res.getString(StringIds.item39Label);
				break;
			case 40:
                title = res.getString(StringIds.item40Label);
				break;
			case 41:
                title = res.getString(StringIds.item41Label);
				break;
			case 42:
                title = res.getString(StringIds.item42Label);
				break;
			case 43:
                title = res.getString(StringIds.item43Label);
				break;
			case 44:
                title = res.getString(StringIds.item44Label);
				break;
			case 45:
                title = res.getString(StringIds.item45Label);
				break;
			case 46:
                title = res.getString(StringIds.item46Label);
				break;
			case 47:
                title = res.getString(StringIds.item47Label);
				break;
			case 48:
                title = res.getString(StringIds.item21Label);
				break;
			case 49:
                title = res.getString(StringIds.item49Label);
				break;
			case 50:
                title = res.getString(StringIds.item50Label);
				break;
			case 51:
                title = res.getString(StringIds.item51Label);
				break;
			case 52:
                title = res.getString(StringIds.item52Label);
				break;
			case 53:
                title = res.getString(StringIds.item53Label);
				break;
			case 54:
                title = res.getString(StringIds.item54Label);
				break;
			case 55:
                title = res.getString(StringIds.item55Label);
				break;
			case 56:
                title = res.getString(StringIds.item56Label);
				break;
			case 57:
                title = res.getString(StringIds.item57Label);
				break;
			case 58:
                title = res.getString(StringIds.item58Label);
				break;
			case 59:
                title = res.getString(StringIds.item59Label);
				break;
			case 60:
                title = res.getString(StringIds.multiSelectLabel);
				break;
			case 61:
                title = res.getString(StringIds.item61Label);
				break;
            case 62:
                title = res.getString(StringIds.openLinkLabel);
                break;
			case 63:
				title = "Highlight";
				break;
			case 64:
				title = "Underline";
				break;
			case 65:
				title = res.getString(StringIds.item65Label);
				break;
			case 66:
				title = "Strikeout";
				break;
			case 67:
                title = res.getString(StringIds.item20Label);
				break;
			case 68:
                title = res.getString(StringIds.item68Label);
				break;
			case 70:
                title = res.getString(StringIds.item70Label);
				break;
			case 71:
				title = res.getString(StringIds.item71Label);
				break;
			case 72:
				title = res.getString(StringIds.item72Label);
				break;
			case 74:
				title = res.getString(StringIds.item74Label);
				break;
			case 75:
				title = res.getString(StringIds.item75Label);
				break;
			case 76:
				title = res.getString(StringIds.item76Label);
				break;
			case 77:
				title = res.getString(StringIds.item77Label);
				break;
			case 78:
				title = res.getString(StringIds.item78Label);
				break;
			case 79:
				title = res.getString(StringIds.item79Label);
				break;
			case 80:
                title = res.getString(StringIds.item80Label);
				break;
			case 81:
                title = res.getString(StringIds.searchLabel);
				break;
			case 82:
                title = res.getString(StringIds.item82Label);
				break;
			case 83:
                title = res.getString(StringIds.item83Label);
				break;
			case 84:
                title = res.getString(StringIds.item84Label);
				break;
			case 85:
				title = res.getString(StringIds.item78Label);
				break;
			case 86:
				title = res.getString(StringIds.item79Label);
				break;
			case 87:
				title = res.getString(StringIds.item87Label);
				break;
			case 88:
				title = res.getString(StringIds.item88Label);
				break;
			case 89:
				title = res.getString(StringIds.item78Label);
				break;
			case 90:
				title = res.getString(StringIds.item79Label);
				break;
			case 91:
				title = res.getString(StringIds.item91Label);
				break;
			case 92:
				title = res.getString(StringIds.item92Label);
				break;
			case 93:
				title = res.getString(StringIds.item93Label);
				break;
			case 94:
				title = res.getString(StringIds.item30Label);
				break;
			case 95:
				title = res.getString(StringIds.item95Label);
				break;
			case 100:
				title = res.getString(StringIds.item100Label);
				break;
			}

			Button itemButton = new Button(activity);
			itemButtons[index] = itemButton;

			itemButton.setText(title);
			itemButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			// The button id holds the entry's command code.
			itemButton.setId(itemCodes[index]);
			itemButton.setEnabled(true);

			//set layout
			float layoutHeight;
			// A lone row, the first row and the last row use the taller height, and rows between
			// use the middle height. Three items therefore get 43.33, 42.67 and 43.33 dp.
			if (itemCount == 1) {
				layoutHeight = SINGLE_ITEM_HEIGHT;
			} else if (index == 0) {
				layoutHeight = SINGLE_ITEM_HEIGHT;
			} else if (index == (itemCount - 1)) {
				layoutHeight = SINGLE_ITEM_HEIGHT;
			} else {
				layoutHeight = MIDDLE_ITEM_HEIGHT;
			}

			if (selectorResID != 0) {
				itemButton.setBackgroundResource(selectorResID);
			} else {				
				// setBackground exists only from API 16; older releases need the deprecated
				// setBackgroundDrawable.
				if (DisplayUtil.isJellyBeanOrLater()) {
					itemButton.setBackground(null);
				} else {
					itemButton.setBackgroundDrawable(null);
				}
			}

			// Buttons are enabled first and disabled here only when their entry was added as
			// disabled.
			if (itemDisabled[index])
				itemButton.setEnabled(false);

			itemButton.setTextColor(activity.getResources().getColorStateList(ColorIds.menuItemTextColor));
			itemButton.setSingleLine(false);
			itemButton.setPadding((int) PADDING_X, (int) PADDING_Y, (int) PADDING_X, (int) PADDING_Y);
			itemButton.setHeight((int) layoutHeight);
			itemButton.setMaxWidth((int) popupMaxWidth);
			itemButton.setMinWidth((int) popupMinWidth);
			itemButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// button clickable;
			itemButton.setClickable(true);
			int alignFlag = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			// In a right-to-left locale the label is aligned to the right edge.
			if (DisplayUtil.isRtlLocale(activity.getResources().getConfiguration().locale)) {
				alignFlag = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			}
			itemButton.setGravity(alignFlag);
			// Each button gets its own PopupClickListener bound to this popup. It also gets the
			// shared key listener, so back and escape still work while a button has focus.
			itemButton.setOnClickListener(new PopupClickListener(this));
			itemButton.setOnKeyListener(keyListener);
			itemContainer.addView(itemButton);
		}

		// The container is measured with no size limit, so its width is the widest button, capped
		// by setMaxWidth, and its height is the sum of the button heights. The scroll view's
		// padding is then added to size the window. This height is not limited to the screen.
		itemContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		int popupInternalWidth = itemContainer.getMeasuredWidth() + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
		int popupInternalHeight = itemContainer.getMeasuredHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();

		setWidth(popupInternalWidth);
		setHeight(popupInternalHeight);

		if (itemCount == 0) {
			setHeight(0);
			setWidth(0);
		}
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			this.dismiss();

		} else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && event.getAction() == KeyEvent.ACTION_DOWN && v == itemContainer) {
			View firstButton = itemContainer.getChildAt(0);
			if (firstButton != null) {
					firstButton.requestFocus();
			}
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Most codes forward a fixed engine code to onEngineCommand with zero arguments. The mapping
	 * is not the identity: 19 sends 60 and 35 sends 37. Codes 22, 80 and 88 all send 15, and codes
	 * 50, 78 and 79 all send 18. Codes 49, 89, 90, 92 and 93 do nothing but still close the menu.
	 * Any code not listed goes to fragment.handleMenuEvent. The method always returns false.
	 */
	protected boolean handleCommand(int aCommand) {
		switch (aCommand) {
		case 19:
			viewerCommands.onEngineCommand(60, 0, 0, 0, 0, 0);
			break;
		case 20:
			viewerCommands.onEngineCommand(16, 0, 0, 0, 0, 0);
			break;
		case 21:
			viewerCommands.onEngineCommand(17, 0, 0, 0, 0, 0);
			break;
		case 22:
		case 88:
			viewerCommands.onEngineCommand(15, 0, 0, 0, 0, 0);
			break;
		case 23:
				if(hasLink && this.activity != null) {
					String link = linkInfo.link.toLowerCase();
					String strProtocol = linkInfo.link;
					String strTemp = "";

					// normalize the scheme to lower case
					if(link.startsWith("http:")) {
						strTemp = "http";
						// substring(4) keeps the colon, so "Http:x" becomes "http:x". substring(5)
						// in the https branch does the same.
						strProtocol = strTemp + linkInfo.link.substring(4);
					} else if(link.startsWith("https:")) {
						strTemp = "https";
						strProtocol = strTemp + linkInfo.link.substring(5);
					} else if(link.startsWith("mailto://")) {
						strTemp = "mailto";
						strProtocol = strTemp + ":" + linkInfo.link.substring(9);
					} else if(link.startsWith("mailto:")) {
						strTemp = "mailto";
						// substring(6) keeps the colon of "mailto:", so "MailTo:a@b" becomes
						// "mailto:a@b".
						strProtocol = strTemp + linkInfo.link.substring(6);
					} else if(link.startsWith("file:")) {
						strTemp = "file";
						strProtocol = strTemp + linkInfo.link.substring(4);
					}

                    HyperlinkManager.getInstance().openLink(this.activity, strProtocol);
				}
			break;
		case 24:
			if (this.activity != null) {
				fragment.handleMenuEvent(aCommand);
			}
			break;
		case 25:
			if(hasLink && this.activity != null){
                // The link is removed through HyperlinkManager; linkInfo itself is not passed.
                HyperlinkManager.getInstance().removeLink();
			}
			break;
		case 26:
			if(hasLink && this.activity != null) {
				// Cases 26 to 28 hand the raw link text, without the case normalization above, to
				// the call, SMS and add-contact helpers.
				IntentActions.getInstance().call( this.activity, linkInfo.link );
			}
			break;
		case 27:
			if(hasLink && this.activity != null) {
				IntentActions.getInstance().sendSms( this.activity, linkInfo.link );
			}
			break;
		case 28:
			if(hasLink && this.activity != null) {
				IntentActions.getInstance().addContact( this.activity, linkInfo.link );
			}
			break;
		case 29:
			viewerCommands.onEngineCommand(42, 0, 0, 0, 0, 0);
			break;
		case 30:
            String selectedString;
            // The selected text comes from the sheet text box when the current config's doc type
            // is 2, and from the page mark string otherwise. Cases 31 and 32 choose their text the
            // same way.
            if (fragment.getDocumentConfig().getDocType() == 2) {
                selectedString = SheetApi.getInstance().getTextboxText();
            } else {
                selectedString = PageNavigator.getInstance().getMarkString();
            }
			IntentActions.getInstance().webSearch(this.activity, selectedString);
			break;
        case 31:
            String selectedString3;
            if (fragment.getDocumentConfig().getDocType() == 2) {
                selectedString3 = SheetApi.getInstance().getTextboxText();
            } else {
                selectedString3 = PageNavigator.getInstance().getMarkString();
            }
            IntentActions.getInstance().openWikipedia(this.activity, selectedString3);
            break;
		case 32:
            String selectedString2;
            if (fragment.getDocumentConfig().getDocType() == 2) {
                selectedString2 = SheetApi.getInstance().getTextboxText();
            } else {
                selectedString2 = PageNavigator.getInstance().getMarkString();
            }
			IntentActions.getInstance().translateText(this.activity, selectedString2);
			break;
		case 34:
			viewerCommands.onEngineCommand(34, 0, 0, 0, 0, 0);
			break;
		case 35:
			viewerCommands.onEngineCommand(37, 0, 0, 0, 0, 0);
			break;
		case 36:
			viewerCommands.onEngineCommand(41, 0, 0, 0, 0, 0);
			break;
		case 37:
			viewerCommands.onEngineCommand(26, 0, 0, 0, 0, 0);
			break;
		case 38:
			viewerCommands.onEngineCommand(27, 0, 0, 0, 0, 0);
			break;
		case 39:
			viewerCommands.onEngineCommand(28, 0, 0, 0, 0, 0);
			break;
		case 40:
			viewerCommands.onEngineCommand(40, 0, 0, 0, 0, 0);
			break;
		case 41:
			viewerCommands.onEngineCommand(29, 0, 0, 0, 0, 0);
			break;
		case 42:
			viewerCommands.onEngineCommand(32, 0, 0, 0, 0, 0);
			break;
		case 43:
			viewerCommands.onEngineCommand(31, 0, 0, 0, 0, 0);
			break;
		case 44:
			viewerCommands.onEngineCommand(25, 0, 0, 0, 0, 0);
			break;
		case 45:
			viewerCommands.onEngineCommand(38, 0, 0, 0, 0, 0);
			break;
		case 46:
			viewerCommands.onEngineCommand(39, 0, 0, 0, 0, 0);
			break;
		case 49:
		case 89:
		case 90:
		case 92:
		case 93:
			break;
		case 50:
		case 78:
		case 79:
			viewerCommands.onEngineCommand(18, 0, 0, 0, 0, 0);
			break;
		case 51:
			viewerCommands.onEngineCommand(30, 0, 0, 0, 0, 0);
			break;
		case 52:
			viewerCommands.onEngineCommand(23, 0, 0, 0, 0, 0);
			break;
		case 53:
			viewerCommands.onEngineCommand(21, 0, 0, 0, 0, 0);
			break;
		case 54:
			viewerCommands.onEngineCommand(20, 0, 0, 0, 0, 0);
			break;
		case 55:
			viewerCommands.onEngineCommand(24, 0, 0, 0, 0, 0);
			break;
		case 56:
			viewerCommands.onEngineCommand(22, 0, 0, 0, 0, 0);
			break;
		case 57:
			viewerCommands.onEngineCommand(19, 0, 0, 0, 0, 0);
			break;
		case 58:
			viewerCommands.onEngineCommand(35, 0, 0, 0, 0, 0);
			break;
		case 59:
			viewerCommands.onEngineCommand(36, 0, 0, 0, 0, 0);
			break;
		case 60:
			// Multi-select is switched on in the image effect manager before the fragment's tool
			// mode changes.
			ImageEffectManager.getInstance().setMultiSelect(true);
            fragment.setToolMode(EditMode.MULTI_SELECT);
			break;
		case 65:
			viewerCommands.onEngineCommand(50, 0, 0, 0, 0, 0);
			break;
		case 68:
                // The shared TaskQueue is given the activity, the view and the page rect before
                // sendMessage(1). pendingText is queued along with fixed numeric arguments.
                menuActionHelper = TaskQueue.getInstance();
			menuActionHelper.setActivity(activity);
			menuActionHelper.setDocView(fragment);
			menuActionHelper.enqueue(pendingText, 0, 0, 0, 0, 0, 0, 0, 1);
			menuActionHelper.setPageRect(fragment.getViewRect());
			menuActionHelper.sendMessage(1);
			pendingText = null;
			break;
        case 70:
            ((DocViewHost) fragment).refreshSurface();
            break;
		case 71:
			viewerCommands.onEngineCommand(53, 0, 0, 0, 0, 0);
			break;
		case 72:
			viewerCommands.onEngineCommand(61, 0, 0, 0, 0, 0);
			break;
		case 80:
			viewerCommands.onEngineCommand(15, 0, 0, 0, 0, 0);
			break;
		case 81:
            // The search dialog receives the cached doc type and the fragment as its arguments.
            fragment.showDialog(ViewDialogType.SEARCH_MENU, new Object[] { docType, fragment });
			break;
		case 82:
			viewerCommands.onEngineCommand(56, 0, 0, 0, 0, 0);
			break;
		case 85:
			evInterface.ICellInsertDelete(1, 0);
			break;
		case 86:
			evInterface.ICellInsertDelete(1, 1);
			break;
		case 87:
			evInterface.ICaretMark(2, 0);
			if (this.activity.getCurrentFocus() != null) {
				// The soft keyboard is hidden only when some view currently holds focus, since the
				// window token comes from that view.
				InputMethodHelper.hideSoftInput(this.activity, this.activity.getCurrentFocus().getWindowToken());
			}
			break;
		case 94:
            if( this.activity != null ) {
                // The web search is started with no query text.
                IntentActions.getInstance().webSearch( this.activity, null );
            }
			break;

		default:
			fragment.handleMenuEvent(aCommand);
			break;
		}

		// Every case, including the no-op codes, ends here. The items are already cleared, so
		// super.dismiss is called directly, and the parent popup is closed too if it is showing.
		this.clearItems();
		super.dismiss();
        if( parentPopup.isShowing()) parentPopup.dismiss();
		return false;
	}

	/**
	 * Detaches all views and drops most references. Afterwards showMenu returns early because
	 * activity is null.
	 */
	public final void release() {
		scrollView.removeAllViews();
		rootFrame.removeAllViews();

		itemContainer = null;
		scrollView = null;

		rootFrame = null;
		activity = null;
		evInterface = null;

		itemCodes = null;
		selection = null;

		keyListener = null;
	}

	/**
	 * Applies policy filters first, then the same lock and capacity checks as addItem, and always
	 * adds the entry enabled. For example, code 81 with search allowed is still dropped later if
	 * the action bar mode is 67108864 or 134217728.
	 */
	public final void addAllowedItem(int itemCode) {
        if (!MdmVendorPolicy.isItem29Enabled() && itemCode == 29) {
            return;
        }

        // Web search codes 30 and 94 need the web search policy, and they are also dropped for one
        // particular MDM vendor value.
        if (itemCode == 30 || itemCode == 94) {
            if (!MdmVendorPolicy.isWebSearchAllowed()
                    || MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                return;
            }
        }

        // Code 33 stays only if at least one of the two platform support checks passes.
        if (itemCode == 33) {
            if (!PlatformUtil.supportsItem33()
                    && !PlatformUtil.supportsItem33Alternative()) {
                return;
            }
        }

        if (itemCode == 23 || itemCode == 62) {
            if (PlatformUtil.isLinkOpeningBlocked()) {
                return;
            }
        }

        if(itemCode == 81) {
            if(DisplayUtil.isSearchDisabled(context.getApplicationContext()) || !MdmVendorPolicy.isSearchAllowed() ) {
                return;
            }
        }

        // The memo-related codes 22, 80 and 88 all depend on the same item22 policy flag.
        if (itemCode == 88 || itemCode == 22 || itemCode == 80) {
            if (!MdmVendorPolicy.isItem22Enabled()) {
                return;
            }
        }
        // Multi-select, code 60, is not offered while the editor is in lasso view mode.
        if (evInterface.IsLassoViewMode_Editor() && itemCode == 60) {
            return;
        }
		if (!isItemAllowed(itemCode)) return;
		if (itemCount == NUM_ALL_ITEMS) return;

		if ((fragment.getActionBar() != null) &&
                (fragment.getActionBar().getMode() == 67108864 ||
                fragment.getActionBar().getMode() == 134217728) &&
                itemCode == 81) {
			return;
		}

		itemCodes[itemCount] = itemCode;
		itemDisabled[itemCount] = false;

		itemCount++;
	}

	/**
	 * Returns true only when all four conditions hold. First, the edit status has bit 0x10000000
	 * or any bit from bit 31 upward, because ~0x7fffffff masks every higher bit. Second, the
	 * caret-after string is non-empty. Third, neither statusOp bit is set; each constant equals
	 * its mask, so each test is a single-bit test. Fourth, the word count is non-zero. For
	 * example, status 0x10000000, caret text "abc", statusOp 0 and 5 words gives true; setting
	 * statusOp to 0x4000000 instead gives false.
	 */
	public final boolean hasSelectableWords() {
		long documentFlags = PageNavigator.getInstance().getEditStatus();
		boolean hasStatusFlags = (documentFlags & 0x10000000L) != 0L || (documentFlags & ~0x7fffffffL) != 0L;

        long statusOp = evInterface.IGetBWPOpInfo_Editor().nStatusOP;
        boolean isSelected = (statusOp & 0x4000000L) == 67108864L
                || (statusOp & 0x8000000L) == 134217728L;

		EV.SUMMARY_DATA summary = evInterface.IGetSummaryData();
		String caretString = EvInterface.getInterface().IGetCaretAfterString( 10 );
		boolean hasString = ( caretString != null && caretString.length() != 0 );
		boolean hasSelectableWords = hasStatusFlags && hasString && !isSelected && summary.nWords != 0;
		return hasSelectableWords;
	}

	@Override
	public void dismiss() {
		this.clearItems();
		super.dismiss();
	}

	/**
	 * Only the count is reset and the buttons removed; the array slots are simply overwritten by
	 * the next additions.
	 */
	public final void clearItems() {
		itemCount = 0;
		itemContainer.removeAllViews();
	}

	protected final void addDefaultItems () {
        // 262144 equals the mask 0x40000, so the test checks that one statusOp bit. Code 80 is
        // offered only when text is not editable, and it comes before 22. Both go through
        // addAllowedItem, so the policy filters still apply.
        int optionFlags = PageNavigator.getInstance().getEditState().statusOp;
        if (!fragment.canEditText() && (optionFlags & 0x40000) == 262144) {
            addAllowedItem(80);
        }

        if (EngineSession.getInstance().hasMemo()) {
            addAllowedItem(22);
        }
	}

	/**
	 * Despite its name, this returns whether the parent popup's viewer fragment can edit text.
	 */
	protected final boolean isParentMenuVisible() {
		return parentPopup.viewerFragment.canEditText();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}
}
