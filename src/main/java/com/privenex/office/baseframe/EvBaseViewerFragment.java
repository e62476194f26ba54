/*
 * Base fragment for document viewers that ties together the engine interface, the surface view and
 * the action bar, and releases the engine when the document closes. evInterface comes from the
 * engine singleton at construction, and baseView must be set before onActivityCreated, which hands
 * it this fragment as its controller. Closing goes through onCloseRequested, which sets
 * engineClosed and releases the engine, or through onDestroy, which releases it only while
 * engineClosed is still false. That way a close followed by a destroy releases the engine only
 * once. onResume starts a status poll timer when the MDM policy enables polling, and onDestroy
 * cancels it.
 */
package com.privenex.office.baseframe;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.PolarisApplication;
import com.privenex.base.DebugLog;
import com.privenex.common.dialog.ConfigurationChangeListener;
import com.privenex.common.dialog.ListenerRegistry;
import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.controller.EditorLifecycle;
import com.privenex.document.extension.actionbar.ActionBarControllerHolder;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.DocumentState;
import com.privenex.office.EngineCommand;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.DocSurfaceListener;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SdkVendorInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.util.Timer;
import java.util.TimerTask;

public abstract class EvBaseViewerFragment extends DocumentFragment implements  DocSurfaceListener, DocEventDispatcher
{
    	private final String tag = "EvBaseViewerActivity";
	public boolean hasFocus = false;


	//View
	public EvInterface evInterface = null;
	/**
	 * Must be set by the subclass; several methods use it without a null check.
	 */
	public EvBaseView baseView = null;
	/**
	 * Found in onActivityCreated and cleared in onDestroy; isMainLayoutVisible returns false while
	 * it is null.
	 */
	public MainLinearLayout linearLayout = null;

	// SDK
	private long sdkInterfaceId = 0;

	Handler handler = new Handler();
	/**
	 * Created once in onResume; while it is non-null, later resumes schedule no further poll.
	 */
	private TimerTask timerTask = null;
	private Timer timer = null;
	protected static final String dialogIdKey 		= new String( "DIALOG_ID" );

	
	// State
	boolean paused = false;
	/**
	 * Set by onCloseRequested before the engine is released; onDestroy then skips engine teardown,
	 * the pending entry and clearing the registry.
	 */
	protected boolean engineClosed = false;
	private boolean dialogsShown = true;
	protected EditToolbarPopup loadingView = null;

	/**
	 * Every entry in its listeners list must be a ConfigurationChangeListener, because
	 * onConfigurationChanged casts each one.
	 */
	public ListenerRegistry dialogManager = null;
	
	/**
	 * Both slide animations are built in onActivityCreated and are null before it.
	 */
	public TranslateAnimation slideInAnimation = null;
	protected TranslateAnimation slideOutAnimation = null;
	/**
	 * Duration in milliseconds for both slide animations.
	 */
	protected final int animationDuration = 300;

	
	// screen view size
	private Rect viewRect;
	
	@Override
	protected void refreshEngine() {
		
	}

	@Override
	protected void onReleaseEngine() {
		
	}

	@Override
	public void drawOverlay(Rect r, String text, String[] uri) {

	}
	
	
	public void onLoadComplete(){}
	
	abstract public EditToolbarPopup getLoadingView( );

	public EvBaseViewerFragment() {
		evInterface = EvInterface.getInterface();
		dialogManager = new ListenerRegistry();
	}

	@Override
	protected void prepareUi() {
		
	}

	
	@Override
	protected void loadDocument() {
		
	}

	@Override
	public final void onPostDestroy(){
		// Runs on every resume (UDPATE_ENGINE_HANDLE): the editor's controller redraws; it is
		// destroyed only in DocumentFragment.onDestroy.
		if ( documentSession instanceof EditorLifecycle )
			((EditorLifecycle) documentSession).refresh();
	}
	
	// SET, GET
	public final void setViewRect(Rect r){
		viewRect = new Rect();
		// The caller's Rect object itself is kept, so later changes the caller makes to it show
		// through getViewRect.
		viewRect = r;			
	}

