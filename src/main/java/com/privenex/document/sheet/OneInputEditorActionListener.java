/*
 * Editor action listener for the one-input condition screen. Masking with IME_MASK_ACTION drops
 * flag bits, so only the Done action triggers action-bar event 0. The method returns false for
 * every action, so it never reports the action as handled.
 */
package com.privenex.document.sheet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class OneInputEditorActionListener implements TextView.OnEditorActionListener {
    final SecSheetCFOneInputActivity activity;

    OneInputEditorActionListener(SecSheetCFOneInputActivity activity) {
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
