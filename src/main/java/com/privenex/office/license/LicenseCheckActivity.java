/*
 * Screen that collects a ten-character license key and hands it to LicenseManager. onCreate
 * attaches LicenseActivityTextWatcher, which gates the submit button, and registers
 * LicenseActivityMessageHandler so check results update messageView. It also picks a vendor icon
 * and pre-fills the key field. LicenseActivitySubmitListener saves an expanded CID and starts the
 * check. The helper classes read and write this activity's package-private fields directly.
 */
package com.privenex.office.license;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class LicenseCheckActivity extends CommonActivity
{
	/**
	 * Holds LicenseActivityInputField entries; onCreate fills it with the single master-key field,
	 * which the helpers read at index 0.
	 */
	ArrayList inputFields;
	LicenseManager licenseManager;
	TextView messageView;
	Button submitButton;
	/**
	 * Padding appended after the ten typed characters when a CID is saved; a stored CID ending in
	 * it can be reduced back to those characters.
	 */
	private final String placeholderKey = "00-0000-0000-000000000000";
	/**
	 * Key passed in the starting intent under MI_LICENSEKEY; read only under MobileIron licensing.
	 */
	private String licenseKey = null;
	private TextWatcher textWatcher = new LicenseActivityTextWatcher(this);
	/**
	 * Registered with LicenseManager in onCreate so that check results reach this screen.
	 */
	private Handler messageHandler = new LicenseActivityMessageHandler(this);
	
	public LicenseCheckActivity()
	{
		inputFields = new ArrayList();
	}

	/**
	 * True only when each field holds at least its minLength characters, which is ten for the
	 * single key field; an empty list counts as valid.
	 */
	final boolean isInputValid()
	{
		for (Iterator inputField = inputFields.iterator(); inputField.hasNext();)
		{
			LicenseActivityInputField field = (LicenseActivityInputField) inputField.next();
			if (field.editText.length() < field.minLength)
				return false;
		}

		return true;
	}

	@Override
	public void onBackPressed()
	{
		// 0 is RESULT_CANCELED, reported to the caller when the user leaves with back.
		setResult(0);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.HC_licensekey);
		licenseManager = LicenseManager.initInstance(this);
		licenseManager.setHandler(messageHandler);
		inputFields.clear();
		inputFields.add(new LicenseActivityInputField(this, (EditText) findViewById(ViewIds.HC_master_key)));
		EditText editText;
		// The update clause runs after each body pass, so every field also gets the English IME
		// hint.
		for (Iterator InputField = inputFields.iterator(); InputField.hasNext(); editText.setPrivateImeOptions("defaultInputmode=english;"))
		{
			editText = (EditText) ((LicenseActivityInputField) InputField.next()).editText;
			editText.addTextChangedListener(textWatcher);
			editText.setTextColor(Color.BLACK);
			editText.setCursorVisible(true);
			editText.setMaxLines(1);
			// 17 is Gravity.CENTER.
			editText.setGravity(17);
		}

		// A failure while setting the brand icon is only logged, so the rest of setup still runs;
		// all three MobileIron variants share one icon.
		try
		{
			ImageView imageView = (ImageView) findViewById(ViewIds.HC_brand_icon);
			if (MdmVendorPolicy.vendor == MdmVendor.K_OFFICE) {
				imageView.setImageResource(DrawableIds.HC_ic_kosb);
			} else if(MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON || MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_DT || MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_TEST) {
				imageView.setImageResource(DrawableIds.HC_ic_mi);
			} else if(MdmVendorPolicy.vendor == MdmVendor.CITRIX) {
				imageView.setImageResource(DrawableIds.HC_ic_citrix);
			} else {
				imageView.setImageResource(DrawableIds.HC_ic_clean);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		messageView = (TextView) findViewById(ViewIds.HC_messages);
		messageView.setText("");
		messageView.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(ViewIds.HC_submit_button);
		// Disabled while the field is empty; the setText calls below fire the watcher, which
		// evaluates the button again.
		submitButton.setEnabled(isInputValid());
		submitButton.setOnClickListener(new LicenseActivitySubmitListener(this));
	
		if(!DisplayUtil.isTablet(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		if(MdmVendorPolicy.isMobileIronLicense()) {
			Intent startintent = getIntent();
			if(startintent != null && startintent.getExtras() != null) {				
				licenseKey = (String)startintent.getExtras().get("MI_LICENSEKEY");
			}
		}
		// Masking is applied before any key is filled in, so a pre-filled key is hidden as well.
		if (MdmVendorPolicy.isLicenseKeyMasked()) {
			((LicenseActivityInputField)inputFields.get(0)).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			((LicenseActivityInputField)inputFields.get(0)).editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} 
		// MobileIron licensing pre-fills from the intent key or clears the field; other vendors
		// restore the saved CID instead.
		if(MdmVendorPolicy.isMobileIronLicense()) {
			if(licenseKey != null) {
				((LicenseActivityInputField)inputFields.get(0)).editText.setText(licenseKey);
			} else {
				((LicenseActivityInputField)inputFields.get(0)).editText.setText("");
			}
			
		} else {
			String strCid = licenseManager.loadCid();
			// Reverses the submit expansion: "ABCDEFGH-IJ00-0000-0000-000000000000" loses the
			// padding to give "ABCDEFGH-IJ", then the dash to give "ABCDEFGHIJ". A CID without the
			// padding leaves the field empty.
			if ((strCid != null) && (strCid.endsWith(placeholderKey))) {
				strCid = strCid.replace(placeholderKey, "");
				strCid = strCid.replace("-", "");
				((LicenseActivityInputField)inputFields.get(0)).editText.setText(strCid);
			}
		}
	}
}
