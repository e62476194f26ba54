/*
 * Runs a slide show over a page range of a PDF already open in the engine reached through
 * EvInterface, with a toolbar for cursor, laser pointer, marker, eraser, pause and presentation
 * modes. onCreate reads the page range, pen settings, pointer colour and annotation visibility
 * from the launching intent, passes itself to the engine's listener setters, enters pause mode and
 * moves to the start page. setMode is the hub: it pushes pen settings to the engine, hands the
 * mode to PresentationTouchHandler and takes each toolbar view's visibility from a SpanTables row.
 * Engine redraws arrive in onDrawBitmap, which repaints the surface and moves the seek bar;
 * confirmExit checks for annotations before finishWithResult returns the pen settings to the
 * caller.
 */
package com.privenex.document.pdf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.widget.marker.MarkerColorImageView;
import com.privenex.common.widget.marker.MarkerModeImageView;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.EditorBase;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

public class PdfPresentationActivity extends CommonActivity implements BitmapDrawer, EditorBase, E.EV_PEN_MODE, EvListener.PdfViewerListener
{
    /**
     * Laser pointer colour palette of five swatches; it is visibility slot 5 in setMode and
     * updateLayoutParams moves it for the current orientation.
     */
    LinearLayout markerOptionsLayout;
    /**
     * Marker pen options panel, visibility slot 6 in setMode; its pen mode, size and colour feed
     * the engine in marker mode and the result intent on exit.
     */
    PenDrawOptionsView penDrawOptions;
    /**
     * Whether annotations are drawn; mirrored to the engine through IAnnotationShow, it gates the
     * marker button in setMode and is returned as PEN_SHOW.
     */
    boolean annotationShown;
    /**
     * First page of the show, 1-based; getPageFromProgress and the seek-bar mapping in
     * onDrawBitmap both offset from it.
     */
    private int startPage;
    /**
     * Last page of the show, inclusive; a LAST_PAGE_NUM of 0 makes onCreate replace it with the
     * document's total page count.
     */
    private int lastPage;
    /**
     * Number of pages in the show; a value of 1 is handled in onDrawBitmap because start and last
     * page are then equal and the seek bar pins to 0.
     */
    private int pageCount;
    /**
     * Laser pointer colour; the palette swatch whose fill colour equals it counts as selected.
     */
    int pointerColor;
    /**
     * Marker settings last sent to the engine in marker mode; onCreate fills them in a converted
     * form, setMode(4) from the raw pen options.
     */
    int markerType;
    int markerThickness;
    int markerColor;
    int markerTransparency;
    ImageView markerButton;
    ImageView penButton;
    ImageView eraserButton;
    ImageView undoButton;
    ImageView cursorButton;
    ImageView laserButton;
    ImageView annotButton;
    ImageView annotationShowButton;
    ImageView exitButton;
    ImageView nextButton;
    ImageView prevButton;

    RelativeLayout rootLayout = null;
    /**
     * Renders the slide, draws a frame on each engine redraw and hands its bitmaps to the engine
     * through getBitmap.
     */
    private PdfPresentationSurfaceView slideSurfaceView = null;
    /**
     * Receives every mode change from setMode, so it must exist before the first setMode call in
     * onCreate.
     */
    public PresentationTouchHandler presentationController = null;
    /**
     * Read by updateLayoutParams and updateToolbarLayout; onCreate and onConfigurationChanged set
     * it before calling them.
     */
    boolean isPortrait = false;

    /**
     * Toolbar icon that shows the active mode; in marker modes it is also tinted with the pen
     * colour.
     */
    MarkerModeImageView markerModeButton = null;

    /**
     * Shown only in presentation mode, where it takes the swipe touches in place of the slide
     * surface.
     */
    private SurfaceView overlaySurface = null;
    private TextView pageInfoText = null;
    /**
     * Mode code as listed above setMode; it starts at 0, which matches no mode, so the first
     * setMode(7) in onCreate is not skipped by the early return.
     */
    int currentMode = 0;

    LinearLayout toolbarLayout;

    /**
     * Copies of the marker settings as first computed in onCreate.
     */
    int savedMarkerType = 0;
    int savedThickness = 0;
    int savedColor = 0;
    int savedTransparency = 255;
    /**
     * Set by OnPDFHyperLink; clearHyperlink lowers only this flag, so getHyperlinkUrl keeps the
     * last URL until another link replaces it.
     */
    private boolean hasHyperlinkFlag = false;
    private String hyperlinkUrl = null;

    /**
     * Started on entering pause mode (7) and cancelled on entering presentation mode (8); what it
     * does when it runs out is in PresentationIdleTimer.
     */
    CountDownTimer autoHideTimer = new PresentationIdleTimer( this );

    /**
     * Picks the laser icon variant by comparing pointerColor with swatches 2 to 5 in order; swatch
     * 1's colour or any colour outside the palette gets the default icon.
     */
    final void updateMarkerModeIcon()
    {
        if ( pointerColor == markerColorView2.getFillColor())
        {
            markerModeButton.setImageResource(DrawableIds.pointer_mode_color2);
        }
        else if ( pointerColor == markerColorView3.getFillColor())
        {
            markerModeButton.setImageResource(DrawableIds.pointer_mode_color3);
        }
        else if ( pointerColor == markerColorView4.getFillColor())
        {
            markerModeButton.setImageResource(DrawableIds.pointer_mode_color4);
        }
        else if ( pointerColor == markerColorView5.getFillColor())
        {
            markerModeButton.setImageResource(DrawableIds.pointer_mode_color5);
        }
        else
        {
            markerModeButton.setImageResource(DrawableIds.pointer_mode_default);
        }
    }

    /**
     * One long-click handler shared by every toolbar button.
     */
    private View.OnLongClickListener longClickListener = new PresentationToolbarLongClickListener( this );

