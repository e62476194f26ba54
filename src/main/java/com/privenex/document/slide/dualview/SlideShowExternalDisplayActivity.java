/*
 * Runs a slide show on a second screen while this screen shows a control view. The engine renders
 * each slide into a bitmap supplied by the external surface, which draws it, and a local surface
 * mirrors the slide. Toolbar clicks, back presses and outside touches all go through setToolMode.
 * That method keeps currentMode, the button selection states, panel visibility and the engine's
 * pen settings in step, and passes the new mode to the gesture processor. Pointer colour and pen
 * settings arrive as intent extras in onCreate and go back on the same intent in finishWithResult.
 * For a PPS file the activity opens, closes and finalises the document in the engine itself;
 * otherwise it only attaches as listener to the shared engine instance.
 */
package com.privenex.document.slide.dualview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.widget.marker.MarkerColorImageView;
import com.privenex.common.widget.marker.MarkerModeImageView;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.document.slide.SlideShowSurfaceView;
import com.privenex.document.slide.SlideSizeListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.EditorExtension;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.E.EV_MOVE_TYPE;
import com.privenex.office.evengine.E.EV_PEN_MODE;
import com.privenex.office.evengine.E.EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

/**
 * Most engine callbacks below have empty bodies; only the slide-show bitmap, draw and editing
 * hooks do work here.
 */
