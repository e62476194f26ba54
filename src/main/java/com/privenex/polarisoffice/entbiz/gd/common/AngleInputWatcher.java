/*
 * On every text change in the fragment's angle field, this selects all of the text when it reads
 * "359" and then asks for focus.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.common.widget.TextListener;

final class AngleInputWatcher implements TextListener {
	
	final RotateObjFragment fragment;
	
	AngleInputWatcher(RotateObjFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(String text) {
		
	    if (this.fragment.angleInput.getText().toString().equals("359")) {
	    	int length = this.fragment.angleInput.getText().toString().length();
	    	// Selecting 0 to length means the next typed digit replaces the whole value.
	    	this.fragment.angleInput.setSelection(0, length);
	    }
	    
	    this.fragment.angleInput.requestFocus();
		
	}

}
