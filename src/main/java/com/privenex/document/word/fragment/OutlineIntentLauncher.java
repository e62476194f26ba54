/*
 * Starts each intent it is given as an activity for result from the outline fragment, always with
 * request code 21, so the result comes back to that fragment.
 */
package com.privenex.document.word.fragment;

import android.content.Intent;

import com.privenex.polarisoffice.entbiz.gd.panel.kit.IntentCallback;

final class OutlineIntentLauncher implements IntentCallback
{
	final PageBackgroundOutline owner;

	OutlineIntentLauncher(PageBackgroundOutline outline)
	{
		owner = outline;
	}


	@Override
	public final void handleIntent(final Intent intent)
	{
		owner.startActivityForResult(intent, 21);
	}
}
