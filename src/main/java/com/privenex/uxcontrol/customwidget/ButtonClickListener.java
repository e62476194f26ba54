/*
 * Routes clicks on a CustomAlertDialog's buttons. A positive, negative or neutral button that has
 * a stored message sends a copy of that message, and the close button forces autoDismiss on.
 */
package com.privenex.uxcontrol.customwidget;

import android.os.Message;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener
{
	final CustomAlertDialog dialog;

	ButtonClickListener( CustomAlertDialog d )
	{
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		Message m = null;

		// Message.obtain copies the stored message, so the original stays reusable for later
		// clicks.
		if ( v == dialog.positiveButton && dialog.positiveMessage != null )
			m = Message.obtain(dialog.positiveMessage);
		else if ( v == dialog.negativeButton && dialog.negativeMessage != null )
			m = Message.obtain(dialog.negativeMessage);
		else if ( v == dialog.neutralButton && dialog.neutralMessage != null )
			m = Message.obtain(dialog.neutralMessage);
		else if(v == dialog.closeButton )
			dialog.autoDismiss = true;

		if ( m != null )  m.sendToTarget();

		// the handler dismisses the dialog on message 1
		if ( dialog.autoDismiss )
			dialog.handler.obtainMessage(1, dialog).sendToTarget();
	}
}
