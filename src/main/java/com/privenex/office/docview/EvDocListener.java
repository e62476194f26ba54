/*
 * Connects the document engine to an EvBaseView. It registers as the view's size listener, and
 * each size report initializes the engine, sets page properties and opens the file. Engine
 * callbacks then update the view's DocumentConfig, switch the engine's view mode at the current
 * surface size, or forward point arrays to the document renderer and copy/cut events to a handler.
 * Most calls reach the view through getDocumentState, getInputHandler and getGestureProc, so these
 * must return non-null objects whenever callbacks arrive.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.privenex.engine.EditorBase;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.office.DocumentConfig;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.view.SizeChangeListener;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.util.DisplayUtil;

/**
 * Engine event listener for {@link EvBaseView}.
 * Implements {@link EditorBase} (engine callbacks) and {@link SizeChangeListener}
 * (surface size changes); opens the document once the surface size is known.
 */
public final class EvDocListener implements EditorBase, SizeChangeListener {

    /**
     * Supplies the resources for the page colors and the configuration behind the orientation and
     * display mode passed to IOpen.
     */
    private Context      context;
    private EvBaseView       view;
    private EvInterface      evInterface;
    private DocEvents     docEvents;

    private EditCopyCutHandler copyCutHandler;

    /**
     * @param context       Android Context for resource access.
     * @param view          Container view for document rendering.
     * @param evInterface   Engine interface.
     */
    public EvDocListener( Context context, EvBaseView view, EvInterface evInterface )
    {
        this.context = context;
        this.view = view;
        this.evInterface = evInterface;

        // This registration is what makes onSizeChanged run, so engine setup and opening the
        // document wait until the view reports its surface size.
        this.view.setSizeListener( this );
    }

    /**
     * {@inheritDoc}
     * 엔진 응답 처리를 위한 인터페이스 정의 (미구현)
     */
    @Override
    public void setEditMode( int emode ) {}

    /** {@inheritDoc} 미구현 */
    @Override
    public void setViewRect( int left, int top, int right, int bottom ) {}

    /** {@inheritDoc} */
    @Override
    public void setPoints( EV.EDITOR_OBJECT_POINTARRAY pointArray )
    {
        // The point array is handed to the renderer reached through the gesture processor, and
        // this listener keeps no reference to it.
        view.getGestureProc().getDocRenderer().onPointArrayChanged( pointArray );
    }

    /**
     * {@inheritDoc}
     * Surface 크기 변화에 대응하여 엔진을 초기화하고 문서를 연다.
     */
    @Override
    public void onSizeChanged( int width, int height )
    {
        // Initialization comes first, and the view is notified right after it. The engine
        // properties are read and changed only once this call has returned.
        evInterface.IInitialize( width, height, 200 );

        view.notifyInitialized();


        Resources resources = context.getResources();
        // The properties object is read, edited in place and written back with ISetProperties
        // before IOpen is called. The edge width is forced to 0 and the three colors come from
        // resources.
        EV.PROPERTIES properties = evInterface.IGetProperties();
        properties.byPageEdgeWidth = 0;
        properties.dwBgColor = resources.getColor( ColorIds.pageBackground );
        properties.dwEdgeColor = resources.getColor( ColorIds.pageEdge );
        properties.dwOutlineColor = resources.getColor( ColorIds.pageOutline );

        // Engine type 15 limits thumbnail generation to 20 pages; any other type uses 100.
        if( view.getDocumentState().getEngineType() == 15 )
            properties.nMakeThumbnailPages = 20;
        else
            properties.nMakeThumbnailPages = 100;

        evInterface.ISetProperties( properties );

        // The flag is true when the configuration reports landscape, and it reaches IOpen as 1,
        // otherwise as 0.
        boolean Portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int nDisplayMode = DisplayUtil.getDisplayMode( context.getResources() );
        // The start time is stamped immediately before IOpen, so it marks when the open request
        // was made.
        view.getInputHandler().setStartTime( System.currentTimeMillis() );

        // Open file
        evInterface.IOpen( view.getDocumentState().getFilePath(), width, height, 0,
                nDisplayMode, Portrait ? 1 : 0,
                view.getDocumentState().getSaveCopyPath(), view.getDocumentState().getBookmarkPath() );
    }

    @Override
    public void setPageIndex( int pageIndex ) {
        if( docEvents != null ) {
            DocEvents events = docEvents;
        }
        // Editing is turned off on every call, whether or not fullscreen state is then restored.
        view.getDocumentState().setEditable( false );
        if( view.getDocumentState().isFullscreen() )
        {
            // Leaving fullscreen restores the file path from the last path and recomputes the
            // engine type from that path's extension. The last path is cleared only after both
            // reads, because clearing it first would pass null to getDocTypeByExtension.
            view.getDocumentState().setFilePath( view.getDocumentState().getLastPath() );
            DocumentConfig config = view.getDocumentState();
            DocumentEngine.getInstance();
            config.setEngineType( DocumentEngine.getDocTypeByExtension( view.getDocumentState().getLastPath() ) );
            view.getDocumentState().setLastPath( null );
            view.getDocumentState().setFullscreen( false );
        }
    }

    @Override
    public void setZoomMode( int eMode ) {
        // View mode 2 switches through the sheet view-mode call, and every other mode uses
        // IChangeViewMode. Both calls use the current surface width and height.
        switch( view.getDocumentState().getViewMode() ) {
            case 2:
                EvInterface.getInterface().ISheetOpenViewModeChange( 1, view.getSurfaceWidth(), view.getSurfaceHeight(), 1, 1, 1 );
                break;
            default:
                EvInterface.getInterface().IChangeViewMode( 1, view.getSurfaceWidth(), view.getSurfaceHeight(), 1, 1, 1 );
                break;
        }
        if( docEvents != null ) {
            DocEvents events = docEvents;
            EngineEvent event = EngineEvent.ON_LOAD_COMPLETE;
        }
    }

    @Override
    public void setScrollMode( int scrollMode ) {
        if( docEvents != null ) {
            DocEvents events = docEvents;
            EngineEvent event = EngineEvent.ON_LOAD_FAIL;
        }
    }

    /**
     * {@inheritDoc}
     * 엔진 응답 처리를 위한 인터페이스 정의 (미구현)
     */
    @Override
    public void setTool( int nTool ) {}
    @Override
    public void startEditing() {

        if( docEvents != null ) {
            DocEvents events = docEvents;
            EngineEvent event = EngineEvent.ON_TOTOAL_LOAD_COMPLETE;
        }
    }
    @Override
    public void stopEditing() {
        if( docEvents != null ) {
            DocEvents events = docEvents;
            EngineEvent event = EngineEvent.ON_TERMINATE;
        }
    }
    @Override
    public void endSession()  {
        if( docEvents != null ) {
            DocEvents events = docEvents;
            EngineEvent event = EngineEvent.ON_CLOSE_DOC;
        }
    }

    @Override
    public void onEditCopyCut( int arg0, int arg1, int arg2, String docType, String mimeType, int displayMode ) {
        // None of the copy/cut arguments are passed on; the handler only receives the dispatch,
        // and only when one is set.
        if( copyCutHandler != null ) {
            copyCutHandler.dispatchEditCopy();
        }
    }

}
