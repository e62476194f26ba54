/*
 * Marks the owning memo dialog's text as changed on any edit. showDialog registers it after
 * filling in the existing text, and dismissDialog clears the flag again.
 */
package com.privenex.common.memo;

import android.text.Editable;
import android.text.TextWatcher;

final class DialogTextWatcher implements TextWatcher {
    final MemoDialog owner;

    DialogTextWatcher( MemoDialog owner )
    {
        this.owner = owner;
    }

	@Override
    public final void onTextChanged( CharSequence s , int start , int before , int count )
    {
	    this.owner.textChanged = true;
    }

	@Override
    public final void afterTextChanged( Editable s )
    {

	}

	@Override
    public final void beforeTextChanged( CharSequence s , int start , int count , int after )
    {

	}

}
