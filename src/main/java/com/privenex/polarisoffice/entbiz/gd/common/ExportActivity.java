/*
 * Activity that only sets the export layout as its content when created and adds nothing else to
 * CommonActivity.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class ExportActivity extends CommonActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView( LayoutIds.export );
    }
}
