package com.privenex.base;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Pairs a dialog with its bundle; both fields start null.
 */
final class DialogBundleHolder
{
	Dialog dialog;
    Bundle bundle;

    private DialogBundleHolder()
    {
    	dialog = null;
    	bundle = null;
    }

    // Package-level entry point to the private constructor
    DialogBundleHolder(byte marker)
    {
    	this();
    }

}
