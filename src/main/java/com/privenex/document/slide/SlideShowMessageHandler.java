/*
 * Applies page-count updates, the page button state and a short toast for the slide show; codes
 * other than 0, 1 and 3 are ignored.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SlideShowMessageHandler extends Handler
{
	final SlideShowActivity	activity;
	
	SlideShowMessageHandler(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 0:
			int pageNum = msg.arg1;
			activity.updatePageCount(pageNum);
			break;
			
		case 1:
			// Only an arg1 of 1 marks the first page, which selects and disables the button; any
			// other value enables it.
			boolean isOnFirst = (msg.arg1 == 1) ? true : false;
			activity.pageButton.setSelected(isOnFirst);
			activity.pageButton.setEnabled(!isOnFirst);
			break;
			
		case 3:
			Toast.makeText(activity, StringIds.slideShowToast, 0).show();
			break;
		}
	}
}
