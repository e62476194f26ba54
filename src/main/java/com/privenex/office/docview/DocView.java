/*
 * Hosts the document surface inside a RelativeLayout. Each constructor inflates the doc_view
 * layout into this view and finds its EvBaseView child. It then wires the shared engine interface
 * to an EvDocListener, an EvPageRenderer and a DrawModeHandler. The engine callbacks are
 * registered before the gesture handler is attached to the base view. The command and display-mode
 * methods of OfficeController are empty, and getDocumentConfig hands back the private session
 * field.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentSession;
import com.privenex.office.EngineEvent;
import com.privenex.office.OfficeController;
import com.privenex.office.docview.gesture.DrawModeHandler;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class DocView
extends RelativeLayout
implements OfficeController
{


    private View rootView;
    private EvDocListener engineListener;
    private EvPageRenderer docListener;
    private DrawModeHandler viewAdapter;
    private DocumentSession docEventTarget;
    private Context context;
    private EvBaseView evBaseView;
    private EvInterface evInterface;


    public DocView(Context context) {
        super(context);
        initView( context );
    }

    public DocView(Context context, AttributeSet attr) {
        super(context, attr);
        initView( context );
    }

    public DocView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView( context );
    }

    private void initView( Context context ) {
        this.context = context;

        // With this view as the root, inflate attaches the layout's views as children of this
        // DocView and returns this view itself, so rootView is the DocView.
        if( rootView == null ) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(LayoutIds.doc_view, this);
        }

        // The layout must hold a view with the ev_base_view id that is an EvBaseView; otherwise
        // the cast throws, or a missing view leaves a null that the following calls dereference.
        evBaseView = (EvBaseView) rootView.findViewById(ViewIds.ev_base_view);



        // The listeners and the callback registration below all share this one engine handle.
        evInterface = EvInterface.getInterface(this.context);
        engineListener = new EvDocListener(this.context, evBaseView, evInterface);
        docListener = new EvPageRenderer(this.context, evBaseView, evInterface);
        // EvBaseView.setGestureHandler casts its argument to PhSurfaceEventHandler, so this
        // handler must be of that type.
        viewAdapter = new DrawModeHandler(evBaseView);

        // set callback
        evInterface.ISetEngineListener(null, docListener, engineListener);

        // set view event handler
        evBaseView.setGestureHandler(viewAdapter);
    }

    /**
     * Engine commands and their numeric and extra arguments are accepted and ignored here.
     */
    @Override
    public final void execute(EngineEvent event, int l, int m, int n, int o, Object... args) {
    }

    @Override
    public final void setDisplayMode(int m) {
    }

    @Override
    public final DocumentConfig getDocumentConfig() {
        return docEventTarget;
    }
}
