/*
 * Tracks the fragment's orientation and locale type, read from resources in onCreate, and on each
 * configuration change compares them with the new configuration, calling onOrientationChanged or
 * onLocaleChanged only for a value that differs. Subclasses register label views with the shared
 * update queue through bindTextViews, and a locale change replays that queue so the labels are
 * refreshed.
 */
package com.privenex.document.word.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privenex.document.word.panel.ViewUpdate;
import com.privenex.document.word.panel.ViewUpdateQueue;
import com.privenex.porting.PLFragment;
import com.privenex.util.DisplayUtil;

/**
 * @brief Fragment 및 Child Item Fragment에서 공통으로 사용되어지는 함수들을 모아놓은 곳. <BR>
 */
public class BaseFragment extends PLFragment
{
	private int locale;
	protected int orientation;

	protected ViewUpdateQueue wordViewController;

	/**
	 * Empty hook that subclasses override; it runs only after the stored orientation has already
	 * been updated.
	 */
	protected void onOrientationChanged(int orientation)
	{
	}

	protected final void bindTextViews(View parent, int[] viewID, int[] controlID)
	{
		// viewID and controlID are parallel arrays, so each view gets the label at the same index
		// and controlID must be at least as long as viewID. The queue is created in onCreate, so
		// this must not be called before onCreate.
		for (int index = 0; index < viewID.length; index++)
		{
			TextView view = (TextView) parent.findViewById(viewID[index]);
			int title = controlID[index];

			ViewUpdate newUpdate = new ViewUpdate(1, view, title);

			wordViewController.addUpdate(newUpdate);
		}
	}

	protected void onLocaleChanged(int locale)
	{
		if (wordViewController != null)
			wordViewController.applyUpdates();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		if (this.orientation != newConfig.orientation)
		{
			this.orientation = newConfig.orientation;
			onOrientationChanged(this.orientation);
		}

		// The locale is compared as the type returned by DisplayUtil, not as the raw Locale, so
		// only a change in that type triggers onLocaleChanged.
		int currentLocale = DisplayUtil.getLocaleType(newConfig.locale);

		if (this.locale != currentLocale)
		{
			this.locale = currentLocale;
			onLocaleChanged(this.locale);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		locale = DisplayUtil.getCurrentLocaleType(getResources());
		orientation = getResources().getConfiguration().orientation;
		super.onCreate(savedInstanceState);
		wordViewController = new ViewUpdateQueue();
	}
}
