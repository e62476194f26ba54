/*
 * Find-bar NavHandler whose right navigation moves focus into the find input, but only while the
 * find tool button is disabled.
 */
package com.privenex.document.text.main;

final class FocusRequestTask extends NavHandler
{
	final FindBarController owner;

	private FocusRequestTask(FindBarController controller)
	{
		super(controller, (byte)0);
		owner = controller;
	}

	@Override
	protected final boolean onRight()
	{
		// While the button is enabled, this returns false and leaves the event unhandled.
		if(owner.editor.viewHolder.findToolButton.isEnabled())
			return false;
		owner.editor.viewHolder.findInput.requestFocus();
		return true;
	}

	FocusRequestTask(FindBarController controller, byte byte0)
	{
		this(controller);
	}
}
