/*
 * Fragment form of the license-key screen, doing in onActivityCreated the same setup as
 * LicenseCheckActivity against its inflated view and hosting activity. It registers
 * LicenseFragmentMessageHandler with LicenseManager and gates the submit button with
 * LicenseFragmentTextWatcher. It shows the keyboard on focus through LicenseFragmentFocusListener
 * and restores a saved CID. LicenseFragmentClickListener submits the key.
 */
package com.privenex.office.license;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class LicenseCheckFragment extends PLFragment 
{
	/**
	 * Holds the single master-key LicenseFragmentInputField; the helpers read it at index 0.
	 */
	ArrayList inputFields;
	LicenseManager licenseManager;
	TextView messageView;
	Button submitButton;
	/**
	 * Padding after the ten key characters in a saved CID, stripped again when the field is
	 * pre-filled.
	 */
	private final String placeholderKey = "00-0000-0000-000000000000";
	private Handler messageHandler = new LicenseFragmentMessageHandler(this);
	private TextWatcher textWatcher = new LicenseFragmentTextWatcher(this);
	private View.OnFocusChangeListener focusListener = new LicenseFragmentFocusListener(this);
	
	public LicenseCheckFragment()
	{
		inputFields = new ArrayList();
	}

	/**
	 * True only when each field has at least minLength characters, ten for the key field.
	 */
	final boolean isInputValid()
	{
		for (Iterator inputField = inputFields.iterator(); inputField.hasNext();)
		{
			LicenseFragmentInputField field = (LicenseFragmentInputField) inputField.next();
			if (field.editText.length() < field.minLength)
				return false;
		}

		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(LayoutIds.HC_licensekey, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Setup runs here because it needs both getView(), set once onCreateView returns, and
		// getActivity().
		super.onActivityCreated(savedInstanceState);
		// Initialised with the hosting activity; results come back through messageHandler.
		licenseManager = LicenseManager.initInstance(getActivity());
		licenseManager.setHandler(messageHandler);
		inputFields.clear();
		inputFields.add(new LicenseFragmentInputField(this, (EditText) getView().findViewById(ViewIds.HC_master_key)));
		for (Iterator InputField = inputFields.iterator(); InputField.hasNext();)
		{
			EditText editText = (EditText) ((LicenseFragmentInputField) InputField.next()).editText;
			editText.addTextChangedListener(textWatcher);
			editText.setTextColor(Color.BLACK);
			editText.setCursorVisible(true);
			editText.setMaxLines(1);
			editText.setGravity(17);
			editText.setPrivateImeOptions("defaultInputmode=english;");
			// Shows the soft keyboard whenever the key field gains focus.
			editText.setOnFocusChangeListener(focusListener);		
		}

		// An error while setting the vendor icon is logged, and setup continues.
		try
		{
			ImageView imageView = (ImageView) getView().findViewById(ViewIds.HC_brand_icon);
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
		messageView = (TextView) getView().findViewById(ViewIds.HC_messages);
		messageView.setText("");
		messageView.setVisibility(View.VISIBLE);
		submitButton = (Button) getView().findViewById(ViewIds.HC_submit_button);
		submitButton.setEnabled(isInputValid());
		submitButton.setOnClickListener(new LicenseFragmentClickListener(this));
	
		// Applies to the whole hosting activity, not only this fragment.
		if(!DisplayUtil.isTablet(getActivity()))
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		// Unlike the activity, no intent key or masking applies here. A saved
		// "ABCDEFGH-IJ00-0000-0000-000000000000" is restored as "ABCDEFGHIJ", and the cursor is
		// then placed at minLength, the end of a ten-character key.
		String strCid = licenseManager.loadCid();
		if ((strCid != null) && (strCid.endsWith(placeholderKey))) {
			strCid = strCid.replace(placeholderKey, "");
			strCid = strCid.replace("-", "");
			((LicenseFragmentInputField)inputFields.get(0)).editText.setText(strCid);
			((LicenseFragmentInputField)inputFields.get(0)).editText.setSelection(((LicenseFragmentInputField)inputFields.get(0)).minLength);
		}
		
	}
	
}
