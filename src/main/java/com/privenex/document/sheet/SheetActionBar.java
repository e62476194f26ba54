/*
 * Runs the spreadsheet editor's action bar. It extends ActionBarPanel, builds an
 * EditActionBarManager (parentBar) in the constructor and passes most visual changes on to it,
 * while menu and button IDs become SheetEditorFragment calls or engine commands. applyEvent is the
 * main entry point: it handles the sheet-specific ActionBarEvent values and then hands the event
 * to the superclass, except when a CLICK_RIGHT_MENU arrives while another toolbar is shown. Popup
 * menus are filled by showPopup and populateMenuItems, and isItemEnabled decides each item's
 * enabled state from the document config, PageNavigator's edit-status bits and caret mode, and the
 * MDM vendor policy. Read-only mode sends several paths to the superclass instead. The
 * suppressUpdate and pendingUpdate flags gate refreshToolbarState.
 */
package com.privenex.document.sheet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.privenex.common.control.DocType;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.component.PasswordFragment;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarFactory;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.extension.actionbar.ToggleListener;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.sheet.activities.SheetEditAction;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.chart.TableState;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.FileNameUtil;

public class SheetActionBar extends ActionBarPanel implements ToggleListener
{
    /**
     * Set from the SHOW_ACTIONBAR_FILENAME event. While it is true, refreshToolbarState stops
     * early, until it sees edit-status bit 0x10 set, which clears the flag.
     */
    protected boolean suppressUpdate = false;
    /**
     * While true, refreshToolbarState does nothing at all. applyUnprotectedState resets it to
     * false just before it refreshes.
     */
    private boolean pendingUpdate = false;

    /**
     * Sheet-typed reference to the fragment given to the constructor, used for the calls that only
     * the sheet editor offers.
     */
    private SheetEditorFragment sheetFragment;
    /**
     * Read in the constructor, where the tool buttons are looked up in this activity's view tree
     * rather than in the bar's own view.
     */
    private Activity hostActivity;
    /**
     * The four tool buttons are found once in the constructor under toolButtonLayout. If the
     * layout lacks one, its field stays null and the first call such as setEnabled in applyEvent
     * fails.
     */
    private ImageButton firstToolButton;
    private ImageButton secondToolButton;
    private ImageButton thirdToolButton;
    private ImageButton fourthToolButton;
    /**
     * Looked up only when the left menu is not allowed, so otherwise it stays null. The shown code
     * touches it only inside that same branch.
     */
    private ImageButton extraToolButton;

    /**
     * parentBar is built after super(), then the listeners are wired. The tool buttons are the edit
     * bar's bottom row (toolButtonLayout), where EditActionBarManager sets their listeners.
     */
    public SheetActionBar(SheetEditorFragment fragment, ActionItemListener listener)
    {
        // The super constructor must run first: leftButton, moreButton, sortButton, docSubType,
        // title, toolbarLayout and findButton are inherited fields that are read straight after
        // it.
        super(fragment, listener);

        this.sheetFragment = fragment;
        this.hostActivity = fragment.getActivity();
        this.leftButton.setImageResource(DrawableIds.leftButtonDefault);

        // For sub-type 17 the more button is hidden and the sort button takes its place.
        if (docSubType == 17)
        {
            this.moreButton.setVisibility(View.GONE);
            this.sortButton.setVisibility(View.VISIBLE);
        }

        // parentBar exists only from here on. refresh, showPopup, cancelAnimation and the
        // ACTION_PRE_RUN_EDIT_TOOLBAR branch test it for null; the other methods assume it is set.
        this.parentBar = createToolbarView(this.sheetFragment);
        this.parentBar.setTitle(this.title);
        this.parentBar.setLeftMenuIcon(DrawableIds.leftMenuIcon);

        // Comes after the default icons were set, so for sub-type 30 these later calls replace
        // both the left button image and the bar's left menu icon.
        if (this.docSubType == 30)
        {
            this.leftButton.setImageResource(DrawableIds.leftButtonSecondary);
            this.parentBar.setLeftMenuIcon(DrawableIds.leftMenuIconSecondary);
        }

        // Each parentBar callback is routed to an inherited listener. The bar's search callback
        // and the find button share primaryClickListener, so both take the same path.
        this.parentBar.setPanelListener(listener);
        this.parentBar.setEditClickListener(this.overflowClickListener);
        this.parentBar.setPopupClickListener(this.popupClickListener);
        this.parentBar.setToolbarClickListener(this.commonClickListener);
        this.parentBar.setSearchClickListener(this.primaryClickListener);
        this.parentBar.setShareClickListener(this.secondaryClickListener);
        this.parentBar.setUndoClickListener(this.undoClickListener);
        this.parentBar.setRedoClickListener(this.redoClickListener);
        this.parentBar.setCloseClickListener(this.backClickListener);
        this.parentBar.setKeyListener(this.keyListener);
        // The find button closes the bar and opens the find bar, as the edit bar's search button.
        this.findButton.setOnClickListener(this.primaryClickListener);

        // The cast assumes the container is a RelativeLayout; its background is recoloured below
        // when a custom theme is on.
        RelativeLayout buttons = (RelativeLayout) this.hostActivity.findViewById(ViewIds.toolButtonLayout);
        this.firstToolButton = (ImageButton) buttons.findViewById(ViewIds.firstToolButton);
        this.secondToolButton = (ImageButton) buttons.findViewById(ViewIds.secondToolButton);
        this.thirdToolButton = (ImageButton) buttons.findViewById(ViewIds.thirdToolButton);
        this.fourthToolButton = (ImageButton) buttons.findViewById(ViewIds.fourthToolButton);

        // Asks for a new layout pass after the visibility swaps and icon changes above.
        this.toolbarLayout.requestLayout();

        // Each button gets its own drawable from a separate createButtonBackground call.
        // Color.parseColor throws IllegalArgumentException if the theme's title colour string
        // cannot be parsed.
        if (MdmVendorPolicy.isCustomThemeEnabled())
        {
            ThemeManager theme = ThemeManager.getInstance();
            this.firstToolButton.setBackgroundDrawable(theme.createButtonBackground());
            this.secondToolButton.setBackgroundDrawable(theme.createButtonBackground());
            this.thirdToolButton.setBackgroundDrawable(theme.createButtonBackground());
            this.fourthToolButton.setBackgroundDrawable(theme.createButtonBackground());
            buttons.setBackgroundColor(Color.parseColor(theme.getTitle()));

            // Only the white scheme changes the button images; other schemes keep the layout's
            // images over the themed backgrounds.
            if (theme.getColorScheme() == ColorScheme.WHITE)
            {
                this.firstToolButton.setImageResource(DrawableIds.firstButtonWhite);
                this.secondToolButton.setImageResource(DrawableIds.secondButtonWhite);
                this.thirdToolButton.setImageResource(DrawableIds.thirdButtonWhite);
                this.fourthToolButton.setImageResource(DrawableIds.fourthButtonWhite);
            }
        }

        // When policy forbids the left menu, the left and extra buttons get disabled icons and
        // lose both click and long-click, so neither can be used.
        if (!MdmVendorPolicy.isLeftMenuAllowed())
        {
            this.leftButton.setImageResource(DrawableIds.leftButtonDisabled);
            this.leftButton.setEnabled(false);
            this.leftButton.setLongClickable(false);

            this.extraToolButton = (ImageButton) buttons.findViewById(ViewIds.extraToolButton);
            this.extraToolButton.setImageResource(DrawableIds.extraButtonDisabled);
            this.extraToolButton.setEnabled(false);
            this.extraToolButton.setLongClickable(false);
        }
    }