    /**
     * Positions a popup for the current orientation; the argument is matched by identity against
     * the toolbar, palette and pen options views, and any other object is ignored. Landscape
     * places the popups 61 dp from the left edge (the palette also 35.33 dp down), portrait places
     * them 44 dp down at the left edge.
     */
    final void updateLayoutParams( Object v )
    {
        RelativeLayout.LayoutParams params;
        if ( v instanceof LinearLayout && toolbarLayout == (LinearLayout)v )
        {
            // the toolbar keeps the position from its layout file
        }
        else if ( v instanceof LinearLayout && ((LinearLayout)v)==this.markerOptionsLayout )
        {
            if( isPortrait == false )
            {
                params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                params.topMargin = DisplayUtil.dipToPixel(this, 35.33f);
                params.leftMargin = DisplayUtil.dipToPixel(this, 61.0f );
                markerOptionsLayout.setLayoutParams( params );
            }
            else
            {
                params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                params.topMargin = DisplayUtil.dipToPixel(this,  44.0f);
                params.leftMargin = DisplayUtil.dipToPixel(this, 0.0f );
                markerOptionsLayout.setLayoutParams( params );
            }

        }
        else if ( v instanceof PenDrawOptionsView && ((PenDrawOptionsView)v)==this.penDrawOptions )
        {
            if( isPortrait == false )
            {
                params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                params.topMargin = DisplayUtil.dipToPixel(this, 0.0f);
                params.leftMargin = DisplayUtil.dipToPixel(this, 61.0f );
                penDrawOptions.setLayoutParams( params );
            }
            else
            {
                params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                params.topMargin = DisplayUtil.dipToPixel(this, 44.0f);
                params.leftMargin = DisplayUtil.dipToPixel(this, 0.0f );
                penDrawOptions.setLayoutParams( params );
            }
        }
    }

    /**
     * Palette swatch clicks, page button clicks and seek-bar touches each go to their own listener
     * class holding this activity.
     */
    private View.OnClickListener markerColorListener = new PresentationPenColorClickListener( this );
    private View.OnClickListener pageNavListener = new PresentationNavClickListener( this );
    private View.OnTouchListener seekBarTouchListener = new PresentationTouchPageListener( this );



    /**
     * Switches between the rendered slide surface and the overlay surface with its page text.
     * Starting hides the slide and enters mode 8, cancelling the idle timer; stopping shows the
     * slide again and enters pause mode 7, which restarts it.
     */
    final void setPresentationMode( boolean start )
	{
		if ( start )
		{
            ( (PdfPresentationSurfaceView) slideSurfaceView ).setVisibility(View.GONE);

            pageInfoText.setVisibility( View.VISIBLE );
			overlaySurface.setVisibility( View.VISIBLE );
			
			this.setMode( 8 );
		}
		else
		{
			pageInfoText.setVisibility( View.GONE );
			overlaySurface.setVisibility( View.GONE );
            ( (PdfPresentationSurfaceView) slideSurfaceView ).setVisibility(View.VISIBLE);

            this.setMode( 7 );
		}
	}

	/**
	 * Draws the laser pointer; it takes pointerColor once in onCreate and again each time laser
	 * mode is entered.
	 */
	private PointerDrawView pointerDrawView;
	
	/**
	 * Its progress runs 0 to 100 over the page range: onDrawBitmap writes it after each render and
	 * getPageFromProgress turns it back into a page.
	 */
	private SeekBar pageSeekBar;

    /**
     * Attached to the overlay surface in onCreate, so it only sees touches while presentation mode
     * shows that surface.
     */
    private View.OnTouchListener surfaceTouchListener = new PresentationSwipeListener( this );

    /**
     * Wide Pen Color Pallet. 5 ea.
     */
    private MarkerColorImageView markerColorView1;
    private MarkerColorImageView markerColorView2;
    private MarkerColorImageView markerColorView3;
    private MarkerColorImageView markerColorView4;
    private MarkerColorImageView markerColorView5;
    
    /**
     * Returns the first swatch whose fill colour equals pointerColor, or null when none does.
     * onCreate calls it right after setting pointerColor to swatch 1's own colour, so a match is
     * certain there.
     */
    final MarkerColorImageView getSelectedMarkerColorView()
    {
    	if( this.pointerColor == this.markerColorView1.getFillColor() )
    	{
    		return this.markerColorView1;
    	}
    	else if( this.pointerColor == this.markerColorView2.getFillColor() )
    	{
    		return this.markerColorView2;
    	}
    	else if( this.pointerColor == this.markerColorView3.getFillColor() )
    	{
    		return this.markerColorView3;
    	}
    	else if( this.pointerColor == this.markerColorView4.getFillColor() )
    	{
    		return this.markerColorView4;
    	}
    	else if( this.pointerColor == this.markerColorView5.getFillColor() )
    	{
    		return this.markerColorView5;
    	}
    	return null;
    }

    /**
     * Flips annotation visibility, tells the engine, then swaps the show button icon to match the
     * new state.
     */
    final void toggleAnnotationShow()
    {
        this.annotationShown = !this.annotationShown;
        EvInterface.getInterface().IAnnotationShow(this.annotationShown);
        if(this.annotationShown)
        {
        	this.annotationShowButton.setImageResource(DrawableIds.annotation_show_on);
        }
        else
        {
        	this.annotationShowButton.setImageResource(DrawableIds.annotation_show_off);
        }
    }
    
   /**
    * One click handler for every toolbar button; it tells buttons apart on its own.
    */
   private View.OnClickListener toolbarClickListener = new PresentationToolbarClickListener( this );
    
