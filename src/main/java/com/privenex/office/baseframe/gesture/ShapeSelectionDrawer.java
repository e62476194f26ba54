/*
 * Draws the selection visuals for one selected object onto the editor canvas, reading corner and
 * edge positions from handles.handlePoints and state from objectInfo. drawBackgroundExtras draws
 * the frame outline and then, depending on editor mode, view mode and editing phase, the resize
 * handle bitmaps, smart guides or the rotate icon. drawExtras draws a column of numbered badges to
 * the left of the object, with their values taken from a SlideAnimationState loaded from
 * handles.cornerTypes. drawRotateIcon records the rectangle where it drew the icon in boundsRect,
 * and prepareDraw empties and drops that rectangle.
 */
package com.privenex.office.baseframe.gesture;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.slide.SlideAnimationState;
import com.privenex.document.slide.SlideViewCallback;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * Draws the selection frame, resize handles, rotate icon and numbered badges for a selected shape.
 * It reads handlePoints from handles. Index 0 is never read here. Points 1–4 are the frame
 * corners in drawing order, and 5–8 are the edge handle points.
 */
public final class ShapeSelectionDrawer extends ObjectEditOverlay {
    
    /**
     * The fragment supplies the activity context and the surface view, and also serves as the
     * editor that the base overlay holds.
     */
    public ShapeSelectionDrawer(DocumentFragment owner) {
        super(owner.getActivity(), owner, owner.getSurfaceView2());
    }
    
    @Override
    public final void prepareDraw() {
        // boundsRect holds the area of the last rotate icon drawRotateIcon drew. When nothing was
        // recorded, it is null and this method does nothing.
        if (this.boundsRect != null) {
            if (this.editor instanceof SlideViewCallback)
                ((SlideViewCallback) this.editor).isSlideEditable();
            this.boundsRect.setEmpty();
            this.boundsRect = null;
        }
    }

