package com.privenex.document.slide;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.porting.MdmVendorPolicy;

/**
 * Text watcher for page range input validation
 *
 */
final class PageRangeTextWatcher implements TextWatcher {

    /** Reference to the containing fragment (allocate page) */
    final AllocatePageFragment fragment;

    /**
     * Constructs a new text watcher
     *
     * @param fragment the parent allocate page fragment
     */
    PageRangeTextWatcher(AllocatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // hiddenPage is the lower bound used when clamping the end page.
        int hiddenPage = fragment.startPage;
        int totalPages = fragment.startPage;
        // The same watcher serves both fields, and isInputMethodTarget tells which one is being
        // edited.
        if (s.length() != 0) {
            if (fragment.startPageEdit.isInputMethodTarget()) {
                int firstPage = Integer.parseInt(s.toString());
                // A start page outside 1 to getTotalPageCount() is replaced with 1, and the cursor moves
                // to the end.
                if (firstPage > 0 && firstPage <= AllocatePageFragment.getTotalPageCount()) {
                    // within range, nothing to correct
                } else {
                    // setText calls this watcher again. The corrected value is in range, so that
                    // extra pass changes nothing.
                    fragment.startPageEdit.setText(String.format("%d", 1));

                    fragment.startPageEdit.setSelection(fragment.startPageEdit.length());
                    fragment.showPageRangeMessage();
                }
            }

            if (fragment.lastPageEdit.isInputMethodTarget()) {
                int lastPage = Integer.parseInt(s.toString());
                if (lastPage <= 0 || lastPage > AllocatePageFragment.getTotalPageCount()) {
                    // An out-of-range end page is clamped between startPage and getTotalPageCount().
                    // With startPage 1 and a max of 20, 0 becomes 1 and 35 becomes 20.
                    lastPage = Math.min(Math.max(lastPage, hiddenPage),
                            AllocatePageFragment.getTotalPageCount());

                    fragment.lastPageEdit.setText(String.format("%d", lastPage));
                    fragment.lastPageEdit.setSelection(fragment.lastPageEdit.length());
                    fragment.showPageRangeMessage();
                }
            }
        }

        try {
            // When the policy check is on, a start page above the end page is set to the end page.
            // Empty or non-numeric text throws and the check is skipped.
            if (MdmVendorPolicy.isPageRangeCheckEnabled()
                    && Integer.parseInt(fragment.startPageEdit.getText().toString()) > Integer
                            .parseInt(fragment.lastPageEdit.getText().toString())) {
                fragment.startPageEdit.setText(fragment.lastPageEdit.getText().toString());
            }
        } catch (NumberFormatException ne) {
        }

        // Confirm is enabled only when both fields hold text.
        if (fragment.startPageEdit.getText().toString().length() == 0
                || fragment.lastPageEdit.getText().toString().length() == 0) {
            fragment.setConfirmEnabled(false);
        } else {
            fragment.setConfirmEnabled(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
