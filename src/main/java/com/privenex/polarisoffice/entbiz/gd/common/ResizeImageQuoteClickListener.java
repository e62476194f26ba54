/*
 * Runs when the aspect-ratio check box is clicked into the checked state. It rewrites the focused
 * width or height field with its own text and then places the cursor; in inches mode it first
 * appends a trailing quote when the text lacks one. Because the rewrite goes through setText, the
 * field's text watchers run again on the current value. The three fields are overwritten on every
 * handled click.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.TextUtils;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ResizeImageQuoteClickListener implements View.OnClickListener {
    final ResizeImageFragment fragment;
    String fieldText;
    String otherFieldText;
    int cursor;

    ResizeImageQuoteClickListener(ResizeImageFragment resizeImageFragment) {
        this.fragment = resizeImageFragment;
        this.fieldText = null;
        this.otherFieldText = null;
        this.cursor = 0;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on other views, and clicks that leave the box unchecked, change nothing.
        if (v.getId() == ViewIds.aspectRatioCheck && this.fragment.aspectCheckBox.isChecked()) {
            if (this.fragment.widthEdit.isInputMethodTarget()) {
                this.fieldText = this.fragment.widthEdit.getText().toString();
                if (this.fragment.useInches) {
                    if (!this.fieldText.endsWith("\"")) {
                        this.fieldText = new StringBuilder(String.valueOf(this.fieldText)).append("\"").toString();
                    }
                    // The cursor goes before the quote, so "12\"" gets cursor 2. A field holding
                    // only the quote gets cursor 0.
                    if (TextUtils.isEmpty(this.fieldText) || TextUtils.equals(this.fieldText, "\"")) {
                        this.cursor = 0;
                    } else {
                        this.cursor = this.fieldText.length() - 1;
                    }
                } else {
                    // Without inches the cursor goes to the end of the text.
                    this.cursor = this.fieldText.length();
                }
                this.fragment.widthEdit.setText(this.fieldText);
                this.fragment.widthEdit.setSelection(this.cursor);
            } else if (this.fragment.heightEdit.isInputMethodTarget()) {
                // The height field gets the same treatment, with its text kept in otherFieldText.
                this.otherFieldText = this.fragment.heightEdit.getText().toString();
                this.cursor = this.fragment.heightEdit.length();
                if (this.fragment.useInches) {
                    if (!this.otherFieldText.endsWith("\"")) {
                        this.otherFieldText = new StringBuilder(String.valueOf(this.otherFieldText)).append("\"").toString();
                    }
                    if (TextUtils.isEmpty(this.otherFieldText) || TextUtils.equals(this.otherFieldText, "\"")) {
                        this.cursor = 0;
                    } else {
                        this.cursor = this.otherFieldText.length() - 1;
                    }
                } else {
                    this.cursor = this.otherFieldText.length();
                }
                this.fragment.heightEdit.setText(this.otherFieldText);
                this.fragment.heightEdit.setSelection(this.cursor);
            }
        }
    }
}
