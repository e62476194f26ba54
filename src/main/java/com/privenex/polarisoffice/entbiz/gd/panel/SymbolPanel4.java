/*
 * Runs a symbol picker panel made of up to nine icon grids, a row of tab buttons and a row of
 * recently used symbols, and turns a picked symbol code into engine commands. initViews picks a
 * panel mode from the document type and binds each grid to an adapter built from that mode's icon
 * and code arrays. It then loads the recent list from preferences, wires the buttons and applies
 * the theme. addRecentSymbol handles a picked code: it updates the parallel recentChars and
 * recentIcons lists, saves them as one string, sends engine commands and scrolls the sheet view.
 * Three lookup methods map a code back to an icon for the recent row, and panelMode decides which
 * one runs and which preference key holds the list.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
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

/**
 * Most state here depends on the mode chosen in initViews, so lookups and pick handling only work
 * after initViews has run.
 */
public final class SymbolPanel4 extends AdaptiveGridPanel {

    /**
     * Picked symbols as chars, newest first; entry i belongs with icon i in recentIcons, and every
     * insert and removal in this file touches both lists at the same index.
     */
    ArrayList<Character> recentChars;
    /**
     * Drawable ids for recentChars in the same order; an entry is 0 when a lookup found nothing.
     */
    ArrayList recentIcons;
    /**
     * The six image buttons of the recent row, in display order, filled by initRecentButtons.
     */
    private ArrayList recentButtons;
    /**
     * Container of the recent row; hidden while the list is empty or no saved list exists.
     */
    private LinearLayout recentLayout;
    /**
     * The nine tab buttons found by initSymbolButtons; some of them are hidden in modes 1 and 2.
     */
    private ArrayList symbolButtons;
    /**
     * 0, 1 or 2, set in initViews from the document type; it selects the adapter arrays, item
     * click listener, icon lookup method, hidden buttons and preference key. Document types not
     * listed in the switch keep the current value, which is 0 on the first run.
     */
    int panelMode;
    /** Section index of each symbol button, set by initSymbolButtons. */
    int[] symbolCodes;
    /**
     * Code of the last applied symbol, 0 until the first pick; addRecentSymbol sends the old value
     * with command 55 before it overwrites it.
     */
    int currentCode = 0;
    /**
     * Second argument for the scroll and command 57 for codes outside 101 to 112; this file does
     * not reassign it.
     */
    int defaultCode = 50;
    /**
     * Plays the same role as defaultCode, but for codes 101 to 112; exposed through
     * getFallbackCode.
     */
    int fallbackCode = 50;
    /**
     * Number of grids: it starts at 9, mode 0 sets 9, mode 1 sets 8 and mode 2 leaves it
     * unchanged. It sizes gridViews before the mode is applied and symbolCodes after.
     */
    private int gridCount = 9;
    /**
     * True for document types 1 and 3; it selects the compact third-grid arrays, the larger shift
     * in findSymbolResourceTable and preference keys 210/211 instead of 212/213.
     */
    boolean compactMode = false;
    /**
     * One adapter per grid, assigned in initViews; adapters the mode does not build keep their
     * prior value (null at first), and mode 1 sets ninthAdapter to null. The lookup methods check
     * only ninthAdapter for null.
     */
    SymbolGridAdapter firstAdapter = null;
    SymbolGridAdapter secondAdapter = null;
    SymbolGridAdapter thirdAdapter = null;
    SymbolGridAdapter fourthAdapter = null;
    SymbolGridAdapter fifthAdapter = null;
    SymbolGridAdapter sixthAdapter = null;
    SymbolGridAdapter seventhAdapter = null;
    SymbolGridAdapter eighthAdapter = null;
    SymbolGridAdapter ninthAdapter = null;
    /**
     * Assigned in the constructor to an EmptyPanelListener bound to this panel.
     */
    private PanelListener handler = null;
    /**
     * Shared listener for the six recent buttons, built in the field initializer with this panel.
     */
    android.view.View.OnClickListener recentClickListener = new CharButtonClickListener(this);
    /**
     * Shared listener for the nine tab buttons.
     */
    android.view.View.OnClickListener symbolClickListener = new SymbolButtonClickListener(this);

