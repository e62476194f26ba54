/*
 * Activity that hosts the slide document, with an overlaid action mode. getDocumentFragment finds
 * the editor fragment once by its id and then returns the cached one.
 */
package com.privenex.document.slide;

import android.os.Bundle;
import android.view.Window;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.polarisoffice.entbiz.R;

public class PPTActivity extends PolarisBaseActivity {

	EvBaseEditorFragment editorFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		setContentView(R.layout.pptActivityLayout);
	}
	
	@Override
	public final DocumentFragment getDocumentFragment() {
		
		if (editorFragment == null) {
			editorFragment = (EvBaseEditorFragment) getFragmentManager().findFragmentById(R.id.documentFragment);
		}
		return editorFragment;
	}
}
