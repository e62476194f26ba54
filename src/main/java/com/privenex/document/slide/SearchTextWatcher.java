/*
 * TextWatcher for the online video fragment's URL field that acts only in onTextChanged. At or
 * above maxLength characters it shows hintText as a centered toast; below that, while DisplayUtil
 * reports the activity available, it enables the done button when isUrlEntered is true and
 * disables it otherwise.
 */
package com.privenex.document.slide;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.util.DisplayUtil;

final class SearchTextWatcher implements TextWatcher
{
	final InsertOnlineVideoFragment f;

	SearchTextWatcher( InsertOnlineVideoFragment frag )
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
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Reads the length from f.urlEditText itself, not from s, and does nothing while urlEditText is null.
		if( f.urlEditText != null )
		{
			// With a maxLength of 100, reaching 100 characters shows the toast and leaves the done
			// button in its current state.
			if( f.urlEditText.getText().toString().length() >= f.maxLength )
			{
				ToastHelper.instance.showCenteredText( f.getActivity(), f.hintText );
			} 
			else
			{
				if( DisplayUtil.isAvailable( f.getActivity() ) )
				{
					if( InsertOnlineVideoFragment.isUrlEntered( f ) )
						InsertOnlineVideoFragment.setDoneButtonEnabled( f, true );
					else
						InsertOnlineVideoFragment.setDoneButtonEnabled( f, false );
				}
			}
		}
	}
}
