/*
 * Font formatting panel that shows the current character format in its widgets and sends the
 * user's choices back to the engine. The constructor only sets defaults, the edit mode and the
 * engine type. initViews must run before attachBody and refresh, because it finds every child
 * view, sets the colour panels' modes and callbacks, and loads the font list. attachBody then
 * wires the listeners and a FontStyleHandler onto the font list, and refresh copies the current
 * format, from ParagraphApi or from the sheet's CharacterStyle, into the widgets. fontNameItems
 * and the two colour panels are shared with the handler and callbacks, and styleInfo caches the
 * sheet style between calls.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.font.FontInfo;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.FontEffectButton;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.FontSizeButton;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;

import java.util.ArrayList;
import java.util.List;

/**
 * Font style panel with font name list, size wheel, font colour, effects and highlight colour. For
 * engine types 3 and 4 (.xls, .xlsx) it reads the sheet cell style, otherwise the paragraph char format.
 */
public final class TypedPanel extends BaseEditPanel implements E.EV_MASK_ATT {
    /**
     * Engine type from the document config; initViews hands it to the effect button as its effect
     * type.
     */
    private int docType;
    /**
     * Field defaults are assigned first, then mode is overwritten by type, which initViews uses to
     * choose the font colour panel's mode.
     */
    public TypedPanel(DocumentFragment fragment, ShapeFormatUtil host, int type) {
        super(fragment, host, LayoutIds.font_style_panel);
        this.defaultType = 1;
        this.fontSizeLabel = null;
        this.fontColorLabel = null;
        this.effectLabel = null;
        this.highlightLabel = null;
        this.backgroundLabel = null;
        this.mode = 0;
        this.isTableMode = false;
        // Order matters: entries 0 to 7 are the font list's rows, in the order of its faces, and
        // refresh maps entries 8, 9 and 10 to 5, 6 and 7.
        this.presetFontNames = new String[]{"Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim", "Dotum", "Batang", "굴림", "돋움", "바탕"};
        this.styleInfo = null;
        this.mode = type;
        // Filled by loadFontNames; FontStyleHandler indexes it by list row, so it must stay in row
        // order.
        this.fontNameItems = new ArrayList();
        this.docType = fragment.getDocumentConfig().getEngineType();
    }
    // Fills the font list and appends the selected font when the list lacks it
    private void loadFontNames(String selectedFont) {
        int i;
        boolean haveSameName = false;
        // Cleared first, so each refresh rebuilds the list instead of growing it.
        this.fontNameItems.clear();
        // The list's rows are the faces of the first 8 presets (setupEightItemPanel), so row i
        // names preset i. selectedFont must be non-null, since equalsIgnoreCase is called on it.
        for (i = 0; i < 8; i++) {
            this.fontNameItems.add(this.presetFontNames[i]);
            if (selectedFont.equalsIgnoreCase(this.presetFontNames[i])) {
                haveSameName = true;
            }
        }
        // At most one extra entry is added, so the list holds 8 or 9 items; for example "Calibri"
        // becomes entry 8, while "arial" matches "Arial" and adds nothing.
        if (!haveSameName) {
            this.fontNameItems.add(selectedFont);
        }
    }

