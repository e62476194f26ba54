/*
 * Wraps an Android Button and turns its registered commands into view listeners: initView builds
 * the button, and bindListeners, rerun by setView and registerCommand, attaches a click or
 * long-click listener for each registered event that has one.
 */
package com.privenex.uxcontrol.uiunit;

import android.widget.Button;

import java.util.Set;

public final class ButtonUnit extends ViewUnit {

	protected ButtonUnit()
	{
		super(null);
	}

	@Override
	protected final void initView(int layout)
	{
		Button button = new Button(activity);

		// The layout id is applied as the button's background resource; 0 keeps the default
		// background.
		if(layout != 0)
			button.setBackgroundResource(layout);

		this.view = button;
		setView(button);
	}

	@Override
	protected final void bindListeners()
	{
		// Each rebind creates fresh listeners that replace earlier ones; the view must already be
		// set, since registerCommand runs this loop at once.
		for(UiEvent e : (Set<UiEvent>) commands.keySet()) {
			UiCommand c = (UiCommand) commands.get(e);
			switch(e) {
				case eUE_None:
					break;
				case eUE_Click:
					ButtonClickListener clickListener = new ButtonClickListener(this, c);
					view.setOnClickListener(clickListener);
					break;
				case eUE_LongClick:
					break;
				case eUE_SingleTap:
					break;
				case eUE_DoubleClick:
					break;
				case eUE_TouchDown:
					break;
				case eUE_TouchUp:
					break;
				case eUE_TouchMove:
					break;
				case eUE_Flick:
					break;
				case eUE_DragStarted:
					break;
				case eUE_DragMove:
					break;
				case eUE_DragDone:
					break;
				case eUE_ItemSelected:
					break;
				case eUE_ItemLongClicked:
					ButtonLongClickListener longClickListener = new ButtonLongClickListener(this, c);
					view.setOnLongClickListener(longClickListener);
					break;
				case eUE_EditTextChanged:
					break;
				case eUE_TableSelect:
					break;
				default:
					break;
			}
		}
	}

}
