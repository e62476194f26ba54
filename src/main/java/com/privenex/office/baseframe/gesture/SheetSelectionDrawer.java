/*
 * Draws sheet editor overlays on top of what the base ObjectEditOverlay draws. These are marker
 * bitmaps placed at the centres of rectangles packed four ints each in frameBounds and hitBounds,
 * plus selection and resize handles for objectTypes 1, 11 and 12. drawOverlay and
 * drawSelectedShapes first call their base versions and return true at once when the base reports
 * true. For objectType 1, markers are drawn only in SHEET_RESIZE_TABLE mode or while the tab is
 * edit-locked or busy. Otherwise the bounds and scroll offset are cleared, so later frames and
 * drawMarkersIfReady skip markers until they are set again.
 */
package com.privenex.office.baseframe.gesture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.EditMode;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class SheetSelectionDrawer extends ObjectEditOverlay {
    /**
     * This field is only read by the start-handle check in drawSelectedShapes.
     */
    private DocumentFragment fragment;

    public SheetSelectionDrawer(DocumentFragment owner) {
        super(owner.getActivity(), owner, owner.getSurfaceView2());
        this.fragment = owner;
    }

    /**
     * Each object uses four ints (x1, y1, x2, y2) in both arrays at the same position. The loop
     * count comes from frameBounds alone. Because index grows by 4 each pass, index/4 equals i.
     * Example: i = 8 gives 8 % 7 = 1, the second image pair.
     */
    private void drawObjectBoxes(Canvas canvas, Resources res) {
        int index = 0;
        for (int i = 0; i < this.frameBounds.length / 4; i += 1) {
            Bitmap posA;
            Bitmap posB;
            // the marker image cycles through seven pairs, one pair per object
            switch ((index / 4) % 7) {
                case 0:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_1);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_1_alt);
                    break;
                case 1:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_2);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_2_alt);
                    break;
                case 2:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_3);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_3_alt);
                    break;
                case 3:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_4);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_4_alt);
                    break;
                case 4:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_5);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_5_alt);
                    break;
                case 5:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_6);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_6_alt);
                    break;
                case 6:
                    posA = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_7);
                    posB = BitmapFactory.decodeResource(res, DrawableIds.sheet_marker_7_alt);
                    break;
                default:
                    return;
            }
            // The marker is centred on the hit rectangle. Example: hit (10,20,50,60) has centre
            // (30,40), so a 20×20 marker is drawn at (20,30).
            int hitX1 = this.hitBounds[index++];
            int hitY1 = this.hitBounds[index++];
            int hitX2 = this.hitBounds[index++];
            int hitY2 = this.hitBounds[index++];
            int hitCenterX = (hitX1 + hitX2) / 2;
            int hitCenterY = (hitY1 + hitY2) / 2;
            int iconW = posA.getWidth();
            int iconH = posA.getHeight();
            canvas.drawBitmap(posA, hitCenterX - iconW / 2, hitCenterY - iconH / 2, null);
            // The same marker is drawn a second time, centred on the frame rectangle at the same
            // slot.
            int frameIndex = i * 4;
            int frameX1 = this.frameBounds[frameIndex];
            int frameY1 = this.frameBounds[frameIndex + 1];
            int frameX2 = this.frameBounds[frameIndex + 2];
            int frameY2 = this.frameBounds[frameIndex + 3];
            int markerX = (frameX1 + frameX2) / 2;
            int markerY = (frameY1 + frameY2) / 2;
            canvas.drawBitmap(posA, markerX - iconW / 2, markerY - iconH / 2, null);
            // Both bitmaps are recycled on every pass, so each object decodes its pair again.
            posA.recycle();
            posB.recycle();
        }
    }

    /**
     * Unlike drawOverlay, this checks no editor mode or lock state. Markers are drawn whenever
     * both arrays are set and the scroll offset is positive.
     */
    public final void drawMarkersIfReady(Canvas canvas) {
        Resources res = this.context.getResources();
        if (this.frameBounds != null && this.hitBounds != null && getScrollOffset() > 0) {
            drawObjectBoxes(canvas, res);
        }
    }

    /**
     * With this constructor, fragment stays null, so drawSelectedShapes draws no start handle for
     * drawType 1.
     */
    public SheetSelectionDrawer(Context parentCtx) {
        // Context-only construction passes no editor or surface view to the base class.
        super(parentCtx, null, null);
    }

    @Override
    public final boolean drawOverlay(Canvas canvas, PhSurfaceView surfaceView) {
        // A true result from the base class ends the overlay here, and nothing sheet-specific is
        // drawn.
        boolean selected = super.drawOverlay( canvas, surfaceView );
        if( selected ) {
            return true;
        }
        Resources res = this.context.getResources();
        switch (this.objectInfo.objectType) {
            case 1:
                if (this.hidden || this.frameBounds == null || this.hitBounds == null || getScrollOffset() <= 0) {
                }
                else {
                	
                    boolean isMarkerVisible = false;
                    if (getEditorMode() == EditMode.SHEET_RESIZE_TABLE) {
                        isMarkerVisible = true;
                    } else if (this.editor != null) {
                        // The editor is treated as a SheetEditorFragment here. The cast applies
                        // only when an editor exists and the mode is not SHEET_RESIZE_TABLE.
                        SheetEditorFragment editCtrl = (SheetEditorFragment) this.editor;
                        if (editCtrl.isTabEditLocked() || editCtrl.isBusy()) {
                            isMarkerVisible = true;
                        }
                    }

                    // Clearing the bounds and the scroll offset makes the guard above fail on
                    // later frames until new bounds are supplied.
                    if (isMarkerVisible == false) {
                        setFrameBounds( (int[])null );
                        setHitBounds( (int[])null );
                        setScrollOffset( 0 );
                    } else {
                        drawObjectBoxes(canvas, res);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
    
    @Override
    protected final boolean drawSelectedShapes(Canvas canvas, Resources res, PhSurfaceView surfaceView) {
        // The base class draws first, and its true result is passed straight through.
        boolean selected = super.drawSelectedShapes( canvas, res, surfaceView);
        if( selected ) {
            return true;
        }
        
        // offsets[0] is the horizontal limit used for objectType 12, and offsets[1] is the
        // vertical limit used for objectType 11.
        int[] offsets = getSheetHeaderSizes();
        switch( this.objectInfo.objectType )
        {
            case 1 :
                Bitmap defaultHandle = null;
                // touchedHandle 3 or 4 selects the scale bitmaps, and any other value selects the
                // selection bitmaps. In both cases the pressed variant is used when vertexBuffer
                // is locked or closed.
                if( this.objectInfo.touchedHandle != 3 && this.objectInfo.touchedHandle != 4 )
                {
                    if( this.vertexBuffer.locked != true && this.vertexBuffer.closed != true )
                        defaultHandle = getResourceCache().getSelectionNormal(res);
                    else
                        defaultHandle = getResourceCache().getSelectionPressed(res);
                }
                else
                {
                    if( this.vertexBuffer.locked != true && this.vertexBuffer.closed != true )
                        defaultHandle = getResourceCache().getScaleNormal(res);
                    else
                        defaultHandle = getResourceCache().getScalePressed(res);
                }

                if( defaultHandle != null )
                {
                    // The start handle needs a point past (47,44), a fragment whose document is
                    // editable, and no extension showing. With the context constructor, fragment
                    // is null and this handle is never drawn.
                    if( this.vertexBuffer.startPoint.x > 47 &&
                        this.vertexBuffer.startPoint.y > 44 &&
                        this.fragment != null &&
                        this.fragment.getDocumentConfig().isEditable() == true &&
                        this.fragment.isExtensionShowing() == false
                        )
                    {
                        // The bitmap's top-left is placed vertexBuffer.count pixels up and left of
                        // the point on both axes.
                        canvas.drawBitmap( defaultHandle,
                                this.vertexBuffer.startPoint.x - this.vertexBuffer.count,
                                this.vertexBuffer.startPoint.y - this.vertexBuffer.count, null);
                    }
                    // The end handle only needs its point past (47,44). It has no fragment or
                    // editability check.
                    if( this.vertexBuffer.endPoint.x > 47 &&
                            this.vertexBuffer.endPoint.y > 44 )
                    {
                        canvas.drawBitmap( defaultHandle,
                                this.vertexBuffer.endPoint.x - this.vertexBuffer.count,
                                this.vertexBuffer.endPoint.y - this.vertexBuffer.count, null);
                    }
                }
                break;
            
            case 11 :
            {
                PhSurfaceView view = this.surfaceView;
                // The buttons are drawn only while the sheet is not protected.
                if( ((SheetEditorFragment)editor).getSheetInfo().protectSheet <= 0 )
                {
                    Bitmap defaultHandle2 = null;
                    // The row-height button is drawn only when its centre lies below offsets[1].
                    // It shows pressed while touchedHandle is 2.
                    if( this.vertexBuffer.centerPoint.y > offsets[ 1 ] )
                    {
                        if( this.objectInfo.touchedHandle == 2 )
                            defaultHandle2 = getResourceCache().getSheetHeightPressed(res);
                        else
                            defaultHandle2 = getResourceCache().getSheetHeightNormal(res);
                    }

                    if( defaultHandle2 != null )
                    {
                        // Here the offset from the point is vertexBuffer.index rather than
                        // vertexBuffer.count.
                        canvas.drawBitmap( defaultHandle2,
                                this.vertexBuffer.centerPoint.x - this.vertexBuffer.index,
                                this.vertexBuffer.centerPoint.y - this.vertexBuffer.index, null);
                    }
                }
                break;
            }
            
            case 12 :
            {
                PhSurfaceView view = this.surfaceView;
                // The same protectSheet check as objectType 11 applies: the column-width button is
                // drawn only while protectSheet is 0 or below.
                if( ((SheetEditorFragment)editor).getSheetInfo().protectSheet <= 0 )
                {
                    Bitmap defaultHandle2 = null;
                    // The column-width button is drawn only when its origin lies right of
                    // offsets[0]. It shows pressed while touchedHandle is 1.
                    if( this.vertexBuffer.originPoint.x > offsets[0] )
                    {
                        if( this.objectInfo.touchedHandle == 1 )
                            defaultHandle2 = getResourceCache().getSheetWidthPressed(res);
                        else
                            defaultHandle2 = getResourceCache().getSheetWidthNormal(res);
                    }

                    if( defaultHandle2 != null )
                    {
                        canvas.drawBitmap( defaultHandle2,
                                this.vertexBuffer.originPoint.x - this.vertexBuffer.index,
                                this.vertexBuffer.originPoint.y - this.vertexBuffer.index, null);
                    }
                }
                break;
            }
            default:
                break;
        }

        // After the base class returns false, this method returns false in every case, including
        // when a handle was drawn.
        return false;
    }
}
