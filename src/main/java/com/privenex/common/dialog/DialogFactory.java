/*
 * Creates a dialog fragment by reflection from the spec's class through its no-argument
 * constructor, then passes it the spec and arguments through onCommand.
 */
package com.privenex.common.dialog;

import android.app.DialogFragment;

public final class DialogFactory
{
	private static DialogFragment newFragment(DialogSpec spec) 
	{
		DialogFragment dialog = null;
		
		try {
			// If the class cannot be built this way, the exception is printed and null is
			// returned.
			dialog = (DialogFragment) spec.getDialogClass().getDeclaredConstructor().newInstance();
			
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		
		return dialog;
	}
	
	public static PhBaseDialog create(DialogSpec spec, Object... args)
	{
		PhBaseDialog dialog = (PhBaseDialog) newFragment(spec);
		dialog.onCommand(spec, args);
		
		return dialog;
	}
	
}
