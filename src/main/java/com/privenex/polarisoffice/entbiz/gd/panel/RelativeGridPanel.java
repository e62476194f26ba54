/*
 * Lays out a fixed set of child views of the grid container as rows of a given width, using
 * RelativeLayout rules. setChildIds collects the children in order after initViews has found the
 * container, the margin setters store spacing, and setColumnCount then places every child. Margins
 * set after that call take effect only on the next change of column count. Each child is removed
 * and re-added with two rules: the first child sits at the parent's top left, the first child of
 * each later row sits under the child one row up, and the rest sit right of their left neighbour,
 * bottom-aligned with their row's first child.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class RelativeGridPanel extends BaseEditPanel {

    private RelativeLayout container;
    private int columnCount;
    private ArrayList childViews;
    private int verticalMargin;
    private int horizontalMargin;
    private final int leftOfRule = RelativeLayout.LEFT_OF;
    private final int belowRule = RelativeLayout.BELOW;
    private final int rightOfRule = RelativeLayout.RIGHT_OF;
    private final int alignBottomRule = RelativeLayout.ALIGN_BOTTOM;
    private final int alignParentTopRule = RelativeLayout.ALIGN_PARENT_TOP;
    private final int alignParentLeftRule = RelativeLayout.ALIGN_PARENT_LEFT;
    /**
     * Every rule that placeView may set; all are cleared before new ones are added, so rules from
     * an earlier column count do not linger.
     */
    private final int[] ruleSequence = { alignParentLeftRule, alignParentTopRule, alignBottomRule, belowRule, rightOfRule};

    public RelativeGridPanel(final DocumentFragment fragment, final ShapeFormatUtil shapeFormatUtil, final int resId) {
        super(fragment, shapeFormatUtil, resId);
    }


    /**
     * rules must hold at least two entries; only the first two are applied.
     */
    private void placeView(final View v, final int index, final int[] rules, final ArrangeDirection direction) {

        container.removeView(v);

        RelativeLayout.LayoutParams vParam = (RelativeLayout.LayoutParams) v.getLayoutParams();

        for(final int rule : ruleSequence) {
            vParam.addRule(rule, 0);
        }
        v.setLayoutParams(vParam);
        vParam = (RelativeLayout.LayoutParams) v.getLayoutParams();

        int anchor = 0;
        final int ruleCount = 2;

        // Example with columnCount 3: index 3 gets ALIGN_PARENT_LEFT and BELOW the view at index
        // 0, and index 4 gets RIGHT_OF index 3 and ALIGN_BOTTOM index 3, since 4 / 3 * 3 is 3.
        for(int i = 0; i < ruleCount; i++) {
            final int rule = rules[i];

            switch(rule) {

            case RelativeLayout.ALIGN_PARENT_LEFT:
            case RelativeLayout.ALIGN_PARENT_TOP:
                // Any non-zero subject switches a parent-alignment rule on.
                anchor = 1;
                break;

            case RelativeLayout.BELOW:
                // An anchor of zero, as on the first row, clears the rule instead of anchoring it.
                anchor = index >= columnCount ? ((View)childViews.get(index - columnCount)).getId() : 0;
                break;

            case RelativeLayout.RIGHT_OF:
                anchor = index > 0 ? ((View)childViews.get(index - 1)).getId() : 0;
                break;
            case RelativeLayout.ALIGN_BOTTOM:
                anchor = index > 0 ? ((View)childViews.get(index / columnCount * columnCount)).getId() : 0;
                break;
            default:
                anchor = 0;
                break;
            }

            vParam.addRule(rule, anchor);
        }


        // Row starts get a top margin and later items a left margin, so spacing falls between
        // items and never before the first child.
        switch (direction) {
        case VERTICAL:
            vParam.setMargins(0, verticalMargin, 0, 0);
            break;
        case HORIZONTAL:
            vParam.setMargins(horizontalMargin, 0, 0, 0);
            break;
        case NONE:
            vParam.setMargins(0, 0, 0, 0);
        }

        container.addView(v, vParam);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before setColumnCount, which removes views from this container and re-adds
        // them.
        container = (RelativeLayout) bodyView.findViewById(ViewIds.grid_container);
    }

    /**
     * Ids with no matching view in bodyView are skipped, so grid positions count only the views
     * that were found; each call replaces the whole list.
     */
    public final void setChildIds(final int[] ids) {

        final int len = ids.length;
        childViews = new ArrayList(len);

        for(final int id : ids) {
            final View v = bodyView.findViewById(id);

            if ((childViews == null) || (v == null)) {
                continue;
            }

            childViews.add(v);
        }

    }

    @Override
    protected void attachBody() {
        super.attachBody();
    }

    /**
     * A repeated count returns at once, so a new child list or new margins are laid out only on a
     * different count. cnt must be above zero whenever there are two or more children, because i %
     * columnCount divides by it.
     */
    public final void setColumnCount(final int cnt) {

        if (columnCount == cnt) {
            return;
        }

        columnCount = cnt;
        if (childViews != null) {
            for (int i = 0 ; i < childViews.size(); i++) {

                final View v = (View) childViews.get(i);

                final int[] params;
                final ArrangeDirection direction;

                // With columnCount 2, indices 2 and 4 satisfy i % columnCount == 0 and start new
                // rows; index 0 alone anchors to the parent's top and left with no margin.
                if (i == 0) {
                    params = new int[] { alignParentTopRule, alignParentLeftRule };
                    direction = ArrangeDirection.NONE;
                } else if (i % columnCount == 0) {
                    params = new int[] { alignParentLeftRule, belowRule };
                    direction = ArrangeDirection.VERTICAL;
                } else {
                    params = new int[] { rightOfRule, alignBottomRule };
                    direction = ArrangeDirection.HORIZONTAL;
                }

                placeView(v, i, params, direction);
            }
        }
    }

    public final void setHorizontalMargin(final int margin) {
        horizontalMargin = margin;
    }

    public final void setVerticalMargin(final int margin) {
        verticalMargin = margin;
    }
}
