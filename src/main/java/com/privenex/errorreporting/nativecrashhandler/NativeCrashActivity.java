/*
 * Reads the NativeError passed in the launching intent's "error" extra and throws it from
 * onCreate, right after the base activity setup has run.
 */
package com.privenex.errorreporting.nativecrashhandler;

import android.os.Bundle;

import com.privenex.porting.PLActivity;

@SuppressWarnings("serial")
public class NativeCrashActivity extends PLActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);
        
        NativeError parcelledError = (NativeError) getIntent().getSerializableExtra( "error" );
        throw parcelledError;
    }
    
}
