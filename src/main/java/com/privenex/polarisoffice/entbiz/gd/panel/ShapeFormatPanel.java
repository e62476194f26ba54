/*
 * Builds the shape formatting panel and keeps it in sync; its sections cover fill, color, line,
 * transparency wheel, effect and arrange. The panel type chosen by the caller decides which
 * sections are titled, initialized and visible. The document type decides the supported flag given
 * to the fill and effect kits. initViews looks up the kits and wires them, attachBody sets final
 * visibility and binds listeners and the wheel handler, and refresh, once the panel is
 * initialized, reads the engine's current state back into each visible kit. onValueChanged fans
 * one color change out to every kit, and static helpers turn menu positions into engine values.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.widget.WheelButton;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.baseframe.gesture.EditGestureProc;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitArrange;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelKitFill;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineButton;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelLineListener;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.ActionCallback;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelValueListener;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.ShapeEffectButton;

public final class ShapeFormatPanel extends BaseEditPanel implements E.EV_BORDER_STYLE, E.EV_IMAGE_MASK, E.EV_SHAPE_LINE_ARROW_TYPE, E.EV_SHAPE_LINE_STYLE_DASH {


    CommonPanelColor colorPanel;
    private PanelKitArrange arrangePanel;
    PanelKitFill fillPanel;
    PanelLineButton lineButton;
    ShapeEffectButton effectButton;
    WheelButton wheelButton;

    private final String panelName = "EditPanelShapeFormat";
    private int panelType;
    /**
     * False for document types 1, 3, 5, 16 and 29, and for type 2 under compatibility version 14;
     * handed to the fill and effect kits.
     */
    private boolean supported = true;
    private final int defaultStyle = 1;
    /**
     * Engine fill color stored by refresh and preselected in the color kit by updateKitVisibility.
     */
    private int fillColor = 0;

    DocumentFragment documentFragment = null;
    private Activity hostActivity = null;
    /**
     * A new handler is created on each attachBody and registered with the wheel under the value 1.
     */
    Handler wheelHandler;
    private int wheelValue;

    /**
     * Each listener is created with this panel so the kits can call back into it; initViews and
     * updateKitVisibility hand them to the line, effect and fill kits.
     */
    PanelLineListener lineListener = new SymbolActionListener(this);
    ActionCallback effectListener = new PanelCloseListener(this);
    PanelValueListener fillListener = new PanelVisibilityListener(this);

    /**
     * frag must be non-null, since its activity and document config are read at once. Type 2 is
     * marked unsupported below compatibility version 14 and otherwise falls through to the
     * default. Example: type 2 at version 12 gives false and at version 15 gives true, while type
     * 16 always gives false.
     */
    public ShapeFormatPanel(final DocumentFragment frag, final ShapeFormatUtil sh, final int panelType) {
        super(frag, sh, LayoutIds.edit_panel_shape_format);
        documentFragment = frag;
        hostActivity = documentFragment.getActivity();
        this.panelType = panelType;

        switch (documentFragment.getDocumentConfig().getDocType()) {

        case 1:
        case 3:
        case 5:
        case 16:
        case 29:
            supported = false;
            break;

        case 2:
            if (EvInterface.getInterface().IGetCompatibilityModeVersion() < 14) {
                supported = false;
                break;
            }
            // falls through

        default:
            supported = true;
            break;
        }
    }

    /**
     * Sends the value straight to ImageEffectManager as the transparency, with no range check and
     * no panel state, so no panel instance is needed.
     */
    public static final void applyToEngine(final int v) {
        ImageEffectManager.getInstance().setTransparency(v);
    }

    // Converts a menu position to the engine value.
    static int toLineValue(final int index) {
        // Positions not listed, including 0 and 1, give 1; for example, position 4 gives 7 and
        // position 7 gives 2.
        int value = 1;
        switch (index) {
        case 2:
            value = 4;
            break;
        case 3:
            value = 3;
            break;
        case 4:
            value = 7;
            break;
        case 5:
            value = 8;
            break;
        case 6:
            value = 6;
            break;
        case 7:
            value = 2;
            break;
        default:
            break;
        }
        return value;
    }

    // Converts a menu position to the engine value.
    static int toEffectRangeValue(final int index) {
        // Only positions 8 to 11 are remapped, to 2, 4, 3 and 5 in that order; every other
        // position, such as 0 or 7, gives 1.
        int value = 1;
        switch (index) {
        case 8:
            value = 2;
            break;
        case 9:
            value = 4;
            break;
        case 10:
            value = 3;
            break;
        case 11:
            value = 5;
            break;
        default:
            break;
        }
        return value;
    }

    // Converts a menu position to the engine value.
    static int toEffectLevelValue(final int index) {
        // Positions 2 to 8 map to themselves, and anything outside that range, such as 1 or 9,
        // gives 1, so the result always lies from 1 to 8.
        int value = 1;
        switch (index) {
        case 2:
            value = 2;
            break;
        case 3:
            value = 3;
            break;
        case 4:
            value = 4;
            break;
        case 5:
            value = 5;
            break;
        case 6:
            value = 6;
            break;
        case 7:
            value = 7;
            break;
        case 8:
            value = 8;
            break;
        default:
            break;
        }
        return value;
    }

    // Converts a menu position to the engine value.
    static int toEffectStepValue(final int index) {
        // Unlike the other helpers, the fallback here is 0: positions 2, 4 and 5 keep their value,
        // 3 gives 1, and 0, 1 or 6 give 0.
        int value = 0;
        switch (index) {
        case 2:
            value = 2;
            break;
        case 3:
            value = 1;
            break;
        case 4:
            value = 4;
            break;
        case 5:
            value = 5;
            break;
        default:
            break;
        }
        return value;
    }

    /**
     * Does nothing until initViews has found the effect button; otherwise it passes the sub-menu
     * and position to it unchanged.
     */
    public final void applyToEngineValue(final int subMenu, final int index) {
        if (effectButton != null) {
            effectButton.setSelection(subMenu, index);
        }
    }

    /**
     * A disabled wheel is also dimmed to 30 percent opacity; wheelButton must already have been
     * set by initViews.
     */
    public final void setWheelEnabled(final boolean doEnabled) {
        if (doEnabled) {
            wheelButton.setEnabled(true);
            wheelButton.setAlpha(1.0f);
        } else {
            wheelButton.setEnabled(false);
            wheelButton.setAlpha(0.3f);
        }
    }

    /**
     * Every kit found by initViews receives the change. When doUncheck is set, the color kit
     * refreshes its colors first, and it selects the new color only when menu equals its current
     * mode, which updateKitVisibility sets to 8 for types other than 3, 4, 9 and 15.
     */
    public final void onValueChanged(final boolean doUncheck, final int menu, final int selected) {
        if (colorPanel != null) {

            if (doUncheck) {
                colorPanel.refreshColors();
            }

            if (menu == colorPanel.getMode()) {
                colorPanel.selectColor(selected, true);
            }
        }

        if (fillPanel != null) {
            fillPanel.onColorChanged(doUncheck, menu, selected);
        }

        if (lineButton != null) {
            lineButton.setColorState(doUncheck, menu, selected);
        }

        if (effectButton != null) {
            effectButton.setColorState(doUncheck, menu, selected);
        }
    }

    /**
     * Types 9 and 15 hide both the fill and color kits. Types 3 and 4 hand the fill kit the
     * fragment, the supported flag and the listener, and hide the color kit. Every other type
     * hides the fill kit and puts the color kit in mode 8 with fillColor preselected. attachBody
     * sets the color kit's visibility again, and after it only type 14 shows that kit.
     */
    private void updateKitVisibility() {
        if ((panelType == 9) || (panelType == 15)) {
            fillPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
        } else if ((panelType == 4) || (panelType == 3)) {
            fillPanel.setFragment(documentFragment, supported);
            fillPanel.setFillListener(fillListener);
            colorPanel.setVisibility(View.GONE);
        } else {
            fillPanel.setVisibility(View.GONE);
            colorPanel.setMode(8);
            colorPanel.selectColor(fillColor, false);
            colorPanel.setCallback(new PanelMessageCallback(this));
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Each kit must exist in the layout, because each one is used right after lookup without a
        // null check.
        fillPanel = (PanelKitFill) bodyView.findViewById(ViewIds.shape_fill_kit);
        colorPanel = (CommonPanelColor) bodyView.findViewById(ViewIds.shape_color_kit);
        lineButton = (PanelLineButton) bodyView.findViewById(ViewIds.shape_line_button);
        wheelButton = (WheelButton) bodyView.findViewById(ViewIds.shape_transparency_wheel);
        effectButton = (ShapeEffectButton) bodyView.findViewById(ViewIds.shape_effect_button);
        arrangePanel = (PanelKitArrange) bodyView.findViewById(ViewIds.shape_arrange_kit);

        // Every kit takes the same controlType, so all sections share one color style.
        fillPanel.setColorStyle(controlType);
        colorPanel.setColorType(controlType);
        lineButton.setControlMode(controlType);
        wheelButton.setColorStyle(controlType);
        effectButton.setControlMode(controlType);
        arrangePanel.setColorTheme(controlType);

        // Type 9 drops the fill title, type 14 drops the effect title and type 15 drops both;
        // unused trailing slots are filled with 0, and the default case binds all five.
        switch(panelType) {
        case 9:
            super.bindTextViews(ViewIds.shape_line_title, ViewIds.shape_transparency_title, ViewIds.shape_effect_title, ViewIds.shape_arrange_title, 0);
            super.setResIds(StringIds.shape_line, StringIds.shape_transparency, StringIds.shape_effect, StringIds.shape_arrange, 0);
            break;

        case 14:
            super.bindTextViews(ViewIds.shape_fill_title, ViewIds.shape_line_title, ViewIds.shape_transparency_title, ViewIds.shape_arrange_title, 0);
            super.setResIds(StringIds.shape_fill, StringIds.shape_line, StringIds.shape_transparency, StringIds.shape_arrange, 0);
            break;

        case 15:
            super.bindTextViews(ViewIds.shape_line_title, ViewIds.shape_transparency_title, ViewIds.shape_arrange_title, 0, 0);
            super.setResIds(StringIds.shape_line, StringIds.shape_transparency, StringIds.shape_arrange, 0, 0);
            break;

        default:
            super.bindTextViews(ViewIds.shape_fill_title, ViewIds.shape_line_title, ViewIds.shape_transparency_title, ViewIds.shape_effect_title, ViewIds.shape_arrange_title);
            super.setResIds(StringIds.shape_fill, StringIds.shape_line, StringIds.shape_transparency, StringIds.shape_effect, StringIds.shape_arrange);
            break;
        }


        // Only types other than 9 and 15 style and range the transparency wheel; both branches
        // call updateKitVisibility and set up the line kit, each with its own values.
        int min = 4;
        if ((panelType != 9) && (panelType != 15)) {
            updateKitVisibility();

            final int value = 23;
            lineButton.initPanel(documentFragment, panelType, value, 11, true, false, false);
            wheelValue  = 31;

            wheelButton.setStyle(hostActivity, min, wheelValue);

            int progress = 0;

            if (fillPanel != null) {
                // The start value is the current fill transparency read through ShapeFormatUtil;
                // it stays 0 if the fill kit was not found.
                progress = ShapeFormatUtil.getFillTransparency();
            }

            // Bounds 0 and 100 with a count of 101 at step 1 give one wheel position per integer
            // value.
            wheelButton.setIntRangeWithStep(0, 100, 101, progress, 1, StringIds.shape_transparency, true);
        } else {
            updateKitVisibility();

            final int value = 22;
            final int arrowWidth = 9;
            final boolean convertEnabled = false;

            final boolean doEnable;
            if (documentFragment.getDocumentConfig().getDocType() != 29) {
                doEnable = true;
            } else {
                doEnable = false;
            }

            lineButton.initPanel(documentFragment, panelType, value, arrowWidth, true, doEnable, convertEnabled);
        }

        lineButton.setListener(lineListener);

        // The effect kit is set up only for types other than 14, 15 and 18; when the document is
        // unsupported, its title switches to the limited text.
        if ((panelType != 14) && (panelType != 15) && (panelType != 18)) {

            effectButton.initPanel(documentFragment, shapeHelper, panelType, supported);

            if (!supported) {
                TextView txt = (TextView) bodyView.findViewById(ViewIds.shape_effect_title);
                txt.setText(StringIds.shape_effect_limited);
            }

            effectButton.setListener(effectListener);
        }

        // The arrange kit is set up for every panel type.
        arrangePanel.initPanel(documentFragment, shapeHelper, panelType);

        // All five titles are registered with the scroll view, including those left without text
        // for the current type.
        bodyScrollView.addTitleView(bodyView.findViewById(ViewIds.shape_fill_title));
        bodyScrollView.addTitleView(bodyView.findViewById(ViewIds.shape_line_title));
        bodyScrollView.addTitleView(bodyView.findViewById(ViewIds.shape_transparency_title));
        bodyScrollView.addTitleView(bodyView.findViewById(ViewIds.shape_effect_title));
        bodyScrollView.addTitleView(bodyView.findViewById(ViewIds.shape_arrange_title));

        // View mode 6 hides the effect section whatever the panel type.
        if (documentFragment.getDocumentConfig().getViewMode() == 6) {
            TextView effectTitle = (TextView) bodyView.findViewById(ViewIds.shape_effect_title);
            effectTitle.setVisibility(View.GONE);
            effectButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected final void attachBody() {
        // Uses kit fields that initViews looks up, so it must run after initViews.
        super.attachBody();

        // Combined with updateKitVisibility, type 15 ends with fill, color and effect all hidden,
        // and type 14 is the only type that shows the color kit.
        switch (panelType) {
        case 9:
            colorPanel.setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.shape_fill_title).setVisibility(View.GONE);
            fillPanel.setVisibility(View.GONE);
            break;

        case 14:
            bodyView.findViewById(ViewIds.shape_effect_title).setVisibility(View.GONE);
            effectButton.setVisibility(View.GONE);
            colorPanel.setVisibility(View.VISIBLE);
            break;

        case 15:
            bodyView.findViewById(ViewIds.shape_effect_title).setVisibility(View.GONE);
            effectButton.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            bodyView.findViewById(ViewIds.shape_fill_title).setVisibility(View.GONE);
            break;

        default:
            colorPanel.setVisibility(View.GONE);
            break;
        }

        // The transparency section is forced visible for the types that have a set-up wheel, with
        // the wheel's own title hidden so that only the section title remains.
        if ((panelType != 9) && (panelType != 15)) {
            bodyView.findViewById(ViewIds.shape_transparency_title).setVisibility(View.VISIBLE);
            wheelButton.setVisibility(View.VISIBLE);
            wheelButton.hideTitle();
        }

        // The handler is registered before the line, effect and arrange listeners are bound and
        // the wheel is reset.
        wheelHandler = new ShapeFormatMessageHandler(this);
        wheelButton.setHandler(wheelHandler, 1);
        lineButton.bindListeners();
        effectButton.bindListeners();
        arrangePanel.bindListeners();
        wheelButton.reset();
    }

    @Override
    public final void refresh() {
        // Does nothing before the panel is initialized. The visibility checks skip hidden kits, so
        // only the sections shown for the panel type read engine state.
        if (initialized) {

            fillColor = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor().nFillColor;

            // Type 9 skips these enable-state updates but still gets the value refreshes below.
            if (panelType != 9) {
                if ((effectButton != null) && (effectButton.getVisibility() == View.VISIBLE)) {
                    effectButton.updateForState();
                }

                if ((wheelButton != null) && (wheelButton.getVisibility() == View.VISIBLE)) {
                    updateWheelState();
                }

                if ((lineButton != null) && (lineButton.getVisibility() == View.VISIBLE)) {
                    lineButton.updateForState();
                }

                if ((fillPanel != null) && (fillPanel.getVisibility() == View.VISIBLE)) {
                    fillPanel.updateEnabledState();
                }
            }

            // The line kit is refreshed without a visibility or null check, so initViews must have
            // found it.
            lineButton.refreshFromShape();

            if ((colorPanel != null) && (colorPanel.getVisibility() == View.VISIBLE)) {
                final int value = (int) ImageEffectManager.getInstance().getFillColor();
                colorPanel.selectColor(value, false);
            }

            if ((fillPanel != null) && (fillPanel.getVisibility() == View.VISIBLE)) {
                fillPanel.refreshFill();
            }

            if ((arrangePanel != null) && (arrangePanel.getVisibility() == View.VISIBLE)) {
                arrangePanel.refresh();
            }

            if ((effectButton != null) && (effectButton.getVisibility() == View.VISIBLE)) {
                effectButton.refreshFromShape();
            }

            // The wheel value is reread from the fill transparency, so the wheel shows the
            // engine's current value without notifying listeners of a change.
            if ((wheelButton != null) && (wheelButton.getVisibility() == View.VISIBLE)) {
                final int value = ShapeFormatUtil.getFillTransparency();
                wheelButton.setIntValue(value, false);
            }
        }
    }

    public final void updateWheelState() {

        // The wheel is disabled while the gesture processor is in multi-select mode. The fragment
        // must be an EvBaseViewerFragment whose gesture processor is an EditGestureProc, or the
        // casts throw ClassCastException.
        if (((EditGestureProc)((EvBaseViewerFragment)documentFragment).getBaseView().getGestureProc()).isMultiSelectMode()) {
            setWheelEnabled(false);
        } else {
            setWheelEnabled(true);
        }
    }

    @Override
    public final void applyTexts() {
        // Runs only after initialization. The fill kit's two labels and hint are each looked up
        // and null-checked, so a missing one is skipped; then the arrange, line and effect kits
        // update their own texts or images.
        if (initialized) {
            super.applyTexts();

            if (colorPanel != null) {
                final CommonPanelColor colorKit = colorPanel;
            }

            if (fillPanel != null) {
                final PanelKitFill fillKit = fillPanel;
                TextView title = (TextView) fillKit.findViewById(ViewIds.fill_kit_first_label);
                if (title != null) {
                    title.setText(StringIds.fill_kit_first_label_text);
                }
                title = (TextView) fillKit.findViewById(ViewIds.fill_kit_second_label);
                if (title != null) {
                    title.setText(StringIds.fill_kit_second_label_text);
                }
                TextView hintText = (TextView) fillKit.findViewById(ViewIds.fill_kit_hint);
                if (hintText != null) {
                    hintText.setText(StringIds.fill_kit_hint_text);
                }

            }

            if (arrangePanel != null) {
                arrangePanel.applyTexts();
            }

            if (lineButton != null) {
                lineButton.releaseImages();
            }

            if (effectButton != null) {
                effectButton.updateTexts();
            }
        }
    }
}
