/*
 * Shows button dialogs built from string resource IDs and keeps enough static state to rebuild
 * their text later. Each show method records a mode, the title and message resource IDs and the
 * button type in static fields, using a default ID for any zero argument. It then creates, shows
 * and stores a new ButtonDialog. updateDialogText later re-reads those IDs through the given
 * Activity and reapplies texts and button type to the stored dialog if it is still showing. Only
 * one dialog is tracked, so each show call overwrites the state left by the previous one.
 */
package com.privenex.common;

import android.app.Activity;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;

public final class DialogHelper {

	/**
	 * Most recently created dialog, replaced on every show call; updateDialogText acts only on
	 * this instance.
	 */
	private static ButtonDialog dialog;
	/**
	 * Selects how updateDialogText rebuilds the message: 0 to 3 reload the plain message resource,
	 * 5 appends extraText to it.
	 */
	private static int mode;
	private static int titleResId;
	private static int messageResId;
	/**
	 * Set only by show1ButtonWithText and not cleared by the other show methods; it is read only
	 * for modes 4 and 5.
	 */
	private static String extraText;
	private static UiState buttonType;

	// Reloads the texts of the visible dialog, e.g. after a configuration change
	public static void updateDialogText(Activity activity) {
		// Nothing to refresh when no dialog has been shown yet or the last one was dismissed.
		if(dialog != null && dialog.isShowing())
		{
			switch (mode) {
				case 0 :
				case 1 :
				case 2 :
				case 3 :
					dialog.setTitle(activity.getText( titleResId ));
					dialog.setMessage(activity.getText( messageResId ));
					break;
				case 4 :
					dialog.setTitle(activity.getText( titleResId ));
					String message;
					if(extraText != null) {
						// The message resource is used as a format string, with extraText as its
						// argument.
						message = String.format(activity.getString(messageResId), extraText);
					} else {
						message = activity.getString(messageResId);
					}
					dialog.setMessage(message);
					break;
				case 5 :
					dialog.setTitle(activity.getText( titleResId ));					
					if ( null != extraText ) {
						// Plain concatenation with no separator, matching how show1ButtonWithText
						// built the original message.
						message = activity.getString(messageResId) + extraText;
					} else {
						message = activity.getString(messageResId);
					}
					dialog.setMessage(message);
					break;
					
				default :
					break;
			}
			// Reapplied for every mode, including unknown ones that skip the text update.
			dialog.setButtonType(buttonType);
		}
	}
	
	/**
	 * Single-button dialog that always uses the default title; a stringId of 0 selects the default
	 * message. Example: show1Button(a, 0) shows the default title and default message.
	 */
	public static void show1Button(Activity activity, int stringId) {
        	
		mode = 2;
		titleResId = StringIds.defaultDialogTitle;
		if(stringId == 0)
		{
			messageResId = StringIds.defaultDialogMessage;
		}
		else
		{
			messageResId = stringId;
		}
		buttonType = UiState.eUS_Dialog1Button;
	
		dialog = new ButtonDialog(activity, 
				 activity.getText( titleResId ),
				 activity.getText( messageResId ), 
				 buttonType);
		dialog.show();
		// Cancelable is set only after show(), on the dialog that is already visible.
		dialog.setCancelable(true);
	}
	
	/**
	 * Two-button confirm dialog; zero title or message IDs fall back to the default confirm texts
	 * rather than the dialog defaults.
	 */
	public static void show2Buttons(Activity activity, CommandListener listener, int titleStringId, int messageStringId, UiCommand positiveUiCommand) {
        
		mode = 3;
		
		if(titleStringId == 0)
		{
			titleResId = StringIds.defaultConfirmTitle;
		}
		else
		{
			titleResId = titleStringId;			
		}
		
		if(messageStringId == 0)
		{
			messageResId = StringIds.defaultConfirmMessage;
		}
		else
		{
			messageResId = messageStringId;
		}
		
		buttonType = UiState.eUS_Dialog2Button;
	
		dialog = new ButtonDialog(activity, 
										 activity.getText( titleResId ),
										 activity.getText( messageResId), 
										 buttonType);
		dialog.show();
		// The positive command and listener are attached after show(), so they are set on an
		// already visible dialog.
		dialog.setPositiveCommand(positiveUiCommand, 0);
		dialog.setListener(listener);
		dialog.setCancelable(true);
	}
	
	/**
	 * Same as show2Buttons, but also sets a negative command, before the listener is attached.
	 */
	public static void show2ButtonsWithListeners(Activity activity, CommandListener listener, int titleStringId, int messageStringId, UiCommand positiveUiCommand, UiCommand negativeUiCommand) {
        
		mode = 3;
		if(titleStringId == 0)
		{
			titleResId = StringIds.defaultConfirmTitle;
		}
		else
		{
			titleResId = titleStringId;			
		}
		
		if(messageStringId == 0)
		{
			messageResId = StringIds.defaultConfirmMessage;
		}
		else
		{
			messageResId = messageStringId;
		}
		buttonType = UiState.eUS_Dialog2Button;
	
		dialog = new ButtonDialog(activity, 
				activity.getText( titleResId ),
				activity.getText( messageResId ), 
				buttonType);
		dialog.show();
		dialog.setPositiveCommand(positiveUiCommand, 0);
		dialog.setNegativeCommand(negativeUiCommand);
		dialog.setListener(listener);
		dialog.setCancelable(true);
	}
	
	/**
	 * Single-button dialog with a caller-chosen title. It uses mode 3 so that updateDialogText
	 * reloads both the title and the message.
	 */
	public static void show1ButtonWithIds(Activity activity, int titleStringId, int messageStringId ) {
        
		mode = 3;
		
		if(titleStringId == 0)
		{
			titleResId = StringIds.defaultDialogTitle;
		}
		else
		{
			titleResId = titleStringId;			
		}
		
		if(messageStringId == 0)
		{
			messageResId = StringIds.defaultDialogMessage;
		}
		else
		{
			messageResId = messageStringId;
		}
		
		buttonType = UiState.eUS_Dialog1Button;
	
		dialog = new ButtonDialog(activity, 
										 activity.getText( titleResId ),
										 activity.getText( messageResId ), 
										 UiState.eUS_Dialog1Button);
		dialog.show();
		dialog.setCancelable(true);
	}
	
	/**
	 * The message is the resource text followed directly by extra. Example: resource "Saved: "
	 * plus extra "a.txt" gives "Saved: a.txt". extra must not be null, because toString() is
	 * called on it.
	 */
	public static void show1ButtonWithText(Activity activity, int titleStringId, int messageStringId, CharSequence extra) {
        
		mode = 5;
		
		if(titleStringId == 0)
		{
			titleResId = StringIds.defaultDialogTitle;
		}
		else
		{
			titleResId = titleStringId;			
		}
		
		if(messageStringId == 0)
		{
			messageResId = StringIds.defaultDialogMessage;
		}
		else
		{
			messageResId = messageStringId;
		}
		
		extraText = extra.toString();
		buttonType = UiState.eUS_Dialog1Button;
		
		String message = activity.getString(messageResId) + extraText;
		dialog = new ButtonDialog(activity,
				activity.getText( titleResId ), 
				message, buttonType);
		dialog.show();
		dialog.setCancelable(true);
    }
}
