/*
 * Handles the rotate fragment's five preset buttons: it resets the preset, angle text and
 * selection, marks the clicked button and stores its preset number, then returns that number as an
 * activity result or through the fragment.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class RotateModeClickListener implements View.OnClickListener {
	
	final RotateObjFragment fragment;
	
	RotateModeClickListener(RotateObjFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		
		int id = 0;
		// The intent is built before the branch but is filled and used only in activity mode.
		Intent intent = new Intent();
		this.fragment.preset = 0;
		this.fragment.angleInput.setText("0");
		// Resets first, so an id not matched below leaves preset 0 and angle "0".
		this.fragment.clearPresetSelection();
		
		id = v.getId();
		
		if (id == ViewIds.rotatePresetButton1) {
			fragment.presetButton1.setSelected(true);
			this.fragment.preset = 1;
		} else if (id == ViewIds.rotatePresetButton2) {
			fragment.presetButton2.setSelected(true);
			this.fragment.preset = 3;
		} else if (id == ViewIds.rotatePresetButton3) {
			fragment.presetButton3.setSelected(true);
			this.fragment.preset = 2;
		} else if (id == ViewIds.rotatePresetButton4) {
			fragment.presetButton4.setSelected(true);
			this.fragment.preset = 4;
		} else if (id == ViewIds.rotatePresetButton5) {
			fragment.presetButton5.setSelected(true);
			this.fragment.preset = 5;
		}
		
		// In its own activity the preset goes back as the "preset" result extra and the activity finishes.
		// Elsewhere the fragment delivers it and its dialog closes.
		if (DisplayUtil.isActivityMode(fragment.getActivity())) {
			intent.putExtra("preset", this.fragment.preset);
			fragment.getActivity().setResult(Activity.RESULT_OK, intent);
			fragment.getActivity().finish();
		} else {
			fragment.sendResultToFragment();
			fragment.dialog.dismiss();
		}
	}

}