    /**
     * Leaves multi-select only when the tool mode is MULTI_SELECT: it turns off the engine's image
     * multi-select and goes back to NORMAL. In any other mode it does nothing, so callers invoke
     * it before commands without checking first.
     */
    private void clearMultiSelect()
    {
        if (this.sheetFragment.getToolMode() == EditMode.MULTI_SELECT)
        {
            ImageEffectManager.getInstance().setMultiSelect(false);
            this.sheetFragment.setToolMode(EditMode.NORMAL);
        }
    }

    /**
     * Locks the editing controls for a protected sheet. The more button and third tool button
     * become disabled and unfocusable (the third is also deselected), and the bar's main buttons
     * and the fragment's editing are switched off. Reached from SET_SHEET_PROTECT_STATUS and after
     * item 34.
     */
    private void applyProtectedState()
    {
        this.moreButton.setEnabled(false);
        this.moreButton.setFocusable(false);
        this.thirdToolButton.setSelected(false);
        this.thirdToolButton.setEnabled(false);
        this.thirdToolButton.setFocusable(false);
        this.parentBar.disableMainButtons();
        this.sheetFragment.disableEditing();
    }

    /**
     * Reverses applyProtectedState, though it does not restore the third button's selected state.
     * It then clears pendingUpdate and refreshes, so the right menu and undo/redo reflect the
     * engine's current state.
     */
    private void applyUnprotectedState()
    {
        this.moreButton.setEnabled(true);
        this.moreButton.setFocusable(true);
        this.thirdToolButton.setEnabled(true);
        this.thirdToolButton.setFocusable(true);
        this.parentBar.enableMainButtons();
        this.sheetFragment.enableEditing();

        this.pendingUpdate = false;
        this.refreshToolbarState();
    }

    /**
     * The order of the checks matters: pendingUpdate blocks everything. A set suppressUpdate
     * clears itself once edit-status bit 0x10 appears and otherwise stops here. Example: status
     * 0x12 with suppressUpdate true clears the flag, and bit 2 then makes updateButtonStates run
     * when no cell input is active.
     */
    private void refreshToolbarState()
    {
        if (this.pendingUpdate)
        {
            return;
        }

        PageNavigator.getInstance().getEditStatus();

        if (this.suppressUpdate && (PageNavigator.getInstance().getEditStatus() & 0x10L) != 0L)
        {
            this.suppressUpdate = false;
        }

        if (this.suppressUpdate)
        {
            return;
        }

        // Caret mode 14 disables the right menu, which also takes the close button with it through
        // setRightMenuEnabled. Any other mode enables both.
        if (PageNavigator.getInstance().getEditState().caretMode == 14)
        {
            this.setRightMenuEnabled(false);
        }
        else
        {
            this.setRightMenuEnabled(true);
        }

        // Button states are pushed only while undo or redo is available.
        if (this.isUndoEnabled() || this.isRedoEnabled())
        {
            this.updateButtonStates();
        }
    }

