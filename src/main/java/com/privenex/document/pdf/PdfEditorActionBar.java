/*
 * Builds the PDF editor's action bar on top of ActionBarPanel. It has a secondary left button
 * whose visibility and icon follow vendor policy flags, device type and colour scheme, and an
 * insert button whose popup holds up to three items, alongside the overflow menu items. Editor
 * events arrive through applyEvent, which updates the title, button states or visibility and then
 * passes each event to the base class. Clicks are dispatched by view id in onButtonClick to the
 * PdfEditorFragment, and the popup is dismissed after every click. Undo and redo availability come
 * from bits of the page navigator's edit status.
 */
package com.privenex.document.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.control.DocType;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarMenu;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.slide.AllocatePageActivity;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.util.TooltipUtil;

public class PdfEditorActionBar extends ActionBarPanel {
    /**
     * Typed reference to the same fragment passed to the base constructor, used for calls specific
     * to the PDF editor.
     */
    private PdfEditorFragment editorFragment;
    /**
     * Listener for the insert button. It hides the soft keyboard and shows the popup for the
     * clicked view.
     */
    private final View.OnClickListener moreClickListener;
    /**
     * Activity taken once at construction and used for resources, the window's soft-input mode and
     * tooltips.
     */
    private Activity ownerActivity;
    protected ImageButton leftButton2;
    protected ImageButton rightButton;

    /**
     * Wires both extra buttons and then applies overrides in order. The white-scheme icons are set
     * after the default icons so they replace them, and the primary left button's disable step
     * comes last.
     */
    public PdfEditorActionBar(PdfEditorFragment fragment, ActionItemListener actionListener) {
        super(fragment, actionListener);
        this.moreClickListener = new PdfEditorMenuClickListener(this);
        this.editorFragment = fragment;
        this.ownerActivity = fragment.getActivity();
        this.leftButton.setImageResource(DrawableIds.left_button_icon);
        this.leftButton2 = (ImageButton) this.toolbarLayout.findViewById(ViewIds.secondary_left_button);
        // The policy checks below may hide it again.
        this.leftButton2.setVisibility(View.VISIBLE);
        // Long clicks go to onLongClick for a tooltip, and short clicks use the base class's
        // overflow listener.
        this.leftButton2.setOnLongClickListener(this);
        this.leftButton2.setOnClickListener(this.overflowClickListener);
        // On tablets the button gets its tablet icon and label. Phones keep whatever the layout
        // set.
        if (DisplayUtil.isTablet(this.activity)) {
            this.leftButton2.setImageDrawable(this.ownerActivity.getResources().getDrawable(DrawableIds.secondary_left_button_tablet_icon));
            this.leftButton2.setContentDescription(this.ownerActivity.getResources().getString(StringIds.secondary_left_button_tablet_label));
        }
        if (!MdmVendorPolicy.isFlagT()) {
            // Without the flag the button is GONE and takes no space.
            this.leftButton2.setVisibility(View.GONE);
        }
        this.rightButton = (ImageButton) this.toolbarLayout.findViewById(ViewIds.insert_button);
        this.rightButton.setContentDescription(this.ownerActivity.getResources().getString(StringIds.insert_button_label));
        this.rightButton.setImageDrawable(this.ownerActivity.getResources().getDrawable(DrawableIds.insert_button_icon));
        this.rightButton.setVisibility(View.VISIBLE);
        // A long press shows the insert tooltip through onLongClick, and a tap opens the insert
        // popup through moreClickListener.
        this.rightButton.setLongClickable(true);
        this.rightButton.setOnLongClickListener(this);
        this.rightButton.setOnClickListener(this.moreClickListener);
        // The find button closes the bar and opens the find bar, as the Word bar's search button.
        this.findButton.setOnClickListener(this.primaryClickListener);
        // The enabled state reflects the editor's save state at construction, and the
        // UPDATE_ACTIONBAR_BTN event reruns this check later.
        updateLeftButtonState();
        this.toolbarLayout.requestLayout();
        // With policy B and the white colour scheme the icons switch to white variants. The left
        // icon is replaced only on tablets, matching the tablet-only icon chosen earlier.
        if (MdmVendorPolicy.hasPolicyB() && ThemeManager.getInstance().getColorScheme() == ColorScheme.WHITE) {
            this.rightButton.setImageResource(DrawableIds.insert_button_white_icon);
            if (DisplayUtil.isTablet(this.activity)) {
                this.leftButton2.setImageDrawable(this.ownerActivity.getResources().getDrawable(DrawableIds.secondary_left_button_tablet_white_icon));
            }
        }
        // When the left-button policy is off, the primary left button shows its disabled icon and
        // ignores taps and long presses.
        if (!MdmVendorPolicy.isLeftButtonEnabled()) {
            this.leftButton.setImageResource(DrawableIds.left_button_disabled_icon);
            this.leftButton.setEnabled(false);
            this.leftButton.setLongClickable(false);
        }
    }