    /**
     * Writes the pen state into the launching intent and returns it with RESULT_OK. Thickness and
     * type come from the pen options view rather than the marker fields, and they use the same
     * keys onCreate reads, so the next show starts with the same pen.
     */
    public final void finishWithResult()
    {
        Intent intent = getIntent();
        intent.putExtra("POINTER_COLOR", this.pointerColor);
        intent.putExtra("MARKER_COLOR", this.markerColor);
        intent.putExtra("MARKER_THICKNESS", this.penDrawOptions.getPenSize());
        intent.putExtra("MARKER_TYPE", this.penDrawOptions.getPenMode());
        intent.putExtra("PEN_SHOW", this.annotationShown);

        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Scans the show's pages and stops at the first that has annotations. With none it finishes at
     * once; otherwise it shows a notice if the engine reports the PDF cannot be saved, or a save
     * prompt if it can, and the dialog listeners decide what happens next.
     */
    public final void confirmExit()
    {
        boolean isAnnotInserted = false;

        // Every page from startPage through lastPage inclusive is checked, e.g. a show of pages 3
        // to 5 asks for pages 3, 4 and 5 unless one of them already has annotations.
        for ( int page = this.startPage; page <= this.lastPage; page++ )
        {
            isAnnotInserted = (EvInterface.getInterface().IGetPDFAnnotCountForSlide(page) > 0) ? true : false;
            if ( isAnnotInserted )
            {
                break;
            }
        }

        if ( !isAnnotInserted )
        {
            this.finishWithResult();
            return;
        }

        if( !EvInterface.getInterface().IIsPDFSaveAble() )
        {
            new AlertDialogBuilder( PdfPresentationActivity.this, CustomAlertDialog.getDefaultThemeId()).setMessage(StringIds.annot_save_unavailable_message)
                    .setTitle(StringIds.annot_save_unavailable_title).setPositiveButton(StringIds.annot_save_unavailable_positive, new PresentationDialogCloseListener( this )).show();
        }
        else
        {
            final AlertDialog dialog = new AlertDialogBuilder( this, CustomAlertDialog.getDefaultThemeId())
                    .setMessage(StringIds.annot_save_message)
                    .setTitle(StringIds.annot_save_title)
                    .setPositiveButton(StringIds.annot_save_positive, new PresentationApplyAnnotListener( this ))
                    .setNeutralButton(StringIds.annot_save_neutral, new PresentationDialogCancelListener( this ))
                    .show();

            // Touching outside the save prompt does not dismiss it.
            dialog.setCanceledOnTouchOutside(false);

            // Each button that getButton returns is set to one line ending in an ellipsis, so a
            // long label is cut instead of wrapping; the same local is then reused for the
            // positive button.
            Button btnClose = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if(btnClose != null)
            {
                btnClose.setSingleLine();
                btnClose.setEllipsize(TextUtils.TruncateAt.END);
            }

            Button btnDiscard = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

            if(btnDiscard != null)
            {
                btnDiscard.setSingleLine();
                btnDiscard.setEllipsize(TextUtils.TruncateAt.END);
            }

            btnDiscard = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            if(btnDiscard != null)
            {
                btnDiscard.setSingleLine();
                btnDiscard.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
    
    /**
     * Engine edit-mode callback; only code 14 is acted on, switching into presentation mode, and
     * every other code is ignored.
     */
    @Override
    public final void setEditMode(int editMode)
    {
        switch ( editMode )
        {
		case 14:  
            this.setPresentationMode(true);
            break;
        default:
            break;
        }
    }

    /**
     * Point arrays from the engine are ignored here.
     */
    @Override
    public final void setPoints(EV.EDITOR_OBJECT_POINTARRAY pointArray)
    {

    }

    // Modes: 1 normal, 2 drawing (pointer), 3 drawing sub-menu, 4 wide drawing (marker),
    // 5 wide drawing sub-menu, 6 eraser, 7 pause, 8 presentation
    public final void setMode(int mode)
    {
    	// Asking for the current mode again does nothing, so a second pause request does not
    	// restart the idle timer.
    	if( currentMode == mode )
    		return;
        // Every change clears pen and eraser selection, enables the marker button only while
        // annotations are shown and the annotation button only when the document has annotations;
        // the cases below then set what the new mode needs.
        penButton.setSelected(false);
        eraserButton.setSelected(false);
        markerButton.setEnabled( this.annotationShown );
        annotButton.setEnabled(EvInterface.getInterface().IHasPDFAnnots());
    	// This first switch only picks the mode icon; modes 7 and 8 keep the previous icon.
    	switch(mode)
    	{
    	case 1:
    		markerModeButton.setImageResource( DrawableIds.cursor_mode );
    		break;
    	case 2:
    	case 3:
    		markerModeButton.setImageResource( DrawableIds.pointer_mode );
    		this.updateMarkerModeIcon();
    		break;
    	case 4:
    	case 5:
    	case 6:
    		markerModeButton.setPaintColor(this.penDrawOptions.getPenColor());
    		markerModeButton.setImageResource( DrawableIds.marker_mode );
    		break;
    	default:
    		break;
    	}
    	// Each row holds seven visibility values: slot 0 the mode and exit buttons, 1 the pen
    	// button, 2 undo and eraser, 3 previous and next, 4 the toolbar, 5 the palette and 6 the
    	// pen options. Modes without a case below, such as cursor mode, keep spanAll.
    	int[] visibles = SpanTables.spanAll;
    	switch(mode)
    	{
        case 2:
        	// Laser mode hands the pointer colour to the draw view, sets engine pen mode 0 and
        	// sends focus down from the pen button to the first swatch.
        	visibles = SpanTables.spanMiddle;
        	penButton.setContentDescription( this.getString(StringIds.pointer_content_description) );
        	this.pointerDrawView.setColor( this.pointerColor );
        	EvInterface.getInterface().ISetPenMode(0, true);
        	if( this.penButton.getNextFocusDownId() != ViewIds.marker_color1 ){
        		this.penButton.setNextFocusDownId( ViewIds.marker_color1 );
        	}
        	break;
        case 4:
        	currentMode = mode;
        	visibles = SpanTables.spanLower;
	        	// Marker settings are read from the pen options view. markerTransparency is then
	        	// set to 100, and halved to 50 when the pen mode is 1, so the engine receives 100
	        	// or 50.
	        	markerType = penDrawOptions.getPenMode();
	        	markerColor = penDrawOptions.getPenColor();
	        	markerTransparency = PenDrawOptionsView.getOpaqueAlpha();
	        	markerThickness = penDrawOptions.getPenSize();
	        	
	        	int penType = 0;
	        	markerTransparency = 100;
	    		// Pen modes 0, 1 and 3 map to types 2, 5 and 8 and any other mode leaves 0; the
	    		// type is only used to decide the halving below.
	    		switch (penDrawOptions.getPenMode())
	    		{
	    			case 0:
	    				penType = 2;
	    				break;
	    			case 1:
	    				penType = 5;
	    				break;
	    			case 3:
	    				penType = 8;
	    				break;
	    		}
	    		
	    		if ( penType == 5 )
	    			markerTransparency /= 2;
									
				// Pen modes 0 and 1 select engine pen mode 1, mode 3 selects 16 and any other mode
				// 0.
				switch( markerType){
				case 0:
				case 1:	EvInterface.getInterface().ISetPenMode( 1, true ); 
					break;
				case 3:	EvInterface.getInterface().ISetPenMode( 16, true );
					break;
				default: EvInterface.getInterface().ISetPenMode( 0, true ); 
					break;
				}
        	
				// the engine takes the pen size on a 0..12 scale, at least 1
				int penSize = markerThickness * 12 / 50;
				// Integer division truncates: a thickness of 10 gives 120 / 50 = 2, a thickness of
				// 4 gives 48 / 50 = 0 which is raised to 1, and 50 gives the top value 12.
				if ( penSize == 0 )
					penSize = 1;
        	EvInterface.getInterface().ISetPenSize(penSize);
        	EvInterface.getInterface().ISetPenColor(markerColor);
        	EvInterface.getInterface().ISetPenTransparency(markerTransparency);
        	
        	// Undo / Eraser Button 
			int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
			// Undo and eraser are enabled only while the current page has annotations;
			// refreshAnnotationButtons repeats this check after every redraw.
			boolean isAnnot = EvInterface.getInterface().IGetPDFAnnotCountForSlide(currentPage) != 0 ? true: false;
			eraserButton.setEnabled(isAnnot);
			undoButton.setEnabled(isAnnot);
			// Focus moving down from the pen button goes to the pen options panel in marker mode.
			if( this.penButton.getNextFocusDownId() != ViewIds.pen_options_focus_target ){
				this.penButton.setNextFocusDownId( ViewIds.pen_options_focus_target );
			}
        	break;
        case 3:
        	// The laser's pen menu shows its colour palette (5); the marker's (mode 5) its pen
        	// options (6), each keeping the buttons of the mode it opened from.
        	visibles = SpanTables.spanEven;
        	this.penButton.setSelected( true );
        	break;
        case 5:
        	visibles = SpanTables.spanCenter;
        	this.penButton.setSelected( true );
        	break;
        case 6:
        	visibles = SpanTables.spanCenterWide;
        	eraserButton.setSelected( true );		// erase icon on
        	
        	// The eraser sets its own engine pen mode; refreshAnnotationButtons drops back to
        	// marker mode once the current page has no annotations left.
        	EvInterface.getInterface().ISetPenMode( 10, true );
        	break;
        case 7:
        	{
	        	// Pausing restarts the idle timer and selects the toolbar button of the mode being
	        	// left, which onBackPressed reads to resume it.
	        	autoHideTimer.start();
	        	visibles = SpanTables.spanSides;
	        	// button
	        	this.cursorButton.setSelected(false);
	        	this.laserButton.setSelected(false);
	        	markerButton.setSelected(false);
	        	
	        	// currentMode still holds the mode being left, since it is only updated after this
	        	// switch; leaving eraser mode (6) selects the marker button.
	        	if (this.currentMode == 1)
	        		this.cursorButton.setSelected(true);
	        	else if (this.currentMode == 2)
	        		this.laserButton.setSelected(true);
	        	else if (this.currentMode == 4 || this.currentMode == 6)
	        		this.markerButton.setSelected(true);
	        	
	        	EvInterface.getInterface().ISetPenMode(0, true);
        	}
        	break;
        case 8:
        	visibles = SpanTables.spanDefault;
        	// Presentation mode stops the idle timer so its toolbar is not hidden.
        	autoHideTimer.cancel();
        	break;
    	}
    	// The mode is stored and passed to the touch handler before visibilities are applied.
    	this.currentMode = mode;
    	this.presentationController.setMode( this.currentMode );

        // The exit button shares slot 0 with the mode button; the checks below can override it and
        // the seek bar.
        this.markerModeButton.setVisibility( visibles[0] );
        this.exitButton.setVisibility( visibles[0] );
        this.penButton.setVisibility( visibles[1] );
        this.undoButton.setVisibility( visibles[2] );
        this.eraserButton.setVisibility( visibles[2] );
        this.prevButton.setVisibility( visibles[3] );
        this.nextButton.setVisibility( visibles[3] );
        this.toolbarLayout.setVisibility( visibles[4] );
        this.markerOptionsLayout.setVisibility( visibles[5] );
        this.penDrawOptions.setVisibility( visibles[6] );
        
       // Presentation mode shows exit and hides the seek bar, cursor mode hides both, and every
       // other mode shows the seek bar. INVISIBLE keeps the seek bar's space in the layout, GONE
       // releases the exit button's.
       if ( currentMode == 8 )
        {
    		exitButton.setVisibility( View.VISIBLE );
    		pageSeekBar.setVisibility( View.INVISIBLE );
    		
        }
    	else if ( currentMode == 1 )
    	{
    		pageSeekBar.setVisibility( View.INVISIBLE );
    		exitButton.setVisibility( View.GONE );
    	}
    	else
    	{
    		pageSeekBar.setVisibility( View.VISIBLE );
        }
    }
    

       
    /**
     * Engine callback after a page is rendered. Handle 44 only asks the engine to redraw; any
     * other handle draws the frame, moves the seek bar to the current page and refreshes the undo
     * and eraser buttons.
     */
    @Override
    public void onDrawBitmap(int handleId, int nPageNum, int width, int height, int[] pBitmapBuffer)
    {
        if( handleId == 44 )
        {
            EvInterface.getInterface().IReDraw();
            return;
        }

        slideSurfaceView.drawFrame();
        
        int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
        
        // Start and last page are pinned to 0 and 100, which also keeps a one-page show away from
        // the division below. For pages 3 to 7, pageCount is 5 and rate 25, so page 5 gives (5 -
        // (7 - 5) - 1) * 25 = 50.
        if(currentPage == this.startPage)
        {
        	this.pageSeekBar.setProgress(0);
        }
        else if(currentPage == this.lastPage)
        {
        	this.pageSeekBar.setProgress(100);
        }
        else
        {
        	float rate = 100.0f/( this.pageCount -1 );
        	this.pageSeekBar.setProgress((int)((this.pageCount - (this.lastPage - currentPage)-1)*rate));
        }
        
        this.refreshAnnotationButtons();
    }
       
	/**
	 * Acts only in marker (4) or eraser (6) mode: undo and eraser follow whether the current page
	 * has annotations, and eraser mode falls back to marker mode when the page has none, as after
	 * erasing the last one or turning to a clean page.
	 */
	public final void refreshAnnotationButtons()
    {
		if ( this.currentMode == 4 || this.currentMode == 6 ){
			int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
			boolean isAnnot = EvInterface.getInterface().IGetPDFAnnotCountForSlide(currentPage) > 0;
			eraserButton.setEnabled(isAnnot);
			undoButton.setEnabled(isAnnot);
			
			if ( this.currentMode == 6 && !isAnnot )
				this.setMode( 4 );	
		}
    }


    /**
     * Rebuilds the pen, eraser and undo button params: portrait chains them left to right after
     * the mode button at 44 by 40 dp, landscape stacks them below it at 56 by 40 dp. Runs from
     * onCreate, onResume and onConfigurationChanged.
     */
    private void updateToolbarLayout()
	{
		if (isPortrait) 
		{
			int width = DisplayUtil.dipToPixel(this, 44.0f);
			int height = DisplayUtil.dipToPixel(this, 40.0f);
			int top = DisplayUtil.dipToPixel(this, 2.67f);
			int side = DisplayUtil.dipToPixel(this, 4.0f);

			RelativeLayout.LayoutParams penBtnParam = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout.LayoutParams eraserBtnParam = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout.LayoutParams undoBtnParam = new RelativeLayout.LayoutParams(width, height);

			// RelativeLayout treats ALIGN_PARENT rules as on for any non-zero value, so passing a
			// view id here acts as true.
			penBtnParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.marker_mode_button);
			penBtnParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.marker_mode_button);
			penBtnParam.topMargin = top;
			penBtnParam.leftMargin = side;

			eraserBtnParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.pen_button);
			eraserBtnParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.pen_button);
			eraserBtnParam.topMargin = top;
			eraserBtnParam.leftMargin = side;

			undoBtnParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.eraser_button);
			undoBtnParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewIds.eraser_button);
			undoBtnParam.topMargin = top;
			undoBtnParam.leftMargin = side;

