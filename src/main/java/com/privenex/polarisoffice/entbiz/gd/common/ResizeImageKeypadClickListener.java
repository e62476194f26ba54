/*
 * Applies on-screen keypad presses to whichever of the width and height fields has input focus.
 * Digit and dot keys set pendingText, and the end of onClick inserts it at the cursor. The delete
 * key rebuilds the text itself and sets the fragment's sizeEdited flag, so that end step skips the
 * insert and only clears the flag. An insert is refused once the number already has its allowed
 * decimals. Each insert runs the field's text watchers at once, and these may clamp the value and
 * raise sizeLocked or sizeChecked. This listener then consumes that flag.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ResizeImageKeypadClickListener implements View.OnClickListener {
    final ResizeImageFragment fragment;
    /**
     * Text for the last key press, kept between clicks. The dot key reads it, and after a delete
     * it holds the field's rebuilt text.
     */
    String pendingText;

    ResizeImageKeypadClickListener(ResizeImageFragment resizeImageFragment) {
        this.fragment = resizeImageFragment;
        this.pendingText = null;
    }

    @Override
    public final void onClick(View v) {
        int start;
        int id = v.getId();
        if (id == ViewIds.keypad0) {
            this.pendingText = "0";
        } else if (id == ViewIds.keypad1) {
            this.pendingText = "1";
        } else if (id == ViewIds.keypad2) {
            this.pendingText = "2";
        } else if (id == ViewIds.keypad3) {
            this.pendingText = "3";
        } else if (id == ViewIds.keypad4) {
            this.pendingText = "4";
        } else if (id == ViewIds.keypad5) {
            this.pendingText = "5";
        } else if (id == ViewIds.keypad6) {
            this.pendingText = "6";
        } else if (id == ViewIds.keypad7) {
            this.pendingText = "7";
        } else if (id == ViewIds.keypad8) {
            this.pendingText = "8";
        } else if (id == ViewIds.keypad9) {
            this.pendingText = "9";
        } else if (id == ViewIds.keypadDelete) {
            // removes the whole selection or the character before the cursor
            int index;
            // Deletion works only on the focused field. With neither field focused nothing is
            // removed, yet sizeEdited is still set below.
            if (this.fragment.widthEdit.isInputMethodTarget()) {
                boolean selRegion;
                if (this.fragment.widthEdit.getSelectionStart() < this.fragment.widthEdit.getSelectionEnd()) {
                    selRegion = true;
                } else {
                    selRegion = false;
                }
                this.pendingText = this.fragment.widthEdit.getText().toString();
                // A fully selected text is cleared. An empty field with the cursor at 0 also ends
                // here and stays empty.
                if (this.fragment.widthEdit.getSelectionStart() == 0 && this.fragment.widthEdit.getSelectionEnd() == this.fragment.widthEdit.getText().toString().length()) {
                    this.pendingText = "";
                } else if (this.pendingText.length() > 0 && (selRegion || this.fragment.widthEdit.getSelectionStart() > 0)) {
                    // Joins the text before the selection with the text after it, dropping one
                    // more character when nothing is selected: "123" with the cursor at 2 gives
                    // "1" + "3" = "13", and "1234" with 1..3 selected gives "14".
                    String temp = this.pendingText.substring(this.fragment.widthEdit.getSelectionEnd(), this.fragment.widthEdit.getText().toString().length());
                    this.pendingText = this.pendingText.substring(0, this.fragment.widthEdit.getSelectionStart() - (selRegion ? 0 : 1));
                    this.pendingText = new StringBuilder(String.valueOf(this.pendingText)).append(temp).toString();
                }
                if (selRegion) {
                    // A selection collapses to its start. The index is read before setText
                    // replaces the text.
                    index = this.fragment.widthEdit.getSelectionStart();
                    this.fragment.widthEdit.setText(this.pendingText);
                    this.fragment.widthEdit.setSelection(index);
                } else {
                    // Without a selection the cursor moves back one place, from 2 to 1 in the
                    // "123" example. A cursor at 0 is left where it is.
                    index = this.fragment.widthEdit.getSelectionEnd();
                    this.fragment.widthEdit.setText(this.pendingText);
                    if (index > 0) {
                        int selEnd = this.fragment.widthEdit.getSelectionEnd();
                        // If the field already reports the cursor at 1 after setText, the cursor
                        // stays there instead of moving to index - 1.
                        if (selEnd == 1) {
                            this.fragment.widthEdit.setSelection(selEnd);
                        } else {
                            this.fragment.widthEdit.setSelection(index - 1);
                        }
                    }
                }
            } else if (this.fragment.heightEdit.isInputMethodTarget()) {
                boolean selRegion;
                // Same deletion for the height field, but without the check of the cursor read
                // after setText.
                this.pendingText = this.fragment.heightEdit.getText().toString();
                if (this.fragment.heightEdit.getSelectionStart() < this.fragment.heightEdit.getSelectionEnd()) {
                    selRegion = true;
                } else {
                    selRegion = false;
                }
                if (this.fragment.heightEdit.getSelectionStart() == 0 && this.fragment.heightEdit.getSelectionEnd() == this.fragment.heightEdit.getText().toString().length()) {
                    this.pendingText = "";
                } else if (this.pendingText.length() > 0 && (selRegion || this.fragment.heightEdit.getSelectionStart() > 0)) {
                    String temp = this.pendingText.substring(this.fragment.heightEdit.getSelectionEnd(), this.fragment.heightEdit.getText().toString().length());
                    this.pendingText = this.pendingText.substring(0, this.fragment.heightEdit.getSelectionStart() - (selRegion ? 0 : 1));
                    this.pendingText = new StringBuilder(String.valueOf(this.pendingText)).append(temp).toString();
                }
                if (selRegion) {
                    index = this.fragment.heightEdit.getSelectionStart();
                    this.fragment.heightEdit.setText(this.pendingText);
                    this.fragment.heightEdit.setSelection(index);
                } else {
                    index = this.fragment.heightEdit.getSelectionEnd();
                    this.fragment.heightEdit.setText(this.pendingText);
                    if (index > 0) {
                        this.fragment.heightEdit.setSelection(index - 1);
                    }
                }
            }
            // Makes the insertion step below skip. That step clears the flag again, so the flag
            // only affects this click.
            this.fragment.sizeEdited = true;
        } else if (id == ViewIds.keypadDot) {
            if (this.fragment.widthEdit.isInputMethodTarget()) {
                // A number may contain only one decimal point. When one is present, the key
                // inserts an empty string.
                if (this.fragment.widthEdit.getText().toString().contains(".")) {
                    this.pendingText = "";
                } else if (this.pendingText == null || this.pendingText.length() > 0) {
                    this.pendingText = ".";
                }
            } else if (this.fragment.heightEdit.isInputMethodTarget()) {
                if (this.fragment.heightEdit.getText().toString().contains(".")) {
                    this.pendingText = "";
                } else if (this.pendingText == null || this.pendingText.length() > 0) {
                    this.pendingText = ".";
                }
            }
        }
        if (!this.fragment.sizeEdited) {
            // Inches values end with a quote after the decimals, so one more character may follow
            // the point. "1.5\"" has 2 characters after the point and still accepts a digit, while
            // "1.25\"" has 3 and does not.
            int strInchesCount = 2;
            if (this.fragment.widthEdit.isInputMethodTarget()) {
                if (!this.fragment.useInches || !this.fragment.widthEdit.getText().toString().contains("\"")) {
                    strInchesCount = 2;
                } else {
                    strInchesCount = 3;
                }
                // Inserts when there is no point yet, or when fewer than strInchesCount characters
                // follow it. "12.5" in plain mode has 1 and accepts another digit.
                if (!this.fragment.widthEdit.getText().toString().contains(".") || this.fragment.widthEdit.getText().toString().substring(this.fragment.widthEdit.getText().toString().indexOf(".") + 1).length() < strInchesCount) {
                    this.fragment.widthEdit.getText().insert(this.fragment.widthEdit.getSelectionStart(), this.pendingText);
                    // The insert has already run the text watchers, so start is read after any
                    // clamping they did.
                    start = this.fragment.widthEdit.getSelectionStart();
                    // The text watcher raises sizeLocked after clamping the width to its maximum.
                    // Here the flag is consumed and the cursor goes to the end of the rewritten
                    // text.
                    if (this.fragment.sizeLocked) {
                        this.fragment.sizeLocked = false;
                        this.fragment.widthEdit.setSelection(this.fragment.widthEdit.getText().toString().length());
                        return;
                    }
                    this.fragment.widthEdit.setSelection(start);
                }
            } else if (this.fragment.heightEdit.isInputMethodTarget()) {
                if (!this.fragment.useInches || !this.fragment.heightEdit.getText().toString().contains("\"")) {
                    strInchesCount = 2;
                } else {
                    strInchesCount = 3;
                }
                if (!this.fragment.heightEdit.getText().toString().contains(".") || this.fragment.heightEdit.getText().toString().substring(this.fragment.heightEdit.getText().toString().indexOf(".") + 1).length() < strInchesCount) {
                    this.fragment.heightEdit.getText().insert(this.fragment.heightEdit.getSelectionStart(), this.pendingText);
                    start = this.fragment.heightEdit.getSelectionStart();
                    // sizeChecked plays the same one-shot role for the height field.
                    if (this.fragment.sizeChecked) {
                        this.fragment.sizeChecked = false;
                        this.fragment.heightEdit.setSelection(this.fragment.heightEdit.getText().toString().length());
                        return;
                    }
                    this.fragment.heightEdit.setSelection(start);
                }
            }
        } else {
            // After a delete nothing is inserted. Clearing the flag lets the next key press insert
            // again.
            this.fragment.sizeEdited = false;
        }
    }
}
