/*
 * Chooses the panel to show when one of five tab buttons is checked. The button id gives a tab
 * index 0..4, and the manager's editObjectType then chooses a panel for that tab. Each panel is
 * created on first use and kept in a manager field, so later checks reuse the same instance, and
 * it is written into manager.panels at the tab index. Several fields serve more than one tab or
 * type, so the branch that builds a field first fixes its constructor arguments. Finally selectTab
 * runs when the index differs from selectedIndex.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class TabCheckListener
implements CompoundButton.OnCheckedChangeListener {
    /**
     * Tool panel whose panel fields, panels array and tabContainer this listener fills in and
     * changes.
     */
    final EditToolPanel manager;

    TabCheckListener(EditToolPanel manager) {
        this.manager = manager;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int tabIndex;
        // An unchecked event does nothing, so clearing a button never changes the panels or the
        // selection.
        if (isChecked) {
            int id = button.getId();
            // Ids map in order, tabButton1 to 0 through tabButton5 to 4; any other id gives -1 and
            // the event is dropped. Checking tabButton3, for example, leads into the tab 2 branch
            // below.
            if (id == ViewIds.tabButton1) {
                tabIndex = 0;
            } else if (id == ViewIds.tabButton2) {
                tabIndex = 1;
            } else if (id == ViewIds.tabButton3) {
                tabIndex = 2;
            } else if (id == ViewIds.tabButton4) {
                tabIndex = 3;
            } else if (id == ViewIds.tabButton5) {
                tabIndex = 4;
            } else {
                tabIndex = -1;
            }
            if (tabIndex != -1) {
                // Each tab case holds a nested switch on editObjectType. A type with no case for
                // that tab reaches default, leaves panels[tabIndex] as it was and still goes on to
                // selectTab; type 7 on tab 4, for example, keeps whatever panel the slot already
                // held.
                switch (tabIndex) {
                    case 4:
                        // Only types 3, 4, 5, 6 and 14 get a panel on tab 4.
                        switch (this.manager.editObjectType) {
                            default:
                                break;
                            // Types 3 and 4 share one symbol category panel, built from the
                            // fragment and viewState the first time either of them checks this
                            // tab.
                            case 3:
                            case 4:
                                if (this.manager.symbolCategoryPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    // symbolCategoryPanel and symbolCategoryPanel2 are separate
                                    // instances. Types 3/4 and type 14 on this tab therefore never
                                    // share panel state.
                                    panelManager.symbolCategoryPanel = new SymbolCategoryPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.symbolCategoryPanel;
                                break;
                            case 14:
                                if (this.manager.symbolCategoryPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.symbolCategoryPanel2 = new SymbolCategoryPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.symbolCategoryPanel2;
                                break;
                            // Type 5 gets the cell style thumbnail panel, whose constructor takes
                            // only the fragment; type 6 gets the cell border panel, which also
                            // takes viewState.
                            case 5:
                                if (this.manager.cellStyleThumbnailPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    panelManager.cellStyleThumbnailPanel = new CellStyleThumbnailPanel(documentFragment);
                                }
                                this.manager.panels[tabIndex] = this.manager.cellStyleThumbnailPanel;
                                break;
                            case 6:
                                if (this.manager.cellBorderPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.cellBorderPanel = new CellBorderPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.cellBorderPanel;
                                break;
                        }
                        break;
                    // On tab 3, types 3 and 4 choose by thumbnail mode at the moment of the check:
                    // in thumbnail mode a BorderPanel, otherwise a LinePanel. Both instances are
                    // kept, so switching the mode and checking tab 3 again moves between the two
                    // stored panels without rebuilding either.
                    case 3:
                        switch (this.manager.editObjectType) {
                            default:
                                break;
                            case 3:
                            case 4:
                                if (this.manager.isThumbnailMode()) {
                                    if (this.manager.shapeStyleThumbnailPanel == null) {
                                        EditToolPanel panelManager = this.manager;
                                        DocumentFragment documentFragment = this.manager.fragment;
                                        ShapeFormatUtil panelHost = this.manager.viewState;
                                        panelManager.shapeStyleThumbnailPanel = new BorderPanel(documentFragment, panelHost);
                                    }
                                    this.manager.panels[tabIndex] = this.manager.shapeStyleThumbnailPanel;
                                    // This break leaves only the inner switch, so the LinePanel
                                    // branch is skipped and control goes to the outer break and on
                                    // to selectTab.
                                    break;
                                }
                                if (this.manager.shapeStyleButtonPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.shapeStyleButtonPanel2 = new LinePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeStyleButtonPanel2;
                                break;
                            // Type 14 has its own BorderPanel in shapeStyleThumbnailPanel2, so it
                            // shares no panel state with the thumbnail panel of types 3 and 4.
                            case 14:
                                if (this.manager.shapeStyleThumbnailPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.shapeStyleThumbnailPanel2 = new BorderPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeStyleThumbnailPanel2;
                                break;
                            // Types 5 and 6 share cellPanel2, while type 12 on tab 2 uses the
                            // separate cellPanel field, so the same CellPanel class has two
                            // instances.
                            case 5:
                            case 6:
                                if (this.manager.cellPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.cellPanel2 = new CellPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.cellPanel2;
                                break;
                            // Type 11 gets an ImageGridPanel built from the fragment alone. Type
                            // 12 gets a GridPanel in tableStyleOptionPanel2, apart from the
                            // GridPanel that tab 0 builds for type 7.
                            case 11:
                                if (this.manager.imageGridPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    panelManager.imageGridPanel = new ImageGridPanel(documentFragment);
                                }
                                this.manager.panels[tabIndex] = this.manager.imageGridPanel;
                                break;
                            case 12:
                                if (this.manager.tableStyleOptionPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.tableStyleOptionPanel2 = new GridPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.tableStyleOptionPanel2;
                                break;
                        }
                        break;
                    // Tab 2 handles types 1, 3, 4, 5, 6, 11, 12, 14 and 18. Only the type 18
                    // branch also swaps views in tabContainer; the others change only the panels
                    // slot.
                    case 2:
                        switch (this.manager.editObjectType) {
                            default:
                                break;
                            case 1:
                                if (this.manager.documentListPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.documentListPanel = new TablePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.documentListPanel;
                                break;
                            case 18:
                                // For type 18 on this tab, drawing mode skips both quick style
                                // panels and falls through to the border style panel below.
                                // Outside drawing mode, thumbnail mode picks slideQuickStylePanel over
                                // quickStylePanel.
                                if (!this.manager.isDrawingMode()) {
                                    if (!this.manager.isThumbnailMode()) 
                                    {
                                        if (this.manager.quickStylePanel == null) {
                                            // The slider listener comes from symbolPanel, which
                                            // the tab 0 branch builds for type 18. If tab 0 has
                                            // not been shown yet, null is passed, and because the
                                            // panel is built only once, a symbolPanel made later
                                            // is not handed to it here.
                                            SliderListener sliderListener = this.manager.symbolPanel != null ? this.manager.symbolPanel.getSliderListener() : null;
                                            EditToolPanel panelManager = this.manager;
                                            DocumentFragment documentFragment = this.manager.fragment;
                                            ShapeFormatUtil panelHost = this.manager.viewState;
                                            panelManager.quickStylePanel = new QuickStylePanel(documentFragment, panelHost, sliderListener);
                                        }
                                        // equals is checked before swapping. When the slot already
                                        // holds this panel nothing is removed or added, so
                                        // checking the tab again leaves the container unchanged.
                                        // Otherwise the old view leaves tabContainer and the new
                                        // one is appended at the end.
                                        if (!this.manager.panels[tabIndex].equals(this.manager.quickStylePanel)) {
                                            this.manager.tabContainer.removeView(this.manager.panels[tabIndex]);
                                            this.manager.panels[tabIndex] = this.manager.quickStylePanel;
                                            this.manager.tabContainer.addView(this.manager.panels[tabIndex]);
                                        }
                                        break;
                                    } else{
                                        if (this.manager.slideQuickStylePanel == null) {
                                            SliderListener sliderListener = this.manager.symbolPanel != null ? this.manager.symbolPanel.getSliderListener() : null;
                                            EditToolPanel panelManager = this.manager;
                                            DocumentFragment documentFragment = this.manager.fragment;
                                            ShapeFormatUtil panelHost = this.manager.viewState;
                                            panelManager.slideQuickStylePanel = new SlideQuickStylePanel(documentFragment, panelHost, sliderListener);
                                        }
                                        if (!this.manager.panels[tabIndex].equals(this.manager.slideQuickStylePanel)) {
                                            this.manager.tabContainer.removeView(this.manager.panels[tabIndex]);
                                            this.manager.panels[tabIndex] = this.manager.slideQuickStylePanel;
                                            this.manager.tabContainer.addView(this.manager.panels[tabIndex]);
                                        }
                                        break;
                                    }
                                }
                                // borderStylePanel is the same field that tab 1 fills for type 9,
                                // using the constructor without a slider listener. If that ran
                                // first, this branch does not rebuild the panel. When symbolPanel
                                // exists, it copies the slider listener into the panel, so this
                                // panel, unlike the quick style panels, takes up a listener that
                                // appears later.
                                if (this.manager.borderStylePanel == null) {
                                    SliderListener sliderListener = this.manager.symbolPanel != null ? this.manager.symbolPanel.getSliderListener() : null;
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.borderStylePanel = new BorderStylePanel(documentFragment, panelHost, sliderListener);
                                } else if (this.manager.symbolPanel != null) {
                                    this.manager.borderStylePanel.sliderListener = this.manager.symbolPanel.getSliderListener();
                                }
                                if (!this.manager.panels[tabIndex].equals(this.manager.borderStylePanel)) {
                                    this.manager.tabContainer.removeView(this.manager.panels[tabIndex]);
                                    this.manager.panels[tabIndex] = this.manager.borderStylePanel;
                                    this.manager.tabContainer.addView(this.manager.panels[tabIndex]);
                                }
                                break;
                            // Type 14 gets its own shapeFormatPanel5, built with n = 14, so it is
                            // never the shapeFormatPanel4 used by types 3 and 4.
                            case 14:
                                if (this.manager.shapeFormatPanel5 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.shapeFormatPanel5 = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeFormatPanel5;
                                break;
                            // Types 5 and 6 share one sheet format list panel on this tab.
                            case 5:
                            case 6:
                                // This constructor takes no ShapeFormatUtil, unlike most panels on this
                                // tab.
                                if (this.manager.sheetFormatListPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    panelManager.sheetFormatListPanel = new SheetFormatListPanel(documentFragment);
                                }
                                this.manager.panels[tabIndex] = this.manager.sheetFormatListPanel;
                                break;
                            // shapeFormatPanel4 is also the tab 1 panel for type 18 outside edit
                            // mode 9, where it is built with a fixed 4. The first build sets n: if
                            // type 3 checks tab 2 first, n is 3, and tab 1 for type 18 later
                            // reuses that same instance.
                            case 3:
                            case 4:
                                if (this.manager.shapeFormatPanel4 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.shapeFormatPanel4 = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeFormatPanel4;
                                break;
                            // Type 12 uses the cellPanel field here, separate from tab 3's
                            // cellPanel2, and type 11 gets a chart effect panel.
                            case 12:
                                if (this.manager.cellPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.cellPanel = new CellPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.cellPanel;
                                break;
                            case 11:
                                if (this.manager.chartEffectPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.chartEffectPanel = new ChartEffectPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.chartEffectPanel;
                                break;
                        }
                        break;
                    // Tab 1 handles the most types. Its type 18 branch chooses by edit mode and
                    // swaps the view in tabContainer the same way tab 2 does.
                    case 1:
                        switch (this.manager.editObjectType) {
                            default:
                                break;
                            case 18:
                                // Edit mode 9 selects shapeFormatPanel built with 9, and any other
                                // mode selects shapeFormatPanel4 built with 4. Both fields are
                                // shared: tab 0 fills shapeFormatPanel for type 9 with n = 9, and
                                // tab 2 fills shapeFormatPanel4 for types 3 and 4.
                                if (this.manager.getEditMode() != 9) {
                                    if (this.manager.shapeFormatPanel4 == null) {
                                        EditToolPanel panelManager = this.manager;
                                        DocumentFragment documentFragment = this.manager.fragment;
                                        ShapeFormatUtil panelHost = this.manager.viewState;
                                        panelManager.shapeFormatPanel4 = new ShapeFormatPanel(documentFragment, panelHost, 4);
                                    }
                                    if (!this.manager.panels[tabIndex].equals(this.manager.shapeFormatPanel4)) {
                                        this.manager.tabContainer.removeView(this.manager.panels[tabIndex]);
                                        this.manager.panels[tabIndex] = this.manager.shapeFormatPanel4;
                                        this.manager.tabContainer.addView(this.manager.panels[tabIndex]);
                                        break;
                                    }
                                    break;
                                }
                                if (this.manager.shapeFormatPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.shapeFormatPanel = new ShapeFormatPanel(documentFragment, panelHost, 9);
                                }
                                if (!this.manager.panels[tabIndex].equals(this.manager.shapeFormatPanel)) {
                                    this.manager.tabContainer.removeView(this.manager.panels[tabIndex]);
                                    this.manager.panels[tabIndex] = this.manager.shapeFormatPanel;
                                    this.manager.tabContainer.addView(this.manager.panels[tabIndex]);
                                    break;
                                }
                                break;
                            // Type 16 uses modePanel2, a ShapeFormatPanel built with n = 16; on
                            // tab 0 the same type gets a ShapeListPanel in checkBoxPanel.
                            case 16:
                                if (this.manager.modePanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.modePanel2 = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.modePanel2;
                                break;
                            // Type 15 gets its own BorderStylePanel in borderStylePanel2, so it
                            // shares nothing with the borderStylePanel of types 9 and 18.
                            case 15:
                                if (this.manager.borderStylePanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.borderStylePanel2 = new BorderStylePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.borderStylePanel2;
                                break;
                            // Types 14, 12, 3/4 and 1 each keep their own SizePanel built with
                            // their type; sizePanel3, for example, gets n = 12. Types 3 and 4
                            // share sizePanel2, whose n comes from whichever of them checks tab 1
                            // first.
                            case 14:
                                if (this.manager.sizePanel4 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.sizePanel4 = new SizePanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.sizePanel4;
                                break;
                            case 12:
                                if (this.manager.sizePanel3 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.sizePanel3 = new SizePanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.sizePanel3;
                                break;
                            case 11:
                                if (this.manager.chartOptionPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.chartOptionPanel = new ChartOptionPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.chartOptionPanel;
                                break;
                            case 10:
                                if (this.manager.shapeStyleButtonPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.shapeStyleButtonPanel = new LinePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeStyleButtonPanel;
                                break;
                            // Type 9 builds borderStylePanel without a slider listener; the tab 2
                            // branch for type 18 reuses this same instance and may set its
                            // sliderListener later.
                            case 9:
                                if (this.manager.borderStylePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.borderStylePanel = new BorderStylePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.borderStylePanel;
                                break;
                            // Types 5 and 6 get a BulletPanel built from the fragment alone, while
                            // types 2 and 19 share a BulletStylePanel that also takes viewState.
                            case 5:
                            case 6:
                                if (this.manager.bulletPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    panelManager.bulletPanel = new BulletPanel(documentFragment);
                                }
                                this.manager.panels[tabIndex] = this.manager.bulletPanel;
                                break;
                            case 3:
                            case 4:
                                if (this.manager.sizePanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.sizePanel2 = new SizePanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.sizePanel2;
                                break;
                            case 2:
                            case 19:
                                if (this.manager.bulletStylePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.bulletStylePanel = new BulletStylePanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.bulletStylePanel;
                                break;
                            case 1:
                                if (this.manager.sizePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.sizePanel = new SizePanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.sizePanel;
                                break;
                        }
                        // Every tab 1 path, including types with no case, arrives here, so
                        // tabIndex is 1 for the selectTab check below.
                        tabIndex = 1;
                        break;
                    // Tab 0 handles types 1 through 19 except 20 and above; each listed type fills
                    // panels[0] with its own or a shared panel.
                    case 0:
                        switch (this.manager.editObjectType) {
                            default:
                                break;
                            case 18:
                                // symbolPanel is where the tab 2 panels for type 18 get their
                                // slider listener, so checking tab 0 before tab 2 gives those
                                // panels a listener when they are built.
                                if (this.manager.symbolPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.symbolPanel = new SymbolPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.symbolPanel;
                                break;
                            case 17:
                                if (this.manager.symbolPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.symbolPanel2 = new SymbolPanel2(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.symbolPanel2;
                                break;
                            // The checkBoxPanel field holds a ShapeListPanel, which takes only the
                            // fragment and viewState.
                            case 16:
                                if (this.manager.checkBoxPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.checkBoxPanel = new ShapeListPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.checkBoxPanel;
                                break;
                            case 14:
                                if (this.manager.fontStylePanel4 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.fontStylePanel4 = new TypedPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.fontStylePanel4;
                                break;
                            case 15:
                                if (this.manager.shapeFormatPanel3 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.shapeFormatPanel3 = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeFormatPanel3;
                                break;
                            // Type 13 builds the align panel, EditPanelController, and keeps it in
                            // editPanelController.
                            case 13:
                                if (this.manager.editPanelController == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.editPanelController = new EditPanelController(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.editPanelController;
                                break;
                            case 12:
                                if (this.manager.fontStylePanel3 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.fontStylePanel3 = new TypedPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.fontStylePanel3;
                                break;
                            // The chart panel's layout is chosen once, at the first build: doc
                            // type 3 uses chartPanelAltLayout and any other type uses
                            // chartPanelLayout. It is a ColorPanel built from the fragment and a
                            // layout id only, and later checks reuse it as built.
                            case 11:
                                if (this.manager.chartPanel == null) {
                                    if (this.manager.fragment.getDocumentConfig().getDocType() == 3) {
                                        EditToolPanel panelManager = this.manager;
                                        DocumentFragment documentFragment = this.manager.fragment;
                                        int n = LayoutIds.chartPanelAltLayout;
                                        panelManager.chartPanel = new ColorPanel(documentFragment, n);
                                    } else {
                                        EditToolPanel panelManager = this.manager;
                                        DocumentFragment documentFragment = this.manager.fragment;
                                        int n = LayoutIds.chartPanelLayout;
                                        panelManager.chartPanel = new ColorPanel(documentFragment, n);
                                    }
                                }
                                this.manager.panels[tabIndex] = this.manager.chartPanel;
                                break;
                            // Types 10, 9, 8 and 15 each get their own ShapeFormatPanel built with
                            // their type. The type 9 panel is shared with tab 1 for type 18 in
                            // edit mode 9, where it is also built with 9.
                            case 10:
                                if (this.manager.shapeFormatPanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.shapeFormatPanel2 = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeFormatPanel2;
                                break;
                            case 9:
                                if (this.manager.shapeFormatPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.shapeFormatPanel = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapeFormatPanel;
                                break;
                            case 8:
                                if (this.manager.shapePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.shapePanel = new ShapeFormatPanel(documentFragment, panelHost, this.manager.editObjectType);
                                }
                                this.manager.panels[tabIndex] = this.manager.shapePanel;
                                break;
                            // Type 7 keeps a GridPanel in tableStyleOptionPanel, separate from the
                            // GridPanel that tab 3 builds for type 12.
                            case 7:
                                if (this.manager.tableStyleOptionPanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    panelManager.tableStyleOptionPanel = new GridPanel(documentFragment, panelHost);
                                }
                                this.manager.panels[tabIndex] = this.manager.tableStyleOptionPanel;
                                break;
                            // Types 3 and 4 share fontStylePanel2, and types 1, 5 and 6 share
                            // fontStylePanel. Each TypedPanel gets the type that first built it:
                            // if type 5 checks tab 0 first, 5 is passed, and type 1 later reuses
                            // that panel.
                            case 3:
                            case 4:
                                if (this.manager.fontStylePanel2 == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.fontStylePanel2 = new TypedPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.fontStylePanel2;
                                break;
                            case 5:
                            case 6:
                            case 1:
                                if (this.manager.fontStylePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.fontStylePanel = new TypedPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.fontStylePanel;
                                break;
                            // Types 2 and 19 share modePanel, whose n is whichever of the two
                            // checks tab 0 first.
                            case 2:
                            case 19:
                                if (this.manager.modePanel == null) {
                                    EditToolPanel panelManager = this.manager;
                                    DocumentFragment documentFragment = this.manager.fragment;
                                    ShapeFormatUtil panelHost = this.manager.viewState;
                                    int n = this.manager.editObjectType;
                                    panelManager.modePanel = new ShapeFormatPanel(documentFragment, panelHost, n);
                                }
                                this.manager.panels[tabIndex] = this.manager.modePanel;
                                break;
                        }
                        break;
                }
                // selectTab runs only when the index changes. Checking the current tab again still
                // rewrites panels[tabIndex] above, but selectTab is not called.
                if (this.manager.selectedIndex != tabIndex) {
                    this.manager.selectTab(tabIndex);
                }
            }
        }
    }
}
