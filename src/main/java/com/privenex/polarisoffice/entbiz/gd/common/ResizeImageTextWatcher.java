/*
 * Validates and links the width and height fields of the resize-image fragment as the user edits
 * them. In keypad mode, beforeTextChanged and onTextChanged record the old text and flag edits
 * that would add a decimal past the limit or a second point, and afterTextChanged then restores
 * the old text. Otherwise afterTextChanged parses both fields, dropping one trailing inch quote.
 * It reports and clamps out-of-range values, recomputes the other field from the original ratio
 * when the aspect box is checked, and ends with validateInput. Every programmatic setText here is
 * wrapped in removing and re-adding the fragment's sizeTextWatcher.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.util.DisplayUtil;

import java.util.Locale;

final class ResizeImageTextWatcher implements TextWatcher {
    final ResizeImageFragment fragment;
    /**
     * Set per edit in keypad mode when the change must be undone. beforeTextChanged clears it,
     * onTextChanged may set it again, and afterTextChanged reads it.
     */
    boolean ignoreChange;
    /**
     * Field text just before the current keypad-mode edit, restored when ignoreChange is set.
     */
    String previousText;

    ResizeImageTextWatcher(ResizeImageFragment resizeImageFragment) {
        this.fragment = resizeImageFragment;
        this.ignoreChange = false;
        this.previousText = "";
    }

    @Override
    public final void afterTextChanged(Editable s) {
        float height;
        float width;
        boolean resetText = true;
        // The focused field is treated as the edited one and the other field follows it. When the
        // width field is not the input target, height is treated as edited.
        boolean isWidthedit = this.fragment.widthEdit.isInputMethodTarget();
        if (isWidthedit) {
            // A change whose text differs from the focused field's text did not come from that
            // field and is ignored.
            if (!this.fragment.widthEdit.getEditableText().toString().equals(s.toString())) {
                return;
            }
        } else if (!this.fragment.heightEdit.getEditableText().toString().equals(s.toString())) {
            return;
        }
        // The flagged edit is reverted with the watcher detached, so the restored text is not
        // checked again.
        if (DisplayUtil.isKeypadMode(this.fragment.getActivity()) && this.ignoreChange) {
            if (isWidthedit) {
                this.fragment.widthEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                this.fragment.widthEdit.setText(this.previousText);
                // The cursor returns to the end, before the trailing quote in inches mode: a
                // restored "1.25\"" gets cursor 4.
                if (this.fragment.useInches && this.previousText.contains("\"")) {
                    resetText = true;
                } else {
                    resetText = false;
                }
                if (resetText) {
                    this.fragment.widthEdit.setSelection(this.previousText.length() - 1);
                } else {
                    this.fragment.widthEdit.setSelection(this.previousText.length());
                }
                this.fragment.widthEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
                return;
            }
            this.fragment.heightEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
            this.fragment.heightEdit.setText(this.previousText);
            if (this.fragment.useInches && this.previousText.contains("\"")) {
                resetText = true;
            } else {
                resetText = false;
            }
            if (resetText) {
                this.fragment.heightEdit.setSelection(this.previousText.length() - 1);
            } else {
                this.fragment.heightEdit.setSelection(this.previousText.length());
            }
            this.fragment.heightEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
            return;
        }
        // updateRanges runs before the min and max fields are read below.
        this.fragment.updateRanges();
        if (isWidthedit) {
            try {
                // One trailing quote is stripped before parsing, so "2.5\"" parses as 2.5. An
                // empty field or a lone "." throws NumberFormatException and is handled below.
                if (this.fragment.useInches) {
                    String temp = this.fragment.widthEdit.getText().toString();
                    if (temp.endsWith("\"")) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    width = Float.valueOf(temp).floatValue();
                } else {
                    width = Float.valueOf(this.fragment.widthEdit.getText().toString()).floatValue();
                }
                try {
                    if (this.fragment.useInches) {
                        String temp = this.fragment.heightEdit.getText().toString();
                        if (temp.endsWith("\"")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        height = Float.valueOf(temp).floatValue();
                    } else {
                        height = Float.valueOf(this.fragment.heightEdit.getText().toString()).floatValue();
                    }
                } catch (NumberFormatException e) {
                    // The unfocused field may be blank. With the aspect box checked, its value is
                    // recomputed from the ratio below before any use, so 0.2 only lets the code
                    // continue.
                    if (this.fragment.aspectCheckBox.isChecked()) {
                        height = 0.2f;
                    } else {
                        // Without the ratio there is no usable pair, so OK is disabled and nothing
                        // else changes.
                        this.fragment.setOkEnabled(false);
                        return;
                    }
                }
            } catch (NumberFormatException e2) {
                if (isWidthedit) {
                    // An unparsable focused field shows its range error and disables OK.
                    this.fragment.showRangeError(isWidthedit);
                }
                this.fragment.setOkEnabled(false);
                return;
            }
        } else {
            // Mirror of the width path, with the roles of the two fields swapped.
            try {
                if (this.fragment.useInches) {
                    String temp = this.fragment.heightEdit.getText().toString();
                    if (temp.endsWith("\"")) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                    height = Float.valueOf(temp).floatValue();
                } else {
                    height = Float.valueOf(this.fragment.heightEdit.getText().toString()).floatValue();
                }
                try {
                    if (this.fragment.useInches) {
                        String temp = this.fragment.widthEdit.getText().toString();
                        if (temp.endsWith("\"")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        width = Float.valueOf(temp).floatValue();
                    } else {
                        width = Float.valueOf(this.fragment.widthEdit.getText().toString()).floatValue();
                    }
                } catch (NumberFormatException e2) {
                    if (this.fragment.aspectCheckBox.isChecked()) {
                        width = 0.2f;
                    } else {
                        this.fragment.setOkEnabled(false);
                        return;
                    }
                }
            } catch (NumberFormatException ex) {
                if (!isWidthedit) {
                    this.fragment.showRangeError(isWidthedit);
                }
                this.fragment.setOkEnabled(false);
                return;
            }
        }
        if (isWidthedit) {
            // Zero is exempt, so a "0" typed on the way to "0.5" raises no error. Any other value
            // outside the bounds shows the error and disables OK.
            if ((width < this.fragment.minWidth || width > this.fragment.maxWidth) && width != 0.0f) {
                this.fragment.showRangeError(true);
                this.fragment.setOkEnabled(false);
                // Above the maximum, the field is rewritten to the maximum. Inches use two
                // decimals plus a quote and plain mode uses one decimal. Locale.US keeps the
                // separator a point, so a maximum of 50 in plain mode gives "50.0".
                if (width > this.fragment.maxWidth) {
                    width = this.fragment.maxWidth;
                    this.fragment.widthEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                    if (this.fragment.useInches) {
                        this.fragment.widthEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(width)))).append("\"").toString());
                    } else {
                        this.fragment.widthEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(width)));
                    }
                    // The cursor goes to the end, one place earlier in inches mode so it stays
                    // before the quote.
                    int id = this.fragment.widthEdit.getText().toString().length();
                    if (this.fragment.useInches) {
                        resetText = true;
                    } else {
                        resetText = false;
                    }
                    if (resetText) {
                        id--;
                    }
                    this.fragment.widthEdit.setSelection(id);
                    this.fragment.widthEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
                    // Tells ResizeImageKeypadClickListener to move the cursor to the end after its
                    // insert.
                    this.fragment.sizeLocked = true;
                }
                // A value below the minimum is corrected only when imageType does not match the
                // pattern "table".
                if (width < this.fragment.minWidth && !this.fragment.imageType.matches("table")) {
                    this.fragment.widthEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                    int id;
                    if (this.fragment.useInches) {
                        if (this.fragment.minWidth > 3.937007874015748 || width < this.fragment.minWidth) {
                            width = this.fragment.minWidth;
                            this.fragment.widthEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(width)))).append("\"").toString());
                        }
                        id = this.fragment.widthEdit.getText().toString().length();
                        // The cursor ends before a trailing quote when the text has one.
                        if (this.fragment.widthEdit.getText().toString().endsWith("\"")) {
                            resetText = true;
                        } else {
                            resetText = false;
                        }
                        if (resetText) {
                            id--;
                        }
                    } else {
                        // In plain mode a low value is left for further typing unless minWidth
                        // exceeds 10 or the text starts with 0. With a minimum of 5, "3" stays,
                        // while "0.3" becomes "5.0".
                        if (this.fragment.minWidth > 10.0f || this.fragment.widthEdit.getText().toString().startsWith("0")) {
                            width = this.fragment.minWidth;
                            this.fragment.widthEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(width)));
                        }
                        id = this.fragment.widthEdit.getText().toString().length();
                    }
                    this.fragment.widthEdit.setSelection(id);
                    this.fragment.widthEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
                }
            }
            // With the ratio locked, the height follows the new width. An original of 200 by 100
            // and a width of 7.5 give 3.75, shown as "3.75\"" in inches. Plain mode truncates this
            // to 3 and shows "3.0".
            if (this.fragment.aspectCheckBox.isChecked()) {
                if (this.fragment.useInches) {
                    height = (width * this.fragment.originalHeight) / this.fragment.originalWidth;
                } else {
                    height = (float) ((int) ((width * this.fragment.originalHeight) / this.fragment.originalWidth));
                }
                // The derived height is clamped to its bounds without raising an error.
                if (height < this.fragment.minHeight) {
                    height = this.fragment.minHeight;
                }
                if (height > this.fragment.maxHeight) {
                    height = this.fragment.maxHeight;
                }
                this.fragment.heightEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                if (this.fragment.useInches) {
                    this.fragment.heightEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(height)))).append("\"").toString());
                } else {
                    this.fragment.heightEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(height)));
                }
                this.fragment.heightEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
            }
        } else {
            // The height path mirrors the width one. Its one-shot flag for the keypad listener is
            // sizeChecked.
            if ((height < this.fragment.minHeight || height > this.fragment.maxHeight) && height != 0.0f) {
                this.fragment.showRangeError(false);
                this.fragment.setOkEnabled(false);
                if (height > this.fragment.maxHeight) {
                    height = this.fragment.maxHeight;
                    this.fragment.heightEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                    if (this.fragment.useInches) {
                        this.fragment.heightEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(height)))).append("\"").toString());
                    } else {
                        this.fragment.heightEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(height)));
                    }
                    int id = this.fragment.heightEdit.getText().toString().length();
                    if (this.fragment.useInches) {
                        resetText = true;
                    } else {
                        resetText = false;
                    }
                    if (resetText) {
                        id--;
                    }
                    this.fragment.heightEdit.setSelection(id);
                    this.fragment.heightEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
                    this.fragment.sizeChecked = true;
                }
                if (height < this.fragment.minHeight && !this.fragment.imageType.matches("table")) {
                    this.fragment.heightEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                    int id;
                    if (this.fragment.useInches) {
                        if (this.fragment.minHeight > 3.937007874015748 || height < this.fragment.minHeight) {
                            height = this.fragment.minHeight;
                            this.fragment.heightEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(height)))).append("\"").toString());
                        }
                        id = this.fragment.heightEdit.getText().toString().length();
                        if (this.fragment.heightEdit.getText().toString().endsWith("\"")) {
                            resetText = true;
                        } else {
                            resetText = false;
                        }
                        if (resetText) {
                            id--;
                        }
                    } else {
                        if (this.fragment.minHeight > 10.0f || this.fragment.heightEdit.getText().toString().startsWith("0")) {
                            height = this.fragment.minHeight;
                            this.fragment.heightEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(height)));
                        }
                        id = this.fragment.heightEdit.getText().toString().length();
                    }
                    this.fragment.heightEdit.setSelection(id);
                    this.fragment.heightEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
                }
            }
            // The width follows the edited height by the same ratio. An original of 200 by 100 and
            // a height of 3 give 6, shown as "6.0" in plain mode.
            if (this.fragment.aspectCheckBox.isChecked()) {
                if (this.fragment.useInches) {
                    width = (this.fragment.originalWidth * height) / this.fragment.originalHeight;
                } else {
                    width = (float) ((int) ((this.fragment.originalWidth * height) / this.fragment.originalHeight));
                }
                // The derived width is clamped to its bounds without raising an error.
                if (width < this.fragment.minWidth) {
                    width = this.fragment.minWidth;
                }
                if (width > this.fragment.maxWidth) {
                    width = this.fragment.maxWidth;
                }
                this.fragment.widthEdit.removeTextChangedListener(this.fragment.sizeTextWatcher);
                if (this.fragment.useInches) {
                    this.fragment.widthEdit.setText(new StringBuilder(String.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(width)))).append("\"").toString());
                } else {
                    this.fragment.widthEdit.setText(String.format(Locale.US, "%.1f", Float.valueOf(width)));
                }
                this.fragment.widthEdit.addTextChangedListener(this.fragment.sizeTextWatcher);
            }
        }
        // Every path that gets past parsing ends here, after any clamping and ratio update.
        this.fragment.validateInput();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only keypad mode limits input. The checks below read the field text, which still holds
        // the old value at this point.
        if (DisplayUtil.isKeypadMode(this.fragment.getActivity())) {
            this.ignoreChange = false;
            this.previousText = s.toString();
            // only typing at the end of the number (before a trailing inch mark) is limited
            if (this.fragment.useInches && this.previousText.contains("\"") ? this.previousText.length() - 1 <= start : this.previousText.length() <= start) {
                // a trailing inch mark counts as one more character after the decimal point
                int decimalLimit = 2;
                if (this.fragment.useInches && this.previousText.contains("\"")) {
                    decimalLimit = 3;
                }
                if (this.fragment.widthEdit.isInputMethodTarget()) {
                    // "2.54" with an edit starting at 4 already has 2 decimals, so the change is
                    // flagged and later reverted. A backspace at the end starts at 3 and is
                    // allowed.
                    if (this.fragment.widthEdit.getText().toString().contains(".") && this.fragment.widthEdit.getText().toString().substring(this.fragment.widthEdit.getText().toString().indexOf(".") + 1).length() >= decimalLimit) {
                        this.ignoreChange = true;
                    }
                } else if (this.fragment.heightEdit.getText().toString().contains(".") && this.fragment.heightEdit.getText().toString().substring(this.fragment.heightEdit.getText().toString().indexOf(".") + 1).length() >= decimalLimit) {
                    this.ignoreChange = true;
                }
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A second decimal point is caught after the edit. "1.2" becoming "1.2." leaves "2." after
        // the first point, so the edit is flagged for reverting.
        if (DisplayUtil.isKeypadMode(this.fragment.getActivity()) && s.toString().contains(".")) {
            String temp = s.toString().substring(s.toString().indexOf(".") + 1);
            if (temp.contains(".")) {
                this.ignoreChange = true;
            }
        }
    }
}
