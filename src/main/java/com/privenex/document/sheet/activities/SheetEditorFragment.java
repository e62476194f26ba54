package com.privenex.document.sheet.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.document.extension.actionbar.ActionBarBackHandler;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.sheet.formulaassist.FormulaAutoCompleteController;
import com.privenex.document.sheet.functions.tabs.SheetTabDragger;
import com.privenex.document.sheet.popupwindows.FunctionSelectionListener;
import com.privenex.document.sheet.popupwindows.SimpleFunctionListPopupWindow;
import com.privenex.document.sheet.popupwindows.SimpleSheetFunctionListPopupWindow;
import com.privenex.document.sheet.popupwindows.StringSelectionListener;
import com.privenex.engine.api.conditionalfomat.SheetCFData;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.api.chart.SheetFormat;
import com.privenex.office.evengine.EV.SHEET_CELL_MULTIFORMAT;
import com.privenex.document.sheet.popupwindows.SheetFilterPopup;
import com.privenex.document.sheet.popupwindows.SingleChoicePopupWindow;
import com.privenex.document.sheet.popupwindows.SortFilterPopup;
import com.privenex.document.sheet.popupwindows.SortMenuPopup;
import com.privenex.document.sheet.popupwindows.IndexListener;
import com.privenex.office.EditMode;
import com.privenex.engine.api.chart.SheetSettings;
import com.privenex.engine.api.sheet.AutoFilterState;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.sheet.SheetController;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.engine.api.sheet.SheetInfo;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ExEditText;
import com.privenex.polarisoffice.entbiz.gd.common.MemoView;

/**
 * The spreadsheet editor. Over the document surface it holds the formula bar (inputEdit), the
 * in-cell editor (cellEdit) with its keypad and buttons, the function panel and popups, and the
 * sheet tab bar. The small helpers of this package (SheetEditorTextWatcher, SheetKeyListener,
 * SheetFocusChangeListener, SheetEditorHandler, ...) take this fragment as their owner and work on
 * its fields; this class creates them and wires them to the views of layout sheet_editor.
 *
 * Input modes: 1 the cell cursor moves (arrow keys walk the cells), 4 text is typed into a cell,
 * 16 a formula's leading '=' was just removed.
 */
public abstract class SheetEditorFragment extends EvBaseEditorFragment implements ActionBarBackHandler, SheetController, SheetEngine, BitmapDrawer {

    /**
     * Inserted by the line-break button and by Alt+Enter: a line break inside the cell text.
     */
    static final String INSERT_TEXT = "\n";

    /**
     * Colours of the formula tokens; the text watcher uses them in turn (index % 7).
     */
    static final int[] TOKEN_COLORS = { 0xFF1F6FD0, 0xFFD0401F, 0xFF2E9A3A, 0xFF8E44AD, 0xFFD08A1F, 0xFF16A0A0, 0xFFB0306A };

    /* formula bar and cell editor */
    ExEditText inputEdit = null;
    ExEditText cellEdit = null;
    /**
     * Takes the focus away from the two editors when input ends.
     */
    View focusHolderView = null;
    View suggestionView = null;
    View cellButtons = null;
    View addButton = null;
    View closeButton = null;
    View keypadLayout = null;
    public View inputView = null;
    protected View hiddenView = null;
    protected View shownView = null;
    View layoutFrame = null;
    View topBar = null;
    View bottomBar = null;

    int inputMode = 1;
    private boolean inputActive = false;
    private boolean formulaEditing = false;
    private boolean editingEnabled = true;
    private boolean animating = false;
    private boolean memoEditMode = false;
    String formulaText = "";
    String lastInput = "";
    /**
     * The answer of the data validation error dialog (SHEET_DATAVALIDATION_ERROR's dialog state takes
     * its click listener as the argument): retry (0) or cancel (1) goes back to the engine.
     */
    final DialogInterface.OnClickListener errorMessage = new SheetValidationDialogListener(this);
    int selectionStart = 0;
    int selectionEnd = 0;
    boolean pendingSelection = false;
    boolean needsRefresh = false;
    boolean skipNewline = true;
    boolean skipSpans = false;
    boolean updating = false;
    boolean deleteKeyPressed = false;
    boolean waitingForEnter = false;
    boolean exitRequested = false;
    int toastMessageId = 0;

    /* formula panel: two views flipped by a fling, three key sets */
    View formulaContainer = null;
    View expandBar = null;
    View formulaViewFirst = null;
    View formulaViewSecond = null;
    boolean expandable = true;
    boolean flipped = false;
    boolean swipeToNext = false;
    SheetFunctionCategory formulaMode = SheetFunctionCategory.FX_NUMBER;
    final Animation.AnimationListener animationListener = new SheetAnimationListener(this);
    GestureDetector gestureDetector = null;
    Runnable focusCallback = null;

    /* function panel of the keypad */
    View functionPanel = null;
    View listLayout = null;
    View gridLayout = null;
    ImageButton toggleButton = null;
    boolean panelOpen = false;
    boolean gridMode = false;

