package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

/**
 * Click on one of the scroll view's tab buttons: the view scrolls to the title of that tab.
 */
final class ScrollClickListener implements View.OnClickListener
{
	final EditPanelBodyScrollView scrollView;

	ScrollClickListener( final EditPanelBodyScrollView scrollView )
	{
		this.scrollView = scrollView;
	}

	@Override
	public final void onClick( final View view )
	{
		for (int i = 0; i < this.scrollView.labels.length; i++)
		{
			if (this.scrollView.radioButtons[i] == view && this.scrollView.labels[i] != null)
			{
				this.scrollView.lockFling();
				this.scrollView.scrollToView( this.scrollView.labels[i] );
				return;
			}
		}
	}
}
