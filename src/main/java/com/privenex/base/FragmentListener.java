/*
 * Callback through which a fragment selection is passed to a listener.
 */
package com.privenex.base;

import android.app.Fragment;

public interface FragmentListener
{
	public void onFragmentSelected(Fragment fragment);

}
