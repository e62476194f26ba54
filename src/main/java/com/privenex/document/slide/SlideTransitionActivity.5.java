package com.privenex.document.slide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionDirection2;
import com.privenex.engine.api.animation.TransitionSetting;
import com.privenex.engine.api.animation.TransitionType;
import com.privenex.engine.api.animation.WaitState;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;

public class SlideTransitionActivity extends CommonActivity implements ActionBarListener, BitmapDrawer, EvListener.PptEditorListener {

	private RadioButton clickAdvanceRadio = null;
	EvInterface evInterface = null;
	private ImageButton optionButton = null;

	protected TextView headerText = null;

	TransitionType transitionType = TransitionType.NONE;
	TransitionDirection2 currentEffectOption = TransitionDirection2.NONE;
	int clickAdvanceEnabled = 0;
	int direction = 0;
	private int advanceTimeValue = 0;

	int currentPage = 0;

	protected SlideShowSurfaceView slideShowSurfaceView = null;
	protected SlideShowGLSurfaceView glSurfaceView = null;
	private boolean isWaiting = true;
	Handler handler;
	private TransitionController transitionController;

	@Override
	public void OnPptDrawMasterLayoutBitmap(int pageNum, int fitSize) {
		
	}

	@Override
	public void OnPptDrawSlidesBitmap(int pageNum) {
		
	}

	@Override
	public Bitmap OnPptGetSlidesBitmap(int nSlideNumber, int nIndex, int nWidth, int nHeight, boolean bAnimation, String strSlideshowSubType) {
		return null;
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean isMaster, int nIdx, int nSize, int nWidth, int nHeight, int nSlideNumber, boolean bSlideSore, String strSlideShowSubType) {
		return null;
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {
		return null;
	}

	@Override
	public void OnPptInsertchart(int nNoftify) {
	}

	@Override
	public void OnPptOnDrawSlidenote(int nSlideNumber) {
	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight) {
		return null;
	}



	@Override
	public void OnSpuitColor(int nPage, long nRGBNumber) {
	}


	@Override
	public void OnPPTMasterFuncEvent(int nplayFunc, boolean bMaster) {
	}

	@Override
	public void OnSpellCheck(String bodytext, int leftPos, int rightPos, int left, int top, int right, int bottom, int cursorId, int type) {
		
	}

	@Override
	public void OnPptSlideShowEffectEnd(int nSlideNumber) {
		// Only the end of slide 0's effect posts message 1. The handler must be assigned before
		// the engine can report an effect end.
		if(nSlideNumber==0) handler.sendEmptyMessage(1);
	}


	@Override
	public void OnPptSlideexInsert() {
	}

	@Override
	public void OnPptSlideMoveNext() {
	}

	@Override
	public void OnPptSlideMovePrev() {
	}

	@Override
	public void OnPptSlidenoteStart() {
	}

	@Override
	public void OnPptSlideAnimationPreview() {
	}


	@Override
	public void OnPptSlideDelete() {
	}


	@Override
	public void OnPptSlideHideCheck(boolean checkHide) {
	}
	

	public void OptionClicks(View v){
		if(glSurfaceView.getVisibility()==View.VISIBLE)
		{
			// While the preview surface is showing and still waiting, end the wait and show the
			// surface before the new transition is applied.
			if(isWaiting==true){
				SlideApi.getInstance().setWaitState(WaitState.END_WAITING);
				setSurfaceHidden(false);
			}
		}


		// The fields copied into the slide setting below are read after this call, so it must run
		// first.
		onTransitionSelected(v);

		// clear side selection
		clearSideSelections();

		// Marked after clearSideSelections so the clicked button keeps its selection.
		ImageButton imageButton = (ImageButton) findViewById(v.getId());
		imageButton.setSelected(true);


		// Read, overwrite and write back the setting of currentPage only. Note the mapping: delay
		// takes clickAdvanceEnabled, speed takes advanceTimeValue, repeatCount takes direction,
		// and duration is always 0.
		TransitionSetting option = SlideApi.getInstance().getSlideElement(currentPage);
		option.type = transitionType;
		option.direction = currentEffectOption;
		option.delay = clickAdvanceEnabled;
		option.duration = 0;
		option.speed = advanceTimeValue;
		option.repeatCount = direction;
		SlideApi.getInstance().setSlideElement(currentPage, option);
		// Runs after setSlideElement so it loads the values just stored.
		loadTransitionSettings();

		resetTransitionState();
	}

}