			this.penButton.setLayoutParams(penBtnParam);
			this.eraserButton.setLayoutParams(eraserBtnParam);
			this.undoButton.setLayoutParams(undoBtnParam);

		}
        else
        {
			int width = DisplayUtil.dipToPixel(this, 56.0f);
			int height = DisplayUtil.dipToPixel(this, 40.0f);
			int top = DisplayUtil.dipToPixel(this, 3.33f);
			int side = DisplayUtil.dipToPixel(this, 3.0f);

			RelativeLayout.LayoutParams penBtnParam = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout.LayoutParams eraserBtnParam = new RelativeLayout.LayoutParams(width, height);
			RelativeLayout.LayoutParams undoBtnParam = new RelativeLayout.LayoutParams(width, height);

			penBtnParam.addRule(RelativeLayout.BELOW, ViewIds.marker_mode_button);
			penBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.marker_mode_button);
			penBtnParam.topMargin = top;
			penBtnParam.leftMargin = side;

			eraserBtnParam.addRule(RelativeLayout.BELOW, ViewIds.pen_button);
			eraserBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.pen_button);
			eraserBtnParam.topMargin = top;
			eraserBtnParam.leftMargin = side;

			undoBtnParam.addRule(RelativeLayout.BELOW, ViewIds.eraser_button);
			undoBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ViewIds.eraser_button);
			undoBtnParam.topMargin = top;
			undoBtnParam.leftMargin = side;

			this.penButton.setLayoutParams(penBtnParam);
			this.eraserButton.setLayoutParams(eraserBtnParam);
			this.undoButton.setLayoutParams(undoBtnParam);
        }
        // The new params are applied at the next layout pass.
        this.penButton.requestLayout();
        this.eraserButton.requestLayout();
        this.undoButton.requestLayout();
    }
	
	/**
	 * Inverse of the mapping in onDrawBitmap, clamped to 1 to pageCount and then shifted to start
	 * at startPage. For pages 3 to 7, progress 50 gives (int)(0.5 * 5) + 1 = 3, then page 5;
	 * progress 100 gives 6, clamped to 5, then page 7.
	 */
	public final int getPageFromProgress()
	{
		int progress = this.pageSeekBar.getProgress();
		float rate = progress/100.0f;
		int result = (int)(rate*this.pageCount)+1;
		if ( result <= 0 )
			result = 1;
		else if ( result > this.pageCount )
			result = this.pageCount;
		
		result += (this.startPage-1);
		
		return result;
	}
    
    // 화면 설정이 변경될때 자동으로 호출된다.
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {        
        super.onConfigurationChanged(newConfig);
        
        // The orientation flag is set first because every layout call below reads it.
        if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT )
        {        	
            isPortrait = true;
        }
        else
        {
            isPortrait = false;
        }
        this.updateLayoutParams( this.toolbarLayout );
        this.updateLayoutParams( this.markerOptionsLayout );
        this.updateLayoutParams( this.penDrawOptions );
        
        this.updateToolbarLayout();
    }

    /**
     * 액션 바 없는 Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// A window feature must be requested before any content view is set.
    	requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate(savedInstanceState);
        
        this.setContentView( LayoutIds.pdf_presentation );
        DisplayUtil.initDisplay(this);
        rootLayout = (RelativeLayout)findViewById( ViewIds.presentation_root );
        
        // SurfaceView
        slideSurfaceView = (PdfPresentationSurfaceView)findViewById( ViewIds.presentation_surface );
        pointerDrawView = (PointerDrawView)(findViewById(ViewIds.pointer_draw_view));
        this.penButton = (ImageView)findViewById( ViewIds.pen_button );
        this.eraserButton = (ImageView)findViewById( ViewIds.eraser_button );
        this.undoButton = (ImageView)findViewById( ViewIds.undo_button );
        markerModeButton = (MarkerModeImageView)findViewById( ViewIds.marker_mode_button );
        this.laserButton = (ImageView)findViewById( ViewIds.laser_button );
        this.annotButton = (ImageView)findViewById( ViewIds.annot_button );
        this.markerButton = (ImageView)findViewById( ViewIds.marker_button );
        prevButton = (ImageView)findViewById( ViewIds.prev_button );
        nextButton = (ImageView)findViewById( ViewIds.next_button );
        pageSeekBar = (SeekBar)findViewById( ViewIds.page_seekbar );
        overlaySurface = (SurfaceView)findViewById(ViewIds.overlay_surface);
        pageInfoText = (TextView)findViewById(ViewIds.page_info_text );
        // The overlay surface gets the swipe listener; it is only shown in presentation mode.
        overlaySurface.setOnTouchListener(this.surfaceTouchListener);
        
        
        this.markerOptionsLayout = (LinearLayout)findViewById(ViewIds.marker_options_layout);
        this.toolbarLayout = (LinearLayout)findViewById(ViewIds.toolbar_layout);
        this.penDrawOptions = (PenDrawOptionsView)findViewById(ViewIds.pen_draw_options);
        this.exitButton = (ImageView)findViewById( ViewIds.exit_button );
        // Navigation Touch Listener 설정
        prevButton.setOnClickListener( this.pageNavListener );
        nextButton.setOnClickListener( this.pageNavListener );
        pageSeekBar.setOnTouchListener ( this.seekBarTouchListener );

        // Button Click Listener 설정
        penButton.setOnClickListener( this.toolbarClickListener );	
        eraserButton.setOnClickListener( this.toolbarClickListener );
        undoButton.setOnClickListener( this.toolbarClickListener );
        markerModeButton.setOnClickListener( this.toolbarClickListener );
        this.laserButton.setOnClickListener( this.toolbarClickListener );
        this.annotButton.setOnClickListener( this.toolbarClickListener );
        this.markerButton.setOnClickListener( this.toolbarClickListener );
        this.exitButton.setOnClickListener( this.toolbarClickListener );
       
        markerModeButton.setOnLongClickListener( this.longClickListener );
        penButton.setOnLongClickListener( this.longClickListener );
        eraserButton.setOnLongClickListener( this.longClickListener );
        undoButton.setOnLongClickListener( this.longClickListener );
        
        // The touch handler needs the surface and pointer view, so it is built after they are
        // found; setMode calls it, so it must exist before setMode(7) below.
        this.presentationController = new PresentationTouchHandler( this, this.slideSurfaceView, this.pointerDrawView );
        
        this.annotationShowButton = (ImageView)findViewById( ViewIds.annotation_show_button );
        
        // Listener
        EvInterface.getInterface().ISetEngineListener(null, this, this);
        EvInterface.getInterface().ISetListener(null, null, this);

        EvInterface.getInterface().ISetPageMode(32);
        // Only landscape gets the full-screen flag; portrait keeps the status bar.
        if( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
        {
            isPortrait = true;
        }
        else
        {
            isPortrait = false;
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        }   
       this.updateToolbarLayout();
       
       this.penDrawOptions = (PenDrawOptionsView)findViewById(ViewIds.pen_draw_options);
       this.penDrawOptions.setStyleType( DocType.ePDF );
       Bundle extras = getIntent().getExtras();
    	// Pen type and thickness from the caller default to 0 and 10; they are the keys
    	// finishWithResult writes.
    	int startTemp = extras.getInt( "MARKER_TYPE", 0 );
    	int thicknessTemp = extras.getInt( "MARKER_THICKNESS", 10 );
    	this.penDrawOptions.restoreMode( startTemp, thicknessTemp );
    	
    	this.updateLayoutParams( this.penDrawOptions );
    	
    	// Pen modes 0, 2, 1 and 3 map to types 2, 1, 5 and 8, others to 0. Thickness is scaled by
    	// 72 / 10 with integer division, so size 10 gives 72 and size 3 gives 21.
    	int penType = 0;
		switch (penDrawOptions.getPenMode())
		{
			case 0:
				penType = 2;
				break;
			case 2:
				penType = 1;
				break;
			case 1:
				penType = 5;
				break;
			case 3:
				penType = 8;
				break;
		}
		this.markerType = penType;
		this.markerThickness = this.penDrawOptions.getPenSize() * 72 / 10;
		this.markerColor = this.penDrawOptions.getPenColor();
		this.markerTransparency = PenDrawOptionsView.getOpaqueAlpha();
		this.savedMarkerType = this.markerType;
		this.savedThickness = this.markerThickness;
		this.savedColor = this.markerColor;
		this.savedTransparency = this.markerTransparency;
		this.updateLayoutParams( this.penDrawOptions );
	   
        //////////
    	// Narrow Pen Option
    	//////////
        this.toolbarLayout = (LinearLayout)findViewById(ViewIds.toolbar_layout);
        // The cursor button is only looked up and wired here; its click and long-click handlers
        // are set below.
        this.cursorButton = (ImageView)findViewById( ViewIds.cursor_button );
        this.laserButton = (ImageView)findViewById( ViewIds.laser_button );
        this.markerButton = (ImageView)findViewById( ViewIds.marker_button );
        this.annotButton = (ImageView)findViewById( ViewIds.annot_button );
        this.cursorButton.setOnClickListener( this.toolbarClickListener );
        
        this.updateLayoutParams( this.toolbarLayout );
        
        this.cursorButton.setOnLongClickListener( this.longClickListener );
        this.markerButton.setOnLongClickListener( this.longClickListener );
        this.laserButton.setOnLongClickListener( this.longClickListener );
        this.annotButton.setOnLongClickListener( this.longClickListener );
        
        //////////
    	// Marker Color Pallet
    	//////////
        this.markerOptionsLayout = (LinearLayout)findViewById( ViewIds.marker_options_layout );
        this.markerColorView1 = (MarkerColorImageView)findViewById( ViewIds.marker_color1 );
        this.markerColorView2 = (MarkerColorImageView)findViewById( ViewIds.marker_color2 );
        this.markerColorView3 = (MarkerColorImageView)findViewById( ViewIds.marker_color3 );
        this.markerColorView4 = (MarkerColorImageView)findViewById( ViewIds.marker_color4 );
        this.markerColorView5 = (MarkerColorImageView)findViewById( ViewIds.marker_color5 );
        
        // Swatch fill colours come from resources, and they are what pointerColor is compared
        // against to find the selection.
        this.markerColorView1.setFillColor( this.getResources().getColor(ColorIds.marker_color1) );
        this.markerColorView2.setFillColor( this.getResources().getColor(ColorIds.marker_color2) );
        this.markerColorView3.setFillColor( this.getResources().getColor(ColorIds.marker_color3) );
        this.markerColorView4.setFillColor( this.getResources().getColor(ColorIds.marker_color4) );
        this.markerColorView5.setFillColor( this.getResources().getColor(ColorIds.marker_color5) );
        
        this.markerColorView1.setOnClickListener( this.markerColorListener );
        this.markerColorView2.setOnClickListener( this.markerColorListener );
        this.markerColorView3.setOnClickListener( this.markerColorListener );
        this.markerColorView4.setOnClickListener( this.markerColorListener );
        this.markerColorView5.setOnClickListener( this.markerColorListener );
        
        // pointerColor is set to swatch 1's colour first so the lookup finds a swatch; the intent
        // value read below then replaces pointerColor without moving the selection.
        this.pointerColor = this.getResources().getColor(ColorIds.marker_color1);
        this.getSelectedMarkerColorView().setSelected(true);
        
        this.updateLayoutParams( this.markerOptionsLayout );
        Intent intent = getIntent();
        // START_PAGE_NUM defaults to 1 and LAST_PAGE_NUM to 0, which means up to the document's
        // last page.
        this.startPage = intent.getIntExtra("START_PAGE_NUM", 1);
        this.lastPage = intent.getIntExtra("LAST_PAGE_NUM", 0);
        this.pointerColor = intent.getIntExtra("POINTER_COLOR", this.getResources().getColor(ColorIds.marker_color1) );
        this.pointerDrawView.setColor( this.pointerColor );
        this.annotationShown = intent.getBooleanExtra("SHOW_ANNOTATION", true);
        EvInterface.getInterface().IAnnotationShow(this.annotationShown);
        if(this.annotationShown)
        {
        	this.annotationShowButton.setImageResource(DrawableIds.annotation_show_on);
        }
        else
        {
        	this.annotationShowButton.setImageResource(DrawableIds.annotation_show_off);
        }

        // The page range goes to the engine's slide-show setting. With an explicit last page,
        // pageCount is the inclusive span, so pages 3 to 7 give 5; otherwise lastPage and
        // pageCount both take the total page count.
        EV.SLIDE_SHOW_SETTING slideShowSetting = EvInterface.getInterface().EV().getSlideShowSetting();
        slideShowSetting.nStartPage = this.startPage;
        if(this.lastPage != 0)
        {
        	slideShowSetting.nEndpage = this.lastPage;
        	this.pageCount = this.lastPage - this.startPage + 1;
        }
        else
        {
	        this.lastPage = EvInterface.getInterface().IGetConfig().nTotalPages;
	        this.pageCount = this.lastPage;
	        slideShowSetting.nEndpage = this.pageCount;
        }
        EvInterface.getInterface().ISetSlideShowSetting(slideShowSetting);
        // Starts in pause mode, which starts the idle timer, then moves to the start page.
        this.setMode(7);
        PageNavigator.getInstance().movePage(PageMove.SETPAGE, startPage);
        annotButton.setEnabled(EvInterface.getInterface().IHasPDFAnnots());
        
		// The marker button stays only when MdmVendorPolicy.isFlagT() holds.
		if (!MdmVendorPolicy.isFlagT())
	    	this.markerButton.setVisibility( View.GONE );
        /**
    	 * background image
    	 */
		if (SettingsHolder.getInstance().hasBackground()) {
			
			// The background image is shown only if the layout has that view.
			View backImg = findViewById(ViewIds.background_image);
			
			if (backImg != null) {
				backImg.setVisibility(View.VISIBLE);
			}
		}
    }
    
    @Override 
    public final void setScrollMode(int edScrollMode) 
    {    	
    }
    
    @Override
	public final void setZoomMode(int layoutMode)
    {
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// ISlideShowPlay: 1 = previous slide, 2 = next slide
    	switch ( keyCode )
    	{
    	// In presentation mode right asks to exit and left returns to pause; in other modes they
    	// step to the next or previous slide.
    	case KeyEvent.KEYCODE_DPAD_RIGHT:
    		if ( this.currentMode == 8 )
    			this.confirmExit();
    		else
    			EvInterface.getInterface().ISlideShowPlay(2);
            break;
    	case KeyEvent.KEYCODE_MOVE_HOME:
    		EvInterface.getInterface().IMovePage( 0, 0 );
            break;
    	case KeyEvent.KEYCODE_MOVE_END:
    		EvInterface.getInterface().IMovePage( 5, 0 );
            break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
    		if ( this.currentMode == 8 )
    			this.setPresentationMode( false );
    		else
    			EvInterface.getInterface().ISlideShowPlay(1);
            break;
    	case KeyEvent.KEYCODE_SPACE:
    	case KeyEvent.KEYCODE_ENTER:
    	case KeyEvent.KEYCODE_PAGE_DOWN:
    		EvInterface.getInterface().ISlideShowPlay(2);
    		break;
    	case KeyEvent.KEYCODE_PAGE_UP:
    		EvInterface.getInterface().ISlideShowPlay(1);
            break;
		case KeyEvent.KEYCODE_ESCAPE:
            this.confirmExit();
			break;
    	}
    	
        // The result of super.onKeyDown is returned for every key, handled here or not.
        return super.onKeyDown(keyCode, event);
    }


	/**
	 * The PDF listener callbacks below are ignored except OnPDFHyperLink, which keeps the link for
	 * the touch handling to query.
	 */
	@Override public void OnPDFIdleStatus(){ return; }
	@Override public void OnPDFRemoveAnnotations(boolean result, int[] annotIdSet){ return; }
	@Override public void OnPDFUndoRedoResult(int result, int[] annotIdSet){ return; }
	@Override public void OnPDFMoveAnnotation(int annotId, float fLeft, float fTop, float fRight, float fBottom){ return; }
	@Override public void OnPDFRemoveAnnotation(boolean result){ return; }
	/**
	 * Stores only the URL and raises the flag; the link's position and size are dropped.
	 */
	@Override public void OnPDFHyperLink(String url, int left, int top, int width, int height)
	{
        hasHyperlinkFlag = true;
        hyperlinkUrl = url;
    }
	
	@Override public void OnSingleTap(final int x, final int y){}
	@Override public void OnPDFCantThumbnail() { }

    @Override
	public final void setTool(int tool)
    {

    }

	@Override
	public Bitmap GetThumbnailBitmap(int nPageIdx, int nWidth, int nHeight)
	{
		return null;
	}
	
	@Override
	public void OnDrawThumbnailBitmap(int nWidth){ return; }
	@Override
	public void OnPDFCreateAnnotation(int result, int annotId, int annotType, int pageNum, int colorARGB, int fillColorARGB, String title, String content, String createdDate, String modifiedDate, int transparency, int borderWidth, int borderStyle, int extraValue, float fdirection, int paramExtra1, int paramExtra2, float data1, float data2, float width, float height){ return; }
	@Override
	public void OnReceiveAnnot() { return; }
	@Override
	public void OnReceiveNextAnnot(int pageNum, int annotID, int annotType, int colorARGB, String title, float left, float top, float right, float bottom, int transparency, int borderWidth, int borderStyle) { return; }
	@Override
	public void OnReceivePrevAnnot(int pageNum, int annotID, int annotType, int colorARGB, String title, float left, float top, float right, float bottom, int transparency, int borderWidth, int borderStyle) { return; }
	@Override
	public void OnSelectAnnots(int pageNum, int annotID, int annotType, int colorARGB, boolean bApplyColor, float transparency, boolean bApplyTransp, int fillColor, boolean bApplyFill, int borderWidth, boolean bApplyWidth, float radius){ return; }
	@Override
	public void OnSetCurrAnnot(int pageNum, int annotID, int annotType, int colorARGB, int azimuth, float x, float y, float width, float height, String text, int modColor, int modWidth, float modOpacity, int prevX) { return; }
	@Override
	public void OnSetNextAnnot(int pageNum, int annotID, int annotType, int colorARGB, float x, float y, float width, float height, String text, int modColor, int modWidth, float modOpacity, int prevX) { return; }
	@Override
	public void OnSetPrevAnnot(int pageNum, int annotID, int annotType, int colorARGB, float x, float y, float width, float height, String text, int modColor, int modWidth, float modOpacity, int prevX) { return; }


	/**
	 * Supplies the engine with the surface bitmap for the given handle and view mode; the third
	 * argument is not used.
	 */
	@Override
	public Bitmap getBitmap(int handleId, int viewMode, boolean useless)
	{
		return slideSurfaceView.obtainBitmap(handleId, viewMode);
	}
	
	@Override
	public void onEditCopyCut(int style, int selectedLetter, int bodyStartPos, String clipboardText, String htmlText, int bChangeClip)
	{
	}
	
	@Override
	public final void setPageIndex(int index)
	{

	}
	
	@Override
	public final void setViewRect(final int x, final int y, final int width, final int height)
	{

	}
	
	@Override
	public final void startEditing()
	{

	}
	
	@Override
	public final void stopEditing()
	{

	}
	
	@Override
	public final void endSession()
	{

	}
	
	/**
	 * Only request 21 with RESULT_OK is handled: the returned colour goes to the pen options view,
	 * then becomes the engine fill colour for type 8, while any other type resets pen transparency
	 * to 100.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        if ( resultCode == RESULT_OK )
        {
	        switch(requestCode)
	        {
	        case 21:	// colour picker
	        {
	        	final int colorType = data.getIntExtra("color_type", 0);
		        int nRetColor = data.getIntExtra("color_value", 0);
		        penDrawOptions.setPenColor(nRetColor);
		        if ( colorType == 8 )
		        	EvInterface.getInterface().ISetFillColor(nRetColor);
		        else
		        	EvInterface.getInterface().ISetPenTransparency(100);
	        }
	        	break;
	        }
        }
    }
	
	/**
	 * Back in pause mode resumes the mode whose button was selected when pausing; back in a
	 * sub-menu (3 or 5) closes it to its parent mode; anywhere else it asks to exit.
	 * super.onBackPressed is not called, so back never finishes the activity directly.
	 */
	@Override
	public void onBackPressed()
	{
		if ( this.currentMode == 7 )
		{
			if ( this.eraserButton.isSelected() )
				this.setMode( 6 );
			else if ( this.cursorButton.isSelected() )
				this.setMode( 1 );
			else if ( this.laserButton.isSelected() )
				this.setMode( 2 );
			else if ( this.markerButton.isSelected() )
				this.setMode( 4 );
		}
		else if ( this.currentMode == 3 )
			this.setMode( 2 );
		else if ( this.currentMode == 5 )
			this.setMode( 4 );
		else
			this.confirmExit();
	}

	/**
	 * Accessors for the hyperlink the engine last reported; clearing lowers the flag only.
	 */
	public final boolean hasHyperlink()
	{
		return this.hasHyperlinkFlag;
	}

	public final String getHyperlinkUrl()
	{
		return this.hyperlinkUrl;
	}

	public final void clearHyperlink()
	{
		this.hasHyperlinkFlag = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reapplies the toolbar button layout when the activity returns to the foreground.
		this.updateToolbarLayout();
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev )
	{
		// WideMode & MarkerOption Layout이 보이는 상태에서 다른곳을 터치하면 사라지게 처리.
		if ( ev.getAction() == MotionEvent.ACTION_DOWN )
		{
			// Only ACTION_DOWN is checked. A touch outside the open palette or pen options closes
			// the sub-menu and is consumed, so it does not also reach the slide or the buttons.
			Rect rect = new Rect();
			View showingView = null;
			if ( this.markerOptionsLayout != null && this.markerOptionsLayout.getVisibility() == View.VISIBLE )
				showingView = this.markerOptionsLayout;
			else if ( this.toolbarLayout != null && this.penDrawOptions.getVisibility() == View.VISIBLE )
				showingView = this.penDrawOptions;

			if ( showingView != null )
			{
				showingView.getGlobalVisibleRect( rect );
				if ( !rect.contains( (int)ev.getX(), (int)ev.getY() ) )
				{
					if ( this.currentMode == 3 )
						this.setMode( 2 );
					else if ( this.currentMode == 5 )
						this.setMode( 4 );
					// The touch is consumed whatever the current mode, even when no sub-menu mode
					// was left.
					return true;
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}
}
