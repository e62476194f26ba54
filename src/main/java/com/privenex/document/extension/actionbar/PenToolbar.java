/*
 * Runs the pen toolbar of a document view. It attaches click, long-click and key handlers to a row
 * of radio buttons, and each press changes the fragment's tool mode, the base view's edit mode and
 * the engine's pen settings through EvInterface. The constructor builds either the main or the sub
 * button layout and hides the other group; only the sub layout has highlighter and ruler buttons.
 * Pen type, width and color go through a shared PenDrawOptionsView. saveAndHidePenOptions caches
 * the view's values in penMode, penWidth and penColor, and chosen colors are stored in the PENMODE
 * preferences. Erase and table buttons can open small anchored popup windows; check, onKey and
 * handleBackPressed close those popups and the options panel before doing anything else.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.event.KeyEventListener;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.PenModeListener;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.api.chart.TableController;
import com.privenex.util.DisplayUtil;
import com.privenex.util.TooltipUtil;
import com.privenex.office.EditMode;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.ime.ComposingInputProc;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ShapeSketchView;

public class PenToolbar implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, KeyEventListener, PenModeListener {

    /**
     * Sketch view for shape drawing. showShapeDrawing creates it on first use, and it is added to
     * or removed from shapeContainer as the shape tool is entered or left.
     */
    protected ShapeSketchView shapeDrawView;
    /**
     * Shared pen options panel. It is assigned only in showPenOptions, so every method that reads
     * it without a null check expects that call to have run first; hideAllPopups is the only
     * reader that tests for null.
     */
    private PenDrawOptionsView penOptionsView;
    /**
     * Looked up on the first shape drawing and null until then, which is why hideShapeContainer
     * checks it before removing the sketch view.
     */
    FrameLayout shapeContainer;

    protected DocumentFragment documentFragment;
    protected Activity activity;
    /**
     * Raw type code from the document config; applyPenModeAndSize compares it with 5 to decide
     * whether the size controls in the options panel stay visible.
     */
    int documentType;
    private ComposingInputProc editController = null;
    /**
     * Built by the fragment's event bus from this object and attached to every toolbar button in
     * the constructor.
     */
    private View.OnKeyListener keyListener = null;
    /**
     * Derived from the document type; it styles the options panel and picks the background
     * resource for both popups' buttons.
     */
    private DocType controlTheme = DocType.eCOMMON;

    EvBaseView baseView;
    /**
     * Created on the constructing thread; it delays the erase-all, refresh and back-press
     * runnables so they run after the current event.
     */
    private Handler handler;

    private RelativeLayout penToolbarLayout;
    ImageButton penToggleButton;

    HorizontalScrollView toolbarScrollView;
    /**
     * penGroup holds the main-layout buttons and penGroupSecondary the sub-layout ones; the
     * constructor hides whichever is unused, and positionPenOptions adds the active group's left
     * edge to a button's left edge.
     */
    RadioGroup penGroup;
    RadioGroup penGroupSecondary;
    protected RadioButton penDrawButton;
    protected RadioButton penEraseButton;
    protected RadioButton penEraseAllButton;
    protected RadioButton penShapeButton;
    protected RadioButton tableDrawButton;
    protected RadioButton deleteTableButton;
    protected RadioButton lassoButton;
    protected RadioButton panningButton;
    /**
     * highlighterButton and rulerButton are assigned only when the sub layout is built. Other uses
     * sit behind usesSubPenToolbar checks or are reached through clicks on those same buttons.
     */
    protected RadioButton highlighterButton;
    protected RadioButton rulerButton;

    /**
     * Preferences file PENMODE holds the last color per tool under the keys pencle_type,
     * highlighter_type and ruler_type; applyPenMode and applyPenModeAndSize write it, and
     * showPenOptions reads it back.
     */
    private SharedPreferences penPreferences;

    /**
     * Popup that toggleEraserPopup shows under the erase button; it is set to null when toggled
     * closed.
     */
    PopupWindow penPopupWindow;
    /**
     * Holds the popup that toggleTablePopup shows under the table draw button.
     */
    PopupWindow eraserPopupWindow;
    /**
     * Popup buttons are kept in fields so onKey can move focus between them and click the focused
     * one from the keyboard.
     */
    private Button penPopupFirstButton, penPopupSecondButton;
    private Button eraserPopupFirstButton, eraserPopupSecondButton;

    /**
     * -1 means no options have been saved yet. In that case showPenOptions ignores penWidth and
     * penColor and configures mode 0, size 5 and the stored or default pen color.
     */
    int penMode = -1;
    private int penWidth = -1;
    private int penColor = -1;

    /**
     * Expects the activity's views to be inflated already: any view id that is not found returns
     * null from findViewById, and the listener calls that follow then throw.
     */
    public PenToolbar(DocumentFragment documentFragment)
    {
        this.documentFragment = documentFragment;
        this.activity = this.documentFragment.getActivity();
        // The type code is read once here; onKey and the doc-type-6 check below read it again from
        // the config.
        this.documentType = this.documentFragment.getDocumentConfig().getDocType();
        this.controlTheme = DocTypeResources.getTypeFromCode(this.documentType);

        this.baseView = (EvBaseView) activity.findViewById(ViewIds.doc_view);
        this.handler = new Handler();
        // Editor taken from the document view; setShapeEditEnabled later switches its connection
        // on for table modes and off for normal mode.
        this.editController = this.baseView.getEditor();
        this.keyListener = this.documentFragment.getEventBus().createKeyListener(this);

        LinearLayout toolbarLayout = (LinearLayout) activity.findViewById(ViewIds.pen_toolbar_container);
        this.penToolbarLayout = (RelativeLayout) toolbarLayout.findViewById(ViewIds.pen_toolbar_layout);
        this.penToggleButton = (ImageButton) this.penToolbarLayout.findViewById(ViewIds.pen_toggle_button);
        this.penToggleButton.setOnClickListener(this);
        this.toolbarScrollView = (HorizontalScrollView) toolbarLayout.findViewById(ViewIds.pen_toolbar_scroll);
        this.penGroup = (RadioGroup) toolbarLayout.findViewById(ViewIds.pen_group_main);
        this.penGroupSecondary = (RadioGroup) toolbarLayout.findViewById(ViewIds.pen_group_sub);

        // hide pen toolbar
        this.toolbarScrollView.setVisibility(View.GONE);

        // Both layouts fill the same fields. Each branch looks up its own ids, attaches the same
        // long-click, key and click listeners, and hides the group it does not use, so later code
        // can address buttons by field without knowing which layout is active.
        if ( DisplayUtil.usesMainPenToolbar(this.activity) ) { // Main Toolbar
            this.penDrawButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_pen_draw);
            this.penDrawButton.setLongClickable(true);
            this.penDrawButton.setOnLongClickListener(this);
            this.penDrawButton.setOnKeyListener(this.keyListener);
            this.penDrawButton.setOnClickListener(this);

            this.penEraseButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_pen_erase);
            this.penEraseButton.setLongClickable(true);
            this.penEraseButton.setOnLongClickListener(this);
            this.penEraseButton.setOnKeyListener(this.keyListener);
            this.penEraseButton.setOnClickListener(this);

            this.penEraseAllButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_pen_erase_all);
            this.penEraseAllButton.setLongClickable(true);
            this.penEraseAllButton.setOnLongClickListener(this);
            this.penEraseAllButton.setOnKeyListener(this.keyListener);
            this.penEraseAllButton.setOnClickListener(this);

            this.penShapeButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_pen_shape);
            this.penShapeButton.setLongClickable(true);
            this.penShapeButton.setOnLongClickListener(this);
            this.penShapeButton.setOnKeyListener(this.keyListener);
            this.penShapeButton.setOnClickListener(this);

            this.tableDrawButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_table_draw);
            this.tableDrawButton.setLongClickable(true);
            this.tableDrawButton.setOnLongClickListener(this);
            this.tableDrawButton.setOnKeyListener(this.keyListener);
            this.tableDrawButton.setOnClickListener(this);

            this.deleteTableButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_table_delete);
            this.deleteTableButton.setLongClickable(true);
            this.deleteTableButton.setOnLongClickListener(this);
            this.deleteTableButton.setOnKeyListener(this.keyListener);
            this.deleteTableButton.setOnClickListener(this);

            this.lassoButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_lasso);
            this.lassoButton.setLongClickable(true);
            this.lassoButton.setOnLongClickListener(this);
            this.lassoButton.setOnKeyListener(this.keyListener);
            this.lassoButton.setOnClickListener(this);

            this.panningButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.main_panning);
            this.panningButton.setLongClickable(true);
            this.panningButton.setOnLongClickListener(this);
            this.panningButton.setOnKeyListener(this.keyListener);
            this.panningButton.setOnClickListener(this);

            // Main layout chosen: the sub group is hidden, and highlighterButton and rulerButton
            // stay null.
            this.penGroupSecondary.setVisibility(View.GONE);
        } else { // Sub Toolbar
            this.penDrawButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_pen_draw);
            this.penDrawButton.setLongClickable(true);
            this.penDrawButton.setOnLongClickListener(this);
            this.penDrawButton.setOnKeyListener(this.keyListener);
            this.penDrawButton.setOnClickListener(this);

            this.highlighterButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_highlighter);
            this.highlighterButton.setLongClickable(true);
            this.highlighterButton.setOnLongClickListener(this);
            this.highlighterButton.setOnKeyListener(this.keyListener);
            this.highlighterButton.setOnClickListener(this);

            this.rulerButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_ruler);
            this.rulerButton.setLongClickable(true);
            this.rulerButton.setOnLongClickListener(this);
            this.rulerButton.setOnKeyListener(this.keyListener);
            this.rulerButton.setOnClickListener(this);

            this.penEraseButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_pen_erase);
            this.penEraseButton.setLongClickable(true);
            this.penEraseButton.setOnLongClickListener(this);
            this.penEraseButton.setOnKeyListener(this.keyListener);
            this.penEraseButton.setOnClickListener(this);

            this.penShapeButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_pen_shape);
            this.penShapeButton.setLongClickable(true);
            this.penShapeButton.setOnLongClickListener(this);
            this.penShapeButton.setOnKeyListener(this.keyListener);
            this.penShapeButton.setOnClickListener(this);

            this.tableDrawButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_table_draw);
            this.tableDrawButton.setLongClickable(true);
            this.tableDrawButton.setOnLongClickListener(this);
            this.tableDrawButton.setOnKeyListener(this.keyListener);
            this.tableDrawButton.setOnClickListener(this);

            this.deleteTableButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_table_delete);
            this.deleteTableButton.setLongClickable(true);
            this.deleteTableButton.setOnLongClickListener(this);
            this.deleteTableButton.setOnKeyListener(this.keyListener);
            this.deleteTableButton.setOnClickListener(this);

            this.lassoButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_lasso);
            this.lassoButton.setLongClickable(true);
            this.lassoButton.setOnLongClickListener(this);
            this.lassoButton.setOnKeyListener(this.keyListener);
            this.lassoButton.setOnClickListener(this);

            this.panningButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_panning);
            this.panningButton.setLongClickable(true);
            this.panningButton.setOnLongClickListener(this);
            this.panningButton.setOnKeyListener(this.keyListener);
            this.panningButton.setOnClickListener(this);

            this.penEraseAllButton = (RadioButton) this.penToolbarLayout.findViewById(ViewIds.sub_pen_erase_all);
            this.penEraseAllButton.setLongClickable(true);
            this.penEraseAllButton.setOnLongClickListener(this);
            this.penEraseAllButton.setOnKeyListener(this.keyListener);
            this.penEraseAllButton.setOnClickListener(this);
            // Sub layout chosen: the main group is hidden.
            this.penGroup.setVisibility(View.GONE);
        }

        // For document type code 6, the draw, erase and lasso buttons are hidden. Highlighter and
        // ruler are hidden only behind the sub-toolbar check, because those two fields exist only
        // in that layout.
        if ( this.documentFragment.getDocumentConfig().getDocType() == 6 ) {
            this.penDrawButton.setVisibility(View.GONE);
            this.penEraseButton.setVisibility(View.GONE);
            this.lassoButton.setVisibility(View.GONE);
            if ( DisplayUtil.usesSubPenToolbar(this.activity) ) {
                this.highlighterButton.setVisibility(View.GONE);
                this.rulerButton.setVisibility(View.GONE);
            }
        }
        // Opened last; showPenOptions and both apply methods read this field, so none of them may
        // run before construction ends.
        this.penPreferences = this.activity.getSharedPreferences("PENMODE", Context.MODE_PRIVATE);
    }

    // Restores the tool that belongs to the given toolbar button id
    final void selectView(int viewId) {
        // Restores pen drawing. The current options are saved first, then penMode is forced to 0
        // so showPenOptions reloads the pencil color. The sub toolbar applies the per-tool size
        // path, and the main toolbar applies the path that follows the options view's own mode.
        if (viewId == ViewIds.main_pen_draw || viewId == ViewIds.sub_pen_draw) {
            hideShapeContainer(false);
            setNormalMode(false);
            saveAndHidePenOptions();
            // Must come after saveAndHidePenOptions, which overwrites penMode from the view;
            // assigned earlier, the 0 would be lost.
            this.penMode = 0;
            showPenOptions();
            if (viewId == ViewIds.sub_pen_draw) {
                applyPenModeAndSize(EditMode.PEN_DRAW);
            } else {
                applyPenMode(EditMode.PEN_DRAW);
            }
        } else if (viewId == ViewIds.sub_highlighter) {
            hideShapeContainer(false);
            setNormalMode(false);
            this.penMode = 1;
            showPenOptions();
            applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
        } else if (viewId == ViewIds.sub_ruler) {
            hideShapeContainer(false);
            setNormalMode(false);
            this.penMode = 3;
            showPenOptions();
            applyPenModeAndSize(EditMode.PEN_RULER);
        } else if (viewId == ViewIds.main_pen_erase || viewId == ViewIds.sub_pen_erase) {
            hideShapeContainer(false);
            setNormalMode(false);
            saveAndHidePenOptions();
            applyPenMode(EditMode.PEN_EREASE);
        } else if (viewId == ViewIds.main_pen_shape || viewId == ViewIds.sub_pen_shape) {
            saveAndHidePenOptions();
            setNormalMode(true);
            showShapeDrawing();
        } else if (viewId == ViewIds.main_table_draw || viewId == ViewIds.sub_table_draw) {
            saveAndHidePenOptions();
            hideShapeContainer(false);
            drawTableMode();
        } else if (viewId == ViewIds.main_table_delete || viewId == ViewIds.sub_table_delete) {
            saveAndHidePenOptions();
            hideShapeContainer(false);
            deleteTableMode();
        } else if (viewId == ViewIds.main_lasso || viewId == ViewIds.sub_lasso) {
            saveAndHidePenOptions();
            hideShapeContainer(false);
            setNormalMode(true);
            this.documentFragment.setToolMode(EditMode.EDIT_LASSO);
            EvInterface.getInterface().ISetPenMode(9, true);
            EvInterface.getInterface().ISetInfraPenDrawMode(1);
            this.baseView.setEditMode(EditMode.EDIT_LASSO);
        } else if (viewId == ViewIds.main_panning || viewId == ViewIds.sub_panning) {
            saveAndHidePenOptions();
            hideShapeContainer(false);
            setNormalMode(true);
            this.documentFragment.setToolMode(EditMode.EDIT_PANNING);
            this.baseView.setEditMode(EditMode.EDIT_PANNING);
        }
    }

    /**
     * Hides the shape container, records the mode on the fragment, and pushes matching engine
     * settings. For the three drawing modes, the engine pen type comes from the options view's
     * current mode, not from the argument. For example, PEN_HIGHLIGHT while the view is in mode 0
     * sets pen type 2 and saves the color under pencle_type. Modes with no case here only hide the
     * container and set the tool mode.
     */
    private void applyPenMode(EditMode mode) {
        hideShapeContainer(false);
        this.documentFragment.setToolMode(mode);
        switch (mode) {
            case NORMAL:
                EvInterface.getInterface().ISetPenMode(0, true);
                break;

            case PEN_LASSO:
                EvInterface.getInterface().ISetPenMode(9, true);
                EvInterface.getInterface().ISetInfraPenDrawMode(1);
                break;

            case PEN_EREASE:
                EvInterface.getInterface().ISetPenMode(10, true);
                break;

            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:

                // commit writes synchronously, so a showPenOptions that follows at once already
                // sees the new color.
                SharedPreferences.Editor editor = this.penPreferences.edit();
                int color = this.penOptionsView.getPenColor();
                // View mode 2 sets a pen type without storing a color. Any mode other than 0 to 3
                // sets no pen type but still falls through to the size and color calls below.
                switch (this.penOptionsView.getPenMode()) {
                    case 0:
                        editor.putInt("pencle_type", color);
                        editor.commit();
                        EvInterface.getInterface().ISetPenMode(2, true);
                        break;

                    case 1:
                        editor.putInt("highlighter_type", color);
                        editor.commit();
                        EvInterface.getInterface().ISetPenMode(5, true);
                        break;

                    case 3:
                        editor.putInt("ruler_type", color);
                        editor.commit();
                        EvInterface.getInterface().ISetPenMode(8, true);
                        break;

                    case 2:
                        EvInterface.getInterface().ISetPenMode(1, true);
                        break;
                }

                // Integer arithmetic: size 5 gives 5*72/10 = 36, and size 3 gives 216/10 = 21
                // after truncation.
                int size = this.penOptionsView.getPenSize() * 72 / 10;
                EvInterface.getInterface().ISetPenSize(size);
                EvInterface.getInterface().ISetPenColor(color);
                EvInterface.getInterface().ISetPenTransparency(PenDrawOptionsView.getOpaqueAlpha());

                // hide pen options popup
                this.penOptionsView.setVisibility(View.GONE);
                // After stopTracking, check treats a touch outside the panel as a request to close
                // it.
                this.penOptionsView.stopTracking();
                break;

            // Only makes the panel visible; callers run positionPenOptions first to place it.
            case PEN_OPTION:
                this.penOptionsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * On for the table draw and delete modes, off whenever setNormalMode runs.
     */
    private void setShapeEditEnabled(boolean enable) {
        this.editController.setConnectionActive(enable);
    }

    /**
     * The flag only decides whether the base view's edit mode is reset too. The table controller
     * is switched with usePenDraw, the counterpart of usePenBorder in drawTableMode.
     */
    final void setNormalMode(boolean isHideContainer) {
        this.documentFragment.setToolMode(EditMode.NORMAL);
        TableController.getInstance().usePenDraw();

        if (isHideContainer) {
            this.baseView.setEditMode(EditMode.NORMAL);
        }
        setShapeEditEnabled(false);
    }

    /**
     * The sketch view is detached but kept, so showShapeDrawing can reuse it. Passing true also
     * clears the base view's select-all state; handleBackPressed does this when leaving shape
     * mode.
     */
    final void hideShapeContainer(boolean needSelectAll) {
        if (this.shapeContainer != null) {
            this.shapeContainer.removeView(this.shapeDrawView);
            this.shapeContainer.setVisibility(View.GONE);
        }
        this.documentFragment.setToolMode(EditMode.NORMAL);

        if ( needSelectAll == true ) {
            this.baseView.resetSelectAll();
        }
        this.baseView.setEditMode(EditMode.NORMAL);
    }

    /**
     * Selects the delete button but leaves other buttons alone; the onClick path deselects
     * everything before calling here.
     */
    final void deleteTableMode() {
        hideShapeContainer(false);
        this.documentFragment.setToolMode(EditMode.EDIT_DELETE_TABLE);
        this.baseView.resetSelectAll();
        this.baseView.setEditMode(EditMode.EDIT_DELETE_TABLE);
        setShapeEditEnabled(true);
        this.deleteTableButton.setSelected(true);
    }

    /**
     * Sets no button selection and does not hide the shape container; callers do both.
     */
    final void drawTableMode() {
        this.documentFragment.setToolMode(EditMode.EDIT_DRAW_TABLE);
        TableController.getInstance().usePenBorder();
        this.baseView.resetSelectAll();
        setShapeEditEnabled(true);
        this.baseView.setEditMode(EditMode.EDIT_DRAW_TABLE);
    }

    /**
     * A second press on an already selected erase button toggles the erase popup; a first press
     * resets normal mode and the shape container. Both paths end in engine erase mode with only
     * the erase button selected.
     */
    final void eraseMode() {
        if (this.penEraseButton.isSelected() ) {
            toggleEraserPopup();
        } else {
            setNormalMode(true);
            hideShapeContainer(false);
        }

        applyPenMode(EditMode.PEN_EREASE);
        deselectAllButtons();

        this.penEraseButton.setSelected(true);
    }

    /**
     * The engine clears all pen strokes at once. Whether erase was selected beforehand is captured
     * before the buttons change, because deselectAllButtons below would lose it.
     */
    final void eraseAllMode() {
        // 펜 전체지우기
        EvInterface.getInterface().IInfraPenAllErase();
        RadioButton beRestoredToEraser = null;
        if (this.penEraseButton.isSelected())
        {
            beRestoredToEraser = this.penEraseButton;
        }
        // Receives the erase button, or null when erase was not selected, and runs 200 ms later,
        // after the selection below has been applied.
        SelectViewRunnable selectView = new SelectViewRunnable(this, beRestoredToEraser);
        this.handler.postDelayed(selectView, 200);

        applyPenMode(EditMode.PEN_EREASE);
        deselectAllButtons();
        this.penEraseButton.setSelected(true);
    }

    /**
     * applyPenMode(NORMAL) resets the engine pen and, through hideShapeContainer, detaches the
     * sketch view.
     */
    final void showShapeDrawing() {
        applyPenMode(EditMode.NORMAL);

        if (this.shapeDrawView != null && this.shapeDrawView.isShown()) {
            // 이미 도형 그리기 중 ..
            this.documentFragment.setToolMode(EditMode.EDIT_DRAW_SHAPE);
        } else {
            // If the engine editor is in lasso view mode, the pen mode is reset before shape
            // drawing starts.
            if (EvInterface.getInterface().IsLassoViewMode_Editor())
            {
                // 현재 펜모드가 레이스승 되어 있다면 펜 모드를 초기화한다.
                EvInterface.getInterface().ISetPenMode(0, true);
            }

            // The sketch view and its container are looked up and created only once, on first use.
            // Later entries call clearStrokes() on the same instance.
            if (this.shapeDrawView == null) {
                this.shapeContainer = (FrameLayout) this.activity.findViewById(ViewIds.shape_container);
                this.shapeDrawView = new ShapeSketchView(this.documentFragment);
            } else {
                this.shapeDrawView.clearStrokes();
            }

            // The sketch view was detached by hideShapeContainer above, so adding it here does not
            // meet an existing parent.
            this.shapeContainer.addView(this.shapeDrawView);
            this.shapeContainer.setVisibility(View.VISIBLE);

            this.documentFragment.setToolMode(EditMode.EDIT_DRAW_SHAPE);
            // Short guide toast, shown each time shape drawing is entered from scratch.
            ToastHelper.instance.showShortMessage(this.activity, StringIds.shape_drawing_guide);
        }
    }

    /**
     * Infra draw mode 0 undoes the 1 set by showPenOptions and by the lasso paths.
     */
    private void resetDrawMode() {
        this.documentFragment.setToolMode(EditMode.NORMAL);

        // 편집 상태 종료
        EvInterface.getInterface().ISetInfraPenDrawMode(0);
        this.baseView.setEditMode(EditMode.NORMAL);
    }

    /**
     * Centers the options panel under the active pen button, just below the toolbar. Example:
     * group left 10, button left 100, button width 60 and panel width 300 give 110 + 30 - 150 =
     * -10, which is clamped to 0.
     */
    private void positionPenOptions() {
        int width = this.penOptionsView.getWidth();
        // getWidth() returns 0 if layout hasn't completed
        if (width == 0) {
            // measure(0, 0) passes UNSPECIFIED specs for both axes, so the measured width is the
            // panel's natural width before its first layout.
            this.penOptionsView.measure(0, 0);
            width = this.penOptionsView.getMeasuredWidth();
        }

        // 펜아이콘의 가운데 위치에 펜옵션을 표시
        FrameLayout.LayoutParams tableParam = (FrameLayout.LayoutParams) this.penOptionsView.getLayoutParams();
        // Defaults to the pen button; on the sub toolbar a selected highlighter or ruler button
        // becomes the anchor instead.
        RadioButton anchor = this.penDrawButton;

        int leftMargin;
        if ( DisplayUtil.usesSubPenToolbar(this.activity) ) {
            if (this.highlighterButton.isSelected()) {
                anchor = this.highlighterButton;
            } else if (this.rulerButton.isSelected()) {
                anchor = this.rulerButton;
            }
            // getLeft of a button is relative to its radio group, so the group's left edge is
            // added to get a position in the toolbar.
            int offsetX = this.penGroupSecondary.getLeft() + anchor.getLeft();
            leftMargin = offsetX + anchor.getWidth() / 2 - width / 2;
            // offset 이 negative value 라면 화면 밖으로 넘어간 것이므로 0으로 보정한다.
        } else {
            int offsetX = this.penGroup.getLeft() + anchor.getLeft();
            leftMargin = offsetX + anchor.getWidth() / 2 - width / 2;
            // offset 이 negative value 라면 화면 밖으로 넘어간 것이므로 0으로 보정한다.
        }
        leftMargin = (leftMargin < 0) ? 0 : leftMargin;


        // The margins are written into the panel's existing layout params object.
        tableParam.leftMargin = leftMargin;
        tableParam.topMargin = this.penToolbarLayout.getBottom();

        // Attached to the panel so the popup animation plays when PEN_OPTION makes it visible.
        Animation pop = AnimationUtils.loadAnimation(this.activity, AnimIds.pen_options_popup);
        this.penOptionsView.setAnimation(pop);
    }

    /**
     * Looks up the panel on every call and loads it with the cached mode, width and the color
     * stored for that mode. Default colors come from resources when no color has been stored.
     */
    final void showPenOptions() {
        this.penOptionsView = (PenDrawOptionsView) this.activity.findViewById(ViewIds.pen_options_view);
        this.penOptionsView.setStyleType(this.controlTheme);

        if (this.penMode == -1) {
            final int defaultPenColor = this.activity.getResources().getColor(ColorIds.default_pen_color);
            int color = this.penPreferences.getInt("pencle_type", defaultPenColor);
            this.penOptionsView.configure(0, 5, color);
        } else {
            if (this.penMode == 0) {
                final int defaultPenColor = this.activity.getResources().getColor(ColorIds.default_pen_color);
                this.penColor = this.penPreferences.getInt("pencle_type", defaultPenColor);
            } else if (this.penMode == 1) {
                final int defaultHighlighterColor = this.activity.getResources().getColor(ColorIds.default_highlighter_color);
                this.penColor = this.penPreferences.getInt("highlighter_type", defaultHighlighterColor);
            } else if (this.penMode == 3) {
                final int defaultRulerColor = this.activity.getResources().getColor(ColorIds.default_pen_color);
                this.penColor = this.penPreferences.getInt("ruler_type", defaultRulerColor);
            } else {
                // Modes other than 0, 1 and 3, such as 2, pass color -1 to configure.
                this.penColor = -1;
            }
            this.penOptionsView.configure(this.penMode, this.penWidth, this.penColor);
        }

        // Turns infra pen drawing on; saveAndHidePenOptions and resetDrawMode turn it back off.
        EvInterface.getInterface().ISetInfraPenDrawMode(1);
    }

    /**
     * Requires showPenOptions to have run, since it reads the panel directly. After caching, the
     * engine is set to normal and infra drawing is turned off.
     */
    final void saveAndHidePenOptions() {

        // 펜 형광펜 편선 펜에서 펜 옵션창을 보여준 후 그 변경 정보를 유지하여 나중에 다시 사용자가 펜 옵션창을 보여줄 때
        // 이전에 만들었던 설정 정보를 그대로 보여주기 위해 변수에 잠시 저장해둔다.
        this.penMode = this.penOptionsView.getPenMode();
        this.penWidth = this.penOptionsView.getPenSize();
        this.penColor = this.penOptionsView.getPenColor();

        applyPenMode(EditMode.NORMAL);

        this.penOptionsView.setVisibility(View.GONE);

        EvInterface.getInterface().ISetInfraPenDrawMode(0);
    }

    /**
     * Clears the view selected state, not the radio checked state. onClick reads isSelected before
     * calling this to tell a first press from a second.
     */
    final void deselectAllButtons() {
        this.penDrawButton.setSelected(false);
        this.penEraseButton.setSelected(false);
        this.penShapeButton.setSelected(false);
        this.tableDrawButton.setSelected(false);
        this.deleteTableButton.setSelected(false);
        this.lassoButton.setSelected(false);
        this.panningButton.setSelected(false);
        this.penEraseAllButton.setSelected(false);

        if ( DisplayUtil.usesSubPenToolbar(this.activity) ) {
            this.highlighterButton.setSelected(false);
            this.rulerButton.setSelected(false);
        }
    }

    /**
     * A call while the popup is showing dismisses it and clears the field. Otherwise it builds a
     * new popup centered under the erase button. Example: button x 200, visible width 80 and popup
     * width 160 give a left of 200 - 80 + 40 = 160.
     */
    private void toggleEraserPopup()
    {
        if (this.penPopupWindow != null && this.penPopupWindow.isShowing())
        {
            this.penPopupWindow.dismiss();
            this.penPopupWindow = null;
            return;
        }

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final int POPUP_LAYOUT_IDS = LayoutIds.erase_popup;
        final int POPUP_CONFIRM_IDS = ViewIds.erase_popup_first;
        final int POPUP_CANCEL_IDS = ViewIds.erase_popup_second;

        View layout = inflater.inflate(POPUP_LAYOUT_IDS, null);
        // A touch on the popup's own layout goes to PopupTouchDismissListener.
        layout.setOnTouchListener(new PopupTouchDismissListener(this));

        this.penPopupWindow = new PopupWindow(layout);
        this.penPopupWindow.setOutsideTouchable(true);
        this.penPopupWindow.setOnDismissListener(new PenPopupDismissListener(this));

        // Both popup buttons use the status background that matches the document theme.
        int focusedId = DocTypeResources.getStatusRes(this.controlTheme);

        this.penPopupFirstButton = (Button) layout.findViewById(POPUP_CONFIRM_IDS);
        this.penPopupFirstButton.setBackgroundResource(focusedId);
        this.penPopupSecondButton = (Button) layout.findViewById(POPUP_CANCEL_IDS);
        this.penPopupSecondButton.setBackgroundResource(focusedId);

        this.penPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measured with unspecified specs; both buttons are then stretched to the popup's natural
        // width, so they line up.
        layout.measure(0, 0);
        int popupWidth = layout.getMeasuredWidth();

        this.penPopupFirstButton.setWidth(popupWidth);
        this.penPopupSecondButton.setWidth(popupWidth);

        this.penPopupWindow.setWidth(popupWidth);

        this.penPopupFirstButton.setOnClickListener(new PopupHideClickListener(this));
        this.penPopupSecondButton.setOnClickListener(new PopupShowClickListener(this));

        int[] location = new int[2];
        this.penEraseButton.getLocationInWindow(location);

        Rect rect = new Rect();
        this.penEraseButton.getGlobalVisibleRect(rect);
        this.penPopupWindow.setAnimationStyle(StyleRes.erase_popup_animation);
        // x centers the popup on the button; y places it right under the button's visible height,
        // in window coordinates.
        this.penPopupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.TOP, location[0] - (popupWidth / 2) + (rect.width() / 2), location[1] + rect.height());
    }

    /**
     * Same build-or-dismiss pattern as toggleEraserPopup, with the table layout and buttons, and
     * anchored under the table draw button.
     */
    private void toggleTablePopup()
    {
        if (this.eraserPopupWindow != null && this.eraserPopupWindow.isShowing())
        {
            this.eraserPopupWindow.dismiss();
            this.eraserPopupWindow = null;
            return;
        }

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final int POPUP_LAYOUT_IDS = LayoutIds.table_popup;
        final int POPUP_CONFIRM_IDS = ViewIds.table_popup_first;
        final int POPUP_CANCEL_IDS = ViewIds.table_popup_second;

        View layout = inflater.inflate(POPUP_LAYOUT_IDS, null);
        layout.setOnTouchListener(new EraserPopupTouchDismissListener(this));

        this.eraserPopupWindow = new PopupWindow(layout);
        this.eraserPopupWindow.setOutsideTouchable(true);
        this.eraserPopupWindow.setOnDismissListener(new EraserPopupDismissListener(this));

        this.eraserPopupFirstButton = (Button) layout.findViewById(POPUP_CONFIRM_IDS);
        this.eraserPopupSecondButton = (Button) layout.findViewById(POPUP_CANCEL_IDS);

        int focusedId = DocTypeResources.getStatusRes(this.controlTheme);
        this.eraserPopupFirstButton.setBackgroundResource(focusedId);
        this.eraserPopupSecondButton.setBackgroundResource(focusedId);

        this.eraserPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.measure(0, 0);
        int popupWidth = layout.getMeasuredWidth();

        this.eraserPopupFirstButton.setWidth(popupWidth);
        this.eraserPopupSecondButton.setWidth(popupWidth);

        this.eraserPopupWindow.setWidth(popupWidth);

        this.eraserPopupFirstButton.setOnClickListener(new PopupConfirmClickListener(this));
        this.eraserPopupSecondButton.setOnClickListener(new PopupCancelClickListener(this));

        int[] location = new int[2];
        this.tableDrawButton.getLocationInWindow(location);

        Rect rect = new Rect();
        this.tableDrawButton.getGlobalVisibleRect(rect);
        this.eraserPopupWindow.setAnimationStyle(StyleRes.table_popup_animation);
        // Placement uses the same centering formula as the erase popup, with the table draw button
        // as the anchor.
        this.eraserPopupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.TOP, location[0] - (popupWidth / 2) + (rect.width() / 2), location[1] + rect.height());
    }


    /**
     * Sends action bar event code 132 to the fragment, then posts ShowToolbarRunnable so it runs
     * after the current message finishes.
     */
    public final void refreshActionBar() {
        this.documentFragment.onActionBarEvent( 132 );
        this.handler.post( new ShowToolbarRunnable( this ) );
    }

    /**
     * Highlighter and ruler are touched only on the sub toolbar, where they exist.
     */
    public final void setButtonsEnabled( boolean enabled ) {
        this.penDrawButton.setEnabled( enabled );
        this.penEraseButton.setEnabled( enabled );
        this.penEraseAllButton.setEnabled( enabled );
        this.penShapeButton.setEnabled( enabled );
        this.tableDrawButton.setEnabled( enabled );
        this.deleteTableButton.setEnabled( enabled );
        this.lassoButton.setEnabled( enabled );
        this.panningButton.setEnabled( enabled );
        if ( DisplayUtil.usesSubPenToolbar(this.activity) ) {
            this.highlighterButton.setEnabled( enabled );
            this.rulerButton.setEnabled( enabled );
        }
    }


    /**
     * penOptionsView가 표시되고 있을 경우
     * touch event 가 pen options 위에서 발생하는지에 따라
     * Widget or other View로 이벤트 전달 유무 판단
     *
     * TRUE - 이벤트 처리를 했으므로 Widget or other View 에 전달되지 않는다.
     * FALSE - 이벤트 처리를 하지 않으므로 이벤트가 Widget or other View 에 전달된다.
     * if penOptionsView 가 visible 상태가 아니라면 false 로 return 한다.
     *
     *  @param action touch action
     *  @param eventX touch x
     *  @param eventY touch y
     */
    @Override
    public final boolean check(int action, int eventX, int eventY) {
        // Reads the panel without a null check, so it must run only after showPenOptions, as when
        // onClick registers this as the touch listener.
        if (this.penOptionsView.getVisibility() != View.VISIBLE) return false;

        Rect globalVisibleRect = new Rect();
        this.penOptionsView.getGlobalVisibleRect(globalVisibleRect);

        // With the SDK flag on, the panel's parent-relative bounds are used; otherwise its global
        // visible rectangle is used, and the event coordinates are compared against whichever is
        // chosen.
        Rect rect = PlatformUtil.isSdkFlagEnabled() ?
                new Rect(this.penOptionsView.getLeft(), this.penOptionsView.getTop(),
                        this.penOptionsView.getRight(), this.penOptionsView.getBottom()) :
                globalVisibleRect;

        // A touch inside the panel returns false, so the panel itself receives the event.
        if (rect.contains(eventX, eventY)) {
            return false;
        } else {
            // When the panel is not tracking, an outside touch reapplies PEN_DRAW, which hides the
            // panel, and unregisters this listener. When it is tracking, outside touches are
            // consumed until ACTION_UP, which stops tracking and lets that one event through.
            if (!this.penOptionsView.isTracking()) {
                applyPenMode(EditMode.PEN_DRAW);
                this.documentFragment.setTouchListener(null);
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    this.penOptionsView.stopTracking();
                    return false;
                }
            }
            return true;
        }
    }


    /** key event listener ************************************************************************/

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // used is never set to true, so the method returns false unless one of the early returns
        // below fires.
        boolean used = false;

        // Document type code 3 is cast to PPTMainFragment, so a fragment of that type must be one
        // or this throws ClassCastException.
        if (this.documentFragment.getDocumentConfig().getDocType() == 3)
        {
            ((PPTMainFragment)this.documentFragment).onPenToolbarKey();
        }

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

            // Back or Escape first closes whichever popup is open and consumes the key, before the
            // switch below runs.
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                if (this.penPopupWindow != null && this.penPopupWindow.isShowing()) {
                    this.penPopupWindow.dismiss();
                    return true;
                }

                if (this.eraserPopupWindow != null && this.eraserPopupWindow.isShowing()) {
                    this.eraserPopupWindow.dismiss();
                    return true;
                }
            }

            switch (keyCode) {

            case KeyEvent.KEYCODE_SOFT_RIGHT:
                // Soft-right moves focus back to the document only below API 14; F2 does the same
                // only from API 14 on.
                if (Build.VERSION.SDK_INT < 14) {
                    if (this.toolbarScrollView != null && this.toolbarScrollView.getVisibility() == View.VISIBLE) {
                        this.penGroup.clearFocus();
                        this.penGroupSecondary.clearFocus();
                    }
                    ((EvBaseViewerFragment) this.documentFragment).requestViewFocus();
                }
                break;
            case KeyEvent.KEYCODE_F2:
                if (Build.VERSION.SDK_INT >= 14) { // ICS 이상
                    if (this.toolbarScrollView != null && this.toolbarScrollView.getVisibility() == View.VISIBLE) {
                        this.penGroup.clearFocus();
                        this.penGroupSecondary.clearFocus();
                    }
                    ((EvBaseViewerFragment) this.documentFragment).requestViewFocus();
                }
                break;
            case KeyEvent.KEYCODE_TAB:
                if (this.toolbarScrollView != null && this.toolbarScrollView.getVisibility() == View.VISIBLE) {
                    this.penGroup.clearFocus();
                    this.penGroupSecondary.clearFocus();
                }
                ((EvBaseViewerFragment) this.documentFragment).requestViewFocus();
                break;
            // Escape is always consumed; Back falls to the end and returns false, so the caller
            // still sees it.
            case KeyEvent.KEYCODE_ESCAPE:
                if (this.toolbarScrollView != null && this.toolbarScrollView.getVisibility() == View.VISIBLE) {
                    this.penGroup.clearFocus();
                    this.penGroupSecondary.clearFocus();
                }
                ((EvBaseViewerFragment) this.documentFragment).requestViewFocus();
                return true;
                case KeyEvent.KEYCODE_BACK: // back 키
                    if (this.toolbarScrollView != null && this.toolbarScrollView.getVisibility() == View.VISIBLE) {
                        this.penGroup.clearFocus();
                        this.penGroupSecondary.clearFocus();
                    }
                    ((EvBaseViewerFragment) this.documentFragment).requestViewFocus();
                    break;
                // Enter clicks the focused popup button if there is one. Otherwise it closes the
                // options panel, unregisters the touch listener and dismisses any open popup, then
                // lets the key through.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (this.penPopupWindow != null && this.penPopupWindow.isShowing()) {
                        if (this.penPopupFirstButton != null && this.penPopupFirstButton.isFocused()) {
                            this.penPopupFirstButton.performClick();
                            return true;
                        }
                        if (this.penPopupSecondButton != null && this.penPopupSecondButton.isFocused()) {
                            this.penPopupSecondButton.performClick();
                            return true;
                        }
                    }

                    if (this.eraserPopupWindow != null && this.eraserPopupWindow.isShowing()) {
                        if (this.eraserPopupFirstButton != null && this.eraserPopupFirstButton.isFocused()) {
                            this.eraserPopupFirstButton.performClick();
                            return true;
                        }
                        if (this.eraserPopupSecondButton != null && this.eraserPopupSecondButton.isFocused()) {
                            this.eraserPopupSecondButton.performClick();
                            return true;
                        }
                    }

                    if (this.penOptionsView.getVisibility() == View.VISIBLE) {
                        this.penOptionsView.setVisibility(View.GONE);
                        this.documentFragment.setTouchListener(null);
                    }

                    if (null != this.penPopupWindow && this.penPopupWindow.isShowing()) {
                        this.penPopupWindow.dismiss();
                    }

                    if (null != this.eraserPopupWindow && this.eraserPopupWindow.isShowing()) {
                        this.eraserPopupWindow.dismiss();
                    }
                    break;

                // Up moves focus from the second popup button to the first and is consumed; on the
                // first button it is consumed with no change.
                case KeyEvent.KEYCODE_DPAD_UP: // up 키
                    if (this.penPopupWindow != null && this.penPopupWindow.isShowing()) {
                        if (this.penPopupSecondButton != null && this.penPopupSecondButton.isFocused()) {
                            this.penPopupFirstButton.requestFocus();
                            return true;
                        } else if (this.penPopupFirstButton != null && this.penPopupFirstButton.isFocused()) {
                            return true;
                        }
                    }

                    if (this.eraserPopupWindow != null && this.eraserPopupWindow.isShowing()) {
                        if (this.eraserPopupSecondButton != null && this.eraserPopupSecondButton.isFocused()) {
                            this.eraserPopupFirstButton.requestFocus();
                            return true;
                        } else if (this.eraserPopupFirstButton != null && this.eraserPopupFirstButton.isFocused()) {
                            return true;
                        }
                    }
                    break;
                // Down moves focus from the first popup button to the second, or to the first when
                // neither has focus; focus on the second stays. The key is consumed in every case.
                case KeyEvent.KEYCODE_DPAD_DOWN: // down 키
                    if (this.penPopupWindow != null && this.penPopupWindow.isShowing()) {
                        if (this.penPopupFirstButton != null && this.penPopupFirstButton.isFocused()) {
                            this.penPopupSecondButton.requestFocus();
                        } else if (this.penPopupSecondButton == null || !this.penPopupSecondButton.isFocused()) {
                            this.penPopupFirstButton.requestFocus();
                        }
                        return true;
                    }

                    if (this.eraserPopupWindow != null
                            && this.eraserPopupWindow.isShowing()) {
                        if (this.eraserPopupFirstButton != null
                                && this.eraserPopupFirstButton.isFocused()) {
                            this.eraserPopupSecondButton.requestFocus();
                        } else if (this.eraserPopupSecondButton == null
                                || !this.eraserPopupSecondButton.isFocused()) {
                            this.eraserPopupFirstButton.requestFocus();
                        }
                        return true;
                    }

                    // With the options panel visible, Down hands focus to its pencil control.
                    if ( this.penOptionsView != null && this.penOptionsView.getVisibility() == View.VISIBLE ) {
                        this.penOptionsView.setFocusable(true);
                        this.penOptionsView.requestPencilFocus();
                        return true;
                    }

                    // With no popup or panel open, Down is swallowed unless panning is selected.
                    if ( !this.panningButton.isSelected()) {
                        return true;
                    }
                    break;
                // Left and right fall through, so the key is not consumed.
                case KeyEvent.KEYCODE_DPAD_LEFT: // left 키
                case KeyEvent.KEYCODE_DPAD_RIGHT: // right 키
                    break;
            }

        }
        return used;
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The toggle switches pen mode, which shows this bar or hides it
        // (DocumentActionBarController); the bar keeps the toggle selected while it shows.
        if (id == ViewIds.pen_toggle_button) {
            ((EvBaseViewerFragment) this.documentFragment).getActionBar().actionListener.onItemCheckedChanged(ViewIds.penMode, !this.penToggleButton.isSelected());
            return;
        }

        // isSelected still holds the result of the previous click because deselectAllButtons runs
        // only at the end. A second press on the selected pen opens the options panel and
        // registers this as the fragment's touch listener, so check sees later touches.
        if (id == ViewIds.main_pen_draw || id == ViewIds.sub_pen_draw ) {

            if (id == ViewIds.sub_pen_draw) {
                applyPenModeAndSize(EditMode.PEN_EREASE);
            } else {
                applyPenMode(EditMode.PEN_EREASE);
            }

            if ( DisplayUtil.usesSubPenToolbar(this.activity) ) { // Sub toolbar
                if (this.penDrawButton.isSelected()) {
                    positionPenOptions(); // show pen options
                    // Order matters: PEN_DRAW applies the settings and hides the panel, then
                    // PEN_OPTION shows it again.
                    applyPenModeAndSize(EditMode.PEN_DRAW);
                    applyPenModeAndSize(EditMode.PEN_OPTION);
                    this.documentFragment.setTouchListener(this);
                } else {
                    setNormalMode(true);
                    hideShapeContainer(false);
                    resetDrawMode();
                    // A first press puts the options view into pen mode 0, so later reads of
                    // getPenMode, such as in saveAndHidePenOptions, match the active tool.
                    this.penOptionsView.setPenMode(0);
                    applyPenModeAndSize(EditMode.PEN_DRAW);
                }
            } else {    // Main toolbar
                if (this.penDrawButton.isSelected()) {
                    positionPenOptions(); // show pen options
                    applyPenMode(EditMode.PEN_OPTION);
                    this.documentFragment.setTouchListener(this);
                } else {
                    applyPenMode(EditMode.PEN_DRAW);
                    this.documentFragment.setTouchListener(null);
                }
            }
            deselectAllButtons();
            this.penDrawButton.setSelected(true);

        } else if ( id == ViewIds.sub_highlighter ) { // Sub-toolbar

            applyPenModeAndSize(EditMode.PEN_EREASE);

            if ( DisplayUtil.usesSubPenToolbar(this.activity) ) {
                // Same pattern as the pen button: a second press opens the options, and a first
                // press switches the view to mode 1 and applies the highlighter.
                if (this.highlighterButton.isSelected()) {
                    positionPenOptions(); // show pen options
                    applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
                    applyPenModeAndSize(EditMode.PEN_OPTION);
                    this.documentFragment.setTouchListener(this);
                } else {
                    this.penOptionsView.setPenMode(1);
                    applyPenModeAndSize(EditMode.PEN_HIGHLIGHT);
                }
            } else {
                if (this.highlighterButton.isSelected()) {
                    positionPenOptions(); // show pen options
                    applyPenMode(EditMode.PEN_OPTION);
                    this.documentFragment.setTouchListener(this);
                } else {
                    applyPenMode(EditMode.PEN_HIGHLIGHT);
                    this.documentFragment.setTouchListener(null);
                }
            }
            deselectAllButtons();
            this.highlighterButton.setSelected(true);

        } else if ( id == ViewIds.sub_ruler ) { // Sub-toolbar

            applyPenModeAndSize(EditMode.PEN_EREASE);

            // Only the first press resets the selection to the ruler; a second press opens the
            // options and leaves the selection unchanged.
            if (this.rulerButton.isSelected()) {
                positionPenOptions(); // show pen options
                applyPenModeAndSize(EditMode.PEN_RULER);
                applyPenModeAndSize(EditMode.PEN_OPTION);
                this.documentFragment.setTouchListener(this);
            } else {
                this.penOptionsView.setPenMode(3);
                applyPenModeAndSize(EditMode.PEN_RULER);
                deselectAllButtons();
                this.rulerButton.setSelected(true);
            }

        } else if (id == ViewIds.main_pen_erase || id == ViewIds.sub_pen_erase) {
            eraseMode();

        } else if (id == ViewIds.main_pen_erase_all || id == ViewIds.sub_pen_erase_all) {
            eraseAllMode();

        } else if (id == ViewIds.main_pen_shape || id == ViewIds.sub_pen_shape) {
            showShapeDrawing();
            deselectAllButtons();
            this.penShapeButton.setSelected(true);

        } else if (id == ViewIds.main_table_draw || id == ViewIds.sub_table_draw) {

            // A second press opens the table popup only on the main toolbar; on the sub toolbar it
            // just keeps the button selected.
            if ( this.tableDrawButton.isSelected() ) {
                if ( DisplayUtil.usesMainPenToolbar(this.activity) ) {
                    toggleTablePopup();
                }
            } else {
                // Leaving lasso resets the draw mode and the engine pen mode before table drawing
                // starts.
                if ( this.documentFragment.getToolMode() == EditMode.PEN_LASSO ) {
                    resetDrawMode();
                    EvInterface.getInterface().ISetPenMode(0, false);
                }
                hideShapeContainer(false);
                drawTableMode();
            }
            deselectAllButtons();
            this.tableDrawButton.setSelected(true);

        } else if (id == ViewIds.main_table_delete || id == ViewIds.sub_table_delete) {
            // Options are saved and hidden before the delete mode, which selects its own button
            // after the deselect.
            saveAndHidePenOptions();
            hideShapeContainer(false);
            deselectAllButtons();
            deleteTableMode();
        } else if (id == ViewIds.main_lasso || id == ViewIds.sub_lasso) {
            hideShapeContainer(false);
            // PEN_LASSO sets the engine pen mode and infra draw mode without changing the base
            // view's edit mode.
            applyPenMode(EditMode.PEN_LASSO);
            deselectAllButtons();
            this.lassoButton.setSelected(true);
        } else if (id == ViewIds.main_panning || id == ViewIds.sub_panning) {
            hideShapeContainer(false);
            setNormalMode(true);
            this.documentFragment.setToolMode(EditMode.EDIT_PANNING);
            this.baseView.setEditMode(EditMode.EDIT_PANNING);
            // The engine pen mode is reset with the second argument false, unlike the true used
            // elsewhere.
            EvInterface.getInterface().ISetPenMode(0, false);
            deselectAllButtons();
            this.panningButton.setSelected(true);
        }
    }


    @Override
    public boolean onLongClick(View view) {
        // A known button shows its tooltip and returns true, consuming the long click; any other
        // view returns false, so default handling continues.
        boolean result = true;

        this.activity.findViewById(ViewIds.pen_toolbar_container);

        int id = view.getId();

        if (id == ViewIds.main_pen_draw || id == ViewIds.sub_pen_draw) {
            TooltipUtil.showTooltip(this.activity, this.penDrawButton, StringIds.pen_draw);
        } else if (id == ViewIds.sub_highlighter) {
            TooltipUtil.showTooltip(this.activity, this.highlighterButton, StringIds.highlighter);
        } else if (id == ViewIds.sub_ruler) {
            TooltipUtil.showTooltip(this.activity, this.rulerButton, StringIds.ruler);
        } else if (id == ViewIds.main_pen_erase || id == ViewIds.sub_pen_erase) {
            TooltipUtil.showTooltip(this.activity, this.penEraseButton, StringIds.pen_erase);
        } else if (id == ViewIds.main_pen_shape || id == ViewIds.sub_pen_shape) {
            TooltipUtil.showTooltip(this.activity, this.penShapeButton, StringIds.pen_shape);
        } else if (id == ViewIds.main_table_draw || id == ViewIds.sub_table_draw) {
            TooltipUtil.showTooltip(this.activity, this.tableDrawButton, StringIds.table_draw);
        } else if (id == ViewIds.main_table_delete || id == ViewIds.sub_table_delete) {
            TooltipUtil.showTooltip(this.activity, this.deleteTableButton, StringIds.table_delete);
        } else if (id == ViewIds.main_lasso || id == ViewIds.sub_lasso) {
            TooltipUtil.showTooltip(this.activity, this.lassoButton, StringIds.lasso);
        } else if (id == ViewIds.main_panning || id == ViewIds.sub_panning) {
            TooltipUtil.showTooltip(this.activity, this.panningButton, StringIds.panning);
        } else if (id == ViewIds.main_pen_erase_all || id == ViewIds.sub_pen_erase_all) {
            TooltipUtil.showTooltip(this.activity, this.penEraseAllButton, StringIds.pen_erase_all);
        } else {
            result = false;
        }

        /*
         * @see OnLongClickListener consume 시는 long click 이벤트 발생시 true 리턴
         */
        return result;
    }


    /**
     * On ACTION_UP over the erase or table draw button, the matching popup is toggled. It always
     * returns false, so the view still handles the touch, including its click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (id == ViewIds.main_pen_erase || id == ViewIds.sub_pen_erase) {
                    toggleEraserPopup();
                } else if (id == ViewIds.main_table_draw || id == ViewIds.sub_table_draw) {
                    toggleTablePopup();
                }
            }
        }
        return false;
    }

    /**
     * Unlike applyPenMode, the pen type follows the mode argument, and the size comes from a
     * per-tool getter. Example: a highlighter size of 10 gives 10*72/10 = 72, and a pencil size of
     * 4 gives 288/10 = 28.
     */
    private void applyPenModeAndSize(EditMode mode) {
        hideShapeContainer(false);
        this.documentFragment.setToolMode(mode);

        switch (mode) {
            case NORMAL:
                EvInterface.getInterface().ISetPenMode(0, true);
                break;

            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:

                SharedPreferences.Editor editor = this.penPreferences.edit();
                int color = this.penOptionsView.getPenColor();
                // Pencil size is the default; the highlighter and ruler cases overwrite it with
                // their own size.
                int size = this.penOptionsView.getPencilSize() * 72 / 10;
                switch (mode) {
                    case PEN_DRAW:
                        editor.putInt("pencle_type", color);
                        editor.commit();
                        // Pen drawing also unregisters the fragment touch listener, so check stops
                        // running while drawing.
                        this.documentFragment.setTouchListener(null);
                        EvInterface.getInterface().ISetPenMode(2, true);
                        break;

                    case PEN_HIGHLIGHT:
                        editor.putInt("highlighter_type", color);
                        editor.commit();
                        EvInterface.getInterface().ISetPenMode(5, true);
                        size = this.penOptionsView.getHighlighterSize() * 72 / 10;
                        break;

                    case PEN_RULER:
                        editor.putInt("ruler_type", color);
                        editor.commit();
                        EvInterface.getInterface().ISetPenMode(8, true);
                        size = this.penOptionsView.getRulerSize() * 72 / 10;
                        break;
                }

                EvInterface.getInterface().ISetPenSize(size);
                EvInterface.getInterface().ISetPenColor(color);
                EvInterface.getInterface().ISetPenTransparency(PenDrawOptionsView.getOpaqueAlpha());

                // hide pen options popup
                this.penOptionsView.setVisibility(View.GONE);
                this.penOptionsView.stopTracking();
                break;

            case PEN_OPTION:
                // For any type code other than 5, the panel's size layout is hidden before
                // showing.
                if ( this.documentType != 5) {
                    this.penOptionsView.hideSizeLayout();
                }
                this.penOptionsView.setVisibility(View.VISIBLE);
                break;

            case PEN_LASSO:
                EvInterface.getInterface().ISetPenMode(9, true);
                EvInterface.getInterface().ISetInfraPenDrawMode(1);
                break;
            case PEN_EREASE:
                EvInterface.getInterface().ISetPenMode(10, true);
                break;
        }
    }

    /**
     * Callback kept empty; the toolbar takes no action when the pen panel hides.
     */
    public void onPenPanelHide() {}

    /**
     * Sets a 43 dp bar height and a button width of 65 dp on tablets or 53.33 dp otherwise; each
     * pixel value is truncated by the int cast.
     */
    public final void setButtonSizes(boolean isTablet) {
        int height = (int) DisplayUtil.dipToPixel(this.activity, 43.f);
        this.toolbarScrollView.getLayoutParams().height = height;

        int width;
        if (isTablet) {
            width = (int) DisplayUtil.dipToPixel(this.activity, 65.f);
        } else {
            width = (int) DisplayUtil.dipToPixel(this.activity, 53.33f);
        }

        this.penDrawButton.getLayoutParams().width = width;
        this.penEraseButton.getLayoutParams().width = width;
        this.penEraseAllButton.getLayoutParams().width = width;
        this.penShapeButton.getLayoutParams().width = width;
        this.tableDrawButton.getLayoutParams().width = width;
        this.deleteTableButton.getLayoutParams().width = width;
        this.lassoButton.getLayoutParams().width = width;
        this.panningButton.getLayoutParams().width = width;

        if ( DisplayUtil.usesSubPenToolbar(this.activity) ) { // Sub toolbar
            this.highlighterButton.getLayoutParams().width = width;
            this.rulerButton.getLayoutParams().width = width;
        }

        // The 5 dp top padding is applied to every button that exists in the active layout.
        int offset = (int) DisplayUtil.dipToPixel(this.activity, 5.f);
        this.penDrawButton.setPadding(0, offset, 0, 0);
        this.penEraseButton.setPadding(0, offset, 0, 0);
        this.penEraseAllButton.setPadding(0, offset, 0, 0);
        this.penShapeButton.setPadding(0, offset, 0, 0);
        this.tableDrawButton.setPadding(0, offset, 0, 0);
        this.deleteTableButton.setPadding(0, offset, 0, 0);
        this.lassoButton.setPadding(0, offset, 0, 0);
        this.panningButton.setPadding(0, offset, 0, 0);

        if ( DisplayUtil.usesSubPenToolbar(this.activity) ) { // Sub toolbar
            this.highlighterButton.setPadding(0, offset, 0, 0);
            this.rulerButton.setPadding(0, offset, 0, 0);
        }
    }

    /**
     * Closes at most one layer per press, in order: the options panel, the erase popup, the table
     * popup, then the shape menu. Only after those are closed does it leave the pen bar. It
     * returns false only when the bar is hidden, so the caller handles back itself.
     */
    public final boolean handleBackPressed() {
        // The toggle is deselected even when the method returns false.
        this.penToggleButton.setSelected(false);

        if (this.toolbarScrollView.getVisibility() != View.VISIBLE) {
            return false;
        }

        // In PEN_OPTION, applying PEN_DRAW hides the panel and keeps the pen tool.
        if (this.documentFragment.getToolMode() == EditMode.PEN_OPTION) {
            applyPenMode(EditMode.PEN_DRAW);
            return true;
        }

        if (this.penPopupWindow != null && this.penPopupWindow.isShowing()) {
            this.penPopupWindow.dismiss();
            return true;
        }

        if (this.eraserPopupWindow != null && this.eraserPopupWindow.isShowing()) {
            this.eraserPopupWindow.dismiss();
            return true;
        }

        if (this.shapeDrawView != null && this.shapeDrawView.hideMenuIfShowing()) {
            return true;
        }

        // The PowerPoint close callback runs unless shape drawing is active.
        if (this.documentFragment.getToolMode() != EditMode.EDIT_DRAW_SHAPE) {
            if (this.documentFragment instanceof PPTMainFragment) {
                ((PPTMainFragment) this.documentFragment).onPenToolbarClose();
            }
        }

        // Lasso only resets the draw mode; other modes except shape drawing also return to normal
        // mode first.
        if (this.documentFragment.getToolMode() == EditMode.EDIT_LASSO) {
            resetDrawMode();
        } else if (this.documentFragment.getToolMode() != EditMode.EDIT_DRAW_SHAPE) {
            setNormalMode(true);
            resetDrawMode();
        }

        // A finished shape is sent to the engine and its ready flag cleared; otherwise, in shape
        // mode, the container is hidden with a select-all reset.
        if (this.shapeDrawView != null && this.shapeDrawView.isShapeReady()) {
            EvInterface.getInterface().ICharInsert(2, 8, 0);
            this.shapeDrawView.resetShapeReady();
        } else {
            if (this.documentFragment.getToolMode() == EditMode.EDIT_DRAW_SHAPE) {
                hideShapeContainer(true);
            }
        }

        // Buttons are disabled and options cached before HidePopupRunnable runs 200 ms later.
        setButtonsEnabled(false);
        saveAndHidePenOptions();
        this.handler.postDelayed(new HidePopupRunnable(this), 200);

        return true;
    }

    public final boolean isPenBarVisible() {
        // The constructor hides this scroll view, so this is false until other code shows the bar.
        return this.toolbarScrollView.getVisibility() == View.VISIBLE;

    }

    /**
     * Null-checks the panel because it exists only after showPenOptions. Leaving PEN_OPTION
     * reapplies pen drawing so the engine keeps a drawing mode.
     */
    public final void hideAllPopups() {
        if (null != this.penOptionsView) {
            this.penOptionsView.setVisibility(View.GONE);

            if (this.documentFragment.getToolMode() == EditMode.PEN_OPTION) {
                applyPenMode(EditMode.PEN_DRAW);
            }
            this.documentFragment.setTouchListener(null);
        }

        if (null != this.penPopupWindow && this.penPopupWindow.isShowing()) {
            this.penPopupWindow.dismiss();
        }

        if (null != this.eraserPopupWindow && this.eraserPopupWindow.isShowing()) {
            this.eraserPopupWindow.dismiss();
        }
    }
}