    /**
     * The secondary left button is disabled exactly when the fragment reports isSaveAllowed, and
     * enabled otherwise.
     */
    private void updateLeftButtonState() {
        if (this.editorFragment.isSaveAllowed()) {
            this.leftButton2.setEnabled(false);
        } else {
            this.leftButton2.setEnabled(true);
        }
    }

    @Override
    protected final void showPopup(View caller) {
        super.showPopup(caller);
        if (caller == this.rightButton) {
            this.contextPopup.setMode(ActionBarMenu.INSERT_MENU, caller);
            this.rightButton.setSelected(true);
            this.contextPopup.addItemIfAvailable(339, 0, false, true);
            this.contextPopup.addItemIfAvailable(340, 0, false, true);
            this.contextPopup.addItemIfAvailable(341, 0, false, true);
            showRightMenuAnimated();
        }
    }

    @Override
    public final void applyEvent(ActionBarEvent event, Object... args) {
        switch (event) {
            case UPDATE_ACTIONBAR_TITLE:
                setTitle((String) args[0]);
                break;
            case UPDATE_ACTIONBAR_NAME:
                // The name event passes its argument through FileNameUtil.getFileName before
                // showing it, while the title event shows its string unchanged.
                setTitle(FileNameUtil.getFileName((String) args[0]));
                break;
            case UPDATE_ACTIONBAR_EDITREDOUNDOSTATE:
                super.updateButtonStates();
                break;
            case UPDATE_ACTIONBAR_BTN:
                updateLeftButtonState();
                break;
            case CLICK_RIGHT_MENU:
                // CLICK_RIGHT_MENU expects the calling view as its first argument and hides the
                // soft keyboard before the popup opens.
                this.fragment.hideSoftKeyboard(true);
                showPopup((View) args[0]);
                break;
            case SET_ACTIONBAR_FOCUS:
                // Focus moves to the menu only when the argument is true and the menu button is on
                // screen. A false argument is ignored.
                if (((Boolean) args[0]).booleanValue() && this.menuButton.isShown()) {
                    setMenuFocus(true);
                }
                break;
            case ACTION_PRE_RUN_EDIT_TOOLBAR:
                this.editorFragment.hideExtensionPanel();
                break;
            case CHANGE_ANOTATION_LAYOUT:
                // A true argument shows the button again only when flag T allows it, and otherwise
                // keeps it GONE as in the constructor.
                if (((Boolean) args[0]).booleanValue()) {
                    this.leftButton2.setVisibility(MdmVendorPolicy.isFlagT() ? View.VISIBLE : View.GONE);
                    break;
                } else {
                    // INVISIBLE, not GONE, so the toolbar keeps its layout while the button is
                    // hidden.
                    this.leftButton2.setVisibility(View.INVISIBLE);
                    break;
                }
            default:
                break;
        }
        super.applyEvent(event, args);
    }

    @Override
    protected final void onButtonClick(View v) {
        switch (v.getId()) {
            case 54:
                this.editorFragment.toggleAnnotation();
                break;
            case 100:
                this.ownerActivity.getWindow().setSoftInputMode(2);
                this.editorFragment.openBookmarks();
                break;
            case 112:
                this.editorFragment.hideAnnotEditor(true);
                this.editorFragment.openAnnotList();
                break;
            case 152:
                this.ownerActivity.getWindow().setSoftInputMode(2);
                // Item 152 toggles: any page mode other than 2 switches to two-page mode, and mode
                // 2 goes back to one page. Item 153 always goes to one page.
                if (this.editorFragment.getPageMode() != 2) {
                    this.editorFragment.switchToTwoPageMode();
                    break;
                }
                this.editorFragment.switchToOnePageMode();
                break;
            case 153:
                this.ownerActivity.getWindow().setSoftInputMode(2);
                this.editorFragment.switchToOnePageMode();
                break;
            case 297:
                handleMenuAction(297);
                break;
            case 339:
                // Item 339 passes 1 and 0, while item 340 passes the engine's current page and
                // total page count.
                this.editorFragment.openPresentation(1, 0);
                break;
            case 340:
                this.editorFragment.openPresentation(EvInterface.getInterface().IGetConfig().nCurPage, EvInterface.getInterface().IGetConfig().nTotalPages);
                break;
            case 341:
                // Tablets pick the pages in a separate activity, phones in a dialog
                if (DisplayUtil.isTablet(this.editorFragment.getActivity())) {
                    Intent allocateIntent = new Intent(this.editorFragment.getActivity(), AllocatePageActivity.class);
                    // The activity receives the last page number and the PDF doc type code, and
                    // its result returns to the fragment under request code 66.
                    allocateIntent.putExtra("LAST_PAGE", EvInterface.getInterface().IGetConfig().nTotalPages);
                    allocateIntent.putExtra("style_type", DocType.ePDF.getCode());
                    this.editorFragment.startActivityForResult(allocateIntent, 66);
                    break;
                }
                this.editorFragment.showDialog(ViewDialogType.ALLOCATE_PAGE_PDF, new Object[]{""});
                break;
            default:
                super.onButtonClick(v);
                break;
        }
        // Runs for every id, including those handed to the base class.
        dismissPopup();
    }

