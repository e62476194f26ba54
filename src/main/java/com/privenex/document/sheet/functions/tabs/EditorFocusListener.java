/*
 * Commits a sheet rename when the owner's name editor loses focus, then hides the soft keyboard.
 * The text goes to the sheet engine with the owner's selectedIndex. Gaining focus does nothing.
 */
package com.privenex.document.sheet.functions.tabs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.engine.api.sheet.SheetApi;

final class EditorFocusListener implements View.OnFocusChangeListener {
    final SheetTabDragger owner;

    EditorFocusListener(SheetTabDragger dragger) {
        this.owner = dragger;
    }

    /* ************************************************
     * Focus Changed
     * ************************************************
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
        } else {
            owner.editText.clearFocus();
            String editString = owner.editText.getText().toString();
            // An empty field never reaches the engine, so clearing the text leaves the sheet's
            // name unchanged, but the keyboard is still hidden below.
            if (!editString.equals("")) {
                // Rename sheet
                SheetApi.getInstance().editSheet(3,
                editString, owner.selectedIndex, 0, 0, 0);
            }
            InputMethodManager manager = (InputMethodManager) owner.activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // The editor's window token ties the hide request to the window holding the keyboard;
            // flag 0 adds no extra conditions.
            manager.hideSoftInputFromWindow(owner.editText.getWindowToken(), 0);
        }
    }
}