    /**
     * Factory hook called from the constructor. It is not final, so a subclass can supply its own
     * manager, but it runs before the subclass's own fields are initialised. The fragment fills
     * both of the first two parameters.
     */
    protected EditActionBarManager createToolbarView(SheetEditorFragment fragment)
    {
        return new EditActionBarManager(fragment, fragment, this);
    }

    @Override
    public final void refresh()
    {
        // After the superclass refresh, the left buttons are enabled again, but only once
        // parentBar exists.
        super.refresh();

        if (this.parentBar != null)
        {
            this.parentBar.enableLeftButtons();
        }
    }

    @Override
    public final void setState(int sheetMode)
    {
        // parentBar.onLocaleChanged runs after every state change, not only on locale changes, so
        // parentBar must already exist here.
        super.setState(sheetMode);

        this.parentBar.onLocaleChanged();
    }

    @Override
    protected final void showPopup(View anchor)
    {
        if (this.parentBar != null)
        {
            // The steps run in this order: cancel the bar's toast, hide the keypad through the
            // engine event, drop the sheet tab's focus, and commit any typed cell input, all
            // before the new popup opens.
            this.parentBar.toast.cancel();
        }

        this.sheetFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[]{ Integer.valueOf(0) });
        this.sheetFragment.handleEvent(SheetTabEvent.CLEAR_FOCUS_CURRENT_SHEET_TAB);

        if (this.sheetFragment.isInputActive())
        {
            this.sheetFragment.commitInput();
            this.sheetFragment.clearFocus();
        }

        // The old popup is dismissed, and its anchor selection cleared, before contextPopup is
        // replaced by the one parentBar creates, because the check below still reads the old
        // instance.
        this.dismissPopup();

        if (this.contextPopup != null && this.contextPopup.isAnchorSelected())
        {
            this.contextPopup.clearAnchorSelection();
        }

        this.contextPopup = this.parentBar.showMenuPopup(anchor);

        int id = anchor.getId();

        // Right-menu and menu anchors get the full list from populateMenuItems. The insert anchor
        // gets insert items only. Any other anchor gets an empty popup that is still laid out.
        if (id == R.id.actionbar_right_menu || id == ViewIds.actionbar_menu)
        {
            this.populateMenuItems();
        }
        else if (id == R.id.actionbar_insert)
        {
            // For insert, the loading view's flag is cleared, the edit panel is hidden and a
            // showing loading view is dismissed before the items are added.
            this.sheetFragment.getLoadingView().setVisibleFlag(false);
            this.parentBar.hideEditPanel();

            if (this.sheetFragment.getLoadingView().isShowing())
            {
                this.sheetFragment.getLoadingView().dismiss();
            }

            if (!this.fragment.isReadOnlyMode())
            {
                // Items 23 and 24 depend on platform support. Items 119 and 17 are always enabled;
                // 18, 19, 96 and 16 take their state from isItemEnabled.
                if (PlatformUtil.isMenuItem23Supported())
                {
                    this.contextPopup.addItemIfAvailable(23, DrawableIds.menuItem23, false, true);
                }

                if (PlatformUtil.isMenuItem24Supported())
                {
                    this.contextPopup.addItemIfAvailable(24, DrawableIds.menuItem24, false, true);
                }

                this.contextPopup.addItemIfAvailable(119, DrawableIds.menuItem119, false, true);
                this.contextPopup.addItemIfAvailable(17, DrawableIds.menuItem17, false, true);
                this.contextPopup.addItemIfAvailable(18, DrawableIds.menuItem18, false, this.isItemEnabled(18));
                this.contextPopup.addItemIfAvailable(19, DrawableIds.menuItem19, false, this.isItemEnabled(19));
                this.contextPopup.addItemIfAvailable(96, DrawableIds.menuItem96, false, this.isItemEnabled(96));
                this.contextPopup.addItemIfAvailable(16, DrawableIds.menuItem16, false, this.isItemEnabled(16));
            }
        }