    @Override
    public final boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, and every other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SOFT_RIGHT:
                    // Before Ice Cream Sandwich the soft-right key moves focus from the menu
                    // button to the document view. On newer versions it does nothing itself before
                    // the popup check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        this.menuButton.clearFocus();
                        this.editorFragment.requestViewFocus();
                    }
                    break;
                // Back and Tab give focus back to the document view and let the key pass.
                case KeyEvent.KEYCODE_BACK:
                    this.menuButton.clearFocus();
                    this.editorFragment.requestViewFocus();
                    return false;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return false;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Left and right close any open popup but still return false.
                    if (this.contextPopup != null && this.contextPopup.isShowing()) {
                        this.contextPopup.dismiss();
                    }
                    return false;
                case KeyEvent.KEYCODE_TAB:
                    this.menuButton.clearFocus();
                    this.editorFragment.requestViewFocus();
                    return false;
                // Escape has no action of its own and falls through to the popup check.
                case KeyEvent.KEYCODE_ESCAPE:
                    break;
                case KeyEvent.KEYCODE_F2:
                    // F2 gives focus to the document view on every version, and older versions
                    // also clear the menu button's focus first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        this.editorFragment.requestViewFocus();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        this.menuButton.clearFocus();
                        this.editorFragment.requestViewFocus();
                        break;
                    }
                    break;
                default:
                    return true;
            }
            // Only soft-right, Escape and F2 reach this check. An open popup is closed, focus
            // returns to the document and true is returned. With no popup open they return false.
            if (this.contextPopup != null && this.contextPopup.isShowing()) {
                this.contextPopup.dismiss();
                this.menuButton.clearFocus();
                this.editorFragment.requestViewFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected ActionPopupMenu createPopup(View caller) {
        return new ActionBarMenuPopup(this.activity, caller, this.popupClickListener);
    }

    @Override
    protected final boolean isItemEnabled(int actionId) {
        switch (actionId) {
            case 1:
                if (!EvInterface.getInterface().IPDFUpdated()) {
                    return false;
                }
                return super.isItemEnabled(actionId);
            case 54:
            case 112:
                if (this.editorFragment.isSaveAllowed()) {
                    return false;
                }
                return super.isItemEnabled(actionId);
            case 130:
                if (EvInterface.getInterface().IPDFUpdated()) {
                    return false;
                }
                return super.isItemEnabled(actionId);
            default:
                return super.isItemEnabled(actionId);
        }
    }

    @Override
    protected final void populateMenuItems() {
        boolean isTwoPage;
        if (this.editorFragment.getPageMode() == 2) {
            isTwoPage = true;
        } else {
            isTwoPage = false;
        }
        boolean bAnnot = this.editorFragment.isAnnotShown();
        boolean bDocMod = this.editorFragment.isSaveAllowed();
        // Only 152, 54 and 57 carry a checked state, taken from two-page mode, annotations shown
        // and save allowed.
        this.contextPopup.addItemIfAvailable(152, DrawableIds.menu_two_page_icon, isTwoPage, isItemEnabled(152));
        this.contextPopup.addItemIfAvailable(54, DrawableIds.menu_annotation_icon, bAnnot, isItemEnabled(54));
        this.contextPopup.addItemIfAvailable(112, DrawableIds.menu_annotation_list_icon, false, isItemEnabled(112));
        this.contextPopup.addItemIfAvailable(57, DrawableIds.menu_document_state_icon, bDocMod, isItemEnabled(57));
        this.contextPopup.addItemIfAvailable(100, DrawableIds.menu_bookmark_icon, false, isItemEnabled(100));
        this.contextPopup.addItemIfAvailable(297, DrawableIds.menu_extra_action_icon, false, isItemEnabled(297));
        super.populateMenuItems();
    }

    @Override
    public boolean onLongClick(View v) {
        boolean bResult = true;
        int id = v.getId();
        if (id == ViewIds.secondary_left_button) {
            // Tablets and phones use different label strings for this tooltip, as in the
            // constructor.
            if (DisplayUtil.isTablet(this.activity)) {
                TooltipUtil.showTooltip(this.ownerActivity, this.leftButton2, StringIds.secondary_left_button_tablet_label);
            } else {
                TooltipUtil.showTooltip(this.ownerActivity, this.leftButton2, StringIds.secondary_left_button_label);
            }
        } else if (id == ViewIds.insert_button) {
            TooltipUtil.showTooltip(this.ownerActivity, this.rightButton, StringIds.insert_button_label);
        } else {
            bResult = super.onLongClick(v);
        }
        return bResult;
    }

    @Override
    protected final void updateButtonStates() {
        super.updateButtonStates();
    }

    @Override
    protected final boolean isUndoEnabled() {
        return (PageNavigator.getInstance().getEditStatus() & 2L) == 2L;
    }

    @Override
    protected final boolean isRedoEnabled() {
        return (PageNavigator.getInstance().getEditStatus() & 1L) == 1L;
    }
}
