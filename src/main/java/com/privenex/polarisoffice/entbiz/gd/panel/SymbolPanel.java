/*
 * Runs a panel of symbol grids for inserting symbols into the open document, plus a row of
 * recently used symbols. initViews picks a layout mode (default, English or special) from the
 * document type and fills the grid views with icon adapters built from resource arrays. It then
 * loads the recent list from preferences, wires the tab buttons and registers views with the panel
 * controller. A tap ends in insertSymbol, which moves the symbol to the front of the recent list,
 * rewrites the saved string and sends engine commands. Icon lookup for recent entries reads
 * layoutMode, useCompactLayout and the adapters, so all three must be set before any lookup.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SymbolGridView;

import java.util.ArrayList;

public final class SymbolPanel extends AdaptiveGridPanel {
	/**
	 * Icon resource ids (boxed Integer) kept parallel to recentChars: entry i of both lists
	 * describes the same symbol, so every add or remove must touch both lists.
	 */
	ArrayList recentIcons;
	/**
	 * Recent symbols, newest first; each command number is held as one char so the whole list can
	 * be saved as a String with one char per symbol.
	 */
	ArrayList<Character> recentChars;
	
	/**
	 * Sent to the engine with code 55 on the next insertion, then replaced by the newly inserted
	 * command; 0 until the first insertion.
	 */
	int lastCommand = 0;

	/**
	 * Size sent with most insert commands; resetSizes puts both sizes back to 50.
	 */
	int defaultSize = 50;
	/**
	 * Size sent for commands 101 to 112 and returned by getFallbackCode.
	 */
	int currentSize = defaultSize;

	private static final int MODE_SPECIAL = 2;
	private static final int MODE_ENGLISH = 1;
	private static final int MODE_DEFAULT = 0;

	/**
	 * One of MODE_DEFAULT, MODE_ENGLISH or MODE_SPECIAL, set in initViews from the document type;
	 * it selects the resource arrays that feed the grids, how recent icons resolve and which
	 * preference key holds the recent list.
	 */
	int layoutMode;
	/** Section index of each symbol button, set by initTabs. */
	int[] modeIds;
	/**
	 * Starts at 9 so gridViews can hold all nine grid views before the mode is known; English mode
	 * lowers it to 8, and initTabs uses it as the length of modeIds.
	 */
	private int gridCount = 9;
	/**
	 * True only for document types 1 and 3; selects the compact third-tab arrays and the 210/211
	 * preference keys instead of 212/213.
	 */
	boolean useCompactLayout = false;

	/**
	 * The six image buttons of the recent row in display order; button i shows recentIcons entry
	 * i.
	 */
	private ArrayList recentButtons;
	/**
	 * Holder of the recent row; hidden while no recent symbol is saved.
	 */
	private LinearLayout recentContainer;
	/**
	 * The nine tab buttons; initSymbolButtons fills the list and binds symbolClickListener to
	 * each.
	 */
	private ArrayList symbolButtons;

	/**
	 * One adapter per grid tab. Special mode creates only the first, second, third, fourth and
	 * sixth, and English mode sets ninthAdapter to null, so code that reaches an unset tab must
	 * check for null.
	 */
	ImageResourceAdapter firstAdapter = null;
	ImageResourceAdapter secondAdapter = null;
	ImageResourceAdapter thirdAdapter = null;
	ImageResourceAdapter fourthAdapter = null;
	ImageResourceAdapter fifthAdapter = null;
	ImageResourceAdapter sixthAdapter = null;
	ImageResourceAdapter seventhAdapter = null;
	ImageResourceAdapter eighthAdapter = null;
	ImageResourceAdapter ninthAdapter = null;

	/**
	 * Created in the constructor and handed out by getSliderListener.
	 */
	private SliderListener handler = null;

	/**
	 * Field initializers run before the constructor body, so both listeners exist before initViews
	 * binds them to buttons.
	 */
	View.OnClickListener recentClickListener = new ChoiceButtonClickListener(this);
	View.OnClickListener symbolClickListener = new ModeItemClickListener(this);

	/**
	 * Passes the panel layout id to the base panel; views are looked up later, in initViews,
	 * through bodyView.
	 */
	public SymbolPanel(final DocumentFragment documentFragment, final ShapeFormatUtil parent) {
		super(documentFragment, parent, LayoutIds.symbolPanel);

		this.handler = new SliderListenerImpl(this);
	}

    /**
     * Resolves a command's icon for the English mode: the hundreds digit picks a tab, the command
     * is searched linearly in that tab's English command array, and the found index is read from
     * the tab's icon typed array. Hundreds digits 6 to 9 use the fifth to eighth adapters with the
     * tab 5 to tab 8 commands; a digit of 5, or one outside 1 to 9, gives 0. Example: if 215 sits
     * at index 3 of tab2CommandsEnglish, the icon is entry 3 of the second tab's array.
     */
    private int getCompactIconRes(int command) {
    	int iconResId = 0;
    	TypedArray iconArray = null;
    	int[] commandArray = null;

    	// Hundreds digit of the command, e.g. 215 / 100 = 2.
    	int adapterPos = command/100;
    	if (5 == adapterPos && 9 == adapterPos) {
			command += 100;
		}

		// Each case obtains a typed array from the id the tab's adapter yields through
		// getItemCount and loads the matching command array; the third tab follows
		// useCompactLayout the same way initViews does.
		switch(adapterPos) {
			case 1: iconArray = getResources().obtainTypedArray(firstAdapter.getItemCount());
					commandArray = getResources().getIntArray( ArrayIds.tab1CommandsEnglish);
					break;
			case 2: iconArray = getResources().obtainTypedArray(secondAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab2CommandsEnglish);
					break;
			case 3: iconArray = getResources().obtainTypedArray(thirdAdapter.getItemCount());
					if(useCompactLayout){
						commandArray = getResources().getIntArray(ArrayIds.tab3CommandsCompactEnglish);
					} else {
						commandArray = getResources().getIntArray(ArrayIds.tab3CommandsEnglish);
					}
					break;
			case 4: iconArray = getResources().obtainTypedArray(fourthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab4CommandsEnglish);
					break;
			case 6: iconArray = getResources().obtainTypedArray(fifthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab5CommandsEnglish);
					break;
			case 7: iconArray = getResources().obtainTypedArray(sixthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab6CommandsEnglish);
					break;
			case 8: iconArray = getResources().obtainTypedArray(seventhAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab7CommandsEnglish);
					break;
			case 9: iconArray = getResources().obtainTypedArray(eighthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab8CommandsEnglish);
					break;
		}

		// iconArray stays null when no case matched, and 0 is returned.
		if(iconArray != null) {
			// find the position of the command in the command array
    		int count = commandArray.length;
			// count starts at the array length as a not-found marker, and the first matching index
			// replaces it.
			for(int i = 0; i < commandArray.length; i++) {
				if( command == commandArray[i] ) {
					count = i;
					break;
				}
			}
			// A command absent from the array leaves count at the length, so no icon is read and
			// the result stays 0.
			if (count < commandArray.length)
			iconResId = iconArray.getResourceId(count, 0);
			// A TypedArray must be recycled after use; it is released whether or not a match was
			// found.
			iconArray.recycle();
		}

		return iconResId;
    }

    /**
     * Same search as getCompactIconRes, for the special mode: it covers the special command arrays
     * of tabs 1, 3, 4 and 6 and the English array of tab 2, the same arrays initViews loads in
     * that mode. Hundreds digit 7 reads sixthAdapter, and any digit other than 1, 2, 3, 4 or 7
     * returns 0.
     */
    private int getSpecialIconRes(final int command) {
    	int iconResId = 0;
		TypedArray iconArray = null;
		int[] commandArray = null;

    	int adapterPos = command/100;
		switch(adapterPos) {
			case 1: iconArray = getResources().obtainTypedArray(firstAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab1CommandsSpecial);
					break;
			case 2: iconArray = getResources().obtainTypedArray(secondAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab2CommandsEnglish);
					break;
			case 3: iconArray = getResources().obtainTypedArray(thirdAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab3CommandsSpecial);
					break;
			case 4: iconArray = getResources().obtainTypedArray(fourthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab4CommandsSpecial);
					break;
			case 7: iconArray = getResources().obtainTypedArray(sixthAdapter.getItemCount());
					commandArray = getResources().getIntArray(ArrayIds.tab6CommandsSpecial);
					break;
		}

		if(iconArray != null ){
			// find the position of the command in the command array
    		int count = commandArray.length;
			for(int i = 0; i < commandArray.length; i++) {
				if( command == commandArray[i] ) {
					count = i;
					break;
				}
			}
			if (count < commandArray.length)
			iconResId = iconArray.getResourceId(count, 0);
			iconArray.recycle();
		}

		return iconResId;
	}

    /**
     * Finds an icon by arithmetic instead of a search: after remapping, the hundreds digit picks
     * the tab and the last two digits minus one give the index into that tab's icon array. The
     * recent list uses it in the default mode.
     */
    final int getPrimaryIconRes(final int command) {
    	int iconResId = 0;

    	TypedArray iconArray = null;
    	int command_temp = command;

    	// maps the command onto its position in the icon arrays
    	if (command_temp == 1001) {
    		command_temp = 301;
    	} else if (command_temp == 1002) {
    		command_temp = 302;
    	} else if (command_temp > 300 && command_temp < 400) {
    		if (useCompactLayout) {
    			command_temp+=2;
    		} else {
    			command_temp+=1;
    		}
    	}
    	// e.g. 215: 215 / 100 = 2 (second tab) and 215 % 100 - 1 = 14.
    	int iconArrayId = command_temp/100;
    	int iconId = command_temp%100;
    	// Commands count positions from one and the array from zero, so a command ending in 01
    	// reads index 0.
    	iconId -=1;

		switch(iconArrayId) {
			case 1: iconArray = getResources().obtainTypedArray(firstAdapter.getItemCount());
					break;
			case 2: iconArray = getResources().obtainTypedArray(secondAdapter.getItemCount());
					break;
			case 3: iconArray = getResources().obtainTypedArray(thirdAdapter.getItemCount());
					break;
			case 4: iconArray = getResources().obtainTypedArray(fourthAdapter.getItemCount());
					break;
			case 5: iconArray = getResources().obtainTypedArray(fifthAdapter.getItemCount());
					break;
			case 6: iconArray = getResources().obtainTypedArray(sixthAdapter.getItemCount());
					break;
			case 7: iconArray = getResources().obtainTypedArray(seventhAdapter.getItemCount());
					break;
			case 8: iconArray = getResources().obtainTypedArray(eighthAdapter.getItemCount());
					break;
			// ninthAdapter is null in English mode, so this case checks it; the other cases
			// dereference their adapter directly and rely on initViews having built it.
			case 9:
				if(ninthAdapter != null)
					iconArray = getResources().obtainTypedArray(ninthAdapter.getItemCount());
				break;
		}

		// A hundreds digit outside 1 to 9 leaves iconArray null and the result 0.
		if(iconArray != null ){
			iconResId = iconArray.getResourceId( iconId, 0);
			iconArray.recycle();
		}

    	return iconResId;
    }

	/**
	 * The icon of a recent symbol. 1001 and 1002 (0x03E9, 0x03EA) always use their own drawables.
	 * Other symbols resolve the way the current mode's tabs were built: default by arithmetic,
	 * special from the special arrays, English from the English arrays.
	 */
	private int getRecentIconRes(char ch) {
		if (0x03E9 == ch) {
			return DrawableIds.symbolIcon1001;
		} else if (0x03EA == ch) {
			return DrawableIds.symbolIcon1002;
		} else if (layoutMode == MODE_DEFAULT) {
			return getPrimaryIconRes(ch);
		} else if (layoutMode == MODE_SPECIAL) {
			return getSpecialIconRes(ch);
		}
		// MODE_ENGLISH, and any other value, ends here.
		return getCompactIconRes(ch);
	}

	// Moves the symbol to the front of the recent list, saves the list and inserts the symbol
	static void insertSymbol(final SymbolPanel panel, final int command) {
		// Narrowing to char keeps the command number intact while it stays below 65536; the char
		// is both the list entry and the saved character.
		char ch = (char) command;

		// Trimming runs before the new entry is added: with seven entries the last is dropped,
		// leaving six, and the add brings the count back to seven; six or fewer entries are never
		// trimmed.
		if (panel.recentChars.size() > 6) {
			int oldest = panel.recentChars.size() - 1;
			panel.recentChars.remove(oldest);
			panel.recentIcons.remove(oldest);
		}
		// A symbol already in the list leaves its old slot so it appears once, at the front;
		// contains and indexOf compare the autoboxed char with Character.equals.
		if (panel.recentChars.contains(ch)) {
			int index = panel.recentChars.indexOf(ch);
			panel.recentChars.remove(index);
			panel.recentIcons.remove(index);
		}
		panel.recentChars.add(0, ch);

		// The icon is resolved now, under the current mode, and stored at the same index, so both
		// lists keep the same length.
		panel.recentIcons.add(0, panel.getRecentIconRes(ch));

		// Buttons are refreshed from the updated lists before the list is saved.
		panel.updateRecentView();

		// The list holds at least the new entry here, so the string is always saved.
		if (panel.recentChars.size() != 0) {
			// One char per entry, newest first; loadRecentSymbols reads the characters back in the
			// same order.
			String saveString = "";
			for (int i = 0; i < panel.recentChars.size(); i++) {
				saveString = saveString + ((Character) panel.recentChars.get(i)).charValue();
			}

			// Key choice: compact default 210, compact other 211, regular default 212, regular
			// other 213; loadRecentSymbols must make the same choice or it reads a different list.
			if (panel.useCompactLayout) {
				if (panel.layoutMode == MODE_DEFAULT) {
					AppPreferences.getInstance().putStringKey(panel.activity, 210, saveString);
				}
				else {
					AppPreferences.getInstance().putStringKey(panel.activity, 211, saveString);
				}
			}
			else if (panel.layoutMode == MODE_DEFAULT) {
				AppPreferences.getInstance().putStringKey(panel.activity, 212, saveString);
			}
			else {
				AppPreferences.getInstance().putStringKey(panel.activity, 213, saveString);
			}
		}

		// Code 55 carries the previously inserted command and defaultSize, so it has to be sent
		// before lastCommand is overwritten on the next line.
		panel.fragment.onEngineCommand(55, panel.lastCommand, panel.defaultSize, 0, 0, null);
		panel.lastCommand = command;

		// Commands 101 to 112 use currentSize: 110, 111 and 112 show a notice instead of setting
		// the scroll position, and all twelve then send code 57.
		if (command >= 101 && command <= 112) {
			if (command != 110 && command != 111 && command != 112) {
				SheetView.getInstance().setScrollPosition(command, panel.currentSize);
			} else if (command == 110) {
				ToastHelper.showShortMessage(panel.activity, StringIds.symbolNotice110);
			} else if (command == 111) {
				ToastHelper.showShortMessage(panel.activity, StringIds.symbolNotice111);
			} else if (command == 112) {
				ToastHelper.showShortMessage(panel.activity, StringIds.symbolNotice112);
			}
			panel.fragment.onEngineCommand(57, command, panel.currentSize, 0, 0, null);
		} else if (command != 1001 && command != 1002) {
			SheetView.getInstance().setScrollPosition(command, panel.defaultSize);
			panel.fragment.onEngineCommand(57, command, panel.defaultSize, 0, 0, null);
		} else {
			// 1001 maps to 119 and 1002 to 120; the runnable is posted to the surface view, so it
			// runs after the current event, once code 57 has been sent.
			int engineCommand = command == 1001 ? 119 : 120;
			panel.fragment.onEngineCommand(57, command, panel.defaultSize, 0, 0, null);
			panel.fragment.getSurfaceView2().post(new ActionBarEventRunnable(panel, engineCommand));
		}
	}

    /**
     * Must run before loadRecentSymbols, which hides recentContainer when nothing is saved; the
     * row starts hidden until updateRecentView shows it.
     */
    private void initRecentButtons() {
    	recentContainer = (LinearLayout) bodyView.findViewById(ViewIds.recentLayout);
    	recentContainer.setVisibility(View.GONE);

    	// Six buttons; updateRecentView loops over this list, so at most six recent icons are
    	// shown.
    	recentButtons = new ArrayList(6);
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton1));
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton2));
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton3));
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton4));
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton5));
    	recentButtons.add((ImageButton)bodyView.findViewById(ViewIds.recentButton6));

    	for(int i = 0; i < recentButtons.size(); i++) {
    		((ImageButton)recentButtons.get(i)).setOnClickListener(recentClickListener);
    	}

    }

    /**
     * Hides the buttons the mode does not use: button 5 in English mode, and buttons 5, 6, 8 and 9
     * in special mode. All nine buttons still get the listener, hidden ones included.
     */
    private void initSymbolButtons() {
    	symbolButtons = new ArrayList(9);
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton1));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton2));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton3));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton4));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton5));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton6));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton7));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton8));
    	symbolButtons.add((ImageButton)bodyView.findViewById(ViewIds.symbolButton9));

		if (layoutMode == MODE_ENGLISH) {
			final View noButton = bodyView.findViewById(ViewIds.symbolButton5);
			if (noButton != null) {
				noButton.setVisibility(View.GONE);
			}
		}
		else if (layoutMode == MODE_SPECIAL) {
			final View plusButton = bodyView.findViewById(ViewIds.symbolButton5);
			final View equalButton = bodyView.findViewById(ViewIds.symbolButton6);

			final View colonButton = bodyView.findViewById(ViewIds.symbolButton8);
			final View semicolonButton = bodyView.findViewById(ViewIds.symbolButton9);

			if (plusButton != null) {
				plusButton.setVisibility(View.GONE);
			}

			if (equalButton != null) {
				equalButton.setVisibility(View.GONE);
			}

			if (colonButton != null) {
				colonButton.setVisibility(View.GONE);
			}

			if (semicolonButton != null) {
				semicolonButton.setVisibility(View.GONE);
			}
		}

		for(int i = 0; i < symbolButtons.size(); i++){
			((ImageButton)symbolButtons.get(i)).setOnClickListener(symbolClickListener);
		}

    }

    /**
     * Reads the saved string for the current layout and appends one entry per char to both lists,
     * resolving each icon through getRecentIconRes, so layoutMode and the adapters must already be
     * set. Returns false and hides the row when nothing is saved; an empty saved string returns
     * true with no entries. It appends without clearing, so callers must clear or recreate the
     * lists first.
     */
    private boolean loadRecentSymbols() {
		String saveString = null;

		// Same key choice as insertSymbol: 210 or 211 when compact, 212 or 213 otherwise, with the
		// default mode taking the lower key.
		if (useCompactLayout) {
			if (layoutMode == MODE_DEFAULT) {
				saveString = AppPreferences.getInstance().getStringKey(activity, 210, null);
			}
			else {
				saveString = AppPreferences.getInstance().getStringKey(activity, 211, null);
			}
		}
		else {
			if (layoutMode == 0) {
				saveString = AppPreferences.getInstance().getStringKey(activity, 212, null);
			}
			else {
				saveString = AppPreferences.getInstance().getStringKey(activity, 213, null);
			}
		}

		DebugLog.trace();

		if(null != saveString)
		{
			int nCount = 0;
			char ch = 0;

			for( nCount = 0; nCount < saveString.length(); nCount++)
			{
				new StringBuilder().append("m_RecentAdd : ").append(saveString.charAt(nCount));
				DebugLog.trace();

				ch = saveString.charAt(nCount);
				recentChars.add(ch);

				recentIcons.add(getRecentIconRes(ch));
			}

			return true;
		}
		else
		{
			recentContainer.setVisibility(View.GONE);

			return false;
		}
	}

    /**
     * Shows the recent row and sets the icons of its buttons.
     */
	final void updateRecentView() {
		if (this.recentChars.size() == 0) {
			this.recentContainer.setVisibility(View.GONE);
		} else {
			this.recentContainer.setVisibility(View.VISIBLE);
		}

		// Only buttons that have an entry are made visible and given an image; with three entries,
		// buttons 4 to 6 are left as they were, and entries past the sixth are not shown.
		for(int i = 0; i < recentButtons.size(); i++) {
			if(i < recentIcons.size()) {
				ImageButton btn = (ImageButton)recentButtons.get(i);
				btn.setVisibility(View.VISIBLE);
				btn.setImageResource((Integer)recentIcons.get(i));
			}
		}
    }

	/**
	 * Sets up the panel in a fixed order: mode and compact flag from the document type, then the
	 * recent lists and buttons, then the grid adapters and item listeners for the mode. After that
	 * come loadRecentSymbols (which needs the adapters for icon lookup), initTabs (which needs the
	 * final gridCount), initSymbolButtons and view registration.
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		super.bindTextViews(ViewIds.panelText1, ViewIds.panelText2, 0, 0, 0);

		super.setResIds(StringIds.symbolPanelText1, StringIds.symbolPanelText2, 0 , 0, 0);
		// Types 1, 3 and 5 give English; type 2 gives default unless the engine reports a
		// compatibility mode version below 14; types 4 and 6 give default; type 16 gives special.
		// Any other type keeps the current layoutMode, which starts at 0 (default). Example: type
		// 2 with version 12 becomes English.
		switch(fragment.getDocumentConfig().getDocType()) {
			case 1:
			case 3:
			case 5:
				layoutMode = MODE_ENGLISH;
				break;
			case 2:
				layoutMode = MODE_DEFAULT;
				EvInterface ev_interface = EvInterface.getInterface();
				if( ev_interface != null && ev_interface.IGetCompatibilityModeVersion() < 14)
					layoutMode = MODE_ENGLISH;
				break;
			case 4:
			case 6:
				layoutMode = MODE_DEFAULT;
				break;
			case 16:
				layoutMode = MODE_SPECIAL;
				break;
		}

		// Depends on the type alone: types 1 and 3 are compact, and both are also English mode.
		final int viewerType = fragment.getDocumentConfig().getDocType();
		if (viewerType == 3 || viewerType == 1) {
			this.useCompactLayout = true;
		} else {
			this.useCompactLayout = false;
		}

		// New lists on each call, so loadRecentSymbols appends into empty lists.
		recentChars = new ArrayList(6);
		recentIcons = new ArrayList(6);


		initRecentButtons();


		// Sized by gridCount's initial 9, so all nine grid views can be looked up before the mode
		// decides how many are used.
		this.gridViews = new GridView[gridCount];

		this.gridViews[0] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid1);
		this.gridViews[1] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid2);
		this.gridViews[2] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid3);
		this.gridViews[3] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid4);
		this.gridViews[4] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid5);
		this.gridViews[5] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid6);
		this.gridViews[6] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid7);
		this.gridViews[7] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid8);
		this.gridViews[8] = (SymbolGridView) bodyView.findViewById(ViewIds.symbolGrid9);

		// Default mode: nine tabs from the default arrays, except that the first tab takes its
		// command ids from the English array; the third tab uses the compact arrays when
		// useCompactLayout is set. One PresetItemClickListener serves all nine grids.
		if(layoutMode ==0)
		{
			GridView[] grids = this.gridViews;
			boolean isCompactLayout = this.useCompactLayout;
			TypedArray firstIconArray = getResources().obtainTypedArray(ArrayIds.tab1IconsDefault);
			int[] firstCmdArray = getResources().getIntArray(ArrayIds.tab1CommandsEnglish);
			TypedArray secondIconArray = getResources().obtainTypedArray(ArrayIds.tab2IconsDefault);
			int[] secondCmdArray = getResources().getIntArray(ArrayIds.tab2CommandsDefault);
			TypedArray thirdIconArray;
			int[] thirdCmdArray;
			int thirdIconArrayId;
			if(isCompactLayout) {
				thirdIconArrayId = ArrayIds.tab3IconsCompactDefault;
				thirdIconArray = getResources().obtainTypedArray(ArrayIds.tab3IconsCompactDefault);
				thirdCmdArray = getResources().getIntArray(ArrayIds.tab3CommandsCompactDefault);
			} else {
				thirdIconArrayId = ArrayIds.tab3IconsDefault;
				thirdIconArray = getResources().obtainTypedArray(ArrayIds.tab3IconsDefault);
				thirdCmdArray = getResources().getIntArray(ArrayIds.tab3CommandsDefault);
			}

			TypedArray fourthIconArray = getResources().obtainTypedArray(ArrayIds.tab4IconsDefault);
			int[] fourthCmdArray = getResources().getIntArray(ArrayIds.tab4CommandsDefault);
			TypedArray fifthIconArray = getResources().obtainTypedArray(ArrayIds.tab5IconsDefault);
			int[] fifthCmdArray = getResources().getIntArray(ArrayIds.tab5CommandsDefault);
			TypedArray sixthIconArray = getResources().obtainTypedArray(ArrayIds.tab6IconsDefault);
			int[] sixthCmdArray = getResources().getIntArray(ArrayIds.tab6CommandsDefault);
			TypedArray seventhIconArray = getResources().obtainTypedArray(ArrayIds.tab7IconsDefault);
			int[] seventhCmdArray = getResources().getIntArray(ArrayIds.tab7CommandsDefault);
			TypedArray eighthIconArray = getResources().obtainTypedArray(ArrayIds.tab8IconsDefault);
			int[] eighthCmdArray = getResources().getIntArray(ArrayIds.tab8CommandsDefault);
			TypedArray ninthIconArray = getResources().obtainTypedArray(ArrayIds.tab9IconsDefault);
			int[] ninthCmdArray = getResources().getIntArray(ArrayIds.tab9CommandsDefault);

			// Each adapter receives the resource id, the obtained typed array and the command
			// array of one tab.
			this.firstAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab1IconsDefault, firstIconArray, firstCmdArray);
			this.secondAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab2IconsDefault, secondIconArray, secondCmdArray);
			this.thirdAdapter = new ImageResourceAdapter(this, this.getContext(), thirdIconArrayId, thirdIconArray, thirdCmdArray);
			this.fourthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab4IconsDefault, fourthIconArray, fourthCmdArray);

			this.fifthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab5IconsDefault, fifthIconArray, fifthCmdArray);
			this.sixthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab6IconsDefault, sixthIconArray, sixthCmdArray);
			this.seventhAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab7IconsDefault, seventhIconArray, seventhCmdArray);
			this.eighthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab8IconsDefault, eighthIconArray, eighthCmdArray);
			this.ninthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab9IconsDefault, ninthIconArray, ninthCmdArray);

			grids[0].setAdapter(firstAdapter);
			grids[1].setAdapter(secondAdapter);
			grids[2].setAdapter(thirdAdapter);
			grids[3].setAdapter(fourthAdapter);

			grids[4].setAdapter(fifthAdapter);
			grids[5].setAdapter(sixthAdapter);
			grids[6].setAdapter(seventhAdapter);
			grids[7].setAdapter(eighthAdapter);
			grids[8].setAdapter(ninthAdapter);

			PresetItemClickListener itemListener = new PresetItemClickListener(this);
			grids[0].setOnItemClickListener(itemListener);
			grids[1].setOnItemClickListener(itemListener);
			grids[2].setOnItemClickListener(itemListener);
			grids[3].setOnItemClickListener(itemListener);
			grids[4].setOnItemClickListener(itemListener);
			grids[5].setOnItemClickListener(itemListener);
			grids[6].setOnItemClickListener(itemListener);
			grids[7].setOnItemClickListener(itemListener);
			grids[8].setOnItemClickListener(itemListener);
			this.gridCount = 9;

		}else if(layoutMode ==1) {
			GridView[] grids = this.gridViews;
			boolean isCompactLayout = this.useCompactLayout;
			TypedArray firstIconArray = getResources().obtainTypedArray(ArrayIds.tab1IconsEnglish);
			int[] firstCmdArray = getResources().getIntArray(ArrayIds.tab1CommandsEnglish);
			TypedArray secondIconArray = getResources().obtainTypedArray(ArrayIds.tab2IconsEnglish);
			int[] secondCmdArray = getResources().getIntArray(ArrayIds.tab2CommandsEnglish);
			TypedArray thirdIconArray;
			int[] thirdCmdArray;
			int thirdIconArrayId;
			if(isCompactLayout) {
				thirdIconArrayId = ArrayIds.tab3IconsCompactEnglish;
				thirdIconArray = getResources().obtainTypedArray(ArrayIds.tab3IconsCompactEnglish);
				thirdCmdArray = getResources().getIntArray(ArrayIds.tab3CommandsCompactEnglish);
			} else {
				thirdIconArrayId = ArrayIds.tab3IconsEnglish;
				thirdIconArray = getResources().obtainTypedArray(ArrayIds.tab3IconsEnglish);
				thirdCmdArray = getResources().getIntArray(ArrayIds.tab3CommandsEnglish);
			}
			TypedArray fourthIconArray = getResources().obtainTypedArray(ArrayIds.tab4IconsEnglish);
			int[] fourthCmdArray = getResources().getIntArray(ArrayIds.tab4CommandsEnglish);
			TypedArray fifthIconArray = getResources().obtainTypedArray(ArrayIds.tab5IconsEnglish);
			int[] fifthCmdArray = getResources().getIntArray(ArrayIds.tab5CommandsEnglish);
			TypedArray sixthIconArray = getResources().obtainTypedArray(ArrayIds.tab6IconsEnglish);
			int[] sixthCmdArray = getResources().getIntArray(ArrayIds.tab6CommandsEnglish);
			TypedArray seventhIconArray;
			if(fragment.getDocumentConfig().getDocType() == 5)
				seventhIconArray = getResources().obtainTypedArray(ArrayIds.tab7IconsEnglishVariant);
			else
				seventhIconArray = getResources().obtainTypedArray(ArrayIds.tab7IconsEnglish);

			int[] seventhCmdArray = getResources().getIntArray(ArrayIds.tab7CommandsEnglish);
			TypedArray eighthIconArray = getResources().obtainTypedArray(ArrayIds.tab8IconsEnglish);
			int[] eighthCmdArray = getResources().getIntArray(ArrayIds.tab8CommandsEnglish);

			this.firstAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab1IconsEnglish, firstIconArray, firstCmdArray);
			this.secondAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab2IconsEnglish, secondIconArray, secondCmdArray);
			this.thirdAdapter	= new ImageResourceAdapter(this, this.getContext(), thirdIconArrayId, thirdIconArray, thirdCmdArray);
			this.fourthAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab4IconsEnglish, fourthIconArray, fourthCmdArray);

			this.fifthAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab5IconsEnglish, fifthIconArray, fifthCmdArray);
			this.sixthAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab6IconsEnglish, sixthIconArray, sixthCmdArray);
			if(fragment.getDocumentConfig().getDocType() == 5)
				this.seventhAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab7IconsEnglishVariant, seventhIconArray, seventhCmdArray);
			else
				this.seventhAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab7IconsEnglish, seventhIconArray, seventhCmdArray);

			this.eighthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab8IconsEnglish, eighthIconArray, eighthCmdArray);
			this.ninthAdapter = null;

			grids[0].setAdapter(firstAdapter);
			grids[1].setAdapter(secondAdapter);
			grids[2].setAdapter(thirdAdapter);
			grids[3].setAdapter(fourthAdapter);

			grids[4].setAdapter(fifthAdapter);
			grids[5].setAdapter(sixthAdapter);
			grids[6].setAdapter(seventhAdapter);
			grids[7].setAdapter(eighthAdapter);


			FontItemClickListener fontItemClickListener = new FontItemClickListener(this);
			grids[0].setOnItemClickListener(fontItemClickListener);
			grids[1].setOnItemClickListener(fontItemClickListener);
			grids[2].setOnItemClickListener(fontItemClickListener);
			grids[3].setOnItemClickListener(fontItemClickListener);
			grids[4].setOnItemClickListener(fontItemClickListener);
			grids[5].setOnItemClickListener(fontItemClickListener);
			grids[6].setOnItemClickListener(fontItemClickListener);
			grids[7].setOnItemClickListener(fontItemClickListener);
			grids[8] = null;
			this.gridCount = 8;

		}else if(layoutMode ==2){
			GridView[] grids = this.gridViews;

			TypedArray firstIconArray = getResources().obtainTypedArray(ArrayIds.tab1IconsSpecial);
			int[] firstCmdArray = getResources().getIntArray(ArrayIds.tab1CommandsSpecial);
			TypedArray secondIconArray = getResources().obtainTypedArray(ArrayIds.tab2IconsEnglish);
			int[] secondCmdArray = getResources().getIntArray(ArrayIds.tab2CommandsEnglish);
			TypedArray thirdIconArray = getResources().obtainTypedArray(ArrayIds.tab3IconsSpecial);
			int[] thirdCmdArray = getResources().getIntArray(ArrayIds.tab3CommandsSpecial);
			TypedArray fourthIconArray = getResources().obtainTypedArray(ArrayIds.tab4IconsSpecial);
			int[] fourthCmdArray = getResources().getIntArray(ArrayIds.tab4CommandsSpecial);

			TypedArray sixthIconArray = getResources().obtainTypedArray(ArrayIds.tab6IconsSpecial);
			int[] sixthCmdArray = getResources().getIntArray(ArrayIds.tab6CommandsSpecial);

			this.firstAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab1IconsSpecial, firstIconArray, firstCmdArray);
			this.secondAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab2IconsEnglish, secondIconArray, secondCmdArray);
			this.thirdAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab3IconsSpecial, thirdIconArray, thirdCmdArray);
			this.fourthAdapter	= new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab4IconsSpecial, fourthIconArray, fourthCmdArray);
			this.sixthAdapter = new ImageResourceAdapter(this, this.getContext(), ArrayIds.tab6IconsSpecial, sixthIconArray, sixthCmdArray);

			grids[0].setAdapter(firstAdapter);
			grids[1].setAdapter(secondAdapter);
			grids[2].setAdapter(thirdAdapter);
			grids[3].setAdapter(fourthAdapter);
			grids[5].setAdapter(sixthAdapter);

			ColorItemClickListener colorItemClickListener = new ColorItemClickListener(this);
			grids[0].setOnItemClickListener(colorItemClickListener);
			grids[1].setOnItemClickListener(colorItemClickListener);
			grids[2].setOnItemClickListener(colorItemClickListener);
			grids[3].setOnItemClickListener(colorItemClickListener);
			grids[5].setOnItemClickListener(colorItemClickListener);

			bodyView.findViewById(ViewIds.specialModeHidden1).setVisibility(View.GONE);
			bodyView.findViewById(ViewIds.specialModeHidden2).setVisibility(View.GONE);
			bodyView.findViewById(ViewIds.specialModeHidden2).setVisibility(View.GONE);
			bodyView.findViewById(ViewIds.specialModeHidden3).setVisibility(View.GONE);
			bodyView.findViewById(ViewIds.specialModeHidden4).setVisibility(View.GONE);
		}

		// Must follow the adapter setup, since getRecentIconRes reaches the adapters. Its result
		// is ignored, and nothing in this method calls updateRecentView.
		loadRecentSymbols();

		// initTabs reads gridCount, which the mode branch has just set.
		initTabs();
		initSymbolButtons();

		// Registers the title text and all nine grid views, including grids that have no adapter;
		// in English mode gridViews[8] is null, but the view is still found through bodyView.
		panelController.registerView(bodyView.findViewById(ViewIds.panelText1));

		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid1));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid2));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid3));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid4));

		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid5));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid6));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid7));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid8));
		panelController.registerView(bodyView.findViewById(ViewIds.symbolGrid9));
	}

	/**
	 * After the base class attaches the body, a ShowViewRunnable is posted to panelController, so
	 * it runs after the work already queued there.
	 */
	@Override
	protected final void attachBody() {
		super.attachBody();
		panelController.post(new ShowViewRunnable(this));
	}

	/**
	 * Does nothing before initialization; otherwise rebuilds the recent list from preferences and
	 * scrolls the body back to the top.
	 */
	@Override
    public final void refresh() {
		if(!this.initialized)
			return;

		// Cleared first because loadRecentSymbols only appends.
		recentChars.clear();
		recentIcons.clear();

		// With nothing saved, loadRecentSymbols has already hidden the row, so the update is
		// skipped.
		if(loadRecentSymbols())
			updateRecentView();

		panelController.scrollTo(0, 0);
    }

	/**
	 * The nine symbol buttons are the grid tabs: button n scrolls the body to section modeIds[n-1]
	 * (ModeItemClickListener skips the buttons the layout mode hides).
	 */
	private void initTabs() {
		// Identity mapping, so button i goes to section i; the length is 8 in English mode and 9
		// otherwise.
		modeIds = new int[gridCount];
		for (int i = 0; i < modeIds.length; i++) {
			modeIds[i] = i;
		}
	}

	/** A recent symbol was tapped: it is inserted again. */
	final void onItemChosen(int command) {
		// Takes the same path as a grid tap, so it also moves the symbol to the front, saves the
		// list and resends the engine commands.
		insertSymbol(this, command);
	}

	/** The shape inserted last: the freeform shapes (110 to 112) and text boxes (1001, 1002) wait for a touch. */
	public final int getCurrentCode() {
		return lastCommand;
	}

	/**
	 * currentSize, the size sent with commands 101 to 112.
	 */
	public final int getFallbackCode() {
		return currentSize;
	}

	public final SliderListener getSliderListener() {
		return handler;		
	}

	/**
	 * Both sizes go back to 50; lastCommand and the recent list are left as they are.
	 */
	public final void resetSizes() {
		defaultSize = 50;
		currentSize = defaultSize;
	}

}
