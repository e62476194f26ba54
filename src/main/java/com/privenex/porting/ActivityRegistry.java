/*
 * Keeps app-wide static lists of live activities and fragments so they can be closed together,
 * plus a separate list of activities counted as on screen. PLActivity and PLFragment add and
 * remove themselves from their lifecycle callbacks, and each add skips an object whose class is
 * already listed. finishAll closes every registered activity and fragment and then empties both
 * lists. The singleton instance also holds single slots filled through its setters, which
 * finishFragments and finishActivity close on demand.
 */
package com.privenex.porting;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityRegistry
{
	public static ActivityRegistry instance = null;
	public static ArrayList activities = new ArrayList();
	public static ArrayList fragments = new ArrayList();
	public static ArrayList otherActivities = new ArrayList();
	public static ArrayList extraList = new ArrayList();

	protected Object activityHolder = null;
	protected Object fragmentHolder = null;
	protected Object secondaryFragment = null;
	protected Object secondaryActivity = null;

	/**
	 * Replaces activities and fragments with new empty lists, so anything added through the static
	 * methods before the first getInstance() call is dropped.
	 */
	private ActivityRegistry()
	{
		instance = this;
		activities = new ArrayList();
		fragments = new ArrayList();
	}

	public static ActivityRegistry getInstance()
	{
		if ( instance == null )
		{
			instance = new ActivityRegistry();
	    }

		return instance;
	}

	/**
	 * Duplicates are judged by class name, not identity: while one instance of an activity class
	 * is listed, a second instance of that class is not added.
	 */
	public static void registerActivity( Activity act )
	{
		boolean fallsDuplicated = false;
		Iterator it = activities.iterator();
		while ( it.hasNext() )
		{
			Activity other = (Activity) it.next();
			if ( TextUtils.equals( other.getClass().getName(), act.getClass().getName() ) )
			{
				fallsDuplicated = true;
			}
		}

		if ( !fallsDuplicated )
		{
			activities.add(act);
		}
	}

	public static void registerFragment( PLFragment act )
	{
		boolean fallsDuplicated = false;
		Iterator it = fragments.iterator();
		while ( it.hasNext() )
		{
			PLFragment other = (PLFragment) it.next();
			if ( TextUtils.equals( other.getClass().getName(), act.getClass().getName() ) )
			{
				fallsDuplicated = true;
			}
		}

		if ( !fallsDuplicated )
		{
			fragments.add(act);
		}
	}

	/**
	 * Removal matches by equals, so only the object that was actually added leaves; an instance
	 * rejected as a duplicate just fails the contains check.
	 */
	public static void unregisterActivity( Activity act )
	{
		if ( activities.contains(act) )
		{
			activities.remove(act);
		}
	}

	public static void unregisterFragment( PLFragment act )
	{
		if ( fragments.contains(act) )
		{
			fragments.remove(act);
		}
	}

	public static void addToStack( Activity act )
	{
		boolean fallsDuplicated = false;
		Iterator it = otherActivities.iterator();
		while ( it.hasNext() )
		{
			Activity other = (Activity) it.next();
			if ( TextUtils.equals( other.getClass().getName(), act.getClass().getName() ) )
			{
				fallsDuplicated = true;
			}
		}

		if ( !fallsDuplicated )
		{
			otherActivities.add(act);
		}
	}

	/**
	 * The class-name scan only decides whether remove(act) runs; remove itself matches by equals,
	 * so a different listed instance of the same class stays.
	 */
	public static void removeFromStack( Activity act )
	{
		boolean fallsDuplicated = false;
		Iterator it = otherActivities.iterator();
		while ( it.hasNext() )
		{
			Activity other = (Activity) it.next();
			if ( TextUtils.equals( other.getClass().getName(), act.getClass().getName() ) )
			{
				fallsDuplicated = true;
			}
		}

		if ( fallsDuplicated )
		{
			otherActivities.remove(act);
		}
	}

	/**
	 * Activities are finished before fragments get onCloseRequested, and both lists are cleared
	 * only after both loops finish.
	 */
	public static void finishAll()
	{
		for ( Activity act : (ArrayList<Activity>)activities )
		{
			act.finish();
        }

		for ( PLFragment act : (ArrayList<PLFragment>)fragments )
		{
			act.onCloseRequested();
        }

		activities.clear();
		fragments.clear();
	}

	/**
	 * otherActivities is filled by PLActivity in onResume and emptied in onStop; extraList is
	 * added on top.
	 */
	public static int getStackSize()
	{
		return otherActivities.size() + extraList.size();
	}

	public final void setActivity(Object activity)
	{
		activityHolder = activity;
	}

	public final Object getActivity()
	{
		// The cast throws ClassCastException if setActivity stored something that is not an
		// Activity.
		return (Activity)activityHolder;
	}

	public final void setFragment(Object fragment)
	{
		fragmentHolder = fragment;
	}

	public final Object getFragment()
	{
		return (PLFragment)fragmentHolder;
	}

	public final void setSecondaryFragment(Object fragment)
	{
		secondaryFragment = fragment;
	}

	public final Object getSecondaryFragment()
	{
		return secondaryFragment;
	}

	/**
	 * The text editor keeps itself here (its fragment, or its activity), as setSecondaryFragment
	 * does.
	 */
	public final void setCurrent(Object current)
	{
		setSecondaryFragment(current);
	}

	public final void setSecondaryActivity(Object activity)
	{
		secondaryActivity = activity;
	}

	public final Object getSecondaryActivity()
	{
		return (Activity)secondaryActivity;
	}

	/**
	 * secondaryFragment holds the text editor's activity or its fragment: the activity is finished,
	 * the fragment asked to close.
	 */
	public final void finishFragments()
	{
		// Closes in a fixed order: main fragment, then the secondary slot, then the secondary
		// activity; a null slot is skipped, and a secondaryFragment of any other type is left
		// alone.
		if ( fragmentHolder != null )
		{
			((PLFragment)fragmentHolder).onCloseRequested();
		}

		if ( secondaryFragment instanceof Activity )
		{
			((Activity)secondaryFragment).finish();
		}
		else if ( secondaryFragment instanceof PLFragment )
		{
			((PLFragment)secondaryFragment).onCloseRequested();
		}

		if ( secondaryActivity != null )
		{
			((Activity)secondaryActivity).finish();
		}
	}

	public final void finishActivity()
	{
		if ( activityHolder != null )
		{
			((Activity)activityHolder).finish();
		}
	}
}
