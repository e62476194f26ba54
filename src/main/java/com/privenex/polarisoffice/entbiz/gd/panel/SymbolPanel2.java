/*
 * Builds the symbol panel, with five grids of symbol icons and a row of up to six recently used
 * symbols. Each grid is backed by a ResourceIconAdapter over an icon TypedArray and a matching int
 * array of character codes, and findResourceId searches those pairs to turn a code back into an
 * icon. recentChars and recentIcons are parallel lists shared with SymbolItemClickListener and
 * RecentSymbolClickListener, which reorder them, save them to preferences and call
 * refreshRecentSymbols. initViews sets up all views and arrays and must run first. refresh then
 * clears the recent lists, picks the current font name from the engine and reloads the recent
 * symbols from preferences.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.content.res.Configuration;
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
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SymbolGridView;

import java.util.ArrayList;
import java.util.Iterator;

public final class SymbolPanel2 extends BaseEditPanel implements E.EV_MASK_ATT
{
    
    /**
     * Holds the recent buttons; it is hidden when there are no recent symbols.
     */
    private LinearLayout recentLayout;
    /**
     * Bounds every loop over grids, styleArrays and styleValues.
     */
    private final int gridCount       = 5;
    /**
     * updateColumnCount applies this value in both orientations.
     */
    private final int columnCount     = 6;
    /**
     * Caps the capacity of the recent lists and how many recent buttons refreshRecentSymbols
     * fills.
     */
    private final int recentMaxSize   = 6;

    
    // icon resources and character codes, one array per grid
    private TypedArray[] styleArrays;
    /**
     * styleValues[i][j] is the character code for the icon at styleArrays[i] index j;
     * findResourceId depends on that pairing.
     */
    private int[][] styleValues;

    /**
     * Character entries, most recent first; entry k always pairs with recentIcons entry k, and the
     * click listeners edit both together.
     */
    ArrayList recentChars;
    /**
     * Integer icon resource ids, one per recentChars entry, or 0 when no grid holds that
     * character.
     */
    ArrayList recentIcons;
    /**
     * Holds recent_symbol_1 to recent_symbol_6 in order, the same order RecentSymbolClickListener
     * maps to indices 0 to 5.
     */
    private ArrayList recentButtons;

    private ResourceIconAdapter symbolAdapter1;
    private ResourceIconAdapter symbolAdapter2;
    private ResourceIconAdapter symbolAdapter3;
    private ResourceIconAdapter symbolAdapter4;
    private ResourceIconAdapter symbolAdapter5;
    
    /**
     * Null until initViews fills all five slots.
     */
    GridView[] grids = null;
    
    DocumentFragment documentFragment = null;
    Activity activity = null;
    
    String fontName = null;
    String defaultFont = null;    
    
    private String[] fontNames = {
        "Times New Roman" , "Arial" , "Tahoma" , "Courier New" , "Verdana" , "Gulim" , "Dotum" , "Batang" , "\uad74\ub9bc" , "\ub3cb\uc6c0" , "\ubc14\ud0d5"
    };
    
    /**
     * One instance is attached to all six recent buttons.
     */
    View.OnClickListener recentClickListener = new RecentSymbolClickListener(this);
    
    public SymbolPanel2( DocumentFragment fragment , ShapeFormatUtil shapeFormatUtil )
    {
        super( fragment, shapeFormatUtil , LayoutIds.symbol_panel );
        
        this.documentFragment = fragment;
        // The activity is kept for preference access and for reading the screen orientation.
        this.activity = this.documentFragment.getActivity();
    }
    
    /**
     * Searches grid by grid and then position by position, and returns the icon of the first
     * matching code, e.g. a code at styleValues[1][3] gives styleArrays[1].getResourceId(3, 0). It
     * returns 0 when no grid has the code or the entry has no resource, and needs initViews to
     * have loaded both arrays.
     */
    int findResourceId( int unicode )
    {
        int result = 0;
        for( int i = 0; i < gridCount; i++ )
        {

            for( int j = 0; j < styleValues[i].length; j++ )
            {
                if( styleValues[i][j] == unicode )
                {

                    result = styleArrays[i].getResourceId( j, 0 );
                    return result;
                }
            }
        }
        return result;
    }
    
    /**
     * Starts with the row hidden and gives all six buttons the shared recent click listener.
     */
    private void initRecentButtons()
    {
        recentLayout = ( LinearLayout )bodyView.findViewById( ViewIds.recent_symbol_layout );
        recentLayout.setVisibility( View.GONE );
        recentButtons = new ArrayList( 10 );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_1 ) );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_2 ) );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_3 ) );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_4 ) );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_5 ) );
        recentButtons.add( ( ImageButton )bodyView.findViewById( ViewIds.recent_symbol_6 ) );
        for( int i = 0; i < recentButtons.size(); i++ )
        {
            ( ( ImageButton )recentButtons.get( i ) ).setOnClickListener( recentClickListener );
        }
    }
    
    /**
     * Decodes the tile bitmap once, repeats it on both axes and sets that single drawable on all
     * four background views.
     */
    private void applyBackgrounds()
    {
        ArrayList backgrounds = new ArrayList();
        backgrounds.add( bodyView.findViewById( ViewIds.symbol_background_1 ) );
        backgrounds.add( bodyView.findViewById( ViewIds.symbol_background_2 ) );
        backgrounds.add( bodyView.findViewById( ViewIds.symbol_background_3 ) );
        backgrounds.add( bodyView.findViewById( ViewIds.symbol_background_4 ) );
        Bitmap bmp = BitmapFactory.decodeResource( getResources() , DrawableIds.symbol_background_tile );
        BitmapDrawable bgDrawable = new BitmapDrawable( getResources() , bmp );
        bgDrawable.setTileModeXY( Shader.TileMode.REPEAT , Shader.TileMode.REPEAT );
        
        Iterator i = backgrounds.iterator();
        while( i.hasNext() )
        {
            final View v = ( View )i.next();
            v.setBackgroundDrawable( bgDrawable );
        }
    }
    
    /**
     * Appends one entry per character of the saved string, keeping the saved front-to-back order,
     * and does not clear the lists itself; refresh clears them first. It returns true whenever a
     * string is stored. A null string means nothing was saved, so it hides the row and returns
     * false.
     */
    private boolean loadRecentSymbols()
    {
        String recString = AppPreferences.getInstance().getStringKey( activity, 200 , null );
        
        DebugLog.log();
        boolean hasData = false;
        
        if( recString != null )
        {
            char[] charArray = recString.toCharArray();
            hasData = true;
            for( int i = 0; i < recString.length(); i++ )
            {
                new StringBuilder( "m_RecentAdd : " ).append(charArray[i]);
                DebugLog.log();
                recentChars.add( charArray[i] );
                recentIcons.add( findResourceId( charArray[i] ) );
            }
        }
        else
        {
            recentLayout.setVisibility( View.GONE );
            hasData = false;
        }
        return hasData;
    }
    
    /**
     * Shows the row only when recentChars is non-empty, and sets the icon of button i from
     * recentIcons entry i for at most six entries.
     */
    final void refreshRecentSymbols()
    {
        if( recentChars.size() == 0 )
        {
            recentLayout.setVisibility( View.GONE );
        }
        else
        {
            recentLayout.setVisibility( View.VISIBLE );
        }

        int config = activity.getResources().getConfiguration().orientation;

        for( int i = 0; i < this.recentIcons.size() && i < recentMaxSize; i++ )
        {
            ( ( ImageButton )recentButtons.get( i ) ).setImageResource( ( Integer )this.recentIcons.get( i ) );
            if( i < recentMaxSize )
            {
                ( ( ImageButton )recentButtons.get( i ) ).setVisibility( View.VISIBLE );
            }

        }
    }
    
    /**
     * The order of steps matters: the recent lists exist before loadRecentSymbols appends to them,
     * initRecentButtons sets recentLayout before loadRecentSymbols may hide it, and both arrays
     * are loaded before loadRecentSymbols calls findResourceId.
     */
    @Override
    protected final void initViews()
    {
        super.initViews();
     
        // Binds the two section titles; the remaining three slots get 0, and setResIds follows the
        // same pattern for the title strings.
        super.bindTextViews( ViewIds.symbol_title_1, ViewIds.symbol_title_2, 0, 0, 0 );

        super.setResIds( StringIds.symbol_title_1, StringIds.symbol_title_2, 0, 0, 0 );       
        
        recentChars = new ArrayList( recentMaxSize );
        recentIcons = new ArrayList( recentMaxSize );
        
        grids = new GridView[gridCount];
        this.grids[0] = ( SymbolGridView )bodyView.findViewById( ViewIds.symbol_grid_1 ); 
        this.grids[1] = ( SymbolGridView )bodyView.findViewById( ViewIds.symbol_grid_2 );
        this.grids[2] = ( SymbolGridView )bodyView.findViewById( ViewIds.symbol_grid_3 );
        
        this.grids[3] = ( SymbolGridView )bodyView.findViewById( ViewIds.symbol_grid_4 );
        this.grids[4] = ( SymbolGridView )bodyView.findViewById( ViewIds.symbol_grid_5 );
        
        // One selector drawable, chosen from controlType, is shared by all five grids.
        int bgResId = DocTypeResources.getBadgeRes(controlType);
        this.grids[0].setSelector( bgResId );
        this.grids[1].setSelector( bgResId );
        this.grids[2].setSelector( bgResId );
        this.grids[3].setSelector( bgResId );
        this.grids[4].setSelector( bgResId );
    
        applyBackgrounds();
        initRecentButtons();
        
        GridView[] gridArray = grids;
        
        styleArrays = new TypedArray[gridCount];
        
        this.styleArrays[0] = getResources().obtainTypedArray( ArrayIds.symbol_icons_1 );
        this.styleArrays[1] = getResources().obtainTypedArray( ArrayIds.symbol_icons_2 );
        this.styleArrays[2] = getResources().obtainTypedArray( ArrayIds.symbol_icons_3 );
        this.styleArrays[3] = getResources().obtainTypedArray( ArrayIds.symbol_icons_4 );
        this.styleArrays[4] = getResources().obtainTypedArray( ArrayIds.symbol_icons_5 );
        this.styleValues = new int[gridCount][];
        this.styleValues[0] = getResources().getIntArray( ArrayIds.symbol_codes_1 );
        this.styleValues[1] = getResources().getIntArray( ArrayIds.symbol_codes_2 );
        this.styleValues[2] = getResources().getIntArray( ArrayIds.symbol_codes_3 );
        this.styleValues[3] = getResources().getIntArray( ArrayIds.symbol_codes_4 );
        this.styleValues[4] = getResources().getIntArray( ArrayIds.symbol_codes_5 );
        
        // Grid i gets the adapter built from styleArrays[i] and styleValues[i], the same pairing
        // that findResourceId searches.
        this.symbolAdapter1 = new ResourceIconAdapter( this , this.getContext(), ArrayIds.symbol_icons_1 , styleArrays[0], styleValues[0] );
        this.symbolAdapter2 = new ResourceIconAdapter( this , this.getContext(), ArrayIds.symbol_icons_2, styleArrays[1], styleValues[1] );
        this.symbolAdapter3 = new ResourceIconAdapter( this , this.getContext(), ArrayIds.symbol_icons_3, styleArrays[2], styleValues[2] );
        this.symbolAdapter4 = new ResourceIconAdapter( this , this.getContext(), ArrayIds.symbol_icons_4, styleArrays[3], styleValues[3] );
        this.symbolAdapter5 = new ResourceIconAdapter( this , this.getContext(), ArrayIds.symbol_icons_5, styleArrays[4], styleValues[4] );
        
        gridArray[0].setAdapter( this.symbolAdapter1 );
        gridArray[1].setAdapter( this.symbolAdapter2 );
        gridArray[2].setAdapter( this.symbolAdapter3 );
        gridArray[3].setAdapter( this.symbolAdapter4 );
        gridArray[4].setAdapter( this.symbolAdapter5 );
     
        // A single listener serves all five grids, since it reads the adapter from the grid that
        // was tapped.
        SymbolItemClickListener itemClickListener = new SymbolItemClickListener(this);
        
        gridArray[0].setOnItemClickListener( itemClickListener );
        gridArray[1].setOnItemClickListener( itemClickListener );
        gridArray[2].setOnItemClickListener( itemClickListener );
        gridArray[3].setOnItemClickListener( itemClickListener );
        gridArray[4].setOnItemClickListener( itemClickListener );
     
        // Fills the recent lists but does not call refreshRecentSymbols, so the row stays hidden
        // until refresh or a symbol tap redraws it.
        loadRecentSymbols();
     
        // Needs grids filled, because it sets the column count on all five.
        updateColumnCount();
        
        // register scroll sections
        bodyScrollView.addSection( bodyView.findViewById( ViewIds.symbol_title_1 ) );
        // The two titles and grids 3 to 5 are registered as scroll sections in this order.
        bodyScrollView.addSection( bodyView.findViewById( ViewIds.symbol_title_2 ) );
        bodyScrollView.addSection( bodyView.findViewById( ViewIds.symbol_grid_3 ) );
        bodyScrollView.addSection( bodyView.findViewById( ViewIds.symbol_grid_4 ) );
        bodyScrollView.addSection( bodyView.findViewById( ViewIds.symbol_grid_5 ) );
    }    

    @Override
    protected final void attachBody()
    {
        super.attachBody();
    }
    
    @Override
    public final void refresh()
    {
        // Returns early until initialized is set; afterwards it clears both lists so that
        // reloading does not duplicate entries.
        if ( !initialized )
        {
            return;
        }
    
        recentChars.clear();
        recentIcons.clear();

        ParagraphApi charApi = ParagraphApi.getInstance();
        
        // The engine's font list serves only as the fallback in the sheet branch below.
        String[] fonts = charApi.getFontNames();
        String font;
        // For document type 2 the source of the font depends on the editor's object type; every
        // other document type uses the character format's engFontName.
        if( documentFragment.getDocumentConfig().getDocType() == 2 )
        {
            int mode = ( ( EvBaseViewerFragment )documentFragment ).getBaseView().getDocInfo().getObjectType();
            
            // in these editor modes the font comes from the character format
            if( mode == 6 
                    || mode == 7 
                    || mode == 9
                    || mode == 5 
                    || mode == 18 )
            {
                font = charApi.getCharFormat().engFontName;
            }
            else
            {
                // For other object types the sheet info's fontName is used, then the first engine
                // font, and null when the engine returns no font list.
                CharacterStyle charFormat = SheetEngine.getInstance().getSheetInfo();
                
                if( charFormat.fontName != null )
                {
                    font = charFormat.fontName;
                }
                else
                {
                    font = fonts != null ? fonts[0] : null;
                }
            }
        }
        else
        {
            font = charApi.getCharFormat().engFontName;
        }
        
        // Kept as fontName; refresh itself does not read it again.
        this.fontName = font;
        
        // Redraws only when a saved string exists; without one, loadRecentSymbols has already
        // hidden the row.
        if( loadRecentSymbols() == true )
        {
            refreshRecentSymbols();
        }
    }
    
    /**
     * Both orientation branches set columnCount, so every grid shows 6 columns; grids must be
     * filled first.
     */
    public final void updateColumnCount()
    {
        int config = activity.getResources().getConfiguration().orientation;
        if( config == Configuration.ORIENTATION_LANDSCAPE )
        {
            for( int i = 0; i < gridCount; i++ )
            {
                grids[i].setNumColumns( this.columnCount );
            }
        }
        else
        {
            for( int i = 0; i < gridCount; i++ )
            {
                grids[i].setNumColumns( columnCount );
            }
        }
    }
    
    /**
     * Returns the panel's own array, not a copy, and it is null before initViews.
     */
    public final GridView[] getGrids()
    {
        return this.grids;
    }
}
