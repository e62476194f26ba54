/*
 * Activity whose only work is to show the file-information view layout, after the base activity's
 * own onCreate has run.
 */
package com.privenex.component;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class FileInfoViewActivity extends CommonActivity {

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( LayoutIds.fileInfoViewActivity );
    }
}