    /* popups */
    protected View functionAnchor = null;
    protected SimpleSheetFunctionListPopupWindow functionPopup = null;
    protected SimpleFunctionListPopupWindow simpleFunctionPopup = null;
    protected final StringSelectionListener insertListener = new SheetEditorTextListener(this);
    protected final FunctionSelectionListener simpleInsertListener = new SheetEditorPopupListener(this);
    protected final PopupWindow.OnDismissListener dismissListener = new SheetEditorDismissListener(this);
    PopupWindow currentPopup = null;
    View currentPopupContent = null;
    View popupAnchorView = null;
    PopupWindow suggestPopup = null;
    FormulaAutoCompleteController formulaAssist = null;

    /* engine state of the selection and the auto filter, read when needed */
    SheetSettings selectionInfo = null;
    SheetSettings sheetSelection = null;
    AutoFilterState autoFilter = null;
    /**
     * Function of the totals row cell the engine last opened the menu for (0 none).
     */
    int totalsRowFunction = 0;

    /* sheet tabs */
    SheetTabDragger sheetTabBar = null;
    View tabLayout = null;
    View tabEditLayout = null;
    View tabEditOverlay = null;
    View tabButton = null;

    /* the selected cell's memo panel (command 15) */
    MemoView memoView = null;

    /**
     * Message 256 redraws the tabs; the other codes run cell and page commands.
     */
    protected final Handler handler = new SheetEditorHandler(this);

    // ------------------------------------------------------------------------
    // Hooks of the Sec subclass
    // ------------------------------------------------------------------------

    public void showFunctionList(int initType) {
    }

    public void showSimpleFunctionList() {
    }

    public void hideEditPanels() {
        setEditPanelVisibility(View.GONE);
    }

    /**
     * Editing needs an editable, unprotected document that is not in view mode.
     */
    public boolean canEditSheet() {
        return editingEnabled && !isViewerMode() && !isSheetProtected();
    }

    /**
     * Conditional formatting screen; its result comes back with request code 30.
     */
    protected Intent createCfIntent() {
        return new Intent(getActivity(), SheetCFActivity.class);
    }

    protected abstract DocumentActionBarController createActionBarController();

    // ------------------------------------------------------------------------
    // Fragment template
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ClickHandlerInflaterFactory.wrap( inflater, this ).inflate( R.layout.sheet_editor, container, false );
        if( !(view instanceof OfficeRootFrameLayout) )
            throw new IllegalArgumentException("Office Root View is not OfficeRootFrameLayout.");

