/*
 * Describes one deferred view change for ViewUpdateQueue. The type code tells whether value is a
 * string resource to show as text or a drawable resource to place above the text.
 */
package com.privenex.document.word.panel;

import android.view.View;

public final class ViewUpdate {
	public static final int UPDATE_TYPE_TEXT		= 1;
	public static final int UPDATE_TYPE_DRAWABLE	= 2;

	@SuppressWarnings("unused")
	public int type;
	@SuppressWarnings("unused")
	public View view;
	@SuppressWarnings("unused")
	public int value;

	public ViewUpdate(int type, View view, int value) {
		super();
		this.type		= type;
		this.view		= view;
		this.value		= value;
	}
}
