/*
 * A screen whose onCreate only runs the base activity setup and then inflates the resize-image
 * layout as its content view.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

public class ResizeImageActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.resize_image_activity);
    }

}
