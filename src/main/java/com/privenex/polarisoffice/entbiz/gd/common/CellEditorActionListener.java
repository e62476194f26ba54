/*
 * Lets the Done, Next or Enter key in a chart data cell editor commit the typed value and move the
 * selection to the next cell. The next cell is found purely by view id arithmetic. The listener
 * then updates the shared selection state on the activity, refills the input box and scrolls the
 * grid so the new cell is visible.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CellEditorActionListener implements TextView.OnEditorActionListener {
    final ChartDataActivity activity;

    CellEditorActionListener(ChartDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        boolean state = true;
        // Done and Next are matched by action id alone. Otherwise only a key-down of key code 66,
        // the Enter key, counts, so the key-up of the same press is not handled a second time.
        if ((actionId == EditorInfo.IME_ACTION_DONE)
                || (actionId == EditorInfo.IME_ACTION_NEXT)
                || (((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == 66)))) {

            ChartDataActivity.commitInputToSelectedCell(this.activity);
            // The next cell's view id is the current one plus 100
            TextView view = (TextView) this.activity
                    .findViewById(this.activity.selectedCell.getId() + 100);
            // If no view has the next id, the selection stays where it is and only the commit and
            // label calls run.
            if (view != null) {
                if (view.getText().toString().length() == 0) {
                    // The cell id packs row and column in base 100, so id 1203 gives column 3 and
                    // row 12, and the hint becomes "(C12)".
                    int column = view.getId() % 100;
                    int row = view.getId() / 100 % 100;
                    // Column 1 maps to 'A'. The hint is set only when the next cell is empty, so
                    // an existing value is shown instead.
                    this.activity.inputEdit.setHint("(" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()[(column - 1)]
                            + row + ")");
                }
                this.activity.selectedCell.setSelected(false);
                this.activity.selectedCell = view;
                this.activity.selectedCell.setSelected(true);
                this.activity.inputEdit.setText(this.activity.selectedCell.getText());
                // Selecting the whole text means the next typed character replaces the cell's
                // value rather than being appended.
                this.activity.inputEdit.setSelection(0, this.activity.inputEdit.getText().length());
                if (this.activity.scrollView != null) {
                    this.activity.scrollView.selectedCell = this.activity.selectedCell;
                }
                this.activity.scrollView.scrollToSelectedCell();
            }

            // Runs even when no next cell exists, so the label still reflects the just-committed
            // value.
            ChartDataActivity.updateCellLabel(this.activity);
            state = true;
        } else {
            // Returning false lets the text view apply its default handling to other actions.
            state = false;
        }

        return state;
    }
}
