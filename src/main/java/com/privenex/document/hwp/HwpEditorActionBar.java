/*
 * Adapts the shared action bar panel to an editor fragment. The constructor builds an
 * EditActionBarManager as parentBar, wires its click and key listeners, and looks up the custom
 * title, previous-page, header/footer and menu buttons. Engine state comes in through applyEvent.
 * UPDATE_ACTIONBAR reads the engine status word and calls restoreType, which moves the bar between
 * normal mode 0 and the header (0x4000000) or footer (0x8000000) mode and restyles the title and
 * buttons. On entering either of those modes it saves the engine's top undo and redo indices, and
 * updateButtonStates keeps undo disabled until the undo index moves. Popups are filled by
 * showPopup and populateMenuItems, with items gated by isItemEnabled.
 */
package com.privenex.document.hwp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.TextServicesManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarController;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionMenuItem;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.extension.actionbar.ToggleListener;
import com.privenex.document.function.print.PrintController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.util.Locale;

/**
 * Implements ToggleListener so the edit panel can be opened or closed through onToggle. Most
 * methods here branch on the mode value held by parentBar, which restoreType sets to 0, 0x4000000
 * or 0x8000000.
 */
public class HwpEditorActionBar extends ActionBarPanel implements ToggleListener
{
    //// Constructor /////////////////////////////////////////////////////////////

    /**
     * Single constructor.
     *
     * @param fragment
     *            fragment owner
     * @param listener
     *            is listener to handle actions coming from the action bar.
     */
    public HwpEditorActionBar(final HwpEditorFragment fragment, final ActionItemListener listener)
    {
        // The superclass is built first because leftButton, toolbarLayout, title and the click
        // listener fields used below are inherited from ActionBarPanel, not declared here.
        super(fragment, listener);

        editorFragment = fragment;
        // The fragment must already be attached so that getActivity returns an activity. Later
        // resource, orientation, window and system-service calls all go through this field.
        activity = editorFragment.getActivity();
        leftButton.setImageResource(DrawableIds.leftButton);

        // Create Toolbar Layout.
        parentBar = createActionBarController(editorFragment);
        parentBar.setTitle(title);

        parentBar.setLeftMenuIcon(DrawableIds.leftMenu);

        // parentBar routes each of its buttons to one of the panel's inherited listeners. For
        // example, its search button goes to primaryClickListener and its share button to
        // secondaryClickListener.
        parentBar.setPanelListener(listener);
        parentBar.setEditClickListener(this.overflowClickListener);
        parentBar.setPopupClickListener(this.popupClickListener);
        parentBar.setToolbarClickListener(this.commonClickListener);
        parentBar.setSearchClickListener(this.primaryClickListener);
        parentBar.setShareClickListener(this.secondaryClickListener);
        parentBar.setUndoClickListener(this.undoClickListener);
        parentBar.setRedoClickListener(this.redoClickListener);
        parentBar.setCloseClickListener(this.backClickListener);
        parentBar.setKeyListener(this.keyListener);

        // The custom title layout must contain all four views looked up below. findViewById
        // returns null for a missing id, and later calls on these fields would then throw.
        RelativeLayout customRoot = (RelativeLayout) super.toolbarLayout.findViewById(ViewIds.customTitleLayout);
        titleView = (TextView)customRoot.findViewById(ViewIds.titleText);
        prevButton = (ImageButton)customRoot.findViewById(ViewIds.prevButton);
        headerFooterButton = (ImageButton)customRoot.findViewById(ViewIds.headerFooterButton);
        moreButton = (ImageButton)customRoot.findViewById(ViewIds.menuButton);

        // Asks for a new layout pass after the title, icon and listeners of the toolbar have
        // changed.
        super.toolbarLayout.requestLayout();

        // When the vendor policy disables navigation, the left and previous-page buttons get their
        // disabled icons and are made neither clickable nor long-clickable.
        if (!MdmVendorPolicy.isNavigationEnabled()) {
            leftButton.setImageResource(DrawableIds.leftButtonDisabled);
            leftButton.setEnabled(false);
            leftButton.setLongClickable(false);
            
            prevButton.setImageResource(DrawableIds.prevButtonDisabled);
            prevButton.setEnabled(false);
            prevButton.setLongClickable(false);
        }
     }

    //// Private Fields //////////////////////////////////////////////////////////

    /** Is the Action Bar owner fragment */
    private HwpEditorFragment editorFragment;
    /** Is the parent activity used to resolve resources. */
    private Activity activity;
    /** Is the undo index saved when entering header/footer editing */
    private int savedUndoCount = 0;
    /** Is the redo index saved when entering header/footer editing */
    private int savedRedoCount = 0;
    /** Is the custom title */
    private TextView titleView;
    /** Is the Previous Page button */
    private ImageButton prevButton;
    /**
     * Shows the selected icon in header or footer mode and the normal icon otherwise. restoreType
     * sets it.
     */
    private ImageButton headerFooterButton;
    /**
     * Menu button. restoreType swaps its icon by mode, and onOverflowSelected reads its selected
     * state to work out the value it reports.
     */
    private ImageButton moreButton;

    //// Protected Fields ////////////////////////////////////////////////////////

    /** Check action bar need to show filename. boolean */
    protected boolean showFileName = false;
    /**
     * Set on entering header or footer mode. It is cleared once the engine's undo or redo index
     * differs from the saved ones, or when the bar is back in mode 0. While it is true,
     * UPDATE_ACTIONBAR skips updateButtonStates.
     */
    private boolean bCheckUndoRedo = false;

