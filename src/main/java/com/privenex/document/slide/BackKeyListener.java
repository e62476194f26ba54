/*
 * Saves the fragment's note text when key code 4 (Android's back key) arrives while the note view
 * is visible; isAllowed always returns false.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.polarisoffice.entbiz.gd.common.OptionFilter;

final class BackKeyListener implements OptionFilter
{
	final PPTMainFragment f;

	BackKeyListener( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final boolean isAllowed( int key)
	{
		if( key == 4 )
		{
			if( f.noteView.getVisibility() == View.VISIBLE )
			{
				f.saveNoteText();
			}
		}
		return false;
	}
}
