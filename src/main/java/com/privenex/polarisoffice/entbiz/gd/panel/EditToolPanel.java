package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.common.preference.AppPreferences;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.solmetro.launcher.HostingApp;

/**
 * The editors' tool panel. It holds five tabs; checking a tab button makes TabCheckListener pick
 * (and build on first use) the panel of that tab for the current editObjectType, which is then
 * shown in tabContainer. The panels are cached in the fields below for the life of the document.
 */
public final class EditToolPanel implements PanelCallback {

    /** Marks an empty slot of the recent colour list. */
    static final int NO_COLOR = 1267584;
    static final int RECENT_COLOR_MAX = 8;
    private static final String RECENT_COLOR_KEY = "key_recent_colors";

    DocumentFragment fragment;
    Activity activity;
    ShapeFormatUtil viewState;
    int editObjectType = 1;
    int selectedIndex = -1;
    boolean isPortrait = true;
    private boolean enabled = true;

    View panelLayout;
    View toolbarContainer;
    FrameLayout tabContainer;
    private CompoundButton[] tabButtons;

    View[] panels = new View[5];
    View[] subPanels = new View[5];

    SymbolPanel symbolPanel;
    SymbolPanel2 symbolPanel2;
    SymbolCategoryPanel symbolCategoryPanel;
    SymbolCategoryPanel symbolCategoryPanel2;
    CellStyleThumbnailPanel cellStyleThumbnailPanel;
    CellBorderPanel cellBorderPanel;
    BorderPanel shapeStyleThumbnailPanel;
    BorderPanel shapeStyleThumbnailPanel2;
    LinePanel shapeStyleButtonPanel;
    LinePanel shapeStyleButtonPanel2;
    CellPanel cellPanel;
    CellPanel cellPanel2;
    ImageGridPanel imageGridPanel;
    GridPanel tableStyleOptionPanel;
    GridPanel tableStyleOptionPanel2;
    TablePanel documentListPanel;
    QuickStylePanel quickStylePanel;
    SlideQuickStylePanel slideQuickStylePanel;
    BorderStylePanel borderStylePanel;
    BorderStylePanel borderStylePanel2;
    ShapeFormatPanel shapeFormatPanel;
    ShapeFormatPanel shapeFormatPanel2;
    ShapeFormatPanel shapeFormatPanel3;
    ShapeFormatPanel shapeFormatPanel4;
    ShapeFormatPanel shapeFormatPanel5;
    SheetFormatListPanel sheetFormatListPanel;
    ChartEffectPanel chartEffectPanel;
    ChartOptionPanel chartOptionPanel;
    ColorPanel chartPanel;
    ShapeFormatPanel shapePanel;
    SizePanel sizePanel;
    SizePanel sizePanel2;
    SizePanel sizePanel3;
    SizePanel sizePanel4;
    BulletPanel bulletPanel;
    BulletStylePanel bulletStylePanel;
    ShapeListPanel checkBoxPanel;
    TypedPanel fontStylePanel;
    TypedPanel fontStylePanel2;
    TypedPanel fontStylePanel3;
    TypedPanel fontStylePanel4;
    ShapeFormatPanel modePanel;
    ShapeFormatPanel modePanel2;
    EditPanelController editPanelController;

    public EditToolPanel(DocumentFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.viewState = new ShapeFormatUtil(fragment);
    }

    /* ----------------------------------------------------------------------------------
     * Recent colours, kept in the app preferences as a comma separated list, newest first.
     * ----------------------------------------------------------------------------------*/
    public static int[] loadRecentColors(Activity activity) {
        int[] colors = new int[RECENT_COLOR_MAX];
        java.util.Arrays.fill(colors, NO_COLOR);
        String saved = AppPreferences.getStringPref(activity, RECENT_COLOR_KEY);
        if (saved != null && saved.length() > 0) {
            String[] items = saved.split(",");
            for (int i = 0; i < items.length && i < RECENT_COLOR_MAX; i++) {
                colors[i] = Integer.parseInt(items[i]);
            }
        }
        return colors;
    }