    /**
     * Passes the symbol panel layout to the base panel; the views are looked up later, in
     * initViews.
     */
    public SymbolPanel4(DocumentFragment fragment, ShapeFormatUtil shapeFormatUtil) {
        super(fragment, shapeFormatUtil, LayoutIds.symbol_panel);
        handler = new EmptyPanelListener(this);
    }

    /**
     * Icon lookup for modes other than 0 and 2: the hundreds digit picks a grid and the code is
     * searched in that grid's code table. Digits 6 to 9 map to the fifth through eighth adapters,
     * and digit 5 has no grid. Returns 0 when the digit has no case or the code is not in the
     * table.
     */
    private int findSymbolResource(int symbolCode) {
        int res = 0;
        // symbolCode / 100, the hundreds digit: 305 gives 3.
        int tens = symbolCode / 100;
        if (5 == tens && 9 == tens)
            symbolCode += 100;
        TypedArray symbolResourceArray = null;
        int symbolResourceCodeArray[] = null;
        switch(tens) {
        case 1: // '\001'
            // The adapter's getResourceCount value is used as the typed array id; position i in
            // the code table names the symbol whose icon sits at index i of that array.
            symbolResourceArray = getResources().obtainTypedArray(firstAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid1);
            break;

        case 2: // '\002'
            symbolResourceArray = getResources().obtainTypedArray(secondAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid2);
            break;

        case 3: // '\003'
            symbolResourceArray = getResources().obtainTypedArray(thirdAdapter.getResourceCount());
            // Only the third grid has a separate compact code table here, matching the compact
            // third adapter that initViews builds.
            if (compactMode)
                symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode1_compact);
            else
                symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode1);
            break;

        case 4: // '\004'
            symbolResourceArray = getResources().obtainTypedArray(fourthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid4_mode1);
            break;

        case 6: // '\006'
            symbolResourceArray = getResources().obtainTypedArray(fifthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid5_mode1);
            break;

        case 7: // '\007'
            symbolResourceArray = getResources().obtainTypedArray(sixthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid6_mode1);
            break;

        case 8: // '\b'
            symbolResourceArray = getResources().obtainTypedArray(seventhAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid7_mode1);
            break;

        case 9: // '\t'
            symbolResourceArray = getResources().obtainTypedArray(eighthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid8_mode1);
            break;

