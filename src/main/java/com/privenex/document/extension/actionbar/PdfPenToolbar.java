/*
 * Drives a pen and annotation toolbar by mapping each button to a pen mode on the EvInterface
 * engine. Taps reach onToolSelected through onClick, which clears every selection and marks the
 * tapped button. For pen tools it then resets the engine pen, sets the new mode and size, and
 * stores the mode in penMode. The text and shape buttons open an ActionBarMenuPopup whose ticked
 * items follow penMode. The colour button opens the PenDrawOptionsView panel and makes this object
 * the fragment's touch listener, so check() can close the panel and apply its values when a touch
 * lands outside it.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.PenModeListener;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;

/**
 * One instance is handed to every button, the event bus and, while the colour panel is open, the
 * fragment as touch listener, so all these paths share penMode, the captured size and colour, and
 * the current popup.
 */
public class PdfPenToolbar implements View.OnClickListener,View.OnLongClickListener,KeyEventListener,PenModeListener {
	
	/**
	 * Derived from the document code in the constructor and used only to style the pen options
	 * panel.
	 */
	private DocType m_eTypeDoc = DocType.eCOMMON;				// editor type
	
	protected DocumentFragment m_oDocumentFragment;
	/**
	 * Container of the whole bar; its visibility is what isVisible and dismissOrHide treat as the
	 * bar being open.
	 */
	private HorizontalScrollView m_oToolbarScroll;
	/**
	 * Its selected state mirrors whether the bar is open: show sets it and dismissOrHide clears
	 * it.
	 */
	private ImageButton oToolbarShowButton;
	private LinearLayout oEditLayout;
	/**
	 * Settings strip whose height updateButtonWidths fixes at 43dp, and on which showAnnotMenu
	 * posts its runnable.
	 */
	private LinearLayout oPenOption;
	/**
	 * Floating colour and size panel; resetPenTool reads the current pen values from it, and
	 * onEditModeChanged pushes them to the engine.
	 */
	private PenDrawOptionsView m_oPenOptionsView;
	
	private ImageButton oPenMarker;
	private ImageButton oPenSetting;
	private ImageButton oPenColor;
	private ImageButton oPenHighlight;
	private ImageButton oPenErase;
	private ImageButton m_oTextAnnot;
	private ImageButton oShapeAnnot;

	/**
	 * These five shape buttons are shown only when DisplayUtil.showsShapeButtons is true;
	 * otherwise their modes appear as items in the shape popup.
	 */
	private ImageButton freeLine;
	private ImageButton line;
	private ImageButton squreImageButton;
	private ImageButton ellipseImageButton;
	private ImageButton eraseAll;

	/**
	 * A size of -1 marks "not yet captured"; a colour has no such value, as -1 is opaque white.
	 * resetPenTool fills both fields from the options panel.
	 */
	private int mPenSize = -1;
	private int mPenColor = -1;
	/**
	 * Last engine pen mode set by onToolSelected or passed to setPenMode; showAnnotMenu compares
	 * it against each item to decide which one is ticked.
	 */
	int penMode;
	/**
	 * Built from this object by the event bus in the constructor and attached to every tool
	 * button.
	 */
	private View.OnKeyListener keyListener = null;
	
	
	/**
	 * Holds the host activity and is used for view lookup, resources, animations and tooltips.
	 */
	protected Activity mDialog;
	
	// Popup click Listener
	protected final View.OnClickListener m_oPopUpItemClickListener = new PenModeClickListener( this );
	
	/**
	 * Attached to each new popup in showAnnotMenu.
	 */
	private PopupWindow.OnDismissListener popup_dismiss_feature = new PdfPenPopupDismissListener( this );
	/**
	 * Posted on the settings strip after each popup is built, so it runs later on the UI thread
	 * rather than inside the click.
	 */
	private Runnable mCircularViewMove = new ShowViewRunnable( this );
	/**
	 * Most recent annotation popup; replaced by each showAnnotMenu call and set to null only in
	 * dismissOrHide.
	 */
	ActionBarMenuPopup popup;
	
