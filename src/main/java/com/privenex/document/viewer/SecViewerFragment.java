/*
 * Default view fragment that is also a Marker and registers itself with the surface view once the
 * activity exists; destroy and resume only delegate.
 */
package com.privenex.document.viewer;

import android.os.Bundle;

import com.privenex.document.view.DefaultViewFragment;
import com.privenex.office.docview.view.Marker;

public class SecViewerFragment extends DefaultViewFragment implements Marker
{
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated( savedInstanceState );
        // Runs after the parent setup, which must have set surfaceView by then.
        surfaceView.setWindowListener( (Marker) this );
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	if ( initFailed ) {
    	}
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }
}