        case 5: // '\005'
        default:
            symbolResourceArray = null;
            break;
        }
        // Null means this digit has no grid, so nothing was obtained and nothing needs recycling.
        if (symbolResourceArray != null) {
            // Starting i at the table length marks "not found". For example, code 305 at position
            // 4 sets i to 4 and returns the id at index 4; a missing code leaves i at the length,
            // so res stays 0.
            int i = symbolResourceCodeArray.length;
            for (int j = 0; j < symbolResourceCodeArray.length; j++)
                if (symbolCode == symbolResourceCodeArray[j]) {
                    i = j;
                    break;
                }

            if (i < symbolResourceCodeArray.length)
                res = symbolResourceArray.getResourceId(i, 0);
            // TypedArray must be recycled after use; without this call the obtained array is not
            // returned to the pool.
            symbolResourceArray.recycle();
        }
        return res;
    }

    // Moves the picked symbol to the front of the recent list, stores the list and applies the symbol
    static void addRecentSymbol(SymbolPanel4 panel, int code) {
        // Codes are kept as single chars so the list can be saved as one string; the cast keeps
        // the low 16 bits of the code.
        char symbol = (char) code;
        // Trims only when more than six entries are held, dropping index 5 from both lists.
        // Starting from six entries, the add below makes seven, and each later pick trims back to
        // six before adding again; refreshRecentViews shows only the first six.
        if (panel.recentChars.size() > 6) {
            panel.recentChars.remove(5);
            panel.recentIcons.remove(5);
        }
        // A repeated symbol is taken out of its old place so it appears once, at the front: with
        // [A, B, C], picking B gives [B, A, C].
        if (panel.recentChars.contains(symbol)) {
            int index = panel.recentChars.indexOf(symbol);
            panel.recentChars.remove(index);
            panel.recentIcons.remove(index);
        }
        panel.recentChars.add(0, Character.valueOf(symbol));
        if (panel.panelMode == 0) {
            if ('\u03E9' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1001));
            else if ('\u03EA' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1002));
            else
                panel.recentIcons.add(0, Integer.valueOf(panel.findSymbolResourceTable(symbol)));
        } else if (2 == panel.panelMode) {
            if ('\u03E9' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1001));
            else if ('\u03EA' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1002));
            else
                panel.recentIcons.add(0, Integer.valueOf(panel.findSymbolResourceSpecial(symbol)));
        } else {
            if ('\u03E9' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1001));
            else if ('\u03EA' == symbol)
                panel.recentIcons.add(0, Integer.valueOf(DrawableIds.symbol_icon_1002));
            else
                panel.recentIcons.add(0, Integer.valueOf(panel.findSymbolResource(symbol)));
        }
        // Shows the row, since the list now holds at least the new entry.
        panel.refreshRecentViews();
        // The size is at least one after the add, so the list is saved as one char per entry,
        // newest first, and loadRecentSymbols reads the same key back.
        if (panel.recentChars.size() != 0) {
            String symbolString = "";
            for (int i = 0; i < panel.recentChars.size(); i++)
                symbolString += ((Character) panel.recentChars.get(i)).charValue();
            // The key choice must match loadRecentSymbols: compact or not, combined with mode 0 or
            // any other mode, gives four separate keys.
            if (panel.compactMode) {
                if (panel.panelMode == 0)
                    AppPreferences.getInstance().putStringKey(panel.activity, 210, symbolString);
                else
                    AppPreferences.getInstance().putStringKey(panel.activity, 211, symbolString);
            } else if (panel.panelMode == 0)
                AppPreferences.getInstance().putStringKey(panel.activity, 212, symbolString);
            else
                AppPreferences.getInstance().putStringKey(panel.activity, 213, symbolString);
        }
        // Command 55 gets the previous currentCode before the new code is recorded on the next
        // line; swapping these two lines would send the new code instead.
        panel.fragment.onEngineCommand(55, panel.currentCode, panel.defaultCode, 0, 0, null);
        panel.currentCode = code;
        // Codes 101 to 112 pair with fallbackCode; 110, 111 and 112 show a message instead of
        // scrolling, but every code in the range still sends command 57.
        if (code >= 101 && code <= 112) {
            if (code != 110 && code != 111 && code != 112)
                SheetView.getInstance().setScrollPosition(code, panel.fallbackCode);
            else if (code == 110)
                ToastHelper.showShortMessage(panel.activity, StringIds.symbol_message_110);
            else if (code == 111)
                ToastHelper.showShortMessage(panel.activity, StringIds.symbol_message_111);
            else if (code == 112)
                ToastHelper.showShortMessage(panel.activity, StringIds.symbol_message_112);
            panel.fragment.onEngineCommand(57, code, panel.fallbackCode, 0, 0, null);
        } else if (code != 1001 && code != 1002) {
            // Any other code except 1001 and 1002 scrolls and sends command 57 with defaultCode.
            SheetView.getInstance().setScrollPosition(code, panel.defaultCode);
            panel.fragment.onEngineCommand(57, code, panel.defaultCode, 0, 0, null);
        } else {
            // Codes 1001 and 1002 send command 57 without scrolling, then post a runnable carrying
            // 119 for 1001 or 120 for 1002 to the surface view, so it runs from that view's queue
            // after this call returns.
            int command = code == 1001 ? 119 : 120;
            panel.fragment.onEngineCommand(57, code, panel.defaultCode, 0, 0, null);
            panel.fragment.getSurfaceView2().post(new ActionBarEventRunnable2(panel, command));
        }
    }

    /**
     * Icon lookup for mode 2. It searches like findSymbolResource but uses the mode 2 code tables
     * and handles only digits 1, 2, 3, 4 and 7. Digit 7 maps to sixthAdapter, the only adapter
     * beyond the first four that initViews builds in mode 2. Any other digit returns 0.
     */
    final int findSymbolResourceSpecial(int symbolCode) {
        int res = 0;
        TypedArray symbolResourceArray = null;
        int symbolResourceCodeArray[] = null;
        switch(symbolCode / 100) {
        case 1: // '\001'
            symbolResourceArray = getResources().obtainTypedArray(firstAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid1_mode2);
            break;

        case 2: // '\002'
            symbolResourceArray = getResources().obtainTypedArray(secondAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid2);
            break;

        case 3: // '\003'
            symbolResourceArray = getResources().obtainTypedArray(thirdAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode2);
            break;

        case 4: // '\004'
            symbolResourceArray = getResources().obtainTypedArray(fourthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid4_mode2);
            break;

        case 7: // '\007'
            symbolResourceArray = getResources().obtainTypedArray(sixthAdapter.getResourceCount());
            symbolResourceCodeArray = getResources().getIntArray(ArrayIds.symbol_codes_grid6_mode2);
            break;

        case 5: // '\005'
        case 6: // '\006'
        default:
            symbolResourceArray = null;
            break;
        }
        if (symbolResourceArray != null) {
            // Same not-found scheme: i stays at the table length when the code is absent, and res
            // stays 0.
            int i = symbolResourceCodeArray.length;
            for (int j = 0; j < symbolResourceCodeArray.length; j++)
                if (symbolCode == symbolResourceCodeArray[j]) {
                    i = j;
                    break;
                }

            if (i < symbolResourceCodeArray.length)
                res = symbolResourceArray.getResourceId(i, 0);
            // Recycled after the single read, as TypedArray requires.
            symbolResourceArray.recycle();
        }
        return res;
    }

    /**
     * Icon lookup for mode 0: instead of searching a table, it takes the icon position straight
     * from the code's last two digits, and the hundreds digit picks the first through ninth
     * adapter.
     */
    final int findSymbolResourceTable(int symbolCode) {
        // 1001 and 1002 become 301 and 302 and skip the 3xx shift below.
        if (symbolCode == 1001)
            symbolCode = 301;
        else if (symbolCode == 1002)
            symbolCode = 302;
        else if (symbolCode > 300 && symbolCode < 400)
            if (compactMode)
                symbolCode += 2;
            else
                symbolCode++;
        // The hundreds digit gives the grid, and the remainder minus one gives the index: 306
        // gives grid 3, index 5, and 1001 through 301 gives grid 3, index 0.
        int idx = symbolCode / 100;
        int tmpIdx = (symbolCode - idx * 100) - 1;
        TypedArray resArray = null;
        switch(idx) {
        case 1: // '\001'
            resArray = getResources().obtainTypedArray(firstAdapter.getResourceCount());
            break;

        case 2: // '\002'
            resArray = getResources().obtainTypedArray(secondAdapter.getResourceCount());
            break;

        case 3: // '\003'
            resArray = getResources().obtainTypedArray(thirdAdapter.getResourceCount());
            break;

        case 4: // '\004'
            resArray = getResources().obtainTypedArray(fourthAdapter.getResourceCount());
            break;

        case 5: // '\005'
            resArray = getResources().obtainTypedArray(fifthAdapter.getResourceCount());
            break;

        case 6: // '\006'
            resArray = getResources().obtainTypedArray(sixthAdapter.getResourceCount());
            break;

        case 7: // '\007'
            resArray = getResources().obtainTypedArray(seventhAdapter.getResourceCount());
            break;

        case 8: // '\b'
            resArray = getResources().obtainTypedArray(eighthAdapter.getResourceCount());
            break;

        // ninthAdapter is null in mode 1, so the ninth grid is checked first; idx 0 or above 9
        // matches no case, leaves resArray null and returns 0.
        case 9: // '\t'
            if (ninthAdapter != null)
                resArray = getResources().obtainTypedArray(ninthAdapter.getResourceCount());
            break;
        }
        int res = 0;
        if (resArray != null) {
            // getResourceId returns the default 0 when the slot holds no resource reference.
            res = resArray.getResourceId(tmpIdx, 0);
            resArray.recycle();
        }
        return res;
    }

    /**
     * Collects the recent row's six buttons in display order, so button i shows recentIcons entry
     * i. The row starts hidden (8 is View.GONE) until refreshRecentViews finds entries.
     */
    private void initRecentButtons() {

        recentLayout = (LinearLayout) bodyView.findViewById(ViewIds.recent_symbol_layout);
        recentLayout.setVisibility(8);
        recentButtons = new ArrayList(6);
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button1));
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button2));
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button3));
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button4));
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button5));
        recentButtons.add((ImageButton) bodyView.findViewById(ViewIds.recent_symbol_button6));

        // One shared listener serves all six buttons.
        for (int i = 0; i < recentButtons.size(); i++)
            ((ImageButton) recentButtons.get(i)).setOnClickListener(recentClickListener);

    }

    /**
     * Collects the nine tab buttons, hides the ones the mode does not use, gives all of them one
     * listener and fills symbolCodes. It must run after initViews has set gridCount for the mode.
     */
    private void initSymbolButtons() {

        symbolButtons = new ArrayList(9);
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button1));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button2));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button3));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button4));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button5));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button6));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button7));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button8));
        symbolButtons.add((ImageButton) bodyView.findViewById(ViewIds.symbol_button9));

        // Mode 1 hides the fifth button; mode 2 hides the fifth, sixth, eighth and ninth; mode 0
        // keeps all nine. The null checks skip a view the layout does not have.
        if (panelMode == 1) {
            View mLCView = bodyView.findViewById(ViewIds.symbol_button5);
            if (mLCView != null)
                mLCView.setVisibility(8);
        } else if( panelMode == 2 ) {
            View temp = bodyView.findViewById(ViewIds.symbol_button5);
            View temp2 = bodyView.findViewById(ViewIds.symbol_button6);
            View temp3 = bodyView.findViewById(ViewIds.symbol_button8);
            View temp4 = bodyView.findViewById(ViewIds.symbol_button9);
            if (temp != null)
                temp.setVisibility(8);
            if (temp2 != null)
                temp2.setVisibility(8);
            if (temp3 != null)
                temp3.setVisibility(8);
            if (temp4 != null)
                temp4.setVisibility(8);
        }

        // This loop has no null check, so every one of the nine button ids must exist in the
        // layout, even where the mode hides the button.
        for (int i = 0; i < symbolButtons.size(); i++)
            ((ImageButton) symbolButtons.get(i)).setOnClickListener(symbolClickListener);

        // The buttons are the grid tabs: button n scrolls to registered section symbolCodes[n-1].
        symbolCodes = new int[gridCount];
        // Identity mapping: nine entries, 0 to 8, in mode 0, and eight entries, 0 to 7, in mode 1.
        for (int i = 0; i < symbolCodes.length; i++)
            symbolCodes[i] = i;

    }

    /**
     * Reads the saved recent string for the current mode and appends one char and one icon per
     * character. It does not clear the lists first, so callers must do that, as refresh does.
     * Returns true only when a saved string exists.
     */
    private boolean loadRecentSymbols() {
        String symbolString = null;
        // Same four-key choice as addRecentSymbol; choosing differently here would load another
        // mode's list.
        if (compactMode) {
            if (panelMode == 0)
                symbolString = AppPreferences.getInstance().getStringKey(activity, 210, null);
            else
                symbolString = AppPreferences.getInstance().getStringKey(activity, 211, null);
        } else if (panelMode == 0)
            symbolString = AppPreferences.getInstance().getStringKey(activity, 212, null);
        else
            symbolString = AppPreferences.getInstance().getStringKey(activity, 213, null);
        boolean isLoaded = false;
        DebugLog.log();
        // Every char of the saved string is read, with no limit of six; with no saved string the
        // row is hidden and false is returned.
        if (symbolString != null) {
            for (int i = 0; i < symbolString.length(); i++) {
                new StringBuilder("m_RecentAdd : ").append(symbolString.charAt(i));
                DebugLog.log();
                char a = symbolString.charAt(i);
                recentChars.add(Character.valueOf(a));
                // Each stored char gets its icon through the same mode-specific lookup that
                // addRecentSymbol uses, keeping both lists aligned.
                if (panelMode == 0) {
                    if ('\u03E9' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1001));
                    else if ('\u03EA' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1002));
                    else
                        recentIcons.add(Integer.valueOf(findSymbolResourceTable(a)));
                } else if (2 == panelMode) {
                    if ('\u03E9' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1001));
                    else if ('\u03EA' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1002));
                    else
                        recentIcons.add(Integer.valueOf(findSymbolResourceSpecial(a)));
                } else {
                    if ('\u03E9' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1001));
                    else if ('\u03EA' == a)
                        recentIcons.add(Integer.valueOf(DrawableIds.symbol_icon_1002));
                    else
                        recentIcons.add(Integer.valueOf(findSymbolResource(a)));
                }
            }


            isLoaded = true;
        } else {
            recentLayout.setVisibility(8);
        }
        return isLoaded;
    }

    /**
     * Shows the row when at least one entry exists and hides it when the list is empty (0 is
     * View.VISIBLE, 8 is View.GONE), then sets the icons.
     */
    final void refreshRecentViews() {
        if (recentChars.size() == 0)
            recentLayout.setVisibility(8);
        else
            recentLayout.setVisibility(0);
        // For each of the six buttons whose index is below the icon count, makes the button
        // visible and sets icon i, passing an id of 0 from a failed lookup unchanged. Buttons at
        // or past the end of recentIcons keep their earlier visibility and image.
        for (int i = 0; i < recentButtons.size(); i++)
            if (i < recentIcons.size()) {
                ((ImageButton) recentButtons.get(i)).setVisibility(0);
                ((ImageButton) recentButtons.get(i)).setImageResource(((Integer) recentIcons.get(i)).intValue());
            }

    }

    /**
     * Uses the badge resource for controlType as the selector of every grid and the background of
     * every tab and recent button. The null checks cover gridViews[8], which mode 1 sets to null.
     * It reads both button lists, so it must run after both init methods.
     */
    private void applyBackgroundTheme() {
        int res = DocTypeResources.getBadgeRes(controlType);
        for (GridView gridview : gridViews) {
            if (gridview != null)
                gridview.setSelector(res);
        }

        for (ImageButton imagebutton : (ArrayList<ImageButton>) symbolButtons) {
            if (imagebutton != null)
                imagebutton.setBackgroundResource(res);
        }

        for (ImageButton imagebutton1 : (ArrayList<ImageButton>) recentButtons) {
            if (imagebutton1 != null)
                imagebutton1.setBackgroundResource(res);
        }

    }

    @Override
    protected final void initViews() {
        // Base setup first; bodyView, bodyScrollView and gridViews, used below, are inherited from
        // the base panel.
        super.initViews();
        // Document types 1, 3 and 5 use mode 1, types 4 and 6 use mode 0, and type 16 uses mode 2.
        // Type 2 uses mode 0, but switches to mode 1 when the engine reports a compatibility mode
        // version below 14.
        switch(fragment.getDocumentConfig().getDocType()) {
        case 1: // '\001'
        case 3: // '\003'
        case 5: // '\005'
            panelMode = 1;
            break;
        case 2: // '\002'
            panelMode = 0;
            EvInterface appIf = EvInterface.getInterface();
            if (appIf != null && appIf.IGetCompatibilityModeVersion() < 14)
                panelMode = 1;
            break;
        case 4: // '\004'
        case 6: // '\006'
            panelMode = 0;
            break;
        case 16: // '\020'
            panelMode = 2;
            break;
        }

        // Compact arrays apply only to document types 1 and 3, both of which are mode 1 types.
        if (fragment.getDocumentConfig().getDocType() == 3 || fragment.getDocumentConfig().getDocType() == 1)
            compactMode = true;
        else
            compactMode = false;

        // The lists are created before loadRecentSymbols appends to them, and initRecentButtons
        // must also run before it, because a missing saved list hides recentLayout.
        recentChars = new ArrayList(6);
        recentIcons = new ArrayList(6);
        initRecentButtons();
        // Sized from gridCount's current value, which is 9 on the first call, before the mode
        // branch sets it.
        gridViews = new GridView[gridCount];
        gridViews[0] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid1);
        gridViews[1] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid2);
        gridViews[2] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid3);
        gridViews[3] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid4);
        gridViews[4] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid5);
        gridViews[5] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid6);
        gridViews[6] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid7);
        gridViews[7] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid8);
        gridViews[8] = (SymbolGridView) bodyView.findViewById(ViewIds.symbol_grid9);
        // Each adapter gets an icon array id, the typed array obtained from that id and the
        // matching code table. Mode 0 fills all nine grids and gives them one shared item
        // listener.
        if (panelMode == 0) {
            gridViews[0].setAdapter(firstAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid1_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid1_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid1)));
            gridViews[1].setAdapter(secondAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid2_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid2_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid2_mode0)));
            if (compactMode)
                gridViews[2].setAdapter(thirdAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid3_mode0_compact, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid3_mode0_compact), getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode0_compact)));
            else
                gridViews[2].setAdapter(thirdAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid3_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid3_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode0)));
            gridViews[3].setAdapter(fourthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid4_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid4_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid4_mode0)));
            gridViews[4].setAdapter(fifthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid5_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid5_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid5_mode0)));
            gridViews[5].setAdapter(sixthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid6_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid6_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid6_mode0)));
            gridViews[6].setAdapter(seventhAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid7_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid7_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid7_mode0)));
            gridViews[7].setAdapter(eighthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid8_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid8_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid8_mode0)));
            gridViews[8].setAdapter(ninthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid9_mode0, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid9_mode0), getResources().getIntArray(ArrayIds.symbol_codes_grid9_mode0)));
            FirstGridItemClickListener listener = new FirstGridItemClickListener(this);
            gridViews[0].setOnItemClickListener(listener);
            gridViews[1].setOnItemClickListener(listener);
            gridViews[2].setOnItemClickListener(listener);
            gridViews[3].setOnItemClickListener(listener);
            gridViews[4].setOnItemClickListener(listener);
            gridViews[5].setOnItemClickListener(listener);
            gridViews[6].setOnItemClickListener(listener);
            gridViews[7].setOnItemClickListener(listener);
            gridViews[8].setOnItemClickListener(listener);
            gridCount = 9;
        } else if (panelMode == 1) {
            // Mode 1 builds eight grids, using a separate seventh-grid icon array for document
            // type 5, and drops the ninth grid by nulling both its adapter and its view slot.
            gridViews[0].setAdapter(firstAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid1_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid1_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid1)));
            gridViews[1].setAdapter(secondAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid2), getResources().getIntArray(ArrayIds.symbol_codes_grid2)));
            if (compactMode)
                gridViews[2].setAdapter(thirdAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid3_mode1_compact, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid3_mode1_compact), getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode1_compact)));
            else
                gridViews[2].setAdapter(thirdAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid3_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid3_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode1)));
            gridViews[3].setAdapter(fourthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid4_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid4_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid4_mode1)));
            gridViews[4].setAdapter(fifthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid5_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid5_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid5_mode1)));
            gridViews[5].setAdapter(sixthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid6_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid6_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid6_mode1)));
            if (fragment.getDocumentConfig().getDocType() == 5)
                gridViews[6].setAdapter(seventhAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid7_mode1_type5, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid7_mode1_type5), getResources().getIntArray(ArrayIds.symbol_codes_grid7_mode1)));
            else
                gridViews[6].setAdapter(seventhAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid7_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid7_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid7_mode1)));
            gridViews[7].setAdapter(eighthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid8_mode1, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid8_mode1), getResources().getIntArray(ArrayIds.symbol_codes_grid8_mode1)));
            ninthAdapter = null;
            gridViews[8] = null;
            SecondGridItemClickListener listener = new SecondGridItemClickListener(this);
            gridViews[0].setOnItemClickListener(listener);
            gridViews[1].setOnItemClickListener(listener);
            gridViews[2].setOnItemClickListener(listener);
            gridViews[3].setOnItemClickListener(listener);
            gridViews[4].setOnItemClickListener(listener);
            gridViews[5].setOnItemClickListener(listener);
            gridViews[6].setOnItemClickListener(listener);
            gridViews[7].setOnItemClickListener(listener);
            gridCount = 8;
        } else if( panelMode == 2 ) {
            // Mode 2 builds grids 1 to 4 and 6 only; gridViews[4] and gridViews[6] to [8] keep
            // their views with no adapter or listener, several layout views are hidden, and
            // gridCount is not changed.
            gridViews[0].setAdapter(firstAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid1_mode2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid1_mode2), getResources().getIntArray(ArrayIds.symbol_codes_grid1_mode2)));
            gridViews[1].setAdapter(secondAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid2), getResources().getIntArray(ArrayIds.symbol_codes_grid2)));
            gridViews[2].setAdapter(thirdAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid3_mode2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid3_mode2), getResources().getIntArray(ArrayIds.symbol_codes_grid3_mode2)));
            gridViews[3].setAdapter(fourthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid4_mode2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid4_mode2), getResources().getIntArray(ArrayIds.symbol_codes_grid4_mode2)));
            gridViews[5].setAdapter(sixthAdapter = new SymbolGridAdapter(this, getContext(), ArrayIds.symbol_icons_grid6_mode2, getResources().obtainTypedArray(ArrayIds.symbol_icons_grid6_mode2), getResources().getIntArray(ArrayIds.symbol_codes_grid6_mode2)));

            ThirdGridItemClickListener listener = new ThirdGridItemClickListener(this);
            gridViews[0].setOnItemClickListener(listener);
            gridViews[1].setOnItemClickListener(listener);
            gridViews[2].setOnItemClickListener(listener);
            gridViews[3].setOnItemClickListener(listener);
            gridViews[5].setOnItemClickListener(listener);

            bodyView.findViewById(ViewIds.mode2_hidden_view1).setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.mode2_hidden_view2).setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.mode2_hidden_view2).setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.mode2_hidden_view3).setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.mode2_hidden_view4).setVisibility(View.GONE);
        }
        // Must run after the adapters exist, because the icon lookups call getResourceCount on
        // them. The row is not refreshed here, so it stays hidden, as initRecentButtons left it,
        // until refreshRecentViews runs.
        loadRecentSymbols();
        updateColumns();
        // Runs after gridCount is final for the mode, since symbolCodes is sized from it.
        initSymbolButtons();
        // Registers the scroll content and all nine grid views with the body scroll view, whatever
        // the mode.
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_scroll_content));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid1));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid2));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid3));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid4));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid5));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid6));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid7));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid8));
        bodyScrollView.registerChildView(bodyView.findViewById(ViewIds.symbol_grid9));
        // Runs last because it walks the grid views and both button lists set up above.
        applyBackgroundTheme();

    }

    @Override
    protected final void attachBody() {
        // Base attach first, then ShowViewRunnable2 is posted to the scroll view's queue, so it
        // runs after this call returns.
        super.attachBody();
        bodyScrollView.post(new ShowViewRunnable2(this));
    }

    @Override
    public final void refresh() {
        // Does nothing until the base panel's initialized flag is set. Clears both lists because
        // loadRecentSymbols appends, reloads them, redraws the row only when a saved list exists,
        // and scrolls back to the top either way.
        if (initialized) {
            recentChars.clear();
            recentIcons.clear();
            if (loadRecentSymbols())
                refreshRecentViews();
            bodyScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Last code passed to addRecentSymbol, or 0 before any pick.
     */
    public final int getCurrentCode() {
        return currentCode;
    }

    /**
     * Returns fallbackCode, which starts at 50 and is not reassigned in this file.
     */
    public final int getFallbackCode() {
        return fallbackCode;
    }
}
