/*
 * Serves the engine's RenderEngine callbacks by driving an EvBaseView. Each request sets the
 * view's renderer mode, document and screen rectangles, and overlay or handle flags, then either
 * draws a frame or returns a bitmap produced by the view. resetView clears handles and handle
 * mode, while refreshView resets pages and overlay mode. The bitmap getters call these first so
 * flags left by earlier requests do not carry over. onDrawBitmap receives each draw result and
 * chooses between a full redraw and a dirty-region redraw.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.privenex.engine.RenderEngine;
import com.privenex.office.evengine.EvInterface;

/**
 * {@link RenderEngine} 구현 — 엔진의 draw 요청을 {@link EvBaseView} 로 전달한다.
 */
public final class EvPageRenderer implements RenderEngine {

    private Context   context;
    private EvBaseView    view;
    private EvInterface   evInterface;
    private DocEventsExtended docEvents;

    /**
     * Set by the first single-page getBitmap call and never cleared, so that branch runs at most
     * once per renderer.
     */
    private boolean rendered;

    public EvPageRenderer( Context context, EvBaseView view, EvInterface evInterface )
    {
        this.context = context;
        this.view = view;
        this.evInterface = evInterface;
    }

    @Override
    public Bitmap getRegionBitmap( int width, int height, int rotation ) {
        Bitmap bitmap = null;

        // A zero or negative size skips all view changes and returns null.
        if( width > 0 && height > 0 ) {
            resetView();

            // The document and destination rectangles cover the same origin-anchored area, so a
            // 300x200 request gives (0,0,300,200) for both.
            Rect DocRect = new Rect( 0, 0, width, height );
            Rect DstRect = new Rect( 0, 0, width, height );
            view.setSlotRects( DocRect, DstRect, rotation );
            view.setOverlayMode( true );
            bitmap = view.obtainPageBitmap( width, height, rotation );

        }
        return bitmap;
    }

    // 영역 draw
    @Override
    public void drawRegion( int rotation, Rect rectDoc, Rect rectScr ) {
        view.setRendererMode( rotation );
        view.setContentRects( rectDoc, rectScr );
        view.drawFrame();
    }

    @Override
    public void drawRegionWithFlags( int rotation, Rect rectDoc, Rect rectScr, int flags ) {

        view.setRendererMode( rotation );
        // The flags travel in the third argument of setSlotRects, which is the slot
        // getRegionBitmap uses for rotation.
        view.setSlotRects( rectDoc, rectScr, flags );
        view.drawFrame();
    }

    // 영역 위치 확인
    @Override
    public boolean hitTestRegion( int rotation, Point ptStart, Point ptEnd, Rect rectDoc, Rect rectScr ) {
        return view.setHandleRects( rotation, ptStart, ptEnd, rectDoc, rectScr );
    }

    // 타일 bitmap
    @Override
    public Bitmap getTileBitmap( int option, int width, int height ) {
        Bitmap bitmap = null;
        if( width > 0 && height > 0 ) {
            // refreshView turns overlay mode off before handle mode is switched on, so tile
            // bitmaps are taken with handles shown and overlay off.
            refreshView();

            view.setHandleMode( true );
            view.setOverlayMode( false );
            bitmap =  view.obtainHandleBitmap( option, width, height );
        }
        return bitmap;
    }

    // view bitmap
    @Override
    public Bitmap getBitmap( int width, int height, boolean MultiPageView ) {

        // Unlike the other getters, this one has no size check. Both resets run, so handle and
        // overlay modes are both off before the surface bitmap is taken.
        resetView();
        refreshView();

        Rect DocRect = new Rect( 0, 0, width, height );
        Rect DstRect = new Rect( 0, 0, width, height);

        view.setContentRects( DocRect, DstRect );

        // Multi-page requests never set the flag, so only the first single-page request latches
        // it.
        if( !MultiPageView && !rendered )
        {
            rendered = true;
            if( docEvents != null ) {
                DocEventsExtended pListener = docEvents;
            }
        }

        return view.obtainSurfaceBitmap( width, height );
    }

    @Override
    public void setRenderMode( int eMode )
    {
        view.setRendererMode( eMode );
        view.drawFrame();

        // For mode 262, the surface bitmap size is compared with the view size while holding
        // view.lock. A mismatch, for example a 1080x1920 view with a 1920x1080 bitmap, posts
        // another redraw.
        if( eMode == 262 )
        {
            synchronized( view.lock )
            {
                Bitmap bitmap = view.getSurfaceBitmap();
                if( bitmap != null && ( view.getWidth() != bitmap.getWidth() || view.getHeight() != bitmap.getHeight() ) )
                {
                    view.postRedraw();
                }
            }
        }
    }

    @Override
    public void resetView(){
        view.resetHandles();
        view.setHandleMode( false );
    }

    @Override
    public void refreshView(){
        view.resetPages();
        view.setOverlayMode( false );
    }

    // 결과 0, 2, 3, 4 는 실패로 처리되어 갱신 영역만 다시 그린다
    @Override
    public void onDrawBitmap( int mode, int option, int eResult, int drawComplete, int[] page ) {
        // The mode and result are stored on the view and passed to setState before branching, so
        // both paths see them.
        view.colorMask = mode;
        view.colorIndex = eResult;
        view.setState( eResult );
        if( !(eResult == 0 ||
                eResult == 2 ||
                eResult == 3 ||
                eResult == 4 )) {
            // A result outside 0, 2, 3 and 4 discards any dirty area and redraws the whole frame
            // in the given mode. Mode 44 then asks the engine to redraw the edit page bitmap.
            view.clearDirtyRect();
            view.setRendererMode( mode );
            view.drawFrame();
            switch( mode )
            {
                case 44:
                    evInterface.IEditPageRedrawBitmap();
                    break;
                case 262:
                    synchronized( view.lock )
                    {
                        Bitmap bitmap = view.getSurfaceBitmap();
                        if( bitmap != null && ( view.getWidth() != bitmap.getWidth() || view.getHeight() != bitmap.getHeight() ) )
                        {
                            view.postRedraw();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        else{
            if(drawComplete == 1){
                // When drawComplete is 1, page must hold at least four values, and its first four
                // become the dirty rectangle.
                view.setDirtyRect(page[0],page[1],page[2],page[3]);
            }
            else
                view.clearDirtyRect();

            view.drawDirtyFrame();
            // The dirty rectangle is cleared again after drawing, so no dirty area outlasts this
            // call.
            view.clearDirtyRect();
        }
    }

}
