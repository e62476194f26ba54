package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * TabHost that restores the selected tab from a TabStateStore on attach and writes it back on
 * detach.
 */
public class MemorableTabHost extends TabHost {

	public static int savedTab = 0;    
	private TabStateStore tabState;

	public MemorableTabHost(Context c) {     
		super(c);       
	}

	public MemorableTabHost(Context c, AttributeSet set) {        
		super(c, set);     
	}  

	/** Sets the store that keeps the selected tab across attach and detach.
	 * @param s - the store to read from and write to
	 */
	public final void setTabState(TabStateStore s)
	{
		tabState = s;
	}


	/**
	 * setTabState must be called before the view is attached, because tabState is read here and in
	 * onDetachedFromWindow.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// activate the tab that the user last touched before
		setCurrentTab( tabState.getSavedTab() );
	}


	@Override
	public void onDetachedFromWindow() {
		tabState.saveTab( getCurrentTab() );
		super.onDetachedFromWindow();
	}



	/** Told when the tab already shown is selected again. */
	public interface OnTabReselectedListener {
		void onReselected(String tabId);
	}

	private OnTabReselectedListener tabListener;

	public final void setTabListener(OnTabReselectedListener listener) {
		tabListener = listener;
	}

	@Override
	public void setCurrentTab(int index) {
		if (index == getCurrentTab() && tabListener != null && getCurrentTabTag() != null)
			tabListener.onReselected(getCurrentTabTag());
		super.setCurrentTab(index);
	}
}
