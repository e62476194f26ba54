/*
 * Builds UiUnitDialog instances by state: create picks the button set for the requested UiState,
 * labelling each button with a StringIds text, and then optionally inflates a layout as the
 * dialog's content view. The factory holds the activity and its LayoutInflater, fetched once in
 * the constructor and shared by every call.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class UnitFactory {

	Activity activity;
	LayoutInflater inflater;

	public UnitFactory(Activity activity)
	{
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * Returns null for eUS_DialogSpinnerFontDropDown and for any state not listed below, so
	 * callers must check; a layout of 0 leaves the dialog without an inflated view.
	 */
	public final UiUnitDialog create(UiState type, int layout)
	{
		UiUnitDialog dialog = null;

		switch(type) {
		case eUS_Dialog1Button:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.positiveButtonText);
			break;
		// Only this state uses the twoButtonPositiveText label; eUS_Dialog2ButtonCloseButton and
		// eUS_DialogGotoNoBackground add the same positive and negative pair but label the
		// positive button with positiveButtonText.
		case eUS_Dialog2Button:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.twoButtonPositiveText);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButtonText);
			break;
		case eUS_Dialog3Button:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.positiveButtonText);
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringIds.neutralButtonText);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButtonText);
			break;
		// A single button, placed in the negative slot with negativeButtonText.
		case eUS_Dialog1CancelButton:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButtonText);
			break;
		case eUS_Dialog2ButtonCloseButton:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.positiveButtonText);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButtonText);
			break;
		case eUS_DialogNoButton:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogContextMenu:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogContextMenuButton:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.contextMenuButtonText);
			break;
		case eUS_DialogContextMenuNoTitle:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogSpinner:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogSpinnerDropDown:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogSpinnerFontDropDown:
			// 미구현
			break;
		case eUS_DialogSpinnerGridDropDown:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogSpinnerButton:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringIds.spinnerButtonText);
			break;
		case eUS_DialogFregment:
			dialog = new UiUnitDialog(activity, type);
			break;
		case eUS_DialogGotoNoBackground:
			dialog = new UiUnitDialog(activity, type);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringIds.positiveButtonText);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringIds.negativeButtonText);
			break;
		default:
			break;
		}

		// Inflates with no parent, so the view stays detached until setView hands it to the
		// dialog; this runs only when a dialog was actually created.
		if(dialog != null && layout != 0) {
			View view = inflater.inflate(layout, null);
			dialog.setView(view);
		}
		return dialog;
	}

}
