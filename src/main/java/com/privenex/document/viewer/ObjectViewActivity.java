package com.privenex.document.viewer;

import android.os.Bundle;

import com.privenex.porting.PLActivity;

/**
 * Hosts ObjectViewFragment: the editor writes the selected frame to temp.png under AppPaths.tempPath
 * and starts this screen to show it.
 */
public class ObjectViewActivity extends PLActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        if ( savedInstanceState == null ) {
            getFragmentManager().beginTransaction().add( android.R.id.content, new ObjectViewFragment() ).commit();
        }
    }
}
