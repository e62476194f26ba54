/*
 * Hosts the editable document view and connects the document engine, the action bar and several
 * helper screens. The engine calls back through onEngineCommand, execute and onDrawBitmap once
 * refreshEngine has registered this fragment as its listener, and onReleaseEngine removes it
 * again. User actions arrive through onActionBarEvent and handleMenuEvent. The bookmark,
 * header/footer, page layout and tracking settings screens are started for a result that
 * onActivityResult handles. A read-aloud mode lives in ttsController, which updateTtsMode creates
 * and closeTts releases, with a control bar that showTtsPanel binds on first use.
 * onActivityCreated must run before the panel, ruler and key code, since it creates rulerView,
 * memoPanelController, trackChangesController and keyListener.
 */
package com.privenex.document.word;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.AppSettings;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.panel.TextContentPanel;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.BookmarkPopupWindow;
import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.FragmentRuntimeException;
import com.privenex.document.baseframe.controller.DocumentEditorController;
import com.privenex.document.extension.actionbar.ActionBarBackHandler;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.word.panel.MemoPanelController;
import com.privenex.document.word.panel.WordTrackingManager;
import com.privenex.engine.DocumentWriter;
import com.privenex.engine.ThumbnailSource;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.MarkupMode;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.view.TtsController;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.callbacks.DocumentCallback;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.evengine.E.EV_BOOKMARK_EDITOR_MODE;
import com.privenex.office.evengine.EV.CARET_INFO;
import com.privenex.office.evengine.EV.HEADER_FOOTER_OPTION;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.polarisoffice.entbiz.gd.common.RulerView;
import com.privenex.polarisoffice.entbiz.gd.common.SpellCheckOptionsDialog;
import com.privenex.polarisoffice.entbiz.gd.common.TaskQueue;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.WordEditorMenu;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WordEditorFragment extends EvBaseEditorFragment
							implements KeyEventListener, ActionBarBackHandler, ThumbnailSource, DocumentWriter,
											EV_BOOKMARK_EDITOR_MODE, DocumentCallback{
	/**
	 * Name of the activity preferences whose "RULER" boolean onLoadComplete reads, with a default
	 * of false, to decide whether the ruler starts on.
	 */
	private final String VIEW_MODE_KEY = "WORD_VIEW_MODE";
	/**
	 * Copy of EngineSession's shown flag, refreshed each time action bar event 8 toggles memo
	 * visibility.
	 */
	public  boolean memoShown = false;
	
	/**
	 * Set by applyOptions and cleared by clearAnimationPending; while true, startShowAnimation and
	 * startHideAnimation put the cached page bitmap into the animation container.
	 */
	boolean animationPending = false;
	/**
	 * When true, the captured page image is still added to the container, but the slide animation
	 * is not started.
	 */
	boolean animationSkipped = false;
	/**
	 * Bound in onActivityCreated and nulled in onDestroy. Its locked flag records that the user
	 * turned the ruler on, so orientation changes, the no-margin toggle and the engine's
	 * hide/restore events only move the ruler while it is locked.
	 */
	RulerView rulerView;
	/**
	 * Bookmark popup built in onTotalLoadComplete when a bookmarked page exists; onDestroy
	 * dismisses it.
	 */
	private BookmarkPopupWindow docInfoDialog;
	/**
	 * Created in updateTtsMode and released and nulled in closeTts; onBackPressed treats a
	 * non-null value as read-aloud mode and closes it before anything else.
	 */
	TtsController ttsController = null;
	/**
	 * Flipped by toggleNoMarginView and reset from the engine's view option when the options
	 * dialog opens; while true, action bar event 98 does not show the ruler.
	 */
	boolean noMarginView = false;
	// Set once the document has loaded (or in display mode 1); enables the REFLOW_TEXT item of the view options dialog.
	boolean reflowTextEnabled = false;
	// Page of the last-read bookmark, from the engine once the whole document has loaded.
	int bookmarkPage = 0;
	private boolean reflowPending = false;
	/**
	 * Makes the soft input mode change in engine callback 5 happen at most once for the life of
	 * the fragment.
	 */
	private boolean softInputAdjusted = false;
	
	/* Text Panel */
	TextContentPanel textContentPanel = null;
	
	/**
	 * Created in onActivityCreated. onEngineCommand case 15 and onConfigurationChanged call it
	 * without a null check, so they depend on that having run.
	 */
	public MemoPanelController memoPanelController = null;
	public WordTrackingManager trackChangesController = null;
	
	private final int STATE_NONE   = 0;
	private final int STATE_FIRST  = 1;
	private final int STATE_SECOND = 2;
	/**
	 * Memo id taken from EngineSession in engine callback 15; -1 means no memo sits at the caret.
	 */
	int refNoteIndex = -1;
	/**
	 * Created from the event bus in onActivityCreated and attached by showTtsPanel to the
	 * read-aloud bar and its buttons, so the bar only gets key handling once onActivityCreated has
	 * run.
	 */
	View.OnKeyListener keyListener = null;
	
	RelativeLayout headerFooterLayout = null;
	/**
	 * Passed to the engine by applyHeaderFooterOption; while it is null, that call does nothing.
	 */
	HEADER_FOOTER_OPTION headerFooterOption = null;
	
	/**
	 * True when the last onDrawBitmap reported result 26; setRenderMode reads it.
	 */
	private boolean shapeDrawing = false;
	/**
	 * Reused by getThumbnail while the requested size matches, and recycled when the size changes.
	 * The show and hide animations also display it.
	 */
	private Bitmap cachedBitmap = null;
	LinearLayout	animationContainer = null;
	
	private View.OnClickListener editorClickListener = new MemoClickListener(this);
	/**
	 * Receives message 1 from sendTtsStopMessage and saveAs, message 2 from pauseTts, and message
	 * 3 ten milliseconds after updateTtsMode runs; TtsHandler handles them.
	 */
	private Handler ttsHandler = new TtsHandler(this);
	
	View 	ttsPanelView = null;
	protected ImageView ttsPrevButton = null;
	ImageView ttsNextButton = null;
	ImageView ttsPlayPauseButton = null;
	/**
	 * Tracks the play/pause icon: true shows the pause image. toggleTtsPause uses it to choose
	 * between pausing and resuming.
	 */
	boolean ttsPlaying = true;
	
	/**
	 * One listener serves all three read-aloud buttons, so it must tell them apart by the view it
	 * is given.
	 */
	View.OnClickListener onTtsButtonClickListener  = new ToolbarClickListener(this);
	
    /**
     * TTS button LongClick Listener
     */
    View.OnLongClickListener onTtsButtonLongClickListener = new ToolbarLongClickListener(this);
    
	/**
	 * Holds the latest view options dialog built by action bar event 121, so onTotalLoadComplete
	 * can enable its REFLOW_TEXT option if the dialog opened before loading finished.
	 */
	private SpellCheckOptionsDialog memoDialog = null;
	/**
	 * Receives the choices from both the options dialog and the list dialog of action bar event
	 * 133.
	 */
	private Handler dialogListener = new WordEditorMessageHandler(this);

	/**
	 * Releases the controller first, so later checks of ttsController see read-aloud mode as over.
	 * Focus then goes back to the document view so keys reach the editor again, the action bar is
	 * switched with code 66, and the edit mode returns to NORMAL.
	 */
	void closeTts() {
		if( ttsController != null ){
			ttsController.release();
			ttsController = null;
		}
		if( ttsPanelView != null && ttsPanelView.isShown() )
			ttsPanelView.setVisibility(View.GONE);
		
		getBaseView().requestFocus();
		getBaseView().requestFocusFromTouch();
		
		if( actionBarListener != null )
			actionBarListener.dispatchAction( ActionBarEvent.CHANGE_ACTIONBAR, 66 );
		if( baseView != null )
			baseView.setEditMode( EditMode.NORMAL );
	}
	
	void setRefNote( int index ) {
		evInterface.ISetRefNote( index, 0 );
	}
	
	/**
	 * The bookmark screen gets bookmarkState true only when the engine is present, canEditText is
	 * false and the caret or selection is on screen. Request code 8 returns to onActivityResult,
	 * which applies bookmark mode 1.
	 */
	private void startBookmarkActivity(){
		boolean isEditMode = false;
		if( evInterface != null && !canEditText() )
			isEditMode = isCaretVisible();
		
		int mode = ((DocumentSession)docInfo).getDisplayMode();
		Intent intent = new Intent(getActivity(), BookmarkActivity.class);
		intent.putExtra("bookmarkState", isEditMode);
		intent.putExtra("INTCMD", mode);
		startActivityForResult(intent, 8);
	}
	
	/**
	 * Compares the caret against the view's visible rectangle moved to the origin, so both are in
	 * view coordinates. Caret type 1 is a point test. For types 2 and 3, and only while the view
	 * state is 3, a full-width band from the selection's start y to its end y is tested for
	 * overlap. Example: a 1080×1600 view and a selection from y 1500 to 1800 overlap, so the
	 * result is true.
	 */
	private boolean isCaretVisible(){
		Rect docSize = new Rect();
		baseView.getGlobalVisibleRect( docSize );
		docSize.offsetTo( 0, 0 );
		CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
		if( caretInfo.bCaret == 1 ){
			if( docSize.contains(caretInfo.nX, caretInfo.nY) )
				return true;
		}
		else if( caretInfo.bCaret == 2 || caretInfo.bCaret == 3 ){
			if( baseView.getState() == 3 ) {
				DocState state = baseView.getDocInfo();
				Rect cursolSize = new Rect(0, state.startPoint.y, docSize.right, state.endPoint.y);
				if (docSize.intersect(cursolSize))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Closing the find panel does not count toward the result; only the memo panel's own showing
	 * state makes it true, which lets back presses step through panels one at a time.
	 */
	private boolean closeDocPanels() {
		boolean isHidden = false;
		if( memoPanelController != null && memoPanelController.findPanel.dialog != null && memoPanelController.findPanel.isShowing() ){
			memoPanelController.hidePanel();
		}

		if( memoPanelController != null && memoPanelController.isShowing() ){
			memoPanelController.hidePanel();
			isHidden = true;
		}
		
		return isHidden;
	}
	
	/**
	 * Hides one group per call: the memo panel group first, and track changes only when nothing
	 * there was hidden. The return value tells callers such as onBackPressed whether the press was
	 * used.
	 */
	private boolean hideEditingPanels() {
		boolean isHidden = false;

		if( closeDocPanels() == true )
			isHidden = true;
		else if( trackChangesController != null && trackChangesController.isShowing() == true ) {
			trackChangesController.hide();
			isHidden = true;
		}
		
		return isHidden;
	}
	
	// Binds the TTS control bar on first use and moves the focus to it.
	void showTtsPanel() {
		if( ttsPanelView == null ){
			ttsPanelView = findView( ViewIds.tts_panel );
			
			ttsPrevButton = (ImageView)findView( ViewIds.tts_prev_button );
			ttsPrevButton.setOnClickListener( onTtsButtonClickListener );
			ttsPrevButton.setOnKeyListener( keyListener );
			ttsPrevButton.setOnLongClickListener( onTtsButtonLongClickListener );
			ttsPrevButton.setFocusable( true );
			
			ttsPlayPauseButton = (ImageView)findView( ViewIds.tts_play_button );
			ttsPlayPauseButton.setOnClickListener( onTtsButtonClickListener );
			ttsPlayPauseButton.setOnKeyListener( keyListener );
			ttsPlayPauseButton.setOnLongClickListener( onTtsButtonLongClickListener );
			ttsPlayPauseButton.setFocusable( true );
			
			ttsNextButton = (ImageView)findView( ViewIds.tts_next_button );
			ttsNextButton.setOnClickListener( onTtsButtonClickListener );
			ttsNextButton.setOnKeyListener( keyListener );
			ttsNextButton.setOnLongClickListener( onTtsButtonLongClickListener );
			ttsNextButton.setFocusable( true );
		}
		
		// A bar that comes back from GONE always starts in the playing state with the pause icon,
		// whatever it showed before it was hidden.
		if( ttsPanelView.getVisibility() == View.GONE ){
			ttsPlaying = true;
			ttsPlayPauseButton.setImageResource( DrawableIds.tts_pause );
			ttsPanelView.setVisibility( View.VISIBLE );
		}
		
		// The key listener and focus are applied on every call, not only on first binding, so
		// repeated calls still pull focus onto the bar.
		ttsPanelView.setOnKeyListener( keyListener );
		ttsPanelView.setFocusable( true );
		ttsPanelView.requestFocus();
		ttsPanelView.requestFocusFromTouch();
	}
	
	void markTtsPlaying() {
		ttsPlaying = true;
	}
	
	void moveTtsNext() {
		if( ttsController != null )
			ttsController.readNextSentence();
	}
	
	/**
	 * Enters read-aloud mode when bOnTTS is true and leaves it when false. When TalkBack is
	 * enabled, the method only shows a message and returns before creating a controller or
	 * changing any mode.
	 */
	private void updateTtsMode( boolean bOnTTS ){
		
		if( Build.VERSION.SDK_INT > 13 ){
			getActivity();
			AccessibilityManager AM = (AccessibilityManager)getSystemServiceByName(Context.ACCESSIBILITY_SERVICE);
	    	// Type 1 asks for the services that give spoken feedback, which is where TalkBack is
	    	// listed.
	    	List<AccessibilityServiceInfo> accessibilityServices = AM.getEnabledAccessibilityServiceList(1);
	    	
	    	// TalkBack takes priority over the built-in TTS mode.
	    	for(int ii = 0 ; ii < accessibilityServices.size() ; ++ii) {
	    		if(accessibilityServices.get(ii).getId().equals("com.google.android.marvin.talkback/.TalkBackService")) {
	    			ToastHelper.instance.showLongFragmentMessage( this , StringIds.tts_talkback_on );
	    			return;
	    		}
	    	}
		}
		
		// Turns off editor input during reading when canEditText is false, so key presses cannot
		// change the text while it is read.
		if( bOnTTS == true && !canEditText() ) 
			getBaseView().getEditor().setInputEnabled(false);

		if( bOnTTS == true && textContentPanel != null && textContentPanel.isShown() ) 
			hideEditingPanels();
		
		ttsHandler.sendEmptyMessageDelayed(3, 10);
		
		// The controller is made once and kept. Outside web mode the engine is also switched to
		// view mode 1; engine callback 5 repeats that switch while in TTS mode.
		if( ttsController == null ){
			ttsController = TtsController.create(getActivity().getApplicationContext());
			ttsController.setCallback(new WordEditorListener(this) );
			if( !isWebMode() )
				EvInterface.getInterface().ISetViewMode(1);
		}
		
		if( actionBarListener.isMenuShown() )
			actionBarListener.startAutoHide();
		
		// The caret type is read once here and used for both the reading choice and the caret
		// marking below.
		int caret = evInterface.IGetCaretInfo_Editor().bCaret;
		
		if( bOnTTS ==  true ){
			actionBarListener.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, StringIds.tts_mode_title );
			ttsController.readCurrentPage();
			
			if(caret == 2)
				ttsController.readPageAgain();
		}
		
		// ICaretMark(4, 0) runs for caret type 2 and for any type other than 1, 2 and 3. Example:
		// type 0 is marked, while types 1 and 3 leave the caret as it is.
		if (caret == 2 ) {
			evInterface.ICaretMark( 4, 0 );
		}
		else if (caret != 1 && caret != 3 && caret != 2) {
			evInterface.ICaretMark( 4, 0 );
		}
		
		// Because the controller was created above when missing, stopSpeaking always has an object
		// to act on here, even if the mode was never entered.
		if( !bOnTTS ){
			actionBarListener.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, StringIds.editor_title );
			ttsController.stopSpeaking(true);
		}
		
		if( bOnTTS ){
			actionBarListener.dispatchAction( ActionBarEvent.CHANGE_ACTIONBAR, 343 );
		}
		else{ 
			actionBarListener.dispatchAction( ActionBarEvent.CHANGE_ACTIONBAR, 7 );
		}
		
		baseView.setEditMode(EditMode.TTS);
	}
	
	void moveTtsPrevious() {
		if( ttsController != null )
			ttsController.readPreviousSentence();
	}
	
	/**
	 * Each call flips both the local flag and the engine's state, so the two stay in step only if
	 * every toggle goes through here. The options dialog also resyncs the flag from the engine.
	 * The ruler is only moved while it is locked.
	 */
	void toggleNoMarginView() {
		noMarginView = !noMarginView;
		if( rulerView != null && rulerView.isLocked() ){
			if( noMarginView )
				rulerView.hide();
			else
				rulerView.show();
		}
		EvInterface.getInterface().INoMarginView();
	}
	
	void openBookmarkActivity() {
		startBookmarkActivity();
	}
	
	/**
	 * Item 1 is enabled whenever any caret exists. Item 2 is enabled when bookmarks exist, or else
	 * when a caret of type 1 to 3 is on screen. Any other item is disabled. Example: no bookmarks
	 * and a type 1 caret scrolled off screen gives false.
	 */
	private boolean isMenuItemEnabled( int item ) {
		boolean enabled = false;
		switch( item ){
		case 1:
			if( evInterface.IGetCaretInfo_Editor().bCaret != 0 )
				enabled = true;
			break;
		case 2:
		{
			int caret = evInterface.IGetCaretInfo_Editor().bCaret;
			if( evInterface.IGetBookmarkCount_Editor() != 0 )
				enabled = true;
			else if( ( caret == 1 || caret == 2 || caret == 3 ) && isCaretVisible() )
				enabled = true;
			break;
		}
		default:
			break;
		}
		return enabled;
	}
	
	void clearAnimationPending() {
		animationPending = false;
	}

	/**
	 * Runnables posted to uiHandler run after this callback returns, in the order they were
	 * posted: the screen change first, then the ruler restore from preferences.
	 */
	@Override
	public final void onLoadComplete() {
		super.onLoadComplete();
		if (((DocumentSession)docInfo).getDisplayMode() == 1)
			EvInterface.getInterface().ISetViewMode(1);
		
		docFunction.executeDocCommand(EngineCommand.GET_PAGE_THUMBNAIL);
		// The NAVI_SCREEN action bar event is sent only for existing documents that are not
		// read-only.
		if(!((DocumentSession)docInfo).isNewDocument()){
			if(docInfo.isReadOnly() == false)
				actionBarListener.dispatchAction(ActionBarEvent.NAVI_SCREEN);
		}
		
		uiHandler.post(new ChangeScreenRunnable(this));
			
		getActivity();
		boolean isRulerOn = getActivityPreferences(VIEW_MODE_KEY).getBoolean("RULER", false);
		uiHandler.post(new RulerToggleRunnable(this, isRulerOn));
	}

	@Override
	protected final void onTotalLoadComplete() {
		super.onTotalLoadComplete();
		// From here on, the REFLOW_TEXT option is enabled in any options dialog built later, and
		// in the one already open.
		reflowTextEnabled = true;
		if( memoDialog != null )
			memoDialog.enableOption("REFLOW_TEXT");
		
		// mobile view
		bookmarkPage = EvInterface.getInterface().IBookmarkInfo().nPage;		
		// bookmarkPage holds the bookmarked page; the info popup is made only for pages above 0.
		// nDiff adds the status bar, action bar and popup offset, for example 24 + 56 + 8 = 88 px.
		// The popup is not shown while mobile view is active.
		if( bookmarkPage > 0 ){
			String docName = getActivity().getIntent().getStringExtra( "key_filename" );
			int nDiff = DisplayUtil.getStatusBarHeight( getActivity().getWindow() ) + actionBarListener.getActionBarHeight() + getResources().getDimensionPixelSize( DimenRes.bookmark_popup_offset );
			docInfoDialog = new BookmarkPopupWindow( getActivity(), docName, nDiff, docInfo.getDocType() );
			
			if( MobileViewControl.getInstance().isMobileViewMode() == false )
				docInfoDialog.showAtBottomRight();
		}

	}
	
	@Override
	protected final void refreshEngine(){
		// Registers this fragment as the engine's document and mobile view listener;
		// onReleaseEngine clears both with nulls so the engine stops calling into a released
		// fragment.
		EvInterface.getInterface().ISetWordListener( this, this, docFunction );
		EvInterface.getInterface().ISetMobileViewListener(this);
	}
	
	@Override
	protected final void onReleaseEngine(){
		EvInterface.getInterface().ISetWordListener( null, null, null );
		EvInterface.getInterface().ISetMobileViewListener(null);
	}
	
	@Override
	protected void loadDocument(){
		// The same doc_view is used as both surfaceView and baseView. The function, session and
		// print helpers are all built around this fragment; prepareUi later casts docFunction to
		// the DocumentEditFunction made here.
		surfaceView = (EvBaseView)findView( ViewIds.doc_view );
		baseView = (EvBaseView)surfaceView;
		bindSurfaceView();
		
		docFunction = new DocumentEditFunction( this );
		documentSession = new DocumentEditorController( this );
		printManager = new PrintController( this );
	}
	
	@Override
	protected void prepareUi() {
		docInfo.getFilePath();
		actionBarListener = new DocumentActionBarController( this );
		activePanel = (( DocumentEditFunction )docFunction ).getPanelController();
		// The extension panel exists only under restrictions; onEngineCommand case 3 checks the
		// same condition, and handleMenuEvent null-checks it.
		if( Restrictions.isRestricted(this) )
			extensionPanel = new ExtraPanel( this );
	}
	
	@Override
	public final void onDocumentPrepared() {
		TtsController controller = ttsController;
	}
	
	@Override
	public final int onEngineCommand(int callbackFunc, int curProgress, int allProgress,
			int flag, int exWhere, Object extData) {
		// Cases that handle the command themselves return 1. Only the default case returns the
		// superclass result, and cases 5, 9, 12 and 41 forward to the superclass but ignore what
		// it returns.
		int result = 1;
		switch(callbackFunc){
		case 3:
			if( Restrictions.isRestricted( this ) )
				extensionPanel.setFragment( this );
			break;
			
		case 5:
		{
			Rect rect = new Rect();
			getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			Display display = ((WindowManager)getSystemServiceByName(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// In display mode 1, the first time the visible frame's bottom differs from the
			// display height (the keyboard or other window chrome covers part of the screen), the
			// soft input mode is changed once.
			if( ((DocumentSession)docInfo).getDisplayMode() == 1 && !softInputAdjusted && rect.bottom != display.getHeight() ){
				softInputAdjusted = true;
				getActivity().getWindow().setSoftInputMode(531);
			}
			if( getToolMode() == EditMode.TTS && !isWebMode() )
				EvInterface.getInterface().ISetViewMode(1);
			super.onEngineCommand(callbackFunc, curProgress, allProgress, flag, exWhere, extData);
			break;
		}
		
		case 9:
			if(actionBarListener != null){
				activePanel.hide();
				getBaseView().requestRedraw();
				
				if( getBaseView().getGestureProc().getSelectionModel().isShowing())
					getBaseView().getGestureProc().getSelectionModel().hide();
			}
			super.onEngineCommand(callbackFunc, curProgress, allProgress, flag, exWhere, extData);
			break;
		
		case 12:
			// Stops reading in web mode when the two comparisons disagree. Example: progress 5
			// over 3 is true, while flag 1 over exWhere 2 is false, so the stop message is sent.
			if( ttsController != null && isWebMode() && ((curProgress > allProgress) != (flag > exWhere)) )
				sendTtsStopMessage();
			super.onEngineCommand(callbackFunc, curProgress, allProgress, flag, exWhere, extData);
			break;
			
		case 15:
		{
			int value = (Integer)extData;
			// Editing panels are closed before the memo panel opens, so at most one panel group is
			// on screen.
			hideEditingPanels();
			refNoteIndex = EngineSession.getInstance().getId();
			// New memo (80) opens the panel empty when no memo is at the caret; closing it adds the memo typed.
			if( refNoteIndex != -1 || value == 80 ){
				
				// In landscape the keyboard is hidden first and the panel is shown 300 ms later by
				// LayoutRunnable; the break skips the immediate display below.
				if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					InputMethodHelper.hideSoftInput(getActivity(), baseView.getWindowToken());
					new Handler().postDelayed(new LayoutRunnable(this, value), 300);
					break;
				}
				memoPanelController.showPanel();
				memoPanelController.showResult(refNoteIndex, value);
				// When canEditText is false the panel is marked as shown and the keyboard is
				// raised for typing; otherwise the keyboard is hidden.
				memoPanelController.setShown(!canEditText());
				
				if(canEditText() == false) {
					InputMethodHelper.showSoftInputDelayed(textContentPanel, getBaseView());
				}else {
					InputMethodHelper.hideSoftInput(getActivity(), baseView.getWindowToken());
				}
			}
			break;
		}
		
		case 41:
			// Only progress 0 reaches the superclass; later progress values for this command are
			// dropped.
			if( curProgress == 0 )
				super.onEngineCommand(callbackFunc, curProgress, allProgress, flag, exWhere, extData);
			break;
			
		case 42:
			updateTtsMode(true);
			break;
			
		case 49:
			// Outside view mode 2, pen, table drawing and most other modes all relayout the view
			// and drop its focus. Nothing happens in FIND mode, or when there is no action bar.
			if( docInfo.getViewMode() != 2 ){
				if( getToolMode() == EditMode.PEN_DRAW || getToolMode() == EditMode.PEN_HIGHLIGHT
						|| getToolMode() == EditMode.PEN_RULER ){
					baseView.requestLayout();
					baseView.clearFocus();
				}
				else if( getToolMode() == EditMode.EDIT_DRAW_TABLE || getToolMode() == EditMode.EDIT_DELETE_TABLE ){
					baseView.requestLayout();
					baseView.clearFocus();
				}
				else if( getToolMode() != EditMode.FIND && actionBarListener != null ){
					baseView.requestLayout();
					baseView.clearFocus();
				}
			}
			break;
		
		case 54:
			closeDocPanels();
			break;
		
		default:
			result = super.onEngineCommand(callbackFunc, curProgress, allProgress, flag, exWhere, extData);
			break;
		}
		return result;
	}
	
	@Override
	public void execute(EngineEvent errorType, int arg1, int arg2, int arg3, int arg4, Object... args) {
		switch (errorType) {
		case ON_LOAD_COMPLETE:
		{
			// When the device policy says to use the server user name, the account's user id
			// overwrites the stored setting first, so the author given to the engine below is the
			// value after that overwrite.
			if(MdmVendorPolicy.useServerUserName()) {
				String userId = SettingsHolder.getInstance().getConfig().account.userId;
				AppSettings.setSetting(getActivity(), userId);
			}
			
			EvInterface.getInterface().ISetDocAuthor(AppSettings.getSetting(getActivity()));
			long loadStartTime = this.openStartTime;
			DebugLog.printElapsed();
			onLoadComplete();
			break;
		}
		case ON_HIDE_RULER:
			// The engine's ruler hide and restore events only act on a ruler the user locked on.
			if ( rulerView.isLocked() )
				rulerView.hide();
			break;
		case ON_SHOW_RULER_RESTORE:
			if ( rulerView.isLocked() )
				rulerView.show();
			break;
		case ON_END_BROADCAST:
			reflowIfEnabled();
			break;
		case eOnNeedToCursorDraw:
		{
			// The cursor frame is only redrawn while the document view has focus.
			if(this.baseView.isFocused())
				this.baseView.drawFrame();
		}
		break;	
		case eOnTemplateDocument:
			onNewDocument();
			break;	
		case eOnHideEditPanel:
			// The edit panel events below each map to one document command, with the engine's
			// arguments passed on unchanged.
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_HIDE, arg1 );
			break;
		case eOnHideComponentEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_HIDE_COMPONENT, arg1 );
			break;
		case eOnShowEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_SHOW, arg1);
			break;
		case eOnLocaleChangedEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_ONOCALECHANGED );
			break;
		case eOnSetFontStyleEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_SETFONTSTYLE, arg1, arg2 );
			break;
		case eOnSetFontSizeEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_SETFONTSIZE, arg1 );
			break;
		case eOnSetPAlignEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_SETPALIGN, arg1 );
			break;
		case eOnHidePPTCheckEditPanel:
			docFunction.executeDocCommand( EngineCommand.DOC_PANEL_HIDE_PPT_CHECK );
			break;
		default:
			super.execute(errorType, arg1, arg2, arg3, arg4, args);
			break;
		}
	}
	
	@Override
	public final void openFile(String word, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
		// Only while spell checking is on: the shared task queue gets the activity and then the
		// word with its seven values and a trailing 0.
		if( spellCheckOn ){
			actionController = TaskQueue.getInstance();
			actionController.setActivity( getActivity() );
			actionController.enqueue( word, arg1, arg2, arg3, arg4, arg5, arg6, arg7, 0 );
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	
    protected void reflowIfEnabled(){
    	if ( reflowPending )
    	{
    		docFunction.executeDocCommand( EngineCommand.DOC_REFLOW );
    	}
    }
	
	public final boolean isFunctionPanelShown() {
		return ((DocumentEditFunction)docFunction).getPanelController().isShowing();
	}
	
	/**
	 * Switches to edit mode (true) or view mode (false), as the view/edit button asks; returns
	 * whether the document is now in the requested mode.
	 */
	public final boolean changeEditMode( boolean editMode ) {
		// For document types 7 and 8, switchEditMode always passes true, so a request for edit
		// mode can report false.
		switchEditMode( !editMode );
		return isEditMode() == editMode;
	}
	
	/**
	 * A document opened from a template (the engine's eOnTemplateDocument) goes on as a new
	 * document: isNewDocument holds from here on.
	 */
	private void onNewDocument() {
		((DocumentSession)docInfo).setStatus(1);
	}
	
	/**
	 * Request code 39 returns to onActivityResult, which applies the chosen header/footer
	 * template.
	 */
	public final void startHeaderFooterActivity() {
		int mode = ((DocumentSession)docInfo).getDisplayMode();
		Intent intent = new Intent( getActivity(), HeaderFooterActivity.class);
		intent.putExtra( "INTCMD", mode );
		startActivityForResult(intent, 39 );
	}
	
	public final TtsController getTtsController(){
		return ttsController;
	}
	
	public final void refreshTtsPanel() {
		TtsController controller = ttsController;
	}
	
	public final void sendTtsStopMessage() {
		ttsHandler.sendEmptyMessage(1);
	}
	
	public final void toggleTtsPlayback() {
		
		if( ttsController != null ){
			// A return of 0 from stopSpeaking shows the play icon and records that reading has
			// stopped; any other value shows pause and records that it is playing. The button must
			// already be bound by showTtsPanel.
			if( ttsController.stopSpeaking(true) == 0 ){
				ttsPlayPauseButton.setImageResource(DrawableIds.tts_play);
				ttsPlaying = false;
			} else {
				ttsPlayPauseButton.setImageResource(DrawableIds.tts_pause);
				ttsPlaying = true;
			}
		}
	}
	
	public final void pauseTts() {
		
		// Message 2 is sent in TTS mode even when there is no controller to pause.
		if( getToolMode() == EditMode.TTS ){
			if( ttsController != null ){
				ttsController.pauseReading();
			}
	        ttsHandler.sendEmptyMessage(2);	
		}
	}
	
	@Override
	public final void abortSave() {
		// new Handler() uses the calling thread's Looper, and StartupRunnable runs 700 ms later.
		new Handler().postDelayed(new StartupRunnable(this), 700);
	}
	
	public final void resumeTts() {
		
		if( getToolMode() == EditMode.TTS ){
			// The pause icon and playing flag are set before the controller check, so the bar
			// shows playing even without a controller.
			ttsPlayPauseButton.setImageResource(DrawableIds.tts_pause);
			ttsPlaying = true;
			if( ttsController  != null )
				ttsController.resumeAfterInterrupt();
		}
	}

	public final void toggleTtsPause(){
		if( ttsPlaying )
			pauseTts();
		else
			resumeTts();
	}
	
	@Override
	public EditToolbarPopup getLoadingView() {
		// The menu is built once and cached in panelManager; later calls return the same object.
		if( panelManager == null )
	          panelManager = new WordEditorMenu(this, baseView);
		return panelManager;
	}
	
	@Override
	public final void applyOptions() {
		animationPending = true;
	}
 
	public final void applyHeaderFooterOption() {
		if( headerFooterOption != null )
			evInterface.ISetHeaderFooterOption( headerFooterOption );
	}
	
	@Override
	public final boolean canEdit() {
		return ttsController != null;
	}
	
	public final void startShowAnimation() {
		// Asks for the next bitmap with 1, and when armed also with 0. The cached bitmap is added
		// as a full-size image (-1 is MATCH_PARENT) and slid in with mobile_view_in.
		MobileViewControl.getInstance().requestNextBitmap(1);
		if( animationPending == true ){
		
			MobileViewControl.getInstance().requestNextBitmap(0);
			
			animationContainer = (LinearLayout)findView(ViewIds.animation_container);
			Animation transAnimation = AnimationUtils.loadAnimation( getActivity(), AnimIds.mobile_view_in );
			transAnimation.setAnimationListener(new CaretShowAnimationListener(this));
			
			ImageView captureView = new ImageView( getActivity() );
			captureView.setLayoutParams( new LinearLayout.LayoutParams( -1, -1 ) );
			captureView.setImageBitmap(cachedBitmap);
			animationContainer.addView(captureView);
			
			if( animationSkipped == false )
				animationContainer.startAnimation( transAnimation );
		}
	}
	
	public final void startHideAnimation() {
		// The hide path asks for a bitmap only with -1 and slides the capture out with
		// mobile_view_out.
		MobileViewControl.getInstance().requestNextBitmap(-1);
		if( animationPending == true ){
			
			animationContainer = (LinearLayout)findView(ViewIds.animation_container);
			Animation transAnimation = AnimationUtils.loadAnimation( getActivity(), AnimIds.mobile_view_out );
			transAnimation.setAnimationListener(new CaretHideAnimationListener(this));

			ImageView captureView = new ImageView( getActivity() );
			captureView.setLayoutParams( new LinearLayout.LayoutParams( -1, -1) );
			captureView.setImageBitmap(cachedBitmap);
			animationContainer.addView(captureView);
			
			if( animationSkipped == false )
				animationContainer.startAnimation( transAnimation );
		}
	}
	
	@Override
	public final Bitmap getPageThumbnail(int width, int height) {
		// The thumbnail comes from the ruler's back buffer; once onDestroy has nulled the ruler,
		// the result is null.
		if( rulerView != null )
			return rulerView.getBackBuffer(width, height);
		
		return null;
	}

	@Override
	public final void hideSoftKeyboard(boolean flag) {
		// The superclass hides the keyboard first, then the editing panels are closed. When flag
		// is true the function panel is closed as well, and crop mode goes back to NORMAL.
		super.hideSoftKeyboard( flag );
		hideEditingPanels();
		this.closeDocPanels();
		
		if (flag){
			if ( (( DocumentEditFunction )docFunction ).getPanelController().isShowing() ){
				(( DocumentEditFunction )docFunction ).getPanelController().hide();
			}
		}
		
		if ( getToolMode() == EditMode.CROP )
		{
			setToolMode( EditMode.NORMAL );
			ChartController.getInstance().setDataLabelType( 0, 1 );
		}
	}

	@Override
	public final Bitmap getThumbnail(int width, int height) {
		// A bitmap of the same size is reused. Otherwise the old one is recycled and a new RGB_565
		// bitmap is made at 2 bytes per pixel; for example 1080×1920 needs 4,147,200 bytes.
		if( cachedBitmap == null || cachedBitmap.getWidth() != width || cachedBitmap.getHeight() != height ){
			if( cachedBitmap != null && !cachedBitmap.isRecycled() ) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
			try{
				cachedBitmap = Bitmap.createBitmap( width, height, Bitmap.Config.RGB_565 );
			} catch( OutOfMemoryError exception ){
				cachedBitmap = null;
			} catch( IllegalArgumentException exception ){
				cachedBitmap = null;
				return cachedBitmap;
			} finally {
				if( cachedBitmap == null )
					ToastHelper.instance.showFragmentMessage( this , StringIds.out_of_memory );
			}
		}
		return cachedBitmap;
	}
	
	@Override
	public final void switchEditMode(boolean isTitle) {
		if( docInfo.getDocType() != 7 && docInfo.getDocType() != 8 ){
			super.switchEditMode( isTitle );
		} else
			super.switchEditMode(true);
	}
	
	@Override
	public final boolean handleBackKey(boolean enter) {
		boolean result;
		// The first matching case decides: read-only with enter, a new document, FIND mode or an
		// open active panel return false. Only the final case unlocks the ruler, ends crop mode,
		// hides panels and returns true.
		if( docInfo.isReadOnly() && enter )
			result = false;
		else if( ((DocumentSession)docInfo).isNewDocument() )
			result = false;
		else if( getToolMode() == EditMode.FIND )
			result = false;
		else if( activePanel != null && activePanel.isShowing() )
			result = false;
		else {
			if( rulerView.isLocked() ){
				rulerView.hide();
				rulerView.setLocked(false);
			}
			if( getToolMode() == EditMode.CROP ){
				setToolMode( EditMode.NORMAL );
				ChartController.getInstance().setDataLabelType( 0, 1 );
			}
			hideEditingPanels();
			result = true;
		}
		return result;
	}
    
	@Override
	protected final void onOrientationChanged( int orientation ){
		// A locked ruler is hidden when the device is not in portrait while the active panel
		// shows, and shown in every other case.
		if( rulerView != null && rulerView.isLocked() ){
			if( (orientation != Configuration.ORIENTATION_PORTRAIT) && activePanel.isShowing() )
				rulerView.hide();
			else
				rulerView.show();
		}
		
		super.onOrientationChanged(orientation);
	}

	@Override
	public final void saveAs(String filePath) {
		if( ttsController != null ){
			ttsController.speak( filePath );
			if( filePath == null )
				ttsHandler.sendEmptyMessage(1);
		}
	}
	
	public final void setTtsButtonsEnabled( boolean enable ){
		
		// The three buttons are bound together in showTtsPanel, so a bound play button stands for
		// all three. Re-enabling restores the icon that matches ttsPlaying.
		if( ttsPlayPauseButton != null ){
			if( enable ){
				if( ttsPlaying )
					ttsPlayPauseButton.setImageResource(DrawableIds.tts_pause);
				else
					ttsPlayPauseButton.setImageResource(DrawableIds.tts_play);
			
				ttsPlayPauseButton.setEnabled(true);
				ttsPrevButton.setEnabled(true);
				ttsNextButton.setEnabled(true);
				
			} else {
				ttsPlayPauseButton.setEnabled(false);
				ttsPrevButton.setEnabled(false);
				ttsNextButton.setEnabled(false);
			}
		}
	}
	
    @Override
	public final void closePage(int nPageCount)
    {
    	super.closePage(nPageCount);
    	// After the superclass closes the page, the open memo panel is resized for the current
    	// orientation and the track changes panel is laid out again.
    	if ( memoPanelController != null && memoPanelController.isShowing() )
	    	 memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
    	 if ( trackChangesController != null && trackChangesController.isShowing() )
			 trackChangesController.relayout();
    }
	
	@Override
	public final String getPageText( int nActionMode ) {
		String strActionName = "";
		Resources resources = getResources();
		// Action codes 4 and 521 to 527 map to fixed strings; every other code takes the
		// superclass text.
		switch( nActionMode ) {
		case 4:
			strActionName = resources.getString( StringIds.action_cursor );
			break;
		case 521:
			strActionName = resources.getString( StringIds.action_word_delete );
			break;
		case 522:
			strActionName = resources.getString( StringIds.action_word_backspace );
			break;
		case 523:
			strActionName = resources.getString( StringIds.action_word_ec_move );
			break;
		case 524:
			strActionName = resources.getString( StringIds.action_word_dc_move );
			break;
		case 525:
			strActionName = resources.getString( StringIds.action_word_ux_move );
			break;
		case 526:
			strActionName = resources.getString( StringIds.action_word_dx_move );
			break;
		case 527:
			strActionName = resources.getString( StringIds.action_word_search );
			break;
		default:
			strActionName = nActionMode == 4 ? resources.getString( StringIds.action_cursor ) : super.getPageText( nActionMode );
			break;
		} 
		
		return strActionName;
	}
	
	/**
	 * Each back press undoes one level: first TTS is closed, otherwise the toolbar popup is
	 * hidden, otherwise one editing panel group is hidden. Only when nothing was hidden does the
	 * superclass handle back.
	 */
	@Override
	public void onBackPressed() {
		if( ttsController != null )
			closeTts();
		else if( getBaseView().getGestureProc().getSelectionModel().isShowing() )
			getBaseView().getGestureProc().getSelectionModel().hide();
		else if( !hideEditingPanels() )
			super.onBackPressed();
	}
	
	@Override
	public final void setRenderMode( int renderType ){
		// Only render types 27 and 61 update the scroll indicator here, and only when the last bitmap
		// draw reported result 26.
		if ( (renderType == 27 || renderType == 61) && shapeDrawing && actionBarListener.isToolbarShown() ){
			pageView.updateScroll( baseView.getHeight() );
		}
		super.setRenderMode( renderType );
	}
			
	@Override
	public final void handleMenuEvent(int menuId){

		switch( menuId ){
			case 4:
			case 33:
				// Codes 4 and 33 go to the function as inline menu events with no extra data.
				docFunction.dispatchEventType( EventCategory.INLINEMENU_EVENT, menuId );
				break;
			case 24:
			{
				// Code 24 passes the view state, the value 1 and the document type, then closes
				// the extension panel if it is open.
				docFunction.dispatchEventType(
						EventCategory.INLINEMENU_EVENT,
						24,
						getBaseView().getState(),
						1,
						docInfo.getDocType()
				);				
				if ( extensionPanel  != null && extensionPanel.isShowing() )
					extensionPanel.hide();
			}
			break;
			case 95:
				// Editing panels are hidden first; prepare must run before show so the track
				// changes panel opens with fresh content.
				hideEditingPanels();
				trackChangesController.prepare();
				trackChangesController.show();
				break;
			default:
				super.handleMenuEvent(menuId);
				break;
		}
	}
	
	@Override
	protected final boolean shouldRenderPages(){
		// Pages are not rendered here in mobile view or while the memo panel covers the document.
		if( MobileViewControl.getInstance().isMobileViewMode() == true )
			return false;
		
		if( memoPanelController != null && memoPanelController.isShowing() )
			return false;
		
		return super.shouldRenderPages();
	}
	
	@Override
	public final void setPageSize(int nSizeType) {
		
		// Size types 0 and 3 post ShowPanelRunnable after 200 ms; any other type is ignored.
		if( nSizeType == 0 || nSizeType == 3 ){
			new Handler().postDelayed(new ShowPanelRunnable(this), 200L);
		}
	}
	
	@Override
	public final void hideInputMethod() {
		// After the superclass hides the input method, the editing panels and function panel are
		// closed too, as in hideSoftKeyboard.
		super.hideInputMethod();
		
		hideEditingPanels();
		
		if ((( DocumentEditFunction )docFunction ).getPanelController().isShowing()){
			(( DocumentEditFunction )docFunction ).getPanelController().hide();
		}
	}
	
	@Override
	public final void setOrientation(int orientaionType) {
		ReviewControl.getInstance().setReviewMode(orientaionType);	
	}
	
	/**
	 * Action bar 클릭에 대한 액션이 정의되어있다.
	 */
	@Override
	public void onActionBarEvent(int eventId) {
		Intent intent = null;
		
		switch (eventId) {
			case 6:
				evInterface.ISetViewMode(1);
				break;
				
			case 7:
				updateTtsMode(false);
				break;
	
			case 8:
				// Toggles memo visibility in the engine session and copies the resulting state
				// into memoShown.
				EngineSession.getInstance().toggleShow();
				memoShown = EngineSession.getInstance().isShown();
				break;
				
			case 9:
			{
				int mode = ((DocumentSession)docInfo).getDisplayMode();
				intent = new Intent( getActivity(), PageLayoutActivity.class);
				intent.putExtra( "INTCMD", mode );
				intent.putExtra( "docexttype", ((DocumentSession)docInfo).getDocType() );
				// Request code 33 has no case in onActivityResult here, so only the superclass
				// handles its result.
				startActivityForResult(intent, 33 );
				break;
			}
			
			case 16:
				((DocumentActionBarController) actionBarListener).refreshDocumentView();
				break;
				
			case 18:
			case 19:
			case 329:
				// These events are passed on as action bar events with false.
				docFunction.dispatchEventType( EventCategory.ACTIONBAR_EVENT, eventId, false );
				break;
			
			case 53:
				startBookmarkActivity();
				break;

			// The insert menu's hyperlink item opens the hyperlink screen as the context menu's does.
			case 96:
				handleMenuEvent( 24 );
				break;
			
			case 66:
				sendTtsStopMessage();
				break;
				
			case 98:
				// Showing locks the ruler and hiding unlocks it, so the lock follows the user's
				// choice. While noMarginView is on, the ruler stays hidden.
				if( rulerView != null ){
					if( rulerView.isShown() ){
						rulerView.hide();
						rulerView.setLocked(false);
					}
					else if( !noMarginView ){
						rulerView.show();
						rulerView.setLocked(true);
					}
				}
			
				break;
				
			case 121:
				DialogFactory.getInstance();
				// A new options dialog is built on each request. REFLOW_TEXT first gets the
				// reflow-enabled state and is then checked from web mode. The no-margin flag is
				// resynced from the engine's view option 4.
				memoDialog = DialogFactory.createOptions(this, 47);
				memoDialog.setOptionChecked( "MEMO", EngineSession.getInstance().isShown() );
				memoDialog.setReflowMemoChecked( "REFLOW_TEXT", reflowTextEnabled );
				if( evInterface.IGetViewOption() == 4 )
					noMarginView = true;
				else
					noMarginView = false;
				
				memoDialog.setOptionChecked( "NO_MARGIN_VIEW", noMarginView );
				memoDialog.setOptionChecked( "REFLOW_TEXT", isWebMode() );
				memoDialog.setOptionChecked( "SPELL_CHECK", spellCheckOn );
				memoDialog.setOptionChecked( "RULER", rulerView.isShown() );
				memoDialog.setHandler(dialogListener);
				memoDialog.show();
				break;
				
			// The pen bar opens (PenToolbarController.showPanel): crop mode ends; no list covers the bar.
			case 132:
				if( getToolMode() == EditMode.CROP )
					ChartController.getInstance().setDataLabelType( 0, 1 );
				break;

			case 133:
			{
				// Five booleans for the list dialog: index 0 is always true, indexes 1 and 2 come
				// from isMenuItemEnabled, and indexes 3 and 4 share canMark.
				ArrayList<Object> list = new ArrayList<Object>( 5 );
				list.add( 0, true );
				list.add( 1, isMenuItemEnabled(1) );
				list.add( 2, isMenuItemEnabled(2) );
				int caret = evInterface.IGetCaretInfo_Editor().bCaret;
				// canMark needs edit status bit 0x10000000 and a caret of type 1 or 2. Example:
				// that bit set with caret type 3 gives false.
				boolean canMark = ( evInterface.IGetEditStauts_Editor() & 0x10000000L ) != 0L && ( caret == 1 || caret == 2 );
				list.add( 3, canMark );
				list.add( 4, canMark );
				DialogFactory.getInstance();
				DialogFactory.createList( this, list ).setHandler( dialogListener ).show();
				break;
			}
				
			case 292:
				trackChangesController.hide();
				break;
				
			case 320:
			{
				MarkupMode nMode = ReviewControl.getInstance().getMarkupMode();
				// Turning tracking on raises SOURCE and NO_MARKUP to ALL_MARKUP so tracked edits
				// are visible; any other markup mode is kept.
				if (nMode == MarkupMode.SOURCE || nMode == MarkupMode.NO_MARKUP) {
					nMode = MarkupMode.ALL_MARKUP;
				}
				
				ReviewControl.getInstance().setTrackChanges( true );
				ReviewControl.getInstance().setMarkupMode( nMode );
	
				break;
			}
			
			case 321:
			{
				ReviewControl.getInstance().setTrackChanges( false );
				break;
			}
			
			case 322:
			{
				intent = new Intent( getActivity(), TraceSettingsActivity.class);
				// Request code 64 returns to onActivityResult, which applies the chosen markup
				// mode and visibility.
				startActivityForResult( intent, 64 );
				break;
			}
				
			default:
				super.onActionBarEvent(eventId);
				break;
		}
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState ){
		try {
			// When the superclass setup fails, the fragment asks to close and returns before any
			// view is bound, so rulerView, the panels and keyListener stay null.
			super.onActivityCreated(savedInstanceState);
		} catch (FragmentRuntimeException e) {
	    	super.onCloseRequested();
	    	return;
		}
		
		/** ruler view */
		rulerView = ( RulerView ) findView( ViewIds.ruler_view );
		rulerView.attach( getActivity(), getBaseView() );
		textContentPanel 		= (TextContentPanel)findView( ViewIds.text_content_panel );
		memoPanelController 	= new MemoPanelController( this );
		trackChangesController 	= new WordTrackingManager( this );
		
		// The layout is tied to the text panel and starts expanded on tablets.
		if( linearLayout	 != null ){
			linearLayout.attach( getActivity(), textContentPanel );
			if( DisplayUtil.isTablet( getActivity() ) )
				linearLayout.expand();
		}
		
	    // Panel 초기화
		memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
		baseView.requestFocus();
		baseView.requestFocusFromTouch();
	
		// 키다운 리스너를 등록한다.
		keyListener = getEventBus().createKeyListener( this );
		
		// In display mode 1, reflowTextEnabled enables the REFLOW_TEXT option in the view options
		// dialog.
		if(((DocumentSession)docInfo).getDisplayMode() == 1)
			reflowTextEnabled = true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
	    // Only RESULT_OK (-1) results are handled; cancelled screens change nothing beyond what
	    // the superclass does.
	    if (resultCode == -1) {
	    	switch(requestCode){
	    	case 5:
	    	case 17:
	    	case 18:
	    	case 21:
	    	case 23:
	    	case 26:
	    	case 63:
	    	case 67:
				// These request codes are passed to the function with the result code and intent
				// unchanged.
				docFunction.dispatchEventType(
					EventCategory.ACTIVITY_RESULT, 
					requestCode,
					resultCode, 
					data
				);
				break;
	    	case 8:
	    	{
	    		// Only bookmark mode 1 reaches the engine; the default of -1 and any other mode do
	    		// nothing. The name is read under the key BOOKMAKRNAME, which the bookmark screen
	    		// must use exactly.
	    		int option = data.getIntExtra( "BOOKMARKMODE", -1 );
	    		String name = data.getStringExtra( "BOOKMAKRNAME" );
		    	switch( option ){
		    	case 1:
		    		evInterface.IBookmarkEditor( option, name );
		    		break;
		    	default:
		    		break;
		    	}
	    		break;
	    	}
	    	case 39:
	    	{
	    		// Header Footer
				int hf_type = data.getIntExtra( "HF_TYPE", 0 );
				int hf_action = data.getIntExtra( "HF_ACTION", 0 );
				int hf_num = data.getIntExtra( "HF_TEMPLATE_NUM", 0 );
				// In web mode the document is reflowed before the template is applied. When the
				// caret is type 1 or 2 and canEditText is false, the view is refreshed 100 ms
				// later.
				if( docFunction.isWebMode() ) {
					docFunction.executeDocCommand( EngineCommand.DOC_REFLOW );
				}
				EvInterface.getInterface().ISetHeaderFooterTemplate( hf_type, hf_action, hf_num );
				
				CARET_INFO caretInfo = evInterface.IGetCaretInfo_Editor();
				if( ( caretInfo.bCaret == 1) ||
							( caretInfo.bCaret == 2) ){
						
					if( !canEditText() ) 
						new Handler().postDelayed(new DocViewRefreshRunnable(this), 100);

				}
				break;
	    	}
	    	case 64:
	    	{
	    		// REVIEW_MODE must be a valid MarkupMode ordinal; the default 0 selects the first
	    		// constant. The mode is only set when it changes, while the visibility flags are
	    		// applied every time.
	    		int nTraceMode = data.getIntExtra( "REVIEW_MODE", 0 ) ;
	    		if ( ReviewControl.getInstance().getMarkupMode().ordinal() != nTraceMode )
	    			ReviewControl.getInstance().setMarkupMode( MarkupMode.values()[nTraceMode] );
	    		boolean memoShow = data.getBooleanExtra( "MEMO_SHOW", false );
	    		boolean isShow = data.getBooleanExtra( "INSERT_AND_DELETE", false );
	    		ReviewControl.getInstance().setMarkupVisibility( memoShow, isShow );
	    		break;
	    	}
	    	default:
	    		break;
	    	}
    	}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(linearLayout != null){
			// Only while the text panel is shown: portrait expands the layout and landscape
			// collapses it.
			boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
			if(textContentPanel != null && textContentPanel.isShown()){
				if(isPortrait)
					linearLayout.expand();
				else
					linearLayout.collapse();
			}
		}
		// stylePanel 회전 처리
		memoPanelController.setPanelHeight(getResources().getConfiguration().orientation);
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through the click-handler wrapper. A root of any other type
		// throws, because the fragment must be the root's event listener to receive key events.
		View view = ClickHandlerInflaterFactory.wrap( inflater, this ).inflate( LayoutIds.word_editor, container, false );
		if( !(view instanceof OfficeRootFrameLayout) )
			throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		
		((OfficeRootFrameLayout)view).setEventListener( this );
		return view;
	}
	
	@Override
	public void onDestroy() {
		if( textContentPanel != null ){
			textContentPanel.release();
			textContentPanel = null;
		}
		
		if(rulerView != null){
			rulerView.release();
			rulerView = null;
		}
		
		// When the fragment goes away in mobile view, the engine is put back into print mode.
		if(MobileViewControl.getInstance().isMobileViewMode()){
			MobileViewControl.getInstance().enablePrintMode();
		}
		
		if(docInfoDialog != null){
			docInfoDialog.dismiss();
			docInfoDialog = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onDrawBitmap(int nResult, int nPage, int nView, int nAuthor, int[] pArea) {
		// Result 2 stamps the input handler's start time, but only once the handler is ready.
		if( nResult == 2 ){
			if ( baseView.getInputHandler().ready )
				baseView.getInputHandler().setStartTime( System.currentTimeMillis() );
		}
		
		// Ruler View UI 처리
		if(nPage == 0 && rulerView != null) {
			if(rulerView.isShown()){
				rulerView.updateFromRulerInfo();
			}
		}
		
		if (nResult == 26 )
			shapeDrawing = true;
		else shapeDrawing = false;
		
		super.onDrawBitmap(nResult, nPage, nView, nAuthor, pArea);

		// The undo/redo action bar refresh is sent when bit 2, bit 1 or bit 0x10 is set; bits
		// 0x04000000 and 0x08000000 trigger a full action bar update. Example: status 0x3 sets
		// both undo and redo and sends one refresh.
		long nEditStatus = PageNavigator.getInstance().getEditStatus();
		boolean bUndo = ( nEditStatus & 2L ) == 2L;
		boolean bRedo = ( nEditStatus & 1L ) == 1L;
		boolean bTIUndo = ( nEditStatus & 0x0000000000000010L ) != 0L;
		
		if( bUndo || bRedo || bTIUndo ){
			actionBarListener.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_UNDOREDO );
		}
		
		boolean tracchAccept = ( nEditStatus & 0x0000000004000000L ) == 0x0000000004000000L;
		boolean tracchReject = ( nEditStatus & 0x0000000008000000L ) == 0x0000000008000000L;
		
		if( tracchAccept || tracchReject ){
			actionBarListener.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR );
		}
		
		if (getToolMode() == EditMode.EDIT_DRAW_SHAPE) {
			baseView.invalidate();
		}
	}
    
	@Override
	public void onStop() {
		PowerManager powerManager = (PowerManager) getSystemServiceByName( Context.POWER_SERVICE );
		// Reading stops only when the screen is still on, so an onStop that follows the screen
		// turning off does not send the stop message.
		if( powerManager.isScreenOn() && getToolMode() == EditMode.TTS )
			sendTtsStopMessage(); 
		super.onStop();
	}

	@Override
	public final void onCloseRequested() {
		super.onCloseRequested();
	}
}
