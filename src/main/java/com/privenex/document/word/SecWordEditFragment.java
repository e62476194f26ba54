/*
 * Sets up a word editor fragment on top of WordEditorFragment. loadDocument binds the surface view
 * and creates the edit handler, the document controller and the print controller. prepareUi then
 * reads the panel controller through docFunction, so it needs the handler that loadDocument
 * assigns. execute intercepts two engine events and passes the rest to the superclass. onKey moves
 * D-pad focus among the TTS controls and the action bar. onBackPressed swallows one back press
 * while pendingBackPress is set.
 */
package com.privenex.document.word;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.config.Restrictions;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.DocumentFunctionController;
import com.privenex.document.function.EditActionHandler;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.Marker;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.ShapeMenu;

public class SecWordEditFragment extends WordEditorFragment 
implements Marker {
										
	
	/**
	 * While true, the next back press is consumed here instead of reaching the superclass. Any
	 * ON_DISPATCH_KEY event clears it, and so does the consumed press.
	 */
	private boolean pendingBackPress;

	@Override
	protected final void loadDocument(){
		surfaceView = (EvBaseView)findView( ViewIds.surfaceView );
		// baseView and surfaceView refer to the same view object.
		baseView = (EvBaseView) surfaceView;
		bindSurfaceView();
		
		docFunction = new EditActionHandler(this);
		documentSession = new ViewerDocumentController(this);
		printManager = new ExternalPrintController(this);
	}
	
	@Override
	protected final void prepareUi(){
		docInfo.getFilePath();
		actionBarListener = new DocumentActionBarController(this);
		// The cast requires docFunction to be a DocumentEditFunction; the EditActionHandler from
		// loadDocument is expected here.
		activePanel = ((DocumentEditFunction)docFunction).getPanelController();
		
		// The extra panel is created only when Restrictions reports this fragment as restricted.
		if(Restrictions.isRestricted(this))
			extensionPanel = new ExtraPanel(this);
	}

	@Override
	public final void execute( EngineEvent eventType, int arg1, int arg2, int arg3, int arg4, Object ...objects ) {
		
		switch(eventType){
		case ON_DISPATCH_KEY :
		{
			DocumentFunctionController function = docFunction;
			// Any dispatched key cancels a pending back-press consumption.
			pendingBackPress = false;
			break;
		}
		case SET_ENGINE_LISTENER :
			refreshEngine();
			break;
		default :
			super.execute( eventType, arg1, arg2, arg3, arg4, objects );
			break;
		}
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events are handled; every other action returns false, so the event is not
		// consumed.
		if(event.getAction() != KeyEvent.ACTION_DOWN)
			return false;

		boolean res = false;
		// From the TTS panel, right or down moves focus to the previous button. The key is
		// consumed even when that button is null.
		if(v != null && (v.getId() == ViewIds.tts_panel)){
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if(ttsPrevButton != null)
					ttsPrevButton.requestFocus();
				res = true;
				break;
			}
		}else if(v != null && (v.getId() == ViewIds.tts_prev_button || v.getId() == ViewIds.tts_play_button || v.getId() == ViewIds.tts_next_button)){
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_UP:
				// From any of the three TTS buttons, up moves focus to the action bar.
				actionBarListener.dispatchAction(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
				res = true;
				break;
			}
		}
		return res;
	}
	
	
	@Override
	protected final void reflowIfEnabled() {
		// A status broadcast is sent to the engine before the superclass reflow runs.
		docFunction.executeDocCommand(EngineCommand.BROADCAST_STATUS, true);
		super.reflowIfEnabled();
	}
	
	@Override
	public final EditToolbarPopup getLoadingView() {
		// The ShapeMenu is created lazily on the first call and the same instance is returned
		// afterwards.
		if(panelManager == null)
			panelManager = new ShapeMenu(this, baseView);
		return panelManager;
	}
	
	
	@Override
	public final void onBackPressed() {
		
		// The pending press is used up here, so the next back press reaches the superclass.
		if(pendingBackPress){
			pendingBackPress = false;
			if(DisplayUtil.isSupported()) {
				DocumentFunctionController function = docFunction;
			}
		}else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		
		// The window listener is registered only while the activity is not finishing.
		if(!isActivityFinishing())
			baseView.setWindowListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(initFailed){
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
