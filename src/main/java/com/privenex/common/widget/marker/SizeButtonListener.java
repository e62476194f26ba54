/*
 * Maps the six size buttons, by identity, to widths 5, 14, 23, 31, 40 and 50. These are the values
 * updateSizeSelection checks, so setPenSize leaves the clicked button selected and stores the
 * width for the current mode. Other views are ignored.
 */
package com.privenex.common.widget.marker;

import android.view.View;

final class SizeButtonListener implements View.OnClickListener
{
    final PenDrawOptionsView penView;

    SizeButtonListener(PenDrawOptionsView view) {
        penView = view;
    }

    @Override
    public final void onClick(View view) {
        if (view == penView.firstSizeButton) {
            penView.setPenSize(5);
        } else if (view == penView.secondSizeButton) {
            penView.setPenSize(14);
        } else if (view == penView.thirdSizeButton) {
            penView.setPenSize(23);
        } else if (view == penView.fourthSizeButton) {
            penView.setPenSize(31);
        } else if (view == penView.fifthSizeButton) {
            penView.setPenSize(40);
        } else if (view == penView.sixthSizeButton) {
            penView.setPenSize(50);
        }
    }
}
