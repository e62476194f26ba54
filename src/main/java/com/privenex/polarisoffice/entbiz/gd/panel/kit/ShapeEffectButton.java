/*
 * Inflates one layout that holds every section, looks up its checkboxes, image rows and preset
 * buttons, and splits the 23 chart buttons and six loop buttons into groups. initPanel shows the
 * sections that fit the panel type and fills the image rows. bindListeners then gives each button
 * family one listener object and routes the image-row messages to a ShapeEffectHandler by code.
 * The listeners call back into the package-private methods here, which push choices to
 * ImageEffectManager and keep the none checkboxes, enabled states and selections in step.
 * refreshEffects reads the same settings back from the shape. bevelType, rotationPreset,
 * selectedButtonId and the groups are state shared with those listeners.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.ShapeBevelType;
import com.privenex.engine.api.chart.ShapeRotationPreset;
import com.privenex.engine.api.chart.ShapeShadowPosition;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;

import java.util.ArrayList;

/**
 * Effect kit of the shape format panel. Shapes get the shadow, bevel and 3D rotation presets;
 * charts (panel type 11) the chart type groups with the bar/pie shape and effect rows; video
 * (type 16) the loop presets. The ShapeEffect* listeners apply the choices.
 */
public class ShapeEffectButton extends LinearLayout {

    /**
     * The order of each id table is meaningful. applyEffect uses a shadow button's position as the
     * ShapeShadowPosition ordinal. refreshBevelPanel matches bevel positions to ShapeBevelType
     * ordinals offset by one. setSelection picks a button by its position.
     */
    private static final int[] SHADOW_IDS = { ViewIds.shadowPreset1, ViewIds.shadowPreset2, ViewIds.shadowPreset3,
            ViewIds.shadowPreset4, ViewIds.shadowPreset5, ViewIds.shadowPreset6, ViewIds.shadowPreset7,
            ViewIds.shadowPreset8, ViewIds.shadowPreset9 };
    private static final int[] BEVEL_IDS = { ViewIds.bevelCircle, ViewIds.bevelRelaxedInsert, ViewIds.bevelCross,
            ViewIds.bevelCoolSlant, ViewIds.bevelAngle, ViewIds.bevelSoftRound, ViewIds.bevelConvex, ViewIds.bevelSlope,
            ViewIds.bevelDivot, ViewIds.bevelRiblet, ViewIds.bevelHardEdge, ViewIds.bevelArtDeco };
    private static final int[] ROTATION_IDS = { ViewIds.rotationAxis2Left, ViewIds.rotationAxis1Right,
            ViewIds.rotationIsometricLeftDown, ViewIds.rotationIsometricRightUp, ViewIds.rotationAxis1Left,
            ViewIds.rotationAxis2Right, ViewIds.rotationIsometricTopUp, ViewIds.rotationIsometricBottomDown,
            ViewIds.rotationAxis2Top, ViewIds.rotationAxis1Top };
    private static final int[] CHART_IDS = { ViewIds.chartType1, ViewIds.chartType2, ViewIds.chartType3,
            ViewIds.chartType4, ViewIds.chartType5, ViewIds.chartType6, ViewIds.chartType7, ViewIds.chartType8,
            ViewIds.chartType9, ViewIds.chartType10, ViewIds.chartType11, ViewIds.chartType12, ViewIds.chartType13,
            ViewIds.chartType14, ViewIds.chartType15, ViewIds.chartType16, ViewIds.chartType17, ViewIds.chartType18,
            ViewIds.chartType19, ViewIds.chartType20, ViewIds.chartType21, ViewIds.chartType22, ViewIds.chartType23 };
    private static final int[] LOOP_IDS = { ViewIds.loopPreset1, ViewIds.loopPreset2, ViewIds.loopPreset3,
            ViewIds.loopPreset4, ViewIds.loopPreset5, ViewIds.loopPreset6 };

    /**
     * The current bevel; refreshEffects resets it to NONE when the shape reports null, and
     * refreshBevelPanel selects a button from it.
     */
    ShapeBevelType bevelType = ShapeBevelType.NONE;
    /**
     * Holds the last rotation other than NONE. refreshEffects never writes NONE or null here, so
     * the previous preset survives a shape that has no rotation.
     */
    ShapeRotationPreset rotationPreset = ShapeRotationPreset.NONE;
    /**
     * -1 stands for no selected shadow preset; onShadowCleared puts it back to -1.
     */
    int selectedButtonId = -1;
    ActionCallback changeListener;

