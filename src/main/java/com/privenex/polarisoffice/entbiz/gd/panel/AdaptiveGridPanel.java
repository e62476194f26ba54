/*
 * Sets the column count and horizontal spacing of a set of GridViews from the screen orientation
 * and, on small screens, from the measured window width. onLayout calls updateColumns whenever the
 * layout bounds change. updateColumns asks computeSpacing for each grid's gap before it sets the
 * columns. Subclasses fill gridViews, and null slots are skipped.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.GridView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.util.DisplayUtil;

public class AdaptiveGridPanel extends BaseEditPanel {
    /**
     * Filled by subclasses during view setup; updateColumns skips null entries.
     */
    protected GridView[] gridViews;

    public AdaptiveGridPanel(DocumentFragment fragment, ShapeFormatUtil formatUtil, int layoutRes) {
        super(fragment, formatUtil, layoutRes);
    }

    /**
     * Does nothing until the panel is initialized or its showTask has finished, so grids are not
     * touched too early. Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; any other
     * orientation gets six columns with the portrait spacing.
     */
    public final void updateColumns() {
        int i = 0;
        if (this.initialized || this.showTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (this.activity.getResources().getConfiguration().orientation != 2) {
                while (i < this.gridViews.length) {
                    if (this.gridViews[i] != null) {
                        this.gridViews[i].setNumColumns(6);
                        int spacing = computeSpacing(this.gridViews[i], 6, getContext().getResources().getDimensionPixelSize(DimenRes.symbolGridSpacingPortrait));
                        this.gridViews[i].setHorizontalSpacing(spacing);
                    }
                    i++;
                }
                return;
            }
            // Landscape targets ten columns. On small screens each grid is measured so that its
            // natural column width can be checked against the decor-view width.
            int window_width = ((Activity) getContext()).getWindow().getDecorView().getWidth();
            for (int index = 0; index < this.gridViews.length; index++) {
                if (this.gridViews[index] != null) {
                    int spacing2 = computeSpacing(this.gridViews[index], 10, getContext().getResources().getDimensionPixelSize(DimenRes.symbolGridSpacingLandscape));
                    this.gridViews[index].setHorizontalSpacing(spacing2);
                    if (DisplayUtil.isSmallScreen()) {
                        this.gridViews[index].measure(0, 0);
                        int column_hori_spacing = this.gridViews[index].getHorizontalSpacing();
                        int col_width = column_hori_spacing + this.gridViews[index].getColumnWidth();
                        // Fall back to as many columns as fit when ten do not
                        if ((10 * col_width) - column_hori_spacing > window_width) {
                            // Example: a window of 900, spacing 10 and column width 90 give
                            // col_width 100, and 10*100-10 = 990 > 900, so the grid gets 900/100 =
                            // 9 columns; a 1000-wide window keeps ten.
                            int col_num = window_width / col_width;
                            this.gridViews[index].setNumColumns(col_num);
                            continue;
                        }
                    }
                    this.gridViews[index].setNumColumns(10);
                }
            }
        }
    }

    /**
     * Returns defaultSpacing unless the screen is small and numColumns columns plus numColumns-1
     * default gaps are wider than the decor view. In that case remaining is negative, so the
     * result is 0. For example, six 100-px columns with 8-px gaps need 640 px, so on a 600-px
     * window the spacing drops to 0.
     */
    private int computeSpacing(GridView gridView, int numColumns, int defaultSpacing) {
        if (DisplayUtil.isSmallScreen()) {
            int deviceWidth = ((Activity) getContext()).getWindow().getDecorView().getWidth();
            gridView.measure(0, 0);
            int calc_width = (gridView.getColumnWidth() * numColumns) + ((numColumns - 1) * defaultSpacing);
            if (calc_width > deviceWidth) {
                int remaining = deviceWidth - calc_width;
                return remaining <= 0 ? 0 : remaining / (numColumns - 1);
            }
        }
        return defaultSpacing;
    }

    public final GridView[] getGridViews() {
        return this.gridViews;
    }

    @Override // com.privenex.polarisoffice.entbiz.gd.panel.BasePanel, android.view.View, android.view.ViewGroup
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass lays out first; columns are recomputed only when the bounds actually
        // changed, such as after a rotation.
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            updateColumns();
        }
    }
}
