/*
 * Maps the tapped slide-layout view to a template number from 1 to 11. It then either relaunches
 * the presentation activity with that template or returns the template to the caller as a result.
 * Which path runs depends on the inherited fromPptCommand flag and on
 * PlatformUtil.isSdkFlagEnabled(), and both paths finish this activity.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SecSlideLayoutActivity extends SlideLayoutActivity
{
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void onClick(View v)
	{
		// Stays 0 when the clicked view matches none of the eleven layout ids, and 0 is then what
		// gets passed on.
		int selIndex = 0;

		int id = v.getId();
		
		if (id == ViewIds.slideLayout1)
			selIndex = 1;
		else if (id == ViewIds.slideLayout2)
			selIndex = 2;
		else if (id == ViewIds.slideLayout3)
			selIndex = 3;
		else if (id == ViewIds.slideLayout4)
			selIndex = 4;
		else if (id == ViewIds.slideLayout5)
			selIndex = 5;
		else if (id == ViewIds.slideLayout6)
			selIndex = 6;
		else if (id == ViewIds.slideLayout7)
			selIndex = 7;
		else if (id == ViewIds.slideLayout8)
			selIndex = 8;
		else if (id == ViewIds.slideLayout9)
			selIndex = 9;
		else if (id == ViewIds.slideLayout10)
			selIndex = 10;
		else if (id == ViewIds.slideLayout11)
			selIndex = 11;

		// Reopen the presentation with the chosen template, or hand the template back to the caller
		if (this.fromPptCommand && !PlatformUtil.isSdkFlagEnabled()) {
			
			// Clear-top brings an existing PPTActivity forward instead of stacking a new one. The
			// file name read from this activity's own intent is forwarded with the template under
			// key_ppt_template.
			Intent intent = new Intent(this, PPTActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("INTCMD", 1);
			intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
			intent.putExtra("key_ppt_template", selIndex);
			startActivity(intent);
			// Zero animations here, together with the no-animation flag, make the switch back to
			// the presentation appear instant.
			overridePendingTransition(0, 0);
			
		} else {
			
			// The incoming intent is reused as the result, so any extras it already carried go
			// back too, with the template added under TEMPLATE_TYPE.
			Intent intent = getIntent();
			intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
			intent.putExtra("TEMPLATE_TYPE", selIndex);
			this.setResult(RESULT_OK, intent);
		}
		finish();
	}
}
