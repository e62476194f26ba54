/*
 * Handles the function keypad: the toggle button opens or closes the function panel, and every
 * other button appends its own text, lowercased, to the cell editor.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * keypad click listener
 * */
final class SheetFunctionKeypadClickListener implements View.OnClickListener {
    final SheetEditorFragment editor;

    SheetFunctionKeypadClickListener(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ViewIds.functionToggleButton) {
            // toggle button
            if (editor.panelOpen) {
                editor.panelOpen = false;
                editor.toggleButton.setImageDrawable(editor.getResources().getDrawable(DrawableIds.toggleClosedIcon));
                editor.functionPanel.setVisibility(View.GONE);
                editor.listLayout.setVisibility(View.GONE);
                editor.gridLayout.setVisibility(View.GONE);
            } else {
                editor.panelOpen = true;
                editor.toggleButton.setImageDrawable(editor.getResources().getDrawable(DrawableIds.toggleOpenIcon));
                editor.functionPanel.setVisibility(View.VISIBLE);
                if (editor.gridMode) {
                    editor.listLayout.setVisibility(View.GONE);
                    editor.gridLayout.setVisibility(View.VISIBLE);
                } else {
                    editor.listLayout.setVisibility(View.VISIBLE);
                    editor.gridLayout.setVisibility(View.GONE);
                }

                // The Handler uses the looper of the thread running onClick, so updateSuggestions
                // runs there 300 ms after the panel opens.
                Handler uiHandler = new Handler();
                uiHandler.postDelayed(new SheetEditorPostDelayRunnable(this), 300L);
            }
        } else {
            // Text is appended at the end regardless of the cursor: "=su" plus a button labeled
            // "M" becomes "=sum" with the cursor at 4. Clearing and then appending fires the text
            // watchers twice.
            String newText = editor.cellEdit.getText().toString() + ((Button) v).getText().toString().toLowerCase();

            editor.cellEdit.getText().clear();
            editor.cellEdit.append(newText);
            editor.cellEdit.setSelection(newText.length());
        }
    }
}
