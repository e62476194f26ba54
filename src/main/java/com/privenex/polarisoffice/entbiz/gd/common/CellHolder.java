/*
 * Caches a row's label TextView for CellAdapter, stored as the row view's tag, together with the
 * owning dialog.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.widget.TextView;

final class CellHolder
{		
	final ListChooserDialog owner;
	TextView label;

	private CellHolder(final ListChooserDialog owner) {
        this.owner = owner;
    }

	CellHolder(final ListChooserDialog owner, final byte unused) {
        this(owner);
    }

}