    //// Private Methods /////////////////////////////////////////////////////////

    private void restoreType(long nType)
    {
        // Bit 0x4000000 of the status word marks header editing and bit 0x8000000 marks footer
        // editing. The header bit is tested first, so if both are set the header wins, and if
        // neither is set the bar falls back to normal mode. For example, nType 0x4000010 takes
        // this branch.
        if ((nType & 0x4000000L) == 0x4000000L) { /* Header Edit Mode */

        	// The title is shown and the undo and redo indices are saved only on the move out of
        	// mode 0. Repeated updates while already in header mode keep the first snapshot, so
        	// later comparisons measure changes made since entering.
        	if (parentBar.getMode() == 0) {
        		this.setTitleVisible(true);
        		savedUndoCount = EvInterface.getInterface().IGetTopUndoDataInfo();
        		savedRedoCount = EvInterface.getInterface().IGetTopRedoDataInfo();
        		bCheckUndoRedo = true;
        	}

        	// The mode is set to the same bit it was detected by. applyEvent, onToggle and
        	// updateButtonStates compare against that value.
        	setUiMode(0x4000000);

            prevButton.setVisibility(View.GONE);

            titleView.setText(StringIds.headerEdit);
            // In header or footer mode the title is 18dp with 13dp of left padding. The normal
            // branch restores 12dp and zero left padding. Top, right and bottom padding are always
            // kept.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setPadding(DisplayUtil.dipToPixel(activity, 13),
            		titleView.getPaddingTop(),
            		titleView.getPaddingRight(),
            		titleView.getPaddingBottom());

            moreButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.menuHeaderFooter));
            headerFooterButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.headerFooterSelected));

        } else if ((nType & 0x8000000L) == 0x8000000L) { /* Footer Edit Mode */

        	// Same snapshot rule as the header branch. A direct switch from header to footer does
        	// not take a new snapshot, because the mode is then 0x4000000, not 0.
        	if (parentBar.getMode() == 0)
        	{
        		this.setTitleVisible(true);
				savedUndoCount = EvInterface.getInterface().IGetTopUndoDataInfo();
				savedRedoCount = EvInterface.getInterface().IGetTopRedoDataInfo();
				bCheckUndoRedo = true;
			}

        	setUiMode(0x8000000);

        	prevButton.setVisibility(View.GONE);

            titleView.setText(StringIds.footerEdit);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setPadding(DisplayUtil.dipToPixel(activity, 13),
            		titleView.getPaddingTop(),
            		titleView.getPaddingRight(),
            		titleView.getPaddingBottom());

            moreButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.menuHeaderFooter));
            headerFooterButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.headerFooterSelected));
        } else {
            // Normal mode brings back the previous-page button, the document title and the normal
            // icons.
            setUiMode(0);

            prevButton.setVisibility(View.VISIBLE);

            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleView.setPadding(0,
            		titleView.getPaddingTop(),
            		titleView.getPaddingRight(),
            		titleView.getPaddingBottom());
            moreButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.menuNormal));
            headerFooterButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.headerFooterNormal));
        }

        // The base view is given the final mode so that its state follows the bar. If the base
        // view is null, only the bar changes.
        EvBaseView baseView = this.editorFragment.getBaseView();
		if ( baseView != null )
			baseView.setState(parentBar.getMode());
    }

    /**
     * Only sets the find button's selected state and the close button's enabled state to the flag.
     * applyEvent passes false for object type 14 and true for every other type.
     */
    private void updateLayoutForRotation(final boolean visible)
    {
        findButton.setSelected(visible);
        parentBar.setCloseEnabled(visible);
    }
    
    /**
     * The only place in this class that writes the bar mode. getMode reads it back.
     */
    private void setUiMode(final int mode)
    {
        parentBar.setMode(mode);
    }

    /**
     * Does something only when the tool mode is MULTI_SELECT. It turns off the image effect
     * manager's multi-select flag, then returns the fragment to NORMAL. Otherwise it does nothing,
     * so callers may call it whatever the mode.
     */
    private void exitMultiSelect() {
    	if ( editorFragment.getToolMode() == EditMode.MULTI_SELECT ) {
	        ImageEffectManager.getInstance().setMultiSelect(false);
	        editorFragment.setToolMode(EditMode.NORMAL);
    	}
    }

    /**
     * Passes the fragment twice to the manager constructor, along with this panel. Called once,
     * from the constructor.
     */
    protected EditActionBarManager createActionBarController( HwpEditorFragment fragment
									) {
		EditActionBarManager editBar = new EditActionBarManager(fragment, fragment, this);
		return editBar;
	}

    //// ActionBarPanel Public Methods ///////////////////////////////////////////

    @Override
    public final void refresh()
    {
        super.refresh();
        // The null check skips re-enabling the left buttons if parentBar has not been assigned
        // yet.
        if (parentBar != null)
        {
            parentBar.enableLeftButtons();
        }
    }

    @Override
    public final void setState( final int mode )
    {
        // After the panel's own state change, parentBar is always notified through
        // onLocaleChanged, whatever the mode.
        super.setState(mode);

        parentBar.onLocaleChanged();
    }

    @Override
    protected final void showPopup(final View anchor)
    {
        // Before a menu opens, any pending toast is cancelled and the fragment's surface is
        // released. applyEvent does the same two steps for ACTION_PRE_RUN_EDIT_TOOLBAR.
        if (parentBar != null)
        {
            parentBar.toast.cancel();
        }
        editorFragment.releaseSurface();

        // Dismiss the contextual popup
        dismissPopup();

        // Remove the last selection
        if (this.contextPopup != null && this.contextPopup.isAnchorSelected() == true)
        {
            this.contextPopup.clearAnchorSelection();
        }

        // The new popup replaces contextPopup, so every addItemIfAvailable call below goes to the
        // popup just opened for this anchor.
        this.contextPopup = this.parentBar.showMenuPopup(anchor);

        // Fill the popup items.
        final int resId = anchor.getId();

        // In normal mode the menu buttons list the regular items. In header or footer mode the
        // same button instead deselects the anchor, applies the fragment's header/footer option
        // and sets header/footer navigation to 2, leaving the popup without items.
        if (resId == R.id.actionbar_right_menu || resId == R.id.actionbar_menu) /* Header Footer Button */
        {
            if (parentBar.getMode() == 0)
            {
                this.populateMenuItems();
            }
            else
            {
            	anchor.setSelected(false);
            	this.editorFragment.applyHeaderFooterOption();
                EvInterface.getInterface().ISetHeaderFooterNavigation(2);
            }

        }
        else if (resId == R.id.actionbar_insert) /* Edit button */
        {
        	// The selection UI is flagged invisible and the edit panel hidden, then the selection
        	// is dismissed if it is still showing, all before the insert items are added.
        	editorFragment.getBaseView().getGestureProc().getSelectionModel().setVisibleFlag(false);
            this.parentBar.hideEditPanel();

            if (editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing())
            {
                editorFragment.getBaseView().getGestureProc().getSelectionModel().dismiss();
            }

            // Items 23 and 24 depend only on platform features and are added enabled. The header,
            // footer, page-move and beaming items take their state from isItemEnabled, and items
            // 18 and 133 are added enabled with no check.
            if(PlatformUtil.hasHeaderFooterFeature() == true)
            {
                this.contextPopup.addItemIfAvailable(23, DrawableIds.itemHeaderFooter, false, true);
            }

            if(PlatformUtil.hasTextBoxFeature() == true)
            {
                this.contextPopup.addItemIfAvailable(24, DrawableIds.itemTextBox, false, true);
            }

            // Header & Footer
            this.contextPopup.addItemIfAvailable(119, DrawableIds.itemGoToHeader, false, this.isItemEnabled(119));
            this.contextPopup.addItemIfAvailable(120, DrawableIds.itemGoToFooter, false, this.isItemEnabled(120));
            this.contextPopup.addItemIfAvailable(17, DrawableIds.itemPageMove, false, this.isItemEnabled(17));

            this.contextPopup.addItemIfAvailable(18, DrawableIds.itemTop, false, true);

            this.contextPopup.addItemIfAvailable(96, DrawableIds.itemBeaming, false, this.isItemEnabled(96));

            this.contextPopup.addItemIfAvailable(133, DrawableIds.itemPrintOption, false, true);
        }

        // Show the context popup by animation
        this.showRightMenuAnimated();
    }

    //// ActionBarPanel Overloaded Methods ///////////////////////////////////////

    @Override
    public final void applyEvent(final ActionBarEvent id, final Object... args)
    {
        // Every event, handled here or not, is also passed to super.applyEvent at the end.
        switch (id)
        {
        case CHANGE_MODE:
            // args[0] and args[1] must both be Booleans. A missing argument or one of another type
            // makes the unboxing cast throw.
            this.parentBar.setPanelShown(((Boolean)args[ 0 ]).booleanValue(), ((Boolean)args[ 1 ]).booleanValue());
            break;

        case CHANGE_SCREEN_FIRST:
            boolean resetAb = false;

            // A locked panel skips the panel state update and resets the action bar instead.
            if (this.locked == false)
            {
                this.parentBar.updatePanelState();
            }
            else
            {
                resetAb = true;
            }

            if (resetAb == true)
            {
                this.parentBar.resetActionBar();
            }
            break;

        case UPDATE_ACTIONBAR:
            // The engine status word drives this whole case. Bits 2 and 1 report undo and redo, as
            // isUndoEnabled and isRedoEnabled read them, and bit 0x10 is tested below.
            final EV.BWP_OP_INFO bwpopInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();

            if (this.showFileName == true)
            {
                // With the file name shown, the mode is still restored. If bit 0x10 is set, the
                // file-name display ends, so the block below also runs for this same event.
                this.restoreType(bwpopInfo.nStatusOP);

                final boolean isKeyboard = (bwpopInfo.nStatusOP & 0x10) != 0;
                if (isKeyboard == true)
                {
                    this.showFileName = false;
                }
            }

            // Refresh the undo/redo
            if ( !this.showFileName )
            {
                // Object type 14 disables close and clears the find button's selection. Any other
                // type enables and selects them.
                if ( this.editorFragment.getBaseView().getDocInfo().getObjectType() == 14 )
                {
                    updateLayoutForRotation(false);
                }
                else
                {
                	updateLayoutForRotation(true);
                }

                // restoreType runs before the mode checks below so that getMode reflects this
                // status word. If it already ran above, this second call keeps the snapshot,
                // because the mode is no longer 0.
                this.restoreType(bwpopInfo.nStatusOP);

                // While editing a header or footer, keep the undo/redo state until the
                // engine's undo/redo indices change from the ones saved on entering.
                if ( this.parentBar.getMode() == 0x4000000 || this.parentBar.getMode() == 0x8000000 )
                {
                    if ( bCheckUndoRedo == true)
                    {
                        final int curUndoCount = EvInterface.getInterface().IGetTopUndoDataInfo();
                        final int curRedoCount = EvInterface.getInterface().IGetTopRedoDataInfo();

                        // Example: entering header mode with undo index 5 and redo index 0 saves
                        // those values. After one edit the undo index becomes 6, the flag clears,
                        // and this and later events refresh the buttons.
                        if ( (curUndoCount != savedUndoCount) ||
                             (curRedoCount != savedRedoCount) )
                        {
                            bCheckUndoRedo = false;
                        }
                    }
                }
                else
                {
                    // Outside header and footer modes the flag is cleared unconditionally.
                    bCheckUndoRedo = false;
                }

                if (bCheckUndoRedo == false)
                {
                    // The buttons are refreshed when the redo bit (1) or the undo bit (2) is set,
                    // and again when bit 0x10 is set. If none of these bits is set, the buttons
                    // keep their previous state.
                    if ((bwpopInfo.nStatusOP & 2) == 2 || (bwpopInfo.nStatusOP & 1) == 1)
                    {
                        updateButtonStates();
                    }

                    if ((bwpopInfo.nStatusOP & 0x10) != 0)
                    {
                        updateButtonStates();
                    }
                }
            }
            break;

        case UPDATE_ACTIONBAR_NAME: // Update the actionbar document Name!.
            // args[0] must be a String. FileNameUtil reduces it to a title, and setTitle then
            // updates both the panel and parentBar.
            final String cmdTitle = FileNameUtil.getTitleName((String) args[0]);
            this.setTitle(cmdTitle);
            break;

        case UPDATE_ACTIONBAR_EDITREDOUNDOSTATE:
        	// args[0] must be a Boolean. It sets whether parentBar's overflow is visible.
        	parentBar.setOverflowVisible(((Boolean) args[0]).booleanValue());
        	break;

        case UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT:
        	// Enables the overflow and edit buttons, then opens the panel through onToggle(true).
        	// onToggle still applies its own mode and permission checks.
        	enableOverflowButton();
        	onToggle(true);
        	break;

        case SHOW_ACTIONBAR_FILENAME:
            // Only stores the flag. It takes effect on the next UPDATE_ACTIONBAR.
            this.showFileName = (Boolean)args[ 0 ];
            break;

        case CLICK_RIGHT_MENU:
            // Marks the toolbar of the panel's fragment active before opening the popup anchored
            // on args[0], which must be a View.
            this.fragment.setToolbarActive(true);
            this.showPopup((View)args[0]);
            break;

        case SET_ACTIONBAR_FOCUS:
            // When args[0] is true, focus goes to the first available target in this order: the
            // menu button if shown, then the bar's right menu, then an external toolbar listener's
            // bar. When it is false nothing happens here.
            final boolean editable = (Boolean)args[ 0 ];
            if (editable == true)
            {
                if (this.menuButton.isShown() == true)
                {
                    this.setMenuFocus(true);
                    this.parentBar.focusRightMenu(false);
                }
                else if (this.parentBar.isRightMenuShown() == true)
                {
                    this.setMenuFocus(false);
                    this.parentBar.focusRightMenu(true);
                }
                else if (this.toolbarListener != null && this.toolbarListener.isBarShown() == true)
                {
                    this.toolbarListener.requestBarFocus();
                }
            }
            break;
        case NAVI_SCREEN:
            parentBar.handleToolbarEvent(id);
            break;

        case ACTION_PRE_RUN_EDIT_TOOLBAR:
            if (this.parentBar != null)
            {
                this.parentBar.toast.cancel();
            }
            // Same preparation as showPopup, for an edit toolbar that is about to run.
            this.editorFragment.releaseSurface();
            break;

        default:
            break;
        }
        super.applyEvent(id, args);
    }

    @Override
    protected final void setTitle(final String title)
    {
        super.setTitle(title);

        // Passes the inherited title field, not the argument, so parentBar shows whatever value
        // super.setTitle left there.
        this.parentBar.setTitle(this.title);
    }

    @Override
    public final boolean onToggle(final boolean isOpen)
    {
        // isLockEditor is true when the fragment cannot edit text. isPanelEditing is true in
        // header or footer mode. Example: in mode 2 with a read-only document that cannot edit
        // text, the second test passes, but in header mode the third fails and nothing changes.
        final boolean isLockEditor = !this.editorFragment.canEditText();
        final boolean isPanelEditing = this.parentBar.getMode() != 0;

        // Only in editor mode (2), and not while a locked editor is editing a header or footer.
        if (PlatformUtil.getMode() == 2
                && (!this.editorFragment.getDocumentConfig().isReadOnly() || !this.editorFragment.canEditText())
                && (!isLockEditor || !isPanelEditing))
        {
            // A registered SDK listener is notified before the panel changes.
            if (MdmVendorPolicy.isSdkListenerPresent())
            {
                MdmVendorPolicy.notifySdkListener();
            }
	        // Closing the panel also leaves multi-select. Opening it keeps the current tool mode.
	        if (!isOpen)
	        {
	            exitMultiSelect();
	        }
	        dismissPopup();
	        this.parentBar.setPanelShown(isOpen, false);
        }
        // Always reports the toggle as handled, even when the checks above skipped the change.
        return true;
    }

    @Override
    protected final void handleMenuAction(final int resId)
    {
        switch (resId)
        {
	        // Item 7 hides the toolbar layout and installs a controller for the TTS command as
	        // toolbarListener. Item 343 does the same with the more-TTS command. Item 66 disables
	        // and drops that controller, then shows the toolbar again.
	        case 7: // TTS
	        	toolbarLayout.setVisibility(View.GONE);
	            this.toolbarListener = new ActionBarController(this.fragment, ActionBarCommand.TTS);
	            this.toolbarListener.refresh();
	            break;
	        case 66: // TTS release
	            if (this.toolbarListener != null)
	            {
	                this.toolbarListener.setEnabled(false);
	            }
	            this.toolbarListener = null;
				toolbarLayout.setVisibility(View.VISIBLE);
				break;
	        case 343: // More TTS
	        	toolbarLayout.setVisibility(View.GONE);
	            this.toolbarListener = new ActionBarController(this.fragment, ActionBarCommand.MORE_TTS);
	            this.toolbarListener.refresh();
	            break;
	        default:
	            super.handleMenuAction(resId);
	            break;
        }
    }

    @Override
    protected final void onButtonClick(final View view)
    {
        // For a fragment that cannot edit text, any click first leaves multi-select.
        if (this.editorFragment.canEditText() == false)
        {
            this.exitMultiSelect();
        }

        // Dispatch the buttons to the parent bar first
        if (!this.parentBar.onButtonClick(view))
        {
            // Only buttons that parentBar did not consume reach this switch.
            final int viewId = view.getId();
            switch (viewId)
            {
            case 4:
                // Button 4 is routed to handleMenuAction with the select button id, which goes to
                // the superclass unless that id equals 7, 66 or 343.
                handleMenuAction(ViewIds.selectButton);
                break;

            case 281: /* Switch between view and edit mode */
                // changeMode is the opposite of the current edit state. Only if the fragment
                // accepts the switch is the panel toggled: it opens with forward animation when
                // entering edit, and closes with reverse animation when leaving.
                final boolean changeMode = !this.fragment.canEditText();
                if (this.editorFragment.changeViewMode(changeMode))
                {
                    if (this.editorFragment.canEditText())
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
                break;

            case 288:
            case 289:
            case 290:
            case 291: /* Header / footer options */
                // Only an ActionMenuItem carries a checked state. Other views with these ids are
                // ignored.
                if (view != null && view instanceof ActionMenuItem)
                {
                    final ActionMenuItem tmp = (ActionMenuItem)view;
                    final HwpEditorFragment hwpFragment = this.editorFragment;
                    final boolean checked = tmp.isChecked();
                    // The option set is fetched from the engine with argument 0 on first use and
                    // then kept on the fragment, so later clicks change the same object.
                    if (hwpFragment.headerFooterOption == null)
                    {
                        hwpFragment.headerFooterOption = hwpFragment.evInterface.IGetHeaderFooterOption(0);
                    }
                    // The checked state is copied into exactly one flag chosen by the id, then the
                    // whole option set is applied at once.
                    switch (viewId)
                    {
                    case 288:
                        hwpFragment.headerFooterOption.bOptionDifferentFirstPage = checked;
                        break;
                    case 289:
                        hwpFragment.headerFooterOption.bOptionDifferentOddEvenPage = checked;
                        break;
                    case 290:
                        hwpFragment.headerFooterOption.bHeaderLinkedToPreviousSection = checked;
                        break;
                    case 291:
                        hwpFragment.headerFooterOption.bFooterLinkedToPreviousSection = checked;
                        break;
                    default:
                        break;
                    }
                    this.editorFragment.applyHeaderFooterOption();
                }
                break;

            case 297:
                // Goes through handleMenuAction, which has no case for 297 and passes it on to the
                // superclass.
                this.handleMenuAction(297);
                break;

            default:
                super.onButtonClick(view);
                break;
            }
        }

        // The popup is dismissed after every click, whether parentBar, this switch or the
        // superclass handled it.
        dismissPopup();
    }

    /**
     * Enable or disable the title button. In case of using text or custom
     * toolbar, hide or show the title too.
     */
    @Override
    protected final void setTitleVisible(final boolean show)
    {
        super.setTitleVisible(show);

        // The visibility set on the panel is repeated on parentBar.
        this.parentBar.setTitleVisible(show);
    }

    @Override
    public final boolean handleKey(final View v, final int keyCode, final KeyEvent event)
    {
        // Returns true when the key was consumed. The listed keys mostly return false so they pass
        // on, while any key not listed is reported as handled by the default branch.
        boolean handled = false;
        switch (keyCode)
        {
	        case KeyEvent.KEYCODE_F2:
	            // F2 and SOFT_RIGHT fall through into the Escape case. From API 14, F2 first
	            // requests view focus. Below API 14, both keys first clear the menu and bar focus
	            // and request view focus.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	                this.editorFragment.requestViewFocus();
	            // fall through
	        case KeyEvent.KEYCODE_SOFT_RIGHT:
	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	            {
	                this.menuButton.clearFocus();
	                this.parentBar.clearDefaultFocus();
	                this.editorFragment.requestViewFocus();
	            }
	            // fall through
	        case KeyEvent.KEYCODE_ESCAPE:
	            // Example: with a popup showing, Escape dismisses it, returns focus to the
	            // document view and returns true. With no popup showing it returns false.
	            final boolean wasShown = this.contextPopup != null && this.contextPopup.isShowing();
	            if (wasShown == true)
	            {
	                this.contextPopup.dismiss();
	                this.menuButton.clearFocus();
	                this.parentBar.clearDefaultFocus();
	                this.editorFragment.requestViewFocus();
	                handled = true;
	            }
	            break;

	        case KeyEvent.KEYCODE_BACK:
	            // Back and Tab only return focus to the document view and return false, leaving
	            // any further handling to the caller.
	            this.menuButton.clearFocus();
	            this.parentBar.clearDefaultFocus();
	            this.editorFragment.requestViewFocus();
	            break;

	        case KeyEvent.KEYCODE_DPAD_UP:
	        // These keys take no action here and return false.
	        case KeyEvent.KEYCODE_DPAD_DOWN:
	        case KeyEvent.KEYCODE_DPAD_CENTER:
	        case KeyEvent.KEYCODE_ENTER:
	            break;

	        case KeyEvent.KEYCODE_DPAD_LEFT:
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
	            // Left and right dismiss an open popup but still return false.
	            if (this.contextPopup != null && this.contextPopup.isShowing() == true)
	            {
	                this.contextPopup.dismiss();
	            }
	            break;

	        case KeyEvent.KEYCODE_TAB:
	            this.menuButton.clearFocus();
	            this.parentBar.clearDefaultFocus();
	            this.editorFragment.requestViewFocus();
	            break;

	        default:
	            handled = true;
	            break;
        }

        return handled;
    }

    @Override
    protected final boolean onOverflowSelected(final int popupResId)
    {
        // The menu button always yields true. Any other id takes the superclass result.
        boolean dismissAll = true;

        if (popupResId == ViewIds.menuButton) /* Menu Button */
        {
            if (this.fragment.canEditText() == false)
            {
                this.exitMultiSelect();
            }

            // Before the change is reported, the selection is hidden, the soft keyboard is set to
            // hidden and the edit panel is closed.
            this.editorFragment.getBaseView().getGestureProc().getSelectionModel().setVisibleFlag(false);
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            this.parentBar.hideEditPanel();

            if (editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing())
            {
                editorFragment.getBaseView().getGestureProc().getSelectionModel().hide();
            }
            // The listener receives the negation of the more button's current selected state, that
            // is, the state it is switching to. The button's own selection is not changed here.
            final boolean selected = !this.moreButton.isSelected();
            this.actionListener.onItemCheckedChanged(popupResId, selected);
        }
        else
        {
            dismissAll = super.onOverflowSelected(popupResId);
        }
        return dismissAll;
    }

    @Override
    protected ActionPopupMenu createPopup(final View anchor)
    {
        // Popups use the same popupClickListener that the constructor gave to parentBar.
        return new ActionBarMenuPopup(this.editorFragment, anchor, this.popupClickListener);
    }

    /**
     * Check if the action item with the request resId can be enabled.
     *
     * @param resId
     *            is the resource id to search in the action list.
     * @return <code>true</code> if it can be enabled. <code>false</code>.
     */
    @Override
    protected final boolean isItemEnabled(final int resId)
    {
	    // Any id without a case, and any case that only breaks, returns true. Each check reads
	    // engine or configuration state fresh on every call.
	    switch (resId)
	    {
            case 1:
                // Item 1 needs bit 0x10 and an editable document, and for the GOOD vendor also no
                // save in progress or protection.
                if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 0x10) == 0x10 && !this.fragment.canEditText()
                        && (MdmVendorPolicy.vendor != MdmVendor.GOOD || !this.fragment.getDocumentConfig().isSaving()))
                {
                    break;
                }
                return false;

            // For items 2 and 326, the second test alone decides: the item is enabled exactly when
            // the fragment cannot edit text, whatever bit 4 holds.
            case 2:
            case 326:
                if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) != 4 && this.fragment.canEditText())
                {
                    return false;
                }
                if (this.fragment.canEditText())
                {
                    return false;
                }
                break;

            case 3:
                // Item 3 follows the same rule as item 2, but a read-only document disables it
                // first.
                if (this.editorFragment.getDocumentConfig().isReadOnly())
                {
                    return false;
                }
                if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) != 4 && this.fragment.canEditText())
                {
                    return false;
                }
                if (this.fragment.canEditText())
                {
                    return false;
                }
                break;

            case 6:
                // An IsWebMode value of 1 disables item 6. Any other value leaves it enabled.
                if (EvInterface.getInterface().IsWebMode() == 1)
                {
                    return false;
                }
                break;

            case 7: /* TTS needs some words */
                if (EvInterface.getInterface().IGetSummaryData().nWords == 0)
                {
                    return false;
                }
                break;

            case 8:
                // Items 8 and 9 are disabled in fullscreen, and item 9 also on a read-only
                // document.
                if (this.editorFragment.getDocumentConfig().isFullscreen())
                {
                    return false;
                }
                break;

            case 9:
                if (this.editorFragment.getDocumentConfig().isReadOnly())
                {
                    return false;
                }
                if (this.editorFragment.getDocumentConfig().isFullscreen())
                {
                    return false;
                }
                break;

            case 16:
            {
                // Decided by object type. Type 4 is always disabled, and types 5, 6, 7, 8 and 18
                // are always enabled. Type 3 needs a hyperlink and then, like type 0, a caret
                // value of 1, 2 or 3. Every other type is disabled.
                final int bCaret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
                final int editMode = this.editorFragment.getBaseView().getDocInfo().getObjectType();
                if (3 == editMode && !HyperlinkManager.getInstance().hasLink())
                    return false;
                if (4 == editMode)
                    return false;
                if (5 == editMode || 7 == editMode || 6 == editMode || 8 == editMode || 18 == editMode)
                    return true;
                return (editMode == 0 || 3 == editMode) && (bCaret == 1 || bCaret == 3 || bCaret == 2);
            }

            case 17:
            case 25:
            case 119:
            case 120:
                // ~0x7fffffffL keeps only bits 31 to 63 of the edit status, so these items need
                // one of those high bits set. Example: 0x80000000 enables them, 0x7fffffff does
                // not.
                if ((PageNavigator.getInstance().getEditStatus() & ~0x7fffffffL) == 0L)
                {
                    return false;
                }
                break;

            case 41:
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. In any other orientation,
                // items 41 and 48 are disabled.
                if (activity.getResources().getConfiguration().orientation != 1)
                {
                    return false;
                }
                break;

            case 48:
                if (activity.getResources().getConfiguration().orientation != 1)
                {
                    return false;
                }
                break;

            case 53:
                // Enabled exactly when the engine's bookmark count is nonzero.
                return EvInterface.getInterface().IGetBookmarkCount_Editor() != 0;

            case 81:
                if (!PrintController.isPrintSupported())
                {
                    return false;
                }
                break;

            case 96:
            {
                final int bCaret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
                // Caret values 1 and 2 enable item 96. Value 3, which is accepted for item 16,
                // does not.
                return bCaret == 1 || bCaret == 2;
            }

            case 121:
                if (MobileViewControl.getInstance().isMobileViewMode())
                {
                    return false;
                }
                break;

            case 259: /* Spell check */
            {
                // Availability is probed by opening an English spell-checker session that does not
                // follow the system language setting. A null session disables the item; otherwise
                // the session is closed at once. A new listener is built on every call.
                TextServicesManager tsm = (TextServicesManager)activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
                HwpSpellCheckListener scl = new HwpSpellCheckListener(this);

                SpellCheckerSession session = tsm.newSpellCheckerSession(null, Locale.ENGLISH, scl, false);
                if (session == null)
                {
                    return false;
                }
                session.close();
                break;
            }

            case 297:
                // A document whose total page count is 1 disables item 297.
                if (EvInterface.getInterface().IGetConfig().nTotalPages == 1)
                {
                    return false;
                }
                break;

	        default:
	            break;
	    }

	    return true;
    }

    @Override protected final void redo()
    {
    	// Undo and redo both hide the input method and, for a fragment that cannot edit text,
    	// leave multi-select before calling the engine.
    	this.editorFragment.hideInputMethod();

    	if (this.editorFragment.canEditText() == false)
    	{
    		this.exitMultiSelect();
    	}
    	// IRedoUndo takes 1 for redo. undo below passes 0.
    	EvInterface.getInterface().IRedoUndo(1);
    }
    @Override protected final void undo()
    {
    	this.editorFragment.hideInputMethod();

    	if (this.editorFragment.canEditText() == false)
    	{
    		this.exitMultiSelect();
    	}
    	EvInterface.getInterface().IRedoUndo(0);
    }

    // reset ActionBarPanel State, Edit Mode
    @Override protected final void onResetState()
    {
    	// The popup is always dismissed first. The checks below test editorFragment and fragment
    	// in turn.
    	dismissPopup();

    	if (this.editorFragment.canEditText() == false)
    	{
    		this.exitMultiSelect();
    	}

    	if ( this.fragment.canEditText() == false ) {
    		// Sends notifyShowEditPanel(0) only when the panel's fragment cannot edit text.
    		parentBar.notifyShowEditPanel(0);
    	}

    	if (editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing())
    	{
            editorFragment.getBaseView().getGestureProc().getSelectionModel().dismiss();
    	}
    }

    @Override protected final void disableOverflowButton()
    {
        // After the panel's own change, parentBar's edit buttons are disabled as well.
        // enableOverflowButton mirrors this.
        super.disableOverflowButton();
        parentBar.disableEditButtons();
    }
    @Override protected final void enableOverflowButton()
    {
        super.enableOverflowButton();
        parentBar.enableEditButtons();
    }

    @Override
    protected final void populateMenuItems()
    {
        // When the fragment cannot edit text, the list holds item 281 with the view-mode icon plus
        // select, jump, option, TTS, go-to-page and mobile-view items. Sub-type 18 gets only
        // mobile view. Otherwise the list has the edit-mode entry when allowed, plus pen,
        // bookmark, go-to-page and mobile view.
        if (this.fragment.canEditText() == false)
        {
            this.contextPopup.addItemIfAvailable(281, DrawableIds.itemViewMode, false, this.isItemEnabled(281));

            // The pen item appears only when the engine reports free-draw pen data, and it is
            // checked when the pen frame is shown.
            if(EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
            {
            	this.contextPopup.addItemIfAvailable(337, DrawableIds.itemPenDraw, EvInterface.getInterface().IsPenDrawFrameShow(), this.isItemEnabled(337));
            }

            //Select
            this.contextPopup.addItemIfAvailable(4, DrawableIds.itemSelect, false, this.isItemEnabled(4));
            
            //Jump
            this.contextPopup.addItemIfAvailable(9, DrawableIds.itemJump, false, this.isItemEnabled(9));
            
            //Option
            this.contextPopup.addItemIfAvailable(329, DrawableIds.itemOption, false, true);
            
            //TTS
            if (!DisplayUtil.isTtsRestricted(this.activity.getApplicationContext())) {
                // The TTS item is left out entirely when display settings restrict TTS.
                this.contextPopup.addItemIfAvailable(7, DrawableIds.itemTts, false, this.isItemEnabled(7));
            }
            
            this.contextPopup.addItemIfAvailable(297, DrawableIds.itemGoToPage, false, this.isItemEnabled(297));
            
            this.contextPopup.addItemIfAvailable(121, DrawableIds.itemMobileView, false, this.isItemEnabled(121));
        }
        else if (this.docSubType == 18)
        {
            this.contextPopup.addItemIfAvailable(121, DrawableIds.itemMobileView, false, this.isItemEnabled(121));
        }
        else
        {
        	// Edit mode can only be entered for unprotected non-template documents in the editor (mode 2).
        	if (((DocumentSession) this.editorFragment.getDocumentConfig()).isTemplateFile() == false
        	        && this.editorFragment.getDocumentConfig().isReadOnly() == false && PlatformUtil.getMode() == 2)
        	{
                // Reached only for a writable, non-template config in mode 2. The cast above
                // throws if the config is not a DocumentSession.
                this.contextPopup.addItemIfAvailable(281, DrawableIds.itemEditMode, false, this.isItemEnabled(281));
        	}

        	if(EvInterface.getInterface().IIsPenDataForFreeDraw() != 0)
        	{
        		this.contextPopup.addItemIfAvailable(337, DrawableIds.itemPenDraw, EvInterface.getInterface().IsPenDrawFrameShow(), this.isItemEnabled(337));
        	}
        	
        	this.contextPopup.addItemIfAvailable(53, DrawableIds.itemBookmark, false, this.isItemEnabled(53));
        	
        	this.contextPopup.addItemIfAvailable(297, DrawableIds.itemGoToPage, false, this.isItemEnabled(297));
        	
        	this.contextPopup.addItemIfAvailable(121, DrawableIds.itemMobileView, false, this.isItemEnabled(121));
        }
    }

    // Override method of (Toolbar) ActionBarPanel, Set Enable for Undo/Redo State
    @Override
    protected final void updateButtonStates()
    {
        // An editable fragment uses the panel's standard update. In this branch, isUndoEnabled and
        // isRedoEnabled both read the engine status word, because canEditText is false.
        if ( this.editorFragment.canEditText() == true )
        {
            super.updateButtonStates();
        }
        else
        {
        	if ( this.isUndoEnabled() == true ) {
        		parentBar.setUndoEnabled(true);
        	} else {
        		parentBar.setUndoEnabled(false);
        	}

        	if ( this.isRedoEnabled() == true ) {
        		parentBar.setRedoEnabled(true);
        	} else {
        		parentBar.setRedoEnabled(false);
        	}

            boolean checkUndoRedo = false;

            if(this.parentBar.getMode() == 0x4000000 || this.parentBar.getMode() == 0x8000000)
            {
                checkUndoRedo = true;
            }

            // Nothing to undo inside the header/footer yet.
            if(checkUndoRedo == true)
            {
                // Example: with savedUndoCount 5 and the engine still at 5, undo stays disabled in
                // header mode even if status bit 2 is set. Once the index reaches 6, undo follows
                // the status word. Redo is never adjusted here.
                final int curUndoCount = EvInterface.getInterface().IGetTopUndoDataInfo();
                if(this.parentBar.isUndoEnabled() == true && curUndoCount == savedUndoCount)
                {
                    this.parentBar.setUndoEnabled(false);
                }
            }

            // Runs after the header/footer adjustment above. The panel is hidden whenever
            // parentBar reports isUndoRedoDisabled and shown otherwise.
            if (this.parentBar.isUndoRedoDisabled() == true)
            {
                this.parentBar.setPanelVisible(false);
            }
            else
            {
                this.parentBar.setPanelVisible(true);
            }
        }
    }


    @Override protected final boolean isUndoEnabled()
    {
    	boolean enabled = true;
        // An editable fragment reads bit 2 of the page navigator's edit status; otherwise bit 2 of
        // the engine status word is read. Example: status 0x12 enables undo, 0x11 does not.
        if (this.editorFragment.canEditText() == true)
        {
            final long menusp = PageNavigator.getInstance().getEditStatus();
            if ((menusp & 2L) != 2L)
            {
            	enabled = false;
            }
        }
        else if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 2) != 2)
        {
        	enabled = false;
        }
        return enabled;
    }

    @Override protected final boolean isRedoEnabled()
    {
    	boolean enabled = true;
        // Mirrors isUndoEnabled using bit 1. Example: status 0x11 enables redo, 0x12 does not.
        if (this.editorFragment.canEditText() == true)
        {
            final long menusp = PageNavigator.getInstance().getEditStatus();
            if ((menusp & 1L) != 1L)
            {
            	enabled = false;
            }
        }
        else if ((EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 1) != 1)
        {
        	enabled = false;
        }
        return enabled;
    }

    @Override
    public final int getMode()
    {
    	// Reports the bar's mode as restoreType sets it: 0, 0x4000000 or 0x8000000.
    	return this.parentBar.getMode();
    }

    @Override
    public final void cancelAnimation()
    {
		// Only cancels parentBar's toast, and skips even that when parentBar is null.
		if ( this.parentBar != null )
		{
			this.parentBar.toast.cancel();
		}
    }

}
