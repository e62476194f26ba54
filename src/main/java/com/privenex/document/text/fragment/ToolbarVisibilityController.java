package com.privenex.document.text.fragment;

import android.view.View;

/**
 * Shows or hides the editor's toolbar row, as the edit control asks on key navigation.
 */
final class ToolbarVisibilityController {
    final TextEditorFragment fragment;

    ToolbarVisibilityController(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    final void setVisible(boolean visible) {
        fragment.toolbarVisible = visible;
        fragment.editBarController.setRootVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