    @Override
    public final void drawBackgroundExtras(Canvas canvas) {
        // Only editState 2 (an object with resize handles) gets a frame. Every other state draws
        // nothing here.
        switch (this.objectInfo.editState) {
            case 2:
                Resources res = this.context.getResources();
                Point[] pivotPoints = this.handles.handlePoints;
                // The fill is drawn before the outline, so the frame lines and handles paint on
                // top of it.
                drawSelectionFill(canvas, pivotPoints);
                Paint boundsPaint = new Paint();
                boundsPaint.setColor(this.context.getResources().getColor(ColorIds.shape_frame_line));
                // Both widths come from getHandleStep for the same pointCount. The false variant
                // is used for edges 1→2 and 3→4, and the true variant for edges 2→3 and 4→1.
                int stroke2px = getHandleStep(this.handles.pointCount, false);
                int stroke3px = getHandleStep(this.handles.pointCount, true);
                boundsPaint.setStrokeWidth(stroke2px);
                canvas.drawLine(pivotPoints[1].x, pivotPoints[1].y, pivotPoints[2].x, pivotPoints[2].y, boundsPaint);
                canvas.drawLine(pivotPoints[3].x, pivotPoints[3].y, pivotPoints[4].x, pivotPoints[4].y, boundsPaint);
                boundsPaint.setStrokeWidth(stroke3px);
                canvas.drawLine(pivotPoints[2].x, pivotPoints[2].y, pivotPoints[3].x, pivotPoints[3].y, boundsPaint);
                canvas.drawLine(pivotPoints[4].x, pivotPoints[4].y, pivotPoints[1].x, pivotPoints[1].y, boundsPaint);

                // In EDIT_DRAW_SHAPE mode only the outline is drawn. In view mode with editMode
                // other than 5, handles are skipped, and objectType 16 is the only type that gets
                // the rotate icon.
                boolean skipTransformHandles = false;
                if (getEditorMode() == EditMode.EDIT_DRAW_SHAPE) {
                    skipTransformHandles = true;
                } else if (this.isViewMode() && this.editMode != 5) {
                    if (this.objectInfo.objectType == 16) {
                        drawRotateIcon(canvas, res, pivotPoints);
                    }
                    skipTransformHandles = true;
                }
                // This branch is reached outside view mode, and also in view mode when editMode is
                // 5. In that second case the handle block is skipped but the rotate icon below can
                // still be drawn.
                if (!skipTransformHandles) {
                    if (!this.isViewMode()) {
                        // In editing phase 1, smart guides take the place of every resize handle.
                        if (getEditingPhase() == 1) {
                            drawSmartGuides(canvas);
                        } else {
                            // Corners 1 and 3 share one bitmap and corners 2 and 4 the other,
                            // matching the two diagonals. The pressed pair is chosen while a
                            // corner (touchedHandle 1–4) is touched or while handles.dragging is
                            // set.
                            Bitmap outerCorner = this.handles.getScaleUpDiagonalNormal(res);
                            Bitmap outerMidTop = this.handles.getScaleDownDiagonalNormal(res);
                            Bitmap outerRight = this.handles.getScaleUpDiagonalPressed(res);
                            Bitmap outerMidRight = this.handles.getScaleDownDiagonalPressed(res);
                            // Subtracting half of dragOffset from each point centres the handle
                            // bitmap on it, and the point itself is passed as the rotation pivot.
                            int halfHandleW = this.handles.dragOffset.x / 2;
                            int halfHandleH = this.handles.dragOffset.y / 2;
                            if ((this.objectInfo.touchedHandle > 0 && this.objectInfo.touchedHandle <= 4) || this.handles.dragging) {
                                drawRotatedBitmap(canvas, outerMidRight, pivotPoints[1].x - halfHandleW, pivotPoints[1].y - halfHandleH, this.handles.pointCount, pivotPoints[1].x, pivotPoints[1].y);
                                drawRotatedBitmap(canvas, outerRight, pivotPoints[2].x - halfHandleW, pivotPoints[2].y - halfHandleH, this.handles.pointCount, pivotPoints[2].x, pivotPoints[2].y);
                                drawRotatedBitmap(canvas, outerMidRight, pivotPoints[3].x - halfHandleW, pivotPoints[3].y - halfHandleH, this.handles.pointCount, pivotPoints[3].x, pivotPoints[3].y);
                                drawRotatedBitmap(canvas, outerRight, pivotPoints[4].x - halfHandleW, pivotPoints[4].y - halfHandleH, this.handles.pointCount, pivotPoints[4].x, pivotPoints[4].y);
                            } else {
                                drawRotatedBitmap(canvas, outerMidTop, pivotPoints[1].x - halfHandleW, pivotPoints[1].y - halfHandleH, this.handles.pointCount, pivotPoints[1].x, pivotPoints[1].y);
                                drawRotatedBitmap(canvas, outerCorner, pivotPoints[2].x - halfHandleW, pivotPoints[2].y - halfHandleH, this.handles.pointCount, pivotPoints[2].x, pivotPoints[2].y);
                                drawRotatedBitmap(canvas, outerMidTop, pivotPoints[3].x - halfHandleW, pivotPoints[3].y - halfHandleH, this.handles.pointCount, pivotPoints[3].x, pivotPoints[3].y);
                                drawRotatedBitmap(canvas, outerCorner, pivotPoints[4].x - halfHandleW, pivotPoints[4].y - halfHandleH, this.handles.pointCount, pivotPoints[4].x, pivotPoints[4].y);
                            }
                            Bitmap innerCorner = this.handles.getScaleVerticalNormal(res);
                            Bitmap innerMidTop = this.handles.getScaleHorizontalNormal(res);
                            Bitmap innerRight = this.handles.getScaleVerticalPressed(res);
                            Bitmap innerMidRight = this.handles.getScaleHorizontalPressed(res);
                            // Edge handles switch to their pressed pair for touchedHandle 5–8.
                            // handles.dragging turns both corners and edges pressed together.
                            if ((this.objectInfo.touchedHandle >= 5 && this.objectInfo.touchedHandle <= 8) || this.handles.dragging) {
                                drawEdgeHandles(canvas, innerRight, innerMidRight, res, pivotPoints);
                            } else {
                                drawEdgeHandles(canvas, innerCorner, innerMidTop, res, pivotPoints);
                            }
                        }
                    }
                    // MULTI_SELECT is the only mode in this branch that leaves out the rotate
                    // icon.
                    if (getEditorMode() != EditMode.MULTI_SELECT) {
                        drawRotateIcon(canvas, res, pivotPoints);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        // Each call decodes both badge bitmaps again. They are recycled only after the badge loop,
        // inside the branch where pressedIndex is positive.
        Resources res = this.context.getResources();
        Point[] pivotPoints = this.handles.handlePoints;
        Bitmap speakerIcon = BitmapFactory.decodeResource(res, DrawableIds.animation_order_badge);
        Bitmap speakerOffIcon = BitmapFactory.decodeResource(res, DrawableIds.animation_order_badge_selected);
        Rect bounds = new Rect();
        // Points 1 and 3 are opposite corners. Taking the min and max of each axis gives an
        // upright box whichever corner lies top-left. For example, 1=(200,50) and 3=(80,170) give
        // left 80, right 200, top 50, bottom 170.
        int boxLeft = pivotPoints[1].x > pivotPoints[3].x ? pivotPoints[3].x : pivotPoints[1].x;
        int boxRight = pivotPoints[1].x > pivotPoints[3].x ? pivotPoints[1].x : pivotPoints[3].x;
        int boxTop = pivotPoints[1].y > pivotPoints[3].y ? pivotPoints[3].y : pivotPoints[1].y;
        int boxBottom = pivotPoints[1].y > pivotPoints[3].y ? pivotPoints[1].y : pivotPoints[3].y;
        bounds.set(boxLeft, boxTop, boxRight, boxBottom);
        int iconW = speakerIcon.getWidth();
        int iconH = speakerIcon.getHeight();
        int speakerOffW = speakerIcon.getWidth();
        int speakerOffH = speakerIcon.getHeight();

        int extraSlides = 0;
        int indicatorWidth = 0;
        double height = boxBottom - boxTop;

        // The badge values, highlight flags and repeat counts are read from this state by row
        // index.
        SlideAnimationState animState = new SlideAnimationState();
        animState.load(this.handles.cornerTypes);
        
        if (this.handles != null) {
            // pressedIndex gives the number of badges wanted. At zero or below, nothing is drawn.
            indicatorWidth = this.handles.pressedIndex;
        }
        if (indicatorWidth > 0) {
            // indicatorBase is how many 25dp rows fit in the box height. Example: height 300px
            // with 25dp = 50px gives 6 rows. Above 10 it is capped at 10, and extraSlides then
            // stays 0. With 8 badges and 6 rows, extraSlides becomes 1. With 0 rows, one row is
            // still used, and extraSlides is 1 unless only one badge is wanted.
            int indicatorBase = (int) height / DisplayUtil.dpToPx(this.context, 25.0f);
            if (indicatorBase > 10) {
                indicatorBase = 10;
            } else if (indicatorWidth > indicatorBase) {
                if (indicatorWidth - indicatorBase > 0) {
                    extraSlides = 1;
                    if (indicatorBase == 0) {
                        indicatorBase = 1;
                        extraSlides = indicatorWidth != 1 ? 1 : 0;
                    }
                }
            }
            for (int i = 0; i < indicatorBase; i += 1) {
                if (speakerIcon != null && speakerOffIcon != null) {
                    // Each badge sits 6dp left of the box's left edge, and each row starts 25dp
                    // below the one above, beginning at the box top.
                    int iconLeft = (boxLeft - DisplayUtil.dpToPx(this.context, 6.0f)) - speakerIcon.getWidth();
                    int iconTop = (DisplayUtil.dpToPx(this.context, 25.0f) * i) + boxTop;
                    int slideNum = animState.getValue(i);
                    // A value of -1 ends the column early, even if more rows would fit.
                    if (slideNum == -1) {
                        break;
                    }
                    boolean isExtra = animState.isHighlighted(i);
                    int extraLines = animState.getRepeat(i);
                    // The selected badge image is used for the last row when the rows overflowed
                    // (extraSlides set), or for any row the state marks as highlighted.
                    if ((indicatorBase == i + 1 && extraSlides != 0) || isExtra) {
                        if (!speakerOffIcon.isRecycled()) {
                            Paint paint = new Paint();
                            paint.setTextSize(DisplayUtil.spToPx(this.context, 12.0f));
                            int textWidth = (int) paint.measureText(Integer.toString(slideNum));
                            canvas.drawBitmap(speakerOffIcon, iconLeft, iconTop, null);
                            // The number is centred horizontally using its measured width. The
                            // baseline is placed half that width below the badge centre.
                            canvas.drawText(Integer.toString(slideNum), iconLeft + (speakerIcon.getWidth() / 2) - (textWidth / 2), iconTop + (speakerIcon.getHeight() / 2) + (textWidth / 2), paint);
                        }
                    } else if (!speakerIcon.isRecycled()) {
                        Paint paint = new Paint();
                        paint.setTextSize(DisplayUtil.spToPx(this.context, 12.0f));
                        int textWidth = (int) paint.measureText(Integer.toString(slideNum));
                        canvas.drawBitmap(speakerIcon, iconLeft, iconTop, null);
                        canvas.drawText(Integer.toString(slideNum), iconLeft + (speakerIcon.getWidth() / 2) - (textWidth / 2), iconTop + (speakerIcon.getHeight() / 2) + (textWidth / 2), paint);
                    }
                    // The column stops once the repeat count of row i covers the badges wanted.
                    // Example: 3 wanted, with repeat 2 on row 1, stops after the second badge
                    // because 3 <= 1 + 2.
                    if (indicatorWidth <= i + extraLines) {
                        break;
                    }
                }
            }
            speakerIcon.recycle();
            speakerOffIcon.recycle();
        }
    }

    /**
     * The icon is decoded and scaled to 27dp square only when the play state is 0, or when there
     * is no videoLayout at all. States 1 and 2 leave it null, state 3 returns at once, and in all
     * these cases boundsRect is left unchanged.
     */
    private void drawRotateIcon(Canvas canvas, Resources res, Point[] pivotPoints) {
        Bitmap rotateBitmap = null;
        int layoutMode = 0;
        if (((EvBaseEditorFragment) this.editor).videoLayout != null) {
            layoutMode = ((EvBaseEditorFragment) this.editor).videoLayout.getPlayState();
        }
        switch (layoutMode) {
            case 0:
                int rotateAcuteSize = DisplayUtil.dpToPx(this.context, 27.0f);
                rotateBitmap = BitmapFactory.decodeResource(res, DrawableIds.shape_rotate);
                rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, rotateAcuteSize, rotateAcuteSize, true);
                break;
            case 1:
            case 2:
                break;
            case 3:
                return;
        }
        if (rotateBitmap != null) {
            Rect bounds = new Rect();
            int boxLeft = pivotPoints[1].x > pivotPoints[3].x ? pivotPoints[3].x : pivotPoints[1].x;
            int boxRight = pivotPoints[1].x > pivotPoints[3].x ? pivotPoints[1].x : pivotPoints[3].x;
            int boxTop = pivotPoints[1].y > pivotPoints[3].y ? pivotPoints[3].y : pivotPoints[1].y;
            int boxBottom = pivotPoints[1].y > pivotPoints[3].y ? pivotPoints[1].y : pivotPoints[3].y;
            bounds.set(boxLeft, boxTop, boxRight, boxBottom);
            double maxWidth;
            double maxHeight;
            double requiredWidth;
            double requiredHeight;
            // The span between edge points 5 and 7 and the span between 8 and 6 are assigned to
            // width and height by the steepness of the 5→9 edge. Both must be at least the icon's
            // diagonal, so the icon still fits when turned. Example: a 54×54 icon needs both spans
            // to be at least about 76.4px.
            try {
                // integer division; a vertical edge throws and falls back to the plain bitmap size
                if ((Math.abs(pivotPoints[9].y - pivotPoints[5].y) / Math.abs(pivotPoints[9].x - pivotPoints[5].x)) > 1.0d) {
                    maxWidth = Math.sqrt(Math.pow(Math.abs(pivotPoints[5].x - pivotPoints[7].x), 2.0d) + Math.pow(Math.abs(pivotPoints[5].y - pivotPoints[7].y), 2.0d));
                    maxHeight = Math.sqrt(Math.pow(Math.abs(pivotPoints[8].x - pivotPoints[6].x), 2.0d) + Math.pow(Math.abs(pivotPoints[8].y - pivotPoints[6].y), 2.0d));
                } else {
                    maxHeight = Math.sqrt(Math.pow(Math.abs(pivotPoints[5].x - pivotPoints[7].x), 2.0d) + Math.pow(Math.abs(pivotPoints[5].y - pivotPoints[7].y), 2.0d));
                    maxWidth = Math.sqrt(Math.pow(Math.abs(pivotPoints[8].x - pivotPoints[6].x), 2.0d) + Math.pow(Math.abs(pivotPoints[8].y - pivotPoints[6].y), 2.0d));
                }
                requiredHeight = Math.sqrt(Math.pow(rotateBitmap.getWidth(), 2.0d) + Math.pow(rotateBitmap.getHeight(), 2.0d));
                requiredWidth = requiredHeight;
            } catch (ArithmeticException ex) {
                // On a vertical 5→9 edge, the spans keep their default roles and are compared
                // against the plain bitmap width and height.
                maxWidth = Math.sqrt(Math.pow(Math.abs(pivotPoints[5].x - pivotPoints[7].x), 2.0d) + Math.pow(Math.abs(pivotPoints[5].y - pivotPoints[7].y), 2.0d));
                maxHeight = Math.sqrt(Math.pow(Math.abs(pivotPoints[8].x - pivotPoints[6].x), 2.0d) + Math.pow(Math.abs(pivotPoints[8].y - pivotPoints[6].y), 2.0d));
                requiredWidth = rotateBitmap.getWidth();
                requiredHeight = rotateBitmap.getHeight();
            }
            // When either span is too small, no icon is drawn and boundsRect is cleared, so the
            // recorded icon area does not survive.
            if (maxWidth < requiredWidth) {
                this.boundsRect = null;
            } else if (maxHeight < requiredHeight) {
                this.boundsRect = null;
            } else if (rotateBitmap != null) {
                // The icon is centred on the upright box built from points 1 and 3, which is the
                // same box drawExtras uses.
                int rotateIconleft = (((boxRight - boxLeft) / 2) + boxLeft) - (rotateBitmap.getWidth() / 2);
                int rotateIcontop = (((boxBottom - boxTop) / 2) + boxTop) - (rotateBitmap.getHeight() / 2);
                canvas.drawBitmap(rotateBitmap, rotateIconleft, rotateIcontop, null);
                // The existing Rect is reused when present, so it is only allocated on the first
                // draw after prepareDraw drops it.
                if (this.boundsRect == null) {
                    this.boundsRect = new Rect();
                }
                this.boundsRect.set(rotateIconleft, rotateIcontop, rotateIconleft + rotateBitmap.getWidth(), rotateIcontop + rotateBitmap.getHeight());
                rotateBitmap.recycle();
            }
        }
    }

    /**
     * Edge handles are shown only on sides long enough to hold a corner handle plus an edge
     * handle. edgeHandle goes on points 5 and 7, and edgeHandle2 on points 6 and 8.
     */
    private void drawEdgeHandles(Canvas canvas, Bitmap edgeHandle, Bitmap edgeHandle2, Resources res, Point[] pivotPoints) {
        Rect bounds = new Rect();
        // The bounds come straight from points 1 and 3 without ordering, so width and height are
        // signed. A negative value counts as too small.
        bounds.set(pivotPoints[1].x, pivotPoints[1].y, pivotPoints[3].x, pivotPoints[3].y);
        int width = bounds.width();
        int height = bounds.height();
        Bitmap cornerBitmap = this.handles.getScaleUpDiagonalNormal(res);
        Bitmap edgeBitmap = this.handles.getScaleVerticalNormal(res);
        // The margins add the normal corner bitmap to the normal vertical edge bitmap. Example: 40
        // + 30 = 70.
        int CornerEdgeMargin = cornerBitmap.getWidth() + edgeBitmap.getWidth();
        int CornerEdgeMarginHeight = cornerBitmap.getHeight() + edgeBitmap.getHeight();
        int left = edgeHandle.getWidth() / 2;
        int top = edgeHandle.getHeight() / 2;
        // If both sides are within their margins, no edge handle is drawn. Example: with a margin
        // of 70, a 60×200 box draws only points 6 and 8, and a 200×60 box draws only points 5 and
        // 7.
        if (width > CornerEdgeMargin || height > CornerEdgeMarginHeight) {
            if (width <= CornerEdgeMargin) {
                drawRotatedBitmap(canvas, edgeHandle2, pivotPoints[6].x - left, pivotPoints[6].y - top, this.handles.pointCount, pivotPoints[6].x, pivotPoints[6].y);
                drawRotatedBitmap(canvas, edgeHandle2, pivotPoints[8].x - left, pivotPoints[8].y - top, this.handles.pointCount, pivotPoints[8].x, pivotPoints[8].y);
                return;
            }
            if (height <= CornerEdgeMarginHeight) {
                drawRotatedBitmap(canvas, edgeHandle, pivotPoints[5].x - left, pivotPoints[5].y - top, this.handles.pointCount, pivotPoints[5].x, pivotPoints[5].y);
                drawRotatedBitmap(canvas, edgeHandle, pivotPoints[7].x - left, pivotPoints[7].y - top, this.handles.pointCount, pivotPoints[7].x, pivotPoints[7].y);
                return;
            }
            drawRotatedBitmap(canvas, edgeHandle, pivotPoints[5].x - left, pivotPoints[5].y - top, this.handles.pointCount, pivotPoints[5].x, pivotPoints[5].y);
            drawRotatedBitmap(canvas, edgeHandle2, pivotPoints[6].x - left, pivotPoints[6].y - top, this.handles.pointCount, pivotPoints[6].x, pivotPoints[6].y);
            drawRotatedBitmap(canvas, edgeHandle, pivotPoints[7].x - left, pivotPoints[7].y - top, this.handles.pointCount, pivotPoints[7].x, pivotPoints[7].y);
            drawRotatedBitmap(canvas, edgeHandle2, pivotPoints[8].x - left, pivotPoints[8].y - top, this.handles.pointCount, pivotPoints[8].x, pivotPoints[8].y);
        }
    }

}
