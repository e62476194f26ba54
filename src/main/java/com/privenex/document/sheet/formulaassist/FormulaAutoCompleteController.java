/*
 * Coordinates two helpers for the formula bar, both living in popup_container: a FunctionListPopup
 * of function names that match the typed word, and a FormulaTooltip with the current function's
 * signature. Callers pass the formula text to updateSuggestions and updateTooltip. Each helper
 * shows its view only while the fragment reports formula editing, the edit text has focus and the
 * text is longer than one character; otherwise it hides. The tooltip gets a
 * PopupRepositionListener, so the list is moved whenever the tooltip shows or hides.
 * stripTrailingWord is also used by the popup to replace the typed word when a function is picked.
 */
package com.privenex.document.sheet.formulaassist;

import android.graphics.Rect;
import android.view.View;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ExEditText;

public final class FormulaAutoCompleteController {
    /*
 * UI
 */
    ExEditText editText;
    FormulaTooltip tooltip;
    FunctionListPopup popup;
    private SheetEditorFragment fragment;
    /**
     * Built with this controller at field initialisation; the constructor then hands it to the
     * tooltip.
     */
    private RepositionListener listener = new PopupRepositionListener(this);

    public FormulaAutoCompleteController(SheetEditorFragment fragment) {
        this.fragment = fragment;
        this.editText = (ExEditText)this.fragment.findView(ViewIds.input_edit);

        this.popup = new FunctionListPopup(this.fragment);
        this.tooltip = new FormulaTooltip(this.fragment);
        this.tooltip.setListener(this.listener);
    }

    /**
     * Only ASCII letters count, so digits, '_', '.', '(' and non-ASCII letters end a word.
     */
    private static boolean isIdentifierChar(int ch) {
        return ch >= "a".codePointAt(0) && ch <= "z".codePointAt(0) || ch >= "A".codePointAt(0) && ch <= "Z".codePointAt(0);
    }

    /**
     * Cuts off the trailing run of letters: "=SU" becomes "=", "=1+" is unchanged, and "SUM"
     * becomes "". A null or empty string is returned as it is.
     */
    public static String stripTrailingWord(String hint) {
        if(hint != null && hint.length() != 0) {
            int cutTo = findTrailingWordStart(hint);
            hint = hint.substring(0, cutTo);
            return hint;
        } else {
            return hint;
        }
    }

    // start of the trailing run of letters; 0 when the string is all letters, its length when it
    // does not end in a letter (nothing to cut: "=1+" keeps "=1+")
    private static int findTrailingWordStart(String str) {
        int result = 0;
        int length = str.length();
        int lastPos = str.length() - 1;
        int last = str.codePointAt(lastPos);
        if(isIdentifierChar(last)) {
            int index = length;

            while(true) {
                // Reaching 0 means every character is a letter. Index is reset to length, so
                // result stays 0. Example: "SUM" steps index 3, 2, 1, 0 and returns 0, while "=SU"
                // stops at '=' with index 1 and returns 1.
                if(index <= 0) {
                    index = length;
                    break;
                }
                int codePoint = str.codePointAt(index - 1);
                if(!isIdentifierChar(codePoint)) {
                    break;
                }
                --index;
            }

            if(index != length) {
                result = index;
            }

            return result;
        } else {
            return length;
        }
    }

    /**
     * The tooltip and the list stand from the top of popup_container, which starts with the sheet,
     * where the formula bar floats over it: the container is moved to start under the bar.
     */
    private void placeUnderBar() {
        View container = (View) this.tooltip.getView().getParent();
        int[] bar = new int[2];
        int[] sheet = new int[2];
        this.editText.getLocationInWindow(bar);
        ((View) container.getParent()).getLocationInWindow(sheet);
        // Example: if the bar's top is at window y 200 with height 60, and the parent's top is at
        // y 150, the container shifts down by 110.
        container.setTranslationY(bar[1] + this.editText.getHeight() - sheet[1]);
    }

    public final void hidePopups() {
        if(this.popup != null && this.popup.isShowing()) {
            this.popup.hide();
        }

        if(this.tooltip != null && this.tooltip.isShowing()) {
            this.tooltip.hide();
        }

    }

    public final void updateSuggestions(String hint) {
        if(this.popup != null) {
            if(this.fragment.isFormulaEditing() && this.editText.hasFocus() && hint.length() > 1) {
                this.placeUnderBar();
                Rect rect = new Rect();
                // When the tooltip shows, bottom becomes its height (top 300, bottom 360 gives
                // 60), so the list's top margin places it under the tooltip. Otherwise bottom is 0
                // and the list sits at the container's top, with its left taken from the edit
                // text.
                if(this.tooltip != null && this.tooltip.isShowing()) {
                    this.tooltip.getView().getGlobalVisibleRect(rect);
                    rect.bottom -= rect.top;
                } else {
                    this.editText.getGlobalVisibleRect(rect);
                    rect.bottom = 0;
                }

                // Only the trailing word is used as the filter: "=SUM(A1,AV" gives "AV". A text
                // that ends in a non-letter gives "", which empties the list and hides it.
                if(hint != null && hint.length() != 0) {
                    int start = findTrailingWordStart(hint);
                    int end = hint.length();
                    hint = hint.substring(start, end);
                }

                this.popup.showFiltered(hint, rect);
            } else {
                this.popup.hide();
            }

        }
    }

    public final void updateTooltip(String hint) {
        if(this.tooltip != null) {
            if(this.fragment.isFormulaEditing() && this.editText.hasFocus() && hint.length() > 1) {
                this.placeUnderBar();
                Rect rect = new Rect();
                this.editText.getGlobalVisibleRect(rect);
                // The tooltip gets the whole hint, not just the trailing word, so it can find the
                // function name before '('.
                this.tooltip.show(hint, rect);
            } else {
                this.tooltip.hide();
            }
        } else {
            this.tooltip.hide();
        }

    }
}
