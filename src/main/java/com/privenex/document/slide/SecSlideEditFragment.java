/*
 * Slide editor built on PPTMainFragment. loadDocument binds the surface view and creates the edit
 * handler, document controller and print controller, and prepareUi sets up the action bar and
 * panels on top of them. The fragment starts the slide show, transition, animation and
 * external-display activities, recording continuePageViewMode before the editing screens. execute
 * handles two engine events itself and passes the rest to the parent.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.DocumentFunctionController;
import com.privenex.document.function.EditActionHandler;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.document.slide.dualview.SecSlideShowExternalDisplayActivity;
import com.privenex.document.custom.actionbar.ActionBarFactory;
import com.privenex.office.DocumentSession;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.Marker;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.SheetCoordMenu;
import com.privenex.polarisoffice.entbiz.gd.panel.ConfigurationAwarePanel;
import com.privenex.util.DisplayUtil;

public class SecSlideEditFragment extends PPTMainFragment implements Marker {

	/**
	 * Attached to the three popup buttons each time the slide menu opens.
	 */
	private View.OnHoverListener hoverListener = new SecSlideEditHoverListener(this);
	
	private final String tag = "SecPPTMainActivity";
	
	/**
	 * While true, onBackPressed takes one back press and clears the flag; ON_DISPATCH_KEY also
	 * clears it.
	 */
	private boolean skipNextStep;

	/**
	 * Always false.
	 */
	static boolean isHoverEnabled() {
		return false;
	}

    @Override
    protected final void prepareUi() {
        this.actionBarListener = new ActionBarFactory(this, docInfo.getFilePath());
		this.activePanel = ((DocumentEditFunction) this.docFunction).getPanelController();
		// The extension panel is created only when Restrictions reports this fragment as
		// restricted.
		if(Restrictions.isRestricted(this)){
			this.extensionPanel = new ConfigurationAwarePanel(this);
		}
    }

    @Override
    protected final void loadDocument() {
    	// surfaceView and baseView refer to the same object. bindSurfaceView runs after both are
    	// assigned.
    	this.surfaceView = (EvBaseView) findView(R.id.surfaceView);
    	this.baseView = (EvBaseView) this.surfaceView;
    	bindSurfaceView();
    	
    	this.docFunction = new EditActionHandler(this);
    	this.documentSession = new ViewerDocumentController(this);
        this.printManager = new ExternalPrintController(this);
    }
    
    @Override
	public final boolean shouldRedrawSlides() {
    	// Slides are redrawn only when the parent allows it and Sec mode is enabled.
    	return super.shouldRedrawSlides() && isSecModeEnabled() ;
	}

    @Override
	protected final void setContentMargins(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
		
	}
    
    @Override
    public final void onSlideEditStart() {}

    @Override
    public final void onSlideEditEnd() {}
	
    @Override
	protected final void onSlideMenuOpened() {
		firstPopupButton.setOnHoverListener(hoverListener);
		secondPopupButton.setOnHoverListener(hoverListener);
		thirdPopupButton.setOnHoverListener(hoverListener);
		
	}
    
    @Override
	public final void execute(EngineEvent event, int what, int arg1, int arg2, int arg3, Object... objs) {
    	switch(event) {
    	case SET_ENGINE_LISTENER:
    		refreshEngine();
    		break;
    	case ON_DISPATCH_KEY: {
    		DocumentFunctionController function = this.docFunction;
    		skipNextStep = false;
    		break;
    	}
    	default:
    		super.execute(event, what, arg1, arg2, arg3, objs);
    		break;		
    	}
    }

	@Override
	protected final Intent createSlideShowIntent() {
		return new Intent(getActivity(), SecSlideShowActivity.class);
	}
	
	@Override
	protected final void startSlideTransitionEdit() {
    	Intent intent = new Intent(getActivity(), SecSlideTransitionActivity.class);
    	// Records whether the editor is in continuous page view before leaving; request code 41
    	// marks the transition screen.
    	continuePageViewMode = evInterface.IIsContinuePageView_Editor();
		intent.putExtra( "INTCMD", ((DocumentSession)docInfo).getIntCommand() );
    	startActivityForResult(intent, 41);
	}
	
	@Override
	public final void startSlideAnimationList() {
		continuePageViewMode = evInterface.IIsContinuePageView_Editor();
		// Started without a request code, unlike the transition and animation-add screens.
		startActivity(new Intent(getActivity(), SecSlideAnimationListActivity.class));
	}
	
	@Override
	protected final void startSlideAnimationAdd() {
		continuePageViewMode = evInterface.IIsContinuePageView_Editor();

		Intent intent = new Intent(getActivity(), SecSlideAnimationAddActivity.class); 
		intent.putExtra("CREATE_MODE", true);
		startActivityForResult(intent, 43);
	}
	
	@Override
	public final EditToolbarPopup getEditToolbarPopup() {
		// Created on first request with baseView, then reused.
		if(coordMenu == null) {
			coordMenu = new SheetCoordMenu(this, this.baseView);
		}
		
		return coordMenu;
	}
	
	@Override
	protected final void startExternalSlideShow(int startNumber) {
		Intent intent = new Intent(getActivity(), SecSlideShowExternalDisplayActivity.class);
		
		// HDMI wins when both connection states are nonzero. When both are 0, neither resolution
		// extra is set.
		if (hdmiConnectionState != 0) {
			intent.putExtra("HDMI_RESOLUTION", true);
			intent.putExtra("WIFIDISPLAY_RESOLUTION", false);
		} else if (wifiDisplayConnectionState != 0) {
			intent.putExtra("HDMI_RESOLUTION", false);
			intent.putExtra("WIFIDISPLAY_RESOLUTION", true);
			Intent intentWifiDisplay = new Intent("android.intent.action.WIFI_DISPLAY_REQ");
			intentWifiDisplay.putExtra("res", dualViewController.getResolutionMask());
		}
		
		// Passes the external display size, start page, pointer and marker settings, and whether
		// the pen frame is shown. The result comes back under request code 11.
		intent.putExtra("WIDTH", dualViewController.getExternalWidth());
		intent.putExtra("HEIGHT", dualViewController.getExternalHeight());
		intent.putExtra("START_PAGE_NUM", startNumber);
		intent.putExtra("POINTER_COLOR", pointerColor);
		intent.putExtra("MARKER_TYPE", markerType);
		intent.putExtra("MARKER_THICKNESS", markerThickness);
		intent.putExtra("MARKER_COLOR", markerColor);
		intent.putExtra("PEN_SHOW", evInterface.IsPenDrawFrameShow());
		
		this.putPresentationExtras(intent);
		
		intent.putExtra( "INTCMD", ((DocumentSession)docInfo).getIntCommand() );
		
		startActivityForResult(intent, 11);
	}
	
    @Override
	protected final void closeSlideUi(){
    	super.closeSlideUi();
    }
    
    @Override
	protected final void showOpenButtonDelayed(int top, int left, int contentWidth, int contentHeight){
    	super.showOpenButtonDelayed(top, left, contentWidth, contentHeight);
    }

	@Override
	public final void onBackPressed() {
		// Takes only one back press: the flag is cleared, and the parent's back handling is
		// skipped for that press.
		if(skipNextStep) {
			skipNextStep = false;
			
			if(DisplayUtil.isMultiDisplay()) {
				DocumentFunctionController function = this.docFunction;
			}
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceStates) {
		super.onActivityCreated(savedInstanceStates);
		// The window listener is set only if the activity is not finishing.
		if(!isActivityFinishing()) {
			baseView.setWindowListener(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(initFailed) {
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		// Long clicks on the five slide edit items are consumed; any other view returns false.
		if(id == R.id.slideEditItem1 || id == R.id.slideEditItem2 || id == R.id.slideEditItem3 || id == R.id.slideEditItem4 || id == R.id.slideEditItem5) {
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
