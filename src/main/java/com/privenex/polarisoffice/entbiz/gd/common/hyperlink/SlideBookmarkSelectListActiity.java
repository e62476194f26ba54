/*
 * Hosts the slide bookmark selection screen by setting its layout on creation; all other behaviour
 * comes from CommonActivity.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.R;

public class SlideBookmarkSelectListActiity extends CommonActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gd_slide_bookmark_select_list_activity);
	}

}
