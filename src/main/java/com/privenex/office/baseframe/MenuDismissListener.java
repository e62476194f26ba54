/*
 * Disables the tocuhTableMenu kind in the fragment's edit history when the popup is dismissed.
 */
package com.privenex.office.baseframe;

import android.widget.PopupWindow;

import com.privenex.document.toggle.MenuKind;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
    final EvBaseEditorFragment fragment;
    MenuDismissListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.getEditHistory().disable(MenuKind.tocuhTableMenu);
    }
}
