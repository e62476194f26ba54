/*
 * Activity that shows the license agreement with a vendor-dependent logo and two buttons. Disagree
 * returns RESULT_CANCELED and finishes. Agree returns RESULT_OK, records the agreement as a
 * boolean preference, then finishes.
 */
package com.privenex.userright;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLActivity;

public class LicenseContractActivity extends PLActivity implements View.OnClickListener {
	
	Button disagreeButton, agreeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the superclass onCreate runs, so the views already exist while
		// it executes.
		setContentView(LayoutIds.licenseContract);		
		
		super.onCreate(savedInstanceState);

        android.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(StringIds.licenseContractTitle);
		
		// Logo failures are only logged, so the buttons below are still wired.
		try
		{
			ImageView logoImage = (ImageView)findViewById(ViewIds.licenseLogo);
			
			// The K_OFFICE vendor gets its own logo; every other vendor gets the default.
			if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE)
				logoImage.setImageResource(DrawableIds.licenseLogoKOffice);
			else
				logoImage.setImageResource(DrawableIds.licenseLogoDefault);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		disagreeButton = (Button)findViewById(ViewIds.disagreeButton);
        disagreeButton.setOnClickListener(this);

        agreeButton = (Button)findViewById(ViewIds.agreeButton);
        agreeButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v)
	{
		if(v.getId() == ViewIds.disagreeButton)
		{
			Intent intent = new Intent();
			// Disagreeing writes no preference, so an earlier agreement stays stored.
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		else if(v.getId() == ViewIds.agreeButton)
		{
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			
			// Mode 0 is private mode. commit writes synchronously, so the flag is stored before
			// the activity finishes.
			SharedPreferences pref = getSharedPreferences("user_right_contract", 0);
			SharedPreferences.Editor editor =  pref.edit();
			editor.putBoolean("UserRightAgree", true);
			editor.commit();
			
			finish();
		}
	}

	
	
}