	/**
	 * The superclass gets the event first; only when it declines are the menu key on release and
	 * Ctrl+Up on press handled here. Returns true only for events handled on one of these paths.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event)
	{
		int nAction = event.getAction();
		int nCode = event.getKeyCode();

		boolean isDispatch = false;
		
		if(super.dispatchKeyEvent(event)){
			isDispatch = true;
		}
		else {
			if(nAction == KeyEvent.ACTION_UP)
			{
				//메뉴 키를 눌렀을때
				switch(nCode)
				{
				case KeyEvent.KEYCODE_MENU:
				{	
					isDispatch = true;
					
					// The right menu button goes with the click event; this line needs
					// getActionBar to be non-null.
					ImageButton btn = (ImageButton)findView( ViewIds.rightMenuButton );
					getActionBar().applyEvent(ActionBarEvent.CLICK_RIGHT_MENU, btn);
					break;
				}
				}
			}
			else if(nAction == KeyEvent.ACTION_DOWN)
			{
				//Control 키를 누른 상태
				if(event.isCtrlPressed())
				{
					switch(nCode)
					{
					case KeyEvent.KEYCODE_DPAD_UP:
						isDispatch = true;
						getActionBar().applyEvent(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
						break;
					}
				}
			}
		}
		return isDispatch;
	}

	public boolean isPenModeSupported( ) { return false; };
	
	public boolean isSplitViewEnabled() { return false;}
	
	public final EvBaseView getBaseView() {
		return baseView;
	}

	/**
	 * Hides the soft keyboard from the surface view's window, except while a save is in progress.
	 */
	public final void refreshPageView(){
		if(!docInfo.isSaving()){
			InputMethodHelper.hideSoftInput(baseView.getContext(), this.baseView.getWindowToken());
		}
	}
	
	public final Rect getViewRect( ) {
		return viewRect;
	}
	
	public final int getPageCount(){
		return baseView.getPageCount();
	}

	public final boolean isMainLayoutVisible()
	{
		if(linearLayout != null)
			return linearLayout.keyboardVisible;
		else
			return false;		
	}
	
	/**
	 * True when this fragment's interface holds the same native handle the engine singleton holds
	 * now; false when evInterface is null.
	 */
	public final boolean isInterfaceCurrent( ){
		if( evInterface != null &&
				evInterface.getJNIInterfaceHandleValue( ) ==
				EvInterface.getInterface( ).getNativeInterfaceHandle( )) {
			return true;
		}
		return false;
	}

	/**
	 * When the singleton's native handle differs from the one held here, rebinds to it and calls
	 * refreshEngine, which subclasses can override; returns true only when a rebind happened.
	 */
	public final boolean 	syncInterfaceHandle(){
		boolean isChange = false;
		if( evInterface != null ){
			int newHandle = EvInterface.getInterface( ).getNativeInterfaceHandle( );
			if( evInterface.getJNIInterfaceHandleValue( ) != newHandle ){
				evInterface.SetInterfaceHandleAddress( newHandle );
				refreshEngine();
				isChange = true;
			}
		}
		return isChange;
	}
	
	@Override
	public final PhSurfaceView getSurfaceView() {
		return this.baseView;
	}
	
	public LinearLayout getToolbarLayout() {
		return null;
	}
	
	// action bar
	public final ActionBarPanel getActionBar(){
		// Null when the listener is not an ActionBarControllerHolder, so callers check the result.
		if( actionBarListener instanceof ActionBarControllerHolder )
			return ((ActionBarControllerHolder)actionBarListener).getController();
		else
			return null;
	}

	// layout

	public final void requestViewFocus()
	{
		this.baseView.requestFocus();
	}

	@Override
	protected void onLocaleChanged(int requestCode)
	{
		// Any open popup menu is hidden before the locale change is handled.
		if ( baseView != null && baseView.getGestureProc() != null && baseView.getGestureProc().getSelectionModel() != null )
		{
			if ( baseView.getGestureProc().getSelectionModel().isShowing() )
			{
				baseView.getGestureProc().getSelectionModel().hide();
			}
		}
		
		super.onLocaleChanged(requestCode);
	}
	
	public final void setDialogsShown( boolean shown ) {
		dialogsShown = shown;
	}

	/** The caret is drawn only while no screen has turned it off through setDialogsShown. */
	public final boolean isCaretEnabled() {
		return dialogsShown;
	}
	
	@Override
	protected void setupEngine() {
		docFunction.setActionBarController(actionBarListener);
		docFunction.setViewListener(documentSession);
	}
	
