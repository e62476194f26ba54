/*
 * Activity whose only work is to show the file-information edit layout, after the base activity's
 * own onCreate has run.
 */
package com.privenex.component;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class FileInfoEditActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fileInfoEditActivity);
    }
}