    @Override
    protected final void initViews() {
        // Base setup comes first; every lookup below goes through bodyView.
        super.initViews();
        // v is the document type and is handed to the size button; type 2 also sends refresh down
        // its table branch.
        int v = this.fragment.getDocumentConfig().getDocType();
        if (this.fragment.getDocumentConfig().getDocType() == 2) {
            this.isTableMode = true;
        }

        this.fontSizeButton = (FontSizeButton) this.bodyView.findViewById(ViewIds.font_size_button);
        this.fontSizeButton.setAnimType(this.controlType);
        this.fontSizeButton.initPanel(this, v);
        this.fontColorPanel = (CommonPanelColor) this.bodyView.findViewById(ViewIds.font_color_panel);
        this.fontColorPanel.setColorType(this.controlType);
        // Maps the edit mode to a colour panel mode: modes 1, 5 and 6 give 1; modes 3, 4 and 14
        // give 3; mode 12 gives 5; any other mode leaves the panel's mode untouched.
        // updateColorSelection routes colour events by comparing against this mode.
        if (this.mode == 1 || this.mode == 5 || this.mode == 6) {
            this.fontColorPanel.setMode(1);
        } else if (this.mode == 3 || this.mode == 4 || this.mode == 14) {
            this.fontColorPanel.setMode(3);
        } else if (this.mode == 12) {
            this.fontColorPanel.setMode(5);
        }

        // On sheets, getFontColor fills a null styleInfo from getCurrentSheet, so the getSheetInfo
        // fetch further down is skipped on first load.
        this.fontColorPanel.selectColor(getFontColor(), false);
        // The callback reads fontColorPanel when each message arrives, not when the callback is
        // built.
        this.fontColorPanel.setCallback(new FontColorCallback(this));
        this.fontEffectButton = (FontEffectButton) this.bodyView.findViewById(ViewIds.font_effect_button);
        this.fontEffectButton.setEffectType(this.docType);
        this.fontEffectButton.initView(this);
        this.highlightColorPanel = (CommonPanelColor) this.bodyView.findViewById(ViewIds.highlight_color_panel);
        this.highlightColorPanel.setColorType(this.controlType);
        // Highlight controls are kept only for document types 1 and 6. For other types they are
        // hidden and get no callback, yet highlightColorPanel stays non-null.
        if (1 != this.fragment.getDocumentConfig().getDocType() && 6 != this.fragment.getDocumentConfig().getDocType()) {
            this.bodyView.findViewById(ViewIds.background_label).setVisibility(View.GONE);
            this.bodyView.findViewById(ViewIds.highlight_color_panel).setVisibility(View.GONE);
        } else {
            this.highlightColorPanel.setMode(2);
            // Preselected with the paragraph shading colour.
            this.highlightColorPanel.selectColor(ParagraphApi.getInstance().getShadingColor(), false);
            this.highlightColorPanel.setCallback(new HighlightColorCallback(this));
        }

        this.fontNameList = (PanelList) this.bodyView.findViewById(ViewIds.font_name_list);
        this.fontNameList.setColorTheme(this.controlType);
        // Eight rows, matching the first eight presets that loadFontNames adds.
        this.fontNameList.setupEightItemPanel();
        this.fontSizeLabel = (TextView) this.bodyView.findViewById(ViewIds.font_size_label);
        this.fontColorLabel = (TextView) this.bodyView.findViewById(ViewIds.font_color_label);
        this.effectLabel = (TextView) this.bodyView.findViewById(ViewIds.effect_label);
        this.highlightLabel = (TextView) this.bodyView.findViewById(ViewIds.highlight_label);
        this.backgroundLabel = (TextView) this.bodyView.findViewById(ViewIds.background_label);
        // All five labels are registered, including the background label that is hidden above for
        // other document types.
        this.panelController.registerLabel(this.fontSizeLabel);
        this.panelController.registerLabel(this.fontColorLabel);
        this.panelController.registerLabel(this.effectLabel);
        this.panelController.registerLabel(this.highlightLabel);
        this.panelController.registerLabel(this.backgroundLabel);
        String selectedFont = null;
        // Sheets take the style's font name, or else the first system font name; other engines
        // take the char format's engFontName.
        if (this.fragment.getDocumentConfig().getEngineType() == 3 || this.fragment.getDocumentConfig().getEngineType() == 4) {
            if (this.styleInfo == null) {
                this.styleInfo = SheetEngine.getInstance().getSheetInfo();
            }
            if (this.styleInfo.fontName != null) {
                selectedFont = this.styleInfo.fontName;
            } else {
                String[] systemFontNames = ParagraphApi.getInstance().getFontNames();
                if (systemFontNames != null) {
                    selectedFont = systemFontNames[0];
                }
            }
        } else {
            selectedFont = ParagraphApi.getInstance().getCharFormat().engFontName;
        }
        // The chosen name is kept in currentFontName and also decides whether loadFontNames
        // appends a ninth entry.
        this.currentFontName = selectedFont;
        loadFontNames(this.currentFontName);
    }
    /**
     * Needs initViews to have assigned fontSizeButton.
     */
    public final void setFontSizeValue(int font) {
        this.fontSizeButton.applySize(font);
    }
    /**
     * false hides the background label and highlight panel, building the views first if bodyView is
     * null. true shows them again, but only once highlightColorPanel exists.
     */
    public final void setColorPanelsVisible(boolean show) {
        View background;
        View bg2;
        if (!show) {
            if (this.bodyView == null) {
                initViews();
            }
            background = this.bodyView.findViewById(ViewIds.background_label);
            if (background != null) {
                background.setVisibility(View.GONE);
            }
            bg2 = this.bodyView.findViewById(ViewIds.highlight_color_panel);
            if (bg2 != null) {
                bg2.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // There is no bodyView check on this path: highlightColorPanel is set in initViews after
        // the bodyView lookups, so a non-null panel means the views were built.
        if (this.highlightColorPanel != null) {
            background = this.bodyView.findViewById(ViewIds.background_label);
            if (background != null) {
                background.setVisibility(View.VISIBLE);
            }
            bg2 = this.bodyView.findViewById(ViewIds.highlight_color_panel);
            if (bg2 != null) {
                bg2.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * When isState is true, every palette is refreshed and the effect button is told first. The
     * selection then goes to the first panel whose mode equals colorType, checking the font colour
     * panel before the highlight panel; for example, colorType 3 with a font panel in mode 3
     * selects selectedIndex there even if the highlight panel is also in mode 3. Only when isState
     * is false and no panel matches does the effect button get the selection here.
     */
    public final void updateColorSelection(boolean isState, int colorType, int selectedIndex) {
        if (isState) {
            this.fontColorPanel.refreshColors();
            if (this.highlightColorPanel != null) {
                this.highlightColorPanel.refreshColors();
            }
            if (this.fontEffectButton != null) {
                this.fontEffectButton.updateColorSelection(isState, colorType, selectedIndex);
            }
        }

        if (colorType == this.fontColorPanel.getMode()) {
            this.fontColorPanel.selectColor(selectedIndex, true);
        } else if (this.highlightColorPanel != null && colorType == this.highlightColorPanel.getMode()) {
            this.highlightColorPanel.selectColor(selectedIndex, true);
        } else if (!isState) {
            this.fontEffectButton.updateColorSelection(isState, colorType, selectedIndex);
        }
    }

    @Override
    protected final void attachBody() {
        // Listeners and the handler are attached only after the base attach. The handler goes to
        // the font list with the value 1, the same number FontStyleHandler's switch acts on.
        super.attachBody();
        this.fontSizeButton.initListeners();
        this.fontEffectButton.initListeners();
        this.handler = new FontStyleHandler(this);
        this.fontNameList.setMessageHandler(this.handler, 1);
    }

    @Override
    public final void refresh() {
        // Does nothing until initialized is set. All values start at 0 or null, so any value the
        // chosen branch skips reaches the widgets as 0.
        if (this.initialized) {
            String fontName = null;
            int fontSize = 0;
            int fontColor = 0;
            int fontEffect = 0;
            int fontFmt = 0;
            int highlightColor = 0;
            int panelBehavior = 0;
            boolean showHighlight = true;
            // Used only as the font name fallback when a sheet style has no font name.
            String[] systemFontNames = ParagraphApi.getInstance().getFontNames();
            FontInfo info;
            if (this.isTableMode) {
                int tableType = ((EvBaseViewerFragment) this.fragment).getBaseView().getDocInfo().getObjectType();
                // These object types read the char format even in table mode; this branch takes
                // backColor without the maskFontAtt check used in the non-table branch.
                if (tableType == 6 || tableType == 7 || tableType == 9 || tableType == 5 || tableType == 18 || tableType == 113) {
                    info = ParagraphApi.getInstance().getCharFormat();
                    fontName = info.engFontName;
                    fontSize = (int) info.fontSize;
                    fontEffect = info.underlineNum;
                    fontColor = (int) info.fontColor;
                    highlightColor = (int) info.backColor;
                    fontFmt = (int) info.underlineColor;
                    panelBehavior = info.fontAtt;
                } else {
                    // Cell font attributes of the sheet, read for the cell selected now
                    this.styleInfo = SheetEngine.getInstance().getSheetInfo();

                    // Unlike initViews, refresh refetches styleInfo on every call, replacing the
                    // cached style that the getters read.
                    if (this.styleInfo.fontName != null) {
                        fontName = this.styleInfo.fontName;
                    } else if (systemFontNames != null) {
                        fontName = systemFontNames[0];
                    }

                    // The size is taken only when mask bit 4 is set: fontMask 5 gives 5 & 4 = 4,
                    // so the size is used; fontMask 3 gives 0, and the wheel keeps its value.
                    if ((this.styleInfo.fontMask & 4) > 0) {
                        fontSize = this.styleInfo.fontSize;
                    }

                    // The colour is taken regardless of the mask.
                    fontColor = (int) this.styleInfo.fontColor;
                    // Builds the effect mask in the engine's font attribute bits, as the sheet's
                    // effect buttons set them: 1024 bold, 512 italic, 128 strikeout, 256 underline,
                    // 1 superscript, 2 subscript. Double underline is checked after single, so
                    // fontEffect 3 wins when both are set.
                    if (this.styleInfo.subscript > 0) {
                        panelBehavior |= 2;
                    }

                    if (this.styleInfo.superscript > 0) {
                        panelBehavior |= 1;
                    }

                    if (this.styleInfo.underline > 0) {
                        panelBehavior |= 256;
                        fontEffect = 1;
                    }

                    if (this.styleInfo.doubleUnderline > 0) {
                        panelBehavior |= 256;
                        fontEffect = 3;
                    }

                    if (this.styleInfo.strikeout > 0) {
                        panelBehavior |= 128;
                    }

                    if (this.styleInfo.bold > 0) {
                        panelBehavior |= 1024;
                    }

                    if (this.styleInfo.italic > 0) {
                        panelBehavior |= 512;
                    }
                }
            } else {
                info = ParagraphApi.getInstance().getCharFormat();
                fontName = info.engFontName;
                fontSize = (int) info.fontSize;
                fontEffect = info.underlineNum;
                fontColor = (int) info.fontColor;
                fontFmt = (int) info.underlineColor;
                panelBehavior = info.fontAtt;
                // Highlight comes from backColor only when bit 32768 of maskFontAtt is set;
                // otherwise it stays 0.
                if ((info.maskFontAtt & 32768) == 32768) {
                    highlightColor = (int) info.backColor;
                }
            }

            // Rebuilds the list so that fontName is in it before the row search below.
            loadFontNames(fontName);
            // A size of 0, as on a sheet without mask bit 4, leaves the wheel as it was.
            if (fontSize > 0) {
                this.fontSizeButton.setWheelValue(fontSize);
            }
            this.fontColorPanel.selectColor(fontColor, false);
            // In edit modes 1 and 6, showHighlight is cleared unless the object type is 0, 1, 2,
            // 4, 6 or 18. In any other mode it is cleared, as initViews hides the panel there.
            if (1 == this.fragment.getDocumentConfig().getDocType() || 6 == this.fragment.getDocumentConfig().getDocType()) {
                int tableType = ((EvBaseViewerFragment) this.fragment).getBaseView().getDocInfo().getObjectType();
                if (tableType != 4 && tableType != 0 && tableType != 6 && tableType != 1 && tableType != 2 && tableType != 18) {
                    if (this.mode == 3 || this.mode == 4 || this.mode == 14) {
                        showHighlight = false;
                    } else {
                        showHighlight = false;
                    }
                }
            } else {
                showHighlight = false;
            }

            // true shows the highlight controls again only if highlightColorPanel is non-null;
            // false hides them.
            setColorPanelsVisible(showHighlight);
            // 0 is View.VISIBLE, so a hidden panel keeps its old selection.
            if (this.highlightColorPanel != null && this.highlightColorPanel.getVisibility() == 0) {
                this.highlightColorPanel.selectColor(highlightColor, false);
            }

            // fontFmt carries the underline colour; on sheets it stays 0.
            this.fontEffectButton.updateEffectStates(panelBehavior, fontEffect, fontFmt);
            // The first case-insensitive match wins; for example "ARIAL" selects row 1.
            for (int i = 0; i < this.fontNameItems.size(); i++) {
                if (((String) this.fontNameItems.get(i)).equalsIgnoreCase(fontName)) {
                    this.fontNameList.setSelectedIndex(i);
                    return;
                }
            }

            // Fall back to the Latin name of a Korean font
            String altName = "";
            // matches treats the preset as a regular expression. These names contain no special
            // characters, so this is an exact, case-sensitive whole-string match; for example, a
            // name equal to preset 8 maps to preset 5, "Gulim".
            if (fontName.matches(this.presetFontNames[8])) {
                altName = this.presetFontNames[5];
            } else if (fontName.matches(this.presetFontNames[9])) {
                altName = this.presetFontNames[6];
            } else if (fontName.matches(this.presetFontNames[10])) {
                altName = this.presetFontNames[7];
            }

            if (altName.length() > 0) {
                for (int j = 0; j < this.fontNameItems.size(); j++) {
                    if (((String) this.fontNameItems.get(j)).equalsIgnoreCase(altName)) {
                        this.fontNameList.setSelectedIndex(j);
                        return;
                    }
                }
            }

            // -1 is passed when neither the name nor its mapped alternative is in the list.
            this.fontNameList.setSelectedIndex(-1);
        }
    }

    public final int getFontSize() {
        int nRet = 0;
        // Despite its name this gives a colour: FontEffectButton preselects it in its underline
        // colour panel, so it is the underline colour, or the cell font colour on sheets.
        // For engine types 3 and 4 (.xls, .xlsx), the sheet style is fetched once and cached in styleInfo.
        if (this.fragment.getDocumentConfig().getEngineType() == 3 || this.fragment.getDocumentConfig().getEngineType() == 4) {
            if (this.styleInfo == null) {
                this.styleInfo = SheetEngine.getInstance().getSheetInfo();
            }
            // styleInfo is replaced only when it is null or by refresh's sheet branch, so this
            // reads the style as of its last fetch.
            nRet = (int) this.styleInfo.fontColor;
        } else {
            nRet = (int) ParagraphApi.getInstance().getCharFormat().underlineColor;
        }
        return nRet;
    }

    @Override
    public final void applyTexts() {
        if (this.initialized) {
            super.applyTexts();
            if (this.fontEffectButton != null) {
                this.fontEffectButton.refreshButtons();
            }
            if (this.fontColorPanel != null) {
                CommonPanelColor colorPanel = this.fontColorPanel;
            }
            if (this.highlightColorPanel != null) {
                CommonPanelColor highlightPanel = this.highlightColorPanel;
            }
            if (this.fontNameList != null) {
                this.fontNameList.refreshState();
            }
            // The labels are assigned in initViews, which must already have run.
            this.fontSizeLabel.setText(StringIds.font_size_label);
            this.fontColorLabel.setText(StringIds.font_color_label);
            this.effectLabel.setText(StringIds.effect_label);
            this.highlightLabel.setText(StringIds.highlight_label);
            this.backgroundLabel.setText(StringIds.background_label);
        }
    }

    /**
     * Colour used to preselect fontColorPanel. On sheets, a null styleInfo is filled from
     * getCurrentSheet, whereas getFontSize and initViews use getSheetInfo. Whichever of them runs
     * first fixes the cached source until refresh replaces it.
     */
    public final int getFontColor() {
        int nColor = 0;
        if (this.fragment.getDocumentConfig().getEngineType() == 3 || this.fragment.getDocumentConfig().getEngineType() == 4) {
            if (this.styleInfo == null) {
                this.styleInfo = SheetEngine.getInstance().getCurrentSheet();
            }
            nColor = (int) this.styleInfo.fontColor;
        } else {
            nColor = (int) ParagraphApi.getInstance().getCharFormat().fontColor;
        }
        return nColor;
    }

    private FontSizeButton fontSizeButton;
    /**
     * Package-private so that FontColorCallback can read its colour.
     */
    CommonPanelColor fontColorPanel;
    private FontEffectButton fontEffectButton;
    /**
     * Read by HighlightColorCallback; non-null after initViews for every document type.
     */
    CommonPanelColor highlightColorPanel;
    private PanelList fontNameList;
    private String currentFontName;
    /**
     * FontStyleHandler created in attachBody and given to the font list.
     */
    Handler handler;
    private final int defaultType;
    private TextView fontSizeLabel;
    private TextView fontColorLabel;
    private TextView effectLabel;
    private TextView highlightLabel;
    private TextView backgroundLabel;
    /**
     * Edit mode from the constructor's type; it picks the font colour panel's mode in initViews.
     */
    private int mode;
    /**
     * Set in initViews for document type 2; it sends refresh through the object type and sheet
     * style checks.
     */
    private boolean isTableMode;
    private String[] presetFontNames;
    /**
     * Sheet style cache, filled on demand by the getters and initViews and replaced on each
     * table-mode sheet refresh.
     */
    private CharacterStyle styleInfo;
    /**
     * Font names in row order, shared with FontStyleHandler.
     */
    List fontNameItems;
}
