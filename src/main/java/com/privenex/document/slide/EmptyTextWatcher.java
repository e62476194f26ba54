/*
 * TextWatcher whose three callbacks all have empty bodies, so registering it on a text field makes
 * no change when that field is edited.
 */
package com.privenex.document.slide;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher
{
	final InsertOnlineVideoFragment f;

	EmptyTextWatcher( InsertOnlineVideoFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final void afterTextChanged( Editable s )
	{
	}

	@Override
	public final void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	@Override
	public final void onTextChanged( CharSequence s, int start, int before, int count )
	{
	}
}