	@Override
	public void onBackPressed() {
		// Clicks closer together than DisplayUtil allows are ignored; an accepted click first
		// closes the selection popup if one shows, and only otherwise goes back.
		if (DisplayUtil.isClickAllowed())
		{
			DisplayUtil.updateClickTime();
			if ( baseView.getGestureProc().getSelectionModel().isShowing() )
				baseView.getGestureProc().getSelectionModel().hide();
			else
				super.onBackPressed();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		linearLayout = (MainLinearLayout) findView( ViewIds.mainLayout );

		// Slides in from one own height below to its place; the out animation runs the reverse
		// path.
		slideInAnimation = new TranslateAnimation(
			    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
			);
			
		slideOutAnimation = new TranslateAnimation(
			    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f	
			);
			
		slideInAnimation.setDuration(animationDuration);
		slideOutAnimation.setDuration(animationDuration);

		// The cast needs the concrete subclass to implement OfficeController, and baseView must
		// already be set, or this throws.
		baseView.setController((OfficeController) this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		
		// The selection popup is dismissed, then hidden if it still reports showing; the check for
		// an open action bar menu repeats the same hide.
		if ( null != baseView.getGestureProc() ) {
			if ( null != baseView.getGestureProc().getSelectionModel() ) {
				baseView.getGestureProc().getSelectionModel().dismiss();
			}
		}
		
		if ( baseView.getGestureProc() != null && baseView.getGestureProc().getSelectionModel() != null && baseView.getGestureProc().getSelectionModel().isShowing() ){
			baseView.getGestureProc().getSelectionModel().hide();
		}
		
		if( actionBarListener != null && actionBarListener.isMenuShown() == true )
			if( baseView.getGestureProc() != null && baseView.getGestureProc().getSelectionModel() != null && baseView.getGestureProc().getSelectionModel().isShowing() )
				baseView.getGestureProc().getSelectionModel().hide();
		
		if( dialogManager != null )
		{
			
			// Every registered listener gets the new configuration in list order; null entries are
			// skipped.
			ListenerRegistry tempRegistrar = dialogManager;
			for ( int i = 0 ; i < tempRegistrar.listeners.size() ; ++i )
			{
				ConfigurationChangeListener listener = (ConfigurationChangeListener) ((ListenerRegistry) tempRegistrar).listeners.get(i);				
				if ( null != listener )
					listener.onConfigurationChanged(config);
			}
		}	
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The SDK interface id is recorded before super.onCreate, except for the GOOD vendor;
		// onDestroy compares it with the current id before releasing the settings.
		if ( MdmVendorPolicy.vendor != MdmVendor.GOOD )
		{
			sdkInterfaceId = SettingsHolder.getInstance().getSdkInterfaceId();
		}
		
		super.onCreate( savedInstanceState );
		
		// Cleared again by onCloseRequested or, while the engine is still open, by onDestroy.
		ActivityRegistry.getInstance().setFragment( this );
		
		if( MdmVendorPolicy.isStatusPollEnabled() && MdmVendorPolicy.vendor == MdmVendor.IBM
				&& SettingsHolder.getInstance().getSettings().vendorInfo != null )
		{
			SdkVendorInfo vendorInfo = SettingsHolder.getInstance().getSettings().vendorInfo;
		}
		
	}

	@Override
	public void onDestroy()
	{
		// Action bar animation and popup are stopped before super.onDestroy.
		if	( getActionBar( ) != null )
		{
			getActionBar( ).cancelAnimation( );
			getActionBar( ).dismissPopup( );
		}

		linearLayout = null;
		
    	super.onDestroy();

		// Nothing below runs when initialization failed.
		if ( !initFailed )
		{
			DebugLog.trace();

			// Reached only when onCloseRequested has not already released the engine.
			if ( !engineClosed && evInterface != null )
			{
				evInterface.IClose();
				
				evInterface.IFinalize();					
				evInterface.DeleteOpenedFileList( docInfo.getFilePath( ) );

				if ( docFunction != null )
					docFunction.executeDocCommand( EngineCommand.DELETE_ENGINE_HANDLE );
			
				evInterface = null;
			}

			// Cancelling the timer also cancels its status poll task.
			if ( timer != null )
			{
				timer.cancel();
				timer = null;
			}

			// Added here only when onCloseRequested has not already added its own pending entry.
			if ( !MdmVendorPolicy.sdkEnabled && !engineClosed )
			{
				int type = docInfo.getDocType();
				((PolarisApplication)getActivity().getApplication()).addPending(null, 0, type);
			}

			//로딩뷰 해제
			if(loadingView != null )
			{	
				loadingView.release();	
				loadingView = null;
			}

			// 펜 모드 설정 초기화
			getActivity();
			if ( getActivity().getSharedPreferences( "PENMODE", 0 ) != null )
			{
				getActivity();
				SharedPreferences.Editor editor = getActivity().getSharedPreferences( "PENMODE", 0 ).edit();
				editor.clear();
				editor.commit();
			}
			
			if ( !engineClosed )
				ActivityRegistry.getInstance().setFragment( null );

			if ( MdmVendorPolicy.sdkEnabled )
			{
				// The shared SDK settings are released only while the id saved at onCreate still
				// matches, so a newer session's settings survive.
				long currentId = SettingsHolder.getInstance().getSdkInterfaceId();
				if ( sdkInterfaceId == currentId )
				{
					new StringBuilder("InterfaceManager release! mSdkInterfaceId:").append(sdkInterfaceId)
							.append("  getSdkInterfaceId:").append(currentId);
					DebugLog.trace();
					SettingsHolder.release();
				}
			}

			if( MdmVendorPolicy.isStatusPollEnabled() && MdmVendorPolicy.vendor == MdmVendor.IBM
					&& SettingsHolder.getInstance().getSettings().vendorInfo != null )
			{
				SdkVendorInfo vendorInfo = SettingsHolder.getInstance().getSettings().vendorInfo;
			}

			if ( MdmVendorPolicy.vendor == MdmVendor.GOOD )
				MdmVendorPolicy.releaseVendorSession();
				
			System.gc(); 
		}
	}

	@Override
	public void onPause(){
		if ( getActionBar( ) != null ) {
			getActionBar( ).cancelAnimation( );
		}

		
		super.onPause();
	}

	@Override
	public void onResume() {

		// The action bar updates its IME state before super.onResume.
		if ( actionBarListener != null ) {
			actionBarListener.dispatchAction( ActionBarEvent.UPDATE_IME );
		}

		super.onResume();
		
		if( MdmVendorPolicy.isStatusPollEnabled() )
		{
			// The poll task first runs 500 ms after scheduling and then every 1000 ms; it is
			// scheduled once per fragment because timerTask stays set.
			if	( null == timerTask )
			{
				timerTask = new StatusPollTask(this);
				
				timer = new Timer();
				timer.schedule(timerTask, 500, 1000);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        
		// File path and document type are saved only when docInfo exists; the SDK id is saved in
		// every case.
		if ( null != docInfo )
		{			
			outState.putString( "key_filename" , docInfo.getFilePath() );
			outState.putInt( "INTCMD", docInfo.getDocType() );
		}
		// SDK 관련 Transaction Id
		outState.putLong("bundle_key_Isdk_id",sdkInterfaceId);
		
 		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCloseRequested()
	{
		DebugLog.trace();

		// After a failed initialization only the superclass close runs.
		if ( initFailed )
		{
			super.onCloseRequested( );
			return;
		}

		if	( engineClosed != true && evInterface != null )
		{
			// Set before teardown so that onDestroy does not release the engine a second time.
			engineClosed = true;
			
			// A save-and-exit clears the dirty flag and the request flag instead of taking a
			// thumbnail.
			if ( saveAndExit )
			{
				docInfo.setDirty( false );
				saveAndExit = false;
			}
			else
			{
				if ( docInfo != null && FileNameUtil.isThumbnailSupported( docInfo.getFilePath() ) )
				{
					// A thumbnail with pen strokes is taken only for supported file types, when no
					// page is modified, no save is running and the load state is not the complete
					// value 4.
					if ( !PageNavigator.getInstance().isModified() &&
						 !docInfo.isSaving()                       &&
						 !docInfo.isLoadComplete() )
					{
						docFunction.executeDocCommand(EngineCommand.GET_PAGE_THUMBNAIL_WITH_PEN );
					}
				}
			}
			
			if( evInterface != null )
			{
				// markFinishing runs before the engine is closed and its handle deleted.
				super.markFinishing();
				evInterface.IClose();
				evInterface.IFinalize();
				evInterface.DeleteOpenedFileList( docInfo.getFilePath() );
				docFunction.executeDocCommand( EngineCommand.DELETE_ENGINE_HANDLE );
				evInterface = null;
			}
			
			if( MdmVendorPolicy.isSdkVendorGroup() )
			{
				// For SDK vendor builds without a configured root path, the save file is deleted
				// unless it is the app data folder, and the storage, export and print folders are
				// removed.
				if( !AppPaths.appDataPath.equals( docInfo.getSavePath() ) && SettingsHolder.getInstance().getSettings().pathOptions.rootPath == null )
				{
					FileNameUtil.deleteFile( docInfo.getSavePath() );
				}
				
				if( SettingsHolder.getInstance().getSettings().pathOptions.rootPath == null )
				{
					FileNameUtil.deleteFolder( getFileStorage(), false);
					FileNameUtil.deleteFolder( docInfo.getExportPath(), true);
					FileNameUtil.deleteFolder( docInfo.getPrintPath(), false);
				}
				
				if( !MdmVendorPolicy.sdkEnabled )
				{
					// The cast needs docInfo to be a DocumentState; the web temp folder is deleted
					// only when the sync service type is not -1.
					DocumentState docState = (DocumentState)docInfo;
					if( docState.getSyncServiceType() != -1 )
					{
						FileNameUtil.deleteFolder( AppPaths.webTempPath, true);
					}
				}
			}
			
			if( MdmVendorPolicy.isFasoo() )
			{
				FileNameUtil.deleteFolder( docInfo.getSharePath(), true);
			}
				
		}

		// These last steps run on every call that gets past initFailed, even when an earlier call
		// already closed the engine.
		if ( !MdmVendorPolicy.sdkEnabled )
		{
			int type = docInfo.getDocType();
			((PolarisApplication)getActivity().getApplication()).addPending(null, 0, type);
		}
		
		ActivityRegistry.getInstance().setFragment( null );

		super.onCloseRequested( );
	}
}
