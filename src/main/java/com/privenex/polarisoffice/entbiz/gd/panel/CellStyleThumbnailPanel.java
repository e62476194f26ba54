/*
 * Shows a grid of 24 preset cell styles, fills each thumbnail with a preview bitmap and applies a
 * style when its button is tapped. The constructor registers the panel as the engine's cell-style
 * thumbnail listener, and initViews collects the thumbnail buttons into styleButtons. refresh
 * requests one preview per thumbnail button through ILoadThumbnailPreview, and each
 * OnGetThumbnailPreviewBitmap call gives a new bitmap to the next button, tracked by the static
 * thumbnailIndex. refresh also attaches CellStyleClickListener to every style button and
 * highlights the button matching the engine's current selection. The three id arrays are parallel,
 * so position i in each refers to the same style.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.CellStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public final class CellStyleThumbnailPanel extends BaseEditPanel implements EvListener.CellStyleThumbnailListener {
	// index of the next thumbnail button to receive a rendered preview
	private static int thumbnailIndex = 0;
    /**
     * The switch in refresh picks buttons by position in this array (for example, index 4 is the
     * warning button), so reordering it changes which button gets highlighted.
     */
    private int[] styleButtonIds = {
            ViewIds.cellStyleStandardButton, ViewIds.cellStyleBadButton, ViewIds.cellStyleNormalButton, ViewIds.cellStyleGoodButton, ViewIds.cellStyleWarningButton,
            ViewIds.cellStyleCalcButton, ViewIds.cellStyleMemoButton, ViewIds.cellStyleInputButton, ViewIds.cellStyleSummaryButton, ViewIds.cellStyleTitle1Button,
            ViewIds.cellStyleTitle2Button, ViewIds.cellStyleTitle3Button, ViewIds.cellStyleBlue20Button, ViewIds.cellStyleBlue40Button, ViewIds.cellStyleBlue100Button,
            ViewIds.cellStyleGreen20Button, ViewIds.cellStyleGreen40Button, ViewIds.cellStyleGreen100Button, ViewIds.cellStyleRed20Button, ViewIds.cellStyleRed40Button,
            ViewIds.cellStyleRed100Button, ViewIds.cellStyleOrange20Button, ViewIds.cellStyleOrange40Button, ViewIds.cellStyleOrange100Button,
        };

   /**
    * Same order as styleButtonIds; initViews turns these ids into styleButtons, whose tags supply
    * the preview indices sent to the engine.
    */
   private int[] thumbnailButtonIds = {
     	 ViewIds.cellStyleStandardThumbnail ,
     	 ViewIds.cellStyleBadThumbnail ,
     	 ViewIds.cellStyleNormalThumbnail ,
     	 ViewIds.cellStyleGoodThumbnail ,
     	 ViewIds.cellStyleWarningThumbnail ,
     	 ViewIds.cellStyleCalcThumbnail ,
     	 ViewIds.cellStyleMemoThumbnail ,
     	 ViewIds.cellStyleInputThumbnail ,
     	 ViewIds.cellStyleSummaryThumbnail,
     	 ViewIds.cellStyleTitle1Thumbnail,
     	 ViewIds.cellStyleTitle2Thumbnail,
     	 ViewIds.cellStyleTitle3Thumbnail ,
     	 ViewIds.cellStyleBlue20Thumbnail ,
     	 ViewIds.cellStyleBlue40Thumbnail ,
     	 ViewIds.cellStyleBlue100Thumbnail ,
     	 ViewIds.cellStyleGreen20Thumbnail ,
     	 ViewIds.cellStyleGreen40Thumbnail ,
     	 ViewIds.cellStyleGreen100Thumbnail ,
     	 ViewIds.cellStyleRed20Thumbnail ,
     	 ViewIds.cellStyleRed40Thumbnail ,
     	 ViewIds.cellStyleRed100Thumbnail ,
     	 ViewIds.cellStyleOrange20Thumbnail ,
     	 ViewIds.cellStyleOrange40Thumbnail ,
     	 ViewIds.cellStyleOrange100Thumbnail
     };

    /**
     * Looked up by the same index as styleButtonIds in OnGetCellStyleText, so the two arrays must
     * stay the same length and order.
     */
    private int[] styleNameIds = {
            StringIds.cellStyleStandardName, StringIds.cellStyleBadName, StringIds.cellStyleNormalName, StringIds.cellStyleGoodName, StringIds.cellStyleWarningName, 
            StringIds.cellStyleCalcName, StringIds.cellStyleMemoName, StringIds.cellStyleInputName, StringIds.cellStyleSummaryName, StringIds.cellStyleTitle1Name, 
            StringIds.cellStyleTitle2Name, StringIds.cellStyleTitle3Name,
            
            StringIds.cellStyleBlue20Name, StringIds.cellStyleBlue40Name,
            StringIds.cellStyleBlue100Name, StringIds.cellStyleGreen20Name,
            StringIds.cellStyleGreen40Name, StringIds.cellStyleGreen100Name,
            StringIds.cellStyleRed20Name, StringIds.cellStyleRed40Name, StringIds.cellStyleRed100Name,
            
            StringIds.cellStyleOrange20Name, StringIds.cellStyleOrange40Name, StringIds.cellStyleOrange100Name,
    };

    /**
     * Null until initViews runs; entry i is the thumbnail button for thumbnailButtonIds[i].
     */
    private ArrayList<ImageButton> styleButtons;

    public CellStyleThumbnailPanel( DocumentFragment fragment ) {
        super( fragment, LayoutIds.cellStylePanel );
        // Registering here lets the engine call OnGetCellStyleText and OnGetThumbnailPreviewBitmap
        // on this panel.
        EvInterface.getInterface().ISetCellStyleThumbnailListener( this );
    }

    @Override
    public final String OnGetCellStyleText( int ntype ) {
        int i;
        // Each style button's tag holds its style number as decimal text, so a type is matched by
        // parsing the tag and not by array position.
        for( i = 0; i < styleNameIds.length; i++ ) {
            View view = findViewById( styleButtonIds[i] );
            // A missing button ends the search at once and returns null, even if a later button
            // would have matched.
            if ( view == null )
                return null;

            if ( Integer.parseInt( view.getTag().toString() ) == ntype ) 
            	return getContext().getResources().getString( styleNameIds[i] );
        }
            
        // Reached when no button's tag matches ntype.
        return null;
    }

    @Override
    public final Bitmap OnGetThumbnailPreviewBitmap( int nIndex, int nType, int width, int height ) {
        Bitmap bitmap = null;
        try {
            // If allocation runs out of memory, bitmap stays null and the button below gets null
            // as its image.
            bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.RGB_565 );
        } catch (OutOfMemoryError e) { }

        // The target is chosen by callback count, not by nIndex: the first call after refresh
        // fills styleButtons[0], the second fills styleButtons[1], and so on.
        styleButtons.get( thumbnailIndex ).setScaleType( ImageView.ScaleType.CENTER_INSIDE );
        styleButtons.get( thumbnailIndex ).setImageBitmap( bitmap );   
        thumbnailIndex++;

        // The caller receives the same Bitmap object that the button displays.
        return bitmap;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The trailing 0 in these two calls fills a fifth slot in the base class's signature.
        super.bindTextViews(ViewIds.panelTabFirst, ViewIds.panelTabSecond, ViewIds.panelTabThird, ViewIds.panelTabFourth, 0);
        super.setResIds(StringIds.panelTabFirstTitle, StringIds.panelTabSecondTitle, StringIds.panelTabThirdTitle, StringIds.panelTabFourthTitle, 0);        
        // Must run before refresh or any preview callback, because both read styleButtons.
        styleButtons = new ArrayList<ImageButton>( thumbnailButtonIds.length );

        for( int i = 0; i < thumbnailButtonIds.length; i++ ) {
            ImageButton ibtBtn = (ImageButton)bodyView.findViewById( thumbnailButtonIds[i] );
            // Adding at index i keeps list positions aligned with thumbnailButtonIds.
            styleButtons.add( i, ibtBtn );
        }
    }

    /**
     * The button currently shown as selected; only one is highlighted at a time.
     */
    private View selectedButton;

    public final void selectStyleButton( View view ) {
        // Clearing the previous highlight first keeps a single button selected.
        if( selectedButton != null ) 
            selectedButton.setSelected( false );
        
        view.setSelected( true );
        selectedButton = view;
        // The view's tag must parse as an integer, otherwise parseInt throws before the style is
        // applied.
        SheetEngine.getInstance().applyCellStyle( Integer.parseInt( view.getTag().toString() ) );
    }

    @Override
	protected final void attachBody() {
		// Only delegates to the base class.
		super.attachBody();
	}

    @Override
    public final void refresh() {
        // Skipping before initialization avoids reading styleButtons while it is still null.
        if ( !initialized )
            return;	

        thumbnailIndex = 0;
        // The engine supplies the thumbnail data object, and its fields are set before each
        // request.
        EV.THUMBNAIL_DATA thumInfo = EvInterface.getInterface().EV().getThumbnailData();
        thumInfo.eThumbnailType = 15;
        thumInfo.nThemeFormatSchemeType = 1;

        // With 40 requested and 24 buttons, the size check below means only i = 0 to 23 send
        // requests.
        thumInfo.nThumbnailCnt = 40;
        for( int i = 0; i < thumInfo.nThumbnailCnt; i++ ) {
            if( i < styleButtons.size() ) {
                // The button's tag is passed as the thumbnail index, so each request names its own
                // style.
                thumInfo.nThumbnailIdx = Integer.parseInt( styleButtons.get( i ).getTag().toString() );
                EvInterface.getInterface().ILoadThumbnailPreview( thumInfo );
            }
        }

        // A new listener is attached to every style button on each refresh, replacing the earlier
        // one.
        for( int i = 0; i < styleButtonIds.length; i++ )
            findViewById( styleButtonIds[i] ).setOnClickListener( new CellStyleClickListener( this ) );
        
        // The old highlight is cleared before re-reading the engine's selection, so no stale
        // button stays selected.
        if( selectedButton != null )
            selectedButton.setSelected( false );
        
        selectedButton = null;
        CellStyle cellStyle = SheetEngine.getInstance().getSelection();
        if( cellStyle != null ) {            
            // Each style maps to its position in styleButtonIds; for example,
            // CELL_STYLE_BLUE_EMPHA_40 maps to index 13, the third blue-family entry after 12 and
            // before 14.
            switch( cellStyle ) {
                case CELL_STYLE_STANDARD: selectedButton = panelController.findViewById( styleButtonIds[0] ); break;
                case CELL_STYLE_MEMO: selectedButton = panelController.findViewById( styleButtonIds[6] ); break;
                case CELL_STYLE_WARNNING: selectedButton = panelController.findViewById( styleButtonIds[4] ); break;
                case CELL_STYLE_TITLE1: selectedButton = panelController.findViewById( styleButtonIds[9] ); break;
                case CELL_STYLE_TITLE2: selectedButton = panelController.findViewById( styleButtonIds[10] ); break;
                case CELL_STYLE_TITLE3: selectedButton = panelController.findViewById( styleButtonIds[11] ); break;
                case CELL_STYLE_INPUT: selectedButton = panelController.findViewById( styleButtonIds[7] ); break;
                case CELL_STYLE_CALC: selectedButton = panelController.findViewById( styleButtonIds[5] ); break;
                case CELL_STYLE_SUMMARY: selectedButton = panelController.findViewById( styleButtonIds[8] ); break;
                case CELL_STYLE_GOOD: selectedButton = panelController.findViewById( styleButtonIds[3] ); break;
                case CELL_STYLE_BAD: selectedButton = panelController.findViewById( styleButtonIds[1] ); break;
                case CELL_STYLE_NORMAL: selectedButton = panelController.findViewById( styleButtonIds[2] ); break;
                case CELL_STYLE_BLUE_EMPHA_100: selectedButton = panelController.findViewById( styleButtonIds[14] ); break;
                case CELL_STYLE_BLUE_EMPHA_20: selectedButton = panelController.findViewById( styleButtonIds[12] ); break;
                case CELL_STYLE_BLUE_EMPHA_40: selectedButton = panelController.findViewById( styleButtonIds[13] ); break;
                case CELL_STYLE_RED_EMPHA_100: selectedButton = panelController.findViewById( styleButtonIds[20] ); break;
                case CELL_STYLE_RED_EMPHA_20: selectedButton = panelController.findViewById( styleButtonIds[18] ); break;
                case CELL_STYLE_RED_EMPHA_40: selectedButton = panelController.findViewById( styleButtonIds[19] ); break;
                case CELL_STYLE_ORANGE_EMPHA_100: selectedButton = panelController.findViewById( styleButtonIds[23] ); break;
                case CELL_STYLE_ORANGE_EMPHA_20: selectedButton = panelController.findViewById( styleButtonIds[21] ); break;
                case CELL_STYLE_ORANGE_EMPHA_40: selectedButton = panelController.findViewById( styleButtonIds[22] ); break;
                case CELL_STYLE_GREEN_EMPHA_100: selectedButton = panelController.findViewById( styleButtonIds[17] ); break;
                case CELL_STYLE_GREEN_EMPHA_20: selectedButton = panelController.findViewById( styleButtonIds[15] ); break;
                case CELL_STYLE_GREEN_EMPHA_40: selectedButton = panelController.findViewById( styleButtonIds[16] ); break;
                // Any style without a button leaves nothing highlighted.
                default:
                    selectedButton = null; break;
            }
        }
        
        // Stays unset when the engine reports no selection or a style without a button.
        if( selectedButton != null)
            selectedButton.setSelected( true );
    }
}
