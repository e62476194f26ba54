/*
 * Turns taps on an on-screen number pad into edits of the fragment's start-page and last-page
 * fields. A digit key picks a one-digit input for the focused field, which the second half of
 * onClick then writes into the field that is the input method target. Delete edits the text
 * directly and sets the fragment's isLoaded flag so that the writing step is skipped once. The
 * flag is cleared again on the next pass through that step. The class keeps no state between
 * clicks beyond that shared flag.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class KeypadClickListener implements View.OnClickListener {
    final AllocatePageFragment fragment;
    /**
     * Both inputs are reloaded from the two fields at the start of every click. After a digit key
     * the focused side holds only that digit; after delete it holds the edited text.
     */
    String firstInput;
    String secondInput;

    KeypadClickListener(AllocatePageFragment fragment) {
        this.fragment = fragment;
        this.firstInput = null;
        this.secondInput = null;
    }

    @Override
    public final void onClick(View v) {
        this.firstInput = this.fragment.startPageEdit.getText().toString();
        this.secondInput = this.fragment.lastPageEdit.getText().toString();

        // Each digit key sets only one input: firstInput when startPageEdit has focus, otherwise
        // secondInput. So lastPageEdit does not itself need to hold focus.
        if (v.getId() == ViewIds.keypad0) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "0";
            else
                this.secondInput = "0";
        } else if (v.getId() == ViewIds.keypad1) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "1";
            else
                this.secondInput = "1";
        } else if (v.getId() == ViewIds.keypad2) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "2";
            else
                this.secondInput = "2";
        } else if (v.getId() == ViewIds.keypad3) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "3";
            else
                this.secondInput = "3";
        } else if (v.getId() == ViewIds.keypad4) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "4";
            else
                this.secondInput = "4";
        } else if (v.getId() == ViewIds.keypad5) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "5";
            else
                this.secondInput = "5";
        } else if (v.getId() == ViewIds.keypad6) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "6";
            else
                this.secondInput = "6";
        } else if (v.getId() == ViewIds.keypad7) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "7";
            else
                this.secondInput = "7";
        } else if (v.getId() == ViewIds.keypad8) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "8";
            else
                this.secondInput = "8";
        } else if (v.getId() == ViewIds.keypad9) {
            if (this.fragment.startPageEdit.isFocused())
                this.firstInput = "9";
            else
                this.secondInput = "9";
        } else if (v.getId() == ViewIds.keypadDelete) {
            // Delete has two cases per field. The first is a selection spanning the whole text,
            // which also matches an empty field where both ends are 0. The second is a cursor past
            // the first character, which removes the character just before the cursor. A cursor at
            // position 0 inside non-empty text matches neither case and changes nothing.
            if (this.fragment.startPageEdit.isFocused()) {
                if (this.fragment.startPageEdit.getSelectionStart() == 0 && this.fragment.startPageEdit.getSelectionEnd() == this.fragment.startPageEdit.getText().toString().length()) {
                    this.firstInput = "";
                } else if (this.firstInput.length() > 0 && this.fragment.startPageEdit.getSelectionStart() > 0) {
                    // Example: with text "123" and the cursor at 2, the tail here is "3" and the
                    // head below is "1", so the text becomes "13".
                    String tmp2 = this.firstInput.substring(this.fragment.startPageEdit.getSelectionStart(), this.fragment.startPageEdit.getText().toString().length());
                    this.firstInput = this.firstInput.substring(0, this.fragment.startPageEdit.getSelectionStart() - 1);
                    this.firstInput += tmp2;

                    // The end is read before setText, so the cursor can be put one place left of
                    // where it was; in the example above it moves from 2 to 1.
                    int selectionEnd = this.fragment.startPageEdit.getSelectionEnd();
                    this.fragment.startPageEdit.setText(this.firstInput);

                    if (selectionEnd > 0) {
                        // If the field reports an end of 1 after setText, the cursor stays at that
                        // end rather than at selectionEnd - 1.
                        if (this.fragment.startPageEdit.getSelectionEnd() == 1)
                            this.fragment.startPageEdit.setSelection(this.fragment.startPageEdit.getSelectionEnd());
                        else
                            this.fragment.startPageEdit.setSelection(selectionEnd - 1);
                    }
                }
            } else {
                if (this.fragment.lastPageEdit.getSelectionStart() == 0 && this.fragment.lastPageEdit.getSelectionEnd() == this.fragment.lastPageEdit.getText().toString().length()) {
                    this.secondInput = "";
                } else if (this.secondInput.length() > 0 && this.fragment.lastPageEdit.getSelectionStart() > 0) {
                    // This is the same removal as for the first field: the character before the
                    // cursor is dropped and the tail after it is kept.
                    String tmp2 = this.secondInput.substring(this.fragment.lastPageEdit.getSelectionStart(), this.fragment.lastPageEdit.getText().toString().length());
                    this.secondInput = this.secondInput.substring(0, this.fragment.lastPageEdit.getSelectionStart() - 1);
                    this.secondInput += tmp2;

                    int selectionEnd = this.fragment.lastPageEdit.getSelectionEnd();
                    this.fragment.lastPageEdit.setText(this.secondInput);

                    if (selectionEnd > 0) {
                        if (this.fragment.lastPageEdit.getSelectionEnd() == 1)
                            this.fragment.lastPageEdit.setSelection(this.fragment.lastPageEdit.getSelectionEnd());
                        else
                            this.fragment.lastPageEdit.setSelection(selectionEnd - 1);
                    }
                }
            }
            // This marks the click as handled, so the writing step below is skipped and the flag
            // is reset there, which makes the skip last one click.
            this.fragment.isLoaded = true;
        }

        // The field is chosen here with isInputMethodTarget, while the digit above was chosen with
        // isFocused, so both must point at the same field for the digit to land where it was
        // typed. If the flag is already set on entry, this step is skipped once and the flag is
        // cleared.
        if (!this.fragment.isLoaded) {
            if (this.fragment.startPageEdit.isInputMethodTarget()) {
                if (this.fragment.startPageEdit.getText().toString().equals("0")) {
                    // A field holding exactly "0" gets the input put in front of it: "0" followed
                    // by key 5 gives "50".
                    this.fragment.startPageEdit.getText().insert(0, this.firstInput);
                } else {
                    // Any non-empty selection, not only one spanning all the text, clears the
                    // whole field before the input is added.
                    if (this.fragment.startPageEdit.getSelectionStart() != this.fragment.startPageEdit.getSelectionEnd())
                        this.fragment.startPageEdit.setText("");
                    // Example: "12" with no selection followed by key 3 appends to give "123", and
                    // the cursor then moves to the end.
                    this.fragment.startPageEdit.getText().insert(this.fragment.startPageEdit.length(), this.firstInput);
                    this.fragment.startPageEdit.setSelection(this.fragment.startPageEdit.length());
                }
            } else {

                // lastPageEdit is handled the same way as the start field.
                if (this.fragment.lastPageEdit.getText().toString().equals("0")) {
                    this.fragment.lastPageEdit.getText().insert(0, this.secondInput);
                } else {
                    if (this.fragment.lastPageEdit.getSelectionStart() != this.fragment.lastPageEdit.getSelectionEnd())
                        this.fragment.lastPageEdit.setText("");
                    this.fragment.lastPageEdit.getText().insert(this.fragment.lastPageEdit.length(), this.secondInput);
                    this.fragment.lastPageEdit.setSelection(this.fragment.lastPageEdit.length());
                }

            }
        } else {
            this.fragment.isLoaded = false;
        }
    }
}
