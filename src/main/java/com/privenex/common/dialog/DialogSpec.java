/*
 * Names a dialog and gives the class DialogFactory instantiates for it.
 */
package com.privenex.common.dialog;

public interface DialogSpec
{
	public String getDialogName();
	public Class getDialogClass();
}
