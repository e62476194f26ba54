package com.privenex.document.pdf;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Mutable record of one annotation; bounds and rect start as empty rectangles.
 */
final class AnnotationItem
{
	AnnotationItem(  PdfEditorFragment fragment) {
        this.fragment = fragment;
        bounds = new RectF();
        rect = new Rect();
    }

    final PdfEditorFragment fragment;

    public int annotationId;
    public int shapeType;
    public RectF bounds;
    public Rect rect;
    public int pointX;
    public int pointY;
    /**
     * A page of 0 makes PenColorHandlerCallback redraw the current page instead.
     */
    public int page;
    public String text;
    public float lineWidth;
    public int color;
    public int opacity;

}
