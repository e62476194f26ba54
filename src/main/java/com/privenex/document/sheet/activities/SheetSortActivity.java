/*
 * Lets the user pick up to three sort keys for the engine's current sort range, each ascending or
 * descending, and then asks the sheet engine to sort. onCreate reads the range and any saved sort
 * info, builds the key labels, and connects the key buttons, the order button groups and the
 * rows/columns radio group to separate handlers. sortOrders holds label indexes for the three
 * keys, where 0 means none, and descendingFlags marks the descending ones. On the action bar
 * event, a visible key panel triggers the sort: flagged keys are negated, nonzero keys are moved
 * forward and sortSheet is called; otherwise the event switches from the list view back to the key
 * panel.
 */
package com.privenex.document.sheet.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelButtonImage;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class SheetSortActivity extends CommonActivity
implements RadioGroup.OnCheckedChangeListener, ActionBarListener
{
    /**
     * Its visibility decides whether the action bar event sorts or only returns from the list
     * view.
     */
    ScrollView sortScrollView;
    ListView sortListView;
    
    /**
     * One ascending/descending group per key; button 0 is chosen for positive saved keys and
     * button 1 for negative ones.
     */
    private PanelButtonImage[] orderButtons = new PanelButtonImage[3];
    Button sortButtons[] = new Button[3];
    private TextView[] sortLabelViews = new TextView[3];
    SheetSortAdapter sortAdapter;
    
    ArrayList sortItems;			// sort option array.
    private ArrayList radioButtons;
    
    
    /**
     *  each orderButtons 의 rising, opposite 버튼에 대한 상태값 변화가 있는지 체크.
     *  	value : 0 or 1
     */
    int[] descendingFlags = new int[3];

    String[] sortLabels;            // sort label array
    
    int pendingState = 0;
    
    /**
     * def orders [ 1 ,0,0 ]
     */
    int[] sortOrders = { 1, 0, 0 };
    String[] sortOptionNames;		// sort option name
    int selectedIndex = 0;			// selected position
    int currentIndex = 0;			// current position
    /**
     * Set to 1 only when saved sort info has keys and is a column sort; it also indexes the radio
     * button checked in onCreate.
     */
    int sortMode;					// 1 when sorting by columns
    
    private com.privenex.engine.api.sheet.SheetInfo sortSource;
    /**
     * Fetched once in onCreate; buildSortLabels and updateButtonStates both read it, so they must
     * run after that.
     */
    private com.privenex.engine.api.sheet.CellRange sortSettings;	// start row, start col, end row, end col
    
    public SheetSortActivity()
    {
        super();
    }

    /**
     * Posts what 0 with the mode in arg1 to the mode handler: rows send 1 and columns send 2.
     */
    private void sendSortMessage( int mode)
    {
        if( messageHandler != null ) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = mode;
            messageHandler.sendMessage( msg);
        }
    }
    
    /**
     * Copies the array into a new list in the same order.
     */
    void setSortItems( String[] items)
    {
        int length = items.length;
        sortItems = new ArrayList();
        for( int i = 0; i < length; ++i ) {
            sortItems.add( i, items[i]);
        }
    }
    
    /**
     * Returns a "none" label at index 0, followed by one label per column or row of the range, so
     * a sortOrders value indexes straight into it. Columns are used when sortMode is 0 or sort
     * info exists; with sort info they are shown as 1-based numbers, otherwise as letters.
     * Example: columns 2 to 4 give none, Column C, Column D, Column E.
     */
    final String[] buildSortLabels()
    {
        boolean isHasSortInfo = com.privenex.engine.api.sheet.SheetApi.getInstance().getSortInfo().handle > 0;
        int labelCount = 0;
        int idx = 0;
        int startIndex, endIndex;
        
        if( sortMode == 0 || isHasSortInfo ) {
            labelCount = sortSettings.endCol - sortSettings.startCol + 1;
            startIndex = sortSettings.startCol;
            endIndex = sortSettings.endCol;
        } else {
            labelCount = sortSettings.endRow - sortSettings.startRow + 1;
            // Row labels run from startRow+1 to endRow+1, so they show 1-based row numbers.
            startIndex = sortSettings.startRow + 1;
            endIndex = sortSettings.endRow + 1;
        }
        
        // One extra slot for "none"; when labelCount is 0, that slot stays null and the orders go
        // back to 1, 0, 0.
        String[] labels = new String[labelCount + 1];
        if( labelCount > 0 ) {
            int value;
            // Scratch buffer reused for every column; slots never written stay '\0', which trim()
            // removes.
            char[] tmp = new char[10];
            labels[idx] = getString( StringIds.sort_none);

            ++idx;
            for( int i = startIndex; i <= endIndex; ++i, ++idx ) {
                if( sortMode == 0 || isHasSortInfo ) {
                    if( !isHasSortInfo ) {
                        // column letters (A, B, ..., Z, AA, ...)
                        tmp[0] = (char)(i % 26 + 0x41);
                        value = i;
                        int base = 0;
                        while( true ) {
                            value = (value / 26) - 1;
                            if( value < 0 )
                                break;
                            System.arraycopy( tmp, 0, tmp, 1, base + 1);
                            tmp[0] = (char)(value % 26 + 0x41);
                            ++base;
                        }
                        labels[idx] = getString( StringIds.column) + " " + new String(tmp).trim();
                    } else {
                        labels[idx] = getString( StringIds.column) + " " + Integer.toString( i + 1).trim();
                    }
                } else {
                    labels[idx] = getString( StringIds.row) + " " + Integer.toString( i);
                }
            }
        } else {
            // With no columns or rows to choose, the orders fall back to the default of key one
            // only.
            sortOrders[0] = 1;
            sortOrders[1] = 0;
            sortOrders[2] = 0;
        }
        
        return labels;
    }
    
    /**
     * Enables as many key rows as the range spans, counting with the same rule as buildSortLabels.
     * A span of 1 disables keys two and three, a span of 2 enables key two, and 3 or more enables
     * all three; rows that get enabled have ascending (button 0) selected, overriding earlier
     * picks. A span of 0 or less changes nothing, and key one is touched only in the last case.
     */
    final void updateButtonStates()
    {
        boolean isHasSortInfo = com.privenex.engine.api.sheet.SheetApi.getInstance().getSortInfo().handle > 0;
        int labelIndex;
        if( sortMode == 0 || isHasSortInfo ) {
        	labelIndex = sortSettings.endCol - sortSettings.startCol + 1;
        } else {
        	labelIndex = sortSettings.endRow - sortSettings.startRow + 1;
        }
        
        // Sort Sequence 갯수에 따른 버튼 활성화 조정.
        if( labelIndex == 1 ) {
            sortButtons[1].setEnabled( false);
            orderButtons[1].clearSelection();
            orderButtons[1].setAllEnabled( false);
            sortLabelViews[1].setEnabled( false);
            sortButtons[2].setEnabled( false);
            orderButtons[2].clearSelection();
            orderButtons[2].setAllEnabled( false);
            sortLabelViews[2].setEnabled( false);
        } else if( labelIndex == 2 ) {
            sortButtons[1].setEnabled( true);
            orderButtons[1].setAllEnabled( true);
            orderButtons[1].selectButton( 0);
            sortLabelViews[1].setEnabled( true);
            sortButtons[2].setEnabled( false);
            orderButtons[2].setAllEnabled( false);
            sortLabelViews[2].setEnabled( false);
            orderButtons[2].clearSelection();
        } else if( labelIndex > 2) {
            sortButtons[0].setEnabled( true);
            sortButtons[1].setEnabled( true);
            sortButtons[2].setEnabled( true);
            orderButtons[0].setAllEnabled( true);
            orderButtons[1].setAllEnabled( true);
            orderButtons[2].setAllEnabled( true);
            orderButtons[0].selectButton( 0);
            orderButtons[1].selectButton( 0);
            orderButtons[2].selectButton( 0);
            sortLabelViews[0].setEnabled( true);
            sortLabelViews[1].setEnabled( true);
            sortLabelViews[2].setEnabled( true);
        }
    }
    
    void resetSortOrders()
    {
        // Default: key one on label 1, the first column or row, and the other keys set to none.
        sortOrders[0] = 1;
        sortOrders[1] = 0;
        sortOrders[2] = 0;
    }

    @Override
    protected void onLocaleChanged( int locale)
    {
        // Reapplies the title string after a locale change.
        mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] { StringIds.sort_title });
    }

    @Override
    public void onActionBarEvent(int event)
    {
        if (sortScrollView.getVisibility() == View.VISIBLE) {
            int[] pendingOrder = new int[3];
            // Descending keys are sent as negative label indexes; sortOrders itself is negated
            // here before being copied.
            if( descendingFlags[0] == 1 )
            	sortOrders[0] = -sortOrders[0];
            pendingOrder[0] = sortOrders[0];
            if( descendingFlags[1] == 1 )
            	sortOrders[1] = -sortOrders[1];
            pendingOrder[1] = sortOrders[1];
            if( descendingFlags[2] == 1 )
            	sortOrders[2] = -sortOrders[2];
            pendingOrder[2] = sortOrders[2];
            boolean isColSort = (sortMode == 1);

            // Moves nonzero keys toward the front. Example: {0, 2, 5} becomes {2, 0, 5}, then {2,
            // 5, 0}; {0, 0, -3} becomes {-3, 0, 0}.
            if( pendingOrder[0] == 0 ) {
                if( pendingOrder[1] != 0 ) {
                    pendingOrder[0] = pendingOrder[1];
                    pendingOrder[1] = 0;
                } else {
                    pendingOrder[0] = pendingOrder[2];
                    pendingOrder[2] = 0;
                }
            }

            if( pendingOrder[1] == 0 ) {
                if( pendingOrder[2] != 0 ) {
                    pendingOrder[1] = pendingOrder[2];
                    pendingOrder[2] = 0;
                }
            }
            
            sortOrders[0] = pendingOrder[0];
            sortOrders[1] = pendingOrder[1];
            sortOrders[2] = pendingOrder[2];
            // Number of keys passed to the engine, at least 1 even when all three are zero.
            int nonZeroCount = 0;
            for( int i : pendingOrder) {
                if( i != 0 )
                    nonZeroCount++;
            }
            if( nonZeroCount == 0 )
                nonZeroCount++;
            
            com.privenex.engine.api.sheet.SheetApi.getInstance().sortSheet( isColSort, sortOrders, nonZeroCount);
            finish();
        } else {
            // The list view was showing: switch back, re-read the captions from sortOrders and
            // re-sync which key rows are enabled.
            sortScrollView.setVisibility( View.VISIBLE);
            sortListView.setVisibility( View.GONE);
            sortButtons[0].setText( sortLabels[sortOrders[0]]);
            sortButtons[1].setText( sortLabels[sortOrders[1]]);
            sortButtons[2].setText( sortLabels[sortOrders[2]]);
            updateButtonStates();
            mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] { StringIds.sort_title });
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back from the list view returns to the key panel instead of closing the activity.
        if( sortScrollView.getVisibility() == View.GONE && sortListView.getVisibility() == View.VISIBLE ) {
            sortScrollView.setVisibility( View.VISIBLE);
            sortListView.setVisibility( View.GONE);
            sortButtons[0].setText( sortLabels[sortOrders[0]]);
            sortButtons[1].setText( sortLabels[sortOrders[1]]);
            sortButtons[2].setText( sortLabels[sortOrders[2]]);
            updateButtonStates();
            mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] { StringIds.sort_title });
        } else {
            updateButtonStates();
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCheckedChanged( RadioGroup radio, int id)
    {
        // Only the rows and columns radio ids send a mode; any other id is ignored.
        if( id == ViewIds.sort_rows_radio ) {
            sendSortMessage( 1);
        } else if( id == ViewIds.sort_columns_radio ) {
            sendSortMessage( 2);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sheet_sort);
        
        mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.SHEET_SORT, DocType.eSheet);
        mActionBar.show();
        
        // Read before buildSortLabels and updateButtonStates, which both depend on it.
        sortSettings = com.privenex.engine.api.sheet.SheetApi.getInstance().getSortRange();
        sortScrollView = (ScrollView)findViewById(ViewIds.sort_scroll);
        sortListView = (ListView)findViewById(ViewIds.sort_list);
        sortLabelViews[0] = (TextView)findViewById(ViewIds.sort_label_first);
        sortLabelViews[1] = (TextView)findViewById(ViewIds.sort_label_second);
        sortLabelViews[2] = (TextView)findViewById(ViewIds.sort_label_third);
        
        radioButtons = new ArrayList();
        radioButtons.add( (RadioButton)findViewById( ViewIds.sort_rows_radio));
        radioButtons.add( (RadioButton)findViewById( ViewIds.sort_columns_radio));
        
        sortSource = com.privenex.engine.api.sheet.SheetApi.getInstance().getCurrentSheetInfo();
        String[] labels;
        
        // Right-to-left sheets use the alternate label set; either array needs at least two
        // entries for the two radio buttons.
        if( sortSource.arabic > 0 ) {
            labels = getResources().getStringArray( ArrayIds.sort_mode_labels_rtl);
        } else {
            labels = getResources().getStringArray( ArrayIds.sort_mode_labels);
        }
        
        for( int i = 0; i < radioButtons.size(); ++i ) {
            ((RadioButton)radioButtons.get( i)).setText( labels[i]);
        }
        
        com.privenex.engine.api.sheet.SortInfo sortInfo = com.privenex.engine.api.sheet.SheetApi.getInstance().getSortInfo();
        // Column mode needs both saved key info and a column sort; otherwise the mode is rows.
        if( sortInfo.keyInfo && sortInfo.columnSort )
            sortMode = 1;
        else
            sortMode = 0;
        
        RadioGroup group = (RadioGroup) findViewById( ViewIds.sort_mode_group);
        ((RadioButton)radioButtons.get( sortMode)).setChecked( true);
        // The listener is attached after setChecked, so the initial check sends no mode message.
        group.setOnCheckedChangeListener( this);
        
        boolean isHasSortInfo = sortInfo.handle > 0;
        // When sort info exists, the mode cannot be changed; both radios are disabled, and the
        // second also gets the disabled text color.
        if( isHasSortInfo ) {
            ((RadioButton)radioButtons.get( 0)).setEnabled( false);
            ((RadioButton)radioButtons.get( 1)).setEnabled( false);
            ((RadioButton)radioButtons.get( 1)).setTextColor( getResources().getColor( ColorIds.disabled_text));
        }
        
        sortScrollView.setVisibility( View.VISIBLE);
        sortListView.setVisibility( View.GONE);
        
        // sort option name
        sortOptionNames = getResources().getStringArray( ArrayIds.sort_option_names);
        // Built only after sortMode and sortSettings are known, since both decide the labels.
        sortLabels = buildSortLabels();
        
        // Panel button image #1
        orderButtons[0] = (PanelButtonImage)findViewById( ViewIds.sort_order_first);
        orderButtons[0].setButtonStyle( DocType.eSheet);
        orderButtons[0].setupWithImages( ArrayIds.sort_order_images);
        // All three groups share clickHandler and are tagged with their key index, 0 to 2.
        orderButtons[0].setMessageHandler( clickHandler, 0);

        // Panel button image #2
        orderButtons[1] = (PanelButtonImage)findViewById( ViewIds.sort_order_second);
        orderButtons[1].setButtonStyle( DocType.eSheet);
        orderButtons[1].setupWithImages( ArrayIds.sort_order_images);
        orderButtons[1].setMessageHandler( clickHandler, 1);

        // Panel button image #3
        orderButtons[2] = (PanelButtonImage)findViewById( ViewIds.sort_order_third);
        orderButtons[2].setButtonStyle( DocType.eSheet);
        orderButtons[2].setupWithImages( ArrayIds.sort_order_images);
        orderButtons[2].setMessageHandler( clickHandler, 2);
        
        // set Sort Button
        sortButtons[0] = (Button)findViewById( ViewIds.sort_key_first);
        sortButtons[1] = (Button)findViewById( ViewIds.sort_key_second);
        sortButtons[2] = (Button)findViewById( ViewIds.sort_key_third);
        sortButtons[0].setOnClickListener( buttonClickListener);
        sortButtons[1].setOnClickListener( buttonClickListener);
        sortButtons[2].setOnClickListener( buttonClickListener);
        
        // Captions start from the default orders 1, 0, 0: the first column or row on key one and
        // none on the others.
        sortButtons[0].setText( sortLabels[sortOrders[0]]);
        sortButtons[1].setText( sortLabels[sortOrders[1]]);
        sortButtons[2].setText( sortLabels[sortOrders[2]]);

        // 버튼의 state 에 따른 처리.
        updateButtonStates();
        
        //sort label update.
        if( sortInfo.keyInfo ) {
            // Saved keys are applied after updateButtonStates so that its ascending defaults do
            // not replace them. Each nonzero key takes its label index from the magnitude and its
            // order from the sign, and a negative key sets descendingFlags so the sort negates it
            // again; keyArray holds at most three entries here, one per key.
            for( int i = 0; i< sortInfo.keyArray.length; ++i )
                if( sortInfo.keyArray[i] != 0 ) {
                    sortOrders[i] = Math.abs(sortInfo.keyArray[i]);
                    sortButtons[i].setText( sortLabels[sortOrders[i]]);
                    if( sortInfo.keyArray[i] > 0 ) {
                        orderButtons[i].selectButton( 0);
                    }else if( sortInfo.keyArray[i] < 0 ) {
                        orderButtons[i].selectButton( 1);
                        descendingFlags[i] = 1;
                    }
                }
        }
        
        this.applyBackgroundTile();
    }
    
    private void applyBackgroundTile()
    {
        // The same background view is added four times, so it receives the tiled drawable four
        // times.
        ArrayList layouts = new ArrayList();
        layouts.add( findViewById( ViewIds.sort_background));
        layouts.add( findViewById( ViewIds.sort_background));
        layouts.add( findViewById( ViewIds.sort_background));
        layouts.add( findViewById( ViewIds.sort_background));
        
        Bitmap bitmap = BitmapFactory.decodeResource( getResources(), DrawableIds.sort_background_tile);
        BitmapDrawable bd = new BitmapDrawable( getResources(), bitmap);
        // Repeat in both directions so the bitmap tiles over the whole view.
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        for( Object v : layouts ) {
            ((View) v).setBackgroundDrawable( bd);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // release the drawables of the view tree
        View v = (View) findViewById( ViewIds.sort_root);
        // sort_root has to be present in the layout; unbinding starts at that view, not at the
        // window root.
        DisplayUtil.unbindDrawables( v);
        
        super.onDestroy();
    }
    
    /**
     * These handlers and the listener are initialized with the fields, so they exist before
     * onCreate registers them.
     */
    private Handler clickHandler = new SheetSortHandler( this);
    private Handler messageHandler = new SheetSortModeHandler( this);
    
    private View.OnClickListener buttonClickListener = new SheetSortClickListener( this);
}
