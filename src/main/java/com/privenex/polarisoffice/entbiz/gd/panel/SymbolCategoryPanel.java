/*
 * Symbol picker panel that shows up to eight categories of symbols, each a grid in a scrolling
 * body with a matching category button. initViews picks a view mode from the document's engine
 * type and binds the grids with one of three adapter sets. It then sets the columns, wires the
 * category buttons, registers each grid as a scroll section and applies a shared background. Mode
 * 0 fills all eight grids, mode 1 fills seven and hides the operator section, and mode 2 fills
 * four and hides four sections. Each mode uses its own item click listener.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.TypedArray;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.SymbolGridView;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public final class SymbolCategoryPanel extends AdaptiveGridPanel {
    /**
     * Set to 0, 1 or 2 in initViews; it selects both the adapter set and which category buttons
     * are hidden. It stays at its default of 0 for engine types not listed there.
     */
    public int viewMode;
    private int flags = 0;
    /**
     * Size of gridViews; in initViews slots 0 to 7 hold the arrow, bracket, bullet, equation, geo,
     * monetary, numbering and operator grids, in that order.
     */
    private int gridCount = 8;
    /**
     * Raw list of the eight category ImageButtons in the same order as the grids; filled in
     * initViews and read by applyButtonBackground.
     */
    private ArrayList imageButtons;
    /**
     * One listener instance shared by every category button.
     */
    View.OnClickListener clickListener = new ModeButtonClickListener(this);

    public SymbolCategoryPanel(DocumentFragment fragment, ShapeFormatUtil formatUtil) {
        super(fragment, formatUtil, LayoutIds.symbolPanel);
        // Stored for later use by updateColumns and by the DisplayUtil.needsRelayout check in
        // attachBody.
        this.activity = fragment.getActivity();
    }

    /**
     * Passes the symbol value straight to the SheetView singleton's setMode and touches no panel
     * state.
     */
    static void insertSymbol(int symbol) {
        SheetView.getInstance().setMode(symbol);
    }

    /**
     * The superclass setup runs first, before bodyView and bodyScrollView are read below.
     */
    @Override // com.privenex.polarisoffice.entbiz.gd.panel.BasePanel
    protected final void initViews() {
        super.initViews();
        // Engine types 1, 3 and 5 use the compact set (mode 1), 4 and 6 the default set (mode 0),
        // and 16 the wide set (mode 2). Type 2 starts at mode 0 but falls back to mode 1 when the
        // engine reports a compatibility mode version below 14: 12 gives mode 1 and 14 keeps mode
        // 0. A null interface also keeps mode 0.
        switch (this.fragment.getDocumentConfig().getEngineType()) {
            case 1:
            case 3:
            case 5:
                this.viewMode = 1;
                break;
            case 2:
                this.viewMode = 0;
                EvInterface iface = EvInterface.getInterface();
                if (iface != null && iface.IGetCompatibilityModeVersion() < 14) {
                    this.viewMode = 1;
                }
                break;
            case 4:
            case 6:
                this.viewMode = 0;
                break;
            case 16:
                this.viewMode = 2;
                break;
        }
        // Every slot is looked up whatever the mode; the bind methods below decide which slots get
        // adapters.
        this.gridViews = new GridView[this.gridCount];
        this.gridViews[0] = (SymbolGridView) this.bodyView.findViewById(ViewIds.arrowGrid);
        this.gridViews[1] = (SymbolGridView) this.bodyView.findViewById(ViewIds.bracketGrid);
        this.gridViews[2] = (SymbolGridView) this.bodyView.findViewById(ViewIds.bulletGrid);
        this.gridViews[3] = (SymbolGridView) this.bodyView.findViewById(ViewIds.equationGrid);
        this.gridViews[4] = (SymbolGridView) this.bodyView.findViewById(ViewIds.geoGrid);
        this.gridViews[5] = (SymbolGridView) this.bodyView.findViewById(ViewIds.monetaryGrid);
        this.gridViews[6] = (SymbolGridView) this.bodyView.findViewById(ViewIds.numberingGrid);
        this.gridViews[7] = (SymbolGridView) this.bodyView.findViewById(ViewIds.operatorGrid);
        if (this.viewMode == 0) {
            bindDefaultViews(this.gridViews);
        } else if (this.viewMode == 1) {
            bindCompactViews(this.gridViews);
        } else if (this.viewMode == 2) {
            bindWideViews(this.gridViews);
        }
        // Columns are set after the adapters are bound. updateColumns itself does nothing until
        // the panel is initialized or its show task has finished.
        updateColumns();
        this.imageButtons = new ArrayList(8);
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.arrowButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.bracketButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.bulletButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.equationButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.geoButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.monetaryButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.numberingButton));
        this.imageButtons.add((ImageButton) this.bodyView.findViewById(ViewIds.operatorButton));
        // Visibility 8 is View.GONE. Mode 1 hides only the equation button; mode 2 hides the
        // equation, geo, numbering and operator buttons.
        if (this.viewMode == 1) {
            View effects1 = findViewById(ViewIds.equationButton);
            if (effects1 != null) {
                effects1.setVisibility(8);
            }
        } else if (this.viewMode == 2) {
            View effects12 = this.bodyView.findViewById(ViewIds.equationButton);
            View effects22 = this.bodyView.findViewById(ViewIds.geoButton);
            View effects32 = this.bodyView.findViewById(ViewIds.numberingButton);
            View effects4 = this.bodyView.findViewById(ViewIds.operatorButton);
            if (effects12 != null) {
                effects12.setVisibility(8);
            }
            if (effects22 != null) {
                effects22.setVisibility(8);
            }
            if (effects32 != null) {
                effects32.setVisibility(8);
            }
            if (effects4 != null) {
                effects4.setVisibility(8);
            }
        }
        for (int i = 0; i < this.imageButtons.size(); i++) {
            ((ImageButton) this.imageButtons.get(i)).setOnClickListener(this.clickListener);
        }
        // Grids are registered with the scroll view in slot order, so the section order matches
        // the order of imageButtons.
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.arrowGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.bracketGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.bulletGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.equationGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.geoGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.monetaryGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.numberingGrid));
        this.bodyScrollView.addSection(this.bodyView.findViewById(ViewIds.operatorGrid));
        // Called last because it needs both gridViews and imageButtons filled.
        applyButtonBackground();
    }

    /**
     * Looks up one drawable resource from DocTypeResources.getBadgeRes for the panel's
     * controlType. It uses that resource as the selector of every grid and the background of every
     * category button.
     */
    private void applyButtonBackground() {
        int resId = DocTypeResources.getBadgeRes(this.controlType);
        for (GridView gridView : this.gridViews) {
            gridView.setSelector(resId);
        }
        for (ImageButton button : (ArrayList<ImageButton>) this.imageButtons) {
            button.setBackgroundResource(resId);
        }
    }

    /**
     * Returns the body to the top on each refresh once the panel is initialized; earlier calls do
     * nothing.
     */
    @Override // com.privenex.polarisoffice.entbiz.gd.panel.BasePanel
    public final void refresh() {
        if (this.initialized) {
            this.bodyScrollView.scrollTo(0, 0);
        }
    }

    /**
     * After the superclass attaches the body, posts a ModeDispatchRunnable with zero delay when
     * DisplayUtil.needsRelayout says so. Posting defers it to a later turn of the current thread's
     * message queue instead of running it inline.
     */
    @Override // com.privenex.polarisoffice.entbiz.gd.panel.ControlPanel
    public final void attachBody() {
        super.attachBody();
        if (DisplayUtil.needsRelayout(this.activity)) {
            new Handler().postDelayed(new ModeDispatchRunnable(this), 0L);
        }
    }

    /**
     * Applies the panel's visibility to every grid as well. The initialized guard keeps the loop
     * from running before initViews has built gridViews.
     */
    @Override // android.view.View
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.initialized) {
            for (int i = 0; i < this.gridViews.length; i++) {
                this.gridViews[i].setVisibility(visibility);
            }
        }
    }

    /**
     * Binds all eight grids. For each category, a TypedArray of item drawables and an int array of
     * symbol values are read from resources and handed, with the array id, to a
     * SymbolCategoryAdapter. Slot i gets category i in the initViews order, and one
     * GridItemClickListener handles item clicks on every grid.
     */
    public final void bindDefaultViews(GridView[] gridViews) {
        TypedArray arrowRes = getResources().obtainTypedArray(ArrayIds.arrowSymbols);
        int[] arrowVal = getResources().getIntArray(ArrayIds.arrowSymbolValues);
        TypedArray bracketRes = getResources().obtainTypedArray(ArrayIds.bracketSymbols);
        int[] bracketVal = getResources().getIntArray(ArrayIds.bracketSymbolValues);
        TypedArray bulletRes = getResources().obtainTypedArray(ArrayIds.bulletSymbols);
        int[] bulletVal = getResources().getIntArray(ArrayIds.bulletSymbolValues);
        TypedArray equationRes = getResources().obtainTypedArray(ArrayIds.equationSymbols);
        int[] equationVal = getResources().getIntArray(ArrayIds.equationSymbolValues);
        TypedArray geoRes = getResources().obtainTypedArray(ArrayIds.geoSymbols);
        int[] geoVal = getResources().getIntArray(ArrayIds.geoSymbolValues);
        TypedArray monetaryRes = getResources().obtainTypedArray(ArrayIds.monetarySymbols);
        int[] monetaryVal = getResources().getIntArray(ArrayIds.monetarySymbolValues);
        TypedArray numberingRes = getResources().obtainTypedArray(ArrayIds.numberingSymbols);
        int[] numberingVal = getResources().getIntArray(ArrayIds.numberingSymbolValues);
        TypedArray operatorRes = getResources().obtainTypedArray(ArrayIds.operatorSymbols);
        int[] operatorVal = getResources().getIntArray(ArrayIds.operatorSymbolValues);
        SymbolCategoryAdapter arrowAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.arrowSymbols, arrowRes, arrowVal);
        SymbolCategoryAdapter bracketAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bracketSymbols, bracketRes, bracketVal);
        SymbolCategoryAdapter bulletAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bulletSymbols, bulletRes, bulletVal);
        SymbolCategoryAdapter equationAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.equationSymbols, equationRes, equationVal);
        SymbolCategoryAdapter geoAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.geoSymbols, geoRes, geoVal);
        SymbolCategoryAdapter monetaryAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.monetarySymbols, monetaryRes, monetaryVal);
        SymbolCategoryAdapter numberingAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.numberingSymbols, numberingRes, numberingVal);
        SymbolCategoryAdapter operatorAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.operatorSymbols, operatorRes, operatorVal);
        gridViews[0].setAdapter(arrowAdapter);
        gridViews[1].setAdapter(bracketAdapter);
        gridViews[2].setAdapter(bulletAdapter);
        gridViews[3].setAdapter(equationAdapter);
        gridViews[4].setAdapter(geoAdapter);
        gridViews[5].setAdapter(monetaryAdapter);
        gridViews[6].setAdapter(numberingAdapter);
        gridViews[7].setAdapter(operatorAdapter);
        GridItemClickListener gridItemClickListener = new GridItemClickListener(this);
        gridViews[0].setOnItemClickListener(gridItemClickListener);
        gridViews[1].setOnItemClickListener(gridItemClickListener);
        gridViews[2].setOnItemClickListener(gridItemClickListener);
        gridViews[3].setOnItemClickListener(gridItemClickListener);
        gridViews[4].setOnItemClickListener(gridItemClickListener);
        gridViews[5].setOnItemClickListener(gridItemClickListener);
        gridViews[6].setOnItemClickListener(gridItemClickListener);
        gridViews[7].setOnItemClickListener(gridItemClickListener);
    }

    /**
     * Binds seven grids from the compact arrays: slots 0 to 2 get arrow, bracket and bullet, slot
     * 3 the geo arrays, slot 4 monetary, slot 5 numbering and slot 6 operator. Slot 7 gets no
     * adapter, and the operator section view is hidden at the end. One shared
     * ListItemClickListener handles item clicks.
     */
    public final void bindCompactViews(GridView[] gridViews) {
        TypedArray arrowRes = getResources().obtainTypedArray(ArrayIds.arrowSymbolsCompact);
        int[] arrowVal = getResources().getIntArray(ArrayIds.arrowSymbolValuesCompact);
        TypedArray bracketRes = getResources().obtainTypedArray(ArrayIds.bracketSymbolsCompact);
        int[] bracketVal = getResources().getIntArray(ArrayIds.bracketSymbolValuesCompact);
        TypedArray bulletRes = getResources().obtainTypedArray(ArrayIds.bulletSymbolsCompact);
        int[] bulletVal = getResources().getIntArray(ArrayIds.bulletSymbolValuesCompact);
        TypedArray equationRes = getResources().obtainTypedArray(ArrayIds.geoSymbolsCompact);
        int[] equationVal = getResources().getIntArray(ArrayIds.geoSymbolValuesCompact);
        TypedArray monetaryRes = getResources().obtainTypedArray(ArrayIds.monetarySymbolsCompact);
        int[] monetaryVal = getResources().getIntArray(ArrayIds.monetarySymbolValuesCompact);
        // Engine type 5 swaps in the alternate numbering drawables and keeps the same value array.
        // The adapter below receives the matching array id through the same engine-type check.
        TypedArray geoRes = this.fragment.getDocumentConfig().getEngineType() == 5 ? getResources().obtainTypedArray(ArrayIds.numberingSymbolsCompactAlt) : getResources().obtainTypedArray(ArrayIds.numberingSymbolsCompact);
        int[] geoVal = getResources().getIntArray(ArrayIds.numberingSymbolValuesCompact);
        TypedArray operatorRes = getResources().obtainTypedArray(ArrayIds.operatorSymbolsCompact);
        int[] operatorVal = getResources().getIntArray(ArrayIds.operatorSymbolValuesCompact);
        SymbolCategoryAdapter arrowAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.arrowSymbolsCompact, arrowRes, arrowVal);
        SymbolCategoryAdapter bracketAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bracketSymbolsCompact, bracketRes, bracketVal);
        SymbolCategoryAdapter bulletAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bulletSymbolsCompact, bulletRes, bulletVal);
        SymbolCategoryAdapter equationAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.geoSymbolsCompact, equationRes, equationVal);
        SymbolCategoryAdapter monetaryAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.monetarySymbolsCompact, monetaryRes, monetaryVal);
        SymbolCategoryAdapter geoAdapter = this.fragment.getDocumentConfig().getEngineType() == 5 ? new SymbolCategoryAdapter(this, getContext(), ArrayIds.numberingSymbolsCompactAlt, geoRes, geoVal) : new SymbolCategoryAdapter(this, getContext(), ArrayIds.numberingSymbolsCompact, geoRes, geoVal);
        SymbolCategoryAdapter operatorAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.operatorSymbolsCompact, operatorRes, operatorVal);
        gridViews[0].setAdapter(arrowAdapter);
        gridViews[1].setAdapter(bracketAdapter);
        gridViews[2].setAdapter(bulletAdapter);
        gridViews[3].setAdapter(equationAdapter);
        gridViews[4].setAdapter(monetaryAdapter);
        gridViews[5].setAdapter(geoAdapter);
        gridViews[6].setAdapter(operatorAdapter);
        ListItemClickListener listItemClickListener = new ListItemClickListener(this);
        gridViews[0].setOnItemClickListener(listItemClickListener);
        gridViews[1].setOnItemClickListener(listItemClickListener);
        gridViews[2].setOnItemClickListener(listItemClickListener);
        gridViews[3].setOnItemClickListener(listItemClickListener);
        gridViews[4].setOnItemClickListener(listItemClickListener);
        gridViews[5].setOnItemClickListener(listItemClickListener);
        gridViews[6].setOnItemClickListener(listItemClickListener);
        View geoPanel = this.bodyView.findViewById(ViewIds.operatorSection);
        geoPanel.setVisibility(8);
    }

    /**
     * Binds four grids: slot 0 from the compact arrow arrays, slots 1 and 2 from the wide bracket
     * and bullet arrays, and slot 4 from the wide monetary arrays. Slots 3, 5, 6 and 7 get no
     * adapter, and one PopupItemClickListener serves the four bound grids.
     */
    public final void bindWideViews(GridView[] gridViews) {
        TypedArray arrowRes = getResources().obtainTypedArray(ArrayIds.arrowSymbolsCompact);
        int[] arrowVal = getResources().getIntArray(ArrayIds.arrowSymbolValuesCompact);
        TypedArray bracketRes = getResources().obtainTypedArray(ArrayIds.bracketSymbolsWide);
        int[] bracketVal = getResources().getIntArray(ArrayIds.bracketSymbolValuesWide);
        TypedArray bulletRes = getResources().obtainTypedArray(ArrayIds.bulletSymbolsWide);
        int[] bulletVal = getResources().getIntArray(ArrayIds.bulletSymbolValuesWide);
        TypedArray numberingRes = getResources().obtainTypedArray(ArrayIds.monetarySymbolsWide);
        int[] numberingVal = getResources().getIntArray(ArrayIds.monetarySymbolValuesWide);
        SymbolCategoryAdapter arrowAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.arrowSymbolsCompact, arrowRes, arrowVal);
        SymbolCategoryAdapter bracketAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bracketSymbolsWide, bracketRes, bracketVal);
        SymbolCategoryAdapter bulletAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.bulletSymbolsWide, bulletRes, bulletVal);
        SymbolCategoryAdapter numberingAdapter = new SymbolCategoryAdapter(this, getContext(), ArrayIds.monetarySymbolsWide, numberingRes, numberingVal);
        gridViews[0].setAdapter(arrowAdapter);
        gridViews[1].setAdapter(bracketAdapter);
        gridViews[2].setAdapter(bulletAdapter);
        gridViews[4].setAdapter(numberingAdapter);
        PopupItemClickListener itemClickListener = new PopupItemClickListener(this);
        gridViews[0].setOnItemClickListener(itemClickListener);
        gridViews[1].setOnItemClickListener(itemClickListener);
        gridViews[2].setOnItemClickListener(itemClickListener);
        gridViews[4].setOnItemClickListener(itemClickListener);
        // GONE (8) removes the numbering, monetary, equation and operator sections from layout, so
        // they take no space in the scroll body.
        this.bodyView.findViewById(ViewIds.numberingSection).setVisibility(8);
        this.bodyView.findViewById(ViewIds.monetarySection).setVisibility(8);
        this.bodyView.findViewById(ViewIds.equationSection).setVisibility(8);
        this.bodyView.findViewById(ViewIds.operatorSection).setVisibility(8);
    }
}
