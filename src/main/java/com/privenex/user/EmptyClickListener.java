/*
 * Dialog click listener whose onClick ignores the click. The owner reference is kept but never
 * read.
 */
package com.privenex.user;

import android.content.DialogInterface;

/**
 * Click listener that does nothing.
 */
final class EmptyClickListener implements DialogInterface.OnClickListener
{
	final UserRegister owner;
	
	EmptyClickListener(UserRegister owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
