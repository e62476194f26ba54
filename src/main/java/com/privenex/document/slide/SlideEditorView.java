/*
 * Editing view for slides built on SlideFragmentView. Text input goes through a KeyEventHandler. A
 * touch-up finishes a drag-inserted text box through an engine command. A fling reaches the parent
 * only when the engine allows it. A long press on certain object handles starts media, table or
 * chart insertion, or shows a toast when the device lacks the needed source. The insertDragActive
 * flag links setEditMode to onUp.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.SurfaceView;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.keys.KeyEventHandler;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendorPolicy;

public class SlideEditorView extends SlideFragmentView {
	/**
	 * Latched true by setEditMode; nothing in this class sets it back to false, so onUp
	 * keeps running the insertion step once it is set.
	 */
	private boolean insertDragActive = false;
	
	/**
	 * constructor
	 * @param fragment	: DocumentFragment
	 * @param surface	: surface
	 */
	public SlideEditorView(DocumentFragment fragment, PhSurfaceView surface) {
		super(fragment, surface);
		DebugLog.trace();
	}

	@Override
	protected final void initTextInput(DocumentFragment fragment, SurfaceView surfaceView) {
		// The fragment must be an EvBaseViewerFragment, or the cast fails.
		this.textInputHelper = new KeyEventHandler(this, (EvBaseViewerFragment) fragment, surfaceView);
	}
	
	/********************************************************************************************************************
	 *
	 * Inherited from SlideFragmentView
	 *
	 ********************************************************************************************************************/

	// editMode 전환시
	@Override
	public final void setEditMode(EditMode toolmode) {
		// The mode is read before super.setEditMode runs, so this sees the mode being left, not
		// toolmode.
		if (fragment.getToolMode() == EditMode.INSERT_DRAG_TEXTBOX)
			insertDragActive = true;

		super.setEditMode(toolmode);
	}

	// finishes text box insertion on touch up
	@Override
	public final boolean onUp(MotionEvent event) {
		// The parent's onUp always runs first; its result is returned only when no text box
		// insertion is pending.
		boolean bResult = super.onUp(event);
		if (fragment.getToolMode() == EditMode.INSERT_DRAG_TEXTBOX || insertDragActive) {
			((EvBaseEditorFragment) fragment).onEngineCommand(55, 0, 0, 0, 0, null);
			
			// The caret's keyboard is shown only when the engine reports bCaret == 1; otherwise it
			// is left as it was.
			boolean bCaret = (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 ? true : false);
			if (bCaret)
				canScroll(true);
			
			// The up event is consumed whatever the parent returned.
			return true;
		}
		return bResult;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only a result of 1 from engine command 45 lets the fling reach the parent; any other
		// result consumes it here.
		if (fragment.onEngineCommand(45, 0, 0, 0, 0, null) ==  1) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		return true;
	}

	@Override
	public final boolean onLongPressTimeout(MotionEvent e) {
		// Handle hits are acted on only while text is not editable. In every case but one, the
		// parent's long-press handling still runs afterwards.
		if(fragment.canEditText() == false) {
			switch( docEditController.getObjectType() ) {
			case 17:
				switch ( docEditController.hitTestHandle((int)e.getX(), (int)e.getY())) {
					case 1 :
						// For object type 17 and handle 1, with neither gallery nor camera
						// available, a toast shows and the method returns true without calling the
						// parent.
						if(!PlatformUtil.isGalleryAvailable() && !PlatformUtil.isCameraAvailable()) {
							ToastHelper.instance.showFragmentMessage(fragment, StringIds.galleryUnavailable);
							return true;
						}
						break;
					default:
						break;
				}
				break;
			// insert placeholder hit
			case 18:
				switch ( docEditController.hitTestHandle((int)e.getX(), (int)e.getY())) {
				case 1 :
					// Each handle starts its insertion event only if the device supports that
					// source, and otherwise shows a toast; either way the switch breaks and the
					// parent still runs.
					if(PlatformUtil.isGalleryAvailable()) {
						fragment.execute(EngineEvent.ON_INSERT_BLANK_GALLERY, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
						break;
					}
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.galleryUnavailable);
					break;
				case 2 :
					if(PlatformUtil.isCameraAvailable()) {
						fragment.execute(EngineEvent.ON_INSERT_BLANK_CAMERA, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
						break;
					}
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.cameraUnavailable);
					break;
				case 3 :
					// Movie insertion needs both the gallery and the vendor policy's movie
					// support.
					if(PlatformUtil.isGalleryAvailable() && MdmVendorPolicy.isMovieSupported()) {
						fragment.execute(EngineEvent.ON_INSERT_BLANK_MOVIE, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
						break;
					}
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.movieUnavailable);
					break;
				case 4 :
					if(PlatformUtil.isCamcorderAvailable()) {
						fragment.execute(EngineEvent.ON_INSERT_BLANK_VIDEO, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
						break;
					}
					ToastHelper.instance.showFragmentMessage(fragment, StringIds.cameraUnavailable);
					break;
				case 5 :
					// Table and chart insertion have no availability check.
					fragment.execute(EngineEvent.ON_INSERT_BLANK_TABLE, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
					break;
				case 6 :
					fragment.execute(EngineEvent.ON_INSERT_BLANK_CHART, 0, 0, 0, 0, new Object[]{Boolean.valueOf(true)});
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		return super.onLongPressTimeout(e);
	}
}
