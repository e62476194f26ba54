/*
 * A non-focusable popup of five image buttons for editing table cells. Clicks go through
 * CellEditClickListener. The toggle flips expanded and calls refreshButtons, which swaps icons,
 * hides two buttons when collapsed and sets the base view's table guide mode. The other buttons
 * call performAction, which issues one TableController.editCell call and dismisses. Showing the
 * popup and each refresh restart a 3-second timer on the handler; dismiss cancels it and puts the
 * guide mode back to 0.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.privenex.engine.api.chart.TableController;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.evengine.E.EV_CELL_INSERT_DELETE;
import com.privenex.office.evengine.E.EV_DOCTYPE;
import com.privenex.office.evengine.E.EV_EDIT_CURSOR_MODE;
import com.privenex.office.evengine.E.EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E.EV_STATUS;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class CellEditPopup extends PopupWindow implements EV_CELL_INSERT_DELETE, EV_DOCTYPE, EV_EDIT_CURSOR_MODE, EV_EDIT_OBJECT_TYPE, EV_STATUS {

	Activity activity = null;
	LinearLayout topLayout = null;
	LinearLayout bottomLayout = null;
	ScrollView scrollView = null;
	protected DocEventDispatcher docView = null;
	/**
	 * Starts true; CellEditClickListener reads it to choose between the 1 to 4 and the 21 to 24
	 * action codes.
	 */
	protected boolean expanded = true;
	int state = 0;
	Context context = null;
	Runnable hideTask = null;
	EvBaseView baseView;
	
	protected ImageButton toggleButton;
	protected ImageButton secondaryButton;
	protected ImageButton leftButton;
	protected ImageButton rightButton;
	protected ImageButton lastButton;
	
	/**
	 * One listener instance is shared by all five buttons, which it tells apart by view id.
	 */
	public View.OnClickListener clickListener = new CellEditClickListener(this);
	
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the popup. scheduleAutoHide and dismiss must use this same handler so the timer can be
	 * cancelled.
	 */
	private Handler handler = new Handler();

	public CellEditPopup(EvBaseViewerFragment fragment)
	{
		super(fragment.getActivity());

		activity = fragment.getActivity();
		baseView = fragment.getBaseView();

		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.cellEditPopup, null);
		
		setContentView(view);
		
		expanded = true;
        // Matches the expanded default; guide mode 1 is set only while collapsed.
        baseView.setTableGuideMode(0);
		
		toggleButton = (ImageButton)view.findViewById(ViewIds.toggleButton);
		toggleButton.setOnClickListener(this.clickListener);
		
		secondaryButton = (ImageButton)view.findViewById(ViewIds.secondaryButton);
		secondaryButton.setOnClickListener(this.clickListener);

		leftButton = (ImageButton)view.findViewById(ViewIds.leftButton);
		leftButton.setOnClickListener(this.clickListener);
		
		rightButton = (ImageButton)view.findViewById(ViewIds.rightButton);
		rightButton.setOnClickListener(this.clickListener);
		
		lastButton = (ImageButton)view.findViewById(ViewIds.lastButton);
		lastButton.setOnClickListener(this.clickListener);
		
		docView = fragment;
		
		setTouchable(true);
        setFocusable(false);
        // Touchable but not focusable, so the document keeps input focus. Touches outside the
        // popup are still delivered to the window and reach the content view's touch listener.
        setOutsideTouchable(true);
        view.setOnTouchListener(new DismissOnOutsideTouchListener(this));
		
		context = fragment.getActivity();

		setBackgroundDrawable(null);
	}

	/**
	 * Redraws the buttons for the current expanded state. It then calls update() so the window
	 * re-applies its contents, and restarts the auto-hide timer, so each toggle keeps the popup
	 * open for another 3 seconds.
	 */
	protected void refreshButtons()
	{
		if (expanded)
		{
			baseView.setTableGuideMode(0);
			
			leftButton.setImageResource(DrawableIds.leftExpandedIcon);
			rightButton.setImageResource(DrawableIds.rightExpandedIcon);			
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setImageResource(DrawableIds.secondaryExpandedIcon);
			lastButton.setVisibility(View.VISIBLE);
			lastButton.setImageResource(DrawableIds.lastExpandedIcon);
			toggleButton.setImageResource(DrawableIds.toggleExpandedIcon);
		}
		else
		{
			// Collapsed state: guide mode 1, and the secondary and last buttons are INVISIBLE.
			// INVISIBLE views still take layout space, so the row keeps its width.
			baseView.setTableGuideMode(1);
			
			leftButton.setImageResource(DrawableIds.leftCollapsedIcon);
			rightButton.setImageResource(DrawableIds.rightCollapsedIcon);
			secondaryButton.setVisibility(View.INVISIBLE);
			secondaryButton.setImageResource(DrawableIds.leftCollapsedIcon);
			lastButton.setVisibility(View.INVISIBLE);
			lastButton.setImageResource(DrawableIds.rightCollapsedIcon);			
			toggleButton.setImageResource(DrawableIds.toggleCollapsedIcon);
		}
		
		update();
		
		scheduleAutoHide();
	}
	
	/**
	 * Maps an action code to one editCell(first, second) call. Codes 1 and 2 share (1, 1), codes 3
	 * and 4 share (1, 0), and codes 21 to 24 each have their own pair with first argument 2. Any
	 * other code edits nothing but still resets the guide mode and dismisses.
	 */
	protected void performAction(int which)
	{
		switch (which)
		{
		case 1:
		case 2:
			TableController.getInstance().editCell(1, 1);
			break;

		case 3:
		case 4:
			TableController.getInstance().editCell(1, 0);
			break;
			
		case 21:
			TableController.getInstance().editCell(2, 2);
			break;
			
		case 22:
			TableController.getInstance().editCell(2, 3);
			break;
			
		case 23:
			TableController.getInstance().editCell(2, 0);
			break;
			
		case 24:
			TableController.getInstance().editCell(2, 1);
			break;
			
		default:
			break;		
		}

		baseView.setTableGuideMode(0);
		dismiss();
	}
	
	/**
	 * Builds the DismissRunnable once, then always removes any pending post before posting again.
	 * Repeated calls therefore restart a single 3000 ms timer rather than stacking several posts.
	 */
	public final void scheduleAutoHide()
	{
		if (hideTask == null)
		{
			hideTask = new DismissRunnable(this);
			
			handler.removeCallbacks(hideTask);
			handler.postDelayed(hideTask, 3000);
		}
		else
		{
			handler.removeCallbacks(hideTask);
			handler.postDelayed(hideTask, 3000);
		}
	}
		
	/**
	 * Calls super first, then resets the guide mode to 0 and cancels the pending timer, so a
	 * closed popup leaves no post behind.
	 */
	@Override
	public void dismiss()
	{
		super.dismiss();		
		
        baseView.setTableGuideMode(0);
		
		if (hideTask != null)
			handler.removeCallbacks(hideTask);
	}
	
	/**
	 * Starts the 3-second timer each time the popup is shown.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		super.showAtLocation(parent, gravity, x, y);

		scheduleAutoHide();	
	}
}