public class SlideShowExternalDisplayActivity extends CommonActivity implements
		BitmapDrawer,
		EditorExtension,
		EV_MOVE_TYPE,
		EV_PEN_MODE,
		EV_SLIDESHOW_PLAY_TYPE,
		PptEditorListener
{
	/**
	 * Supplies externalSurface; it is resumed, registered, released and hidden along with this
	 * activity's lifecycle.
	 */
	DisplayController displayController;
	/* engine interface */
	protected EvInterface engineInterface = null;

	/* gesture control */
	private ExternalDisplayGestureProcessor toolController = null;
	
	/* external view */
	// rootview
	RelativeLayout slideContainer = null;
	
	// external presentation surface
	protected SlideShowExternalSurfaceView externalSurface = null;
	// presentation surface
	SlideShowSurfaceView slideSurface = null;
	// pointer surface
	private PointerDrawView pointerView = null;
	/* toolbar */
	// previous image
	private ImageView prevPageButton = null;
	// next image
	private ImageView nextPageButton = null;
	
	// image control container
	private LinearLayout bottomBar = null;
	
	ImageView penButton = null;
	ImageView highlightButton = null;
	ImageView rulerButton = null;
	
	/* Pen overlay */
	// pen overlay frame
	private FrameLayout overlayFrame = null;
	ImageView penFrameToggle = null;
	private ImageView penFrameIcon = null;

	// color palette
	private LinearLayout colorPanel = null;
	// color 1
	private MarkerColorImageView colorSwatch1 = null;
	// color 2
	private MarkerColorImageView colorSwatch2 = null;
	// color 3
	private MarkerColorImageView colorSwatch3 = null;
	// color 4
	private MarkerColorImageView colorSwatch4 = null;
	// color 5
	private MarkerColorImageView colorSwatch5 = null;
	
	private PenDrawOptionsView penOptionsView = null;
	
	MarkerModeImageView markerModeButton = null;
	ImageView highlighterButton = null;
	ImageView eraserButton = null;
	ImageView penModeButton = null;
	// previous slide
	private ImageView prevSlideButton = null;
	// next slide
	private ImageView nextSlideButton = null;
	// note
	private ImageView noteButton = null;
	
	/* note view */
	// note view
	protected LinearLayout noteLayout = null;
	// note text
	private EditText noteEditText = null;
	
	private AlertDialog exitDialog = null;
	
	/**
	 * Colour of the pointer trace; it also decides which swatch is selected and which pointer icon
	 * the marker button shows, both looked up among the five swatch fills.
	 */
	private int pointerColor = 0;
	/**
	 * Starts at 0, a value no shown caller passes to setToolMode, so the first
	 * setToolMode(initialMode) in onCreate is not skipped by the same-mode check.
	 */
	int currentMode = 0;
	
	/**
	 * Only updateNoteText writes it; getBitmap compares it with the engine's page to notice a page
	 * change while notes are open.
	 */
	protected int currentPage = 0;
	int startPage = 0;
	private String noteText = null;
	private String filePath = null;
	boolean isPpsFile = false;
	/**
	 * Gates both local drawing paths, getBitmap and onDrawBitmap; false until resetDisplayState
	 * sets it, and nothing in this class clears it.
	 */
	boolean isSlideDrawable = false;
	
	/**
	 * Read only in onResume: while true the external surface stays inactive after returning to the
	 * foreground.
	 */
	protected boolean isSuspended = false;
	
	/**
	 * Local copy of the engine's pen-frame visibility, re-read from the engine after each toggle.
	 */
	private boolean isPenFrameShown = true;
	
	/**
	 * INTCMD extra, -1 when absent.
	 */
	private int intCommand = 0;
	
	private final int initialMode = 1;
	
	/**
	 * Messages posted by getBitmap, startEditing and onCreate are handled later on this activity's
	 * thread, not inside the callback that posted them.
	 */
	private Handler messageHandler = new ExternalDisplayHandler( this );

	private SlideSizeListener surfaceListener = new ScreenSizeListenerImpl( this );

	// for external touch
	private ExternalActivityHolder toolListener = new ExternalActivityHolder( this );
	
	/**
	 * Shared by the four pen-frame buttons: marker mode, highlighter, pen mode and eraser.
	 */
	private View.OnLongClickListener markerLongClickListener = new ToolbarLongClickListener( this );

	/**
	 * Switches the toolbar mode: 1 slide show, 2 pointer, 3 pointer colour panel,
	 * 4 pen drawing, 5 pen options, 6 pen mode 10, 7 tool selection.
	 */
	private void setToolMode( int nMode ) {
		// Same mode returns early, so repeated clicks do not resend pen settings to the engine or
		// toggle panels again.
		if ( currentMode == nMode )
			return;
		
		// Highlighter selection is cleared on every switch and set again only for modes 3 and 5;
		// the pen mode button keeps its selection when entering 7, which lets onBackPressed return
		// to mode 6.
		highlighterButton.setSelected( false );
		if ( nMode != 7 )
			penModeButton.setSelected( false ); 
		
		// This first switch only picks the marker mode button's icon, visibility and paint colour.
		switch ( nMode ) {
			case 1:
				markerModeButton.hide();
				markerModeButton.setImageResource( R.drawable.ic_marker_mode_default );
				break;

			case 2:
			case 3:
				markerModeButton.hide();
				// Swatches 2 to 5 map to their own pointer icons; any other colour, swatch 1
				// included, gets the red icon.
				if ( pointerColor == colorSwatch2.getFillColor() )
					markerModeButton.setImageResource( R.drawable.ic_pointer_blue );
				else if ( pointerColor == colorSwatch3.getFillColor() )
					markerModeButton.setImageResource( R.drawable.ic_pointer_green );
				else if ( pointerColor == colorSwatch4.getFillColor() )
					markerModeButton.setImageResource( R.drawable.ic_pointer_purple );
				else if ( pointerColor == colorSwatch5.getFillColor() )
					markerModeButton.setImageResource( R.drawable.ic_pointer_orange );
				else
					markerModeButton.setImageResource( R.drawable.ic_pointer_red );
				break;

			case 4:
			case 5:
			case 6:
				markerModeButton.show();
				markerModeButton.setPaintColor(penOptionsView.getPenColor());
				markerModeButton.setImageResource( R.drawable.ic_marker_mode_pen );
				break;

			default:
				break;
		}
		
		// Each mask holds visibility values by position: 0 marker button, 1 highlighter, 2 eraser
		// and pen mode button, 4 bottom bar, 5 colour panel, 6 pen options. Modes without a case
		// here keep the default mask.
		int[] flags = AnimationMaskTable.defaultFlags;
		
		switch ( nMode ) {
			case 2:
				flags = AnimationMaskTable.evenFlags;
				// Same colour goes to the local pointer view and the external surface so the trace
				// matches on both screens.
				pointerView.setColor( pointerColor );
				externalSurface.setPaintColor(pointerColor);
				break;

			case 3:
				flags = AnimationMaskTable.everyOtherFlags;
				highlighterButton.setSelected( true );
				break;

			case 4: {
				flags = AnimationMaskTable.lowerFlags;
				
				// Pen size is scaled by 72/10 with integer division before the engine gets it:
				// size 10 gives 72, size 5 gives 36, size 3 gives 216/10 = 21.
				int rulerSize = (penOptionsView.getPenSize() * 72 / 10);
				
				engineInterface.ISetInfraPenDrawMode( 1 );
				
				// Pen modes 0, 1 and 3 are the same indices onCreate passes to setSizeForMode; any
				// other value leaves the engine's pen mode as it was.
				switch ( penOptionsView.getPenMode() ) {
				case 0:
					engineInterface.ISetPenMode(2,true);
					break;
				case 1:
					engineInterface.ISetPenMode(5,true);
					break;
				case 3:
					engineInterface.ISetPenMode(8,true); 
					break;
				}
				engineInterface.ISetPenSize( rulerSize );
				engineInterface.ISetPenColor( penOptionsView.getPenColor() );
				engineInterface.ISetPenTransparency( PenDrawOptionsView.getOpaqueAlpha() );
				
				// If the engine reports the pen frame hidden, entering this mode shows it.
				if( engineInterface.IsPenDrawFrameShow() == false ) {
					engineInterface.ISetInfraPenShow( true );
				}
				break;
			}

			case 5:
				flags = AnimationMaskTable.middleFlags;
				highlighterButton.setSelected( true );
				break;

			case 6:
				flags = AnimationMaskTable.endFlags;
				penModeButton.setSelected(true);
				
				// Mode 6 sets engine pen mode 10 without the size, colour and transparency calls
				// of mode 4.
				engineInterface.ISetPenMode(10, true);
				
				break;	
				
			case 7:
				flags = AnimationMaskTable.startFlags;
				
				penButton.setSelected( false );
				highlightButton.setSelected( false );
				rulerButton.setSelected( false );
				
				// Runs before currentMode is overwritten, so the previous mode decides which
				// button stays selected: 1 pen, 2 highlight, 4 or 6 ruler; any other mode leaves
				// all three cleared.
				if( currentMode == 1 ) {
					penButton.setSelected( true );
				} else if( currentMode == 2 ) {
					highlightButton.setSelected( true );
				} else if( currentMode == 4 || currentMode == 6 ) {
					rulerButton.setSelected( true );
				}
				
				break;
		}
		
		// Stored before the visibility pass and passed on to the gesture processor.
		currentMode = nMode;
		toolController.setPlayType( currentMode );
		
		markerModeButton.setVisibility( flags[0] );
		highlighterButton.setVisibility( flags[1] );
		eraserButton.setVisibility( flags[2] );
		penModeButton.setVisibility( flags[2] );
		
		bottomBar.setVisibility( flags[4] );
		colorPanel.setVisibility( flags[5] );
		penOptionsView.setVisibility( flags[6] );
		
		// Pointer view and external pointer are on only in modes 2 and 3; mode 7 leaves them as
		// they were, so an active pointer stays visible while the tool selection is open.
		if ( currentMode == 2 || currentMode == 3 ) {
			pointerView.setVisibility( View.VISIBLE );
			externalSurface.setPointerEnabled(true);
		} else if( currentMode != 7 ) { 
			pointerView.setVisibility( View.GONE );
			externalSurface.setPointerEnabled(false);
		}
	}
	
	/**
	 * Returns the first swatch whose fill equals pointerColor, or null when none does.
	 */
	private MarkerColorImageView getSelectedColorView() {
		return 	(pointerColor == colorSwatch1.getFillColor()) ? colorSwatch1
				: (pointerColor == colorSwatch2.getFillColor()) ? colorSwatch2
				: (pointerColor == colorSwatch3.getFillColor()) ? colorSwatch3
				: (pointerColor == colorSwatch4.getFillColor()) ? colorSwatch4
				: (pointerColor == colorSwatch5.getFillColor()) ? colorSwatch5
				: null;
	}

	@Override
	public void OnPPTMasterFuncEvent( int nFunctionID, boolean bShow )
	{
		
	}

	@Override
	public void OnPPTSlideHideCheck( boolean bHide )
	{
		
	}

	@Override
	public void OnPptDrawMasterLayoutBitmap( int nPageIndex, int nMode )
	{
		
	}

	@Override
	public void OnPptDrawSlidesBitmap( int nPageIndex )
	{
		
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap( boolean bUseBitmap, int nLayerType, int nSlidePageIndex, int nLayoutPageCount, int nPageIndex, int nLayoutMasterIndex, boolean bSideMaster, String strMasterName )
	{
		return null;
	}
	
	@Override
	public Bitmap OnPptGetSlidenoteBitmap( int nWidth, int nHeight ) {
		return null;
	}
	
	@Override
	public Bitmap OnPptGetSlidesBitmap( int nSlideIndex, int nWidth, int nHeight, int nBackgroundFlag, boolean bSideMaster, String strMasterName ) {
		return null;
	}

	public void OnPptInsertchart( int type )
	{
	}

	@Override
	public void OnPptOnDrawSlidenote( int nPageIndex )
	{
		
	}

	@Override
	public void OnPptSlideAnimationPreview()
	{
		
	}

	@Override
	public void OnPptSlideDelete()
	{
		
	}

	@Override
	public void OnPptSlideMoveNext()
	{
		
	}

	@Override
	public void OnPptSlideMovePrev()
	{
		
	}

	@Override
	public void OnPptSlideShowDrawBitmap()
	{
		// Frames are drawn only while the external surface is active, which onPause clears and
		// onResume sets again unless suspended.
		if ( externalSurface.getActive() ) {
			externalSurface.drawFrame();
		}
	}

	@Override
	public void OnPptSlideShowEffectEnd( int nEffect )
	{
		
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap( int nWidth, int nHeight )
	{
		// The engine renders into a bitmap obtained from the external surface at the requested
		// size.
		return externalSurface.ensureBitmap( nWidth, nHeight );
	}

	@Override
	public void OnPptSlideexInsert()
	{
		
	}

	@Override
	public void OnPptSlidenoteStart()
	{
		
	}
	
	@Override
	public void OnSpellCheck( String cpData, int nMispellCount, int nDataCount, int nCurDataOffset, int nInputSavePosition, int nMispellBufferCount, int nParaIndex, int nReserved, int nContentSize )
	{
		
	}
	
	@Override
	public void OnSpuitColor( int nRed, long nGreen )
	{
		
	}
	
	// helper
	/** update note text  */
	/**
	 * The slide surface draws only once the show has its size: set when the size is (re)applied.
	 */
	static void resetDisplayState( SlideShowExternalDisplayActivity activity ) {
		activity.isSlideDrawable = true;
	}

	/**
	 * Called from onClickNote each time the note panel opens.
	 */
	final protected void updateNoteText() {
		// The engine's current slide picks the note. The value is cached so getBitmap can tell
		// when the page has moved.
		currentPage = engineInterface.IGetConfig().nCurPage;
		noteText = SlideApi.getInstance().getSlideText(currentPage);
		noteEditText.setText( noteText );
	}
	
	@Override
	public final void setEditMode( int nMode )
	{
		
	}

	@Override
	public final void setViewRect( int left, int top, int right, int bottom )
	{
		
	}

	@Override
	public final void setPoints( EDITOR_OBJECT_POINTARRAY pPointArray )
	{
		
	}
	
	final public void finishWithResult() {

		// Pen mode and pen draw mode are turned off in the engine before leaving.
		engineInterface.ISetPenMode( 0, false );
		engineInterface.ISetInfraPenDrawMode( 0 );
		
		Intent intent = getIntent();
		// Settings go back on the launching intent under the same keys onCreate reads, and that
		// intent is returned to the caller with RESULT_OK.
		intent.putExtra("POINTER_COLOR", pointerColor );
		
		
		intent.putExtra("MARKER_TYPE", penOptionsView.getPenMode() );
		intent.putExtra("MARKER_THICKNESS", penOptionsView.getPenSize() );
		intent.putExtra("MARKER_COLOR", penOptionsView.getPenColor() );
		intent.putExtra("PEN_THICKNESS", penOptionsView.getPencilSize() );
		intent.putExtra("HIGHLIGHT_THICKNESS", penOptionsView.getHighlighterSize() );
		intent.putExtra("RULER_THICKNESS", penOptionsView.getRulerSize() );
		setResult( Activity.RESULT_OK, intent );	
		finish();
	}

	final public Handler getHandler() {
		return messageHandler;
	}

	@Override
	public final void setZoomMode( int viewZoomMode )
	{
		
	}

	@Override // a touch outside an open panel closes it
	public boolean dispatchTouchEvent( MotionEvent event ) {
		// Only ACTION_DOWN is checked, and the colour panel wins if both are visible. A touch
		// outside steps back from 3 to 2 or from 5 to 4 and is consumed, so it never reaches the
		// slide views; touches inside, or with no panel open, are dispatched normally.
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			Rect rect = new Rect();
			View v = null;
			if( colorPanel.getVisibility() == View.VISIBLE ) {
				v = colorPanel;
			} else if( penOptionsView.getVisibility() == View.VISIBLE ) {
				v = penOptionsView;
			}
			
			if( v != null ) {
				v.getGlobalVisibleRect( rect );
				if ( rect.contains( (int)event.getX(), (int)event.getY() ) == false ) {
					if( currentMode == 3 ) {
						setToolMode( 2 );
					} else if( currentMode == 5 ) {
						setToolMode( 4 );
					}
					return true;
				}
			}
		}
		return super.dispatchTouchEvent( event );
	}

	@Override
	public final void setScrollMode( int nMode )
	{
		
	}

	@Override
	public final void setTool( int nMode )
	{
		
	}

	@Override
	public final void setPageIndex( int nPageIndex )
	{
		
	}

	@Override
	public Bitmap getBitmap( int nWidth, int nHeight, boolean isAutoResize )
	{
		if(noteLayout.getVisibility() == View.VISIBLE && currentPage != engineInterface.IGetConfig().nCurPage) {
			// refresh the note text after the page changed
			messageHandler.sendEmptyMessage( 2 );
		}
		// Until the slide is drawable this returns null instead of a bitmap from the local
		// surface.
		return isSlideDrawable ? slideSurface.obtainBitmap(nWidth, nHeight) : null;
	}

	@Override
	public final void startEditing()
	{
		// Only PPS files, which this activity opened itself, post message 1.
		if ( isPpsFile ) {
			messageHandler.sendEmptyMessage( 1 );
		}
	}

	@Override
	public final void stopEditing()
	{
		
	}

	@Override
	public final void endSession()
	{
		
	}

	@Override
	public final void flushChanges()
	{
		
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// Request code 21 returns a custom pen colour under color_value; a missing extra falls
		// back to the app colour.
		if ( resultCode == Activity.RESULT_OK && requestCode == 21 )
		{
			int nCustomColor = data.getIntExtra( "color_value", getResources().getColor( R.color.appColor ) );
			penOptionsView.setPenColor( nCustomColor );
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back steps out one level at a time: first the note panel, then the tool selection back
		// to the mode whose button is still selected, then an open colour or options panel. Only
		// at top level does it leave: directly if the engine reports no pen data (0), otherwise
		// through the save or discard dialog 37.
		if( noteLayout.getVisibility() == View.VISIBLE ) {
			onClickNote( noteButton );
		} else if( currentMode == 7 ) {
			// Pen mode button is checked first because setToolMode(7) keeps its selection while
			// also marking the ruler button when coming from mode 6.
			if( penModeButton.isSelected() ) {
				setToolMode( 6 );
			} else if( penButton.isSelected() ) {
				setToolMode( 1 );
			} else if( highlightButton.isSelected() ) {
				setToolMode( 2 );
			} else if( rulerButton.isSelected() ) {
				setToolMode( 4 );
			}
		} else if( currentMode == 3 ) {
			setToolMode( 2 );
		} else if( currentMode == 5 ) {
			setToolMode( 4 );
		} else {
			if( engineInterface.IIsPenDataForSlideShow() == 0 ) {
				finishWithResult();
			} else {
				showDialog( 37 );
			}
		}
	}
	
	public void onClickColor( View v ) {
		// The old swatch is fetched before pointerColor changes; afterwards getSelectedColorView
		// would return the new one. Picking a colour also closes the colour panel by going to mode
		// 2.
		View oldColorView = getSelectedColorView();
		
		pointerColor = ((MarkerColorImageView)v).getFillColor();
		setToolMode( 2 );
		oldColorView.setSelected( false );
		v.setSelected( true );
	}
	
	public void onClickController( View v ) {
		if ( v == prevSlideButton ) {
			// Previous and next differ only in the first argument to setSlideRange.
			SlideApi.getInstance().setSlideRange(1, 1, -1);
		} else if ( v == nextSlideButton ) {
			SlideApi.getInstance().setSlideRange(2, 1, -1);
		}
		
	}
	
	public void onClickEraserAll( View v ) {
		engineInterface.IInfraPenAllErase();
	}
	
	public void onClickMode( View v ) {
		if ( v == markerModeButton ) {
			setToolMode( 7 );
		} else if ( v == highlighterButton ) {
			// Highlighter toggles a panel over the current tool: 2 goes to 3 and 4 to 5, 6 goes
			// back to 4; in other modes it does nothing.
			if( currentMode == 2 ) {
				setToolMode( 3 );
			} else if( currentMode == 4 ) {
				setToolMode( 5 );
			} else if( currentMode == 6 ) {
				setToolMode( 4 );
			}
		} else if ( v == penModeButton ) {
			setToolMode( 6 );
		} else if ( v == penButton ) {
			setToolMode( 1 );
		} else if ( v == highlightButton ) { 
			setToolMode( 2 );
		} else if ( v == rulerButton ) {
			setToolMode( 4 );
		} else if ( v == penFrameToggle ) {
			// Requests the opposite of the cached state and calls the engine only when that
			// differs from its current state. The engine is then re-read so the cache follows what
			// the engine reports, and the ruler button is enabled only while the frame is shown.
			boolean bShow = ( isPenFrameShown == false );
			if( EvInterface.getInterface().IsPenDrawFrameShow() != bShow ) {
				engineInterface.ISetInfraPenShow( bShow );
			}
			
			isPenFrameShown = engineInterface.IsPenDrawFrameShow();
			if ( isPenFrameShown )
				penFrameIcon.setImageResource( R.drawable.ic_pen_frame_show );
			else
				penFrameIcon.setImageResource( R.drawable.ic_pen_frame_hide );
			
			rulerButton.setEnabled( isPenFrameShown );
		}
	}
	
	public void onClickNote( View v ) {
		// Toggles the note panel and the button background; setBackground is used on Jelly Bean
		// and above, setBackgroundDrawable below it.
		if ( noteLayout.getVisibility() == View.VISIBLE ) {
			noteLayout.setVisibility( View.GONE );
			if ( DisplayUtil.isJellyBeanOrAbove() )
				noteButton.setBackground(getResources().getDrawable(R.drawable.btn_note_off));
			else
				noteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_note_off));
		} else {
			noteLayout.setVisibility( View.VISIBLE );
			if ( DisplayUtil.isJellyBeanOrAbove() )
				noteButton.setBackground(getResources().getDrawable(R.drawable.btn_note_on));
			else
				noteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_note_on));

			// Text is loaded on each opening, for the engine's current page.
			updateNoteText();
		}
	}
	
	public void onClickPage( View v ) {
		// Same slide moves as onClickController, but this one also clears the pointer trace in
		// pointer mode and then opens the tool selection, mode 7.
		if ( v == prevPageButton ) {
			SlideApi.getInstance().setSlideRange(1, 1, -1);
		} else if ( v == nextPageButton ) {
			SlideApi.getInstance().setSlideRange(2, 1, -1);
		}
		
		if( currentMode == 2 ) {
			pointerView.reset();
			externalSurface.sendStopMessage();
		}
		
		setToolMode( 7 );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.sideview );
		
		// This activity becomes the engine's listener before the external display is shown.
		engineInterface = EvInterface.getInterface();
		EvInterface.getInterface().ISetEngineListener( null, this, null );
		EvInterface.getInterface().ISetListener( null, this, null );
		
		displayController = new DisplayController( this, 1 ); 
		displayController.setCallback( new ScreenChangeCallback( this ) );
		displayController.show();

		externalSurface = displayController.getSurfaceView();
		// Without an external surface the activity finishes before any view is bound; onPause and
		// onResume guard displayController and externalSurface for that case.
		if ( externalSurface == null ) {
			finish();
			return;
		}
		
		slideContainer = (RelativeLayout)findViewById( R.id.slideContainer );
		slideSurface = (SlideShowSurfaceView)findViewById( R.id.slideSurface );
		pointerView = (PointerDrawView)findViewById( R.id.pointerView );
		prevPageButton = (ImageView)findViewById( R.id.prevPageButton );
		nextPageButton = (ImageView)findViewById( R.id.nextPageButton );
		bottomBar = (LinearLayout)findViewById( R.id.bottomBar );
		penButton = (ImageView)findViewById( R.id.penButton );
		highlightButton = (ImageView)findViewById( R.id.highlightButton );
		rulerButton = (ImageView)findViewById( R.id.rulerButton );
		overlayFrame = (FrameLayout)findViewById( R.id.overlayFrame );
		penFrameToggle = (ImageView)findViewById( R.id.penFrameToggle );
		penFrameIcon = (ImageView)findViewById( R.id.penFrameIcon );
		penButton.setOnLongClickListener( new ShapeLongClickListener(this) );
		rulerButton.setOnLongClickListener( new TextLongClickListener(this) );
		highlightButton.setOnLongClickListener( new LineLongClickListener(this) );
		penFrameToggle.setOnLongClickListener( new EraserLongClickListener(this) );
		// buttons inside penframe
		prevSlideButton = (ImageView)findViewById( R.id.prevSlideButton );
		nextSlideButton = (ImageView)findViewById( R.id.nextSlideButton );
		noteButton = (ImageView)findViewById( R.id.noteButton );
		highlighterButton = (ImageView)findViewById( R.id.highlighterButton );
		markerModeButton = (MarkerModeImageView)findViewById( R.id.markerModeButton );
		eraserButton = (ImageView)findViewById( R.id.eraserButton );
		penModeButton = (ImageView)findViewById( R.id.penModeButton );
		markerModeButton.setOnLongClickListener( markerLongClickListener );
		highlighterButton.setOnLongClickListener( markerLongClickListener );
		penModeButton.setOnLongClickListener( markerLongClickListener );
		eraserButton.setOnLongClickListener( markerLongClickListener );
		noteLayout = (LinearLayout)findViewById( R.id.noteLayout );
		noteEditText = (EditText)findViewById( R.id.noteTextView );
		 
		// Created after the slide surface, pointer view and external surface are bound and before
		// setToolMode, which calls it.
		toolController = new ExternalDisplayGestureProcessor( this, toolListener, slideSurface, pointerView, externalSurface );
		
		// Size changes of the local slide surface are reported to surfaceListener.
		slideSurface.setSizeListener( surfaceListener );
		
		Intent parentIntent = getIntent();
		Bundle extras = getIntent().getExtras();
		startPage = getIntent().getIntExtra("START_PAGE_NUM", 0);
		
		colorPanel = (LinearLayout)findViewById( R.id.colorPanel );
		colorSwatch1 = (MarkerColorImageView)findViewById( R.id.colorSwatch1 );
		colorSwatch2 = (MarkerColorImageView)findViewById( R.id.colorSwatch2 );
		colorSwatch3 = (MarkerColorImageView)findViewById( R.id.colorSwatch3 );
		colorSwatch4 = (MarkerColorImageView)findViewById( R.id.colorSwatch4 );
		colorSwatch5 = (MarkerColorImageView)findViewById( R.id.colorSwatch5 );
		colorSwatch1.setFillColor( getResources().getColor( R.color.cMarkerViewRed ) );
		colorSwatch2.setFillColor( getResources().getColor( R.color.cMarkerViewBlue ) );
		colorSwatch3.setFillColor( getResources().getColor( R.color.cMarkerViewGreen ) );
		colorSwatch4.setFillColor( getResources().getColor( R.color.cMarkerViewPurple ) );
		colorSwatch5.setFillColor( getResources().getColor( R.color.cMarkerViewOrange ) );
		// Pointer colour defaults to the red swatch; the matching swatch is then marked selected.
		pointerColor = getIntent().getExtras().getInt( "POINTER_COLOR", getResources().getColor( R.color.cMarkerViewRed ) );
		
		getSelectedColorView().setSelected( true );
		
		penOptionsView = (PenDrawOptionsView)findViewById( R.id.penOptionsView );
		penOptionsView.setStyleType( DocType.eSlide );
		
		Bundle extra = getIntent().getExtras();
		// Marker defaults when extras are missing: type 0, thickness 10, app colour.
		int type = extra.getInt("MARKER_TYPE", 0);
		int size = extra.getInt("MARKER_THICKNESS", 10);
		int color = extra.getInt("MARKER_COLOR", getResources().getColor(R.color.appColor));
		
		penOptionsView.configure(type, size, color);
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Pen options panel sits 44 dp below its parent's top.
		param.topMargin = DisplayUtil.dipToPx(this, 44.0f);
		penOptionsView.setLayoutParams(param);
		
		extra = getIntent().getExtras();

		// Per-tool sizes go to indices 0, 1 and 3, the same values setToolMode maps to engine pen
		// modes; defaults are 5, 31 and 5.
		penOptionsView.setSizeForMode( 0, extra.getInt( "PEN_THICKNESS", 5 ) );
		penOptionsView.setSizeForMode( 1, extra.getInt( "HIGHLIGHT_THICKNESS", 31 ) );
		penOptionsView.setSizeForMode( 3, extra.getInt( "RULER_THICKNESS", 5 ) );
		// Runs only once every view it touches and toolController exist.
		setToolMode( initialMode );
		ViewGroup.LayoutParams params = externalSurface.getLayoutParams();
		// External surface size comes from the WIDTH and HEIGHT extras, 0 when absent.
		params.width = extras.getInt("WIDTH", 0);
		params.height = extras.getInt("HEIGHT", 0);
		
		externalSurface.setLayoutParams(params);
		externalSurface.setEvInterface( engineInterface );
		
		// after surface layout params ready.
		externalSurface.setActive(true);
		
		intCommand = getIntent().getIntExtra("INTCMD", -1);
		
		// for PPS
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		isPpsFile = parentIntent.getBooleanExtra( "key_pps_file", false );
		// PPS layout: the highlight button takes the ruler button's size and a PPS background, and
		// the ruler button is hidden.
		if ( isPpsFile ) {
			// modify button view
			ViewGroup.LayoutParams lpBP = highlightButton.getLayoutParams();
			ViewGroup.LayoutParams lpBH = rulerButton.getLayoutParams();
			
			lpBP.width = lpBH.width;
			lpBP.height = lpBH.height;
			
			highlightButton.setLayoutParams( lpBP );
			highlightButton.setBackgroundResource( R.drawable.btn_pps_highlight );
			
			rulerButton.setVisibility( View.GONE );
			
			int dpi = DisplayUtil.getDpi( getResources() );
			
			filePath = parentIntent.getStringExtra( "key_pps_file_path" );
			
			String tempPath = null;
			// 1. setting path
			if(FileTypes.tempDir.length() > 0) {
				tempPath = FileNameUtil.findDirectory(FileTypes.tempDir, true, this);
			}
			if (tempPath == null) {
				tempPath = FileNameUtil.findDirectory("polarisTemp", false, this);
				if (tempPath == null) {
					tempPath = FileNameUtil.findDirectory(AppPaths.tempPath, true, this);
					if (tempPath == null) {
						tempPath = AppPaths.rootPath;
					}
				}
			}
			String strTemp = FileNameUtil.toEnginePath(tempPath);
		
			String favoritePath = null;
			if(FileTypes.bookmarkDir.length() > 0){
				favoritePath = FileNameUtil.findDirectory(FileTypes.bookmarkDir, true, this);
			} 
			if(favoritePath == null) {
				favoritePath = FileNameUtil.findDirectory("polarisBookmark", false, this);
				if(favoritePath == null) {
					favoritePath = FileNameUtil.findDirectory(AppPaths.bookmarkPath, true, this);
					if(favoritePath == null) {
						favoritePath = AppPaths.rootPath;
					}
				}
			}
			String strBP = FileNameUtil.toEnginePath(favoritePath);
			// Native handle is created only when none exists, then registered with the engine.
			if ( engineInterface.getNativeInterfaceHandle() == 0 ) {
				engineInterface.setNativeInterfaceHandle( engineInterface.IInitInterfaceHandleAddress() );
				engineInterface.SetInterfaceHandleAddress( engineInterface.getNativeInterfaceHandle() );
			}
			
			// Engine is initialised and the file opened at the default display's size and the
			// screen dpi.
			engineInterface.IInitialize( display.getWidth(), display.getHeight(), 200 );
			engineInterface.IOpen( filePath, display.getWidth(), display.getHeight(), 32, dpi, 1, strTemp, strBP );
		}
		
		// Pen overlay visibility comes from PEN_SHOW, false when absent.
		engineInterface.ISetInfraPenShow( parentIntent.getBooleanExtra( "PEN_SHOW", parentIntent.getBooleanExtra( "PEN_SHOW", false ) ) );
		
		messageHandler.sendEmptyMessageDelayed( 4, 300L ); 
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		Dialog dialog = null;
		switch(id) {	
    	// stop activity dialog
    	case 37:
    		// Dialog is built and shown here; touches outside do not cancel it, so the user must
    		// pick save or discard.
    		exitDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
				.setMessageText(getString(R.string.dm_stop_activity_message))
				.setPositiveButton( R.string.dm_save, new StopClickListener(this))
				.setNegativeButton( R.string.dm_discard, new ConfirmStopListener(this))
				.show();
    		exitDialog.setCanceledOnTouchOutside( false );
    		dialog = exitDialog;
    		break;
    	default:
    		dialog = super.onCreateDialog( id, args );
    	}

		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		if ( slideSurface != null )
			slideSurface.setOnTouchListener( null );
		
		// Only a PPS file was opened here, so only then is it removed from the opened list,
		// closed, and the engine finalised.
		if ( isPpsFile ) {
			
			engineInterface.DeleteOpenedFileList( filePath );
			engineInterface.IClose();
			engineInterface.IFinalize();
		}	
		
		displayController.hide();
		super.onDestroy();
	}

	@Override
	public void onDrawBitmap( int nLeft, int nTop, int nRight, int nBottom, int[] bitmap )
	{
		if( isSlideDrawable ) slideSurface.drawBitmapToSurface();
	}

	@Override
	public void onEditCopyCut( int nEditType, int nObjectType, int nSubType, String strText, String strHtml, int nFontSize )
	{
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Pause undoes what resume sets up: the controller is unregistered and released, and the
		// external surface stops drawing frames.
		if( displayController != null ) {
			displayController.unregister();
			displayController.release();
		}
		
		if( externalSurface != null ) {
			externalSurface.setActive(false);
		}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		
		switch(id) {
		case 37:
			// removeDialog drops the stored dialog, so the next showDialog(37) goes through
			// onCreateDialog and builds it again.
			removeDialog( id );
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if( displayController != null ) {
			displayController.resume();
			displayController.register();
		}
	
		// The PPS native handle is registered again, and this activity re-registered as listener,
		// each time it returns to the foreground.
		if( isPpsFile ) {
			engineInterface.SetInterfaceHandleAddress( engineInterface.getNativeInterfaceHandle() );
		}
		
		engineInterface.ISetListener( null, this, null );
		
		// Surface becomes active again unless isSuspended is set.
		if( externalSurface != null && isSuspended == false ) {
			externalSurface.setActive(true);
		}
	}
}
