/*
 * Checks the file name typed into the save-as fragment's name field on each edit, and sets the
 * fragment's extension layout and save button to match. onTextChanged trims the text and resets
 * its colour to black. It disables saving for an empty name or one that starts with a dot, showing
 * a short toast for the dot. Otherwise it shows the extension layout and disables saving when
 * isFileNameAvailable rejects the name, and enables saving when it accepts it. afterTextChanged
 * repeats the empty and rejected checks but never enables saving. Both callbacks read the
 * fragment's extensionLayout and fileNameEdit fields directly, so these must be set before any
 * text changes.
 */
package com.privenex.document.function.save;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.PanelIcons;

final class FileNameWatcher implements TextWatcher {
    final SaveAsViewFragment saveAsFragment;

    public FileNameWatcher(SaveAsViewFragment aSaveAsViewFragment) {
        this.saveAsFragment = aSaveAsViewFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This tests the untrimmed length, so whitespace-only text goes to the else branch and
        // hands an empty trimmed string to isFileNameAvailable.
        if(s.length() == 0) {
            this.saveAsFragment.extensionLayout.setVisibility(View.GONE);
            this.saveAsFragment.setSaveButtonEnabled(false);
        } else {
            boolean bAvailable = this.saveAsFragment.isFileNameAvailable(s.toString().trim());
            // Only a rejected name is acted on here, so a save button enabled by onTextChanged
            // stays enabled.
            if(!bAvailable) {
                this.saveAsFragment.extensionLayout.setVisibility(View.VISIBLE);
                this.saveAsFragment.setSaveButtonEnabled(false);
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String fileName = s.toString().trim();
        int length = fileName.trim().length();
        this.saveAsFragment.fileNameEdit.setTextColor(Color.BLACK);

        if (length == 0) {
            this.saveAsFragment.extensionLayout.setVisibility(View.GONE);
            this.saveAsFragment.setSaveButtonEnabled(false);
            return;
        }
        // A trimmed name such as ".docx" or "  .abc" fails here; this branch leaves the extension
        // layout's visibility as it was.
        int val = (int)fileName.charAt(0);
        if (val == ".".charAt(0)) {
            ToastHelper.showShortMessage(this.saveAsFragment.getActivity(), PanelIcons.INVALID_FILE_NAME);
            this.saveAsFragment.setSaveButtonEnabled(false);
        } else {
            // The layout is hidden first so that an earlier rejection does not stay visible after
            // the name becomes acceptable.
            this.saveAsFragment.extensionLayout.setVisibility(View.GONE);
            if(!this.saveAsFragment.isFileNameAvailable(fileName)) {
                this.saveAsFragment.extensionLayout.setVisibility(View.VISIBLE);
                this.saveAsFragment.setSaveButtonEnabled(false);
            } else {
                this.saveAsFragment.setSaveButtonEnabled(true);
            }
        }
    }

}
