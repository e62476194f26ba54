/*
 * Turns a tap on a function group into a formula prefix: the function is recorded as recent, the
 * keyboard is hidden, the popup is closed, and the text is handed to insertListener.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;
import android.widget.ExpandableListView;

import com.privenex.office.input.InputMethodHelper;

import java.util.TreeMap;

final class FunctionGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
	@Override
	public final boolean onGroupClick(ExpandableListView elv, View view, int groupPosition, long id) {
		String title = (String)((TreeMap)owner.visibleItems.get(groupPosition)).get("title");
		String definition = (String)((TreeMap)owner.visibleItems.get(groupPosition)).get("definition");
		// A function the store already reports as contained is not saved again.
		if (!owner.functionStore.containsFunction((TreeMap)owner.visibleItems.get(groupPosition)))
			owner.functionStore.saveFunction(title, definition);
		InputMethodHelper.hideSoftInput(owner.searchField.getContext(), owner.searchField.getWindowToken());
		// The popup closes before the listener gets the text, so the callback runs with the popup
		// already dismissed.
		owner.dismiss();
		SheetFunctionListPopupWindow popup = owner;
		// If the definition has no '(', index 0 is read. An empty definition, or one ending in
		// '(', throws StringIndexOutOfBoundsException. For example, title "SUM" yields "=SUM(".
		int openBrace = definition.indexOf('(');
		String result = null;
		// A ')' right after '(' marks a function without arguments: definition "NOW()" gives
		// "=NOW()", closed, while any other definition gives an open call for the user to fill.
		if (definition.charAt(openBrace + 1) == ')')
			result = (new StringBuilder("=")).append(title).append("()").toString();
		else
			result = (new StringBuilder("=")).append(title).append("(").toString();
		if (owner.insertListener != null)
			owner.insertListener.onSelected(result);
		// Returning true marks the click as handled, so the list does not expand the tapped group.
		return true;
	}

	final SheetFunctionListPopupWindow owner;
	FunctionGroupClickListener(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow) {
		super();
		owner = sheetfunctionlistpopupwindow;
	}
}
