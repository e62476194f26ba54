package com.privenex.office.callbacks;

import com.privenex.office.docview.DocViewHost;

/**
 * Document host contract: extends DocViewHost with a view refresh call and an editability query.
 */
public interface DocumentCallback extends DocViewHost
{
	public void refreshView();
	public boolean canEdit();
}
