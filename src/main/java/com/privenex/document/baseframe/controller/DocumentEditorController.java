/*
 * Editor controller that, during construction, builds a transform-info overlay and a gesture
 * handler chosen by fragment type. It then replaces the base presenter with one chosen by document
 * type and wires presenter and handler into the surface view. Each typed constructor calls the
 * matching initView overload, and because initView is overridable and called from the constructor,
 * a subclass override runs instead. Point-array updates go to the presenter first, then store the
 * range and, for editable sheet documents, adjust the sheet action bar layout.
 */
package com.privenex.document.baseframe.controller;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.view.TransformInfoOverlay;
import com.privenex.document.hwp.HwpBaseController;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.sheet.SheetActionBar;
import com.privenex.document.sheet.SheetEditorTouchHandler;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SlideEditorView;
import com.privenex.document.viewer.EditInputHandler;
import com.privenex.document.viewer.PdfGestureHandler;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.document.word.WordEditorTouchHandler;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.ShapeSelectionDrawer;
import com.privenex.office.baseframe.gesture.SheetSelectionDrawer;
import com.privenex.office.baseframe.gesture.TouchEventHandler;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.DocViewGestureHandler;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE;

/**********************************************
 * 
 * Editor Document Controller 에서의 기능을 지원한다.
 * - Point Array listener
 **********************************************/
public class DocumentEditorController extends BaseDocumentController implements EditorLifecycle {
    /**
     * Range from the last point array received; it stays null until onPointArrayChanged first
     * runs.
     */
    public EDIT_OBJECT_RANGE objectRange;
    protected TransformInfoOverlay transformInfo;
    /**
     * Receives the presenter in initPresenter and is then installed on the surface view as its
     * gesture handler.
     */
    protected DocViewGestureHandler gestureHandler;
    
    /**
     * Overloads are picked at compile time by the argument's static type, so a fragment passed as
     * DocumentFragment takes the generic initView path even when its runtime class is more
     * specific.
     */
    public DocumentEditorController(DocumentFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(HwpEditorFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(PdfEditorFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(SheetEditorFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(PPTMainFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(RtfViewerFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    public DocumentEditorController(WordEditorFragment fragment) {
        super(fragment);
        initView(fragment);
    }
    
    /**
     * Releases and clears the presenter as the base destroy does, then releases the overlay only
     * if one exists; presenter must still be non-null when this runs.
     */
    @Override
    public final void destroy() {
        presenter.release();
        presenter = null;
        if (transformInfo != null) {
            transformInfo.release();
            transformInfo = null;
        }
    }
    
    /**
     * Each initView sets transformInfo and gestureHandler before initPresenter, which needs gestureHandler
     * to be non-null. The cast below requires the fragment to be an EvBaseViewerFragment.
     */
    protected void initView(DocumentFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new TouchEventHandler(fragment.getSurfaceView2());
        this.gestureHandler.setEditController(((EvBaseViewerFragment)fragment).getLoadingView());
        initPresenter();
    }
    
    protected void initView(HwpEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new HwpBaseController(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    protected void initView(PdfEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new PdfGestureHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    protected void initView(SheetEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new SheetEditorTouchHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    protected void initView(PPTMainFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new SlideEditorView(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    protected void initView(RtfViewerFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new EditInputHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    protected void initView(WordEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new WordEditorTouchHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }

    @Override
    public final void onPointArrayChanged(EDITOR_OBJECT_POINTARRAY pObjectPointArray) {
        // Runs before the type check below, so that check sees the presenter after it has handled
        // this array.
        super.onPointArrayChanged(pObjectPointArray);
        // pObjectPointArray must be non-null, since its range field is read directly.
        objectRange = pObjectPointArray.ptObjRange;
        // Only editable sheet documents (docType 2, not read-only) are affected: presenter type 10
        // calls updateLayoutForRotation(false), and any other type calls it with true, but only
        // when no cell is being edited, the config is not editable and no popup is showing.
        switch (getPresenterType()) {
        case 10:
            if (!fragment.getDocumentConfig().isReadOnly()) {
                if (fragment.getDocumentConfig().getDocType() == 2) {
                    // A docType of 2 is handled as a sheet, so the fragment must then be a
                    // SheetEditorFragment whose action bar is a SheetActionBar, or these casts
                    // throw.
                    SheetActionBar sheetBar = (SheetActionBar) ((SheetEditorFragment) fragment).getActionBar();
                    sheetBar.updateLayoutForRotation(false);
                }
            }
            break;
        default:
            if (!fragment.getDocumentConfig().isReadOnly()) {
                if (fragment.getDocumentConfig().getDocType() == 2) {
                    boolean inputMode = ((SheetEditorFragment) fragment).isEditingSheet();
                    boolean editState = fragment.getDocumentConfig().isEditable();
                    boolean bPopup =  ((SheetEditorFragment) fragment).isPopupShowing();
                    // For example, with a popup open, bPopup is true and the layout is left as it
                    // is.
                    if(!inputMode && !editState && !bPopup) {
                        SheetActionBar sheetBar = (SheetActionBar) ((SheetEditorFragment) fragment).getActionBar();
                        sheetBar.updateLayoutForRotation(true);
                    }               
                }
            }
            break;
        }
    }

    /**
     * Builds the presenter from the document type: 3 gives a ShapeSelectionDrawer, 2 a
     * SheetSelectionDrawer, and every other value an ObjectEditOverlay. Any earlier presenter,
     * including the HandleBase made by the base constructor, is released first.
     */
    protected final void initPresenter() {
        if (presenter != null) {
            presenter.release();
        }
        int editorType = fragment.getDocumentConfig().getDocType();
        if (editorType == 3) {
            presenter = new ShapeSelectionDrawer(fragment);
        } else if (editorType == 2) {
            presenter = new SheetSelectionDrawer(fragment);
        } else {
            presenter = new ObjectEditOverlay(fragment.getActivity(), fragment, fragment.getSurfaceView2());
        }
        // The cast requires each presenter chosen above to be an ObjectEditOverlay. The handler is
        // then set on the surface view, which must be an EvBaseView.
        gestureHandler.setObjectEditOverlay((ObjectEditOverlay)presenter);
        ((EvBaseView)fragment.getSurfaceView2()).setGestureHandler(gestureHandler);
    }

    /**
     * Redraws by asking the surface view for a new frame; no controller state changes.
     */
    @Override
    public final void refresh() {
        fragment.getSurfaceView2().drawFrame();
    }
}