    /**
     * Puts the colour first in the recent list. Returns false when it already was first, so the
     * list did not change.
     */
    public static boolean addRecentColor(Activity activity, int color) {
        int[] colors = loadRecentColors(activity);
        if (colors[0] == color) {
            return false;
        }
        StringBuilder saved = new StringBuilder().append(color);
        int count = 1;
        for (int i = 0; i < RECENT_COLOR_MAX && count < RECENT_COLOR_MAX; i++) {
            if (colors[i] != color && colors[i] != NO_COLOR) {
                saved.append(',').append(colors[i]);
                count++;
            }
        }
        AppPreferences.putStringPref(activity, RECENT_COLOR_KEY, saved.toString());
        return true;
    }

    /* ----------------------------------------------------------------------------------
     * Layout
     * ----------------------------------------------------------------------------------*/
    private void ensureLayout() {
        if (panelLayout != null) {
            return;
        }
        // Just above the dictionary panel's container, which shows only with the dictionary panel.
        View dictionary = activity.findViewById(ViewIds.panelContainer);
        ViewGroup container = dictionary != null ? (ViewGroup) dictionary.getParent() : (ViewGroup) activity.findViewById(android.R.id.content);
        panelLayout = activity.getLayoutInflater().inflate(LayoutIds.editToolPanel, container, false);
        container.addView(panelLayout, dictionary != null ? container.indexOfChild(dictionary) : -1);
        toolbarContainer = panelLayout.findViewById(ViewIds.toolbarContainer);
        tabContainer = (FrameLayout) panelLayout.findViewById(ViewIds.tabContainer);

        int[] tabIds = { ViewIds.tabButton1, ViewIds.tabButton2, ViewIds.tabButton3, ViewIds.tabButton4, ViewIds.tabButton5 };
        int[] subTabIds = { ViewIds.subTabButton1, ViewIds.subTabButton2, ViewIds.subTabButton3, ViewIds.subTabButton4, ViewIds.subTabButton5 };
        tabButtons = new CompoundButton[tabIds.length];
        TabCheckListener tabListener = new TabCheckListener(this);
        ButtonFocusListener focusListener = new ButtonFocusListener(this);
        for (int i = 0; i < tabIds.length; i++) {
            tabButtons[i] = (CompoundButton) panelLayout.findViewById(tabIds[i]);
            tabButtons[i].setOnCheckedChangeListener(tabListener);
            panelLayout.findViewById(subTabIds[i]).setOnFocusChangeListener(focusListener);
        }
        nameTabs();
    }

    /* ----------------------------------------------------------------------------------
     * State read by the tab listener
     * ----------------------------------------------------------------------------------*/
    /** Slide documents show the engine's shape style thumbnails instead of style buttons. */
    final boolean isThumbnailMode() {
        return fragment.getDocumentConfig().getDocType() == 3;
    }

    final boolean isDrawingMode() {
        return fragment.getToolMode() == EditMode.EDIT_DRAW_SHAPE;
    }

    /** The type of the selected object: 9 while a line is selected. */
    final int getEditMode() {
        return ((EvBaseViewerFragment) fragment).getBaseView().getGestureProc().getDocState().getObjectType();
    }

    /* ----------------------------------------------------------------------------------
     * Tabs
     * ----------------------------------------------------------------------------------*/
    final void selectTab(int index) {
        showSlot(panels, index, new TabPanelShowAnimationListener(this));
    }

    final void selectSubTab(int index) {
        if (subPanels[index] == null) {
            subPanels[index] = panels[index];
        }
        showSlot(subPanels, index, new SubPanelShowAnimationListener(this));
    }

