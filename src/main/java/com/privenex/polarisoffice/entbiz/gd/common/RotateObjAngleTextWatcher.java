/*
 * Normalizes the rotation angle field of a RotateObjFragment after each edit. Every edit clears
 * the preset selection. Values above 359 are replaced with "359" along with a toast, and a leading
 * zero is removed by reprinting the parsed number. Confirming is enabled only while the field
 * holds text. str is read once at the start, and the later checks use that snapshot.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class RotateObjAngleTextWatcher implements TextWatcher {
    final RotateObjFragment fragment;

    RotateObjAngleTextWatcher(RotateObjFragment rotateObjFragment) {
        this.fragment = rotateObjFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.fragment.clearPresetSelection();
        String str = this.fragment.angleInput.getText().toString();
        // Stays 0 for empty or unparsable text.
        int angleValue = 0;
        try {
            if (str.length() > 0) {
                try {
                    angleValue = Integer.parseInt(str);
                } catch (Exception e) {
                    // unparsable input counts as 0
                }
                // Values above 359 are replaced by 359, which re-enters this watcher. The
                // selection covers the replaced text.
                if (angleValue > 359) {
                    this.fragment.angleInput.requestFocus();
                    this.fragment.angleInput.setText("359");
                    this.fragment.angleInput.setSelection(0, this.fragment.angleInput.getText().length());
                    ToastHelper.instance.showCenteredMessage(this.fragment.getActivity(), StringIds.rotateAngleOutOfRange);
                }
            }
            // A selection covering exactly index 1 to 2 has that character deleted.
            if (this.fragment.angleInput.getSelectionStart() == 1 && this.fragment.angleInput.getSelectionEnd() == 2) {
                this.fragment.angleInput.getText().replace(this.fragment.angleInput.getSelectionStart(), this.fragment.angleInput.getSelectionEnd(), "");
            }
        } catch (NumberFormatException e2) {
            ToastHelper.instance.showCenteredMessage(this.fragment.getActivity(), StringIds.rotateAngleOutOfRange);
        } catch (IndexOutOfBoundsException e3) {
            // an out-of-range selection is ignored
        }
        // The leading-zero check uses the text read at entry. "05" becomes "5" and "00" becomes
        // "0", while a lone "0" stays, and the cursor moves to the end.
        if (this.fragment.angleInput.getText().toString().length() >= 2 && str.startsWith("0", 0)) {
            this.fragment.angleInput.setText(String.format("%d", Integer.valueOf(angleValue)));
            this.fragment.angleInput.setSelection(this.fragment.angleInput.getText().toString().length());
        }
        // An empty field disables confirming, and any other text enables it.
        if (this.fragment.angleInput.getText().toString().length() == 0) {
            RotateObjFragment.applyConfirmEnabled(this.fragment, false);
        } else {
            RotateObjFragment.applyConfirmEnabled(this.fragment, true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
