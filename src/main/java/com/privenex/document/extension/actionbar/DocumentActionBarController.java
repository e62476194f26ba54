/*
 * Builds the action bar parts for each document fragment type and routes toolbar events among
 * them. Each fragment constructor fills the inherited actionBarView, panel, timer and
 * moveActionBar slots, plus the two pen toolbars held here, mostly through overridable factory
 * methods. Only the PDF constructor sets navigationBar. Check-state changes, dispatched events,
 * orientation changes and auto-hide requests go first to whichever pen toolbars exist, and in most
 * cases then reach ActionBarManager. Methods that cast actionBarView or panel expect the matching
 * fragment constructor to have run.
 */
package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.WindowManager;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.hwp.HwpEditorActionBar;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfActionBar;
import com.privenex.document.pdf.PdfEditorActionBar;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.pdf.PdfMoveActionBar;
import com.privenex.document.sheet.SheetActionBar;
import com.privenex.document.sheet.SheetActionBarExtras;
import com.privenex.document.sheet.SheetActionBarIcons;
import com.privenex.document.sheet.SheetViewerToolbar;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.sheet.functions.SheetMoveActionBar;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SlideActionBar;
import com.privenex.document.slide.SlideInsertToolbar;
import com.privenex.document.slide.SlideLayoutActionBar;
import com.privenex.document.slide.SlideLayoutToolbar;
import com.privenex.document.slide.SlideMoveActionBar;
import com.privenex.document.viewer.ImageViewerFragment;
import com.privenex.document.viewer.OverflowMenuView;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.document.viewer.ViewerActionBar;
import com.privenex.document.word.WordActionBar;
import com.privenex.document.word.WordEditorActionBar;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.document.word.WordMoveActionBar;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.ole.OleViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class DocumentActionBarController extends ActionBarManager implements ActionBarControllerHolder {

    /**
     * Pen or insert toolbar for the HWP, Word, sheet and slide constructors, and null in every
     * other constructor; most uses check for null, but UPDATE_SHAPEDRAW_VIEW and
     * buildActionCodeMap dereference it directly.
     */
    private PenToolbar           toolbarController;
    /**
     * PDF annotation toolbar, set only by the PDF constructor; it is package-private so
     * ShowNavigationRunnable can reach it.
     */
    PdfPenToolbar          navigationBar;

    /**
     * The four activity-based constructors only delegate to ActionBarManager, so both pen toolbar
     * fields stay null.
     */
    public DocumentActionBarController(Activity activity, ActionBarCommand actionBarCommands) {
        super(activity, actionBarCommands);
    }

    public DocumentActionBarController(Activity activity, ActionBarListener actionBarListener,
                                       ActionBarCommand actionBarCommands, DocType docType) {
        super(activity, actionBarListener, actionBarCommands, docType);
    }

    public DocumentActionBarController(CommonActivity activity, ActionBarListener actionBarListener, ActionBarCommand actionBarCommands) {
        super(activity, actionBarListener, actionBarCommands);
    }

    public DocumentActionBarController(CommonActivity activity, ActionBarListener actionBarListener,
                                       ActionBarCommand actionBarCommands, DocType docType) {
        super(activity, actionBarListener, actionBarCommands, docType);
    }

    /**
     * HWP reuses the Word move bar and the shared viewer-toolbar factory for panel, but fills no
     * timer slot.
     */
    public DocumentActionBarController(HwpEditorFragment hwpEditorFragment) {
        super(hwpEditorFragment);
        actionBarView = createHwpHelper(hwpEditorFragment);
        panel = createViewerToolbar(hwpEditorFragment);
        toolbarController = createToolbarController(hwpEditorFragment);
        moveActionBar = new WordMoveActionBar(hwpEditorFragment);
    }

    /**
     * Only this constructor creates navigationBar, so annotation mode and UPDATE_ANNO_PEN_MODE
     * work only for PDF controllers.
     */
    public DocumentActionBarController(PdfEditorFragment pdfEditorFragment) {
        super(pdfEditorFragment);
        actionBarView = createPdfHelper(pdfEditorFragment);
        panel = createPdfMoveHelper(pdfEditorFragment);
        navigationBar = createPdfNavBar(pdfEditorFragment);
        moveActionBar = new PdfMoveActionBar(pdfEditorFragment);
    }

    /**
     * SheetActionBarIcons is assigned to the PenToolbar field, so it must be a PenToolbar subtype;
     * the same holds for SlideInsertToolbar below.
     */
    public DocumentActionBarController(SheetEditorFragment sheetEditorFragment) {
        super(sheetEditorFragment);

        actionBarView = createSheetHelper(sheetEditorFragment);
        panel = createSheetBar(sheetEditorFragment);
        timer = new SheetActionBarExtras(sheetEditorFragment);
        toolbarController = new SheetActionBarIcons(sheetEditorFragment);
        moveActionBar = new SheetMoveActionBar(sheetEditorFragment);
    }

    public DocumentActionBarController(PPTMainFragment PPTMainFragment) {
        super(PPTMainFragment);
        actionBarView = createSlideHelper(PPTMainFragment);
        panel = createSlideBar(PPTMainFragment);
        timer = new SlideLayoutToolbar(PPTMainFragment);
        toolbarController = new SlideInsertToolbar(PPTMainFragment);
        moveActionBar = new SlideMoveActionBar(PPTMainFragment);
    }

    /**
     * Unlike the other fragment constructors, no panel is created here.
     */
    public DocumentActionBarController(ImageViewerFragment imageViewerFragment) {
        super(imageViewerFragment);
        actionBarView = createImageViewerHelper(imageViewerFragment);
        moveActionBar = new WordMoveActionBar(imageViewerFragment);
    }

    public DocumentActionBarController(RtfViewerFragment rtfViewerFragment) {
        super(rtfViewerFragment);
        actionBarView = createRtfViewerHelper(rtfViewerFragment);
        panel = createViewerToolbar(rtfViewerFragment);
        moveActionBar = new WordMoveActionBar(rtfViewerFragment);
    }

    public DocumentActionBarController(WordEditorFragment wordEditorFragment) {
        super(wordEditorFragment);
        actionBarView = createWordHelper(wordEditorFragment);
        panel = createViewerToolbar(wordEditorFragment);
        timer = new PenToolbarController(wordEditorFragment);
        toolbarController = createToolbarController(wordEditorFragment);
        moveActionBar = new WordMoveActionBar(wordEditorFragment);
    }

    /**
     * The OLE bar is built directly instead of through a factory hook, so a subclass cannot
     * replace it.
     */
    public DocumentActionBarController(OleViewerFragment oleViewerFragment) {
        super(oleViewerFragment);
        actionBarView = new ViewerActionBar(oleViewerFragment, this);
        panel = createViewerToolbar(oleViewerFragment);
        moveActionBar = new WordMoveActionBar(oleViewerFragment);
    }

    /**
     * These factory hooks are protected so a subclass can supply its own bar for one fragment type
     * without changing the constructors.
     */
    protected PenToolbar createToolbarController(DocumentFragment baseFragment) {
        return new PenToolbar(baseFragment);
    }

    protected HwpEditorActionBar createHwpHelper(HwpEditorFragment hwpEditorFragment) {
        return new HwpEditorActionBar(hwpEditorFragment, this);
    }

    protected PdfEditorActionBar createPdfHelper(PdfEditorFragment pdfEditorFragment) {
        return new PdfEditorActionBar(pdfEditorFragment, this);
    }

    protected SheetActionBar createSheetHelper(SheetEditorFragment sheetEditorFragment) {
        return new SheetActionBar(sheetEditorFragment, this);
    }

    protected SlideActionBar createSlideHelper(PPTMainFragment PPTMainFragment) {
        return new SlideActionBar(PPTMainFragment, this);
    }

    protected OverflowMenuView createImageViewerHelper(ImageViewerFragment imageViewerFragment) {
        return new OverflowMenuView(imageViewerFragment, this);
    }

    protected ViewerActionBar createRtfViewerHelper(RtfViewerFragment rtfViewerFragment) {
        return new ViewerActionBar(rtfViewerFragment, this);
    }

    protected WordActionBar createWordHelper(WordEditorFragment rtfViewerFragment) {
        return new WordActionBar(rtfViewerFragment, this);
    }

    /**
     * Shared by the HWP, RTF and Word constructors to fill panel.
     */
    protected WordEditorActionBar createViewerToolbar(EvBaseViewerFragment evBaseViewerFragment) {
        return new WordEditorActionBar(evBaseViewerFragment);
    }

    @Override
    public final void onItemSelected(int actionId) {
        super.onItemSelected(actionId);
    }

    @Override
    public final void onItemCheckedChanged(int actionId, boolean value) {
        // create pdf annotation mode
        if (actionId == ViewIds.annotationMode && navigationBar != null) {
            fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
            if (value) {
                // Posting defers show() to a later pass of the current thread's looper, after this
                // event finishes; new Handler() requires that thread to have a Looper.
                new Handler().post(new ShowNavigationRunnable(this));
                // Toggles only when annotations are hidden, so checking the mode always leaves
                // them visible instead of flipping them off.
                if (fragment instanceof PdfEditorFragment
                        && !((PdfEditorFragment) fragment).getAnnotShownFlag()) {
                    ((PdfEditorFragment) fragment).toggleAnnotation();
                }
            } else {
                navigationBar.dismissOrHide();
            }
        } else {
            if (actionId == ViewIds.penMode && toolbarController != null) {
                // Hides the soft keyboard whenever pen mode changes, in either direction.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
                if (value) {
                    toolbarController.refreshActionBar();
                } else {
                    // Unchecking closes the pen toolbar through its back-key path.
                    toolbarController.handleBackPressed();
                }
            }
            super.onItemCheckedChanged(actionId, value);
        }
    }

    /**
     * Each initActionBar variant stores an ActionBarFactory as actionBarView; only this variant
     * passes a null listener.
     */
    @Override
    protected final void initActionBar(Activity activity, ActionBarCommand actionBarCommands) {
        actionBarView = new ActionBarFactory(activity, actionBarCommands);
        ((ActionBarFactory) actionBarView).setListener(null);
    }

    @Override
    protected final void initActionBar(Activity activity, ActionBarListener actionBarListener,
                                       ActionBarCommand actionBarCommands, DocType type) {
        actionBarView = new ActionBarFactory(activity, actionBarCommands, type);
        ((ActionBarFactory) actionBarView).setListener(actionBarListener);
    }

    @Override
    protected final void initActionBar(CommonActivity activity, ActionBarListener actionBarListener, ActionBarCommand actionBarCommands) {
        actionBarView = new ActionBarFactory(activity, actionBarCommands);
        ((ActionBarFactory) actionBarView).setListener(actionBarListener);
    }

    @Override
    protected final void initActionBar(CommonActivity activity, ActionBarListener actionBarListener,
                                       ActionBarCommand actionBarCommands, DocType type) {
        actionBarView = new ActionBarFactory(activity, actionBarCommands, type);
        ((ActionBarFactory) actionBarView).setListener(actionBarListener);
    }

    @Override
    public final void dispatchAction(ActionBarEvent type, Object... param) {
        switch (type) {
            // Requires navigationBar, so this event is valid only for a PDF controller; param[0]
            // must be an Integer.
            case UPDATE_ANNO_PEN_MODE:
                navigationBar.setPenMode((Integer) param[0]);
                break;
            // Redraws the toolbar's shape drawing view; toolbarController must be non-null.
            case UPDATE_SHAPEDRAW_VIEW:
                toolbarController.shapeDrawView.invalidate();
                break;

            // When protection turns on, an open pen toolbar is closed first; the event goes to
            // ActionBarManager either way, and param[0] must be a Boolean.
            case SET_SHEET_PROTECT_STATUS: {
                if (toolbarController != null) {
                    Boolean isProtected = (Boolean) param[0];
                    if (isProtected) {
                        toolbarController.handleBackPressed();
                    }
                }
                super.dispatchAction(type, param);
                break;
            }
            case UPDATE_ACTIONBAR_MASTER: {
                // Assumes actionBarView is a SlideActionBar, which only the slide constructor
                // creates; this event is not passed on to super.
                SlideActionBar slideActionBar = (SlideActionBar) actionBarView;
                slideActionBar.buildActionEventMap();
            }
            break;
            default:
                super.dispatchAction(type, param);
                break;
        }
    }

    /**
     * Returns the pen bar's visibility; toolbarController must be non-null.
     */
    public final boolean buildActionCodeMap() {
        return toolbarController.isPenBarVisible();
    }


    protected PdfPenToolbar createPdfNavBar(PdfEditorFragment baseFragment) {
        return new PdfPenToolbar(baseFragment);
    }

    protected SheetViewerToolbar createSheetBar(SheetEditorFragment baseFragment) {
        return new SheetViewerToolbar(baseFragment);
    }

    protected SlideLayoutActionBar createSlideBar(PPTMainFragment baseFragment) {
        return new SlideLayoutActionBar(baseFragment);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // The landscape flag resizes buttons on both toolbars, and open popups are dismissed and
        // the PDF bar hidden before super handles the change.
        boolean value = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (navigationBar != null) {
            navigationBar.updateButtonWidths(value);
            navigationBar.dismissPopup();
            navigationBar.hide();
        }
        if (toolbarController != null) {
            toolbarController.setButtonSizes(value);
            toolbarController.hideAllPopups();
        }
        super.onOrientationChanged(orientation);
    }

    @Override
    public final boolean isActive() {
        // A visible pen toolbar counts as active, so super is consulted only when both are hidden
        // or absent.
        if ((toolbarController != null && toolbarController.isPenBarVisible()) || (navigationBar != null && navigationBar.isVisible())) {
            return true;
        }
        return super.isActive();
    }

    protected PdfActionBar createPdfMoveHelper(PdfEditorFragment pdfEditorFragment) { return new PdfActionBar(pdfEditorFragment); }

    @Override
    public final void onScreenChanged(int value) {
        // Super runs first, then the pen panel is told it has been hidden.
        super.onScreenChanged(value);
        if (toolbarController != null) {
            toolbarController.onPenPanelHide();
        }
    }

    @Override
    public final void startAutoHide() {
        // Each later step runs only if the one before declined: the pen toolbar's back handling,
        // then the PDF bar's dismissOrHide, then closing the panel, then ActionBarManager. For a
        // PDF controller toolbarController is null, so its clause is true and dismissOrHide
        // decides.
        fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
        // nothing else to do when a pen toolbar consumed the request
        if ((toolbarController == null || !toolbarController.handleBackPressed())
                && (navigationBar == null || !navigationBar.dismissOrHide())) {
            // When canClose(false) allows it, the fragment loses its event handler and the action
            // bar is redrawn instead of auto-hiding.
            if (panel != null && panel.canClose(false)) {
                fragment.setEventHandler(null);
                actionBarView.refresh();
            } else {
                super.startAutoHide();
            }
        }
    }

    /**
     * Reverses the panel branch of startAutoHide by making panel the fragment's event handler
     * again; panel must be non-null and a FindReplaceBar.
     */
    public final void refreshDocumentView() {
        if (timer != null && timer.isPenOptionsVisible()) {
            // Closes open pen options with a 20 ms delay, then restores 200 ms for later toggles.
            timer.setDelayMillis(20);
            timer.togglePenOptions();
            timer.setDelayMillis(200);
        }
        fragment.setEventHandler(panel);
        panel.onStateChanged(true, false);
        ((FindReplaceBar) panel).initFindReplaceViews();
    }

    public final int getCurrentPage() {
        // Returns getMode() of actionBarView, which must be an ActionBarPanel or the cast throws.
        return ((ActionBarPanel)actionBarView).getMode();
    }

    @Override
    public final boolean isMenuShown() {
        // The menu counts as shown exactly when actionBarView is enabled.
        return actionBarView.isEnabled();
    }

    @Override
    public final ActionBarPanel getController() {
        // Throws ClassCastException when actionBarView is not an ActionBarPanel.
        return (ActionBarPanel)actionBarView;
    }

}
