/*
 * Builds and runs a symbol picker panel for a document fragment. It has five grids, each backed by
 * a PanelGridAdapter over an icon array and a matching code array, plus a bar of up to six
 * recently used symbols. initViews wires the grids, tiles four background views and loads the
 * recent list from AppPreferences key 200. refresh works only once the panel is initialized; it
 * re-reads the current font name and reloads the recents. Grid and recent-button taps both go
 * through addRecentSymbol, which reorders the recents, saves them as a string and passes the code
 * to SheetView.setMode.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.preference.AppPreferences;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E.EV_MASK_ATT;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SymbolGridView;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SymbolPanel5 extends BaseEditPanel implements EV_MASK_ATT
{
    /**
     * Sizes gridViews, imageArrays and idArrays, and bounds every loop over them.
     */
    private final int gridCount;
    private final int maxRecentCount;
    /**
     * Column count applied to every grid by updateColumns.
     */
    private final int columnCount;
    private PanelGridAdapter gridAdapter0;
    private PanelGridAdapter gridAdapter1;
    private PanelGridAdapter gridAdapter2;
    private PanelGridAdapter gridAdapter3;
    private PanelGridAdapter gridAdapter4;
    private GridView[] gridViews;
    private TypedArray[] imageArrays;
    private int[][] idArrays;
    /**
     * recentChars and recentIcons are parallel, newest first: index i holds a character and its
     * drawable id. Every add, remove and clear touches both lists. RecentButtonClickListener reads
     * recentChars directly.
     */
    ArrayList recentChars;
    ArrayList recentIcons;
    private ArrayList recentButtons;
    private LinearLayout recentLayout;
    DocumentFragment documentFragment;
    Activity activity;
    String fontName;
    String title;
    private boolean tablet;
    private String[] fontNames;
    /**
     * A single listener is shared by all six recent buttons, which it tells apart by view id.
     */
    View.OnClickListener buttonClickListener;

    /**
     * The activity and the tablet flag are read from the fragment once, here, and every later
     * layout decision uses them.
     */
    public SymbolPanel5(DocumentFragment fragment, ShapeFormatUtil host)
    {
        super(fragment, host, LayoutIds.symbolPanel);
        this.gridCount = 5;
        this.maxRecentCount = 6;
        this.columnCount = 6;
        this.gridViews = null;
        this.documentFragment = null;
        this.activity = null;
        this.fontName = null;
        this.title = null;
        this.tablet = false;
        this.fontNames = new String[] { "Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim", "Dotum", "Batang", "굴림", "돋움", "바탕" };
        this.buttonClickListener = new RecentButtonClickListener(this);
        this.documentFragment = fragment;
        this.activity = this.documentFragment.getActivity();
        this.tablet = DisplayUtil.isTablet(this.activity);
    }

    /**
     * Scans the five code arrays in grid order and returns the icon at the first matching
     * position, so a code present in two grids takes the first grid's icon. Returns 0 when no grid
     * holds the code.
     */
    private int findResourceId(int val) {
        for (int i = 0; i < this.gridCount; i++) {
            for (int j = 0; j < this.idArrays[i].length; j++) {
                if(idArrays[i][j] == val)
                    return imageArrays[i].getResourceId(j, 0);
            }
        }
        return 0;
    }

    // Moves the symbol to the front of the recent list and saves the list
    static void addRecentSymbol(SymbolPanel5 panel, int code) {
        // The cast keeps only the low 16 bits, so a code such as 0x1F600 is stored as 0xF600,
        // while setMode below still receives the full int.
        char ch = (char) code;
        // An existing entry is removed from its old slot so it is never listed twice; otherwise a
        // full list drops its oldest entry at index 5. Example: [a,b,c,d,e,f] plus g becomes
        // [g,a,b,c,d,e], and plus c becomes [c,a,b,d,e,f].
        if (panel.recentChars.contains(Character.valueOf(ch))) {
            int index = panel.recentChars.indexOf(Character.valueOf(ch));
            panel.recentChars.remove(index);
            panel.recentIcons.remove(index);
        } else if (panel.recentChars.size() >= 6) {
            panel.recentChars.remove(5);
            panel.recentIcons.remove(5);
        }

        panel.recentChars.add(0, Character.valueOf(ch));
        // The icon is looked up with the same truncated char, and a miss stores 0, so both lists
        // stay the same length.
        panel.recentIcons.add(0, Integer.valueOf(panel.findResourceId(ch)));
        panel.updateRecentView();

        // After the insert above the list holds at least one entry, so this block runs on every
        // call.
        if (panel.recentChars.size() != 0) {
            String recent = "";

            // The saved string is the characters joined newest first, for example "cab", which
            // loadRecent reads back one character per entry.
            for (int i = 0; i < panel.recentChars.size(); ++i) {
                recent = (new StringBuilder(String.valueOf(recent))).append(((Character)panel.recentChars.get(i)).charValue()).toString();
            }

            AppPreferences.getInstance().putStringKey(panel.activity, 200, recent);
        }

        // The untruncated code is what reaches SheetView.
        SheetView.getInstance().setMode(code);
    }

    /**
     * The bar starts hidden. The buttons are stored in order 1 to 6 so that button index i shows
     * recent index i. Each gets the document-type badge background and the shared click listener.
     */
    private void initRecentViews() {
        this.recentLayout = (LinearLayout) this.bodyView.findViewById(ViewIds.recentSymbolBar);
        this.recentLayout.setVisibility(View.GONE);
        this.recentButtons = new ArrayList(10);
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol1));
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol2));
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol3));
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol4));
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol5));
        this.recentButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.recentSymbol6));
        int id = DocTypeResources.getBadgeRes(this.controlType);
        for (int i = 0; i < this.recentButtons.size(); i++) {
            ((ImageButton)this.recentButtons.get(i)).setBackgroundResource(id);
            ((ImageButton)this.recentButtons.get(i)).setOnClickListener(this.buttonClickListener);
        }
    }

    /**
     * One decoded bitmap feeds one BitmapDrawable, shared by all four views and repeated on both
     * axes instead of stretched.
     */
    private void applyTileBackground() {
        ArrayList tiles = new ArrayList();
        tiles.add(this.bodyView.findViewById(ViewIds.tiledBackground1));
        tiles.add(this.bodyView.findViewById(ViewIds.tiledBackground2));
        tiles.add(this.bodyView.findViewById(ViewIds.tiledBackground3));
        tiles.add(this.bodyView.findViewById(ViewIds.tiledBackground4));

        Bitmap grid_animation = BitmapFactory.decodeResource(this.getResources(), DrawableIds.panelBackgroundTile);
        BitmapDrawable bg = new BitmapDrawable(this.getResources(), grid_animation);
        bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        for (final Iterator i = tiles.iterator(); i.hasNext();) {
            ((View)i.next()).setBackgroundDrawable(bg);
        }
    }

    /**
     * Appends to the recent lists without clearing them, so they must be empty beforehand;
     * initViews creates fresh lists and refresh clears them. A missing stored value hides the bar
     * and returns false. Any non-null string returns true, and only its first six characters are
     * used.
     */
    private boolean loadRecent() {
        boolean recentLoaded = false;
        String recentString = AppPreferences.getInstance().getStringKey(this.activity, 200, null);
        DebugLog.trace();
        if (recentString == null) {
            this.recentLayout.setVisibility(View.GONE);
        } else {
            char ch;
            for (int i = 0; i < recentString.length() && i < 6; ++i) {
                ch = recentString.charAt(i);

                new StringBuilder("m_RecentAdd : ").append((char)(ch)).toString();
                DebugLog.trace();

                this.recentChars.add(Character.valueOf((char)ch));
                // Icons are resolved through the grid code arrays, so imageArrays and idArrays
                // must be filled before this runs.
                this.recentIcons.add(this.findResourceId(ch));
            }
            recentLoaded = true;
        }
        return recentLoaded;
    }

    /**
     * The bar is visible only while at least one recent exists. Button i then gets the icon from
     * recentIcons at index i. Only six buttons exist, so this depends on the recent lists never
     * growing past six, which the size checks in addRecentSymbol and loadRecent keep.
     */
    final void updateRecentView() {
        if(recentChars.size() == 0) {
            this.recentLayout.setVisibility(View.GONE);
        } else {
            this.recentLayout.setVisibility(View.VISIBLE);
        }
        if (this.tablet || this.activity.getResources().getConfiguration().orientation == 1);

        for(int i = 0; i < recentIcons.size(); i++) {
            ((ImageButton)this.recentButtons.get(i)).setImageResource(((Integer)this.recentIcons.get(i)).intValue());
            if (i < 6)
                ((ImageButton)this.recentButtons.get(i)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches give every grid columnCount (6) columns, whatever the device type or
     * orientation.
     */
    private void updateColumns() {
        if (this.tablet || this.activity.getResources().getConfiguration().orientation == 1) {
            for (int i = 0; i < this.gridCount; i++) {
                this.gridViews[i].setNumColumns(this.columnCount);
            }
        } else {
            for (int i = 0; i < this.gridCount; i++) {
                this.gridViews[i].setNumColumns(this.columnCount);
            }
        }
    }

    @Override
    protected final void initViews()
    {
        // The superclass runs first; every lookup below reads bodyView.
        super.initViews();
        // Fresh lists, so loadRecent below starts from empty.
        this.recentChars = new ArrayList(6);
        this.recentIcons = new ArrayList(6);
        this.gridViews = new GridView[gridCount];
        this.gridViews[0] = ((SymbolGridView) this.bodyView.findViewById(ViewIds.symbolGrid1));
        this.gridViews[1] = ((SymbolGridView) this.bodyView.findViewById(ViewIds.symbolGrid2));
        this.gridViews[2] = ((SymbolGridView) this.bodyView.findViewById(ViewIds.symbolGrid3));
        this.gridViews[3] = ((SymbolGridView) this.bodyView.findViewById(ViewIds.symbolGrid4));
        this.gridViews[4] = ((SymbolGridView) this.bodyView.findViewById(ViewIds.symbolGrid5));

        // Every grid uses the document-type badge drawable as its selector, the same resource the
        // recent buttons use as their background.
        int res = DocTypeResources.getBadgeRes(this.controlType);
        this.gridViews[0].setSelector(res);
        this.gridViews[1].setSelector(res);
        this.gridViews[2].setSelector(res);
        this.gridViews[3].setSelector(res);
        this.gridViews[4].setSelector(res);

        this.applyTileBackground();
        // Must come before loadRecent, which writes to recentLayout when nothing is stored.
        this.initRecentViews();

        GridView[] grid = this.gridViews;

        // Icon arrays and code arrays pair by index: grid i shows imageArrays[i] and reports codes
        // from idArrays[i].
        TypedArray imagesA = getResources().obtainTypedArray(ArrayIds.symbolIcons1);
        TypedArray imagesB = getResources().obtainTypedArray(ArrayIds.symbolIcons2);
        TypedArray imagesC = getResources().obtainTypedArray(ArrayIds.symbolIcons3);
        TypedArray imagesD = getResources().obtainTypedArray(ArrayIds.symbolIcons4);
        TypedArray imagesE = getResources().obtainTypedArray(ArrayIds.symbolIcons5);

        this.imageArrays = new TypedArray[gridCount];
        this.imageArrays[0] = imagesA;
        this.imageArrays[1] = imagesB;
        this.imageArrays[2] = imagesC;
        this.imageArrays[3] = imagesD;
        this.imageArrays[4] = imagesE;

        this.idArrays = new int[gridCount][];
        this.idArrays[0] = getResources().getIntArray(ArrayIds.symbolCodes1);
        this.idArrays[1] = getResources().getIntArray(ArrayIds.symbolCodes2);
        this.idArrays[2] = getResources().getIntArray(ArrayIds.symbolCodes3);
        this.idArrays[3] = getResources().getIntArray(ArrayIds.symbolCodes4);
        this.idArrays[4] = getResources().getIntArray(ArrayIds.symbolCodes5);

        this.gridAdapter0 = new PanelGridAdapter(this, this.getContext(), ArrayIds.symbolIcons1, this.imageArrays[0], this.idArrays[0]);
        this.gridAdapter1 = new PanelGridAdapter(this, this.getContext(), ArrayIds.symbolIcons2, this.imageArrays[1], this.idArrays[1]);
        this.gridAdapter2 = new PanelGridAdapter(this, this.getContext(), ArrayIds.symbolIcons3, this.imageArrays[2], this.idArrays[2]);
        this.gridAdapter3 = new PanelGridAdapter(this, this.getContext(), ArrayIds.symbolIcons4, this.imageArrays[3], this.idArrays[3]);
        this.gridAdapter4 = new PanelGridAdapter(this, this.getContext(), ArrayIds.symbolIcons5, this.imageArrays[4], this.idArrays[4]);

        grid[0].setAdapter(this.gridAdapter0);
        grid[1].setAdapter(this.gridAdapter1);
        grid[2].setAdapter(this.gridAdapter2);
        grid[3].setAdapter(this.gridAdapter3);
        grid[4].setAdapter(this.gridAdapter4);

        // One item listener serves all five grids; it reads each grid's own adapter from the
        // click's parent view.
        PanelGridItemClickListener itemListener = new PanelGridItemClickListener(this);
        grid[0].setOnItemClickListener(itemListener);
        grid[1].setOnItemClickListener(itemListener);
        grid[2].setOnItemClickListener(itemListener);
        grid[3].setOnItemClickListener(itemListener);
        grid[4].setOnItemClickListener(itemListener);

        // Loads the stored recents without calling updateRecentView, so the bar stays hidden until
        // refresh or a new pick.
        this.loadRecent();
        this.updateColumns();

        this.bodyScrollView.registerView(this.bodyView.findViewById(ViewIds.symbolSection1));
        this.bodyScrollView.registerView(this.bodyView.findViewById(ViewIds.symbolSection2));
        this.bodyScrollView.registerView(this.bodyView.findViewById(ViewIds.symbolGrid3));
        this.bodyScrollView.registerView(this.bodyView.findViewById(ViewIds.symbolGrid4));
        this.bodyScrollView.registerView(this.bodyView.findViewById(ViewIds.symbolGrid5));
    }

    @Override
    protected final void attachBody()
    {
        super.attachBody();
    }

    @Override
    public final void refresh()
    {
        // Skipped until initialized is set; the clear below needs the lists that initViews
        // creates.
        if (this.initialized)
        {
            // Cleared because loadRecent appends to whatever the lists already hold.
            this.recentChars.clear();
            this.recentIcons.clear();

            String[] fontNames = ParagraphApi.getInstance().getFontNames();

            // For document type 2, object types 5, 6, 7, 9 and 18 read the English font name from
            // the paragraph character format. Any other type uses the sheet style's font first,
            // then the first name from the font list, then null. That fallback reads index 0, so a
            // non-null list must hold at least one name.
            if(documentFragment.getDocumentConfig().getDocType() == 2){
                int viewerType = ((EvBaseViewerFragment)documentFragment).getBaseView().getDocInfo().getObjectType();

                switch (viewerType)
                {
                case 6:
                case 7:
                case 9:
                case 5:
                case 18:
                    this.fontName = ParagraphApi.getInstance().getCharFormat().engFontName;
                    break;
                default : {
                    CharacterStyle curChar = SheetEngine.getInstance().getSheetInfo();
                    if ( curChar.fontName != null )
                        this.fontName = curChar.fontName;
                    else if(fontNames != null)
                        this.fontName = fontNames[0];
                    else
                        this.fontName = null;
                    }break;
                }
            } else {
                // Every other document type reads the English font name from the paragraph
                // character format.
                this.fontName = ParagraphApi.getInstance().getCharFormat().engFontName;
            }

            // The view is updated only when a stored string exists; if there is none, loadRecent
            // has already hidden the bar.
            if(loadRecent()) {
                this.updateRecentView();
            }
        }
    }
}
