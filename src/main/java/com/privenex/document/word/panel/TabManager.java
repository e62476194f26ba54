/*
 * Swaps fragments inside one container as the TabHost's selected tab changes, keyed by each tab's
 * tag. addTab registers a tab with a dummy content view. It also detaches any fragment already
 * present under that tag, so only the selected tab's fragment stays attached. On a tab change,
 * onTabChanged detaches the current fragment and attaches the new tab's fragment, creating it the
 * first time. The transaction is then executed at once.
 */
package com.privenex.document.word.panel;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TabHost;

import java.util.HashMap;

public final class TabManager implements TabHost.OnTabChangeListener {
	
    private final Activity activity;
    private final TabHost  tabHost;
    private final int        containerId;
    private final HashMap  tabInfos = new HashMap();
    private TabHost.OnTabChangeListener listener;
    TabInfo                  currentTab;
    
    public TabManager(Activity activity, TabHost tabHost, int containerId) {
    	
        this.activity      = activity;
        this.tabHost       = tabHost;
        this.containerId   = containerId;
        this.tabHost.setOnTabChangedListener(this);
    }

	public final void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
		
		tabSpec.setContent(new DummyTabContentFactory(activity));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clazz, args);
		// A fragment the manager already holds under this tag is reused instead of being
		// instantiated again. It is detached here and attached when its tab is selected.
		info.fragment =  activity.getFragmentManager().findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
			ft.detach(info.fragment);
			ft.commit();
		}

		tabInfos.put(tag, info);
		tabHost.addTab(tabSpec);
	}
	
    public final void onTabChanged(String tabId) {
    	
        TabInfo tabInfo = (TabInfo)tabInfos.get(tabId);

        // Reselecting the current tab skips the transaction entirely; the optional listener below
        // is notified in both cases.
        if(currentTab != tabInfo) {
        	
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();

            if(currentTab != null && currentTab.fragment != null) {
                ft.detach(currentTab.fragment);
            }

            if(tabInfo != null) {
            	
                // First selection creates the fragment from its class name and arguments and adds
                // it under the tab's tag, so a later addTab with that tag can find it.
                if(tabInfo.fragment == null) {
                	
                    tabInfo.fragment = Fragment.instantiate(activity, tabInfo.clazz.getName(), tabInfo.args);
                    ft.add(containerId, tabInfo.fragment, tabInfo.tag);
                    
                } else {
                    ft.attach(tabInfo.fragment);
                }
            }

            currentTab = tabInfo;
            ft.commit();
            // Running pending transactions now means the switch is complete before this method
            // returns.
            activity.getFragmentManager().executePendingTransactions();
        }

        if(listener != null) {
            listener.onTabChanged(tabId);
        }
    }

}
