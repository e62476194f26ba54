/*
 * Builds a cell border panel with four check boxes for top, bottom, left and right borders, 24
 * preset style buttons and a reset button. The fields selectedIndex, selectedStyle and borderFlags
 * are package-visible state shared with BorderPresetClickListener, BorderCheckListener and
 * ResetClickListener. initViews looks up the views and wires the listeners. refresh loads the
 * style id and attribute bits from TableController and mirrors them into the check boxes and the
 * preset highlight. While it does so, the check-box listener is detached so no style is sent back.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.chart.TableState;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;

public final class CellBorderPanel extends BaseEditPanel {
    CheckBox checkTop = null;
    CheckBox checkBottom = null;
    CheckBox checkLeft = null;
    CheckBox checkRight = null;
    /**
     * Holds the 24 preset ImageButtons in presetIds order, so an index here is the same position
     * used by selectedIndex.
     */
    ArrayList presetButtons;
    /**
     * Position of the highlighted preset in presetButtons, or -1 when the current style matches
     * none of them.
     */
    int selectedIndex = 0;
    /**
     * Style number passed to TableController.setTableStyle; 0 after a reset.
     */
    int selectedStyle = 0;
    /**
     * Bit set of edges: 1 top, 2 bottom, 4 left, 16 right, plus whatever other bits the controller
     * reports in styleAtt.
     */
    int borderFlags = 0;
    /**
     * The order of these ids fixes each preset's index; BorderPresetClickListener and the switch
     * in refresh both assume this exact order.
     */
    private final int[] presetIds = {
        ViewIds.table_style_9, ViewIds.table_style_16, ViewIds.table_style_23, ViewIds.table_style_30,
        ViewIds.table_style_44, ViewIds.table_style_51, ViewIds.table_style_14, ViewIds.table_style_21,
        ViewIds.table_style_28, ViewIds.table_style_35, ViewIds.table_style_49, ViewIds.table_style_56,
        ViewIds.table_style_10, ViewIds.table_style_17, ViewIds.table_style_24, ViewIds.table_style_31,
        ViewIds.table_style_45, ViewIds.table_style_52, ViewIds.table_style_12, ViewIds.table_style_19,
        ViewIds.table_style_26, ViewIds.table_style_33, ViewIds.table_style_47, ViewIds.table_style_54
    };
    /**
     * One shared instance per listener type serves every preset button and every check box.
     */
    private View.OnClickListener presetClickListener = new BorderPresetClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new BorderCheckListener(this);

    public CellBorderPanel(DocumentFragment f, ShapeFormatUtil host) {
        super(f, host, LayoutIds.cell_border_panel);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.checkTop = (CheckBox)this.bodyView.findViewById(ViewIds.border_check_top);
        this.checkBottom = (CheckBox)this.bodyView.findViewById(ViewIds.border_check_bottom);
        this.checkLeft = (CheckBox)this.bodyView.findViewById(ViewIds.border_check_left);
        this.checkRight = (CheckBox)this.bodyView.findViewById(ViewIds.border_check_right);
        // All 24 ids are looked up without a null check, so the layout must contain every preset
        // view.
        this.presetButtons = new ArrayList(24);

        for (int temp = 0; temp < 24; ++temp) {
            this.presetButtons.add((ImageButton)this.bodyView.findViewById(this.presetIds[temp]));
            ((ImageButton)this.presetButtons.get(temp)).setOnClickListener(this.presetClickListener);
        }

        Button resetButton = (Button)this.bodyView.findViewById(ViewIds.reset_button);
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(new ResetClickListener(this));
        // Runs last because it iterates presetButtons and styles the reset button, both of which
        // are only ready after the lookups above.
        this.updateIcons();
    }

    @Override
    protected final void attachBody() {
        super.attachBody();
    }

    @Override
    public final void refresh() {
        // Does nothing until initialized is set; the check boxes start as null and are only
        // assigned in initViews.
        if (!this.initialized) {
        } else {
            this.selectedIndex = -1;
            TableState temp = TableController.getInstance().getTableInfo();
            int style = temp.styleId;
            this.borderFlags = temp.styleAtt;
            // Keeps a local copy of the controller's bits for the edge tests below.
            int border = this.borderFlags;
            // Detaches the listeners so the setChecked calls below do not fire
            // BorderCheckListener, which would rebuild borderFlags and push a style back to
            // TableController.
            this.checkTop.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            this.checkBottom.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            this.checkLeft.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            this.checkRight.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            // Clears every box first so only bits present in border end up checked.
            this.checkTop.setChecked(false);
            this.checkBottom.setChecked(false);
            this.checkLeft.setChecked(false);
            this.checkRight.setChecked(false);
            // The bottom option is unavailable once the table reaches the sheet's last column or row.
            SheetEditorFragment temp1 = (SheetEditorFragment)this.fragment;
            TableState temp11 = TableController.getInstance().getTableInfo();
            int b = 0;
            // The last column is 255 for file type 3 and 16383 for file type 4. Any other type leaves 0.
            if(temp1.getDocumentConfig().getEngineType() == 3) {
                b = 255;
            }else if(temp1.getDocumentConfig().getEngineType() == 4) {
                b = 16383;
            }
            
            boolean lastColumnReached = temp11.valid && temp11.range.endCol == b;
            if (!lastColumnReached) {
            	 SheetEditorFragment temp21 = (SheetEditorFragment)this.fragment;
                 TableState temp22 = TableController.getInstance().getTableInfo();
                 // c is the last-row index for engine type 3 or 4 and stays 0 otherwise.
                 int c = 0;
                 if(temp21.getDocumentConfig().getEngineType() == 3) {
                     c = 65535;
                 }else if(temp21.getDocumentConfig().getEngineType() == 4) {
                     c = 1048575;
                 }
                 
                 boolean lastRowReached = temp22.valid && temp22.range.endRow == c;
                // When the table ends on that last row, the bottom box is greyed out at half alpha
                // and stays unchecked even if bit 2 is set.
                if (!lastRowReached) {
                    this.checkBottom.setEnabled(true);
                    this.checkBottom.setAlpha(1.0F);
                    if ((border & 2) != 0) {
                        this.checkBottom.setChecked(true);
                    }
                } else {
                    this.checkBottom.setEnabled(false);
                    this.checkBottom.setAlpha(0.5F);
                }
            } else {
                this.checkBottom.setEnabled(false);
                this.checkBottom.setAlpha(0.5F);
            }

            // Top, left and right are always enabled and simply follow bits 1, 4 and 16.
            if ((border & 1) != 0) {
                this.checkTop.setChecked(true);
            }

            if ((border & 4) != 0) {
                this.checkLeft.setChecked(true);
            }

            if ((border & 16) != 0) {
                this.checkRight.setChecked(true);
            }

            // Reattached only after all programmatic changes, so later user toggles are the only
            // ones that reach BorderCheckListener.
            this.checkTop.setOnCheckedChangeListener(this.checkChangeListener);
            this.checkBottom.setOnCheckedChangeListener(this.checkChangeListener);
            this.checkLeft.setOnCheckedChangeListener(this.checkChangeListener);
            this.checkRight.setOnCheckedChangeListener(this.checkChangeListener);
            this.selectedStyle = style;
            // Inverse of the mapping in BorderPresetClickListener; for example, style 44 gives
            // index 4, while a style not listed leaves selectedIndex at -1.
            switch(this.selectedStyle) {
            case 9:
                this.selectedIndex = 0;
                break;
            case 10:
                this.selectedIndex = 12;
                break;
            case 12:
                this.selectedIndex = 18;
                break;
            case 14:
                this.selectedIndex = 6;
                break;
            case 16:
                this.selectedIndex = 1;
                break;
            case 17:
                this.selectedIndex = 13;
                break;
            case 19:
                this.selectedIndex = 19;
                break;
            case 21:
                this.selectedIndex = 7;
                break;
            case 23:
                this.selectedIndex = 2;
                break;
            case 24:
                this.selectedIndex = 14;
                break;
            case 26:
                this.selectedIndex = 20;
                break;
            case 28:
                this.selectedIndex = 8;
                break;
            case 30:
                this.selectedIndex = 3;
                break;
            case 31:
                this.selectedIndex = 15;
                break;
            case 33:
                this.selectedIndex = 21;
                break;
            case 35:
                this.selectedIndex = 9;
                break;
            case 44:
                this.selectedIndex = 4;
                break;
            case 45:
                this.selectedIndex = 16;
                break;
            case 47:
                this.selectedIndex = 22;
                break;
            case 49:
                this.selectedIndex = 10;
                break;
            case 51:
                this.selectedIndex = 5;
                break;
            case 52:
                this.selectedIndex = 17;
                break;
            case 54:
                this.selectedIndex = 23;
                break;
            case 56:
                this.selectedIndex = 11;
                break;
            default:
                break;
            }

            // Clears every highlight before setting one, so at most one preset appears selected.
            for (int temp2 = 0; temp2 < 24; ++temp2) {
                ((ImageButton)this.presetButtons.get(temp2)).setSelected(false);
            }

            if (this.selectedIndex != -1) {
                ((ImageButton)this.presetButtons.get(this.selectedIndex)).setSelected(true);
            }

        }
    }

    @Override
    public final void applyTexts() {
        // Skipped before initialization, since the check boxes are still null then.
        if (this.initialized) {
            this.checkTop.setText(StringIds.border_top);
            this.checkBottom.setText(StringIds.border_bottom);
            this.checkLeft.setText(StringIds.border_left);
            this.checkRight.setText(StringIds.border_right);
        }

    }

    /**
     * Applies icons chosen by controlType: the same left drawable to all four check boxes, one
     * background to every preset button and another to the reset button.
     */
    private void updateIcons() {
        int drawable = DocTypeResources.getIconRes(this.controlType);
        this.checkTop.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        this.checkBottom.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        this.checkLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        this.checkRight.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        drawable = DocTypeResources.getBadgeRes(this.controlType);
        Iterator iterator = this.presetButtons.iterator();

        while(iterator.hasNext()) {
            ImageButton iBtn = (ImageButton)iterator.next();
            iBtn.setBackgroundResource(drawable);
        }

        drawable = DocTypeResources.getLabelRes(this.controlType);
        this.bodyView.findViewById(ViewIds.reset_button).setBackgroundResource(drawable);
    }
}
