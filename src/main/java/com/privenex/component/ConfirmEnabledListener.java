/*
 * Callback through which password input reports whether confirming is currently allowed.
 */
package com.privenex.component;

public interface ConfirmEnabledListener
{
	public void setConfirmEnabled(boolean enabled);
}
