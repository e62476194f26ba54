/*
 * Moves focus from a row's location area to the next row when right or tab is pressed: it plays a
 * click, selects the next row and posts NextFocusTask to focus it after layout. These two keys are
 * always consumed on key down, even when busy or on the last row; other keys and key up are not.
 */
package com.privenex.filemanager.search;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

final class KeyHandler
implements View.OnKeyListener
{
	final ResultAdapter owner;
	
	KeyHandler(ResultAdapter owner) {
		this.owner = owner;
	}
	
	public final boolean onKey(View view, int code, KeyEvent event) {
		boolean result = false;
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int index = 0;
			switch(code) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_TAB:
				view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				if( owner.owner.busy == false )
				{
					owner.owner.busy = true;
					index = ((Integer)view.getTag()).intValue();
					if( index + 1 < owner.owner.listView.getAdapter().getCount() )
					{
						owner.owner.listView.setSelection(index+1);
						(new Handler()).post(new NextFocusTask(owner.owner, index));	
					}	
					else
						owner.owner.busy = false;
				}
				result = true;				
				break;
			}
		}
		return result;
	}
}
