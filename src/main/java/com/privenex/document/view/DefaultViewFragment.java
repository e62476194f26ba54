/*
 * Hosts the default document viewer. It inflates a layout rooted at an OfficeRootFrameLayout,
 * builds the document config and controllers, wires them together and puts touch handling on the
 * surface view. Inherited fields are filled in dependent stages: loadDocument sets docInfo,
 * docFunction, documentSession and printManager, and prepareUi reads docInfo and sets
 * actionBarListener. setupEngine hands actionBarListener and printManager to docFunction, so it
 * needs both earlier stages. onCreateView sets surfaceView and baseView, which onActivityCreated
 * and getLoadingView use. Every engine event goes to the base fragment, and the engine listener is
 * attached in refreshEngine and cleared in onReleaseEngine.
 */
package com.privenex.document.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.document.baseframe.controller.BaseDocumentController;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.function.DocumentFunctionController;
import com.privenex.document.function.print.PrintController;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentLaunchInfo;
import com.privenex.office.EngineEvent;
import com.privenex.office.LaunchIntentParser;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.TouchEventHandler;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.DocViewGestureHandler;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

public class DefaultViewFragment extends EvBaseViewerFragment {
	/*
	 * static TXT Viewer가 처리한 이벤트는 없음
	 */
	private static int[] eventCodeMap;

	/**
	 * Every switch value, including 0 for events the table leaves out, lands in default. Each call
	 * therefore reaches super.execute with its arguments unchanged. A case added for one of the
	 * table's codes would run in place of that default.
	 */
	@Override
	public final void execute(EngineEvent eventType, int lParam, int wParam, int nErrorCode, int message, Object... strings) {
		// The viewer handles no event of its own: the base fragment takes them all (the load
		// complete, the saves). The lookup builds the code table on the first call.
		switch(buildEventCodeMap()[eventType.ordinal()]) {
		default:
			super.execute(eventType, lParam, wParam, nErrorCode, message, strings);
			break;
		}

	}
	
