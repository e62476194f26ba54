/*
 * Base for UI units: each holds one View, a UiEvent-to-UiCommand map and an optional
 * CommandListener for raised commands; subclasses bind the map to view listeners in bindListeners,
 * which reruns on each setView and registerCommand.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public class ViewUnit {

	View view;
	Activity activity;
	CommandListener listener;
	HashMap commands;
	HashMap secondaryCommands;
	UiState type;

	public ViewUnit(Activity activity)
	{
		this.activity = activity;
		this.commands = new HashMap();
		this.secondaryCommands = new HashMap();
		this.type = UiState.eUS_None;
	}

	/**
	 * initView runs inside this constructor, before any subclass field initializers.
	 */
	public ViewUnit(Activity activity, int layout)
	{
		this(activity);
		initView(layout);
	}

	public View getView() {
		return view;
	}

	protected void initView(int layout)
	{

	}

	public void setView(View v)
	{
		view = v;
		bindListeners();
	}

	protected void bindListeners()
	{

	}

	public void onCommand(ViewUnit unit, UiCommand command, Object... object)
	{
		if(listener != null)
			listener.onCommand(unit, command, object);
	}

	public final void setListener(CommandListener listener)
	{
		this.listener = listener;
	}

	/**
	 * A repeated event replaces its command; the immediate rebind means a subclass that binds to
	 * the view needs the view set first.
	 */
	public final void registerCommand(UiEvent event, UiCommand command)
	{
		commands.put(event, command);
		bindListeners();
	}

	public final void registerSecondaryCommand(UiEvent event, UiCommand command)
	{
		secondaryCommands.put(event, command);
	}

	public boolean isShown()
    {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

	/**
	 * Needs a non-null view; hiding uses GONE, so the view also gives up its layout space.
	 */
	public void setShown(boolean b)
	{
		if(b)
			view.setVisibility(View.VISIBLE);
		else
			view.setVisibility(View.GONE);
	}

}
