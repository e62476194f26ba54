/*
 * Applies the pen colour panel's current colour when its message arrives. For a current annotation
 * of type 26, 2, 3 or 12, the colour is written into the annotation and sent with
 * IModifyPDFAnnotation. Otherwise it becomes the engine pen colour and is also copied to any
 * current annotation. The affected page is then refreshed.
 */
package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Message;

import com.privenex.office.evengine.EvInterface;

final class PenColorHandlerCallback implements Handler.Callback
{
    PenColorHandlerCallback(PdfEditorFragment fragment) {
        this.fragment = fragment;
    }

    final PdfEditorFragment fragment;

	@Override
	public final boolean handleMessage(Message viewmessage) {
		int nColor = fragment.penColorPanel.getColor();
		boolean isTextAnnot = null != fragment.currentAnnot && (fragment.currentAnnot.type == 26 || fragment.currentAnnot.type == 2 || fragment.currentAnnot.type == 3 || fragment.currentAnnot.type == 12);

		if (isTextAnnot) {
            // The panel's swatch is opaque; the annotation keeps its own opacity (the colour's alpha).
            fragment.currentAnnot.color = nColor & 0xFFFFFF | fragment.currentAnnot.color & 0xFF000000;
            // Example: a panel colour of 0xFF00FF00 and an annotation colour of 0x80FF0000 give
            // 0x8000FF00, which is sent with the annotation's text and line width.
            fragment.evInterface.IModifyPDFAnnotation(fragment.currentAnnot.annotHandle, fragment.currentAnnot.text, fragment.currentAnnot.color, fragment.currentAnnot.lineWidth);
		} else {
			// A colour of 0 is passed with 0 as the third argument; any other colour is passed
			// with 100.
			if(nColor == 0)
                fragment.evInterface.ISetPenColor(nColor, 0, 0);
            else
                fragment.evInterface.ISetPenColor(nColor, 0, 100);

			if(null != fragment.currentAnnot)
                fragment.currentAnnot.color = nColor;

			EvInterface.getInterface().IAnnotationShow( fragment.annotationShown);
		}

        // The annotation's own page is refreshed when it is non-zero; otherwise the engine's
        // current page is refreshed.
        if (fragment.currentAnnot != null && fragment.currentAnnot.pageNum != 0) {
            fragment.refreshPage(  fragment.currentAnnot.pageNum);
        } else if (null != fragment.evInterface) {
            fragment.refreshPage(fragment.evInterface.IGetConfig().nCurPage);
        }


		return true;
	}
}
