package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.docview.handle.OutlineState;
import com.privenex.office.evengine.EV.PDF_BOOKMARK_LIST_ITEM;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Popup toolbar for PDF documents. Buttons 12, 14 and 20 are dropped whenever the engine reports
 * that notes cannot be added.
 */
public final class PdfContextMenu extends EditToolbarPopup {

    public PdfContextMenu(EvBaseViewerFragment fragment, View anchor) {
        super( fragment, anchor );
        panel = new PdfEditorMenu( fragment, this );
    }

    @Override
    public final boolean canShowPanel() {
        return true;
    }

    /**
     * Shows the menu with the annotation removal button.
     * @param left - left coordinate of the anchor bounds.
     * @param top - top coordinate of the anchor bounds.
     * @param right - right coordinate of the anchor bounds.
     * @param bottom - bottom coordinate of the anchor bounds.
     */
    public final void showAnnotationMenu(int left, int top, int right, int bottom) {
        // Every show method hides and resets first, then adds buttons, sets the anchor and
        // measures. It lays out only if prepareButtons succeeds.
        hide();
        resetState();

        // pendingKind is 1 while button 14 is added and becomes 2 before the size is measured.
        pendingKind = 1;
        addButton(14);
        pendingKind = 2;
        setAnchorBounds(left, top, right, bottom);
        sizeInfo = measure(pendingKind);
        if (prepareButtons()) {
            layoutButtons();
        }
    }

    /**
     * Shows the menu for a selected note.
     * @param left - left coordinate of the anchor bounds.
     * @param top - top coordinate of the anchor bounds.
     * @param right - right coordinate of the anchor bounds.
     * @param bottom - bottom coordinate of the anchor bounds.
     */
    public final void showNoteMenu(int left, int top, int right, int bottom) {
        hide();
        resetState();

        // Button 14 is added under the pendingKind left by resetState; 3 is used only for
        // measuring.
        addButton(14);
        pendingKind = 3;
        setAnchorBounds(left, top, right, bottom);
        sizeInfo = measure(pendingKind);
        if (prepareButtons()) {
            layoutButtons();
        }

    }

    /**
     * Shows the menu for a selected highlight area.
     * @param left - left coordinate of the anchor bounds.
     * @param top - top coordinate of the anchor bounds.
     * @param right - right coordinate of the anchor bounds.
     * @param bottom - bottom coordinate of the anchor bounds.
     */
    public final void showHighlightMenu(int left, int top, int right, int bottom) {
        hide();
        resetState();

        addButton(18);
        // Measured with the pendingKind left by resetState.
        setAnchorBounds(left, top, right, bottom);
        sizeInfo = measure(pendingKind);
        if (prepareButtons()) {
            layoutButtons();
        }

    }

    /**
     * Shows the menu anchored to a single point.
     * @param x0 - x coordinate of the anchor point.
     * @param y0 - y coordinate of the anchor point.
     * @param showUrl - whether the button with id 12 is added.
     */
    public final void showPdfMenu(int x0, int y0, boolean showUrl) {
        hide();
        resetState();

        addButton(16);
        if(showUrl) {
            addButton(12);
        }
        addButton(20);
        // A point anchor: the bounds collapse to zero size at (x0, y0).
        setAnchorBounds(x0, y0, x0, y0);
        sizeInfo = measure(pendingKind);
        if (prepareButtons()) {
            layoutButtons();
        }
    }

    @Override
    protected final void prepareShow() {
        // Button 1 is added under the same state test that isReadyToShow uses: doc state 3, and
        // either a visible outline or FIND mode.
        DocState docState = documentState.getObjectInfo();
        OutlineState outlineState = documentState.getTextMarkState();
        if (docState.editState == 3
            && (outlineState.visible || viewerFragment.getToolMode() == EditMode.FIND)) {
            addButton(1);
        }
    }

    @Override
    protected final boolean isReadyToShow() {
        DocState docState = documentState.getObjectInfo();
        OutlineState outlineState = documentState.getTextMarkState();

        // setAnchorBounds runs last, so the anchor is set only when the state checks pass. Its
        // result also decides readiness.
        return (docState.editState == 3
            && (outlineState.visible || viewerFragment.getToolMode() == EditMode.FIND)
            && setAnchorBounds(docState.startPoint.x, docState.startPoint.y, docState.endPoint.x, docState.endPoint.y));
    }

    @Override
    protected final void addButton(int id) {
        // When notes cannot be added, ids 12, 14 and 20 are dropped without notice, so a show
        // method may end up with fewer buttons or none.
        if (!EvInterface.getInterface().IIsPDFAddnoteAble()) {
            switch (id) {
                case 12:
                case 14:
                case 20:
                    return;
                default:
                    break;
            }
        }
        super.addButton(id);
    }

    @Override
    protected final void onButtonClicked(int id) {
        // Superclass handling runs first for every id. Each case below dismisses before acting and
        // requires a PdfEditorFragment.
        super.onButtonClicked(id);
        switch (id) {
            case 12:
                dismiss();
                ((PdfEditorFragment)viewerFragment).createStickyNote();
                break;

            case 14:
                dismiss();
                ((PdfEditorFragment)viewerFragment).removeCurrentAnnot();
                break;

            case 20:
                dismiss();
                PdfEditorFragment pdfFragment = (PdfEditorFragment)viewerFragment;

                EvInterface evInterface = EvInterface.getInterface();
                int BookMarkCount = evInterface.IGetPDFBookmarkCount(0L);

                PDF_BOOKMARK_LIST_ITEM pdfBmkItem = evInterface.EV().getPdfBookmarkListItem();
                // The item is cleared before the title is set, so no earlier field values are sent
                // with the command.
                pdfBmkItem.clear();
                // The title is the prefix plus the current count, padded to two digits. For
                // example, count 3 gives prefix + "03" and count 120 gives prefix + "120".
                pdfBmkItem.szTitle = pdfFragment.getString(StringIds.bookmarkTitlePrefix)+String.format("%02d", BookMarkCount);
                // nTitleLen is the UTF-16 length from String.length().
                pdfBmkItem.nTitleLen = pdfBmkItem.szTitle.length();    

                // With no bookmarks, command 0 is sent with a zero reference. Otherwise the whole
                // list is fetched so the last item's handle can be passed.
                if (BookMarkCount > 0){
                    PDF_BOOKMARK_LIST_ITEM[] items = new PDF_BOOKMARK_LIST_ITEM[BookMarkCount];
                    for (int i = 0; i < BookMarkCount; i++){
                        items[i] = evInterface.EV().getPdfBookmarkListItem();
                    }
                    evInterface.IGetPDFBookmarkList(0L, BookMarkCount, items);
                    // Insert the new bookmark after the last existing one
                    pdfFragment.evInterface.IPDFBmkCmd(1, items[BookMarkCount-1].item, pdfBmkItem, 0L);
                } else {
                    pdfFragment.evInterface.IPDFBmkCmd(0, 0L, pdfBmkItem, 0L);
                }
                ToastHelper.showFragmentMessage(pdfFragment, StringIds.bookmarkAdded );
                break;

            default:
                break;
        }
    }

    @Override
    protected final void dismissOtherPanels() {
    }

    @Override
    protected final void openUrl() {
        // Hyperlink handling is delegated to the fragment, which must be a PdfEditorFragment.
        PdfEditorFragment pdfFragment = (PdfEditorFragment)viewerFragment;
        pdfFragment.handleHyperLink();
    }
}
