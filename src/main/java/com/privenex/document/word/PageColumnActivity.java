/*
 * Edits the widths of up to three page columns and the gaps between them, keeping their sum at the
 * page width, and returns both in DisplayUtil twip units. onCreate reads the page width, column
 * count, flags and initial arrays from the intent, derives the wheel limits, fills the arrays,
 * then builds and binds one PageSpacingPanel per column. handle receives wheel changes under lock,
 * message 33 for a width and 34 for a space, redistributes the difference with a 3.6 minimum width
 * and zero minimum space, and refreshes the panels. The action bar event converts back, corrects
 * rounding drift and finishes.
 */
package com.privenex.document.word;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageColumnActivity extends CommonActivity implements ActionBarListener, PanelListener {
    // Data received from Intent
    int pageWidth;
    /**
     * Page width converted with fromTwips; the equal-mode paths split this total between widths
     * and spaces.
     */
    private float contentWidth;
    /**
     * Page width minus the minimum width of every other column, i.e. the widest any one column can
     * get; used as the top wheel range in unequal mode.
     */
    float firstColumnWidth;
    /**
     * Page width divided by the column count, rounded to two decimals in onCreate; the top wheel
     * range in equal mode.
     */
    float equalColumnWidth;
    /**
     * Room left when every column sits at the 3.6 minimum; lastColumnSpace is that room split over
     * columnCount - 1 gaps. Both are 0 for a single column.
     */
    float defaultSpace;
    float lastColumnSpace;
    /**
     * Units lost to integer division in layoutEqualColumns; isTotalValid tolerates a total off by
     * this amount.
     */
    private int remainder;
    int columnCount;
    boolean equalColumns;
    private boolean borderChecked;
    /**
     * Raw twip arrays from the intent, only read by readInitialValues.
     */
    private int[] initialWidths;
    private int[] initialSpaces;
    
    // Current data
    float[] columnWidths;
    float[] columnSpaces;
    
    // Views
    private CheckBox borderCheckBox;
    private CheckBox equalCheckBox;
    /**
     * Panels in column order, so columnViews.get(i) shows columnWidths[i] and columnSpaces[i].
     */
    List columnViews;
    
    /**
     * The adjust methods and handle use the literal 3.6f for this same minimum, and
     * applyEqualLayout uses 2.13f for defaultSpaceWidth, so changing a value means changing the
     * literals too.
     */
    private final float minColumnWidth = 3.6f;
    private final float defaultSpaceWidth = 2.13f;
    private final int unusedIndex = 0;
    /**
     * Serialises handle so two wheel messages never interleave their edits of the shared arrays.
     */
    final Object lock = new Object();    
    /**
     * Caps columnCount in onCreate and sizes both arrays.
     */
    private final int maxColumns = 3;
    
    public PageColumnActivity() {
    	this.columnWidths = new float[maxColumns];
    	this.columnSpaces = new float[maxColumns];
    }
    private void initViews() {
        
        borderCheckBox = (CheckBox)findViewById(ViewIds.PAGE_COLUMN_BORDER_CHECK);
        columnViews = new ArrayList(this.columnCount);
        ViewGroup columnLayout = (ViewGroup)findViewById(ViewIds.PAGE_COLUMN_LAYOUT);
        
        for (int i = 0; i < columnCount; ++i) {
            final int currentColumn = i + 1;
            boolean singleColumn = (currentColumn == columnCount);
            PageSpacingPanel currentPanel = new PageSpacingPanel(this, this.getLayoutInflater(), currentColumn, singleColumn);
            columnViews.add(currentPanel);
            columnLayout.addView(currentPanel.getView());            
        }
        
        equalCheckBox = (CheckBox)findViewById(ViewIds.PAGE_COLUMN_EQUAL_CHECK);
    }
    
    // Sets all spaces to the given value and divides the remaining width equally among the columns
    private void applyEqualWidth(int newSpace) {
        // The wheel value arrives in hundredths. Example: 3 columns, contentWidth 15.0, newSpace
        // 150 gives spaces 1.5 + 1.5 = 3.0, leaving 12.0, so each column becomes 4.0.
        BigDecimal bd = DecimalCalc.divideStrings(String.valueOf(newSpace), "100");

        BigDecimal bd2 = new BigDecimal("0");
        int spaceCount = columnCount - 1;
        for(int i=0; i<spaceCount; i++)
        {
            columnSpaces[i] = bd.floatValue();
            bd2 = DecimalCalc.addString(bd2, String.valueOf(columnSpaces[i]));
        }
        
        BigDecimal layoutOverFlow = DecimalCalc.subtractFrom(String.valueOf(contentWidth), bd2);
        
        for(int i=0; i<columnCount; i++)
        {
            columnWidths[i] = DecimalCalc.divideBy(layoutOverFlow, String.valueOf(columnCount)).floatValue();
        }
    }
    
    /**
     * Sets one column's width and pushes the difference (old minus new) onto the other columns or
     * the spaces, so the overall sum stays constant. Example: widths 5, 5, 5 and index 0 set to
     * 700: the difference -2.0 is split over the two later columns, giving 7, 4, 4. Later columns
     * cut below 3.6 are clamped, and the shortfall collects in overFlow as a negative amount for
     * later columns, the spaces and finally the other wide columns to absorb.
     */
    private void adjustColumnWidth(int newWidth, int index) {
        int nextIndex = 0;
        float oldWidth = columnWidths[index];
        BigDecimal width = DecimalCalc.divideStrings(String.valueOf(newWidth), "100");

        // (if this is a decrease in width) The total of re-distributed space
        // And also width used before adjustment
        BigDecimal layoutOverFlow = DecimalCalc.subtractFrom(String.valueOf(oldWidth), width);

        columnWidths[index] = width.floatValue();

        int nextColumn = index + 1;

        // The sum of it is corrected. (In the case of an increase in width)
        BigDecimal overFlow = new BigDecimal("0");

        // There are columns after the edited one: they share the difference equally.
        if (nextColumn < columnCount) {
            int divider = columnCount - nextColumn;

            for (int k = nextColumn; k < columnCount; k++) {
                // Width after adjustment
                columnWidths[k] = DecimalCalc.addTo(String.valueOf(columnWidths[k]),
                        DecimalCalc.divideBy(layoutOverFlow, String.valueOf(divider))).floatValue();

                // case of reduced width
                if (columnWidths[k] < 3.6f) {
                    // Records how far below the minimum the column would go; the amount is
                    // negative.
                    overFlow = overFlow.add(DecimalCalc.subtractStrings(
                            String.valueOf(columnWidths[k]), "3.6"));
                    columnWidths[k] = 3.6f;
                    continue;
                }

                // Case of increased width
                // (for cases where overflow - negative) correct the remainder
                // increase in width
                if (overFlow.floatValue() != 0 && columnWidths[k] > 3.6f) {
                    BigDecimal available = DecimalCalc.subtractStrings(String.valueOf(columnWidths[k]), "3.6");
                    // If the column has more room than the shortfall, it takes all of it;
                    // otherwise it drops to the minimum and the unpaid part is carried on.
                    if (available.floatValue() > overFlow.abs().floatValue()) {
                        columnWidths[k] = DecimalCalc.addTo(String.valueOf(columnWidths[k]), overFlow).floatValue();
                        overFlow = new BigDecimal("0");
                    } else {
                        columnWidths[k] = 3.6f;
                        overFlow = available.add(overFlow);
                    }
                }
            } // for

            // Whatever the columns could not absorb is split over the spaces. This branch needs at
            // least two columns, so spaceCount is at least 1. Any space that would go negative is
            // set to 0, and its deficit is kept.
            if (overFlow.floatValue() != 0) {
                int spaceCount = columnCount - 1;
                BigDecimal multiple = DecimalCalc.divideBy(overFlow, String.valueOf(spaceCount));
                overFlow = new BigDecimal("0");

                for (int i = 0; i < spaceCount; i++) {
                    columnSpaces[i] = DecimalCalc.addTo(String.valueOf(columnSpaces[i]), multiple).floatValue();
                    if (columnSpaces[i] < 0) {
                        overFlow = DecimalCalc.addString(overFlow, String.valueOf(columnSpaces[i]));
                        columnSpaces[i] = 0;
                    }
                }
            }
        }

        // The last column changed: distribute the difference over the spaces
        else if (nextColumn == columnCount) {
            // With a single column spaceCount is 0 and both loops are skipped, so nothing is
            // divided.
            int spaceCount = columnCount - 1;

            for (int i = 0; i < spaceCount; i++) {
                columnSpaces[i] = DecimalCalc.addTo(String.valueOf(columnSpaces[i]),
                        DecimalCalc.divideBy(layoutOverFlow, String.valueOf(spaceCount))).floatValue();
                if (columnSpaces[i] < 0) {
                    overFlow = DecimalCalc.addString(overFlow, String.valueOf(columnSpaces[i]));
                    columnSpaces[i] = 0;
                }
            }

            // add the remainder appropriately
            if (overFlow.floatValue() != 0) {
                for (int i = 0; i < spaceCount; i++) {
                    if (overFlow.floatValue() == 0)
                        break;
                    if (columnSpaces[i] > 0) {
                        columnSpaces[i] = DecimalCalc.addTo(String.valueOf(columnSpaces[i]), overFlow).floatValue();
                        overFlow = new BigDecimal("0");
                        if (columnSpaces[i] < 0) {
                            overFlow = new BigDecimal(String.valueOf(columnSpaces[i]));
                            columnSpaces[i] = 0;
                        }
                    }
                }
            }
        }

        // If there is still a remainder (in case of increased width)
        if (overFlow.floatValue() != 0) {
            // the number of other columns that are wider than the minimum
            int numberOfSpaces = 0;
            for (int i = 0; i < columnCount; i++) {
                if (i != index)
                    if (columnWidths[i] > 3.6f) {
                        numberOfSpaces++;
                    }
            }

            // Share of the remainder per column
            BigDecimal zero = new BigDecimal("0");
            // With no column to take a share the share is zero, which avoids dividing by zero.
            BigDecimal multiple = numberOfSpaces > 0
                    ? DecimalCalc.divideBy(overFlow, String.valueOf(numberOfSpaces)) : zero;

            BigDecimal rest = new BigDecimal("0");

            for (int i = 0; i < columnCount; i++) {
                if (i != index)
                    if (columnWidths[i] > 3.6f) {
                        columnWidths[i] = DecimalCalc.addTo(String.valueOf(columnWidths[i]), multiple).floatValue();
                        if (columnWidths[i] < 3.6f) {
                            rest = rest.add(DecimalCalc.subtractStrings(
                                    String.valueOf(columnWidths[i]), "3.6"));
                            columnWidths[i] = 3.6f;
                        }
                    }
            }
            // Whatever the equal shares left over is taken one column at a time, starting from
            // column 0.
            if (rest.floatValue() != 0) {
                for (; nextIndex < columnCount && rest.floatValue() != 0; nextIndex++) {
                    if (nextIndex != index)
                        if (columnWidths[nextIndex] > 3.6f) {
                            columnWidths[nextIndex] = DecimalCalc.addTo(String.valueOf(columnWidths[nextIndex]), rest).floatValue();
                            rest = new BigDecimal("0");
                            if (columnWidths[nextIndex] < 3.6f) {
								rest = DecimalCalc.addTo("0",
										DecimalCalc.subtractStrings(String.valueOf(columnWidths[nextIndex]), "3.6"));
                                columnWidths[nextIndex] = 3.6f;
                            }
                        }
                }
                return;
            }
            return;
        }
    }
    
    /**
     * Converts every entry of both arrays, including those past columnCount, and sums them. If the
     * sum misses pageWidth, the difference is spread one unit at a time, round robin over the
     * first columnCount - 1 spaces. Example: pageWidth 12000, total 11998, two spaces: each space
     * gains 1. A single column is skipped, since it has no space to adjust.
     */
    private void computeSizes(int[] widthsTwips, int[] spacesTwips) {
        int totalTwips = 0;
        
        for (int i = 0; i < columnWidths.length; ++i) {
            widthsTwips[i] = DisplayUtil.toTwips(columnWidths[i]);
            totalTwips += widthsTwips[i];
        }
        
        for (int i = 0; i < columnSpaces.length; ++i) {
            spacesTwips[i] = DisplayUtil.toTwips(columnSpaces[i]);
            totalTwips += spacesTwips[i];
        }
        
        // Adjust total to (page width)
        if (totalTwips != pageWidth && columnCount != 1) {
            int leftOver = pageWidth - totalTwips;
            int currSpaceIdx = 0;
            int numSpaces = columnCount - 1;

            while (leftOver != 0) {
                if (leftOver > 0) {
                	spacesTwips[currSpaceIdx]++;
                	leftOver--;
                } else {
                	spacesTwips[currSpaceIdx]--;
                	leftOver++;
                }

                ++currSpaceIdx;
                if (currSpaceIdx == numSpaces) {
                	currSpaceIdx = 0;
                }
            }
        }
    }
    
    /**
     * The top wheel gets the width range and value. The bottom wheel gets the space range, which
     * is 0 for the last column because no gap follows it. Only the first panel stays editable in
     * equal mode, since handle copies its change to every column; in unequal mode the last panel's
     * space wheel is turned off.
     */
    private void bindColumnViews() {
        
        for (int i = 0; i < columnViews.size(); ++i) {
            boolean isFirstColumn = (i == 0);
            boolean isLastColumn = ((i + 1) == columnCount);
            
            PageSpacingPanel currentPanel = (PageSpacingPanel)columnViews.get(i);
            
            if(equalColumns)
                currentPanel.initTopWheel(equalColumnWidth, columnWidths[i]);
            else
                currentPanel.initTopWheel(firstColumnWidth, columnWidths[i]);
            
            if(equalColumns)
                currentPanel.initBottomWheel((isLastColumn ? 0 : lastColumnSpace), columnSpaces[i]);
            else
                currentPanel.initBottomWheel((isLastColumn ? 0 : defaultSpace), columnSpaces[i]);
            
            currentPanel.setListener(this);
            
            if (equalColumns) {
                if (!isFirstColumn)
                    currentPanel.setWheelsEnabled(false);
            } else if (isLastColumn) {
                currentPanel.setBottomEnabled(false);
            }
        }
    }
    
    /**
     * Sets one space and pushes the difference onto the columns after it, then onto columns above
     * the minimum, then onto the other spaces. Example: widths 4, 4, 4, spaces 1.5, 1.5, index 0
     * set to 250: the columns after it drop by 0.5 each to 3.5, clamp to 3.6 with a -0.2
     * shortfall, and column 0 absorbs it, giving widths 3.8, 3.6, 3.6.
     */
    private void adjustColumnSpace(int newSpace, int index) {
        float oldSpace = columnSpaces[index];
        BigDecimal space = DecimalCalc.divideStrings(String.valueOf(newSpace), "100");

        // (if this is a decrease in space) The total of re-distributed space
        // and also width used before adjustment
        BigDecimal layoutOverFlow = DecimalCalc.subtractFrom(String.valueOf(oldSpace), space);
        columnSpaces[index] = space.floatValue();

        // Even if the width is adjusted, the amount that exceeds the total length of the line
        BigDecimal linelayoutOverFlow = new BigDecimal("0");

        // A count of 0 means the edited space belongs to the last column, and then the loop below
        // does not run.
        int subsequentColumns = columnCount - (index + 1);
        BigDecimal divider = new BigDecimal("" + subsequentColumns);

        // Adjust other column width
        for (int k = (index + 1); k < columnCount; k++) {
            // Width after adjustment
            columnWidths[k] = DecimalCalc.addTo(String.valueOf(columnWidths[k]), DecimalCalc.divideBy(layoutOverFlow, String.valueOf(divider))).floatValue();

            // case of reduced width
            if (columnWidths[k] < 3.6f) {
                linelayoutOverFlow = linelayoutOverFlow.add(DecimalCalc.subtractStrings(String.valueOf(columnWidths[k]), "3.6"));
                columnWidths[k] = 3.6f;
                continue;
            }

            // Case of increased width
            // (for cases where overflow - negative) correct the remainder
            // increase in width
            if (linelayoutOverFlow.floatValue() != 0 && columnWidths[k] > 3.6f) {
                BigDecimal available = DecimalCalc.subtractStrings(String.valueOf(columnWidths[k]), "3.6");
                if (available.floatValue() > linelayoutOverFlow.abs().floatValue()) {
                    columnWidths[k] = DecimalCalc.addTo(String.valueOf(columnWidths[k]), linelayoutOverFlow).floatValue();
                    linelayoutOverFlow = new BigDecimal("0");
                } else {
                    columnWidths[k] = 3.6f;
                    linelayoutOverFlow = available.add(linelayoutOverFlow);
                }
            }
        }

        // If there is still a remainder (in case of increased width)
        if (linelayoutOverFlow.floatValue() != 0) {
            // the number of columns that are wider than the minimum
            int numberOfSpaces = 0;
            for (int i = 0; i < columnCount; i++) {
                if (columnWidths[i] > 3.6f) {
                    numberOfSpaces++;
                }
            }

            // Share of the remainder per column
            BigDecimal multiple = numberOfSpaces > 0
                    ? DecimalCalc.divideBy(linelayoutOverFlow, String.valueOf(numberOfSpaces)) : new BigDecimal("0");

            if (numberOfSpaces > 0)
                linelayoutOverFlow = new BigDecimal("0");

            for (int i = 0; i < columnCount; i++) {
                if (columnWidths[i] > 3.6f) {
                    columnWidths[i] = DecimalCalc.addTo(String.valueOf(columnWidths[i]), multiple).floatValue();
                    if (columnWidths[i] < 3.6f) {
                        linelayoutOverFlow = linelayoutOverFlow.add(DecimalCalc.subtractStrings(String.valueOf(columnWidths[i]), "3.6"));
                        columnWidths[i] = 3.6f;
                    }
                }
            }

            if (linelayoutOverFlow.floatValue() != 0) {
                for (int i = 0; i < columnCount; i++) {
                    if (linelayoutOverFlow.floatValue() == 0)
                        break;
                    if (columnWidths[i] > 3.6f) {
                        columnWidths[i] = DecimalCalc.addTo(String.valueOf(columnWidths[i]), linelayoutOverFlow).floatValue();
                        linelayoutOverFlow = new BigDecimal("0");
                        if (columnWidths[i] < 3.6f) {
                            linelayoutOverFlow = DecimalCalc.addTo("0", DecimalCalc.subtractStrings(String.valueOf(columnWidths[i]), "3.6"));
                            columnWidths[i] = 3.6f;
                        }
                    }
                }
            }
        }

        // Any deficit left goes to the other spaces still above zero, first in equal shares and
        // then whole to one space at a time.
        if (linelayoutOverFlow.floatValue() != 0) {
            int spaceCount = columnCount - 1;

            // the number of other spaces that are still positive
            int numberOfSpaces = 0;
            for (int i = 0; i < spaceCount; i++) {
                if (i != index)
                    if (columnSpaces[i] > 0) {
                        numberOfSpaces++;
                    }
            }

            // Share of the remainder per space
            BigDecimal multiple = numberOfSpaces > 0 ? DecimalCalc.divideBy(linelayoutOverFlow,
                    String.valueOf(numberOfSpaces)) : new BigDecimal("0");

            if (numberOfSpaces > 0)
                linelayoutOverFlow = new BigDecimal("0");

            for (int i = 0; i < spaceCount; i++) {
                if (i != index)
                    if (columnSpaces[i] > 0) {
                        columnSpaces[i] = DecimalCalc.addTo(String.valueOf(columnSpaces[i]), multiple).floatValue();
                        if (columnSpaces[i] < 0) {
                            linelayoutOverFlow = DecimalCalc.addString(linelayoutOverFlow, String.valueOf(columnSpaces[i]));
                            columnSpaces[i] = 0;
                        }
                    }
            }
            if (linelayoutOverFlow.floatValue() != 0) {
                for (int i = 0; i < spaceCount; i++) {
                    if (linelayoutOverFlow.floatValue() == 0)
                        break;
                    if (i != index)
                        if (columnSpaces[i] > 0) {
                            columnSpaces[i] = DecimalCalc.addTo(String.valueOf(columnSpaces[i]), linelayoutOverFlow).floatValue();
                            linelayoutOverFlow = new BigDecimal("0");
                            if (columnSpaces[i] < 0) {
                                String re = String.valueOf(columnSpaces[i]);
                                linelayoutOverFlow = new BigDecimal("0").add(new BigDecimal(re));
                                columnSpaces[i] = 0;
                            }
                        }
                }
            }
        }

        // If width is still adjusted
        if (linelayoutOverFlow.floatValue() != 0) {
            // Perform equal distribution
            if (equalColumns) {
                // Last resort: the edited space takes the leftover room and every column drops to
                // the minimum. In unequal mode defaultSpace plus columnCount widths of 3.6 adds up
                // to the page width.
                columnSpaces[index] = lastColumnSpace;
            } else {
                columnSpaces[index] = defaultSpace;
            }

            for (int i = 0; i < columnCount; i++) {
                columnWidths[i] = 3.6f;
                if (index != i) {
                    columnSpaces[i] = 0;
                }
            }
            return;
        }
    }
    
    // Lays out equal column widths with the default space and refreshes the panels
    static void applyEqualLayout(PageColumnActivity activity) {
        // Integer division can drop up to columnCount - 1 units. Example: 10001 units left after
        // the spaces over 3 columns gives 3333 each, and 2 units are lost.
        int spaceTwips = DisplayUtil.toTwips(2.13f);
        int columnTwips = (activity.pageWidth - spaceTwips * (activity.columnCount - 1)) / activity.columnCount;
        
        for (int i = 0; i < activity.columnCount; ++i) {
            boolean isLastColumn = ((i + 1) == activity.columnCount);
            boolean isFirstColumn = (i == 0);
            
            activity.columnWidths[i] = DisplayUtil.fromTwips(columnTwips);
            if (i < (activity.columnCount - 1)) {
                activity.columnSpaces[i] = 2.13f;
            }
            
            PageSpacingPanel panel = (PageSpacingPanel)activity.columnViews.get(i);
            panel.setTopRange(activity.equalColumnWidth, activity.columnWidths[i]);
            panel.setBottomRange((isLastColumn ? 0 : activity.lastColumnSpace), activity.columnSpaces[i]);
            
            if (!isFirstColumn)
                panel.setWheelsEnabled(false);
        }
    }
    
    /**
     * Fills the arrays from the intent's twip values up to the shorter length. It then decides the
     * mode itself: the layout counts as equal only when every width equals the first width and
     * every gap among the first columnCount - 1 equals the first gap, compared exactly after
     * conversion.
     */
    private void readInitialValues() {
        for (int i = 0; i < initialWidths.length && i < columnWidths.length; ++i)
            columnWidths[i] = DisplayUtil.fromTwips(initialWidths[i]);
        
        for (int i = 0; i < initialSpaces.length && i < columnSpaces.length; ++i)
            columnSpaces[i] = DisplayUtil.fromTwips(initialSpaces[i]);
        
        // Local flag shadowing the field; it is copied to the field at the end of the method.
        boolean equalColumns = true;
        float firstFloat = columnWidths[0];
        float secondFloat = columnSpaces[0];
        
        for (int i = 1; i < columnCount; ++i) {
            if (firstFloat != columnWidths[i]) {
                equalColumns = false;
                break;
            }
        }
        
        for(int i=1; i<(columnCount-1); ++i)
        {
            if(secondFloat != columnSpaces[i])
            {
                equalColumns = false;
                break;
            }
        }
        
        this.equalColumns = equalColumns;
    }
    
    // Restores the panels for individually sized columns
    static void applyUnequalLayout(PageColumnActivity activity) {
        for (int i = 0; i < activity.columnCount; ++i) {
            boolean isLastColumn = ((i + 1) == activity.columnCount);
            
            PageSpacingPanel panel = (PageSpacingPanel)activity.columnViews.get(i);
            panel.setTopRange(activity.firstColumnWidth, activity.columnWidths[i]);
            panel.setBottomRange((isLastColumn ? 0 : activity.defaultSpace), activity.columnSpaces[i]);
            
            if (isLastColumn) {
                panel.setTopEnabled(true);
                panel.setBottomEnabled(false);
            } else {
                panel.setWheelsEnabled(true);
            }
        }
    }
    
    /**
     * Spaces take the default width and columns split the rest by integer division. The lost units
     * are kept in remainder, so that isTotalValid can still accept the total.
     */
    private void layoutEqualColumns() {
        int spaceTwips = DisplayUtil.toTwips(defaultSpaceWidth);
        int columnTwips = (pageWidth - ((columnCount - 1) * spaceTwips)) / columnCount;
        int total = 0;
        
        for (int i = 0; i < columnCount; ++i) {
            columnWidths[i] = DisplayUtil.fromTwips(columnTwips);
            total += columnTwips;
            
            if (i < (columnCount - 1)){
                // spaces only follow columns that are not the last one
                columnSpaces[i] = defaultSpaceWidth;
                total += spaceTwips;
            }
        }
        remainder = pageWidth - total;
    }
    
    /**
     * Pushes the arrays back into every panel; it is called after each handled change, because the
     * adjust methods touch columns other than the edited one.
     */
    private void refreshColumnViews() {
        for (int i = 0; i < columnCount; ++i) {
            PageSpacingPanel panel = (PageSpacingPanel)columnViews.get(i);
            panel.setTopValue(columnWidths[i]);
            panel.setBottomValue(columnSpaces[i]);
            panel.refreshWheels();
        }
    }
    
    private boolean isTotalValid() {
        int total = 0;
        boolean valid;
        
        for (int i = 0; i < columnCount; ++i) {
            total += DisplayUtil.toTwips(columnWidths[i]);
            if (i < (columnCount - 1))
                // Spaces only follow columns that are not the last one
                total += DisplayUtil.toTwips(columnSpaces[i]);
        }
        
        // Accepts a total that is exact, or off by remainder in either direction.
        if (total + remainder == pageWidth
                || total == pageWidth
                || total - remainder == pageWidth)
            valid = true;
        else
            valid = (total == pageWidth);
        return valid;
    }
    
    @Override
    public final void handle(Message msg, int index) {
        synchronized (lock) {
            // Panels are numbered from 1 in initViews, so the index is shifted to address the
            // arrays.
            index = index - 1;
            switch (msg.what) {
                case 33 : // column width changed
                    // Equal mode: every column takes the new width and the rest of contentWidth is
                    // split over the spaces, clamped at 0. Example: contentWidth 15.0, 3 columns,
                    // arg1 450 gives widths 4.5 (sum 13.5) and spaces 0.75. With one column the
                    // space loop does not run, so nothing is divided.
                    if (equalColumns) {
                        BigDecimal bd = DecimalCalc.divideStrings(String.valueOf(msg.arg1), "100");
                        
                        BigDecimal bd2 = new BigDecimal("0");
                        for(int i=0; i<columnCount; i++)
                        {
                            columnWidths[i] = bd.floatValue();
                            // 새로운 폭과 기존 폭의 총합을 구해서 나머지 폭을 계산한다
                            bd2 = DecimalCalc.addString(bd2, String.valueOf(columnWidths[i]));
                        }
                        
                        // 전체 폭에서 레이아웃에 사용한 폭을 차감하면 넘친 폭이 나온다
                        BigDecimal layoutOverFlow = DecimalCalc.subtractFrom(String.valueOf(contentWidth), bd2);
                        for(int i=0; i< (columnCount-1); i++)
                        {
                            columnSpaces[i] = DecimalCalc.divideBy(layoutOverFlow, String.valueOf((columnCount-1))).floatValue();
                            if(columnSpaces[i] < 0)
                            {
                                columnSpaces[i] = 0;
                            }
                        }
                        
                    } else {
                        adjustColumnWidth(msg.arg1, index);
                    }
                break;
                
                // Equal mode resets every space to the new value and splits the rest over the
                // columns; unequal mode redistributes around the edited space only.
                case 34 : // column space changed
                    if (equalColumns)
                        applyEqualWidth(msg.arg1);
                    else
                        adjustColumnSpace(msg.arg1, index);
                break;
            }
            
            // Runs for any msg.what, so unknown messages still refresh the panels.
            this.refreshColumnViews();
            this.isTotalValid();
        }
    }
    
	/**
	 * Reports page_column_equal as false in either mode; widths and spaces go back as integer
	 * arrays after computeSizes has corrected the total.
	 */
	@Override
	public void onActionBarEvent(int cmdId)
	{
		Intent data = new Intent();
		data.putExtra("page_column_equal", false);
		data.putExtra("page_column_border", borderCheckBox.isChecked());
		
		int[] widthsTwips = new int[columnWidths.length];
		int[] spacesTwips = new int[columnSpaces.length];
		
		this.computeSizes(widthsTwips, spacesTwips);
	
		data.putExtra("page_column_widths", widthsTwips);
		data.putExtra("page_column_spaces", spacesTwips);
		
		this.setResult(RESULT_OK, data);
		this.finish();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(LayoutIds.page_column_main);
        
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        
        this.pageWidth = data.getInt("PageSizeWidth");
        this.columnCount = data.getInt("PageColumns");
        // Caps the count, because the arrays and layout hold at most maxColumns columns.
        if(this.columnCount > this.maxColumns) {
        	this.columnCount = this.maxColumns;
        }
        this.equalColumns = data.getBoolean("column_equal");
        this.borderChecked = data.getBoolean("column_border");
        this.initialWidths = getIntent().getExtras().getIntArray("page_column_widths");
        this.initialSpaces = getIntent().getExtras().getIntArray("page_column_spaces");
        
        mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.PAGE_COLUMN);
        mActionBar.show();
        
        // Twip size of the minimum width; every column except the first is assumed to be at least
        // this wide.
        int firstColumn = DisplayUtil.toTwips(minColumnWidth);
        int remainingColumns = (columnCount - 1) * firstColumn; // (columnCount - 1) : colums except for the first one
        
        this.contentWidth = DisplayUtil.fromTwips(pageWidth);
        this.firstColumnWidth = DisplayUtil.fromTwips(pageWidth - remainingColumns);
        
        // Set default length and spacing
        float defaultPageWidth = DisplayUtil.fromTwips(pageWidth / columnCount);
    	String fTemp_defaultPageWidth = String.valueOf(defaultPageWidth);
    	// Dividing by 1 at scale 2 with HALF_UP rounds to two decimals, e.g. 4.567 becomes 4.57.
    	this.equalColumnWidth = (new BigDecimal(fTemp_defaultPageWidth)).divide((new BigDecimal("1")), 2, BigDecimal.ROUND_HALF_UP).floatValue();
        
        remainingColumns = columnCount - 1;
        // Room left when all columns sit at the minimum; with one column this is skipped below,
        // which avoids dividing by zero.
        int leftOverSpace = pageWidth - (firstColumn * columnCount);
        
        if (remainingColumns > 0){
            this.defaultSpace = DisplayUtil.fromTwips(leftOverSpace);
            this.lastColumnSpace = DisplayUtil.fromTwips(leftOverSpace / (columnCount - 1));
    	}else{
            this.defaultSpace = 0;
            this.lastColumnSpace = 0;
    	}
        
        // Equal mode rebuilds an even layout; otherwise the intent's arrays are used, and
        // readInitialValues may still switch to equal mode.
        if (this.equalColumns)
            this.layoutEqualColumns();
        else
            this.readInitialValues();
        
        // Panels are created only after the arrays are filled, because bindColumnViews reads them.
        this.initViews();
        this.bindColumnViews();

        // The state is set before the listener is attached, so the initial value does not fire
        // PageColumnCheckListener.
        if (equalCheckBox.isChecked() != this.equalColumns)
            equalCheckBox.setChecked(this.equalColumns);
        equalCheckBox.setOnCheckedChangeListener(new PageColumnCheckListener(this));
        // The border checkbox is looked up again here and used only if the layout has it.
        if(borderCheckBox != null)
            if(borderCheckBox.isChecked() != this.borderChecked)
                    borderCheckBox.setChecked(this.borderChecked);
    }
    
    @Override
    protected void onLocaleChanged(int locale) {
        super.onLocaleChanged(locale);
        
        // Resets the checkbox texts and panel labels for the new locale; the values stay as they
        // are.
        borderCheckBox.setText(StringIds.PG_COLUMN_STRING_BORDER);
		equalCheckBox.setText(StringIds.PAGE_COLUMN_STRING_WITH_EQUAL);

        for (Iterator i = columnViews.iterator(); i.hasNext();)
            ((PageSpacingPanel)i.next()).setLabels();
    }
    
    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        
        // Only the panels are told about the new orientation; the content view and the arrays are
        // kept.
        for (Iterator i = columnViews.iterator(); i.hasNext();)
            ((PageSpacingPanel)i.next()).onOrientationChanged(orientation);
    }
    
}