	/**
	 * The activity layout must already hold all the pen views, because each lookup result is cast
	 * and used at once; a missing view throws a NullPointerException here.
	 */
	public PdfPenToolbar(DocumentFragment oDocumentFragment) {
		m_oDocumentFragment = oDocumentFragment;
		mDialog = m_oDocumentFragment.getActivity();
		
		m_eTypeDoc = DocTypeResources.getTypeFromCode( m_oDocumentFragment.getDocumentConfig().getDocumentCode() );
		
		oEditLayout = (LinearLayout) mDialog.findViewById(R.id.pen_edit_layout);
		oToolbarShowButton = (ImageButton)oEditLayout.findViewById(R.id.pen_toolbar_show);
		oToolbarShowButton.setOnClickListener( this );
		// The key listener has to exist before the buttons below are wired, since each button
		// receives it.
		keyListener = m_oDocumentFragment.getEventBus().createKeyListener(this);
		
		m_oToolbarScroll = (HorizontalScrollView)mDialog.findViewById(R.id.pen_toolbar_scroll);
		oPenOption = (LinearLayout)mDialog.findViewById(R.id.pen_option_layout);
		
		// The bar starts hidden; show makes it visible.
		m_oToolbarScroll.setVisibility(View.GONE);

		oPenMarker = (ImageButton)oEditLayout.findViewById(R.id.pen_marker);
		oPenMarker.setOnClickListener( this );
		oPenMarker.setOnLongClickListener( this );
		oPenMarker.setLongClickable( true );
		oPenMarker.setOnKeyListener(keyListener);
		
		m_oTextAnnot = (ImageButton)oEditLayout.findViewById(R.id.pen_text_annot);
		m_oTextAnnot.setOnClickListener( this );
		m_oTextAnnot.setOnLongClickListener( this );
		m_oTextAnnot.setLongClickable( true );
		m_oTextAnnot.setOnKeyListener(keyListener);
		
		oShapeAnnot = (ImageButton)oEditLayout.findViewById(R.id.pen_shape_annot);
		oShapeAnnot.setOnClickListener( this );
		oShapeAnnot.setOnLongClickListener( this );
		oShapeAnnot.setLongClickable( true );
		oShapeAnnot.setOnKeyListener(keyListener);

		freeLine = (ImageButton)oEditLayout.findViewById(R.id.pen_free_line);
		freeLine.setOnClickListener(this);
		freeLine.setOnLongClickListener(this);
		freeLine.setLongClickable(true);
		freeLine.setOnKeyListener(keyListener);
		
		line = (ImageButton)oEditLayout.findViewById(R.id.pen_line);
		line.setOnClickListener(this);
		line.setOnLongClickListener(this);
		line.setLongClickable(true);
		line.setOnKeyListener(keyListener);
		
		squreImageButton = (ImageButton)oEditLayout.findViewById(R.id.pen_square);
		squreImageButton.setOnClickListener(this);
		squreImageButton.setOnLongClickListener(this);
		squreImageButton.setLongClickable(true);
		squreImageButton.setOnKeyListener(keyListener);

		ellipseImageButton = (ImageButton)oEditLayout.findViewById(R.id.pen_ellipse);
		ellipseImageButton.setOnClickListener(this);
		ellipseImageButton.setOnLongClickListener(this);
		ellipseImageButton.setLongClickable(true);
		ellipseImageButton.setOnKeyListener(keyListener);

		eraseAll = (ImageButton)oEditLayout.findViewById(R.id.pen_erase_all);
		eraseAll.setOnClickListener(this);
		eraseAll.setOnLongClickListener(this);
		eraseAll.setLongClickable(true);
		eraseAll.setOnKeyListener(keyListener);

		
		oPenSetting = (ImageButton)oEditLayout.findViewById(R.id.pen_setting);
		oPenSetting.setOnClickListener( this );
		oPenSetting.setOnLongClickListener( this );
		oPenSetting.setLongClickable( true );
		oPenSetting.setOnKeyListener(keyListener);

		oPenColor = (ImageButton)oEditLayout.findViewById(R.id.pen_color);
		oPenColor.setOnClickListener( this );
		oPenColor.setOnLongClickListener( this );
		oPenColor.setLongClickable( true );
		oPenColor.setOnKeyListener(keyListener);
		
		oPenHighlight = (ImageButton)oEditLayout.findViewById(R.id.pen_highlight);
		oPenHighlight.setOnClickListener( this );
		oPenHighlight.setOnLongClickListener( this );
		oPenHighlight.setLongClickable( true );
		oPenHighlight.setOnKeyListener(keyListener);

		oPenErase = (ImageButton)oEditLayout.findViewById(R.id.pen_erase);
		oPenErase.setOnClickListener(this);
		oPenErase.setOnLongClickListener(this);
		oPenErase.setLongClickable(true);
		oPenErase.setOnKeyListener(keyListener);
		
		// The text button also gets an alternate icon here; updateButtonWidths checks the same
		// condition before it sizes the shape buttons.
		if(DisplayUtil.showsShapeButtons(mDialog)){
			m_oTextAnnot.setImageDrawable(mDialog.getResources().getDrawable(R.drawable.ic_pen_text_annot_alt));
			
			// 도형 주석 메뉴 버튼 대신 개별 도형 버튼을 보여준다.
			oShapeAnnot.setVisibility(View.GONE);
			
			freeLine.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			squreImageButton.setVisibility(View.VISIBLE);
			ellipseImageButton.setVisibility(View.VISIBLE);
			eraseAll.setVisibility(View.VISIBLE);
		}
		// The panel is styled with the document type derived above.
		m_oPenOptionsView = (PenDrawOptionsView)mDialog.findViewById(R.id.pen_draw_options);
		m_oPenOptionsView.setStyleType(m_eTypeDoc);
	}
	
