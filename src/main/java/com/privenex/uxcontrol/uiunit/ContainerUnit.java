/*
 * A ViewUnit whose view is a ViewGroup; addChild places child views in it and makes this unit each
 * child's listener, so child commands pass through the inherited onCommand to this unit's own
 * listener.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;

public class ContainerUnit extends ViewUnit implements CommandListener {

	protected ArrayList children;

	public ContainerUnit(Activity activity)
	{
		super(activity);
		children = new ArrayList(5);
	}


	public final ViewGroup getContainer()
	{
		return (ViewGroup) super.getView();
	}

	public final boolean addChild(int parentID, ViewUnit child)
	{
		if(view == null || view instanceof ViewGroup == false)
			return false;

		// parentID 0 means the container view itself; otherwise it must be the id of a ViewGroup
		// inside it.
		ViewGroup parent = parentID == 0 ? (ViewGroup) view : (ViewGroup) view.findViewById(parentID);

		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		parent.addView(child.getView(), param);
		children.add(child);
		child.setListener(this);

		return true;
	}
}
