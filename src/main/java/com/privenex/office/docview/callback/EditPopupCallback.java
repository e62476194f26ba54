package com.privenex.office.docview.callback;

import com.privenex.office.docview.handle.ObjectEditOverlay;

/**
 * The edit toolbar popup as the gesture handlers see it: shown after a tap on a selection, hidden
 * or moved when the page moves, and linked to the object overlay it is placed around. The visible
 * flag marks a popup that is waiting to be shown.
 */
public interface EditPopupCallback
{
	public void dismiss();

	public void updatePosition();

	public void setDocumentState(ObjectEditOverlay state);

	public void setVisibleFlag(boolean flag);

	public boolean getVisibleFlag();

	public void show();

	public void hide();

	public void suspendUpdates();

	public boolean isShowing();

	public void setDeferred();
}