	/**
	 * Sets the fragment's tool mode first, then acts on the two modes this toolbar uses; any other
	 * mode only updates the fragment.
	 */
	private void onEditModeChanged(EditMode eEditMode)
	{
		m_oDocumentFragment.setToolMode(eEditMode);
		
		switch(eEditMode)
		{
		case PEN_OPTION : 
			m_oPenOptionsView.setVisibility(View.VISIBLE);
			break;
		// Closing the panel sends its colour and size to the engine in pen mode 1, the mode the
		// setting button selects, then hides the panel and stops its tracking.
		case PDF_FREE_LINE_ANNOT :
			int nColor = m_oPenOptionsView.getPenColor();
			int nSize = m_oPenOptionsView.getPenSize();
			
			// A size of zero or below is raised to 1, so a panel that reports 0 sends size 1 to
			// the engine.
			nSize = nSize <= 0 ? 1 : nSize;
			EvInterface.getInterface().ISetPenMode(1, true);
			EvInterface.getInterface().ISetPenSize(nSize);
			EvInterface.getInterface().ISetPenColor(nColor);
			
			m_oPenOptionsView.setVisibility(View.GONE);
			m_oPenOptionsView.stopTracking();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles a tap on any tool button and reports exactly one event code to the fragment at the
	 * end. The default code is kept by the shape menu and the individual shape buttons. The final
	 * else branch sends the eraser's code for any other view.
	 */
	private void onToolSelected(View view)
	{
		int event = 277;
		deselectAllTools();
		int id = view.getId();
		if (id == R.id.pen_marker) {
			event = 275;
			oPenMarker.setSelected(true);
			// Each pen tool calls resetPenTool first, which leaves the engine in mode 0 with red
			// at size 1, and then overrides mode and size. The colour therefore stays the reset
			// red everywhere except in the setting branch.
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(14, true);
			EvInterface.getInterface().ISetPenSize(3);
			penMode = 14;

		} else if (id == R.id.pen_text_annot) {
			event = 276;
			m_oTextAnnot.setSelected(true);
			// The text and shape menu buttons neither reset the engine pen nor change its mode;
			// they only open the popup.
			showAnnotMenu(view);
		} else if (id == R.id.pen_shape_annot) {
			oShapeAnnot.setSelected(true);
			showAnnotMenu(view);
		} else if (id == R.id.pen_setting) {
			event = 278;
			oPenSetting.setSelected(true);
			resetPenTool();

			// A size of -1 means no options have been captured yet, so both get a starting size
			// and color.
			if(mPenSize == -1){
				mPenColor = 0xffff0000;
				mPenSize = 1;
			}
			
			// resetPenTool has just copied the panel's size, so the fallback above applies only
			// when the panel reports -1. The panel and the engine then receive the same colour and
			// size, and this is the only branch that re-enables the colour button, which
			// resetPenTool disables.
			m_oPenOptionsView.configure(2, mPenSize, mPenColor);
			EvInterface.getInterface().ISetPenMode(1, true);
			EvInterface.getInterface().ISetPenColor(mPenColor);
			EvInterface.getInterface().ISetPenSize(mPenSize);
			penMode = 1;
			oPenColor.setEnabled(true);
		} else if (id == R.id.pen_color) {
			oPenColor.setSelected(true);

			// Before the first layout, getWidth returns 0, so the measured width is used to place
			// the panel.
			int nWidth = m_oPenOptionsView.getWidth();
			
			if(nWidth == 0)
			{
				// 아직 배치되지 않은 경우 측정된 폭을 사용한다.
				m_oPenOptionsView.measure(0, 0);		
				nWidth = m_oPenOptionsView.getMeasuredWidth();
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)m_oPenOptionsView.getLayoutParams();
			
			// Centres the panel under the colour button and clamps it inside the edit layout.
			// Example: a button at left 300 with width 100 and a 400-wide panel gives 300 + 50 -
			// 200 = 150; in a 500-wide layout, 150 + 400 exceeds 500, so the margin becomes 100.
			int nMargin = oPenColor.getLeft() + oPenColor.getWidth() / 2  - nWidth/2;
			if( nMargin < 0)
				nMargin = 0;
			else if( (nMargin + nWidth) > oEditLayout.getWidth())
				nMargin = oEditLayout.getWidth() - nWidth;
			params.leftMargin = nMargin;
			// The panel's top is placed at the edit layout's bottom edge, directly below the bar.
			params.topMargin = oEditLayout.getBottom();
			
			Animation animation = AnimationUtils.loadAnimation(mDialog, R.anim.pen_option_show);
			m_oPenOptionsView.setAnimation(animation);
			
			m_oPenOptionsView.setVisibility(View.VISIBLE);
			// The panel was made visible just above, so this call mainly records PEN_OPTION as the
			// fragment's tool mode, which hide later checks.
			onEditModeChanged(EditMode.PEN_OPTION);
			
			// From here on, touches go to check(), which closes the panel on an outside touch;
			// resetPenTool and hide clear this listener again.
			m_oDocumentFragment.setTouchListener(this);
			
			event = 8231;
		} else if (id == R.id.pen_highlight) {
			event = 279;
			oPenHighlight.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(9, true);
			EvInterface.getInterface().ISetPenSize(2);
			penMode = 9;

		} else if (id == R.id.pen_erase) {
			event = 280;
			oPenErase.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(0, true);
			EvInterface.getInterface().ISetPenSize(3);
			penMode = 0;
		}  else if (id == R.id.pen_free_line) {
			freeLine.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(22, true);
			penMode = 22;
		} else if (id == R.id.pen_line) {
			line.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(17, true);
			penMode = 17;
		} else if (id == R.id.pen_square) {
			squreImageButton.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(18, true);
			penMode = 18;
		} else if (id == R.id.pen_ellipse) {
			ellipseImageButton.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(15, true);
			penMode = 15;
		} else if (id == R.id.pen_erase_all) {
			eraseAll.setSelected(true);
			resetPenTool();
			EvInterface.getInterface().ISetPenMode(16, true);
			penMode = 16;
		} else {
			event = 280;
		}
		
		// Every branch ends here, the popup buttons included, so the fragment hears one event per
		// tap.
		m_oDocumentFragment.onActionBarEvent(event);
		
	}
	
	// 팝업 표시
	private void showAnnotMenu( View oView ) {

		// Each call builds a new popup and stores it in popup, the field that dismissOrHide and
		// dismissPopup act on.
		popup = createPopup( oView );
		popup.setOnDismissListener( popup_dismiss_feature );
		popup.setOutsideTouchable(true);
		
		int id = oView.getId();
		// Each text item is added ticked when penMode is 11, 12 or 13 respectively, and unticked
		// otherwise.
		if (id == R.id.pen_text_annot) {
			popup.setMode(ActionBarMenu.PDF_ANNOT_TEXT, oView);

			if( penMode == 11)
				popup.addItemIfAvailable(134, R.drawable.ic_annot_text_memo, true, true);
			else
				popup.addItemIfAvailable(134, R.drawable.ic_annot_text_memo, false, true);		
			if( penMode == 12)
				popup.addItemIfAvailable(135, R.drawable.ic_annot_text_stamp, true, true);
			else
				popup.addItemIfAvailable(135, R.drawable.ic_annot_text_stamp, false, true);
			if( penMode == 13)
				popup.addItemIfAvailable(136, R.drawable.ic_annot_text_sticky, true, true);
			else
				popup.addItemIfAvailable(136, R.drawable.ic_annot_text_sticky, false, true);		
		} else if (id == R.id.pen_shape_annot) {
			// Shape items follow the same rule for modes 22, 17, 18, 15 and 16, the modes that the
			// free line, line, square, ellipse and erase-all buttons set in onToolSelected.
			popup.setMode(ActionBarMenu.PDF_ANNOT_SHAPE, oView );
			
			if( penMode == 22)
				popup.addItemIfAvailable(323, R.drawable.ic_annot_shape_pen, true, true);
			else
				popup.addItemIfAvailable(323, R.drawable.ic_annot_shape_pen, false, true);
			
			if( penMode == 17)
				popup.addItemIfAvailable(137, R.drawable.ic_annot_shape_line, true, true);
			else
				popup.addItemIfAvailable(137, R.drawable.ic_annot_shape_line, false, true);
			if( penMode == 18)
				popup.addItemIfAvailable(144, R.drawable.ic_annot_shape_square, true, true);
			else
				popup.addItemIfAvailable(144, R.drawable.ic_annot_shape_square, false, true);
			
			if( penMode == 15)
				popup.addItemIfAvailable(145, R.drawable.ic_annot_shape_ellipse, true, true);
			else
				popup.addItemIfAvailable(145, R.drawable.ic_annot_shape_ellipse, false, true);
			if( penMode == 16)
				popup.addItemIfAvailable(146, R.drawable.ic_annot_shape_erase_all, true, true);
			else
				popup.addItemIfAvailable(146, R.drawable.ic_annot_shape_erase_all, false, true);
		}
		
		// Posted rather than run directly, so it runs after this click handling returns.
		oPenOption.post(mCircularViewMove);
	}

	/**
	 * A subclass can override this to supply a different popup; clicks on its items go to
	 * m_oPopUpItemClickListener.
	 */
	protected ActionBarMenuPopup createPopup( View oView ) {
		return new ActionBarMenuPopup(mDialog, oView, m_oPopUpItemClickListener );
	}
	
	/**
	 * Captures the panel's size and colour before the engine is reset, then sets mode 0 with
	 * opaque red (0xffff0000) at size 1. It also disables the colour button and detaches the touch
	 * listener; callers set their own mode afterwards.
	 */
	final void resetPenTool() {
		mPenSize = m_oPenOptionsView.getPenSize();
		mPenColor = m_oPenOptionsView.getPenColor();
		
		oPenColor.setEnabled(false);
		m_oDocumentFragment.setTouchListener(null);
		EvInterface.getInterface().ISetPenMode(0, true);
		EvInterface.getInterface().ISetPenColor(0xffff0000);
		EvInterface.getInterface().ISetPenSize(1);
		
		// isShown also requires every ancestor to be visible, so the panel is hidden only when it
		// is actually on screen.
		if( m_oPenOptionsView.isShown())
			m_oPenOptionsView.setVisibility(View.GONE);
	}

	
	/**
	 * Clears every tool button except the colour button, whose selection check and hide manage.
	 */
	private void deselectAllTools()
	{
		oPenMarker.setSelected(false);
		m_oTextAnnot.setSelected(false);
		oShapeAnnot.setSelected(false);
		
		oPenSetting.setSelected(false);
		oPenHighlight.setSelected(false);
		oPenErase.setSelected(false);
		freeLine.setSelected(false);
		line.setSelected(false);
		squreImageButton.setSelected(false);
		ellipseImageButton.setSelected(false);
		eraseAll.setSelected(false);
	}

	/**
	 * 펜 모드를 지정하고 해당 모드의 버튼을 선택 상태로 표시한다.
	 * @param penMode
	 */
	public final void setPenMode(int penMode) {
		// Unlike onToolSelected, this neither resets the engine pen nor reports an event; it only
		// marks buttons and sends the mode to the engine at the end.
		deselectAllTools();

		// The plain pen buttons are marked only when the text and shape buttons are not both
		// pressed; the text and shape cases ignore this flag.
		boolean isNonSelect = true;
		if (m_oTextAnnot.isPressed() && oShapeAnnot.isPressed()) {
			isNonSelect = false;
		}
		
		this.penMode = penMode;
		
		switch(penMode)
		{
		case 0:
			if (isNonSelect) {
				oPenErase.setSelected(true);
			}
			break;
		case 1:
			if (isNonSelect) {
				oPenSetting.setSelected(true);
			}
			break;
		case 9:
			if (isNonSelect) {
				oPenHighlight.setSelected(true);
			}
			break;
		case 11:
			m_oTextAnnot.setSelected(true);
			break;
		case 12:
			m_oTextAnnot.setSelected(true);
			break;
		case 13:
			m_oTextAnnot.setSelected(true);
			break;
		case 14:
			if (isNonSelect) {
				oPenMarker.setSelected(true);
			}
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 22:
			// When isKitkatAbove is true, the shape menu button is marked; otherwise one of the
			// individual shape buttons is marked, chosen by the mode.
			boolean isKitkatAbove = DisplayUtil.isKitkatAbove(mDialog);
			if(isKitkatAbove){
				oShapeAnnot.setSelected(true);
			} else {
				switch(penMode){
				case 15:
					eraseAll.setSelected(true);
					break;
				case 16:
					ellipseImageButton.setSelected(true);
					break;
				case 17:
					line.setSelected(true);
					break;
				case 18:
					squreImageButton.setSelected(true);
					break;
				case 22:
					freeLine.setSelected(true);
					break;
				default:
					break;
				}
			}
			break;
		// Other modes mark no button but are still sent to the engine below.
		default:
			break;
		}

		EvInterface.getInterface().ISetPenMode(penMode, true);
	}
	
	
	/**
	 * 버튼 width 및 세팅박스 height 를 orientation에 따라 설정한다.
	 * @param isLandscape
	 */
	public final void updateButtonWidths(boolean isLandscape)
	{
		// Every tool button gets 50dp, or 65dp in landscape; the shape buttons are sized only when
		// they are shown.
		int nDefaultButtonWidth = (int) DisplayUtil.dpToPixel(mDialog, 50.0F);			// 기본값 50dp
		// 세팅 박스 height값
		oPenOption.getLayoutParams().height = (int) DisplayUtil.dpToPixel(mDialog, 43.0F);
		
		if( isLandscape )
			nDefaultButtonWidth		= (int) DisplayUtil.dpToPixel(mDialog, 65.0F);		// 가로 65dp
		
		oPenMarker.getLayoutParams().width = nDefaultButtonWidth;
		m_oTextAnnot.getLayoutParams().width = nDefaultButtonWidth;
		oShapeAnnot.getLayoutParams().width = nDefaultButtonWidth;
		
		if(DisplayUtil.showsShapeButtons(mDialog)){
			freeLine.getLayoutParams().width = nDefaultButtonWidth;
			line.getLayoutParams().width = nDefaultButtonWidth;
			squreImageButton.getLayoutParams().width = nDefaultButtonWidth;
			ellipseImageButton.getLayoutParams().width = nDefaultButtonWidth;
			eraseAll.getLayoutParams().width = nDefaultButtonWidth;
		}
		
		oPenSetting.getLayoutParams().width = nDefaultButtonWidth;
		oPenHighlight.getLayoutParams().width = nDefaultButtonWidth;
		oPenErase.getLayoutParams().width = nDefaultButtonWidth;
		oPenColor.getLayoutParams().width = nDefaultButtonWidth;
		oPenHighlight.getLayoutParams().width = nDefaultButtonWidth;
		oPenErase.getLayoutParams().width = nDefaultButtonWidth;
		
	}
	
	
	
	
	/**
	 * Touch filter that is active while the colour panel is open. A touch inside the panel returns
	 * false. Outside it, if the panel is not tracking, the panel values are committed, the
	 * listener is removed and the setting button is selected. If it is tracking, an up event ends
	 * tracking and returns false; every other outside touch returns true.
	 */
	@Override
	public final boolean check(int action, int nX, int nY) {
		
		boolean isSettingVisible = true;
		Rect contentsBound = new Rect();
		m_oPenOptionsView.getGlobalVisibleRect(contentsBound);
		
		// Where the platform reports local coordinates, the panel's layout bounds replace its
		// on-screen rectangle, so the test uses the same space as nX and nY.
		if(PlatformUtil.usesLocalCoordinates())
		{
			contentsBound = new Rect(m_oPenOptionsView.getLeft(), m_oPenOptionsView.getTop(), m_oPenOptionsView.getRight(), m_oPenOptionsView.getBottom());
		}
		
		if(contentsBound.contains(nX, nY))
		{
			return false;
		}
		else
		{	
			if(!m_oPenOptionsView.isTracking())
			{
				onEditModeChanged(EditMode.PDF_FREE_LINE_ANNOT);
				m_oDocumentFragment.setTouchListener(null);
				oPenColor.setSelected(false);
				oPenSetting.setSelected(true);
			}
			else if(action == MotionEvent.ACTION_UP)
			{
				m_oPenOptionsView.stopTracking();
				return false;
			}
			
			isSettingVisible = true;
		}
		return isSettingVisible;
	}
	
	/**
	 * No key is handled here, so key events on the buttons pass on.
	 */
	@Override
	public final boolean onKey(View v, int nKeyCode, KeyEvent oEvent) {
		return false;
	}
	
	// 펜 옵션바 표시
	public final void show()
	{
		// Every opening ends by selecting the eraser through onToolSelected, so the bar starts in
		// engine mode 0 and the eraser's event code follows the show event.
		m_oDocumentFragment.onActionBarEvent(50);
		m_oToolbarScroll.setVisibility(View.VISIBLE);
		this.oToolbarShowButton.setSelected(true);

		int nOrientation = this.mDialog.getResources().getConfiguration().orientation;
		updateButtonWidths(nOrientation == Configuration.ORIENTATION_LANDSCAPE);
		
		onToolSelected(oPenErase);
	}
	
	
	
	@Override
	public void onClick(View view) {
		// The show button switches the annotation mode, which shows this bar or hides it
		// (DocumentActionBarController); the bar keeps the button selected while it shows.
		if (view == oToolbarShowButton) {
			((EvBaseViewerFragment)m_oDocumentFragment).getActionBar().actionListener.onItemCheckedChanged(R.id.annotationMode, !oToolbarShowButton.isSelected());
			return;
		}
		// Before any tool runs, an open annotation editor in the PDF editor is closed, and the
		// action bar is told a toolbar edit is about to start.
		if(m_oDocumentFragment instanceof PdfEditorFragment) {
			if(((PdfEditorFragment)m_oDocumentFragment).isAnnotEditVisible())
				((PdfEditorFragment)m_oDocumentFragment).hideAnnotEditor(false);
		}
		
		((EvBaseViewerFragment)m_oDocumentFragment).getActionBar().applyEvent(ActionBarEvent.ACTION_PRE_RUN_EDIT_TOOLBAR );
		
		onToolSelected(view);
	}
	
	/**
	 * Shows a tooltip anchored to the pressed button with that button's own text; long presses on
	 * other views return false, so they are left unhandled.
	 */
	@Override
	public boolean onLongClick(View view) {
		boolean isHandled = true;
		mDialog.findViewById(R.id.tooltip_layout);
		int id = view.getId();
		if (id == R.id.pen_marker) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oPenMarker, R.string.tooltip_pen_marker);
		} else if (id == R.id.pen_text_annot) {
			TooltipUtil.showTooltip((Context) mDialog, (View) m_oTextAnnot, R.string.tooltip_pen_text_annot);
		} else if (id == R.id.pen_shape_annot) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oShapeAnnot, R.string.tooltip_pen_shape_annot);
		} else if (id == R.id.pen_free_line) {
			TooltipUtil.showTooltip((Context) mDialog, (View) freeLine, R.string.tooltip_pen_free_line);
		} else if (id == R.id.pen_line) {
			TooltipUtil.showTooltip((Context) mDialog, (View) line, R.string.tooltip_pen_line);
		} else if (id == R.id.pen_square) {
			TooltipUtil.showTooltip((Context) mDialog, (View) squreImageButton, R.string.tooltip_pen_square);
		} else if (id == R.id.pen_ellipse) {
			TooltipUtil.showTooltip((Context) mDialog, (View) ellipseImageButton, R.string.tooltip_pen_ellipse);
		} else if (id == R.id.pen_erase_all) {
			TooltipUtil.showTooltip((Context) mDialog, (View) eraseAll, R.string.tooltip_pen_erase_all);
		} else if (id == R.id.pen_setting) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oPenSetting, R.string.tooltip_pen_setting);
		} else if (id == R.id.pen_color) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oPenColor, R.string.tooltip_pen_color);
		} else if (id == R.id.pen_highlight) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oPenHighlight, R.string.tooltip_pen_highlight);
		} else if (id == R.id.pen_erase) {
			TooltipUtil.showTooltip((Context) mDialog, (View) oPenErase, R.string.tooltip_pen_erase);
		} else {
			isHandled = false;
		}
		return isHandled;
	}
	
	
	
	/**
	 * Closes one layer per call: an open popup first, then the bar itself. It returns true
	 * whenever the bar was open and false when the bar was already hidden.
	 */
	public final boolean dismissOrHide() {
		
		if(m_oToolbarScroll.getVisibility() == View.VISIBLE)
		{
			if(popup != null && popup.isShowing())
			{
				// The bar stays open on this call; only the popup closes.
				popup.dismiss();
				popup = null;
			}
			else
			{
				this.oToolbarShowButton.setSelected(false);
				m_oDocumentFragment.onActionBarEvent(84);
				m_oToolbarScroll.setVisibility(View.GONE);
				// Reset runs last, which also captures the panel values and detaches the touch
				// listener.
				resetPenTool();
			}
			
			return true;
		}
		
		return false;
	}

	public final boolean isVisible()
	{
		if(m_oToolbarScroll.getVisibility() == View.VISIBLE)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Unlike dismissOrHide, this keeps the popup reference after dismissing it.
	 */
	public final void dismissPopup()
	{
		if(popup != null && popup.isShowing())
			popup.dismiss();
	}
	
	
	/**
	 * Closes only the colour panel, not the bar. If the fragment is still in PEN_OPTION, the panel
	 * values are committed as in check() and the setting button is selected; the touch listener is
	 * cleared whenever the panel exists.
	 */
	public final void hide() {

		if(m_oPenOptionsView != null)
		{
			m_oPenOptionsView.setVisibility(View.GONE);
			if(m_oDocumentFragment.getToolMode() == EditMode.PEN_OPTION)
			{
				onEditModeChanged(EditMode.PDF_FREE_LINE_ANNOT);
				oPenColor.setSelected(false);
				oPenSetting.setSelected(true);
			}
			
			m_oDocumentFragment.setTouchListener(null);
		}
	}
};