    ArrayList firstGroup;
    ArrayList secondGroup;
    ArrayList thirdGroup;
    ArrayList presetGroup;
    boolean useSecondGroup = true;
    CheckBox checkBox;
    View previewView;
    PanelButtonImage toggle;
    PanelButtonImage buttonPanel;

    private CheckBox shadowNoneCheck;
    private CheckBox bevelNoneCheck;
    private CheckBox rotationNoneCheck;
    private PanelButtonImage outlinePanel;
    private PanelButtonImage barShapePanel;
    private PanelButtonImage pieShapePanel;
    private DocType controlMode = DocType.eCOMMON;
    private int panelType;
    /**
     * False for documents that only get the shadow row; updateForState then keeps the shadow
     * buttons disabled as well.
     */
    private boolean supported = true;
    private Handler handler;

    public ShapeEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.shapeEffectButton, this, true);
        shadowNoneCheck = (CheckBox) findViewById(ViewIds.shadowNoneCheck);
        bevelNoneCheck = (CheckBox) findViewById(ViewIds.bevelNoneCheck);
        rotationNoneCheck = (CheckBox) findViewById(ViewIds.rotationNoneCheck);
        outlinePanel = (PanelButtonImage) findViewById(ViewIds.shapeOutlinePanel);
        barShapePanel = (PanelButtonImage) findViewById(ViewIds.chartBarShapePanel);
        pieShapePanel = (PanelButtonImage) findViewById(ViewIds.chartPieShapePanel);
        toggle = (PanelButtonImage) findViewById(ViewIds.chartEffectToggle);
        buttonPanel = (PanelButtonImage) findViewById(ViewIds.chartEffectPanel);
        checkBox = (CheckBox) findViewById(ViewIds.chartTypeCheck);
        previewView = findViewById(ViewIds.shapeEffectPreview);
        // Splits the 23 chart buttons into positions 0 to 7, 8 to 15 and 16 to 22, that is eight,
        // eight and seven buttons. updateSideWallGroup treats a selection in the third group as
        // the pie family.
        firstGroup = buttons(CHART_IDS, 0, 8);
        secondGroup = buttons(CHART_IDS, 8, 16);
        thirdGroup = buttons(CHART_IDS, 16, CHART_IDS.length);
        presetGroup = buttons(LOOP_IDS, 0, LOOP_IDS.length);
    }

    /**
     * Collects the views for ids[from] through ids[to - 1], in order. An id not found in the
     * layout adds null to the list.
     */
    private ArrayList buttons(int[] ids, int from, int to) {
        ArrayList list = new ArrayList(to - from);
        for (int i = from; i < to; i++) {
            list.add(findViewById(ids[i]));
        }
        return list;
    }

    public final void setControlMode(DocType mode) {
        controlMode = mode;
    }

    public final void setListener(ActionCallback listener) {
        changeListener = listener;
    }

    /** Shows the sections of the panel type; an unsupported document gets the shadow row only. */
    public final void initPanel(DocumentFragment fragment, ShapeFormatUtil helper, int type, boolean supported) {
        this.panelType = type;
        this.supported = supported;
        boolean chart = type == 11;
        boolean video = type == 16;
        // The shape section shows only when the type is neither chart nor video, and the chart and
        // loop sections only for their own type, so exactly one of the three is visible.
        findViewById(ViewIds.shapeEffectSection).setVisibility(chart || video ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.chartEffectSection).setVisibility(chart ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.loopPresetPanel).setVisibility(video ? View.VISIBLE : View.GONE);
        // This leaves the shadow row and its none checkbox showing.
        if (!supported) {
            findViewById(ViewIds.bevelPanel).setVisibility(View.GONE);
            findViewById(ViewIds.rotationPanel).setVisibility(View.GONE);
            bevelNoneCheck.setVisibility(View.GONE);
            rotationNoneCheck.setVisibility(View.GONE);
        }
        // controlMode has to be set through setControlMode before this call; only the outline row
        // takes its style.
        outlinePanel.setButtonStyle(controlMode);
        outlinePanel.setupWithImageState(4, true, ArrayIds.shapeOutlineImages);
        barShapePanel.setupWithImageState(4, true, ArrayIds.chartBarShapeImages);
        pieShapePanel.setupWithImageState(3, true, ArrayIds.chartPieShapeImages);
        toggle.setupWithImageState(2, true, ArrayIds.chartEffectToggleImages);
        buttonPanel.setupWithImageState(4, true, ArrayIds.chartEffectImages);
        // Runs here so that the bar or pie row matches whichever third-group chart button is
        // selected at this point.
        updateSideWallGroup();
    }

    public final void bindListeners() {
        // One handler serves the four image rows, told apart by codes 1, 2, 4 and 5. The toggle
        // row instead gets its own Handler that runs ShapeEffectMessageCallback, which needs a
        // Looper on the calling thread.
        handler = new ShapeEffectHandler(this);
        View.OnClickListener effectListener = new ShapeEffectClickListener(this);
        for (int id : SHADOW_IDS) {
            findViewById(id).setOnClickListener(effectListener);
        }
        View.OnClickListener bevelListener = new ShapeEffectStyleListener(this);
        for (int id : BEVEL_IDS) {
            findViewById(id).setOnClickListener(bevelListener);
        }
        View.OnClickListener rotationListener = new ShapeEffectAxisListener(this);
        for (int id : ROTATION_IDS) {
            findViewById(id).setOnClickListener(rotationListener);
        }
        View.OnClickListener chartListener = new ShapeEffectSelectListener(this);
        for (int id : CHART_IDS) {
            findViewById(id).setOnClickListener(chartListener);
        }
        View.OnClickListener loopListener = new ShapeEffectPresetListener(this);
        for (int id : LOOP_IDS) {
            findViewById(id).setOnClickListener(loopListener);
        }
        // One listener serves all three none checkboxes, so it has to tell them apart by the
        // button it receives.
        ShapeEffectCheckListener checkListener = new ShapeEffectCheckListener(this);
        shadowNoneCheck.setOnCheckedChangeListener(checkListener);
        bevelNoneCheck.setOnCheckedChangeListener(checkListener);
        rotationNoneCheck.setOnCheckedChangeListener(checkListener);
        barShapePanel.setMessageHandler(handler, 1);
        pieShapePanel.setMessageHandler(handler, 2);
        buttonPanel.setMessageHandler(handler, 4);
        outlinePanel.setMessageHandler(handler, 5);
        toggle.setMessageHandler(new Handler(new ShapeEffectMessageCallback(this)), 0);
    }

    /* ----------------------------------------------------------------------------------
     * Effects applied by the listeners
     * ----------------------------------------------------------------------------------*/
    /** A shadow preset button: its position in the row is the shadow position. */
    final void applyEffect(int buttonId) {
        // Example: a tap on shadowPreset3 matches at i = 2, sets ShapeShadowPosition.values()[2],
        // then unchecks shadow none. An id missing from the table sets nothing, yet the change
        // listener below still fires.
        for (int i = 0; i < SHADOW_IDS.length; i++) {
            if (SHADOW_IDS[i] == buttonId) {
                ImageEffectManager.getInstance().setShadowPosition(ShapeShadowPosition.values()[i]);
                onShadowSet();
            }
        }
        if (changeListener != null) {
            changeListener.onAction();
        }
    }

    final void clearSelection() {
        for (int id : SHADOW_IDS) {
            findViewById(id).setSelected(false);
        }
    }

    /**
     * An id not found returns null and is ignored. Unlike clearSelection, this deselects nothing
     * else.
     */
    final void selectButton(int buttonId) {
        View button = findViewById(buttonId);
        if (button != null) {
            button.setSelected(true);
        }
    }

    final void onShadowSet() {
        // setChecked triggers ShapeEffectCheckListener whenever the state actually changes, so the
        // none handling also runs from here.
        shadowNoneCheck.setChecked(false);
        findViewById(ViewIds.shadowPresetPanel).setEnabled(true);
    }

    final void onShadowCleared() {
        selectedButtonId = -1;
        clearSelection();
    }

    final void updateBevelOptions(boolean enabled) {
        setGroupEnabled(BEVEL_IDS, enabled);
        refreshBevelPanel();
    }

    final void updateRotationOptions() {
        // Rotation buttons are enabled only while rotation none is unchecked; bevel buttons
        // instead follow the flag from the caller.
        setGroupEnabled(ROTATION_IDS, !rotationNoneCheck.isChecked());
        refreshRotationPanel();
    }

    private void setGroupEnabled(int[] ids, boolean enabled) {
        for (int id : ids) {
            findViewById(id).setEnabled(enabled);
        }
    }

    /** Selects the button of the current bevel type (the ids follow ShapeBevelType from CIRCLE). */
    final void refreshBevelPanel() {
        for (int i = 0; i < BEVEL_IDS.length; i++) {
            // Example: a type with ordinal 3 selects BEVEL_IDS[2] (bevelCross) and deselects the
            // rest. Ordinal 0, or any ordinal above 12, leaves every bevel button deselected.
            findViewById(BEVEL_IDS[i]).setSelected(bevelType.ordinal() == i + 1);
        }
    }

    final void refreshRotationPanel() {
        for (int id : ROTATION_IDS) {
            // This only clears the row; no rotation button is marked from rotationPreset.
            findViewById(id).setSelected(false);
        }
    }

    /**
     * Reads shadow, bevel and rotation back from the selected shape. A shape without rotation keeps
     * the last preset, which unchecking rotation-none restores.
     */
    final void refreshEffects() {
        ShapeShadowPosition shadow = ImageEffectManager.getInstance().getShadowStyle();
        // A null shadow counts as none. Changing the box here can fire its change listener.
        shadowNoneCheck.setChecked(shadow == null || shadow == ShapeShadowPosition.NONE);
        bevelType = ImageEffectManager.getInstance().getBevelStyle();
        if (bevelType == null) {
            bevelType = ShapeBevelType.NONE;
        }
        bevelNoneCheck.setChecked(bevelType == ShapeBevelType.NONE);
        refreshBevelPanel();
        ShapeRotationPreset rotation = ImageEffectManager.getInstance().getRotationStyle();
        if (rotation != null && rotation != ShapeRotationPreset.NONE) {
            rotationPreset = rotation;
        }
        // The box is checked for a null or NONE rotation, while rotationPreset keeps its older
        // value for the moment the box is unchecked.
        rotationNoneCheck.setChecked(rotation == null || rotation == ShapeRotationPreset.NONE);
    }

    /** The bar and pie shape rows show only for the chart family picked in the groups. */
    final void updateSideWallGroup() {
        boolean pie = false;
        for (int i = 0; i < thirdGroup.size(); i++) {
            // Any selected button in the third group counts as pie. With none selected there, the
            // bar row shows and the pie row hides.
            if (((View) thirdGroup.get(i)).isSelected()) {
                pie = true;
            }
        }
        barShapePanel.setVisibility(pie ? View.GONE : View.VISIBLE);
        pieShapePanel.setVisibility(pie ? View.VISIBLE : View.GONE);
    }

    /** Keeps the kit of the row just used in view. */
    final void showPanel(int viewId) {
        View panel = findViewById(viewId);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // Asks the parent to give focus to the panel, which a scrolling parent can answer
                // by bringing the panel into view. Without a parent, only the panel's visibility
                // changes.
                parent.requestChildFocus(this, panel);
            }
        }
    }

    /* ----------------------------------------------------------------------------------
     * Calls from the shape format panel
     * ----------------------------------------------------------------------------------*/
    /** Sub menu 1 picks a shadow preset, 2 a bevel, 3 a rotation, by index. */
    public final void setSelection(int subMenu, int index) {
        // The index is zero-based. Any other sub menu, or an index outside 0 to length - 1, does
        // nothing. Example: sub menu 2 with index 0 clicks bevelCircle.
        int[] ids = subMenu == 1 ? SHADOW_IDS : subMenu == 2 ? BEVEL_IDS : subMenu == 3 ? ROTATION_IDS : null;
        if (ids != null && index >= 0 && index < ids.length) {
            // performClick runs the listener attached in bindListeners, so a selection takes the
            // same path as a tap, and before binding it changes nothing.
            findViewById(ids[index]).performClick();
        }
    }

    /** The kit has no colour row of its own; a colour change only refreshes the preview. */
    public final void setColorState(boolean doUncheck, int menu, int selected) {
        if (previewView != null) {
            previewView.invalidate();
        }
    }

    public final void updateForState() {
        // Only the shadow buttons follow this flag; the bevel and rotation rows keep their state.
        boolean enabled = supported && ImageEffectManager.getInstance().isObjectClicked();
        setGroupEnabled(SHADOW_IDS, enabled);
    }

    public final void refreshFromShape() {
        // Chart and video panels hide the shape section, so their shape effects are not read back.
        if (panelType != 11 && panelType != 16) {
            refreshEffects();
        }
    }

    public final void refresh() {
        refreshFromShape();
    }

    public final void updateTexts() {
        shadowNoneCheck.setText(StringIds.shadowNone);
        bevelNoneCheck.setText(StringIds.bevelNone);
        rotationNoneCheck.setText(StringIds.rotationNone);
        checkBox.setText(StringIds.chartTypeNone);
    }

    /** Chart type button 1..23 as the engine's series type (0 for none). */
    static int getChartType(int button) {
        return button;
    }

    /** Loop preset 1 plays once; the others repeat. */
    static boolean getLoopType(int preset) {
        // Example: preset 1 gives false, and presets 2 to 6 give true.
        return preset != 1;
    }
}
