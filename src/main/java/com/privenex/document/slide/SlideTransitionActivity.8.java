package com.privenex.document.slide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionDirection2;
import com.privenex.engine.api.animation.TransitionSetting;
import com.privenex.engine.api.animation.TransitionTiming;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.util.DisplayUtil;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener.PptEditorListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.HashMap;

public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, PptEditorListener {
	
	private RadioButton clickAdvanceRadio 	= null;
	private RadioButton radioOption2 		= null;

	private Button applyButton 				= null;
	private Button cancelButton 			= null;

	EvInterface evInterface = null;

	private ImageButton previewImageButton	= null;
	
	// Header Text
	protected TextView headerText			= null;

	// 상단 탭 
	private Button firstGroupButton			= null;
	private Button effectTabButton 			= null;
	private Button motionTabButton 			= null;

	// 각 그룹별 레이아웃 
	private LinearLayout firstGroupLayout	= null;
	private LinearLayout secondGroupLayout	= null;
	private LinearLayout thirdGroupLayout	= null;
	private LinearLayout optionPanel		= null;

	TransitionType transitionType 			= TransitionType.NONE;
	TransitionDirection2 currentEffectOption = TransitionDirection2.NONE;

	private int currentVariant 				= 0;

	int clickAdvanceEnabled 				= 0;
	int direction 							= 0;
	private int advanceTimeValue			= 0;
	int currentPage 						= 0;
	private int pageCount 					= 0;
	private int lastPage					= -1;

	private View selectedEffectView 		= null;

	protected SlideShowSurfaceView slideShowSurfaceView = null;
	protected SlideShowGLSurfaceView glSurfaceView 		= null;

	private boolean isWaiting 				= true;

	boolean isSlideShowRunning 				= false;
	Handler handler;
	private SlideSizeListener transitionHelper;
	
	/**
	 * Fields are read crosswise from the stored element: delay feeds clickAdvanceEnabled, duration
	 * feeds currentVariant, speed feeds advanceTimeValue and repeatCount feeds direction. Code
	 * that writes elements back must use the same mapping. Returns the ordinal of the stored
	 * direction.
	 */
	public final int loadTransitionSettings() {
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		transitionType = elm.type;
		currentEffectOption = elm.direction;
		clickAdvanceEnabled = elm.delay;
		currentVariant = elm.duration;
		advanceTimeValue = elm.speed;
		direction = elm.repeatCount;
		
		return currentEffectOption.ordinal();
	}

	public final void updateCheckBoxes() {
		clickAdvanceRadio.setChecked(false);
		radioOption2.setChecked(false);
		cancelButton.setEnabled(false);

		// Boxes are cleared first, so only a stored value of exactly 1 checks a box. The cancel
		// button is enabled only together with the after-time option.
		if (clickAdvanceEnabled == 1) {
			clickAdvanceRadio.setChecked(true);			
		}

		if (direction == 1) {
			radioOption2.setChecked(true);
			cancelButton.setEnabled(true);
		}

		updateTimerText();
	}

	@Override
	public Bitmap getBitmap(int width, int height, boolean isPreview) {
		// Returns null whenever the slide show is not running; isPreview is not used.
		if(isSlideShowRunning) {
			return slideShowSurfaceView.obtainBitmap(width, height);
		}

		return null;
	}

	@Override
	public void onActionBarEvent(int nEventType) {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
		    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
        	setSurfaceHidden(false);
		}
		// The result is RESULT_OK for every event type.
		setResult(Activity.RESULT_OK, new Intent());
		finishSafely();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 45 closes this screen; other results go to the superclass only.
		if(requestCode == 45) {
			setResult(Activity.RESULT_OK, new Intent());
			finishSafely();
		}
	}

	@Override
	public void onBackPressed() {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
		    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
        	setSurfaceHidden(false);
		}
		// The result is set and the finish is requested before the default back handling runs.
		setResult(Activity.RESULT_OK, new Intent());
		finishSafely();
		super.onBackPressed();
	}

	public void onChecked(View view) {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
			SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
			setSurfaceHidden(false);
		}

		// The element is rebuilt from the current fields before branching, so every branch below
		// stores the full current state and not just the toggled value. Duration is always written
		// as 0, so currentVariant is never stored.
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		elm.type = transitionType;
		elm.direction = currentEffectOption;
		elm.delay = clickAdvanceEnabled;
		elm.duration = 0;
		elm.speed = advanceTimeValue;
		elm.repeatCount = direction;

		int id = view.getId();

		if (id == ViewIds.onClickOption) {
			// Only 1 counts as on, so any other stored value toggles to 1.
			if (clickAdvanceEnabled == 1) {
				clickAdvanceRadio.setChecked(false);
				clickAdvanceEnabled = 0;
			} else {
				clickAdvanceRadio.setChecked(true);
				clickAdvanceEnabled = 1;
			}
			elm.delay = clickAdvanceEnabled;
			SlideApi.getInstance().setSlideElement(currentPage, elm);
			return;
		}

		if (id == ViewIds.afterTimeOption) {
			if (direction == 1) {
				radioOption2.setChecked(false);
				cancelButton.setEnabled(false);
				direction = 0;
			} else {
				radioOption2.setChecked(true);
				cancelButton.setEnabled(true);
				cancelButton.requestFocus();
				direction = 1;
			}

			elm.speed = advanceTimeValue;
			elm.repeatCount = direction;
			SlideApi.getInstance().setSlideElement(currentPage, elm);
			return;
		}

		if (id == ViewIds.applyToAllOption) {
			// Stores the element under index 0 rather than currentPage.
			SlideApi.getInstance().setSlideElement(0, elm);
			return;
		}

		// Opens the dialog only; nothing is stored in this branch.
		if (id == ViewIds.advanceTimeOption) {
			showTransitionTimeDialog();
			return;
		}
	}

	public void onClicks(View view) {
		if (glSurfaceView.getVisibility() == View.VISIBLE) {
			// The wait ends only while isWaiting is set; otherwise the surface stays as it is.
			if(isWaiting) {
				SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
				setSurfaceHidden(false);
			}
		}

		int id = view.getId();
		if (id == ViewIds.transitionNoneFirst || id == ViewIds.transitionNoneSecond || id == ViewIds.transitionNoneThird) {
			transitionType = TransitionType.NONE;
		} else if (id == ViewIds.transitionCrop) {
			transitionType = TransitionType.CROP;
		} else if (id == ViewIds.transitionFade) {
			transitionType = TransitionType.FADE;
		} else if (id == ViewIds.transitionPush) {
			transitionType = TransitionType.PUSH;
		} else if (id == ViewIds.transitionWipe) {
			transitionType = TransitionType.WIPE;
		} else if (id == ViewIds.transitionBreaks) {
			transitionType = TransitionType.BREAKS;
		} else if (id == ViewIds.transitionAppear) {
			transitionType = TransitionType.APPEAR;
		} else if (id == ViewIds.transitionRandomBars) {
			transitionType = TransitionType.RANDOMBARS;
		} else if (id == ViewIds.transitionShapes) {
			transitionType = TransitionType.SHAPES;
		} else if (id == ViewIds.transitionUncover) {
			transitionType = TransitionType.UNCOVER;
		} else if (id == ViewIds.transitionCover) {
			transitionType = TransitionType.COVER;
		} else if (id == ViewIds.transitionBlink) {
			transitionType = TransitionType.BLINK;
		} else if (id == ViewIds.transitionDissolve) {
			transitionType = TransitionType.DISSOLVE;
		} else if (id == ViewIds.transitionCheckerboard) {
			transitionType = TransitionType.CHECKERBOARD;
		} else if (id == ViewIds.transitionBlinds) {
			transitionType = TransitionType.BLINDS;
		} else if (id == ViewIds.transitionClock) {
			transitionType = TransitionType.CLOCK;
		} else if (id == ViewIds.transitionWater) {
			transitionType = TransitionType.WATER;
		} else if (id == ViewIds.transitionHoneycomb) {
			transitionType = TransitionType.HONEYCOMB;
		} else if (id == ViewIds.transitionGlitter) {
			transitionType = TransitionType.GLITTER;
		} else if (id == ViewIds.transitionMaize) {
			transitionType = TransitionType.MAIZE;
		} else if (id == ViewIds.transitionShred) {
			transitionType = TransitionType.SHRED;
		} else if (id == ViewIds.transitionSwitch) {
			transitionType = TransitionType.SWITCH;
		} else if (id == ViewIds.transitionFlip) {
			transitionType = TransitionType.FLIP;
		} else if (id == ViewIds.transitionGallery) {
			transitionType = TransitionType.GALLERY;
		} else if (id == ViewIds.transitionCube) {
			transitionType = TransitionType.CUBE;
		} else if (id == ViewIds.transitionDoors) {
			transitionType = TransitionType.DOORS;
		} else if (id == ViewIds.transitionBox) {
			transitionType = TransitionType.BOX;
		} else if (id == ViewIds.transitionZoom) {
			transitionType = TransitionType.ZOOM;
		} else if (id == ViewIds.transitionFallOver) {
			transitionType = TransitionType.FALLOVER;
		} else if (id == ViewIds.transitionDrape) {
			transitionType = TransitionType.DRAPE;
		} else if (id == ViewIds.transitionCurtains) {
			transitionType = TransitionType.CURTAINS;
		} else if (id == ViewIds.transitionWind) {
			transitionType = TransitionType.WIND;
		} else if (id == ViewIds.transitionPrestige) {
			transitionType = TransitionType.PRESTIGE;
		} else if (id == ViewIds.transitionFracture) {
			transitionType = TransitionType.FRACTURE;
		} else if (id == ViewIds.transitionCrush) {
			transitionType = TransitionType.CRUSH;
		} else if (id == ViewIds.transitionPeelOff) {
			transitionType = TransitionType.PEELOFF;
		} else if (id == ViewIds.transitionPageCurl) {
			transitionType = TransitionType.PAGECURL;
		} else if (id == ViewIds.transitionAirplane) {
			transitionType = TransitionType.AIRPLANE;
		} else if (id == ViewIds.transitionOrigami) {
			transitionType = TransitionType.ORIGAMI;
		} else if (id == ViewIds.transitionGoto) {
			transitionType = TransitionType.GOTO;
		} else if (id == ViewIds.transitionFerrisWheel) {
			transitionType = TransitionType.FERRISWHEEL;
		} else if (id == ViewIds.transitionConveyor) {
			transitionType = TransitionType.CONVEYOR;
		} else if (id == ViewIds.transitionRotate) {
			transitionType = TransitionType.ROTATE;
		} else if (id == ViewIds.transitionWindow) {
			transitionType = TransitionType.WINDOW;
		} else if (id == ViewIds.transitionOrbit) {
			transitionType = TransitionType.ORBIT;
		} else if (id == ViewIds.transitionFlythrough) {
			transitionType = TransitionType.FLYTHROUGH;
		} else {
			transitionType = TransitionType.ETC;
		}

		resetToolbarSelection();
		clearSideSelections();

		for (int effectId : effectIds) {
			((LinearLayout) findViewById(effectId)).getChildAt(0).setSelected(true);
		}

		showSelectedTransitionLayout();
		// Side selections are cleared again after onTransitionSelected, so only the tapped button
		// stays selected.
		if (selectedEffectView != null) {
			onTransitionSelected(selectedEffectView);
			clearSideSelections();
			((ImageButton)findViewById(view.getId())).setSelected(true);
		}

		// After storing, the fields are reloaded from the same element, so they match exactly what
		// was written.
		TransitionSetting elm = SlideApi.getInstance().getSlideElement(currentPage);
		elm.type = transitionType;
		elm.direction = currentEffectOption;
		elm.delay = clickAdvanceEnabled;
		elm.duration = 0;
		elm.speed = advanceTimeValue;
		elm.repeatCount = direction;

		SlideApi.getInstance().setSlideElement(currentPage, elm);
		loadTransitionSettings();
		resetTransitionState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // The wait is ended and the effect end is signalled with 0 before the UI is refreshed for
	    // the new configuration.
	    SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
		OnPptSlideShowEffectEnd(0);
		postUiUpdate();
		NumberInputPopupWindow.refresh();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(LayoutIds.slideTransitionPortrait);
		} else {
			setContentView(LayoutIds.slideTransitionLandscape);
		}

		initViews();
		loadTransitionSettings();
		updateTransitionSelection();

		// The retained "bAdvTime" value overrides the direction just loaded from the slide. It
		// must be restored before updateCheckBoxes, or the after-time box would show the stored
		// value instead of the retained one. The key must match onRetainNonConfigurationInstance.
		Object previousData = getLastNonConfigurationInstance();
		if (previousData != null) {
			HashMap<String, Object> dataMap = (HashMap<String, Object>) previousData;
			direction = ((Integer) dataMap.get("bAdvTime")).intValue();
		}

		updateCheckBoxes();

		// Reset the effect settings to their defaults
		if(SlideApi.getInstance().toggleEnabled(true)) {
			TransitionTiming slideTimings = SlideApi.getInstance().getEffectSet();
			slideTimings.duration = 0;
			slideTimings.delay = 0;
			slideTimings.speed = 0;
			slideTimings.effectIndex = 0;
			slideTimings.repeatCount = 0;
			slideTimings.startPage = 1;
			slideTimings.autoAdvance = true;
			SlideApi.getInstance().setEffectSet(slideTimings);
		}
	}

	@Override
	protected void onDestroy() {
		// The slide flag is cleared even when no views were created. releaseViews is skipped if
		// firstGroupButton was never assigned.
		SlideApi.getInstance().setSlideFlag(false);
		
		if (firstGroupButton != null)
			DisplayUtil.releaseViews(firstGroupButton.getRootView());

		super.onDestroy();
	}

	@Override
	public void onDrawBitmap(int x, int y, int w, int h, int[] pBuffer) {
		if (isSlideShowRunning) {
			currentPage = EvInterface.getInterface().IGetConfig().nCurPage;
			handler.sendEmptyMessage(8);
			if (lastPage != currentPage)
				lastPage = currentPage;

			// isWaiting decides which surface draws the frame. The x, y, w, h and pBuffer
			// arguments are not used.
			glSurfaceView.prepareFrame();
			if(isWaiting)
				glSurfaceView.drawFrame();
			else
				slideShowSurfaceView.drawFrame();
		}
	}

	@Override
	protected void onLocaleChanged(int nLanguge) {
		int idx = 0;
		// soundIds and durationIds are paired by index, so durationIds needs at least as many
		// entries as soundIds.
		for (int textId : soundIds) {
			((TextView) findViewById(textId)).setText(durationIds[idx]);
			idx++;
		}	

		// Set Text
		firstGroupButton.setText(StringIds.firstGroupTabText);
		effectTabButton.setText(StringIds.secondGroupTabText);
		motionTabButton.setText(StringIds.thirdGroupTabText);
		
		clickAdvanceRadio.setText(StringIds.onClickOptionText);
		radioOption2.setText(StringIds.afterTimeOptionText);
		applyButton.setText(StringIds.applyButtonText);

		TextView advanceTimeLabel = (TextView) findViewById(ViewIds.advanceTimeLabel);
		if (advanceTimeLabel != null)
			advanceTimeLabel.setText(StringIds.advanceTimeLabelText);

		super.onLocaleChanged(nLanguge);
	}

	@Override
	protected void onRestart() {
		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);

		// A visible slide show surface is simply shown again. Otherwise the rendering depends on
		// whether the slide has a transition.
		if (slideShowSurfaceView.getVisibility() == View.VISIBLE) {
			setSurfaceHidden(false);
		} else {
			if (transitionType == TransitionType.NONE) {
				handler.sendEmptyMessageDelayed(3, 500);
			} else {
				glSurfaceView.renderer.setRenderState(5, currentPage);
				setSurfaceHidden(true);
				glSurfaceView.requestRender();
			}
		}
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key spelling must match the one written in onSaveInstanceState.
		if (savedInstanceState.getBoolean("RESOTRE_TIME_DIALOG")) {
			showTransitionTimeDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		evInterface.ISetListener(null, this, null);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		HashMap<String, Object> dataMap 		= new HashMap<String, Object>();
		dataMap.put("bAdvTime", direction);
		return dataMap;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// An open time dialog is dismissed here and flagged, so onRestoreInstanceState can reopen
		// it.
		if (mDialog != null && mDialog.getDialog() != null && mDialog.getDialog().isShowing()) {
			mDialog.dismiss();
			outState.putBoolean("RESOTRE_TIME_DIALOG", true);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * All groups and tabs are reset first, so exactly one group and one tab end up shown.
	 */
	public void onTabclck(View view) {
		firstGroupLayout.setVisibility(View.GONE);
		secondGroupLayout.setVisibility(View.GONE);
		thirdGroupLayout.setVisibility(View.GONE);

		firstGroupButton.setSelected(false);
		effectTabButton.setSelected(false);
		motionTabButton.setSelected(false);

		int id = view.getId();
		if (id == ViewIds.firstGroupTab) {
			// getTransitionGroup takes the enum ordinal, so reordering TransitionType changes
			// which tab shows the option panel. The panel is shown only on the tab that holds the
			// current transition.
			if (getTransitionGroup(transitionType.ordinal()) == 1) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			firstGroupLayout.setVisibility(View.VISIBLE);
			firstGroupButton.setSelected(true);

		} else if (id == ViewIds.secondGroupTab) {
			if (getTransitionGroup(transitionType.ordinal()) == 2) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			secondGroupLayout.setVisibility(View.VISIBLE);
			effectTabButton.setSelected(true);

		} else if (id == ViewIds.thirdGroupTab) {
			if (getTransitionGroup(transitionType.ordinal()) == 3) {
				showSelectedTransitionLayout();
			} else {
				optionPanel.setVisibility(View.GONE);
			}
			thirdGroupLayout.setVisibility(View.VISIBLE);
			motionTabButton.setSelected(true);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The listener is registered again on every focus gain, as well as in onResume.
		if (hasFocus && (evInterface != null))
			evInterface.ISetListener(null, this, null);
	}

	public void pageClicks(View view) {
		int id = view.getId();
		if (id == ViewIds.prevPageButton) {
			// Pages are 1-based. The bounds are checked by equality, so currentPage stays within
			// 1..pageCount only if it already starts inside that range.
			if (currentPage != 1) {
				currentPage--;
			}			
		} else if (id == ViewIds.nextPageButton) {
			if (currentPage != pageCount) {
				currentPage++;
			}			
		}

		updatePageControls();
		resetTransitionState();
	}
}
