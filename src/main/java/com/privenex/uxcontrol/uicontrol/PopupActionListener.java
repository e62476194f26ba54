/*
 * Callbacks from PopupMenuController: item action with position and last touch event, button
 * action with position, and dismissal with the anchor view.
 */
package com.privenex.uxcontrol.uicontrol;

import android.view.MotionEvent;
import android.view.View;

public interface PopupActionListener {
	public void onItemAction(int position, MotionEvent actionMotionEvent);
	public void onButtonAction(int position);
	public void onDismissed(View view);
}