    /** Checks the main tab first, so its panel is built, then shows it as the sub panel. */
    static void selectSubTab(EditToolPanel owner, int index) {
        if (owner.tabButtons != null && owner.tabButtons[index].getVisibility() == View.VISIBLE) {
            owner.tabButtons[index].setChecked(true);
            owner.selectSubTab(index);
        }
    }

    private void showSlot(View[] slots, int index, Animation.AnimationListener listener) {
        selectedIndex = index;
        View panel = slots[index];
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child != panel && child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
            }
        }
        if (panel == null) {
            return;
        }
        if (panel.getParent() != tabContainer) {
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panel.setVisibility(View.GONE);
            tabContainer.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        animation.setAnimationListener(listener);
        tabContainer.startAnimation(animation);
    }

    /**
     * Unchecks every tab and clears the slots, so the next check builds the panels of the new
     * object type. A panel already in tabContainer stays there, hidden, for the next swap.
     */
    public final void resetTabState(int objectType) {
        editObjectType = objectType;
        if (panelLayout == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setVisibility(View.GONE);
        }
        selectedIndex = -1;
        for (int i = 0; i < panels.length; i++) {
            subPanels[i] = null;
        }
        ((RadioGroup) tabButtons[0].getParent()).clearCheck();
        nameTabs();
        tabButtons[0].setChecked(true);
    }

    /**
     * Each tab names the panel TabCheckListener shows on it for the object type (edit_panel_tabs,
     * by type); a tab with no panel for the type is hidden.
     */
    private void nameTabs() {
        android.content.res.TypedArray byType = activity.getResources().obtainTypedArray(R.array.edit_panel_tabs);
        int tabs = editObjectType < byType.length() ? byType.getResourceId(editObjectType, 0) : 0;
        byType.recycle();
        String[] labels = tabs != 0 ? activity.getResources().getStringArray(tabs) : null;
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setText(labels != null ? labels[i] : "");
            tabButtons[i].setVisibility(labels != null && labels[i].length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /* ----------------------------------------------------------------------------------
     * Showing and hiding
     * ----------------------------------------------------------------------------------*/
    /** Opens the panel for the object type (0 keeps the current one) on the given tab. */
    public final void openPanelForType(int objectType, int tabIndex) {
        ensureLayout();
        isPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (objectType > 0 && objectType != editObjectType) {
            resetTabState(objectType);
        }
        panelLayout.setVisibility(View.VISIBLE);
        // The container's floating launcher button would lie over the panel; PanelHideAnimationListener shows it again.
        HostingApp.getInstance().setVisible(false, false);
        if (tabIndex < 0 || tabIndex >= tabButtons.length) {
            tabIndex = 0;
        }
        if (tabButtons[tabIndex].isChecked() && selectedIndex == tabIndex) {
            selectTab(tabIndex);
        } else {
            tabButtons[tabIndex].setChecked(true);
        }
    }

    public final void showPanelFor(int objectType) {
        openPanelForType(objectType, 0);
    }

    public final boolean isShowing() {
        return panelLayout != null && panelLayout.getVisibility() == View.VISIBLE;
    }

    public final boolean isPanelVisible() {
        return isShowing() && selectedIndex != -1 && panels[selectedIndex] != null
                && panels[selectedIndex].getVisibility() == View.VISIBLE;
    }

    public final void hide() {
        if (!isShowing()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        animation.setAnimationListener(new PanelHideAnimationListener(this));
        panelLayout.startAnimation(animation);
    }

    public final void closePanel() {
        hide();
        selectedIndex = -1;
        if (tabButtons != null) {
            ((RadioGroup) tabButtons[0].getParent()).clearCheck();
        }
    }

    public final void setPanelEnabled(boolean enabled) {
        this.enabled = enabled;
        if (tabButtons != null) {
            for (CompoundButton button : tabButtons) {
                button.setEnabled(enabled);
            }
        }
    }

    public final void dispose() {
        // The launcher button stays hidden while the panel shows; a panel gone with its screen lets it show again.
        if (isShowing()) {
            HostingApp.getInstance().setVisible(true, false);
        }
        for (View panel : panels) {
            if (panel instanceof BaseEditPanel) {
                ((BaseEditPanel) panel).detachBody();
            }
        }
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        if (panelLayout != null && panelLayout.getParent() != null) {
            ((ViewGroup) panelLayout.getParent()).removeView(panelLayout);
        }
        panelLayout = null;
        fragment = null;
    }

    /* ----------------------------------------------------------------------------------
     * Refresh
     * ----------------------------------------------------------------------------------*/
    public final void refresh() {
        if (isPanelVisible() && panels[selectedIndex] instanceof BaseEditPanel) {
            ((BaseEditPanel) panels[selectedIndex]).refresh();
        }
    }

    public final void refreshPanel() {
        refresh();
    }

    /** Reapplies the texts of every panel built so far, after a locale change. */
    public final void updateAll() {
        if (tabContainer == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof BaseEditPanel && ((BaseEditPanel) child).isInitialized()) {
                ((BaseEditPanel) child).applyTexts();
            }
        }
        refresh();
    }

    public final void onOrientationChanged(int orientation) {
        isPortrait = orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (isPanelVisible()) {
            panels[selectedIndex].dispatchConfigurationChanged(activity.getResources().getConfiguration());
        }
    }

    /* ----------------------------------------------------------------------------------
     * Results handed over by the editor
     * ----------------------------------------------------------------------------------*/
    /** A colour picked in the colour picker goes to the colour kits of that type in the shown panel. */
    public final void applyColorSelection(int colorType, int color) {
        boolean added = addRecentColor(activity, color);
        if (isPanelVisible()) {
            applyColor(panels[selectedIndex], colorType, color, added);
        }
    }

    private static void applyColor(View view, int colorType, int color, boolean refreshRecent) {
        if (view instanceof CommonPanelColor) {
            CommonPanelColor colorPanel = (CommonPanelColor) view;
            if (refreshRecent) {
                colorPanel.refreshColors();
            }
            if (colorPanel.getMode() == colorType) {
                // The panel's check calls back only once a quiet select found its colour
                // (PanelColorCheckListener.java:39): the first select arms it, the second sends.
                colorPanel.selectColor(color, false);
                colorPanel.selectColor(color, true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyColor(group.getChildAt(i), colorType, color, refreshRecent);
            }
        }
    }

    /** A text typed in the field dialog goes to the field of that view id in the shown panel. */
    public final void setFieldValue(int fieldId, String value) {
        if (isPanelVisible()) {
            View field = panels[selectedIndex].findViewById(fieldId);
            if (field instanceof TextView) {
                ((TextView) field).setText(value);
            }
        }
    }

    /** The wheel activity has set the value on the document; the shown panel reads it back. */
    public final void setWheelValue(int wheelType, int value) {
        refresh();
    }

    /** The engine refused a change: the shown panel reads the document's state back. */
    public final void onToolbarAction(int actionId, String text) {
        if (actionId == ViewIds.PANEL_TOOL_REDO) {
            refresh();
        }
    }

    /* ----------------------------------------------------------------------------------
     * Getters
     * ----------------------------------------------------------------------------------*/
    public final int getEditObjectType() {
        return editObjectType;
    }

    public final int getPanelType() {
        return editObjectType;
    }

    public final ShapeFormatUtil getViewState() {
        return viewState;
    }

    /** The insert panels the editors read back: symbols (17), shapes (18) and the text symbols (21). */
    public final BaseEditPanel getPanel(int type) {
        switch (type) {
            case 17:
                return symbolPanel2;
            case 18:
                return symbolPanel;
            case 21:
                return symbolCategoryPanel != null ? symbolCategoryPanel : symbolCategoryPanel2;
            default:
                return null;
        }
    }

    @Override
    public final void onShow() {
        if (toolbarContainer != null) {
            toolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHide() {
    }
}
