/*
 * Contract for objects that paint onto a given Canvas, as OverlayController does.
 */
package com.privenex.office.docview.view;

import android.graphics.Canvas;

public interface CanvasOverlay
{
    public abstract void drawOverlay(Canvas canvas);
}
