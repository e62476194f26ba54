/*
 * Plain field holder for one annotation, owned by a PdfEditorFragment; PenColorHandlerCallback
 * reads its type, handle, text, color, lineWidth and pageNum and writes its color back.
 */
package com.privenex.document.pdf;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Mutable record of one annotation; rect and viewRect start as empty rectangles.
 */
final class AnnotationItem
{
	AnnotationItem(  PdfEditorFragment fragment) {
        this.fragment = fragment;
        rect = new RectF();
        viewRect = new Rect();
    }

    final PdfEditorFragment fragment;

    public int annotHandle;
    public int type;
    public RectF rect;
    public Rect viewRect;
    public int pointX;
    public int pointY;
    public int annotIndex;
    public int viewMode;
    public int pageNum;
    public String text;
    public float lineWidth;
    /**
     * Packed ARGB int; for some annotation types the pen colour callback replaces only the low 24
     * bits and keeps the top byte.
     */
    public int color;
    public int fillColor;

}