        ((OfficeRootFrameLayout)view).setEventListener( this );
        return view;
    }

    @Override
    protected void prepareUi() {
        actionBarListener = createActionBarController();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isActivityFinishing())
            return;

        inputEdit = (ExEditText) findView(R.id.input_edit);
        cellEdit = (ExEditText) findView(R.id.cell_edit);
        focusHolderView = findView(R.id.focus_holder);
        suggestionView = findView(R.id.suggestion_view);
        cellButtons = findView(R.id.cell_buttons);
        addButton = findView(R.id.cell_add_button);
        closeButton = findView(R.id.cell_close_button);
        keypadLayout = findView(R.id.keypad_layout);
        inputView = findView(R.id.input_area);
        hiddenView = findView(R.id.input_bar_collapsed);
        shownView = findView(R.id.input_bar_expanded);
        layoutFrame = findView(R.id.formula_frame);
        topBar = findView(ViewIds.actionbar_wrap);
        bottomBar = findView(ViewIds.tabRoot);
        formulaContainer = findView(R.id.formula_container);
        expandBar = findView(R.id.formula_expand_bar);
        formulaViewFirst = findView(R.id.formula_view_first);
        formulaViewSecond = findView(R.id.formula_view_second);
        functionPanel = findView(R.id.function_panel);
        listLayout = findView(R.id.function_list_layout);
        gridLayout = findView(R.id.function_grid_layout);
        toggleButton = (ImageButton) findView(ViewIds.functionToggleButton);
        functionAnchor = findView(R.id.function_button);
        tabLayout = findView(ViewIds.tabScroll);
        tabEditLayout = findView(R.id.tab_edit_layout);
        tabEditOverlay = findView(R.id.tab_edit_overlay);
        tabButton = findView(ViewIds.sheetTabIndicator);
        memoView = (MemoView) findView(R.id.memo_view);

        // the formula bar
        inputEdit.setOnFocusChangeListener(new SheetFocusChangeListener(this));
        inputEdit.setOnKeyListener(new SheetKeyListener(this));
        inputEdit.setOnEditorActionListener(new SheetEditorActionListener(this));
        inputEdit.setOnLongClickListener(new SheetLongClickListener(this));
        inputEdit.addTextChangedListener(new SheetEditorTextWatcher(this));
        // the cell editor
        cellEdit.addTextChangedListener(new SheetEditorTextWatcher(this));
        cellEdit.setListener(new SheetEditorKeyListener(this));
        cellEdit.setOnEditorActionListener(new SheetEditorActionListener(this));
        cellEdit.setOnLongClickListener(new SheetLongClickListener(this));
        findView(R.id.cell_insert_button).setOnClickListener(new SheetEditorInsertClickListener(this));
        findView(R.id.cell_done_button).setOnClickListener(new SheetEditorDoneClickListener(this));
        findView(R.id.keypad_hide_button).setOnClickListener(new SheetEditorHideKeypadClickListener(this));
        addButton.setOnClickListener(new KeypadHideClickListener(this));
        closeButton.setOnClickListener(new KeypadHideClickListener(this));
        // the function keys
        View.OnClickListener keypadListener = new SheetFunctionKeypadClickListener(this);
        toggleButton.setOnClickListener(keypadListener);
        ViewGroup grid = (ViewGroup) gridLayout;
        for (int i = 0; i < grid.getChildCount(); i++)
            grid.getChildAt(i).setOnClickListener(keypadListener);
        functionAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupAnchorView = v;
                v.setSelected(true);
                showSimpleFunctionList();
            }
        });
        // a fling on the formula panel flips its key sets
        gestureDetector = new GestureDetector(getActivity(), new SheetFlingGestureListener(this));
        formulaContainer.setOnTouchListener(new SheetTouchListener(this));

        formulaAssist = new FormulaAutoCompleteController(this);
        sheetTabBar = new SheetTabDragger(this);
        inputEdit.post(new SheetLayoutMarginRunnable(this));
    }

    @Override
    protected void refreshEngine() {
        SheetApi.getInstance().setSheetListener( this, this, docFunction );
    }

    @Override
    protected void onReleaseEngine() {
        SheetApi.getInstance().setSheetListener( null, null, null );
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        refreshSheetTabs();
    }

    /**
     * The engine's redraw: an edit status with undo (2), redo (1) or typing undo (0x10) refreshes
     * the bar's undo and redo buttons, as in Word.
     */
    @Override
    public void onDrawBitmap(int updateMode, int effectType, int colorIndex, int dirtyRectMode, int[] dirtyRect) {
        super.onDrawBitmap(updateMode, effectType, colorIndex, dirtyRectMode, dirtyRect);
        if ((com.privenex.engine.api.page.PageNavigator.getInstance().getEditStatus() & 0x13L) != 0L)
            handler.post(new SheetUndoRedoRunnable(this));
    }

    /**
     * The engine's load-complete event (DocumentFunctionController.setZoomMode): the tabs are
     * built once the workbook's sheets are known, and the bar takes touches after its first screen
     * change (SheetScreenChangeRunnable). The bar's and the touch handler's edit panel events open
     * and close the edit panel, as in Word.
     */
    @Override
    public void execute(com.privenex.office.EngineEvent event, int arg1, int arg2, int arg3, int arg4, Object... objs) {
        super.execute(event, arg1, arg2, arg3, arg4, objs);
        if (event == com.privenex.office.EngineEvent.ON_LOAD_COMPLETE) {
            onLoadComplete();
            handler.post(new SheetScreenChangeRunnable(this));
        } else if (event == com.privenex.office.EngineEvent.eOnShowEditPanel)
            docFunction.executeDocCommand(com.privenex.office.EngineCommand.DOC_PANEL_SHOW, arg1);
        else if (event == com.privenex.office.EngineEvent.eOnHideEditPanel)
            docFunction.executeDocCommand(com.privenex.office.EngineCommand.DOC_PANEL_HIDE, arg1);
    }

    @Override
    public void onDestroy() {
        if (sheetTabBar != null)
            sheetTabBar.release();
        if (formulaAssist != null)
            formulaAssist.hidePopups();
        super.onDestroy();
    }

    /**
     * Back first ends a cell input or closes the function popups; only then the editor closes.
     */
    @Override
    public boolean handleBackKey(boolean isBackPressed) {
        if (isInputActive() || isEditingSheet()) {
            commitInput();
            return true;
        }
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Request 30 is the conditional formatting screen: its rule is applied to the selection. 34 is
     * the function list: the function picked goes into the formula. 35 is a number format screen.
     * The insert screens' requests go to the edit function.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 30:
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                SheetCFData cfData = (SheetCFData) data.getParcelableExtra("key_sheet_cf_data");
                com.privenex.engine.api.conditionalfomat.ConditionalFormat.getInstance().apply(cfData, SheetApi.getInstance().getSortRange());
            }
            return;
        case 34:
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getBundleExtra(Intent.EXTRA_INTENT);
                if (bundle != null && bundle.getString("function") != null) {
                    if (inputEdit.length() == 0)
                        inputEdit.append("=");
                    inputEdit.setSelection(inputEdit.length());
                    applyValue(bundle.getString("function") + "(");
                }
            }
            return;
        case 35:
            refreshSheetView();
            return;
        case 5:
        case 17:
        case 18:
        case 21:
        case 23:
        case 26:
            // The insert screens' results (table, image, camera, chart) and the colour picker's go
            // to the edit function, as in the other editors.
            if (resultCode == android.app.Activity.RESULT_OK)
                docFunction.dispatchEventType(com.privenex.office.EventCategory.ACTIVITY_RESULT, requestCode, resultCode, data);
            return;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    // ------------------------------------------------------------------------
    // Screens and popups of the action bar
    // ------------------------------------------------------------------------

    /**
     * Command 15 (the cell menu's New memo and memo items) opens the memo panel on the selected
     * cell's memo, empty for a new one, in memo edit mode.
     */
    @Override
    public int onEngineCommand(int cmd, int arg0, int arg1, int arg2, int arg3, Object obj) {
        if (cmd != 15)
            return super.onEngineCommand(cmd, arg0, arg1, arg2, arg3, obj);
        if (memoView.findViewById(R.id.memo_view_stub) != null)
            memoView.init(this);
        com.privenex.engine.api.f.EngineSession session = com.privenex.engine.api.f.EngineSession.getInstance();
        session.setMemoId(session.getId());
        memoView.setInputText(session.getMemoText(session.getCurrentId()));
        memoView.resetTextChanged();
        memoView.updateFocus(true);
        setMemoEditMode(true);
        return 1;
    }

    /**
     * Over the memo panel back closes it, keeping what was typed, as the word and slide editors'
     * back closes theirs; else it first ends a cell input or closes the function popups
     * (handleBackKey).
     */
    @Override
    public void onBackPressed() {
        if (!isMemoEditMode()) {
            if (!handleBackKey(true))
                super.onBackPressed();
            return;
        }
        memoView.saveIfChanged();
        memoView.hide();
        setMemoEditMode(false);
    }

    /** The insert menu's table and format rows go to the edit function, as in the word and slide editors. */
    @Override
    public void onActionBarEvent(int id) {
        if (id == 18 || id == 19)
            docFunction.dispatchEventType(com.privenex.office.EventCategory.ACTIONBAR_EVENT, id, false);
        else
            super.onActionBarEvent(id);
    }

    /**
     * Commands of the sheet action bar's buttons: 779 sort (button 20), 778 quick sort menu
     * (21), 773 insert function (32), 776 sheet protection (34), 774 number format (35), 772
     * conditional formatting (36, off while a cell is typed in). Others go to the editor's action
     * bar handling.
     */
    public final void sendCommand(int command, int arg1, int arg2) {
        switch (command) {
        case 779:
            startActivity(new Intent(getActivity(), SheetSortActivity.class));
            break;
        case 778:
            showSortMenu();
            break;
        case 773:
            startActivityForResult(new Intent(getActivity(), SheetInsertFunctionList.class), 34);
            break;
        case 776:
            SheetApi.getInstance().setSheetProtection(!isSheetProtected());
            break;
        case 772:
            openConditionalFormat();
            break;
        case 774:
            openNumberFormat(com.privenex.engine.api.chart.SheetEngine.getInstance().getCellFormat(SheetFormat.SHEET_FORMAT_NUMBER));
            break;
        default:
            onActionBarEvent(command);
            break;
        }
    }

    /**
     * The format screen of a cell number format: currency and accounting share one screen, dates,
     * times and fractions another. General and text have no screen (the format list marks them at
     * once): they are applied to the cells straight away.
     */
    public final void openNumberFormat(int numberType) {
        com.privenex.engine.api.chart.SheetEngine engine = com.privenex.engine.api.chart.SheetEngine.getInstance();
        if (numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_GENERAL) || numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_TEXT)) {
            engine.setFormat(numberType);
            return;
        }
        Class screen = SheetNumberList.class;
        if (numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_CURRENCY) || numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_ACCOUNTING))
            screen = SheetNumberListCurrency.class;
        else if (numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_DATE) || numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_TIME) || numberType == engine.getCellFormat(SheetFormat.SHEET_FORMAT_FRACTION))
            screen = SheetNumberListDate.class;
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("number_type", numberType);
        startActivityForResult(intent, 35);
    }

    /**
     * Cell and table edits of the menus. Inserting cells goes through the handler, which refuses
     * inserts that would break a running filter; deleting the selected cells is its message 19.
     */
    public final void runEditAction(SheetEditAction action) {
        switch (action) {
        case INSERT:
            handler.obtainMessage(14, 0, 0).sendToTarget();
            break;
        case DELETE:
            handler.obtainMessage(19, 0, 0).sendToTarget();
            break;
        case TABLE_INSERT:
            com.privenex.engine.api.chart.TableController.getInstance().insertRowCol(0);
            break;
        case DELETE_ROW:
            com.privenex.engine.api.chart.TableController.getInstance().deleteRow();
            break;
        case DELETE_COL:
            com.privenex.engine.api.chart.TableController.getInstance().deleteColumn();
            break;
        }
    }

    /**
     * Sort menu over the function button: its item sorts the selection at once, item k by the
     * selection's column k/2+1, ascending for even k, as its label (quickSortLabels) reads.
     */
    public final void showSortMenu() {
        new SortMenuPopup(getActivity(), functionAnchor, new IndexListener() {
            @Override
            public void onIndexSelected(int index) {
                SheetApi.getInstance().sortSheet(false, new int[] { index % 2 == 0 ? index / 2 + 1 : -(index / 2 + 1), 0, 0 }, 1);
            }
        }, getResources().getStringArray(R.array.quickSortLabels)).showAt(-1, 0, 0);
    }

    /**
     * Menu button 39: the filter of the sheet is run again.
     */
    public final void openSheetMenu() {
        SheetApi.getInstance().filter();
    }

    public final boolean isSortDisabled() {
        return isEditingSheet() || isSheetProtected();
    }

    public final boolean isFilterDisabled() {
        return isEditingSheet() || isSheetProtected();
    }

    public final boolean isFormulaBarEnabled() {
        return !isReadOnlyMode();
    }

    public final boolean isSheetEditable() {
        return canEditSheet();
    }

    /**
     * Some cells are selected.
     */
    public final boolean hasSelection() {
        com.privenex.engine.api.sheet.CellRange range = SheetApi.getInstance().getSortRange();
        return range != null && range.endRow >= range.startRow && range.endCol >= range.startCol;
    }

    public final void toggleFormulaBar() {
        layoutFrame.setVisibility(layoutFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Undo and redo first end a cell input, which the engine would otherwise keep open.
     */
    public final void prepareUndoRedo() {
        if (isInputActive() || isEditingSheet())
            commitInput();
    }

    /**
     * The cell menu's Undo: the last edit is undone, as the action bar's undo does.
     */
    public final void undoCellEdit() {
        prepareUndoRedo();
        evInterface.IRedoUndo(0);
        refreshEditState();
    }

    public final void refreshEditState() {
        refreshSheetInfo();
        refreshSheetTabs();
    }

    /**
     * The view/edit button: switches to view mode (true) or edit mode (false) and returns whether
     * the document is now in that mode.
     */
    public final boolean changeEditMode(boolean viewMode) {
        switchEditMode(viewMode);
        return isReadOnlyMode() == viewMode;
    }

    // ------------------------------------------------------------------------
    // Engine callbacks (SheetEngine); each notes the engine callback that reaches it
    // ------------------------------------------------------------------------

    /**
     * OnSheetAutoFilterMenu: the drop-down of an auto filter button.
     */
    @Override
    public void setCellRowData(int handle, int index, String[] labels, boolean[] checked, boolean[] selected, int count, int[] location) {
        new SortFilterPopup(this, handle, index, labels, checked, selected, count, location).show();
    }

    /**
     * OnSheetPivotFilterMenu: the drop-down of a pivot table filter.
     */
    @Override
    public void setCellRowText(int column, int index, String[] labels, boolean[] checked, boolean[] selected, int count, int[] location) {
        new SheetFilterPopup(this, column, index, labels, checked, selected, count, location).show();
    }

    /**
     * OnSheetDataValidationMenu: the list of a validated cell; the checked item is preselected.
     */
    @Override
    public void setSheetNames(String[] items, int[] checked, int count) {
        int selected = -1;
        for (int i = 0; checked != null && i < count && i < checked.length; i++) {
            if (checked[i] != 0) {
                selected = i;
                break;
            }
        }
        new SingleChoicePopupWindow(this, items, checked, selected).toggle();
    }

    /**
     * OnSheetDataValidationError.
     */
    @Override
    public void selectAll() {
        showDataValidationError();
    }

    /**
     * OnSetFormulaFieldText: the text of the selected cell for the formula bar.
     */
    @Override
    public void setFilterExpression(String text) {
        if (inputEdit != null && !inputEdit.isFocused()) {
            updating = true;
            inputEdit.setText(text == null ? "" : text);
            updating = false;
        }
    }

    /**
     * OnSheetInputField: the engine opens the cell for input (a double tap): the cell editor takes
     * the cell's text and the focus, its buttons shown.
     */
    @Override
    public void setFreezePane(int cellType, int column) {
        startInput();
        if (isInputActive())
            handler.post(new SheetShowInputRunnable(this));
    }

    /**
     * OnSheetFunction: the function list for the cell.
     */
    @Override
    public void setActiveCell(int type, int column, int row) {
        showFunctionList(type);
    }

    /**
     * OnSheetGoToCell, OnSheetMemoNavigate: the view moved to another cell or sheet.
     */
    @Override
    public void setActiveSheet(int result) {
        refreshSheetTabs();
    }

    @Override
    public void setZoomLevel(int result) {
        refreshSheetInfo();
    }

    /**
     * OnSheetProtection: the sheet's protection changed.
     */
    @Override
    public void setPrintScale(int result) {
        if (actionBarListener != null)
            actionBarListener.dispatchAction(com.privenex.document.extension.actionbar.ActionBarEvent.SET_SHEET_PROTECT_STATUS, Boolean.valueOf(isSheetProtected()));
    }

    /**
     * OnSheetNextCommentSearchFinish, OnSheetPrevCommentSearchFinish: the open memo panel shows the
     * memo of the cell the engine moved to.
     */
    @Override
    public void recalculate() {
        if (isMemoEditMode())
            onEngineCommand(15, 0, 0, 0, 0, null);
    }

    @Override
    public SHEET_CELL_MULTIFORMAT[] getMultiFormats() {
        return new SHEET_CELL_MULTIFORMAT[0];
    }

    @Override
    public void redoEdit() {
    }

    @Override
    public void undoEdit() {
    }

    @Override
    public void removeSheet(int sheet) {
        refreshSheetTabs();
    }

    @Override
    public void clearFilter() {
    }

    @Override
    public void hideGridlines() {
        recalculate();
    }

    @Override
    public String getSheetTitle() {
        return null;
    }

    @Override
    public void setRowFormat(int height) {
    }

    @Override
    public int[] getColumnWidths() {
        return new int[0];
    }

    @Override
    public void setCellSpan(int iRow, int iCol) {
    }

    @Override
    public void setWrapText(int wrap) {
    }

    @Override
    public void setAlignment(int answer) {
    }

    @Override
    public void setFontSize(int size) {
    }

    @Override
    public void setFontStyle(int type) {
    }

    @Override
    public void setBorderStyle(int filterState) {
        refreshSheetView();
    }

    @Override
    public void setSheetName(String range) {
    }

    @Override
    public void setCellFormat(int formatType) {
    }

    /**
     * OnSheetTableTotalsRowMenu: the function menu of a table's totals row cell opens under the
     * cell (rect in view pixels), the row's current function (index) marked.
     */
    @Override
    public void setHiddenRows(int[] rows, int size) {
        totalsRowFunction = size;
        int[] origin = new int[2];
        getBaseView().getLocationOnScreen(origin);
        showPopupAt(this, origin[0] + rows[0], origin[1] + rows[3]);
    }

    /**
     * The nine functions of a totals row at (x, y) on the screen; a pick goes to the engine
     * (SheetTotalsRowListener).
     */
    public final void showPopupAt(SheetEditorFragment owner, int x, int y) {
        new SortMenuPopup(owner.getActivity(), owner.getView(), new SheetTotalsRowListener(owner)).showAt(owner.totalsRowFunction, x, y);
    }

    @Override
    public void setColumnFormat(int format) {
    }

    @Override
    public void setMergedRanges(int[] selection, int[] menuActive, int[] filterState, int[] cellSpan) {
    }

    @Override
    public void setColumnWidths(int sheetIndex, int[] columns, int[] widths) {
    }

    @Override
    public void setRowAttributes(int sheetIndex, int[] rows, int[] heights) {
    }

    @Override
    public void setDisplayUnit(int unit) {
    }

    @Override
    public void setScrollPosition(int col, int row) {
    }

    @Override
    public String getCellText(int sheet, int row, int col) {
        return null;
    }

    @Override
    public void setPassword(String range) {
    }

    @Override
    public String formatCellValue(int format, int sheet, double value) {
        return null;
    }

    @Override
    public int[] getRowHeights() {
        return new int[0];
    }

    @Override
    public void setSelectionMode(int mode) {
    }

    @Override
    public void setShowHeaders(boolean rowHeaders, boolean colHeaders) {
    }

    /**
     * Opens the conditional formatting screen with the rule last chosen (none at first).
     */
    public final void openConditionalFormat() {
        SheetCFData data = new SheetCFData();
        data.setConditionType(-1);
        data.setConditionIndex(-1);
        Intent intent = createCfIntent();
        intent.putExtra("key_sheet_cf_data", data);
        startActivityForResult(intent, 30);
    }

    // ------------------------------------------------------------------------
    // Input state
    // ------------------------------------------------------------------------

    public final int getInputMode() {
        return inputMode;
    }

    public final void setInputMode(int mode) {
        inputMode = mode;
    }

    /**
     * Text is being typed into a cell.
     */
    @Override
    public final boolean isEditingSheet() {
        return inputMode == 4;
    }

    /**
     * Arrow keys move the cell cursor.
     */
    public final boolean isCellNavigationMode() {
        return inputMode == 1;
    }

    public final boolean isInputActive() {
        return inputActive;
    }

    public final void setInputActive(boolean active) {
        inputActive = active;
    }

    public final boolean isFormulaEditing() {
        return formulaEditing;
    }

    /**
     * Leaving formula editing closes the function list and the tooltip.
     */
    public final void setFormulaEditing(boolean editing) {
        formulaEditing = editing;
        if (!editing && formulaAssist != null)
            formulaAssist.hidePopups();
    }

    /**
     * Part of the cell text is selected.
     */
    public final boolean isSelecting() {
        return cellEdit.getSelectionStart() != cellEdit.getSelectionEnd();
    }

    /**
     * The text typed names cells for the chart data range.
     */
    public final boolean isRangeInput() {
        return getToolMode() == com.privenex.office.EditMode.SHEET_CHART_DATA_RANGE;
    }

    /**
     * A popup of the editor (function list, sort or filter menu) is open.
     */
    public final boolean isPopupShowing() {
        return currentPopup != null && currentPopup.isShowing();
    }

    public final PopupWindow getPopupDialog() {
        return currentPopup;
    }

    /**
     * Alt+Enter breaks the line inside the cell.
     */
    public final boolean isMultilineInput() {
        return isAltToggled;
    }

    public final boolean isAltToggled() {
        return isAltToggled;
    }

    public final void resetAltToggle() {
        isAltToggled = false;
    }

    /**
     * Keys are held back while the document is being saved.
     */
    public final boolean isBusy() {
        return docInfo != null && docInfo.isSaving();
    }

    public final boolean isSuppressed() {
        return animating;
    }

    final void setAnimating(boolean done) {
        animating = !done;
    }

    /**
     * Whole rows or columns are selected.
     */
    public final boolean isSelectionExtended() {
        return SheetApi.getInstance().isWholeRows() || SheetApi.getInstance().isWholeCols();
    }

    /**
     * A freeform text box is on the sheet and takes the touch.
     */
    public final boolean hasStyleType() {
        return SheetApi.getInstance().isTextBox();
    }

    public final boolean isMemoEditMode() {
        return memoEditMode;
    }

    /**
     * A cell memo is being edited in the memo view.
     */
    public final void setMemoEditMode(boolean editing) {
        memoEditMode = editing;
    }

    @Override
    public final boolean isSheetTabFocused() {
        return sheetTabBar != null && sheetTabBar.getEditText() != null && sheetTabBar.getEditText().hasFocus();
    }

    // ------------------------------------------------------------------------
    // Cell input
    // ------------------------------------------------------------------------

    /**
     * A tap on a cell starts input: the formula bar shows the cell's text.
     */
    public final void startInput() {
        if (!canEditSheet())
            return;
        setInputActive(true);
        String text = SheetApi.getInstance().getTextboxText();
        updating = true;
        inputEdit.setText(text == null ? "" : text);
        updating = false;
        formulaText = inputEdit.getText().toString();
    }

    /**
     * Copies the formula bar into the cell editor before the editor takes focus (no input).
     */
    public final void prepareCellInput() {
        updating = true;
        cellEdit.setText(inputEdit.getText());
        updating = false;
        cellEdit.setSelection(cellEdit.length());
        setInputMode(4);
    }

    /**
     * Each change of the cell text goes to the engine's cell.
     */
    public final void setCellEditText(CharSequence text) {
        SheetApi.getInstance().setTextboxText(text.toString(), 0);
    }

    /**
     * Enter on the document surface: a running input is committed, else input starts.
     */
    public final boolean handleEnterKey() {
        if (isInputActive() || isEditingSheet())
            commitInput();
        else
            startInput();
        return true;
    }

    /**
     * Ends the cell input: the engine keeps the text, the cursor moves again, the keypad and the
     * cell editor close.
     */
    public final void commitInput() {
        lastInput = cellEdit.getText().toString();
        SheetApi.getInstance().setInputField(0);
        setFormulaEditing(false);
        setInputActive(false);
        setInputMode(1);
        setKeypadVisibility(View.GONE);
        cellButtons.setVisibility(View.GONE);
        clearFocus();
        SheetApi.getInstance().focusSheet();
    }

    public final void clearFocus() {
        cellEdit.clearFocus();
        inputEdit.clearFocus();
        focusHolderView.requestFocus();
    }

    /**
     * A function picked in a popup goes into the focused editor at its cursor.
     */
    public final void applyValue(String value) {
        EditText target = cellEdit.hasFocus() ? cellEdit : inputEdit;
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        target.getText().replace(Math.min(start, end), Math.max(start, end), value);
        setFormulaEditing(target.getText().toString().startsWith("="));
    }

    /**
     * Position index of the simple function list: its category's functions are listed, and the
     * function picked comes back as request 34.
     */
    public final void handleFunctionSelection(int index) {
        startActivityForResult(new Intent(getActivity(), SheetInsertFunction.class).putExtra("key_sortType", index), 34);
    }

    /**
     * Index of the next token delimiter of the cell text from start on, -1 after the last token.
     */
    public final int parseTokenIndex(int start) {
        String text = cellEdit.getText().toString();
        for (int i = start; i < text.length(); i++) {
            if (",+-*/&^=<>();:".indexOf(text.charAt(i)) >= 0)
                return i;
        }
        return -1;
    }

    /**
     * After each change of the cell text: the auto-complete list and the tooltip follow it.
     */
    public final void onTextUpdated(String text) {
        formulaText = text;
        if (formulaAssist != null) {
            formulaAssist.updateSuggestions(text);
            formulaAssist.updateTooltip(text);
        }
    }

    public final void updateSuggestions() {
        onTextUpdated(inputEdit.getText().toString());
    }

    /**
     * The formula bar takes the cell text (with a range or a drag running the text watcher
     * cannot copy it as it types).
     */
    public final void syncFormulaBar() {
        inputEdit.setText(cellEdit.getText());
    }

    /**
     * After the formula bar loses focus it shows the engine's text of the cell again.
     */
    public final void updateFormulaBar() {
        String text = SheetApi.getInstance().getTextboxText();
        if (text != null && !text.equals(inputEdit.getText().toString())) {
            updating = true;
            inputEdit.setText(text);
            updating = false;
        }
    }

    /**
     * The formula of the cell changed while the bar has focus.
     */
    final void updateFormula(String text) {
        formulaText = text;
        setFormulaEditing(text.startsWith("="));
    }

    public final String getFormulaEditText() {
        return inputEdit.getText().toString();
    }

    public final void setFormulaEditText(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(text.length());
    }

    public final int[] getFormulaSelection() {
        return new int[] { inputEdit.getSelectionStart(), inputEdit.getSelectionEnd() };
    }

    final void updateFormulaMode(SheetFunctionCategory mode) {
        formulaMode = mode;
    }

    // ------------------------------------------------------------------------
    // Keypad and panels
    // ------------------------------------------------------------------------

    public final void setKeypadVisibility(int visibility) {
        keypadLayout.setVisibility(visibility);
    }

    public final void hideKeypad() {
        setKeypadVisibility(View.GONE);
    }

    public final boolean isKeypadShown() {
        return keypadLayout.getVisibility() == View.VISIBLE;
    }

    public final void showKeypadButton() {
        cellButtons.setVisibility(View.VISIBLE);
    }

    public final boolean isInputPanelShown() {
        return hiddenView.getVisibility() == View.VISIBLE;
    }

    public final void setEditPanelVisibility(int visibility) {
        inputView.setVisibility(visibility);
    }

    public final void setOverlayVisibility(int visibility) {
        formulaContainer.setVisibility(visibility);
    }

    public final void dismissEditPanel() {
        suggestionView.setVisibility(View.GONE);
        if (formulaAssist != null)
            formulaAssist.hidePopups();
    }

    /**
     * With no popup left open the function button is no longer marked.
     */
    final void checkFunctionToolbar() {
        if (currentPopup == null && functionAnchor != null)
            functionAnchor.setSelected(false);
    }

    public final View getFunctionButton() {
        return functionAnchor;
    }

    final void sendImeCommand(int command) {
        evInterface.ISheetInputField(command);
    }

    // ------------------------------------------------------------------------
    // Sheets and tabs
    // ------------------------------------------------------------------------

    final void refreshSheetTabs() {
        if (sheetTabBar != null)
            sheetTabBar.refreshTabs();
    }

    public final void setTabEditVisibility(int visibility) {
        tabEditLayout.setVisibility(visibility);
    }

    /**
     * Events of the sheet tab bar.
     */
    @Override
    public final void handleEvent(SheetTabEvent event) {
        switch (event) {
        case REQUEST_FOCUS_SURFACE_VIEW:
            baseView.requestFocus();
            break;
        case CLICK_ADD_BUTTON:
            SheetApi.getInstance().editSheet(0, null, SheetApi.getInstance().getSheetCount(), 0, 0, 0);
            break;
        case ENABLE_ADD_BUTTON:
        case DISABLE_ADD_BUTTON:
            if (sheetTabBar != null && sheetTabBar.getInsertButton() != null)
                sheetTabBar.getInsertButton().setEnabled(event == SheetTabEvent.ENABLE_ADD_BUTTON);
            break;
        case CLEAR_FOCUS_CURRENT_SHEET_TAB:
            if (isSheetTabFocused())
                sheetTabBar.getEditText().clearFocus();
            break;
        default:
            refreshSheetTabs();
            break;
        }
    }

    @Override
    public final SheetInfo getSheetInfo() {
        return SheetApi.getInstance().getCurrentSheetInfo();
    }

    public final boolean isSheetProtected() {
        return getSheetInfo().protectSheet > 0;
    }

    /**
     * A read-only workbook, or the view mode of the view/edit switch (canEditText, the engine's
     * single page mode; DocumentConfig.isEditable is the save's flag, not the mode).
     */
    public final boolean isViewerMode() {
        return docInfo == null || docInfo.isReadOnly() || canEditText();
    }

    /**
     * The sheet's action bar, menus and formula bar read the view mode here (as Word's read
     * canEditText): view mode gets the short menu and no formula bar.
     */
    @Override
    public final boolean isReadOnlyMode() {
        return isViewerMode();
    }

    /**
     * Sheets can be added while the workbook structure is not protected.
     */
    public final boolean isAddSheetDisabled() {
        return isViewerMode() || !editingEnabled;
    }

    public final boolean isReadOnly() {
        return docInfo == null || docInfo.isReadOnly();
    }

    public final boolean isTabEditLocked() {
        return isViewerMode() || !editingEnabled;
    }

    public final void disableEditing() {
        editingEnabled = false;
    }

    public final void enableEditing() {
        editingEnabled = true;
    }

    /**
     * A sheet is loaded when the engine reports it among its sheets.
     */
    public final boolean isSheetLoaded(int page) {
        return page >= 1 && page <= SheetApi.getInstance().getSheetCount();
    }

    public final void loadSheet(int page) {
        com.privenex.engine.api.page.PageNavigator.getInstance().movePage(com.privenex.engine.api.page.PageMove.SETPAGE, page);
    }

    /**
     * The workbook is read again after the changes of a prompt were applied or dropped.
     */
    public final void reloadSheet() {
        evInterface.IReDraw();
        refreshSheetTabs();
    }

    /**
     * The cell selection moved: the view and the formula bar show the new cell.
     */
    public final void refreshSheetView() {
        evInterface.IReDraw();
    }

    final void refreshSheetInfo() {
        if (!inputEdit.isFocused())
            updateFormulaBar();
    }

    /**
     * After a touch the formula bar follows the selected cell. A cell open for typing at the release
     * (a double tap's; a touch down ends any) takes back the focus the release gave the sheet.
     */
    public final void refreshTouchState() {
        selectionInfo = com.privenex.engine.api.chart.SheetEngine.getInstance().getCellInfo();
        refreshSheetInfo();
        if (isEditingSheet())
            handler.post(new SheetFocusInputRunnable(this));
    }

    public final void clearDragTextbox() {
        SheetApi.getInstance().setTextboxEditMode(0);
    }

    /**
     * The filter or sort popup closed: the document takes the focus back.
     */
    public final void onFilterPopupDismissed() {
        baseView.requestFocus();
        refreshSheetView();
    }

    final void refreshCells() {
        evInterface.IReDraw();
    }

    final void refreshMenu() {
        if (actionBarListener != null)
            actionBarListener.onPause();
    }

    final void exitEditor() {
        getActivity().finish();
    }

    /**
     * The data validation error of the engine is shown as a dialog.
     */
    final void showDataValidationError() {
        handler.post(new SheetDataValidationErrorRunnable(this));
    }

}
