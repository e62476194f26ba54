/*
 * Shows the rotate-object layout, then finds the RotateObjFragment it holds and passes it a theme
 * type. The theme type is derived from the launch intent's doc_type extra, which defaults to 4
 * when absent.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class RotateObjActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rotate_obj_activity);
        ((RotateObjFragment)getFragmentManager().findFragmentById(ViewIds.rotate_obj_fragment)).setThemeType(DocTypeResources.getTypeFromCode(getIntent().getIntExtra("doc_type", 4)));
    }

}
