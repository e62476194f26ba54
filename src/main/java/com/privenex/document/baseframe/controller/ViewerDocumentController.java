/*
 * Viewer variant of the editor controller that keeps the same construction sequence but overrides
 * every initView overload to install viewer-side gesture handlers. Each constructor only delegates
 * to the parent, whose constructor then dispatches to these overrides, so overlay, handler and
 * presenter setup all happen during construction. The overrides are final and the class is final,
 * so this mapping from fragment type to handler cannot be changed further down.
 */
package com.privenex.document.baseframe.controller;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.baseframe.view.TransformInfoOverlay;
import com.privenex.document.hwp.HwpEditGesture;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.pdf.PdfViewerGestureHandler;
import com.privenex.document.sheet.SecSheetEditGestureHandler;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SecSlideEditGestureListener;
import com.privenex.document.viewer.DocumentGestureListener;
import com.privenex.document.viewer.DocumentSurfaceGestureListener;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.document.word.WordEditGesture;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;

/**********************************************
 * 
 * Viewer Document Controller 에서의 기능을 지원한다.
 **********************************************/
public final class ViewerDocumentController extends DocumentEditorController {
    /**
     * Each constructor passes its fragment on unchanged; the parent constructor's initView call
     * resolves to the matching final override below.
     */
    public ViewerDocumentController(DocumentFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(HwpEditorFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(PdfEditorFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(SheetEditorFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(PPTMainFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(RtfViewerFragment fragment) {
        super(fragment);
    }
    
    public ViewerDocumentController(WordEditorFragment fragment) {
        super(fragment);
    }
    
    /**
     * Fragments whose static type is only DocumentFragment end up here and get a
     * DocumentGestureListener; like the parent version, it casts to EvBaseViewerFragment to reach
     * the loading view.
     */
    @Override
    protected final void initView(DocumentFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new DocumentGestureListener(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(((EvBaseViewerFragment)fragment).getLoadingView());
        initPresenter();
    }
    
    /**
     * Same order as every overload: transformInfo, then gestureHandler, then initPresenter, which
     * reads gestureHandler. Only the gesture handler type differs per fragment.
     */
    @Override
    protected final void initView(HwpEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new HwpEditGesture(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    /**
     * PDF fragments get a PdfViewerGestureHandler in place of the editor's PdfGestureHandler.
     */
    @Override
    protected final void initView(PdfEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new PdfViewerGestureHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    /**
     * Sheet fragments get SecSheetEditGestureHandler; initPresenter still picks
     * SheetSelectionDrawer when docType is 2.
     */
    @Override
    protected final void initView(SheetEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new SecSheetEditGestureHandler(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    /**
     * Slide fragments use SecSlideEditGestureListener instead of a SlideEditorView.
     */
    @Override
    protected final void initView(PPTMainFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new SecSlideEditGestureListener(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    /**
     * Rtf fragments use DocumentSurfaceGestureListener, a different class from the generic
     * DocumentGestureListener above.
     */
    @Override
    protected final void initView(RtfViewerFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new DocumentSurfaceGestureListener(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        initPresenter();
    }
    
    /**
     * Word fragments use WordEditGesture; the presenter is still chosen by docType, not by this
     * fragment type.
     */
    @Override
    protected final void initView(WordEditorFragment fragment) {
        this.transformInfo = new TransformInfoOverlay(fragment);
        this.gestureHandler = new WordEditGesture(fragment, fragment.getSurfaceView2());
        this.gestureHandler.setEditController(fragment.getLoadingView());
        // Called last, so the presenter is wired into the handler just created before that handler
        // is set on the surface view.
        initPresenter();
    }
}