        // Runs after every branch, so the items must all be added before this point.
        this.contextPopup.layoutItems();
    }

    @Override
    public final void applyEvent(ActionBarEvent event, Object... args)
    {
        // Only the CHANGE_SCREEN_FIRST branch sets it.
        boolean resetBar = false;

        switch (event)
        {
            // Only enables the four buttons; nothing in this class disables all four together.
            case SET_BTN_ENABLE:
                this.firstToolButton.setEnabled(true);
                this.secondToolButton.setEnabled(true);
                this.thirdToolButton.setEnabled(true);
                this.fourthToolButton.setEnabled(true);
                break;

            case CHANGE_MODE:
                // The args hold two Boolean values; any other type throws ClassCastException.
                // Nothing happens for engine type 17 or a locked document.
                if (this.fragment.getDocumentConfig().getEngineType() != 17
                    && !this.fragment.getDocumentConfig().isLocked())
                {
                    this.parentBar.setPanelShown((Boolean) args[0], (Boolean) args[1]);
                }
                break;

            case CHANGE_SCREEN_FIRST:
                // If this bar or the document is locked, or the engine type is 17, the bar is
                // reset instead of having its panel state updated.
                if (!this.locked
                    && this.fragment.getDocumentConfig().getEngineType() != 17
                    && !this.fragment.getDocumentConfig().isLocked())
                {
                    this.parentBar.updatePanelState();
                }
                else
                {
                    resetBar = true;
                }

                if (resetBar)
                {
                    this.parentBar.resetActionBar();
                }
                break;

            case UPDATE_ACTIONBAR:
                this.refreshToolbarState();
                break;

            case UPDATE_ACTIONBAR_NAME:
                // args[0] is a path; only the file name from FileNameUtil becomes the title, and
                // setTitle also passes it on to parentBar.
                this.setTitle(FileNameUtil.extractFileName((String) args[0]));
                break;

            case UPDATE_ACTIONBAR_EDITREDOUNDOSTATE:
                this.parentBar.setOverflowVisible(((Boolean) args[0]).booleanValue());
                break;

            // An encrypted document that becomes editable gets its overflow and edit buttons
            // enabled back and the panel expanded through onToggle.
            case UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT:
                this.enableOverflowButton();
                this.onToggle(true);
                break;

            case SHOW_ACTIONBAR_FILENAME:
                this.suppressUpdate = ((Boolean) args[0]).booleanValue();
                break;

            case CLICK_RIGHT_MENU:
                // While a toolbar made by handleMenuAction reports itself shown, the click is
                // dropped and returns before the superclass sees the event.
                if (this.toolbarListener != null && this.toolbarListener.isBarShown())
                    return;

                this.fragment.setToolbarActive(true);
                this.showPopup((View) args[0]);
                break;

            case SET_ACTIONBAR_FOCUS:
                // Only a true value moves focus: to this panel's menu when toolbarLayout is on
                // screen, otherwise to parentBar's right menu if that one is shown. False changes
                // nothing here.
                if (((Boolean) args[0]).booleanValue())
                {
                    if (this.toolbarLayout.isShown())
                    {
                        this.setMenuFocus(true);
                        this.parentBar.focusRightMenu(false);
                    }
                    else if (this.parentBar.isRightMenuShown())
                    {
                        this.setMenuFocus(false);
                        this.parentBar.focusRightMenu(true);
                    }
                }
                break;

            case CHANGE_ACTIONBAR_UNDOREDO_LAYOUT:
                this.updateButtonStates();
                break;

            case CANCEL_SWITCH_TOAST:
                this.cancelAnimation();
                break;

            case SET_SHEET_PROTECT_STATUS:
                // args[0] true locks the editing controls and false unlocks and refreshes them.
                if (((Boolean) args[0]).booleanValue())
                {
                    this.applyProtectedState();
                }
                else
                {
                    this.applyUnprotectedState();
                }
                break;

            case NAVI_SCREEN:
                this.parentBar.handleToolbarEvent(event);
                break;

            case ACTION_PRE_RUN_EDIT_TOOLBAR:
                // Does the same preparation as showPopup (toast, keypad, committing input) but
                // leaves the sheet tab focus and popups alone.
                if (this.parentBar != null)
                {
                    this.parentBar.toast.cancel();
                }

                this.sheetFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[]{ Integer.valueOf(0) });

                if (this.sheetFragment.isInputActive())
                {
                    this.sheetFragment.commitInput();
                    this.sheetFragment.clearFocus();
                }
                break;

            default:
                break;
        }

        // Every event that gets this far also reaches the superclass, including the ones handled
        // above.
        super.applyEvent(event, args);
    }

    @Override
    protected final void setTitle(String name)
    {
        // The superclass runs first so that super.title holds its processed name, which parentBar
        // then shows.
        super.setTitle(name);
        this.parentBar.setTitle(super.title);
    }

    @Override
    public final boolean onToggle(boolean toExpand)
    {
        // Skipped only when the document is saving and read-only at the same time; for example,
        // saving but editable still toggles. The cast requires the config to be a DocumentSession.
        if (!((DocumentSession) this.sheetFragment.getDocumentConfig()).isSaving() || !this.sheetFragment.isReadOnlyMode())
        {
            // A pending MDM policy action runs before the panel changes.
            if (MdmVendorPolicy.hasPendingAction())
            {
                MdmVendorPolicy.runPendingAction();
            }

            // Collapsing leaves multi-select; expanding keeps the current tool mode.
            if (!toExpand)
            {
                this.clearMultiSelect();
            }

            this.dismissPopup();
            this.parentBar.setPanelShown(toExpand, false);
            this.updateButtonStates();
        }

        // Returns true even when the guard skipped the toggle.
        return true;
    }

    @Override
    protected final void handleMenuAction(int id)
    {
        switch (id)
        {
            // Items 261 and 328 hide the main toolbar and replace toolbarListener with a
            // factory-made bar for the chart data range or the table resize. While that bar is
            // shown, CLICK_RIGHT_MENU is ignored.
            case 261:
                this.toolbarLayout.setVisibility(View.GONE);
                this.toolbarListener = new ActionBarFactory(this.fragment, ActionBarCommand.SHEET_CHART_DATA_RANGE, DocType.eSheet);
                this.toolbarListener.refresh();
                break;

            case 328:
                this.toolbarLayout.setVisibility(View.GONE);
                this.toolbarListener = new ActionBarFactory(this.fragment, ActionBarCommand.SHEET_RESIZE_TABLE, DocType.eSheet);
                this.toolbarListener.refresh();
                // Table resizing also sets the table controller's selection mode to 0.
                TableController.getInstance().setSelectionMode(0);
                break;

            default:
                super.handleMenuAction(id);
                break;
        }

    }

    @Override
    protected final void onButtonClick(View view)
    {
        // Multi-select ends before any button works in edit mode.
        if (!this.sheetFragment.isReadOnlyMode())
        {
            this.clearMultiSelect();
        }

        // parentBar gets the first chance. Only when it returns false does the ID switch run, and
        // the popup is dismissed afterwards in every case.
        if (!this.parentBar.onButtonClick(view))
        {
            int id = view.getId();

            switch (id)
            {
                // Item 4 is find (Ctrl+F sends it too): as the bar's search button.
                case 4:
                    this.onToolbarClosed(view);
                    break;

                case 20:
                    // Items 20 and 21 send engine commands 779 and 778 with the same arguments 1,
                    // 1; they are enabled by isSortDisabled and isFilterDisabled.
                    this.sheetFragment.sendCommand(779, 1, 1);
                    break;

                case 21:
                    this.sheetFragment.sendCommand(778, 1, 1);
                    break;

                case 22:
                    this.sheetFragment.runEditAction(SheetEditAction.INSERT);
                    break;

                case 32:
                    this.sheetFragment.sendCommand(773, 0, 0);
                    break;

                case 33:
                    break;

                case 34:
                    // After command 776 the protection controls follow isEditingSheet (true locks
                    // them, false unlocks them), unless the document is saving.
                    this.sheetFragment.sendCommand(776, 0, 0);
                    if (!this.sheetFragment.getDocumentConfig().isSaving())
                    {
                        if (this.sheetFragment.isEditingSheet())
                        {
                            this.applyProtectedState();
                        }
                        else
                        {
                            this.applyUnprotectedState();
                        }
                    }
                    break;

                case 35:
                    this.sheetFragment.sendCommand(774, 0, 0);
                    break;

                case 36:
                    this.sheetFragment.sendCommand(772, 0, 0);
                    break;

                case 37:
                    this.sheetFragment.toggleFormulaBar();
                    break;

                case 38:
                {
                    // Reads the table under the selection; when no table is valid, control goes
                    // straight to the filter toggle.
                    TableState tableState = TableController.getInstance().getTableInfo();

                    // An active table without option bit 1 gets that bit set instead of toggling
                    if (tableState.valid && (tableState.styleAtt & 1) != 1)
                    {
                        // Example: styleAtt 6 becomes 7 and is applied to the table, and no filter
                        // is toggled.
                        tableState.styleAtt |= 1;
                        TableController.getInstance().setTableStyle(tableState.tableId, tableState.styleId, tableState.styleAtt);
                        break;
                    }

                    // Comparing the filter state before and after: a filter that stays absent
                    // shows the failure toast, while one that was removed shows none. The loading
                    // view refreshes whenever no filter remains.
                    boolean filterWasApplied = SheetApi.getInstance().hasFilterState();
                    SheetApi.getInstance().filter();

                    if (!SheetApi.getInstance().hasFilterState())
                    {
                        if (!filterWasApplied)
                        {
                            ToastHelper.showShortMessage(this.sheetFragment.getActivity().getApplicationContext(), StringIds.toggleFailedMessage);
                        }

                        this.sheetFragment.getLoadingView().refresh();
                    }
                    break;
                }

                case 39:
                    this.sheetFragment.openSheetMenu();
                    break;

                case 281:
                {
                    DocumentConfig config = this.sheetFragment.getDocumentConfig();
                    // The extension is the text after the last dot. A path with no dot makes
                    // lastIndexOf return -1, so the whole path is used.
                    String extension = config.getFilePath().substring(config.getFilePath().lastIndexOf(".") + 1);

                    // For the GOOD vendor, a saving document in a legacy Office format asks
                    // through the encrypted-document dialog instead of switching modes.
                    if (MdmVendorPolicy.vendor == MdmVendor.GOOD && config.isSaving() && PlatformUtil.isLegacyOfficeFormat(extension))
                    {
                        this.sheetFragment.showDialog(ViewDialogType.EDIT_ENCRYPTED_DOCUMENT, new Object[]{ this.sheetFragment.getDocumentConfig() });
                    }
                    else
                    {
                        // Passes the current editability (true while editing) to changeEditMode.
                        // The bar toggles only when that call reports success.
                        boolean switchToEdit = !this.fragment.isReadOnlyMode();

                        if (this.sheetFragment.changeEditMode(switchToEdit))
                        {
                            // The mode after the switch picks the direction, as in the word editor:
                            // edit mode expands to the edit bar (insert, edit) with forward animation;
                            // view mode collapses with reverse animation.
                            if (!this.sheetFragment.isReadOnlyMode())
                            {
                                this.parentBar.reverseAnimation = false;
                                this.onToggle(true);
                            }
                            else
                            {
                                this.parentBar.reverseAnimation = true;
                                this.onToggle(false);
                            }
                        }
                    }
                    break;
                }

                case 293:
                    // In edit mode the sheet tab's add button is disabled first. Then menu action
                    // 297 runs, which this class passes to the superclass.
                    if (!this.sheetFragment.isReadOnlyMode())
                    {
                        this.sheetFragment.handleEvent(SheetTabEvent.DISABLE_ADD_BUTTON);
                    }

                    this.handleMenuAction(297);
                    break;

                case 294:
                    // Item 294 goes straight to the fragment with its ID; isItemEnabled turns it
                    // off while a sheet is being edited.
                    this.sheetFragment.onActionBarEvent(id);
                    break;

                default:
                    super.onButtonClick(view);
                    break;
            }
        }

        this.dismissPopup();
    }

    @Override
    protected final void setTitleVisible(boolean visible)
    {
        // Keeps this panel's title and parentBar's title visible or hidden together.
        super.setTitleVisible(visible);
        this.parentBar.setTitleVisible(visible);
    }

    @Override
    public final boolean handleKey(View view, int keyCode, KeyEvent event)
    {
        boolean handled = false;

        // Only key-down events are handled; other actions return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                // On ICE_CREAM_SANDWICH and later, F2 only hides the input method, because the
                // fall-through body acts only below that level. Below it, F2 and SOFT_RIGHT both
                // clear focus and hide the input method. Both then reach the popup check.
                case KeyEvent.KEYCODE_F2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        this.sheetFragment.hideInputMethod();
                    }
                    // falls through
                case KeyEvent.KEYCODE_SOFT_RIGHT:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        this.toolbarLayout.clearFocus();
                        this.parentBar.clearDefaultFocus();
                        this.sheetFragment.hideInputMethod();
                    }
                    break;

                // Back and Tab clear focus and hide the input method but return false, so the key
                // is still passed on to other handlers.
                case KeyEvent.KEYCODE_BACK:
                    this.toolbarLayout.clearFocus();
                    this.parentBar.clearDefaultFocus();
                    this.sheetFragment.hideInputMethod();
                    return handled;

                // These keys are left alone and return false.
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return handled;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Horizontal arrows close an open popup but still report the key as not
                    // handled.
                    if (this.contextPopup != null && this.contextPopup.isShowing())
                    {
                        this.contextPopup.dismiss();
                    }
                    return handled;

                case KeyEvent.KEYCODE_TAB:
                    this.toolbarLayout.clearFocus();
                    this.parentBar.clearDefaultFocus();
                    this.sheetFragment.hideInputMethod();
                    return handled;

                case KeyEvent.KEYCODE_ESCAPE:
                    break;

                // Any other key is consumed by returning true.
                default:
                    return true;
            }

            // Only F2, SOFT_RIGHT and ESCAPE get here. With a popup showing, it is closed, focus
            // and the input method are cleared, and the key counts as handled.
            if (this.contextPopup != null && this.contextPopup.isShowing())
            {
                this.contextPopup.dismiss();
                this.toolbarLayout.clearFocus();
                this.parentBar.clearDefaultFocus();
                this.sheetFragment.hideInputMethod();
                handled = true;
            }
        }

        return handled;
    }

    @Override
    protected final boolean onOverflowSelected(int itemId)
    {
        boolean checked;

        // The fourth tool button works as the edit-panel toggle; other IDs go to the superclass.
        if (itemId == ViewIds.fourthToolButton)
        {
            if (!this.fragment.isReadOnlyMode())
            {
                this.clearMultiSelect();
            }

            // Crop mode ends first, with a data-label-type call to the chart controller.
            if (this.sheetFragment.getToolMode() == EditMode.CROP)
            {
                this.sheetFragment.setToolMode(EditMode.NORMAL);
                ChartController.getInstance().setDataLabelType(0, 1);
            }

            // The edit panel and keypad are hidden, and a showing loading view hidden, before the
            // new state is reported.
            this.parentBar.hideEditPanel();
            this.sheetFragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[]{ Integer.valueOf(0) });

            if (this.sheetFragment.getLoadingView().isShowing())
            {
                this.sheetFragment.getLoadingView().hide();
            }

            ImageButton editButton = this.fourthToolButton;
            // The new checked state is the inverse of the button's current selection; this method
            // does not change the selection itself.
            checked = !editButton.isSelected();

            this.actionListener.onItemCheckedChanged(itemId, checked);

            if (checked)
            {
                editButton.requestFocus();
                // The edit panel opens for what holds the caret, as the bar's onResetState asks.
                this.parentBar.notifyShowEditPanel(0);
            }

            // Screen change 1 is reported whether the panel opens or closes.
            this.sheetFragment.actionBarListener.onScreenChanged(1);

            return true;
        }

        return super.onOverflowSelected(itemId);
    }

    @Override
    protected ActionPopupMenu createPopup(View anchor)
    {
        // Popup clicks reach popupClickListener, the same listener wired to parentBar in the
        // constructor.
        return new ActionBarMenuPopup(this.fragment, anchor, this.popupClickListener);
    }

    /**
     * The find button's mark and the close button follow the rotated layout (as in the other
     * editors' action bars); DocumentEditorController calls it on a screen change.
     */
    public final void updateLayoutForRotation(boolean showButton)
    {
        this.findButton.setSelected(showButton);
        this.parentBar.setCloseEnabled(showButton);
    }

    public final void setRightMenuEnabled(boolean enable)
    {
        // Enables or disables the third tool button and the close button together.
        // updateLayoutForRotation also sets the close button, so whichever call comes last decides
        // its state.
        this.thirdToolButton.setEnabled(enable);
        this.parentBar.setCloseEnabled(enable);
    }

    @Override
    protected final boolean isItemEnabled(int id)
    {
        // Each case returns false on a blocking condition and otherwise breaks to the final true.
        // IDs not listed, such as 4, 17, 281 and 337, are always enabled.
        switch (id)
        {
            case 1:
                // Needs edit-status bit 0x10: status 0x12 passes, while 0x02 masks to 0, which is
                // not 16, so it fails. It also needs the document to be unlocked and not saving,
                // and for the GOOD vendor not finished.
                if (this.sheetFragment.getDocumentConfig().isLocked() || (PageNavigator.getInstance().getEditStatus() & 0x10L) != 16L
                    || this.sheetFragment.getDocumentConfig().isSaving() || MdmVendorPolicy.vendor == MdmVendor.GOOD && this.fragment.getDocumentConfig().isFinished())
                {
                    return false;
                }
                break;

            case 2:
                if (this.sheetFragment.getDocumentConfig().getDocumentCode() == 0)
                {
                    return false;
                }
                break;

            case 3:
                // Requires an unlocked, editable document that is not saving unless a saved
                // password is used. Then sub-type 17 under save-always policy is enabled at once,
                // while document code 0 disables the item.
                if (!this.sheetFragment.getDocumentConfig().isLocked()
                    && (!this.sheetFragment.getDocumentConfig().isSaving() || PasswordFragment.useSavedPassword)
                    && !this.fragment.isReadOnlyMode())
                {
                    if (MdmVendorPolicy.isSaveAlwaysAllowed() && this.docSubType == 17)
                    {
                        return true;
                    }

                    if (this.sheetFragment.getDocumentConfig().getDocumentCode() == 0)
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
                break;

            case 16:
                // Enabled only for caret modes 1, 5, 6, 7, 8 and 18. Mode 3 ends up disabled
                // whether or not a hyperlink exists.
                int mode = PageNavigator.getInstance().getEditState().caretMode;

                if (3 == mode && !HyperlinkManager.getInstance().hasLink()
                    || 5 != mode && 8 != mode && 1 != mode && 7 != mode && 6 != mode && 18 != mode)
                {
                    return false;
                }
                break;

            case 18:
                if (!this.sheetFragment.isSheetEditable())
                {
                    return false;
                }
                break;

            case 19:
                if (!this.sheetFragment.hasSelection())
                {
                    return false;
                }
                break;

            case 20:
                if (this.sheetFragment.isSortDisabled())
                {
                    return false;
                }
                break;

            case 21:
                if (this.sheetFragment.isFilterDisabled())
                {
                    return false;
                }
                break;

            case 34:
                if (this.sheetFragment.getDocumentConfig().isSaving() || this.sheetFragment.getDocumentConfig().isLocked())
                {
                    return false;
                }
                break;

            case 36:
                if (this.sheetFragment.isEditingSheet() || this.sheetFragment.getDocumentConfig().isSaving() || this.sheetFragment.getDocumentConfig().isLocked())
                {
                    return false;
                }
                break;

            case 37:
                if (!this.sheetFragment.isFormulaBarEnabled())
                {
                    return false;
                }
                break;

            case 38:
                // Needs caret mode 1, no sheet being edited, and a document that is neither saving
                // nor locked.
                if (PageNavigator.getInstance().getEditState().caretMode != 1
                    || this.sheetFragment.isEditingSheet()
                    || this.sheetFragment.getDocumentConfig().isSaving()
                    || this.sheetFragment.getDocumentConfig().isLocked())
                {
                    return false;
                }
                break;

            case 39:
                // Returns the engine's filter-state flag directly, skipping the shared true.
                return EvInterface.getInterface().ISheetFilterStateIsChangedByCommand();

            case 81:
                return PrintController.isPrintSupported() && this.docSubType != 17;

            case 96:
                // Enabled only for edit-state object types 1 and 6.
                if (PageNavigator.getInstance().getEditState().objectType != 1
                    && PageNavigator.getInstance().getEditState().objectType != 6)
                {
                    return false;
                }
                break;

            case 294:
                if (this.sheetFragment.isEditingSheet())
                {
                    return false;
                }
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    protected final void redo()
    {
        // Runs the fragment's undo/redo preparation and leaves multi-select before the engine
        // call. Argument 1 redoes and undo passes 0. The edit state is then refreshed only in edit
        // mode.
        this.sheetFragment.prepareUndoRedo();

        if (!this.sheetFragment.isReadOnlyMode())
        {
            this.clearMultiSelect();
        }

        EvInterface.getInterface().IRedoUndo(1);

        if (!this.sheetFragment.isReadOnlyMode())
        {
            this.sheetFragment.refreshEditState();
        }
    }

    @Override
    protected final void undo()
    {
        // Same sequence as redo, with argument 0 given to IRedoUndo.
        this.sheetFragment.prepareUndoRedo();

        if (!this.sheetFragment.isReadOnlyMode())
        {
            this.clearMultiSelect();
        }

        EvInterface.getInterface().IRedoUndo(0);

        if (!this.sheetFragment.isReadOnlyMode())
        {
            this.sheetFragment.refreshEditState();
        }
    }

    @Override
    protected final void onResetState()
    {
        // Closes the popup, leaves multi-select and hides the keypad. In edit mode it also hides
        // the component panel, asks for the edit panel, commits typed input and clears focus. A
        // showing loading view is dismissed last.
        this.dismissPopup();

        if (!this.fragment.isReadOnlyMode())
        {
            this.clearMultiSelect();
        }

        if (this.sheetFragment.isKeypadShown())
        {
            this.sheetFragment.hideKeypad();
        }

        if (!this.fragment.isReadOnlyMode())
        {
            this.parentBar.hideComponentPanel(true);
            this.parentBar.notifyShowEditPanel(0);

            if (this.sheetFragment.isInputActive())
            {
                this.sheetFragment.commitInput();
            }

            this.sheetFragment.clearFocus();
        }

        if (this.sheetFragment.getLoadingView().isShowing())
        {
            this.sheetFragment.getLoadingView().dismiss();
        }
    }

    /**
     * The edit buttons are disabled here too; enableOverflowButton enables them again.
     */
    @Override
    protected final void disableOverflowButton()
    {
        super.disableOverflowButton();
        this.parentBar.disableEditButtons();
    }

    @Override
    protected final void enableOverflowButton()
    {
        // Reverses disableOverflowButton, including the bar's edit buttons. It is also reached
        // from UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT.
        super.enableOverflowButton();
        this.parentBar.enableEditButtons();
    }

    @Override
    protected final void populateMenuItems()
    {
        // Edit mode adds the full command list. Items 32, 35 and 293 are always enabled; the rest
        // go through isItemEnabled.
        if (!this.fragment.isReadOnlyMode())
        {
            this.contextPopup.addItemIfAvailable(281, DrawableIds.menuItem281Edit, false, this.isItemEnabled(281));
            // The pen item appears only when the engine reports free-draw pen data. Its checked
            // mark follows whether the pen draw frame is shown.
            if (EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
            {
                this.contextPopup.addItemIfAvailable(337, DrawableIds.menuItem337, EvInterface.getInterface().IsPenDrawFrameShow(), this.isItemEnabled(337));
            }
            this.contextPopup.addItemIfAvailable(4, DrawableIds.menuItem4, false, this.isItemEnabled(4));
            this.contextPopup.addItemIfAvailable(38, DrawableIds.menuItem38, false, this.isItemEnabled(38));
            this.contextPopup.addItemIfAvailable(20, DrawableIds.sort_white, false, this.isItemEnabled(20));
            this.contextPopup.addItemIfAvailable(21, DrawableIds.sortAscending, false, this.isItemEnabled(21));
            this.contextPopup.addItemIfAvailable(32, DrawableIds.function_group_collapsed, false, true);
            this.contextPopup.addItemIfAvailable(37, DrawableIds.menuItem37, false, this.isItemEnabled(37));
            this.contextPopup.addItemIfAvailable(34, DrawableIds.menuItem34, false, this.isItemEnabled(34));
            this.contextPopup.addItemIfAvailable(35, DrawableIds.menuItem35, false, true);
            this.contextPopup.addItemIfAvailable(36, DrawableIds.menuItem36, false, this.isItemEnabled(36));
            this.contextPopup.addItemIfAvailable(293, DrawableIds.menuItem293, false, true);
            this.contextPopup.addItemIfAvailable(294, DrawableIds.menuItem294, false, this.isItemEnabled(294));
        }
        else
        {
            DocumentConfig config = this.sheetFragment.getDocumentConfig();
            String extension = config.getFilePath().substring(config.getFilePath().lastIndexOf(".") + 1);

            // In read-only mode, item 281 is offered only for an unlocked document that is not a
            // template, and only if it is not saving or the GOOD vendor has a legacy-format file.
            // The cast requires a DocumentSession.
            if (!((DocumentSession) config).isTemplateFile()
                && !this.sheetFragment.getDocumentConfig().isLocked()
                && (MdmVendorPolicy.vendor == MdmVendor.GOOD && PlatformUtil.isLegacyOfficeFormat(extension) || !config.isSaving()))
            {
                this.contextPopup.addItemIfAvailable(281, DrawableIds.menuItem281View, false, this.isItemEnabled(281));
            }

            if (EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
            {
                this.contextPopup.addItemIfAvailable(337, DrawableIds.menuItem337, EvInterface.getInterface().IsPenDrawFrameShow(), this.isItemEnabled(337));
            }

            this.contextPopup.addItemIfAvailable(35, DrawableIds.menuItem35, false, true);
            this.contextPopup.addItemIfAvailable(293, DrawableIds.menuItem293, false, true);
        }

        // The superclass adds its items after these, in both modes.
        super.populateMenuItems();
    }

    @Override
    protected final void updateButtonStates()
    {
        // Read-only mode uses the superclass logic. Edit mode pushes undo/redo to parentBar and
        // shows its panel unless parentBar reports undo/redo as disabled.
        if (this.sheetFragment.isReadOnlyMode())
        {
            super.updateButtonStates();
        }
        else
        {
            this.parentBar.setUndoEnabled(this.isUndoEnabled());
            this.parentBar.setRedoEnabled(this.isRedoEnabled());

            if (this.parentBar.isUndoRedoDisabled())
            {
                this.parentBar.setPanelVisible(false);
            }
            else
            {
                this.parentBar.setPanelVisible(true);
            }
        }
    }

    @Override
    protected final boolean isUndoEnabled()
    {
        // Undo needs edit-status bit 2 and redo bit 1. Status 3 enables both, but while cell input
        // is active both report false.
        return (PageNavigator.getInstance().getEditStatus() & 2L) == 2L && !this.sheetFragment.isInputActive();
    }

    @Override
    protected final boolean isRedoEnabled()
    {
        return (PageNavigator.getInstance().getEditStatus() & 1L) == 1L && !this.sheetFragment.isInputActive();
    }

    @Override
    public final void cancelAnimation()
    {
        // Cancels parentBar's toast; CANCEL_SWITCH_TOAST comes here, and nothing happens before
        // parentBar exists.
        if (this.parentBar != null)
        {
            this.parentBar.toast.cancel();
        }
    }

}
