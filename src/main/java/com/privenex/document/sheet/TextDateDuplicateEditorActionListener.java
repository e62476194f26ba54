/*
 * Editor action listener for the end field of the between condition. Masking with IME_MASK_ACTION
 * drops flag bits, so only Done triggers action-bar event 0. The method returns false for every
 * action, so it never marks the action as handled.
 */
package com.privenex.document.sheet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class TextDateDuplicateEditorActionListener implements TextView.OnEditorActionListener {
    final SecSheetCFTextDateDuplicateActivity activity;

    TextDateDuplicateEditorActionListener(SecSheetCFTextDateDuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView arg0, int action, KeyEvent arg2) {
      switch (action & EditorInfo.IME_MASK_ACTION){
      case EditorInfo.IME_ACTION_DONE:
          activity.onActionBarEvent(0);
          break;
      }
      return false;
    }
}