    /**
     * Fills an array indexed by EngineEvent ordinal with a small code per event and caches it in
     * the static field. Slots that are never assigned stay 0, and each later call returns the same
     * array.
     */
    private static int[] buildEventCodeMap() {
        if (eventCodeMap != null) {
            return eventCodeMap;
        } else {
        	// array 초기화
            int[] tmp = new int[EngineEvent.values().length];
            
            // Each assignment sits in its own try. A NoSuchFieldError for a constant missing from
            // the loaded EngineEvent then skips only that entry, which leaves its slot 0 and the
            // rest of the table filled.
            try { tmp[EngineEvent.ON_INSERT_BLANK_IMAGE.ordinal()] = 20; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INSERT_BLANK_GALLERY.ordinal()] = 21; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INSERT_BLANK_MOVIE.ordinal()] = 22; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INSERT_BLANK_CAMERA.ordinal()] = 23; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INSERT_BLANK_VIDEO.ordinal()] = 24; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.ON_INSERT_BLANK_TABLE.ordinal()] = 25; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INSERT_BLANK_CHART.ordinal()] = 26; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_END_BROADCAST.ordinal()] = 27; } catch (NoSuchFieldError ex) { }

            // Codes are not assigned in ordinal order. Only the pairing of each constant with its
            // code matters, because execute switches on the stored code.
            try { tmp[EngineEvent.ON_DISPATCH_KEY.ordinal()] = 1; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_INITIALIZED.ordinal()] = 2; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_LOAD_COMPLETE.ordinal()] = 3; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_TOTOAL_LOAD_COMPLETE.ordinal()] = 4; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_NEW_DOCUMENT.ordinal()] = 5; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.ON_CLOSE_DOC.ordinal()] = 6; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_LOAD_FAIL.ordinal()] = 7; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_TERMINATE.ordinal()] = 8; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_PASTE.ordinal()] = 9; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVE_BEFORE.ordinal()] = 10; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.ON_SAVE.ordinal()] = 11; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVE_BACK.ordinal()] = 12; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVEAS.ordinal()] = 13; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVE_AFTER.ordinal()] = 14; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVE_MULTIINSTANCE.ordinal()] = 15; } catch (NoSuchFieldError ex) { }
            
            try { tmp[EngineEvent.ON_SAVEAS_RESULT_MULTIINSTANCE.ordinal()] = 16; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SAVE_BROADCAST.ordinal()] = 17; } catch (NoSuchFieldError ex) { }
            // The ruler pair gets 19 and then 18. Each statement writes its own slot, so
            // reordering these lines would not change the table.
            try { tmp[EngineEvent.ON_SHOW_RULER_RESTORE.ordinal()] = 19; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_HIDE_RULER.ordinal()] = 18; } catch (NoSuchFieldError ex) { }
            
            try { tmp[EngineEvent.ON_SHEET_HIDE_KEYPAD.ordinal()] = 28; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.SHEET_CLEAR_MAIN_FUNCTION_EDIT.ordinal()] = 29; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.SHEET_CLEAR_CELL_INLINE_EDIT.ordinal()] = 30; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.REQUEST_FOCUS_MAIN_FUNCTION_EDIT.ordinal()] = 31; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.SET_ENGINE_LISTENER.ordinal()] = 32; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.eOnNeedToRedraw.ordinal()] = 33; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnNeedToCursorDraw.ordinal()] = 34; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnHyperLink.ordinal()] = 35; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnInfraPenDrawing.ordinal()] = 36; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnTemplateDocument.ordinal()] = 37; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.eOnNewDocument.ordinal()] = 38; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnHideEditPanel.ordinal()] = 39; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnHideComponentEditPanel.ordinal()] = 40; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnShowEditPanel.ordinal()] = 41; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnLocaleChangedEditPanel.ordinal()] = 42; } catch (NoSuchFieldError ex) { }

            try { tmp[EngineEvent.eOnSetFontStyleEditPanel.ordinal()] = 43; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnSetFontSizeEditPanel.ordinal()] = 44; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnSetPAlignEditPanel.ordinal()] = 45; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.eOnHidePPTCheckEditPanel.ordinal()] = 46; } catch (NoSuchFieldError ex) { }
            
            try { tmp[EngineEvent.ON_ACTIONBAR_TITLE_RENAME.ordinal()] = 47; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_ACTIONBAR_HIDE_CHILD.ordinal()] = 48; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_RECOVERY_RESET_TIMER.ordinal()] = 49; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_RECOVERY_PAUSE_TIMER.ordinal()] = 50; } catch (NoSuchFieldError ex) { }
            
            try { tmp[EngineEvent.ON_RECOVERY_RESUME_TIMER.ordinal()] = 51; } catch (NoSuchFieldError ex) { }
            try { tmp[EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED.ordinal()] = 52; } catch (NoSuchFieldError ex) { }
            
            // The static field is set only after every slot has been tried. From then on, the
            // first branch returns it without rebuilding.
            eventCodeMap = tmp;
            
            return eventCodeMap;
        }
    }

	/**
	 * 엔진 리스너를 설정합니다.
	 */
	@Override
	protected final void refreshEngine() {
        // Gives the engine this fragment for the first two listener slots and docFunction, built
        // in loadDocument, for the third. The next call passes null for all three slots of
        // ISetListener.
        EvInterface.getInterface().ISetEngineListener(this, this, this.docFunction);
        EvInterface.getInterface().ISetListener(null, null, null);
		
		
	}

	/**
	 * 엔진 리스너 설정 해제
	 */
	@Override
	protected final void onReleaseEngine() {
        // Clears the three engine listener slots that refreshEngine filled. ISetListener is not
        // touched here.
        EvInterface.getInterface().ISetEngineListener(null, null, null);
	}

	/**
	 * 문서 설정과 기능, 세션, 인쇄 컨트롤러를 생성합니다.
	 */
	@Override
	protected final void loadDocument() {
		// The document config combines the activity with the launch info that
		// LaunchIntentParser.fromIntent derives from it.
		Activity activity = getActivity();
		new LaunchIntentParser(getActivity());
		DocumentLaunchInfo launchInfo = LaunchIntentParser.fromIntent(getActivity());
		docInfo = new DocumentConfig(activity, launchInfo);
	    // Each controller takes this fragment. setupEngine later links docFunction with
	    // printManager, so both have to exist before that hook runs.
	    docFunction = new DocumentFunctionController(this);
	    documentSession = new BaseDocumentController(this);
	    printManager = new PrintController(this);
	}

	/**
	 * 상하단바 설정을 수행합니다.
	 */
	@Override
	protected final void prepareUi() {
		docInfo.getFilePath();
		// actionBarListener is created here rather than in loadDocument. setupEngine reads it, so
		// this hook has to run before setupEngine.
		actionBarListener = new ActionBarManager(this);
	}

	/**
	 * 편집 툴바 팝업을 필요할 때 생성하여 반환합니다.
	 */
	@Override
    public final EditToolbarPopup getLoadingView() {
       // Built once on first request and reused afterwards. It is anchored on baseView, which
       // onCreateView assigns, and onActivityCreated gets the same instance through this method.
       if( loadingView == null ) {
           loadingView = new DefaultViewController(this, this, baseView);
       }
       return loadingView;
   }
	
	/**
	 * 문서 기능 컨트롤러에 액션바와 인쇄 컨트롤러를 연결합니다.
	 */
	@Override
	protected final void setupEngine() {
	    // Both values come from earlier hooks: actionBarListener from prepareUi and printManager
	    // from loadDocument. This hook depends on both having run first.
	    docFunction.setActionBarController( actionBarListener );
	    docFunction.setPrintJobController( printManager );
	}

	/**
	 * 서피스 뷰에 제스처 처리기를 설정합니다.
	 */
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		surfaceView.setOnCreateContextMenuListener(this);
		
		// The cast holds whenever onCreateView succeeded, since it already cast the same object to
		// EvBaseView for baseView.
		EvBaseView view = (EvBaseView)surfaceView;
        DocViewGestureHandler handler = new TouchEventHandler(surfaceView);
        ObjectEditOverlay overlay = new ObjectEditOverlay(getActivity(), this, surfaceView);
        // Going through getLoadingView means the gesture handler and the fragment share one
        // DefaultViewController instance.
        handler.setEditController(getLoadingView());
        handler.setObjectEditOverlay(overlay);

        // The handler is attached only after its edit controller and overlay are both set.
        view.setGestureHandler(handler);
	}

	/**
	 * 컨텐츠 뷰를 생성합니다.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The wrapping inflater is given this fragment along with the original inflater.
		// attachToRoot is false, so the layout root is returned unattached for the caller to add
		// to container.
		LayoutInflater cloneInflater = ClickHandlerInflaterFactory.wrap(inflater, this);
		View view = cloneInflater.inflate(LayoutIds.default_view_fragment, container, false);
		// This fragment registers itself as the root's event listener, so the root has to be an
		// OfficeRootFrameLayout. Any other root type aborts view creation with
		// IllegalArgumentException.
		if( view instanceof OfficeRootFrameLayout == false )
            throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");
		((OfficeRootFrameLayout) view).setEventListener(this);

		// surfaceView and baseView end up as one object seen through two types. A surface_view of
		// a type that is neither a PhSurfaceView nor an EvBaseView fails here with
		// ClassCastException.
		surfaceView = (PhSurfaceView)view.findViewById(ViewIds.surface_view);
		
		baseView = (EvBaseView)surfaceView;
		
		return view;
	}

	/**
	 * Returns true in every case.
	 */
	@Override
	public final boolean canEditText() {
		return true;
	}
	

}
