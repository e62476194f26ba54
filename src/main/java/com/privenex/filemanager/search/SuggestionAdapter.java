/*
 * Shows recent search suggestions from a cursor, one text row each, and colors the first
 * case-insensitive occurrence of highlightText.
 */
package com.privenex.filemanager.search;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SuggestionAdapter extends CursorAdapter {
	private final int highlightColor;	// search text highlight color
	/**
	 * While this is null no highlight is applied.
	 */
	String highlightText;
	
	public SuggestionAdapter(Context context, Cursor c) {
		super(context, c);
		highlightColor = 0xff5998cf;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		// get the suggestion text and set to view
		String text = c.getString(0);
		final TextView tv = (TextView) v.findViewById(ViewIds.suggestionText);
		tv.setText(text);
		// highlight the search text to other color
		if ( highlightText != null ) {
			String suggestion = text.toLowerCase();
			// Lowercased in place, so later binds reuse the lowered value.
			highlightText = highlightText.toLowerCase();
			int pos = suggestion.indexOf(highlightText);
			if (pos != -1) {
				Spannable spantxt = (Spannable) tv.getText();
				spantxt.setSpan(new ForegroundColorSpan(highlightColor), pos, pos+highlightText.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
	
	@Override
	public void changeCursor(Cursor cursor) {
		// closed starts true, so a cursor whose isClosed throws, including a null one, is ignored
		// like a closed cursor and the adapter keeps its current cursor.
		boolean closed = true;
		try {
			closed = cursor.isClosed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(!closed) {
			super.changeCursor(cursor);
		}
	}
	
	@Override
	public View newView(Context context, Cursor c,ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(context);
		// Passing parent with false lets the list size the row from its layout params and attach
		// it itself.
		return li.inflate(LayoutIds.suggestionItem, parent, false);
	}

}
