/*
 * Shows a short toast with the pager message in the pager's activity, wrapped as a Runnable so it
 * can be posted.
 */
package com.privenex.document.text.editsupport;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowToastTask implements Runnable
{
	private final TextPager reader;
	ShowToastTask(TextPager reader)
	{
    	this.reader = reader;
	}

	public void run() 
	{
		ToastHelper.showShortMessage(this.reader.activity, StringIds.textPagerMessage);
	}
}
