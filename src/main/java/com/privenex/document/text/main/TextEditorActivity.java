package com.privenex.document.text.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.privenex.PolarisApplication;
import com.privenex.base.DebugLog;
import com.privenex.common.FeedbackLauncher;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.DialogSpec;
import com.privenex.common.dialog.FileInfoEditDialog;
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.component.FileInfoEditActivity;
import com.privenex.config.AppPaths;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.config.PlatformUtil;
import com.privenex.config.Restrictions;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.print.PolarisPrintDownloadActivity;
import com.privenex.document.function.save.SaveAsEditActivity;
import com.privenex.document.text.TextViewActivity;
import com.privenex.document.text.TextViewHost;
import com.privenex.document.text.WordList;
import com.privenex.document.text.control.EditBarController;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.document.text.control.EditPopupCtrl;
import com.privenex.document.text.control.PopoverMenuCtrl;
import com.privenex.document.text.control.TextPopup;
import com.privenex.document.text.editsupport.PaginationListener;
import com.privenex.document.text.editsupport.TextPaginator;
import com.privenex.document.text.editsupport.TtsReader;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.Colors;
import com.privenex.polarisoffice.entbiz.drawable.Dimens;
import com.privenex.polarisoffice.entbiz.drawable.Drawables;
import com.privenex.polarisoffice.entbiz.drawable.Ids;
import com.privenex.polarisoffice.entbiz.drawable.Layouts;
import com.privenex.polarisoffice.entbiz.drawable.Strings;
import com.privenex.polarisoffice.entbiz.drawable.Styles;
import com.privenex.polarisoffice.entbiz.gd.common.ActionbarFileMenuAdapter;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFile;
import com.privenex.sdk.SettingsHolder;
import com.privenex.thumbnail.ThumbnailCache;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.util.FileNameUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * An Activity that allows you to View and Edit Text Document.
 */
public class TextEditorActivity extends TextViewActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener, TextViewHost, MessageDispatcher {
    /**
     * The editing control that almost every method reads or drives (selection, pages, popups, undo
     * history); it is looked up in onCreate, so it is null before that and any lifecycle code that
     * runs earlier must not touch it.
     */
    protected EditCtrl editor;
    /**
     * Holds the toolbar, find bar, replace bar and read-aloud bar views; bindViews in onCreate
     * fills its fields, and every panel switch in setPageNumber toggles their visibility.
     */
    protected EditBarController viewHolder;

    // Scroll Thumb on View Mode
    protected ScrollView scrollView;
    /**
     * An 8 pixel wide view inside scrollView whose height setZoomLevel sets to the editor's total
     * height, so the otherwise empty ScrollView gets a scroll range as tall as the whole document.
     */
    protected View spacerView;
    /**
     * Its layout height is used as the top offset of the thumb: setZoomLevel and the ACTION_MOVE
     * branch of onTouch both write thumbY into it, which pushes scrollThumbButton down by that
     * many pixels.
     */
    protected FrameLayout scrollThumbLayout;
    /**
     * The draggable thumb; onCreate makes this activity its touch listener, so drags arrive in
     * onTouch.
     */
    protected ImageButton scrollThumbButton;

    /**
     * Page index where the current search round started; the wrap-around loops in findMatchIndex
     * and findPreviousMatch stop when they come back to it, and the select methods return the
     * editor to this page when nothing is found or a round completes.
     */
    private int searchAnchorLine;
    /**
     * Caret offset recorded when a search round starts; findNextMatch rewrites it as a page-local
     * offset, findAll advances it past each replacement, and the select methods put the caret back
     * here when a round ends.
     */
    int searchStartOffset;
    /**
     * Global position of the first match selected in the current round, or -1 until one is
     * selected; meeting the same position again while searchPending is true means the search has
     * gone all the way around.
     */
    private int matchOffset;
    /**
     * Page index of the last match found; findAll passes it to replacePageText together with the
     * page-local index that findNextMatch returns.
     */
    int currentLine;
    /**
     * The match-case option used by the current round, kept so a change of option starts a new
     * round.
     */
    private boolean matchCase;
    private boolean wholeWord;
    /**
     * findMatchIndex sets this true and findPreviousMatch sets it false when each starts a round,
     * and each treats the other value as a reason to restart, so switching between next and
     * previous always begins a fresh round from the caret.
     */
    private boolean searchInitialized;
    /**
     * Screen on/off receiver registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver screenReceiver;
    /**
     * Current top offset of the scroll thumb in pixels, kept within 0 to editor height minus
     * thumbHeight by onTouch and within the same range by setZoomLevel.
     */
    int thumbY;
    /**
     * Editor height captured during a drag; the thumb's travel range is this value minus
     * thumbHeight.
     */
    int thumbMaxY;
    /**
     * Created on first use by scheduleScrollbarHide and reused so that removeCallbacks can cancel
     * an earlier post of the same instance.
     */
    private Runnable hideScrollbarTask;
    private Handler scrollbarHandler;
    /**
     * Created at the end of onCreate; setToolbarVisible uses it to make the find bar buttons
     * focusable or not.
     */
    private FindBarController keyboardController;
    /**
     * Read-aloud engine; the speaker buttons, onSelectionChanged and setUndoEnabled drive its
     * paused state, and setProgressValue passes the continuous or paged mode to it.
     */
    protected TtsReader menuController;
    /**
     * Fragment dialog shown on tablets for file info and save-as; phones use activities instead,
     * so this stays null there.
     */
    protected PhBaseDialog activeDialog;
    /**
     * Row hidden by panel mode 5 and shown again when view mode is entered while getCurrentPage()
     * reports 5.
     */
    private LinearLayout replaceLayout;
    /**
     * The file menu popup's list and window are rebuilt each time the file menu button is pressed,
     * so these fields hold only the latest instance.
     */
    ListView menuListView;
    PopupWindow menuPopup;
    private View menuView;
    /**
     * DocumentController singleton used by printDocument when external printing is selected.
     */
    private DocumentController shareManager;
    /**
     * When false, landscape view mode hides every toolbar row and the root bar; with true the
     * toolbar stays visible in both orientations.
     */
    private boolean isCompactLayout = true;
    /**
     * Paginator over the editor used for printing; onCreate creates it through
     * createDocumentStateHelper and the print paths create it when it is null.
     */
    protected TextPaginator documentStateHelper = null;
    /**
     * Print progress dialog shown by showFindDialog; onConfigurationChanged relabels it when the
     * locale changes while it is showing.
     */
    AlertDialog progressDialog = null;
    int pendingRequestCode = -1;
    /**
     * invalidateLayout posts hideRunnable on this handler two seconds later and cancels the
     * earlier post first, so each call restarts the delay.
     */
    protected Handler hideHandler = null;
    protected Runnable hideRunnable = null;
    /**
     * Finger y at ACTION_DOWN on the thumb, subtracted on each move so the thumb follows the drag
     * distance rather than jumping to the finger.
     */
    protected int touchStartY = 0;
    /**
     * Main-thread handler created in onCreate; onActivityResult posts a refresh on it and
     * onPostCreate posts the delayed editor flip.
     */
    protected Handler uiHandler = null;

    // Edit Controller
    protected TextPopup findReplaceHelper = null;
    /**
     * The two popover menus are created in onCreate with anchor ids 0 and 1; the more-menu button
     * shows searchPanel and the file menu button shows replacePanel, whose item enabled states
     * also feed the file menu list.
     */
    protected PopoverMenuCtrl searchPanel = null;
    protected PopoverMenuCtrl replacePanel = null;
    /**
     * Option popups for the find bar (anchor 2) and the replace bar (anchor 3); both toggle the
     * shared matchCaseEnabled and wholeWordEnabled flags through setChildViewAt.
     */
    protected EditPopupCtrl findOptionsPanel = null;
    protected EditPopupCtrl replaceOptionsPanel = null;

    // Broadcast
    protected SdCardEvent sdCardEvent = null;

    /**
     * These six fields keep the find and replace inputs' text and caret across
     * onConfigurationChanged, which saves them before the base class handles the change and writes
     * them back afterwards; savedFindText also refills the find input each time find mode opens.
     */
    private String savedFindText = "";
    private int savedFindSelection = 0;
    private String savedReplaceText = "";
    private int savedReplaceSelection = 0;
    private String savedReplaceWithText = "";
    private int savedReplaceWithSelection = 0;
    /**
     * True once a file has been read or a save-as target committed; startSaveOrClose saves in
     * place only when it is true, otherwise it goes to save-as.
     */
    boolean isFileLoaded = false;
    /**
     * Previous isFileLoaded value, kept by saveFile before it marks the new path as loaded.
     */
    boolean wasFileLoaded = false;
    /**
     * User options for case-sensitive and whole-word matching, toggled in setChildViewAt and
     * passed into every search; both start false.
     */
    boolean matchCaseEnabled = false;
    boolean wholeWordEnabled = false;
    boolean hasFindText = false;
    private boolean closing = false;
    boolean isFinishing = false;
    /**
     * True while a round has a match selected; with matchOffset it detects a completed wrap, and
     * it is cleared whenever a search returns -1.
     */
    private boolean searchPending = false;
    boolean isPrintEnabled = false;
    /**
     * Copy of the editor's isSinglePage flag taken by saveFile just before clearing it; that flag
     * is set by replaceCurrentMatch and makes Back offer to save.
     */
    boolean wasModified = false;
    /**
     * Created in onCreate only when Restrictions.isRestricted is true and null otherwise, which is
     * why every use checks for null.
     */
    ExtraPanel extensionController = null;
    private String lastSearchText = "";
    /**
     * Find text restored from the "findtext" preferences after a locale change, then handed to
     * findResultHandler with message 0.
     */
    String pendingFindText = "";
    /**
     * Replacements made by the last findAll call, capped at 100; a call that stops at the cap
     * leaves it at 100 so the next call continues from the same place instead of restarting at the
     * top, and entering replace mode resets it to 0.
     */
    int replaceCount = 0;
    /**
     * Locale code from the last configuration; onConfigurationChanged relabels the UI only when
     * the new code differs.
     */
    private int lastLocaleId = 0;
    /**
     * Pixel height of the scroll thumb image, replaced in onCreate by the decoded bitmap's height
     * and left at 98 when decoding yields null.
     */
    int thumbHeight = 98;
    protected GestureDetector.SimpleOnGestureListener gestureListener = null;
    /**
     * Built in onCreate from gestureListener with long-press detection switched off.
     */
    protected GestureDetector gestureDetector = null;
    protected View.OnTouchListener toolbarTouchListener = null;
    protected ViewSwitcher modeSwitcher = null;
    /**
     * Listener registered on documentStateHelper; hasListener() on the paginator lets the print
     * paths skip registering it again.
     */
    private PaginationListener printListener = null;
    /**
     * Editor max selection saved just before the settings screen opens; hideProgress applies it
     * after the stored caret, so this value decides where the caret ends up.
     */
    private int cursorRestorePosition = 0;
    /**
     * Set when a match is selected and cleared in selectFindMatch's not-found branch once the
     * message has been shown.
     */
    private boolean pendingSearchFailed = false;
    /**
     * Set by sendMessage before it calls finish, so finish skips clearing the app files folder
     * while a save is handing control elsewhere.
     */
    private boolean isFinishingToSave = false;
    /**
     * Handler supplied by sendMessage or sendIntent; onDestroy sends it message 2 after 300 ms and
     * drops it, and startSaveOrClose clears it first.
     */
    Handler resultHandler = null;
    /**
     * Set by finish; when the activity is destroyed without it, onDestroy clears the pending
     * registration and the registry entry itself.
     */
    private boolean finishedByUser = false;
    // icon and title of each file menu entry
    private final int[][] menuIdPairs = {{Drawables.icMenuNew, Strings.fileNew},
            {Drawables.icMenuSave, Strings.save},
            {Drawables.icMenuSaveAs, Strings.saveAs},
            {Drawables.icMenuShare, Strings.share},
            {Drawables.icMenuPrint, Strings.print},
            {Drawables.icMenuFileInfo, Strings.fileInfo},
            {Drawables.icMenuHelp, Strings.help}};
    /**
     * Added to the editor at the end of onCreate.
     */
    View.OnLayoutChangeListener layoutChangeListener = new EditorLayoutChangeListener(this);
    /**
     * Receives message 0 when a saved find text is restored after a locale change.
     */
    Handler findResultHandler = new TextUpdateHandler(this);
    CountDownTimer countDownTimer = new HintCountdownTimer(this);

    @Override
    public final EditCtrl getEditCtrl() {
        return this.editor;
    }

    /**
     * The host's root layout is reported as the toolbar layout rather than the activity's content
     * root.
     */
    @Override
    public final RelativeLayout getRootLayout() {
        return this.viewHolder.toolbarLayout;
    }

    @Override
    public final View getContentView() {
        return this.optionsLayout;
    }

    /**
     * Hook called by onCreate before any view lookup; a replacement layout must still contain
     * every id that onCreate finds, or those lookups return null.
     */
    protected void setContentLayout() {
        setContentView(Layouts.textEditor);
    }

    @Override
    public final void requestEditorFocus() {
    }

    /**
     * Acts only in read-aloud mode (panelMode 4): a paused reader gets the pause icon, is unpaused
     * and starts reading again; a running reader gets the play icon and is paused. The pause
     * button's click ends here.
     */
    @Override
    public final void onSelectionChanged() {
        if (panelMode == 4) {
            if (menuController.isPaused()) {
                setUndoEnabled(true);
                menuController.startReading();
            }
            else {
                setUndoEnabled(false);
                menuController.pauseSpeaking();
            }
        }
    }

    /**
     * Returns to view mode; if the replace row is still not visible after that, mode 5 is applied
     * as well, which leaves panelMode at 5.
     */
    @Override
    public final void clearSelection() {
        setPageNumber(1);
        if (replaceLayout.getVisibility() != View.VISIBLE)
            setPageNumber(5);
    }

    /**
     * Hook for the save-as screen; saveAsDocument adds the extras, so a replacement must accept
     * the same ones.
     */
    protected Intent createSaveAsIntent() {
        return new Intent(this, SaveAsEditActivity.class);
    }

    /**
     * Hook that onCreate calls before registerSearchListener, which needs documentStateHelper to
     * be non-null.
     */
    protected void createDocumentStateHelper() {
        documentStateHelper = new TextPaginator(editor);
    }

    /**
     * Creates a new PrintDialogListener and installs it on documentStateHelper, returning true;
     * callers must make sure the paginator exists first.
     */
    private boolean registerSearchListener() {
        printListener = new PrintDialogListener(this);
        boolean registered;
        if (printListener == null) {
            registered = false;
        }
        else {
            documentStateHelper.setListener(printListener);
            registered = true;
        }
        return registered;
    }

    /**
     * Offers Save, Don't save and Cancel; touching outside cannot dismiss it, so the user must
     * pick one of the three.
     */
    final void showSaveConfirmDialog() {
        new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
            .setTitleText(getResources().getString(Strings.save))
            .setMessage(Strings.saveChangesMessage)
            .setPositiveButton(Strings.save, new ConfirmClickListener(this))
            .setNeutralButton(Strings.dontSave, new SaveAndExitClickListener(this))
            .setNegativeButton(Strings.cancel, new DialogCancelClickListener(this))
            .show()
            .setCanceledOnTouchOutside(false);
    }

    /**
     * Saves in place when a file is loaded and its location is writable, saving is enabled or a
     * sync is active, running a LoadThread with mode 0 or 1 to match getSaveMode(); any other save
     * mode does nothing. Otherwise it falls back to save-as in mode 0.
     */
    public final void startSaveOrClose() {
        resultHandler = null;

        // When the editor's change flag is set, DialogHelper.enabled is raised; finish lowers it
        // again.
        if (editor.isSinglePage()) {
            DialogHelper.enabled = true;
        }

        if (isFileLoaded && (FileNameUtil.isWritableLocation(filePath) || FileNameUtil.isSaveEnabled() || syncActive)) {
            switch (getSaveMode()) {
                case 0:
                    new LoadThread(this, 0).start();
                    break;
                case 1:
                    new LoadThread(this, 1).start();
                    break;
                default:
                    break;
            }
        }
        else {
            saveAsDocument(0);
        }
    }

    public final void hideScrollThumb() {
        scrollThumbLayout.setVisibility(View.GONE);
        scrollThumbButton.setVisibility(View.GONE);
    }

    /**
     * Print has three routes: the external print package when the platform supports it (launching
     * it with the file path, or a download screen when it is not installed), the
     * DocumentController when external printing is configured, and otherwise the built-in
     * paginator with a progress dialog.
     */
    public final void printDocument() {
        if (PlatformUtil.isPolarisPrintSupported()) {
            // For an edited document, or a loaded page text that is empty, dialog 28 is shown
            // first; the method does not return here, so the print launch below still follows.
            if (editor.isSinglePage() || (editor.isPageTextLoaded() && editor.getText().toString().equals(""))) {
                showDialog(28);
            }
            if (DisplayUtil.isPackageInstalled(this, "com.privenex.polarisprint2")) {
                Intent intent = new Intent();
                intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
                intent.setClassName("com.privenex.polarisprint2", "com.privenex.polarisprint2.OfficeLauncherActivity");
                intent.putExtra("key_filename", filePath);
                startActivity(intent);
            }
            else {
                startActivity(new Intent(this, PolarisPrintDownloadActivity.class));
            }
        }
        else if (PlatformUtil.useExternalPrint()) {
            // Passes the editor and file path to the shared DocumentController.
            shareManager.open(this, editor, filePath);
        }
        else {
            // The paginator is created on demand here; hasListener() avoids registering a second
            // listener when one is already set.
            if (documentStateHelper == null) {
                documentStateHelper = new TextPaginator(editor);
            }
            if (documentStateHelper.hasListener() || registerSearchListener()) {
                showFindDialog();
            }
        }
    }

    /**
     * Despite its name this starts printing: it closes both popover menus, resets find state,
     * shows a cancellable progress dialog and starts a PrintThread. An exception thrown while
     * building the dialog is swallowed, and the cancel listener and thread still follow.
     */
    final void showFindDialog() {
        searchPanel.dismissPopup();
        replacePanel.dismissPopup();

        resetFindState();
        progressMessageView.setText(getResources().getString(Strings.printPreparing) + "\n" + getResources().getString(Strings.printWait));
        // The preparing message is set but starts hidden; only the title is visible at first.
        progressMessageView.setVisibility(View.GONE);
        progressTitleView.setText(getResources().getString(Strings.printProgressTitle));
        try {
            progressDialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId()).
                setTitleText(getResources().getString(Strings.print)).setView(
                progressView).setNegativeButton(getText(Strings.cancel), new CancelPrintClickListener(this)).show();
            progressDialog.setCanceledOnTouchOutside(false);

            progressTitleView.setTextColor(getResources().getColor(Colors.progressTitleText));
        }
        catch (Exception e) {
        }

        // Cancelling by the Back key is routed to a listener separate from the negative button's,
        // since touching outside is switched off.
        progressDialog.setOnCancelListener(new CancelPrintCancelListener(this));
        new PrintThread(this).start();
    }

    @Override
    public final void setSelectionMode(boolean bSelect) {
        viewHolder.findOptionButton.setSelected(bSelect);
    }

    /**
     * Phones open the file info screen as an activity; other devices show it as a fragment dialog,
     * and the intent is handed to the dialog after show so it can read the same extras.
     */
    final void openFileInfoEdit() {
        Intent fileInfo = null;
        if (DisplayUtil.isPhone(getApplicationContext())) {
            fileInfo = new Intent(this, FileInfoEditActivity.class);
        }
        else {
            fileInfo = new Intent(this, FileInfoEditDialog.class);
        }
        fileInfo.putExtra("key_current_file", this.filePath);
        fileInfo.putExtra("key_doc_open_info", true);
        fileInfo.putExtra("INTCMD", this.intCommand);

        if (DisplayUtil.isPhone(getApplicationContext())) {
            startActivity(fileInfo);
        }
        else {
            DialogSpec dialogType = ViewDialogType.FILE_INFO_EDIT;
            this.activeDialog = DialogFactory.create(dialogType, "fileinfoedit");
            this.activeDialog.show(getFragmentManager(), dialogType.getDialogName());
            this.activeDialog.setIntent(fileInfo);
        }
    }

    /**
     * Shares the file through the system chooser with a MIME type worked out from the extension. A
     * four-letter extension ending in x is cut to three letters for the lookup, so "docx" is
     * looked up as "doc"; when the lookup returns null the type becomes "application/" plus the
     * full lowercased extension.
     */
    final void shareDocument() {
        Uri uri = Uri.fromFile(new SecureFile(filePath));

        // With no dot in the path lastIndexOf returns -1, so substring(0) makes the whole path the
        // "extension".
        final int beginIndex = filePath.lastIndexOf('.');
        String ext = filePath.substring(beginIndex + 1);

        Intent intent = new Intent(Intent.ACTION_SEND);
        String lowerExt = ext.toLowerCase();

        if (lowerExt.length() == 4 && lowerExt.charAt(3) == 'x') {
            lowerExt = lowerExt.substring(0, 3);
        }

        String mimeType = FileNameUtil.getMimeType(lowerExt);

        if (mimeType == null) {
            mimeType = "application/" + ext.toLowerCase();
        }

        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(intent, getString(Strings.shareChooserTitle)));

    }

    // Scroll Thumb on View Mode
    private void scheduleScrollbarHide() {

        if (hideScrollbarTask == null) {
            hideScrollbarTask = new PressedScrollRunnable(this);
        }

        if (scrollbarHandler == null) {
            scrollbarHandler = new Handler();
        }
        else {
            scrollbarHandler.removeCallbacks(hideScrollbarTask);
        }

        showScrollbarIfNeeded();
        scrollbarHandler.post(hideScrollbarTask);
    }

    /**
     * The thumb appears only when the content is taller than the editor, the page text is not
     * loaded or has more than one line, and getCurrentPage() is not 4.
     */
    private void showScrollbarIfNeeded() {
        // All three conditions must hold, so a single-line loaded page never shows a thumb however
        // tall it is.
        if (editor.getHeight() < editor.getTotalHeight() && (!editor.isPageTextLoaded() || editor.getLineCount() > 1) && this.getCurrentPage() != 4) {
            scrollThumbLayout.setVisibility(View.VISIBLE);
            scrollThumbButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the file menu list from menuIdPairs. The third list holds enabled flags by position:
     * New, Share-related entries and the last two are always enabled, while Save, Save as, Share
     * and Print follow replacePanel's first, second, fourth and fifth items, so its order must
     * match menuIdPairs.
     */
    private void showMenuList() {

        ArrayList<Integer> icon = new ArrayList<Integer>();
        ArrayList<String> text = new ArrayList<String>();
        ArrayList<Boolean> hasIcon = new ArrayList<Boolean>();
        hasIcon.add(true);
        hasIcon.add(replacePanel.firstItem.isEnabled());
        hasIcon.add(replacePanel.secondItem.isEnabled());
        hasIcon.add(replacePanel.fourthItem.isEnabled());
        hasIcon.add(replacePanel.fifthItem.isEnabled());
        hasIcon.add(true);
        hasIcon.add(true);
        for (int i = 0; i < menuIdPairs.length; i++) {
            icon.add(menuIdPairs[i][0]);
            text.add(getResources().getString(menuIdPairs[i][1]));
        }

        // menuView must already be inflated; the file menu branch of onClick inflates it just
        // before calling this.
        menuListView = ((ListView) menuView.findViewById(Ids.menuList));
        menuListView.setDividerHeight(1);
        menuListView.setFadingEdgeLength(0);

        ActionbarFileMenuAdapter adapter = new ActionbarFileMenuAdapter(this, icon, text, hasIcon);
        menuListView.setAdapter(adapter);
        // The click listener gets the same enabled flags and titles, so it can ignore taps on
        // disabled entries by position.
        menuListView.setOnItemClickListener(new MenuItemClickListener(this, hasIcon, text));
    }

    /**
     * Commits a save-as target path. It posts all UI work through runOnUiThread, so it can be
     * called off the main thread. An unwritable target shows one of two notices, chosen by whether
     * the path starts with the system path prefix string, and changes nothing else.
     */
    static void saveFile(TextEditorActivity activity, String path) {
        try {
            SecureFile file = new SecureFile(path);
            // && binds tighter than ||, so this reads: an existing file that cannot be written, or
            // a new file whose parent folder cannot be written; a bare name with no parent throws
            // and lands in the catch below.
            if (file.exists() && !file.canWrite() || !file.exists() && !file.getParentFile().canWrite()) {
                if (path.indexOf(activity.getString(Strings.systemPathPrefix)) == 0) {
                    activity.runOnUiThread(new ShowStartNoticeRunnable(activity));
                }
                else {
                    activity.runOnUiThread(new ShowStartNoticeCopyRunnable(activity));
                }
                activity.editor.requestFocus();
                return;
            }

            // Save mode 3 leaves the paths and flags unchanged; any other mode switches the
            // activity to the new path.
            if (activity.getSaveMode() != 3) {
                // Saved state is cleared under the new path before filePath is reassigned, and the
                // old path is kept in previousFilePath.
                activity.editor.clearSavedState(path);
                activity.previousFilePath = activity.filePath;
                activity.filePath = path;
                activity.fileName = file.getName();
                activity.wasFileLoaded = activity.isFileLoaded;
                activity.isFileLoaded = true;
                // The edit flag is copied into wasModified before it is cleared, so the refresh
                // runnable can still tell whether the document had changes.
                activity.wasModified = activity.editor.isSinglePage();
                activity.editor.setSinglePage(false);
                activity.runOnUiThread(new ActivityRefreshRunnable(activity));
            }
        }
        catch (Exception e) {
            // On any exception the end notice is chosen by the same path-prefix test as the start
            // notice.
            if (path.indexOf(activity.getString(Strings.systemPathPrefix)) == 0) {
                activity.runOnUiThread(new ShowEndNoticeRunnable(activity));
            }
            else {
                activity.runOnUiThread(new ShowEndNoticeCopyRunnable(activity));
            }
        }
        // Focus returns to the editor in both the success and exception paths; the early return
        // does the same.
        activity.editor.requestFocus();
    }

    /**
     * Forward-only search used by findAll, returning a page-local index and setting currentLine,
     * or -1. The window returned by getPageTextWindow(n) starts with page n-1's text when n is
     * above 0, and getPageStartPos(i) acts as the length of page i in these sums, so offsets
     * inside the window are shifted by getPageStartPos(n-1).
     */
    private synchronized int findNextMatch(String findText, boolean matchCase, boolean matchWholeWord) {
        int newIndex = -1;
        // searchStartOffset is global here; it is turned into a page index first and into a
        // page-local offset further down.
        int tempCurrentLine = this.editor.getPageOfOffset(this.searchStartOffset);
        if (tempCurrentLine != this.currentLine) {
            this.currentLine = tempCurrentLine;
        }
        String docText = this.editor.getPageTextWindow(this.currentLine);

        tempCurrentLine = this.editor.getPageOfOffset(this.searchStartOffset);
        if (tempCurrentLine != this.currentLine) {
            this.currentLine = tempCurrentLine;
            docText = this.editor.getPageTextWindow(this.currentLine);
        }

        // From here searchStartOffset holds a page-local offset, which findAll then replaces with
        // a new global one after each replacement.
        this.searchStartOffset = this.editor.getPageLocalOffset(this.searchStartOffset);
        // An empty single-page document has nothing to search; currentLine is reset to 0 and -1
        // returned.
        if (docText.length() <= 0 && this.editor.getPageCount() == 1) {
            this.currentLine = 0;
            return newIndex;
        }

        // On page 0 the window starts at the page itself, so no shift is added.
        int startOffset = this.searchStartOffset;
        if (this.currentLine > 0) {
            startOffset += this.editor.getPageStartPos(this.currentLine - 1);
        }

        String text = findText;
        if (!matchCase) {
            text = findText.toLowerCase();
            docText = docText.toLowerCase();
        }

        // The whole-word search replaces the plain indexOf result rather than refining it.
        newIndex = docText.indexOf(text, startOffset);
        if (matchWholeWord) {
            newIndex = this.findWholeWordFrom(docText, text, startOffset);
        }

        int findCurrentLine = this.currentLine;
        // Moves forward one page at a time and stops at the last page without wrapping, unlike
        // findMatchIndex.
        while (newIndex == -1 && findCurrentLine != this.editor.getPageCount() - 1) {
            docText = this.editor.getPageTextWindow(++findCurrentLine);
            startOffset = this.editor.getPageStartPos(findCurrentLine - 1);
            if (!matchCase) {
                text = findText.toLowerCase();
                docText = docText.toLowerCase();
            }
            else
                text = findText;

            newIndex = docText.indexOf(text, startOffset);
            if (matchWholeWord) {
                newIndex = this.findWholeWordFrom(docText, text, startOffset);
            }
        }

        // Maps a window index back to a page. With page lengths 100 (page n-1) and 200 (page n),
        // index 250 becomes page n at 150 and index 320 becomes page n+1 at 20; on page 0 any
        // index past its length moves to page 1.
        if (findCurrentLine == 0) {
            if (newIndex > this.editor.getPageStartPos(findCurrentLine)) {
                newIndex -= this.editor.getPageStartPos(findCurrentLine);
                ++findCurrentLine;
            }
        }
        else {
            int total = this.editor.getPageStartPos(findCurrentLine - 1) + this.editor.getPageStartPos(findCurrentLine);
            if (newIndex >= total) {
                ++findCurrentLine;
                newIndex -= total;
            }
            else if (newIndex >= this.editor.getPageStartPos(findCurrentLine - 1)) {
                newIndex -= this.editor.getPageStartPos(findCurrentLine - 1);
            }
        }

        // currentLine takes the page of the result even when the result is -1.
        this.currentLine = findCurrentLine;
        return newIndex;
    }

    /**
     * Returns true as soon as any of the 11 listed characters occurs in text, so "a#b" gives true
     * and "" gives false.
     */
    public static boolean containsSpecialCharacter(String text) {
        boolean found = true;
        String[] specialChars = {"!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "?"};
        for (int i = 0; i < 11; i++) {
            if (text.contains(specialChars[i])) {
                return found;
            }
        }
        found = false;
        return found;
    }

    /**
     * Reads the start of the file at path, decodes it with the current encoding and gives it to
     * the editor together with the saved position. I/O failures end in a toast built from
     * fileName, which at that point may still be the previous name.
     */
    private void loadFile(String path) {
        int readPos = 0;
        InputStream stream = null;
        // INTCMD 1 means a new document: no file is read, the paged text is reset and only the
        // title is taken from key_new_file.
        if (getIntent().getIntExtra("INTCMD", 0) == 1) {
            editor.resetPagedText();
            fileName = FileNameUtil.getFileName(getIntent().getStringExtra("key_new_file"));
            if (fileName != null) {
                finishEditing();
            }
            return;
        }

        // textEncoding starts as the activity's encoding; the hasCover branch replaces it with
        // preference key 23.
        try {
            int textEncoding = encoding;
            SecureFile file = new SecureFile(path);
            byte[] buffer;
            // Without the cover setting the file is read through CopyingInputStream; with it,
            // through the EvInterface memory-file calls below.
            if (!SettingsHolder.getInstance().hasCover()) {
                stream = new CopyingInputStream(file.getPath());
                // A directory or a file longer than Integer.MAX_VALUE bytes is rejected before
                // reading, since the buffer size is an int.
                if (file.isDirectory()) {
                    stream.close();
                    throw new IOException();
                }
                if (file.length() > 2147483647L) {
                    stream.close();
                    throw new Exception();
                }
                // An unreadable file fails; an unwritable one still loads but in editor mode 2
                // with an OK dialog that cannot be cancelled.
                boolean canRead = file.canRead();
                boolean canWrite = file.canWrite();
                if (!canRead) {
                    throw new IOException();
                }
                if (!canWrite) {
                    setEditorMode(2);
                    AlertDialog.Builder builder = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId());
                    builder.setMessage(getResources().getString(Strings.readOnlyFileMessage));
                    builder.setPositiveButton(getResources().getString(Strings.ok), new SoftInputClickListener(this));
                    AlertDialog dialog = builder.show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                // only the beginning of the file (at most 9000 bytes) is read here
                buffer = new byte[(int) (file.length() <= 9000L ? file.length() : 9000L)];
                int read;
                // read may return fewer bytes than asked, so this loop keeps reading until the
                // buffer is full or -1 signals end of stream.
                for (; readPos < buffer.length; readPos += read) {
                    read = stream.read(buffer, readPos, buffer.length - readPos);
                    if (read < 0) {
                        break;
                    }
                }
                // Ending before the buffer is full turns into an IOException, which shows the
                // "cannot Read." toast.
                if (readPos < buffer.length) {
                    stream.close();
                    throw new IOException("Could not completely read file " + file.getName());
                }
                stream.close();
            }
            else {
                // In this branch the engine loads and opens the file by path, its length decides
                // the buffer size and the handle is closed after one read.
                EvInterface ei = EvInterface.getInterface();
                ei.ILoadMFileData(path);
                int handle = ei.IOpenMFile(path, "r");
                int length = ei.IGetLengthMFile(handle);
                // The buffer is capped the same way as in the other branch: a 12000-byte file
                // gives 9000 bytes, a 500-byte file gives 500.
                buffer = new byte[length <= 9000 ? length : 9000];
                ei.IReadMFile(handle, buffer);
                textEncoding = AppPreferences.getInstance().getIntKey(this, 23, 0);
                ei.ICloseMFile(handle);
            }
            // The decoded text is passed to restoreSavedPosition, which gets the path as its key.
            String text = decodeText(buffer, textEncoding);
            // The path and loaded flag are set only after the text is in the editor, so a failure
            // above leaves the previous filePath in place.
            editor.restoreSavedPosition(path, text);
            editor.requestFocus();
            filePath = path;
            fileName = file.getName();
            isFileLoaded = true;
            editor.setSinglePage(false);
            finishEditing();
        }
        catch (FileNotFoundException e) {
            // FileNotFoundException is listed before IOException because it is a subclass; the
            // general Exception catch covers the oversized-file case.
            ToastHelper.instance.showShortText(this, String.format("%s%s", fileName, "cannot found."));
        }
        catch (IOException e) {
            ToastHelper.instance.showShortText(this, String.format("%s%s", fileName, "cannot Read."));
        }
        catch (Exception e) {
            ToastHelper.instance.showShortText(this, String.format("%s%s", fileName, "cannot Read."));
        }
        finally {
            // The stream can still be open here after an exception thrown between opening and the
            // explicit close calls, so it is closed again.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    new Throwable().getStackTrace();
                    DebugLog.log();
                }
            }
        }
    }

    /**
     * When boolean preference key 12 is on, copies the current file next to itself. A dot past
     * index 0, within the last five characters and not the last character inserts "_backup" before
     * the extension: "/sd/a.txt" becomes "/sd/a_backup.txt", while "/sd/notes.markdown" fails the
     * position test and becomes "/sd/notes.markdown.bak".
     */
    static void createBackupFile(TextEditorActivity activity) {
        if (AppPreferences.getInstance().getBooleanKey(activity, 12, false)) {
            SecureFile source = new SecureFile(activity.filePath);
            int lastIndexOf = activity.filePath.lastIndexOf('.');
            String backupPath;
            if (lastIndexOf > 0 && lastIndexOf > activity.filePath.length() - 6 && lastIndexOf != activity.filePath.length() - 1) {
                String name = activity.filePath.substring(0, lastIndexOf);
                String ext = activity.filePath.substring(lastIndexOf + 1);
                backupPath = name + "_backup." + ext;
            }
            else {
                backupPath = activity.filePath + ".bak";
            }
            activity.copyFile(source, new SecureFile(backupPath));
        }
    }

    /**
     * Static entry points like this one take the activity as a parameter so the separate listener
     * and thread classes can reach its members.
     */
    static void resetIntCommand(TextEditorActivity activity) {
        activity.intCommand = 0;
    }

    static void launchFeedback(TextEditorActivity activity) {
        FeedbackLauncher.sendFeedback(activity);
    }

    /**
     * Swaps between the two reading modes by the current save mode: 1 switches to paged (icon,
     * notice toast, value 2) and 2 switches to continuous (icon, value 1); other modes are left
     * alone.
     */
    static void toggleProgressMode(TextEditorActivity activity) {
        switch (activity.getSaveMode()) {
            case 1:
                activity.viewHolder.replaceCloseButton.setImageResource(Drawables.icPagedMode);
                ToastHelper.instance.showShortMessage(activity, Strings.pagedModeNotice);
                activity.setProgressValue(2);
                break;
            case 2:
                activity.viewHolder.replaceCloseButton.setImageResource(Drawables.icContinuousMode);
                activity.setProgressValue(1);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the find bar buttons focusable or not, and when showing them without touch mode moves
     * focus onto the share button so key navigation starts there.
     */
    @Override
    public final void setToolbarVisible(boolean bShow) {
        this.keyboardController.setButtonsFocusable(bShow);
        if (bShow && !this.viewHolder.shareButton.isInTouchMode())
            this.viewHolder.shareButton.requestFocusFromTouch();
    }

    /**
     * Replaces the selected text only when it still equals findText, case-folded unless matchCase
     * is set; otherwise returns false and changes nothing, for instance after the caret has moved
     * away from the last match.
     */
    public final synchronized boolean replaceCurrentMatch(String findText, String replaceText, boolean matchCase) {
        boolean ret = true;
        int start = this.editor.getMinSelection();
        int end = this.editor.getMaxSelection();
        // substring throws when the selection bounds fall outside the text; the caller must pass a
        // selection that is within it.
        String docText = this.editor.getText().toString().substring(start, end);
        String text = findText;
        if (!matchCase) {
            text = findText.toLowerCase();
            docText = docText.toLowerCase();
        }

        if (docText.equals(text)) {
            this.editor.setHistoryEnabled(true);
            this.editor.getText().delete(start, end);
            this.editor.getText().insert(start, replaceText);
            this.editor.setHistoryEnabled(false);
            // A successful replacement raises the editor's change flag, which Back and the save
            // paths check later.
            this.editor.setSinglePage(true);
        }
        else
            ret = false;
        return ret;
    }

    /**
     * Replaces matches page by page using findNextMatch, at most 100 per call; the history switch
     * stays on for the whole loop and is turned off when the loop ends.
     */
    public final synchronized void findAll(String findText, String replaceText, boolean isCaseFlag, boolean isWordFlag) {
        // The start is reset to page 0 offset 0 only when the previous call ended before the cap;
        // after a capped call the search continues from its last position.
        if (this.replaceCount < 100) {
            this.currentLine = 0;
            this.searchStartOffset = 0;
        }

        this.replaceCount = 0;
        this.editor.setHistoryEnabled(true);
        while (true) {
            int newIndex = this.findNextMatch(findText, isCaseFlag, isWordFlag);
            // -1 ends the loop, as does reaching the cap of 100 replacements.
            if (newIndex == -1 || this.replaceCount >= 100) {
                this.editor.setHistoryEnabled(false);
                return;
            }

            ++this.replaceCount;
            this.editor.replacePageText(
                this.currentLine, newIndex,
                newIndex + findText.length(),
                replaceText
            );

            // The next search starts after the inserted text so the replacement is never matched
            // again: page character count 1000, index 40 and replacement "ab" give 1042.
            this.searchStartOffset = newIndex + this.editor.getPageCharCount(this.currentLine) + replaceText.length();
        }
    }

    /**
     * Forward search that wraps from the last page to page 0 and stops at the anchor page,
     * returning a page-local index and setting currentLine. It first searches the editor's current
     * text from the caret, then the following page windows.
     */
    public final synchronized int findMatchIndex(String findText, boolean isCaseFlag, boolean isWordFlag) {
        int newIndex = -1;
        String docText = this.editor.getText().toString();
        // An empty single-page document returns -1 at once and ends the pending round.
        if (docText.length() <= 0 && this.editor.getPageCount() == 1) {
            this.currentLine = 0;
            this.searchPending = false;
            return newIndex;
        }

        // When the selection is empty or already holds the search term (ignoring case) the search
        // starts after it, so pressing Next steps past the current match; any other selection
        // starts the search at its beginning.
        int startPos = this.editor.getMaxSelection();
        String selectedText = docText.substring(this.editor.getMinSelection(), this.editor.getMaxSelection());
        if (selectedText.length() == 0 || selectedText.compareToIgnoreCase(findText) == 0) {
            startPos = this.editor.getMaxSelection();
        }
        else
            startPos = this.editor.getMinSelection();

        // A changed term, changed option or a previous backward round starts a new round: it
        // records the caret as the return point, the current page as the anchor and clears the
        // first-match marker.
        if (findText.compareTo(this.lastSearchText) != 0 || isCaseFlag != this.matchCase || isWordFlag != this.wholeWord || !this.searchInitialized) {
            this.searchInitialized = true;
            this.lastSearchText = findText;
            this.matchCase = isCaseFlag;
            this.wholeWord = isWordFlag;
            this.searchStartOffset = startPos;
            this.searchAnchorLine = this.editor.getPageIndex();
            this.matchOffset = -1;
        }

        String text = findText;
        if (!isCaseFlag) {
            text = findText.toLowerCase();
            docText = docText.toLowerCase();
        }

        // The whole-word result replaces the plain indexOf result.
        newIndex = docText.indexOf(text, startPos);
        if (isWordFlag) {
            newIndex = this.findWholeWordFrom(docText, text, startPos);
        }

        // The loop runs only when the current text had no match, stepping forward one page per
        // pass and wrapping to 0 after the last page.
        int findCurrentLine = this.editor.getPageIndex();
        while (newIndex == -1) {
            if (this.isCancelled()) {
                this.setCancelled(false);
                newIndex = -1;
                break;
            }

            // A cancellation request ends the search with -1 and clears the request.
            if (findCurrentLine != this.editor.getPageCount() - 1) {
                docText = this.editor.getPageTextWindow(++findCurrentLine);
            }
            else {
                docText = this.editor.getPageTextWindow(0);
                findCurrentLine = 0;
            }

            // Page 0's window has no earlier page in front, so it is searched from 0; other
            // windows skip the previous page's text.
            int searchPos = findCurrentLine == 0 ? 0 : this.editor.getPageStartPos(findCurrentLine - 1);
            if (!isCaseFlag) {
                text = findText.toLowerCase();
                docText = docText.toLowerCase();
            }
            else
                text = findText;

            newIndex = docText.indexOf(text, searchPos);
            if (isWordFlag) {
                newIndex = this.findWholeWordFrom(docText, text, searchPos);
            }

            // The check comes after the anchor page is searched, so the anchor page is searched
            // once more before the loop stops even when nothing matched.
            if (this.searchAnchorLine == findCurrentLine)
                break;
        }

        // Uses the same window-to-page mapping as findNextMatch: with page lengths 100 and 200
        // around page n, index 250 becomes page n at 150.
        if (findCurrentLine == 0) {
            if (newIndex > this.editor.getPageStartPos(findCurrentLine)) {
                newIndex -= this.editor.getPageStartPos(findCurrentLine);
                ++findCurrentLine;
            }
        }
        else {
            int total = this.editor.getPageStartPos(findCurrentLine - 1) + this.editor.getPageStartPos(findCurrentLine);
            if (newIndex >= total) {
                ++findCurrentLine;
                newIndex -= total;
            }
            else if (newIndex >= this.editor.getPageStartPos(findCurrentLine - 1)) {
                newIndex -= this.editor.getPageStartPos(findCurrentLine - 1);
            }
        }

        // A miss ends the round so the select methods show the not-found message instead of
        // treating it as a wrap.
        if (newIndex == -1) {
            this.searchPending = false;
        }

        this.currentLine = findCurrentLine;
        return newIndex;
    }

    /**
     * Backward counterpart of findMatchIndex: it searches the current text before the caret, then
     * earlier page windows, wrapping from page 0 to the last page, stopping at the anchor page,
     * and updates currentLine only on a hit.
     */
    public final synchronized int findPreviousMatch(String findText, boolean isCaseFlag, boolean isWordFlag) {
        int newIndex = -1;
        String docText = this.editor.getText().toString();
        if (docText.length() <= 0 && this.editor.getPageCount() == 1) {
            this.currentLine = 0;
            this.searchPending = false;
            return newIndex;
        }

        // Starting at one before the selection start keeps the current match from being found
        // again; a selection that differs from the term starts the backward search from its end
        // instead.
        int startPos = this.editor.getMinSelection() - 1;
        String selectedText = docText.substring(this.editor.getMinSelection(), this.editor.getMaxSelection());
        if (selectedText.length() != 0 && selectedText.compareToIgnoreCase(findText) != 0) {
            startPos = this.editor.getMaxSelection();
        }

        // The new-round test is the opposite of findMatchIndex's: a true searchInitialized, left
        // by a forward round, also restarts here.
        if (findText.compareTo(this.lastSearchText) != 0 || isCaseFlag != this.matchCase || isWordFlag != this.wholeWord || this.searchInitialized) {
            this.searchInitialized = false;
            this.lastSearchText = findText;
            this.matchCase = isCaseFlag;
            this.wholeWord = isWordFlag;
            // Adding 1 undoes the minus one above, so the return caret is the selection start.
            this.searchStartOffset = startPos + 1;
            this.searchAnchorLine = this.editor.getPageIndex();
            this.matchOffset = -1;
        }

        String text = findText;
        if (!isCaseFlag) {
            text = findText.toLowerCase();
            docText = docText.toLowerCase();
        }

        // The whole-word refinement runs only when a plain match exists.
        newIndex = docText.lastIndexOf(text, startPos);
        if (isWordFlag && newIndex != -1) {
            newIndex = this.findWholeWordBefore(docText, text, newIndex, startPos);
        }

        // Each pass moves back one page, wrapping from page 0 to the last page.
        int findCurrentLine = this.editor.getPageIndex();
        while (newIndex == -1) {
            if (this.isCancelled()) {
                this.setCancelled(false);
                newIndex = -1;
                break;
            }

            if (findCurrentLine != 0) {
                docText = this.editor.getPageTextWindow(--findCurrentLine);
            }
            else {
                findCurrentLine = this.editor.getPageCount() - 1;
                docText = this.editor.getPageTextWindow(findCurrentLine);
            }

            // The search ends at the end of the window, using the window's page lengths; on the
            // last page the window's own length is used.
            int searchPos = this.editor.getPageStartPos(findCurrentLine) + this.editor.getPageStartPos(findCurrentLine + 1);
            if (findCurrentLine == this.editor.getPageCount() - 1) {
                searchPos = docText.length();
            }

            if (!isCaseFlag) {
                text = text.toLowerCase();
                docText = docText.toLowerCase();
            }

            newIndex = docText.lastIndexOf(text, searchPos);
            if (isWordFlag) {
                newIndex = this.findWholeWordBefore(docText, text, newIndex, searchPos);
            }

            if (this.searchAnchorLine == findCurrentLine)
                break;
        }

        // Maps by where the match ends. With page lengths 100 and 200 and a 5-character term:
        // index 90 stays on page n-1 at 90, index 150 becomes page n at 50, and index 310 becomes
        // page n+1 at 10.
        if (findCurrentLine != 0 && newIndex != -1) {
            int total = this.editor.getPageStartPos(findCurrentLine - 1) + this.editor.getPageStartPos(findCurrentLine);
            if (text.length() + newIndex <= this.editor.getPageStartPos(findCurrentLine - 1)) {
                --findCurrentLine;
            }
            else if (text.length() + newIndex <= total) {
                newIndex -= this.editor.getPageStartPos(findCurrentLine - 1);
            }
            else {
                ++findCurrentLine;
                newIndex -= total;
            }
        }
        else if (newIndex == -1) {
            // A miss on page 0 or anywhere else clears the pending round.
            this.searchPending = false;
        }

        // On a miss currentLine keeps its earlier value, unlike findMatchIndex.
        if (newIndex != -1) {
            this.currentLine = findCurrentLine;
        }
        return newIndex;
    }

    /**
     * Applies a forward search result. findType 0 reads the find bar and 2 the replace bar's find
     * input when a completed wrap needs a new search. On a miss the not-found message shows, the
     * editor returns to the anchor page and the caret goes back to the round's start.
     */
    public final synchronized void selectFindMatch(int findType, String findText, int newIndex) {
        int docLength = this.editor.getText().toString().length();
        if (newIndex == -1) {
            // Both branches show the same not-found message; only the second also clears
            // pendingSearchFailed.
            if (!this.searchPending && !this.pendingSearchFailed) {
                ToastHelper.instance.showShortMessage(this, Strings.searchNotFound);
            }
            else {
                ToastHelper.instance.showShortMessage(this, Strings.searchNotFound);
                this.pendingSearchFailed = false;
            }

            if (this.editor.getPageIndex() != this.searchAnchorLine) {
                this.editor.goToPage(this.searchAnchorLine, false);
            }

            // The caret is clamped to the text length so setSelection gets a valid offset.
            if (this.searchStartOffset < docLength) {
                this.editor.setSelection(this.searchStartOffset);
            }
            else {
                // searchStartOffset이 문서전체 길이보다 큰 경우 substring exception 발생. 해당 처리 추가.
                this.editor.setSelection(docLength);
            }
            this.searchPending = false;
        }
        else {
            // getPageCharCount of the current page plus the page-local index gives a position that
            // does not depend on the page, so it can be compared with the first match of the
            // round.
            int findMatch = this.editor.getPageCharCount(this.editor.getPageIndex()) + newIndex;
            // Reaching the round's first match again means every match has been visited; the caret
            // goes back to where the round began before a new search runs.
            if (this.searchPending && findMatch == this.matchOffset) {
                if (this.editor.getPageIndex() != this.searchAnchorLine) {
                    this.editor.goToPage(this.searchAnchorLine, false);
                }

                if (this.searchStartOffset < docLength) {
                    this.editor.setSelection(this.searchStartOffset);
                }
                else {
                    // searchStartOffset이 문서전체 길이보다 큰 경우 substring exception 발생. 해당 처리 추가.
                    this.editor.setSelection(docLength);
                }
                this.searchPending = false;
                String findString = "";
                switch (findType) {
                case 0:
                    findString = this.viewHolder.findInput.getText().toString();
                    break;
                case 2:
                    findString = this.viewHolder.replaceFindInput.getText().toString();
                    break;
                default:
                    break;
                }

                // searchPending is already false here, so the new search selects the first match
                // again instead of detecting another wrap.
                this.selectFindMatch(findType, findString, this.findMatchIndex(findString, this.matchCaseEnabled, this.wholeWordEnabled));
            }
            else {
                // Only the first match of a round is recorded; later matches leave matchOffset
                // unchanged.
                if (this.matchOffset == -1) {
                    this.matchOffset = findMatch;
                }

                // An index that does not fit the current text throws, and the caret falls back to
                // 0.
                try {
                    int start = this.editor.getPageStart() + newIndex;
                    this.editor.setSelection(start, findText.length() + start);
                }
                catch (IndexOutOfBoundsException e) {
                    this.editor.setSelection(0);
                }

                // Both flags go up once a match is selected, which the wrap test and the not-found
                // branch rely on.
                this.searchPending = true;
                this.pendingSearchFailed = true;
            }
        }
    }

    /**
     * Backward counterpart of selectFindMatch for previous-match results: a completed wrap
     * restarts with findPreviousMatch on the find bar's text, and a miss returns to the anchor
     * page and the round's starting caret.
     */
    public final synchronized void selectReplaceMatch(String findText, int newIndex) {
        if (newIndex == -1) {
            if (!this.searchPending) {
                ToastHelper.instance.showShortMessage(this, Strings.searchNotFound);
            }

            if (this.editor.getPageIndex() != this.searchAnchorLine) {
                this.editor.goToPage(this.searchAnchorLine, false);
            }

            try {
                this.editor.setSelection(this.searchStartOffset);
            }
            catch (IndexOutOfBoundsException e) {
                this.editor.setSelection(0);
            }

            this.searchPending = false;
        }
        else {
            // Same page-independent position as in selectFindMatch, compared with the round's
            // first match.
            int findMatch = this.editor.getPageCharCount(this.editor.getPageIndex()) + newIndex;
            if (this.searchPending && findMatch == this.matchOffset) {
                if (this.editor.getPageIndex() != this.searchAnchorLine) {
                    this.editor.goToPage(this.searchAnchorLine, false);
                }

                try {
                    this.editor.setSelection(this.searchStartOffset);
                }
                catch (IndexOutOfBoundsException e) {
                    this.editor.setSelection(0);
                }

                this.searchPending = false;
                // The restart always reads the find bar input, whatever bar started the search.
                int tmpIndex = this.findPreviousMatch(this.viewHolder.findInput.getText().toString(), this.matchCaseEnabled, this.wholeWordEnabled);
                this.selectReplaceMatch(this.viewHolder.findInput.getText().toString(), tmpIndex);
            }
            else {
                if (this.matchOffset == -1) {
                    this.matchOffset = findMatch;
                }

                int start = this.editor.getPageStart() + newIndex;
                this.editor.setSelection(start, findText.length() + start);
                this.searchPending = true;
            }
        }
    }

    /**
     * Selects replaced text or ends the round. The message is the replace-finished one for
     * replace-all and not-found otherwise; findButton is disabled while handling -1 and enabled
     * again only when a message was shown.
     */
    public final synchronized void selectReplaceMatchWithText(String replaceText, int newIndex, boolean isAll) {
        // findButton is disabled first so it cannot be pressed while the miss is handled; it is
        // enabled again only inside the branch that shows a message.
        if (newIndex == -1) {
            this.viewHolder.findButton.setEnabled(false);
            if (!this.searchPending) {
                if (isAll) {
                    Toast.makeText(this, Strings.replaceFinished, Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(this, Strings.searchNotFound, Toast.LENGTH_SHORT).show();
                }
                this.viewHolder.findButton.setEnabled(true);
            }

            // Local copies are used for the return point while the editor is paged and the caret
            // placed.
            int tmpSearchAnchorLine = this.searchAnchorLine;
            int tmpSearchStartOffset = this.searchStartOffset;

            // An anchor page past the last page is clamped to the last page with the caret at
            // the end; a caret past the end is clamped to the text length.
            if (tmpSearchAnchorLine >= this.editor.getPageCount()) {
                this.editor.goToPage(this.editor.getPageCount() - 1, false);
                this.editor.setSelection(this.editor.length());
            }
            else {
                if (this.editor.getPageIndex() != tmpSearchAnchorLine) {
                    this.editor.goToPage(tmpSearchAnchorLine, false);
                }

                if (tmpSearchStartOffset > this.editor.length()) {
                    this.editor.setSelection(this.editor.length());
                }
                else {
                    this.editor.setSelection(tmpSearchStartOffset);
                }
            }

            this.searchPending = false;
        }
        else {
            // Selects the replacement text, so its length rather than the search term's sets the
            // end.
            int start = this.editor.getPageStart() + newIndex;
            this.editor.setSelection(start, replaceText.length() + start);
            this.searchPending = true;
        }
    }

    /**
     * Dispatches popup menu and option commands by code: 0 save, 1 save as, 2 read aloud, 3 print,
     * 7 feedback, 8 file info, 9 and 10 match case, 11 and 12 whole word, 13 and 14 switch from
     * the options panels to replace and find mode, 15 share. Both popover menus are closed first
     * whatever the code.
     */
    @Override
    public void setChildViewAt(int dialogType, View button) {
        this.searchPanel.dismissPopup();
        this.replacePanel.dismissPopup();
        switch (dialogType) {
        case 0:
            // applyCloseMode(0) is set before startSaveOrClose so the save runs in that close
            // mode.
            this.applyCloseMode(0);
            this.startSaveOrClose();
            break;
        case 1:
            this.saveAsDocument(1);
            break;
        case 2:
            // A selection is collapsed to its start so reading begins at the selection rather than
            // the caret end.
            if (this.editor.getMaxSelection() - this.editor.getMinSelection() != 0) {
                this.editor.setSelection(this.editor.getMinSelection());
            }

            // Reading always starts in continuous mode (value 1).
            this.setProgressValue(1);
            this.editor.dismissPopupsAndSelection();
            this.menuController.startReading();
            break;
        case 3:
            // Same steps as printDocument except for the DocumentController route, which this path
            // does not take.
            if (PlatformUtil.isPolarisPrintSupported()) {
                if (this.editor.isSinglePage() || (this.editor.isPageTextLoaded() && this.editor.getText().toString().equals(""))) {
                    showDialog(28);
                }
                if (DisplayUtil.isPackageInstalled(this, "com.privenex.polarisprint2")) {
                    Intent intent = new Intent();
                    intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
                    intent.setClassName("com.privenex.polarisprint2",
                            "com.privenex.polarisprint2.OfficeLauncherActivity");
                    intent.putExtra("key_filename", this.filePath);
                    startActivity(intent);
                    break;
                }
                startActivity(new Intent(this, PolarisPrintDownloadActivity.class));
                break;
            }
            // The paginator is created here when needed, and its listener registered only once.
            if (this.documentStateHelper == null) {
                this.documentStateHelper = new TextPaginator(this.editor);
            }
            if (this.documentStateHelper.hasListener() || this.registerSearchListener()) {
                this.showFindDialog();
            }
            break;
        case 7:
            FeedbackLauncher.sendFeedback(this);
            break;
        case 8:
            openFileInfoEdit();
            break;
        case 9:
        case 10:
            // The flag is shared by both option panels; the code's parity picks which panel shows
            // the new state (9 the find panel, 10 the replace panel).
            if (this.matchCaseEnabled)
                this.matchCaseEnabled = false;
            else
                this.matchCaseEnabled = true;

            if (dialogType == 9)
                findOptionsPanel.setFirstSelected(this.matchCaseEnabled);
            else
                replaceOptionsPanel.setFirstSelected(this.matchCaseEnabled);
            DisplayUtil.updateViewState(button);
            break;
        case 11:
        case 12:
            if (this.wholeWordEnabled)
                this.wholeWordEnabled = false;
            else
                this.wholeWordEnabled = true;

            if (dialogType == 11)
                findOptionsPanel.setSecondSelected(this.wholeWordEnabled);
            else
                replaceOptionsPanel.setSecondSelected(this.wholeWordEnabled);
            DisplayUtil.updateViewState(button);
            break;
        // Closing the find options panel opens replace mode, and closing the replace options panel
        // opens find mode.
        case 13:
            this.findOptionsPanel.dismiss();
            this.setPageNumber(3);
            break;
        case 14:
            this.replaceOptionsPanel.dismiss();
            this.setPageNumber(2);
            break;
        case 15:
            this.shareDocument();
            break;
        default:
            break;
        }
    }

    @Override
    public final TtsReader getEditState() {
        return this.menuController;
    }

    /**
     * Factory for the option panels; onCreate passes anchor ids 2 and 3.
     */
    protected EditPopupCtrl createFindPanel(int anchorId) {
        return new EditPopupCtrl(this, this, anchorId);
    }

    /**
     * Factory for the popover menus; onCreate passes anchor ids 0 and 1.
     */
    protected PopoverMenuCtrl createReplacePanel(int anchorId) {
        return new PopoverMenuCtrl(this, this, anchorId);
    }

    /**
     * Dismissing only moves focus to the read-aloud pause button.
     */
    @Override
    public final void dismissDialog() {
        this.speakPauseButton.requestFocus();
    }

    @Override
    public final void setReadOnly(boolean bSelect) {
        this.viewHolder.shareButton.setSelected(bSelect);
    }

    /**
     * Lays out the fake scroll range and the thumb for a position. The spacer is set to the
     * editor's total height, the editor computes a scroll offset, and the thumb top becomes offset
     * divided by (total height minus visible height), capped at 1 and times (visible height minus
     * thumbHeight). Total 5000, visible 1000 and offset 2000 give 0.5 and a thumb top of 451.
     */
    @Override
    public final void setZoomLevel(int position) {
        LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) this.spacerView.getLayoutParams();
        // The total height is recalculated before it sizes the spacer, so the spacer matches the
        // current layout.
        this.editor.updateTotalHeight();
        spaceParams.height = this.editor.getTotalHeight();
        this.spacerView.setLayoutParams(spaceParams);

        this.editor.computeScrollOffset(position);
        int defaultPageTextSize = this.editor.getScrollOffset();

        // An offset of -1 leaves the scroll position and thumb unchanged.
        if (defaultPageTextSize != -1) {
            this.scrollView.scrollTo(0, defaultPageTextSize);
            int totalTextHeight = this.editor.getHeight();
            float scrollPos = (float) this.editor.getScrollOffset();
            float distance = (float) (this.editor.getTotalHeight() - totalTextHeight);
            // Float division does not throw when the heights are equal: a positive offset gives
            // infinity and the cap below turns it into 1.
            distance = scrollPos / distance;
            if (distance > 1.0F)
                distance = 1.0F;
            this.thumbY = (int) (distance * (totalTextHeight - this.thumbHeight));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.scrollThumbLayout.getLayoutParams();
            params.height = this.thumbY;
            this.scrollThumbLayout.setLayoutParams(params);
        }
    }

    /**
     * Only the searchPanel menu is closed; the other popups stay as they are.
     */
    @Override
    public final void resetScroll() {
        if (this.searchPanel != null) {
            this.searchPanel.dismissPopup();
        }
    }

    @Override
    public final void setIndicatorVisible(boolean bSelect) {
        this.viewHolder.pageModeButton.setSelected(bSelect);
    }

    /**
     * Enables undo and redo to match the editor's history, then invalidates both buttons so the
     * new state is drawn.
     */
    @Override
    public final void refreshView() {
        if (this.editor.canUndo()) {
            this.viewHolder.undoButton.setEnabled(true);
        }
        else
            this.viewHolder.undoButton.setEnabled(false);

        if (this.editor.canRedo()) {
            this.viewHolder.redoButton.setEnabled(true);
        }
        else
            this.viewHolder.redoButton.setEnabled(false);

        this.viewHolder.undoButton.invalidate();
        this.viewHolder.redoButton.invalidate();
    }

    /**
     * Forwards the word to the dictionary panel only while it is showing.
     */
    @Override
    public final void showMessage(String word) {
        if (extensionController != null && extensionController.isShowing()) {
            extensionController.search(word);
        }
    }

    /**
     * Restarts the thumb auto-hide timer and shows the current fileName in the title.
     */
    @Override
    public final void finishEditing() {
        String curFileName = this.fileName;
        this.invalidateLayout();
        if (!"TextEditor".equals("TextEditor")) {
            curFileName = "TextEditor";
        }

        this.viewHolder.titleView.setText(curFileName);
    }

    /**
     * Mode 0 makes the editor editable with the soft keyboard visible and the window resizing for
     * it; modes 1 and 2 hide the cursor and keep the keyboard hidden. loadFile uses mode 2 for
     * files that cannot be written. The pane switch happens even when the editor is still null.
     */
    @Override
    protected void setEditorMode(int mode) {
        this.currentMode = mode;
        this.viewHolder.setActivePane(mode);
        switch (mode) {
        case 0:
            if (this.editor != null) {
                this.editor.setCursorVisible(true);
                this.editor.setFocusable(true);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            break;
        case 1:
        case 2:
            if (this.editor != null) {
                this.editor.setCursorVisible(false);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                this.editor.showOptionsDialog();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void setSoftKeyboardVisible(boolean bSelect) {
        this.viewHolder.replaceOptionButton.setSelected(bSelect);
    }

    /**
     * Broadcasts the close action with messageType as INTCMD, marks the finish as part of a save
     * so finish keeps the files folder, and finishes; onDestroy later notifies the stored handler.
     */
    @Override
    public final void sendMessage(int messageType, Handler handler) {
        this.resultHandler = handler;
        Intent intent = new Intent();
        intent.setAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
        intent.putExtra("INTCMD", messageType);
        this.sendBroadcast(intent);
        // The flag must be set before finish because finish reads it.
        this.isFinishingToSave = true;
        this.finish();
    }

    /**
     * Applies a save-as result: the path moves to key_new_file and is renamed in WordList, and the
     * sync fields are copied from the extras when a sync path is present or cleared otherwise.
     * Then a LoadThread saves in mode 1 when page text is loaded and the save mode is 1, and in
     * mode 0 in every other case.
     */
    @Override
    public final void sendIntent(Intent intent, Handler handler) {
        this.resultHandler = handler;
        String oldfilePath = this.filePath;
        // The old path is kept only long enough to rename the word list entry.
        this.filePath = intent.getStringExtra("key_new_file");
        WordList.replaceWord(oldfilePath, this.filePath);

        if (intent.getStringExtra("key_sync_file_path") != null) {
            this.syncFilePath = intent.getStringExtra("key_sync_file_path");
            this.syncTargetId = intent.getStringExtra("key_sync_target_id");
            this.syncStorageId = intent.getStringExtra("key_sync_storage_id");
            this.syncServiceType = intent.getIntExtra("key_sync_service_type", -1);
            this.syncActive = true;
        }
        else {
            // Without sync extras every sync field is cleared and the service type set to 1, so a
            // later check for -1 fails.
            this.syncCurrentFile = null;
            this.syncFilePath = null;
            this.syncTargetId = null;
            this.syncFileId = null;
            this.syncStorageId = null;
            this.contentSource = null;
            this.syncServiceType = 1;
            this.syncActive = false;
        }

        // With service type -1 the recent-file entry is written twice, here and just below.
        if (this.syncServiceType == -1) {
            RecentFileUtil.getInstance();
            RecentFileUtil.addOrUpdateFile(this, this.filePath);
        }

        RecentFileUtil.getInstance();
        RecentFileUtil.addOrUpdateFile(this, this.filePath);
        if (this.editor.isPageTextLoaded() && this.getSaveMode() == 1) {
            new LoadThread(this, 1).start();
        } else {
            new LoadThread(this, 0).start();
        }

    }

    @Override
    public final ImageView getIndicatorImage() {
        return this.viewHolder.shareButton;
    }

    @Override
    public final ExtraPanel getExtensionHandler() {
        return extensionController;
    }

    /**
     * Switches the visible bars for a panel mode: 1 view, 2 find, 3 replace, 4 read aloud, 5 hide
     * the replace row. panelMode is written only at the end, so code inside the switch still sees
     * the previous mode.
     */
    @Override
    public void setPageNumber(int mode) {
        if (editor.isStartPopupShowing() || editor.isEndPopupShowing())
            editor.dismissPopupsAndSelection();

        // Any pending editor update is cancelled before the bars change.
        editor.cancelPendingUpdate();

        switch (mode) {
            case 1: // view mode
            {
                if(findReplaceHelper != null && findReplaceHelper.isShowing())
                    findReplaceHelper.scheduleDismiss();

                // Leaving the hidden-replace state brings the replace row back.
                if(getCurrentPage() == 5) {
                    replaceLayout.setVisibility(View.VISIBLE);
                }

                // The cursor is shown in view mode only when getPageCount() returns 0.
                if(getPageCount() == 0)
                    editor.setCursorVisible( true );
                else
                    editor.setCursorVisible( false );

                // The find text is cleared both in the input and in the saved copy, so find mode
                // reopens empty after view mode.
                viewHolder.findInput.setText("");
                savedFindText = "";

                // Landscape without the compact layout hides every bar in view mode; otherwise the
                // toolbar stays and the other rows are hidden.
                if(isCompactLayout == false && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
                    viewHolder.toolbarLayout.setVisibility( View.GONE );
                    viewHolder.activeRowBo.setVisibility( View.GONE );
                    viewHolder.activeRowBs.setVisibility( View.GONE );
                    viewHolder.ttsBar.setVisibility( View.GONE );
                }
                else {
                    viewHolder.toolbarLayout.setVisibility( View.VISIBLE );
                    viewHolder.activeRowBo.setVisibility( View.GONE );
                    viewHolder.activeRowBs.setVisibility( View.GONE );
                    viewHolder.titleView.setVisibility( View.VISIBLE );
                    viewHolder.undoButton.setVisibility( View.GONE );
                    viewHolder.redoButton.setVisibility( View.GONE );
                    viewHolder.ttsBar.setVisibility( View.GONE );
                    optionsLayout.setVisibility( View.GONE );

                    // Coming from find or replace mode the match selection is collapsed to its
                    // end.
                    if( panelMode == 2 || panelMode == 3 )
                        editor.setSelection( editor.getMaxSelection() );

                    // When getPageCount() is neither 1 nor 2 and the document has unsaved changes,
                    // undo and redo appear; on phones the title hides in portrait to make room and
                    // shows in landscape.
                    if(getPageCount() != 1 && getPageCount() != 2) {
                        if( editor.isSinglePage() == true ) {
                            if(DisplayUtil.isPhone(this)) {
                                switch(getWindowManager().getDefaultDisplay().getRotation()) {
                                    case Surface.ROTATION_0:
                                    case Surface.ROTATION_180:
                                        viewHolder.titleView.setVisibility( View.GONE );
                                        break;
                                    case Surface.ROTATION_90:
                                    case Surface.ROTATION_270:
                                        viewHolder.titleView.setVisibility( View.VISIBLE );
                                        break;
                                    default:
                                        break;
                                }
                            }
                            viewHolder.undoButton.setVisibility( View.VISIBLE );
                            viewHolder.redoButton.setVisibility( View.VISIBLE );
                            viewHolder.ttsBar.setVisibility( View.GONE );
                            optionsLayout.setVisibility( View.GONE );
                        }
                    }
                }
            }
            break;

            // Find mode shows only the find row, refills the input from savedFindText, collapses
            // the editor selection to its end and focuses the input.
            case 2: // find mode
            {
                editor.setCursorVisible(false);
                viewHolder.toolbarLayout.setVisibility(View.GONE);
                viewHolder.activeRowBo.setVisibility(View.VISIBLE);
                viewHolder.activeRowBs.setVisibility(View.GONE);
                viewHolder.ttsBar.setVisibility( View.GONE );
                optionsLayout.setVisibility( View.GONE );
                editor.showOptionsDialog();
                if(savedFindText != null) {
                    viewHolder.findInput.setText(savedFindText);
                }
                editor.setSelection( editor.getMaxSelection() );
                viewHolder.findInput.requestFocus();
                editor.showPrimaryDialog();
            }
            break;

            // Replace mode carries the find bar text into its own find input, clears the
            // replacement field and resets replaceCount so the next replace-all starts at the top
            // of the document.
            case 3: // replace mode
            {
                editor.setCursorVisible(false);
                viewHolder.toolbarLayout.setVisibility(View.GONE);
                viewHolder.activeRowBo.setVisibility(View.GONE);
                viewHolder.activeRowBs.setVisibility(View.VISIBLE);

                viewHolder.ttsBar.setVisibility( View.GONE );
                optionsLayout.setVisibility( View.GONE );

                editor.showOptionsDialog();

                if(viewHolder.replaceFindInput != null) {
                    viewHolder.replaceFindInput.setText(viewHolder.findInput.getText());
                }

                if(viewHolder.replaceWithInput != null) {
                    viewHolder.replaceWithInput.setText("");
                }

                // The caret is placed after the carried-over text so the user can extend it.
                this.replaceCount = 0;
                viewHolder.replaceFindInput.requestFocus();
                viewHolder.replaceFindInput.setSelection(viewHolder.replaceFindInput.getText().length());
                editor.showPrimaryDialog();
            }
            break;

            // Read-aloud mode shows the speaker bar and options row and hides the rest; focus
            // moves to the bar only when nothing has focus.
            case 4: // speaker mode
            {
                editor.showOptionsDialog();
                editor.setCursorVisible( false );
                viewHolder.toolbarLayout.setVisibility( View.GONE );
                viewHolder.activeRowBo.setVisibility( View.GONE );
                viewHolder.activeRowBs.setVisibility( View.GONE );
                viewHolder.ttsBar.setVisibility( View.VISIBLE );
                optionsLayout.setVisibility( View.VISIBLE );

                if(getCurrentFocus() == null) {
                    viewHolder.ttsBar.requestFocus();
                }

                this.setOptionsVisible( false );
            }
            break;

            case 5: // hides the replace layout
                replaceLayout.setVisibility( View.GONE );
                break;

            default:
                break;
        }

        // Recorded after the switch for the next call and for the Back key and read-aloud checks.
        this.panelMode = mode;
    }

    // restores the cursor position saved for this file
    @Override
    public final void hideProgress() {
        // Reads the "position|page" string that beginPrint wrote under this file's path; "null" is
        // the default for a missing key and means nothing was saved.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("textinfo", 0);
        String cursorinfo = pref.getString( filePath, "null" );

        if(cursorinfo.equals("null")) {
            return;
        }

        // "120|3" gives caret 120 on page 3; -1 in either part skips the restore.
        StringTokenizer token = new StringTokenizer(cursorinfo, "|");
        int cursorpos = Integer.parseInt( token.nextToken() );
        int pageIndex = Integer.parseInt( token.nextToken() );

        if( cursorpos != -1 && pageIndex != -1 ) {
            // A stored page at or past the current page count is ignored, since the text may have
            // changed since it was saved.
            if( pageIndex < editor.getPageCount() ) {
                if( pageIndex != editor.getPageIndex() )
                    editor.goToPage( pageIndex, true );

                // The caret is moved only when it differs from the stored one.
                if(cursorpos != editor.getSelectionStart()) {
                    try {
                        editor.setSelection( cursorpos );
                        // The position captured before the settings screen is applied last, so it
                        // wins over the stored caret.
                        editor.setSelection( cursorRestorePosition );
                    }
                    catch(IndexOutOfBoundsException e) {
                        // An offset outside the text resets to page 0 with the caret at 0.
                        editor.goToPage(0,true);
                        editor.setSelection( 0 );
                    }
                }
            }
        }
    }

    /**
     * Stores the reading mode and relabels it: 1 continuous, 2 paged; any other value keeps the
     * old label but is still stored and passed to the reader.
     */
    @Override
    public void setProgressValue(int newprogress) {
        pageNumberStyle = newprogress;
        switch (pageNumberStyle) {
            case 1:
                viewHolder.pageModeText.setText(Strings.continuousModeLabel);
                break;
            case 2:
                viewHolder.pageModeText.setText(Strings.pagedModeLabel);
                break;
            default:
                break;
        }

        menuController.setMode( newprogress );
    }

    /**
     * Hides the toolbar outside the compact layout; with the compact layout nothing changes.
     */
    @Override
    public final void updatePageInfo() {
        if( this.isCompactLayout == false )
            viewHolder.toolbarLayout.setVisibility( View.GONE );
    }

    /**
     * Runs a search that was requested at start-up: onCreate sets pendingFlag when the page text
     * is not loaded and a start-up find text exists. This opens find mode with that text and
     * starts one forward search, clearing the flag so it runs only once.
     */
    @Override
    public final void updateMenu() {
        if (this.pendingFlag) {
            this.setPageNumber(2);
            this.viewHolder.findInput.setText(this.findTextOnStart);
            this.pendingFlag = false;
            new SearchThread(this, 0).start();
        }

    }

    /**
     * Opens save-as with a suggested target. Request code 12 returns the result to
     * onActivityResult on phones and to onActivityResultByDialog on tablets, and both pass it to
     * sendIntent.
     */
    public final void saveAsDocument(int mode) {
        Intent intent = this.createSaveAsIntent();
        String fileName = new String(this.filePath);
        // A file in a non-writable location gets a suggestion in the folder from preference key
        // 15, which defaults to the documents path under the checked vendor policy and to external
        // storage otherwise.
        if (!FileNameUtil.isWritableLocation(this.filePath)) {
            String prevPath = Environment.getExternalStorageDirectory().toString();
            String defaultPath = MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath : prevPath;
            prevPath = AppPreferences.getInstance().getStringKey(this, 15, defaultPath);
            fileName = prevPath + "/" + FileNameUtil.getFileName(this.filePath);
        }

        // A usable configured save folder wins: the suggestion is built from that folder and the
        // file path; an empty, missing or unwritable one falls back to the suggestion above.
        String prefSaveFolder = SettingsHolder.getInstance().getSettings().storage.saveFolder;
        if(TextUtils.isEmpty(prefSaveFolder) || !FileNameUtil.exists(prefSaveFolder) || !FileNameUtil.isWritableLocation(prefSaveFolder)) {
            prefSaveFolder = fileName;
        }
        else {
            prefSaveFolder = FileNameUtil.buildPath(prefSaveFolder, this.filePath);
        }

        intent.putExtra("key_filename", 19);
        intent.putExtra("key_current_file", prefSaveFolder);
        intent.putExtra("key_content_mode", 8);
        intent.putExtra("key_save_mode", mode);
        intent.putExtra("INTCMD", this.intCommand);

        // Phones use a separate activity; other devices show the same intent in a fragment dialog.
        if (DisplayUtil.isPhone(this.getApplicationContext())) {
            this.startActivityForResult(intent, 12);
        }
        else {
            DialogSpec dialogType = ViewDialogType.SAVE_AS_EDIT;
            this.activeDialog = DialogFactory.create(dialogType, "save_as_edit");
            this.activeDialog.show(this.getFragmentManager(), dialogType.getDialogName());
            this.activeDialog.setIntent(intent);
            this.activeDialog.setMode(12);
        }

    }

    public final void resetThumbnail() {
    }

    /**
     * Saves a PNG thumbnail of the editor's visible area. The thumbnail height is the smaller of
     * the editor height and 212 dp, and its width is that height times 0.6855346. With an editor
     * 1000 px tall and 424 px for 212 dp, the result is 290 by 424.
     */
    @Override
    public final void showProgress() {
        // Any selection is cleared so it does not show in the captured image.
        this.editor.dismissSelection();
        float editorHeight = this.editor.getHeight();
        ThumbnailCache.getInstance(getApplicationContext());
        // The drawing cache must be built before it is read below.
        this.editor.buildDrawingCache();
        try {
            Bitmap drawingCache = this.editor.getDrawingCache();
            float thumbHeight = Math.min(editorHeight, DisplayUtil.dipToPixel(this, 212.0F));
            float thumbWidth = thumbHeight * 0.6855346F;
            Bitmap bitmap;
            // In portrait the crop's height equals the cache width and its width is that times
            // 0.6855346; in landscape the same is done with the cache height. A 720 by 1000
            // portrait cache is cropped to 493 by 720.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                int cropWidth = (int) (drawingCache.getWidth() * 0.6855346F);
                int cropHeight = drawingCache.getWidth();
                // A crop larger than the cache in either direction falls back to the whole cache.
                bitmap = cropWidth <= drawingCache.getWidth() && cropHeight <= drawingCache.getHeight()
                        ? Bitmap.createBitmap(drawingCache, 0, 0, cropWidth, cropHeight)
                        : Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
            }
            else {
                int cropWidth = (int) (drawingCache.getHeight() * 0.6855346F);
                int cropHeight = drawingCache.getHeight();
                bitmap = cropWidth <= drawingCache.getWidth() && cropHeight <= drawingCache.getHeight()
                        ? Bitmap.createBitmap(drawingCache, 0, 0, cropWidth, cropHeight)
                        : Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) thumbWidth, (int) thumbHeight, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            // The image bytes are stored under the file path; the remaining arguments are left
            // empty or zero.
            ThumbnailCache.saveThumbnail(this.filePath, bytes, "", "", "", 0, 0);
        }
        catch (OutOfMemoryError e) {
            // Running out of memory on a large cache only shows a message; the thumbnail is
            // skipped.
            ToastHelper.instance.showShortMessage(this, Strings.outOfMemory);
        }
        catch (Exception e) {
            new Throwable().getStackTrace();
            DebugLog.log();
        }
        // As in view mode, the cursor is shown when getPageCount() returns 0.
        if (getPageCount() == 0) {
            this.editor.setCursorVisible(true);
        }
    }

    /**
     * Handles the settings (1), save-as (12) and print (15) results when OK, and the sync result
     * (50) otherwise. The SD card unmounted extra is handled first, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((data != null) && (data.getBooleanExtra("SdCardUnMounted", false))) {
            isSdCardAction("android.intent.action.MEDIA_UNMOUNTED");
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // Missing extras fall back to font size 10, theme 0 and encoding 0.
                    int tmpFontSize = data.getIntExtra("FontSize", 10);
                    int tmpTheme = data.getIntExtra("Theme", 0);
                    int tmpEncoding = data.getIntExtra("Encoding", 0);
                    applyFontSize(tmpFontSize);
                    AppPreferences.getInstance().putIntKey(this, 22, tmpTheme);
                    applyEncoding(tmpEncoding);
                    editor.setTextSizeAndRefresh(tmpFontSize);
                    editor.selectTextSizeIndex(tmpFontSize);
                    editor.applyTheme(tmpTheme);
                    // When the encoding did not change, a refresh is posted; a changed encoding is
                    // handled by the reload further down.
                    if (lastEncoding == tmpEncoding) {
                        uiHandler.post(new ActivityRefreshRunnable(this));
                    }

                    // The screen returns to view mode and a new thumbnail is saved after the
                    // settings are applied.
                    setPageNumber(1);
                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        updatePageInfo();
                    }

                    showProgress();
                    // An encoding change reloads only when the document has no unsaved changes and
                    // the paged text is not loaded.
                    if (!editor.isSinglePage() && !editor.isPageTextLoaded()) {
                        int resultEncoding = data.getIntExtra("Encoding", 0);
                        if (lastEncoding != resultEncoding) {
                            lastEncoding = resultEncoding;
                            this.editor.setPageIndex(0);
                            this.editor.setSelection(0);
                            this.editor.invalidate();
                            // The caret (now at 0) is saved before the reload, the new encoding
                            // stored under preference key 23, and encoding 0 reloaded through
                            // loadFile while any other value goes through the editor's loader.
                            this.beginPrint();
                            AppPreferences.getInstance().putIntKey(this, 23, resultEncoding);
                            this.editor.reloadPagedText();
                            if (resultEncoding == 0) {
                                this.loadFile(this.filePath);
                                break;
                            }
                            this.editor.loadFileWithEncoding(this.filePath, resultEncoding);
                        }
                    }
                    break;
                }
                // The save-as result carries the new path and sync extras that sendIntent applies.
                case 12:
                    sendIntent(data, null);
                    break;
                // Request 15 returning OK starts the built-in print.
                case 15:
                    this.showFindDialog();
                    break;
                default:
                    break;
            }
        }
        else {
            switch (requestCode) {
                // Sync outcome codes: 4098 copies the sync extras into the activity and updates
                // the recent-file entry, 4099 and 4100 pick error strings, and anything else does
                // nothing.
                case 50: {
                    int resId;
                    switch (resultCode) {
                        case 4098:
                            this.syncCurrentFile = data.getStringExtra("key_sync_current_file");
                            this.syncFilePath = data.getStringExtra("key_sync_file_path");
                            this.syncTargetId = data.getStringExtra("key_sync_target_id");
                            this.syncFileId = data.getStringExtra("key_sync_file_id");
                            this.syncStorageId = data.getStringExtra("key_sync_storage_id");
                            this.contentSource = data.getStringExtra("key_contentsrc");
                            this.syncServiceType = data.getIntExtra("key_sync_service_type", -1);
                            this.syncUpdateTime = data.getLongExtra("key_sync_updatetime", 0L);
                            this.syncSize = data.getLongExtra("key_sync_size", 0L);

                            // 최근문서 업데이트
                            RecentFileUtil.getInstance();
                            RecentFileUtil.saveFileInfo(this,
                                this.syncCurrentFile, this.syncSize,
                                this.syncUpdateTime, this.syncFileId, this.contentSource);
                            resId = 0;
                            break;
                        case 4099:
                            resId = Strings.syncRenameError;
                            break;
                        case 4100:
                            resId = Strings.syncUploadError;
                            break;
                        default:
                            resId = 0;
                            break;
                    }

                    // resId is 0 for success and unknown codes, so only the two error codes show a
                    // message.
                    if (resId > 0) {
                        ToastHelper.instance.showShortMessage(this, resId);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Tablet counterpart of onActivityResult for save-as shown as a dialog; only request 12 with
     * OK is handled.
     */
    @Override
    public void onActivityResultByDialog( int requestCode, int resultCode, Intent intent ) {
        if( resultCode == Activity.RESULT_OK ) {
            switch( requestCode ) {
            case 12 :
                sendIntent( intent, null );
                break;
            default:
                break;
            }
        }
    }

    /**
     * Routes every button click by view id. When dictionary restrictions are on, any click first
     * hides the dictionary panel.
     */
    @Override
    public void onClick(View v) {
        if (Restrictions.isRestricted(this) && extensionController != null) {
            extensionController.hide();
        }

        int id = v.getId();
        // The reload button starts the same thread type as the save button, with flag true instead
        // of false.
        if (id == Ids.btnDocReload) {
            DocumentLoadThread wt = new DocumentLoadThread(this,true);
            wt.start();
        } else if (id == Ids.btnDocSave) {
            DocumentLoadThread wt = new DocumentLoadThread(this,false);
            wt.start();
        } else if (id == Ids.btnFind) {
            this.setPageNumber(2);
        } else if (id == Ids.btnCloseReplace) {
            this.setPageNumber(5);
            this.editor.showOptionsDialog();
        } else if (id == Ids.btnSettings) {
            editor.showOptionsDialog();

            Intent intent = new Intent(getBaseContext(), PreferencesActivity.class);

            int tmpFontSize = fontSize;
            int tmpTheme = AppPreferences.getInstance().getIntKey(this, 22, 0);
            int tmpEncoding = encoding;

            intent.putExtra("FontSize", tmpFontSize);
            intent.putExtra("Theme", tmpTheme);
            intent.putExtra("Encoding", tmpEncoding);
            if(this.isUtf8Encoding()) {
                intent.putExtra("UTF-8", "UTF-8");
            }

            this.beginPrint();
            if(this.editor.isSinglePage()) {
                intent.putExtra("changed", true);
            }

            this.cursorRestorePosition = editor.getMaxSelection();

            intent.putExtra("INTCMD", this.intCommand);
            startActivityForResult(intent, 1);
        } else if (id == Ids.btnMoreMenu) {
            editor.showOptionsDialog();
            this.editor.cancelPendingUpdate();
            this.viewHolder.shareButton.setSelected(true);
            this.searchPanel.showPopup();
        } else if (id == Ids.btnFindOptions) {
            this.resetScroll();
            editor.showOptionsDialog();
            this.editor.cancelPendingUpdate();
            this.viewHolder.findOptionButton.setSelected(true);
            this.findOptionsPanel.show(v);

            this.findOptionsPanel.setFirstSelected(this.matchCaseEnabled);
            this.findOptionsPanel.setSecondSelected(this.wholeWordEnabled);
        } else if (id == Ids.btnFindPrev) {
            // Search thread type 1 is previous, 0 next and 2 replace.
            new SearchThread(this, 1).start();
        } else if (id == Ids.btnFindNext) {
            new SearchThread(this, 0).start();
        } else if (id == Ids.btnReplaceOptions) {
            editor.showOptionsDialog();
            this.editor.cancelPendingUpdate();
            this.viewHolder.replaceOptionButton.setSelected(true);
            this.replaceOptionsPanel.show(v);

            this.replaceOptionsPanel.setFirstSelected(this.matchCaseEnabled);
            this.replaceOptionsPanel.setSecondSelected(this.wholeWordEnabled);
        } else if (id == Ids.btnReplace) {
            new SearchThread(this, 2).start();
        } else if (id == Ids.btnReplaceFind) {
            (new FindThread(this)).start();
        } else if (id == Ids.btnReplaceAll) {
            (new ReplaceAllThread(this)).start();
        } else if (id == Ids.btnReplaceIdle) {
            // this button has no action
        } else if (id == Ids.btnSpeakStop) {
            menuController.stopReading();
        } else if (id == Ids.btnSpeakPrev) {
            // Stepping back a line always leaves the reader shown as paused.
            menuController.speakPreviousLine();
            setUndoEnabled(false);
        } else if (id == Ids.btnSpeakPause) {
            // The pause button shares the toggle logic in onSelectionChanged.
            onSelectionChanged();
        } else if (id == Ids.btnSpeakResume) {
            // Resuming from the cursor also leaves the reader shown as paused.
            menuController.resumeFromCursor();
            setUndoEnabled(false);
        } else if (id == Ids.btnFileMenu) {
            // Opens the replacePanel popover and then a new file menu popup whose width comes from
            // fileMenuWidth.
            editor.showOptionsDialog();
            this.editor.cancelPendingUpdate();
            this.viewHolder.pageModeButton.setSelected(true);
            this.replacePanel.showPopup();
            WindowManager wm = (WindowManager) getSystemService("window");
            int defaultDisplay = wm.getDefaultDisplay().getWidth();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // The resources' density is overwritten with the display's density before the width is
            // read, so the pixel size follows the current display.
            getResources().getDisplayMetrics().density = displaymetrics.density;
            int width = getResources().getDimensionPixelSize(Dimens.fileMenuWidth);

            this.menuView = getLayoutInflater().inflate(Layouts.fileMenuPopup, null);
            // A new PopupWindow is built on every press; the empty background drawable makes
            // outside touches dismiss it.
            this.menuPopup = new PopupWindow(this.menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);
            this.menuPopup.setOutsideTouchable(true);
            this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
            this.menuPopup.setFocusable(true);
            this.menuPopup.setAnimationStyle(Styles.popupAnimation);
            showMenuList();

            // Shown shifted up by the toolbar height so the menu opens over the toolbar.
            if (this.menuPopup != null)
                this.menuPopup.showAsDropDown(v, 0, -viewHolder.toolbarLayout.getHeight());

        } else if (id == Ids.btnViewMode || id == Ids.btnViewModeIcon) {
            // View mode from either button also hides the root bar in landscape when the compact
            // layout is off.
            editor.showOptionsDialog();
            this.editor.cancelPendingUpdate();
            this.setPageNumber(1);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!this.isCompactLayout)
                    this.viewHolder.setRootVisibility(View.GONE);
            }
        }

    }

    /**
     * Keeps the find and replace inputs and the editor selection across a configuration change,
     * relabels everything when the locale changed, and re-applies text appearance and title
     * visibility after the base class has handled the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if( extensionController != null )
            extensionController.onConfigurationChanged(newConfig);

        // Input text and caret are read before the base class handles the change, and written back
        // near the end of this method.
        if (this.getCurrentPage() == 2) {
            this.savedFindText = this.viewHolder.findInput.getText().toString();
            this.savedFindSelection = this.viewHolder.findInput.getSelectionEnd();
        }

        if (this.getCurrentPage() == 3) {
            this.savedReplaceText = this.viewHolder.replaceFindInput.getText().toString();
            this.savedReplaceSelection = this.viewHolder.replaceFindInput.getSelectionEnd();
            this.savedReplaceWithText = this.viewHolder.replaceWithInput.getText().toString();
            this.savedReplaceWithSelection = this.viewHolder.replaceWithInput.getSelectionEnd();
        }

        int oldSelectionStart = 0;
        int oldSelectionEnd = 0;

        boolean selected = false;

        // The editor selection is kept only in find or replace mode, where it marks the current
        // match.
        if(getCurrentPage() == 2 || getCurrentPage() == 3) {
            oldSelectionStart = editor.getMinSelection();
            oldSelectionEnd = editor.getMaxSelection();
            selected = oldSelectionStart != oldSelectionEnd;
        }

        // Everything inside this block runs only when the locale code differs from the one last
        // seen.
        int currentLocaleId = DisplayUtil.getLocaleCode(newConfig.locale);
        if (lastLocaleId != currentLocaleId) {
            lastLocaleId = currentLocaleId;

            if (this.getCurrentPage() == 2) {
                SharedPreferences pref = this.getSharedPreferences("findtext", 0);
                // A missing key gives "0", which is not empty, so the hint branch runs only when
                // an empty string was stored by onPause.
                String s = pref.getString("findtext", "0");
                if (s.length() != 0) {
                    this.pendingFindText = s;
                    this.findResultHandler.sendEmptyMessage(0);
                } else {
                    this.viewHolder.findInput.setHint(getResources().getString(Strings.findHint));
                }
            }

            // Showing the popover menus again rebuilds them in the new language; the option panels
            // are closed instead.
            if (this.searchPanel.isShowing()) {
                this.searchPanel.showPopup();
            }
            if (this.replacePanel.isShowing()) {
                this.replacePanel.showPopup();
            }
            if (this.findOptionsPanel.isShowing()) {
                this.findOptionsPanel.dismiss();
            }
            if (this.replaceOptionsPanel.isShowing()) {
                this.replaceOptionsPanel.dismiss();
            }
            if (this.viewHolder.findInput != null) {
                this.viewHolder.findInput.setHint(getResources().getString(Strings.findHint));
            }
            if (this.viewHolder.replaceFindInput != null) {
                this.viewHolder.replaceFindInput.setHint(getResources().getString(Strings.findHint));
            }
            if (this.viewHolder.replaceWithInput != null) {
                this.viewHolder.replaceWithInput.setHint(getResources().getString(Strings.replaceHint));
            }
            if (this.viewHolder.pageModeText != null) {
                this.viewHolder.pageModeText.setText(getResources().getString(Strings.subtitleText));
            }

            // A pending dialog is closed and its state cleared rather than relabelled.
            if (this.pendingDialog != null) {
                this.pendingDialog.dismiss();
                this.clearDialogState();
            }

            // The dictionary panel is hidden if showing and released whenever it exists.
            if (extensionController != null) {
                if( extensionController.isShowing() )
                    extensionController.hide();
                extensionController.release();
            }

            // An open print progress dialog keeps running but gets its title, texts and cancel
            // button relabelled.
            if(this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.setTitle( getResources().getString( Strings.print ) );
                progressTitleView.setText(getResources().getString(Strings.printProgressTitle));
                progressMessageView.setText(getResources().getString(Strings.printPreparing) + "\n" + getResources().getString(Strings.printWait));
                Button button = progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setText(this.getText(Strings.cancel));
                button.invalidate();
            }

            // Editor popups and selection are dropped; when getPageCount() returns 0 the editor
            // also regains focus.
            this.editor.dismissPopupsAndSelection();
            if (this.getPageCount() == 0) {
                this.editor.requestFocus();
                this.editor.showPrimaryDialog();
            }
        }

        // The base class handles the change only after the locale work above.
        super.onConfigurationChanged(newConfig);

        // The find inputs get the small list-item text appearance and black text again when the
        // font scale is unchanged and find or replace mode is open.
        if (newConfig.fontScale == getResources().getConfiguration().fontScale
                && ( this.getCurrentPage() == 3 || this.getCurrentPage() == 2 )) {
            Resources.Theme theme = this.getTheme();
            TypedValue typedvalue = new TypedValue();
            if (theme.resolveAttribute(android.R.attr.textAppearanceListItemSmall, typedvalue, true) == true) {
                this.viewHolder.replaceFindInput.setTextAppearance(this, typedvalue.resourceId);
                this.viewHolder.replaceFindInput.setTextColor( Color.BLACK );
                this.viewHolder.replaceWithInput.setTextAppearance(this, typedvalue.resourceId);
                this.viewHolder.replaceWithInput.setTextColor( Color.BLACK );
                this.viewHolder.findInput.setTextAppearance(this, typedvalue.resourceId);
                this.viewHolder.findInput.setTextColor( Color.BLACK );
            }
        }

        // Every popup is closed after the change, whatever the mode.
        this.findOptionsPanel.dismiss();
        this.replaceOptionsPanel.dismiss();

        if(this.findReplaceHelper != null)
            this.findReplaceHelper.scheduleDismiss();

        if(this.searchPanel != null)
            this.searchPanel.dismissPopup();

        if(this.replacePanel != null)
            this.replacePanel.dismissPopup();

        // The saved inputs are written back only for the mode they were saved in.
        if(this.getCurrentPage() == 2) {
            this.viewHolder.findInput.setText(this.savedFindText);
            this.viewHolder.findInput.setSelection(this.savedFindSelection);
        }

        if( this.getCurrentPage() == 3) {
            this.viewHolder.replaceFindInput.setText(this.savedReplaceText);
            this.viewHolder.replaceFindInput.setSelection(this.savedReplaceSelection);
            this.viewHolder.replaceWithInput.setText(this.savedReplaceWithText);
            this.viewHolder.replaceWithInput.setSelection(this.savedReplaceWithSelection);
        }

        // The match selection returns only when one existed before the change.
        if( (this.getCurrentPage() == 2  || this.getCurrentPage() == 3) && selected == true )
            this.editor.setSelection( oldSelectionStart, oldSelectionEnd);

        if( this.editor != null )
            this.editor.hidePopups();

        // In view mode the selection collapses to its end, and on phones the title hides in
        // portrait for an edited document and shows in landscape.
        if( this.getCurrentPage() == 1) {
            this.editor.clearSuppressScroll();
            if( this.editor.getSelectionEnd() - this.editor.getSelectionStart() > 0 )
                this.editor.setSelection( this.editor.getSelectionEnd() );

            if(DisplayUtil.isPhone(this)) {
                switch(getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        if(editor.isSinglePage()) {
                            viewHolder.titleView.setVisibility( View.GONE );
                        }
                        else {
                            viewHolder.titleView.setVisibility( View.VISIBLE );
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        viewHolder.titleView.setVisibility( View.VISIBLE );
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: text view setup, window feature, layout, views and
     * controllers, listeners, stored font and theme, then the file load, receivers and
     * registrations. Views must exist before the controllers that wrap them, and the file is
     * loaded only after the editor is configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(PlatformUtil.isSamsungNoteDevice())
            DisplayUtil.applyPenSettings( this );

        // The locale code is taken from the resources so onConfigurationChanged can detect a later
        // language change.
        lastLocaleId = DisplayUtil.getResourceLocaleCode(this.getResources());
        this.initTextView();
        // Android requires window features to be requested before the content view is set, so this
        // must come before setContentLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentLayout();

        // decodeResource can return null, and the NullPointerException from reading its height
        // falls back to 98.
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), Drawables.scrollThumb);
        try {
            this.thumbHeight = tempBitmap.getHeight();
        } catch (NullPointerException npe) {
            this.thumbHeight = 98;
        }

        this.initUi();

        // #region Find out various layout controls.
        this.modeSwitcher = (ViewSwitcher) this.findViewById(Ids.modeSwitcher);
        // The bar controller binds its views right after the layout is set; replaceLayout and the
        // editor are looked up after it.
        this.viewHolder = new EditBarController(this, this);

        this.viewHolder.bindViews();
        this.replaceLayout = (LinearLayout) this.findViewById(Ids.replaceLayout);
        this.editor = (EditCtrl) this.findViewById(Ids.editCtrl);
        // The editor is attached to this activity as host before it is reset.
        this.editor.attachDocument(this, this);
        this.editor.resetEditor();

        // The dictionary panel exists only under restrictions and sits below a fixed top offset.
        if (Restrictions.isRestricted(this)) {
            extensionController = this.editor.createExtraPanel( this );
            extensionController.setTopOffset( this.getResources().getDimensionPixelOffset( Dimens.extensionTopOffset ));
        }

        // The ScrollView gets an empty wrapper with the spacer as its only child, so its scroll
        // range comes from the spacer's height.
        this.scrollView = (ScrollView) this.findViewById(Ids.scrollView);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout emptyLayout = new LinearLayout(this);
        emptyLayout.setLayoutParams(scrollParams);
        this.scrollView.addView(emptyLayout);
        this.scrollView.setFocusable(false);
        this.spacerView = new View(this);
        this.spacerView.setBackgroundColor(this.getResources().getColor(Colors.scrollSpacer));
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
            8, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        this.spacerView.setLayoutParams(spaceParams);
        emptyLayout.addView(this.spacerView);
        // The paginator must exist before registerSearchListener runs further down.
        this.createDocumentStateHelper();
        // searchPanel and replacePanel are both popover menus, told apart by anchor ids 0 and 1;
        // the option panels use 2 and 3.
        this.searchPanel = this.createReplacePanel(0);
        this.replacePanel = this.createReplacePanel(1);
        this.findOptionsPanel = this.createFindPanel(2);
        this.replaceOptionsPanel = this.createFindPanel(3);
        this.scrollThumbLayout = (FrameLayout) this.findViewById(Ids.scrollThumbLayout);
        this.scrollThumbButton = (ImageButton) this.findViewById(Ids.scrollThumbButton);
        // The main handler, reader and speaker views are set up before the file load because later
        // calls use them.
        this.uiHandler = new Handler();
        this.menuController = new TtsReader(this, this);
        this.optionsLayout = (LinearLayout) this.findViewById(Ids.speakerLayout);
        this.speakPrevButton = (ImageView) this.findViewById(Ids.btnSpeakPrev);
        this.speakPauseButton = (ImageView) this.findViewById(Ids.btnSpeakPause);
        this.speakResumeButton = (ImageView) this.findViewById(Ids.btnSpeakResume);

        this.initPaths();

        // One timestamp suffix is added to all four temporary paths so this instance's paths
        // differ from another's: "/tmp/x" becomes "/tmp/x_12345".
        long time = System.currentTimeMillis();
        String oldTmpName = tempDirPath;
        tempDirPath = new StringBuilder().append(oldTmpName).append("_").append(time).toString();
        oldTmpName = tempBackupPath;
        tempBackupPath = new StringBuilder().append(oldTmpName).append("_").append(time).toString();
        oldTmpName = tempSavePath;
        tempSavePath = new StringBuilder().append(oldTmpName).append("_").append(time).toString();
        oldTmpName = tempCachePath;
        tempCachePath = new StringBuilder().append(oldTmpName).append("_").append(time).toString();

        // Input filters go on the bar inputs before the text watchers and editor action listeners
        // are attached.
        this.viewHolder.initInputFilters();
        this.editor.addTextChangedListener(new EditorTextWatcher(this));
        this.viewHolder.replaceFindInput.addTextChangedListener(new ToolButtonStateWatcher(this));
        this.viewHolder.findInput.addTextChangedListener(new FocusableButtonWatcher(this));

        // One action listener serves both find inputs, so the keyboard's action key searches from
        // either bar.
        EditorActionListener actionListener = new EditorActionListener(this);
        this.viewHolder.findInput.setOnEditorActionListener(actionListener);
        this.viewHolder.replaceFindInput.setOnEditorActionListener(actionListener);

        this.scrollThumbButton.setOnTouchListener(this);

        // Init Gesture
        this.toolbarTouchListener = new ToolbarGestureTouchListener(this);
        // Long press is switched off so held touches do not reach the gesture listener as long
        // presses.
        this.gestureListener = new FlingGestureListener(this);
        this.gestureDetector = new GestureDetector(this, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        if (this.toolbarTouchListener != null) {
            // A View keeps a single OnTouchListener, so toolbarLayout's listener set here is replaced
            // by EditorTouchListener below.
            this.viewHolder.toolbarLayout.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.pageModeButton.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.titleView.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.fileMenuButton.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.saveButton.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.shareButton.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.undoButton.setOnTouchListener(this.toolbarTouchListener);
            this.viewHolder.redoButton.setOnTouchListener(this.toolbarTouchListener);
        }

        // The SD card receiver is registered with this activity as its listener and unregistered
        // in onDestroy.
        this.sdCardEvent = new SdCardEvent();
        this.sdCardEvent.setSdCardListener( this );
        this.registerReceiver(this.sdCardEvent, this.getSdcardIntentFilter());

        // This touch listener replaces the gesture listener set on the toolbar layout above.
        this.viewHolder.toolbarLayout.setOnTouchListener(new EditorTouchListener( this ));
        this.viewHolder.replaceCloseButton.setOnTouchListener(new ToolbarTouchListener( this ));

        // The paginator already exists, so the print listener can be registered now.
        this.registerSearchListener();

        // One long-click listener serves every toolbar, find, replace and speaker button.
        ToolbarLongClickListener clickListener = new ToolbarLongClickListener(this);
        this.viewHolder.replaceOptionButton.setOnLongClickListener(clickListener);
        this.viewHolder.findOptionButton.setOnLongClickListener(clickListener);
        this.viewHolder.pageModeButton.setOnLongClickListener(clickListener);
        this.viewHolder.undoButton.setOnLongClickListener(clickListener);
        this.viewHolder.redoButton.setOnLongClickListener(clickListener);
        this.viewHolder.fileMenuButton.setOnLongClickListener(clickListener);
        this.viewHolder.saveButton.setOnLongClickListener(clickListener);
        this.viewHolder.shareButton.setOnLongClickListener(clickListener);
        this.viewHolder.findNextButton.setOnLongClickListener(clickListener);
        this.viewHolder.findPrevButton.setOnLongClickListener(clickListener);
        this.viewHolder.findButton.setOnLongClickListener(clickListener);
        this.viewHolder.replaceAllButton.setOnLongClickListener(clickListener);
        this.viewHolder.menuButton.setOnLongClickListener(clickListener);
        this.viewHolder.replaceButton.setOnLongClickListener(clickListener);
        this.viewHolder.findToolButton.setOnLongClickListener(clickListener);
        this.speakPrevButton.setOnLongClickListener(clickListener);
        this.speakPauseButton.setOnLongClickListener(clickListener);
        this.speakResumeButton.setOnLongClickListener(clickListener);

        // Preference key 21 holds the font size (default 10), 22 the theme and 23 the encoding;
        // onDestroy writes keys 21 and 23 back.
        AppPreferences pref = AppPreferences.getInstance();
        int tempFontSize = pref.getIntKey(this, 21, 10);
        int theme = AppPreferences.getInstance().getIntKey(this, 22, 0);

        this.fontSize = tempFontSize;
        this.encoding = AppPreferences.getInstance().getIntKey(this, 23, 0);
        this.editor.setTextSizeAndRefresh(tempFontSize);
        this.editor.selectTextSizeIndex(tempFontSize);
        this.editor.setTextColor(theme);
        this.editor.applyTheme(theme);
        // The file is loaded only after the text size and theme are applied.
        this.loadFile(this.filePath);
        // A start-up find text is deferred through pendingFlag until updateMenu runs it.
        if (this.editor.isPageTextLoaded() == false && this.findTextOnStart != null) {
            this.pendingFlag = true;
        }

        // Screen on and off broadcasts reach ScreenReceiver until onDestroy unregisters it.
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        this.screenReceiver = new TextViewActivity.ScreenReceiver(this);
        this.registerReceiver(this.screenReceiver, screenIntentFilter);

        // The find bar controller is created last, after the bar views exist.
        this.keyboardController = new FindBarController(this);
        FileNameUtil.initTempDirectory(AppPaths.tempPath, false, this);
        ((PolarisApplication) this.getApplication()).addPending(this, 123456789, this.intCommand);

        // The layout listener and registry entry are set last; onDestroy clears the registry
        // entry.
        this.editor.addOnLayoutChangeListener(this.layoutChangeListener);
        shareManager = DocumentController.getInstance();
        ActivityRegistry.getInstance().setSecondaryFragment(this);
    }

    /**
     * Releases receivers, the reader's headset receiver, the word list entry, the paginator's
     * directory, the temporary save file and the engine file manager, then writes changed font and
     * encoding settings after the base class is destroyed and notifies any stored result handler.
     */
    @Override
    protected void onDestroy() {
        // The dialog reference is dropped first.
        activeDialog = null ;

        // Saved state for the current file is cleared before the editor is called with the same
        // path.
        editor.clearSavedState(filePath);
        editor.findText(filePath, false, true, false);

        // Each receiver is unregistered only if it was created.
        if (sdCardEvent != null) {
            unregisterReceiver(this.sdCardEvent);
        }

        if (screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }

        if (this.menuController != null) {
            this.menuController.releaseHeadsetReceiver();
        }

        WordList.removeWord(filePath);
        ActivityRegistry.getInstance().setSecondaryFragment(null);

        if(this.documentStateHelper != null) {
            this.documentStateHelper.prepareDirectory();
        }

        // The temporary save file from this instance's timestamped path is deleted if present.
        SecureFile temp = new SecureFile(tempSavePath);
        if (temp.exists()) {
            temp.delete();
        }

        if(Restrictions.isRestricted(this) && extensionController != null) {
            extensionController.release();
            DictionaryAppChecker.reset();
        }

        // The engine's memory-file manager is released only when the cover setting, which loadFile
        // also checks, is on.
        if(SettingsHolder.getInstance().hasCover()) {
            EvInterface.getInterface().IReleaseMFileManager();
        }

        super.onDestroy();

        // Settings are written only when changed, so an unchanged session leaves the stored values
        // alone.
        if (fontSizeChanged) AppPreferences.getInstance().putIntKey(this, 21, fontSize);
        if (encodingChanged) AppPreferences.getInstance().putIntKey(this, 23, encoding);

        // When finish never ran, the pending registration and the registry entry are cleared here
        // instead.
        if(!finishedByUser) {
            ((PolarisApplication) this.getApplication()).addPending(null, 0, this.intCommand);
            ActivityRegistry.getInstance().setSecondaryFragment(null);
        }

        // The stored handler gets message 2 after 300 ms and is dropped so it fires only once.
        if (this.resultHandler != null) {
            this.resultHandler.sendEmptyMessageDelayed(2, 300L);
            this.resultHandler = null;
        }

        // The vendor policy is told the document closed only under the checked vendor.
        if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
            MdmVendorPolicy.onDocumentClosed();
    }

    /**
     * Back closes one layer per press in a fixed order: text popup, hidden-replace state, the
     * popover menus, the option panels, editor handle popups, the dictionary panel, then find or
     * replace mode and read-aloud. Each step consumes the key by returning true. Ctrl+A is
     * swallowed when select-all is not allowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The Ctrl meta flag is tested by mask so other modifiers held at the same time do not
        // matter.
        boolean pressCtrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Each check returns at once, so one press closes only the first open layer.
                if (this.findReplaceHelper != null && this.findReplaceHelper.isShowing()) {
                    this.findReplaceHelper.scheduleDismiss();
                    return result;
                }

                if (this.getCurrentPage() == 5) {
                    this.setPageNumber(1);
                    return result;
                }

                if (this.replacePanel != null && this.replacePanel.isShowing()) {
                    this.replacePanel.dismissPopup();
                    return result;
                }

                if (this.searchPanel != null && this.searchPanel.isShowing()) {
                    this.searchPanel.dismissPopup();
                    return result;
                }

                if (this.findOptionsPanel != null && this.findOptionsPanel.isShowing()) {
                    this.findOptionsPanel.dismiss();
                    return result;
                }

                if (this.replaceOptionsPanel != null && this.replaceOptionsPanel.isShowing()) {
                    this.replaceOptionsPanel.dismiss();
                    return result;
                }

                if (this.editor.isStartPopupShowing() || this.editor.isEndPopupShowing()) {
                    this.editor.dismissPopupsAndSelection();
                    return result;
                }

                if (extensionController != null && extensionController.isShowing()) {
                    extensionController.hide();
                    return result;
                }

                // Leaving find or replace returns to view mode and, in landscape outside the
                // compact layout, hides the root bar.
                if (this.panelMode == 2 || this.panelMode == 3) {
                    this.setPageNumber(1);
                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !this.isCompactLayout) {
                        this.viewHolder.setRootVisibility(View.GONE);
                    }
                    return result;
                } else if (this.panelMode == 4) {
                    // In read-aloud mode Back stops reading and consumes the key.
                    this.menuController.stopReading();
                    return result;
                } else if (this.editor.isSinglePage() && this.getPageCount() == 0) {
                    // An edited document with getPageCount() at 0 asks to save, and the key still
                    // reaches the base class below.
                    this.showSaveConfirmDialog();
                } else if (this.editor.isKeyboardShown()) {
                    this.editor.showOptionsDialog();
                }
                break;
            // Without Ctrl, or with select-all allowed, A falls through to the base class.
            case KeyEvent.KEYCODE_A:
                if (pressCtrl && !this.editor.isSelectAllAllowed()) {
                    return result;
                }
                break;
            default:
                break;
        }

        // Keys not consumed above go to the base class, which decides the result.
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * Detaches every click listener attached in onResume, saves the find text when find mode is
     * open and closes the popups before the base class pauses.
     */
    @Override
    protected void onPause() {
        // The pane containers and layouts may be absent in some layouts, so they are checked for
        // null.
        if (this.viewHolder.firstPaneContainer != null) {
            this.viewHolder.firstPaneContainer.setOnClickListener(null);
        }

        if (this.viewHolder.secondPaneContainer != null) {
            this.viewHolder.secondPaneContainer.setOnClickListener(null);
        }

        this.viewHolder.undoButton.setOnClickListener(null);
        this.viewHolder.redoButton.setOnClickListener(null);
        this.viewHolder.fileMenuButton.setOnClickListener(null);
        this.viewHolder.findToolButton.setOnClickListener(null);
        this.viewHolder.saveButton.setOnClickListener(null);
        this.viewHolder.shareButton.setOnClickListener(null);
        this.viewHolder.findOptionButton.setOnClickListener(null);
        this.viewHolder.findPrevButton.setOnClickListener(null);
        this.viewHolder.findNextButton.setOnClickListener(null);

        if (this.viewHolder.firstPaneLayout != null) {
            this.viewHolder.firstPaneLayout.setOnClickListener(null);
        }

        if (this.viewHolder.secondPaneLayout != null) {
            this.viewHolder.secondPaneLayout.setOnClickListener(null);
        }

        this.viewHolder.replaceOptionButton.setOnClickListener(null);
        this.viewHolder.findButton.setOnClickListener(null);
        this.viewHolder.replaceAllButton.setOnClickListener(null);
        this.viewHolder.menuButton.setOnClickListener(null);

        this.viewHolder.replaceCloseButton.setOnClickListener(null);
        this.viewHolder.replaceButton.setOnClickListener(null);
        this.speakResumeButton.setOnClickListener(null);
        this.speakPauseButton.setOnClickListener(null);
        this.speakPrevButton.setOnClickListener(null);
        this.viewHolder.pageModeButton.setOnClickListener(null);

        // The find text goes into "findtext" preferences, where a later locale change reads it
        // back.
        if( this.getCurrentPage() == 2 ) {
            SharedPreferences pref = this.getSharedPreferences("findtext", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("findtext", this.viewHolder.findInput.getText().toString());
            editor.commit();
        }
        if( searchPanel != null )
            searchPanel.dismissPopup();

        if(findReplaceHelper != null)
            findReplaceHelper.scheduleDismiss();

        if( extensionController != null )
            extensionController.dismissDialog();

        if (this.replacePanel != null)
            this.replacePanel.dismissPopup();

        // The base class runs last, after the popups are closed.
        super.onPause();
    }

    /**
     * Runs after onCreate has loaded the file: clears the change flag, sets the root bar from the
     * screen shape when not compact, reads the last encoding and posts the editor flip 100 ms
     * later.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The change flag is cleared here so a freshly opened document does not count as edited.
        this.editor.setSinglePage(false);
        // Outside the compact layout the root bar shows only when the screen is taller than wide.
        if (!this.isCompactLayout) {
            int[] screenSize = getScreenSize();
            if (screenSize[0] < screenSize[1])
                this.viewHolder.setRootVisibility(View.VISIBLE);
            else
                this.viewHolder.setRootVisibility(View.GONE);
        }
        // Encoding key 23 defaults to -1 here, so a missing setting never equals a real encoding
        // value in onActivityResult.
        lastEncoding = AppPreferences.getInstance().getIntKey(this, 23, -1);
        this.invalidateLayout();

        // Loaded page text always uses theme 0.
        if( this.editor.isPageTextLoaded() ) {
            this.editor.applyTheme( 0 );
        }
        // The flip waits 100 ms so it runs after the first layout pass has been queued.
        this.uiHandler.postDelayed(new EditorFlipRunnable(this), 100L);
    }

    /**
     * Re-attaches the click listeners detached in onPause, then fixes keyboard state and focus
     * before and after the base class resumes.
     */
    @Override
    protected void onResume() {
        if( this.viewHolder.firstPaneContainer != null )
            this.viewHolder.firstPaneContainer.setOnClickListener(this);
        if( this.viewHolder.secondPaneContainer != null )
            this.viewHolder.secondPaneContainer.setOnClickListener(this);
        this.viewHolder.undoButton.setOnClickListener(this);
        this.viewHolder.redoButton.setOnClickListener(this);
        this.viewHolder.fileMenuButton.setOnClickListener(this);
        this.viewHolder.findToolButton.setOnClickListener(this);
        this.viewHolder.saveButton.setOnClickListener(this);
        this.viewHolder.shareButton.setOnClickListener(this);
        this.viewHolder.findOptionButton.setOnClickListener(this);
        this.viewHolder.findPrevButton.setOnClickListener(this);
        this.viewHolder.findNextButton.setOnClickListener(this);
        if( this.viewHolder.firstPaneLayout != null )
            this.viewHolder.firstPaneLayout.setOnClickListener(this);
        if( this.viewHolder.secondPaneLayout != null )
            this.viewHolder.secondPaneLayout.setOnClickListener(this);

        this.viewHolder.replaceOptionButton.setOnClickListener(this);
        this.viewHolder.findButton.setOnClickListener(this);
        this.viewHolder.replaceAllButton.setOnClickListener(this);
        this.viewHolder.menuButton.setOnClickListener(this);

        this.viewHolder.replaceCloseButton.setOnClickListener(this);
        this.viewHolder.replaceButton.setOnClickListener(this);
        this.speakResumeButton.setOnClickListener(this);
        this.speakPauseButton.setOnClickListener(this);
        this.speakPrevButton.setOnClickListener(this);
        this.viewHolder.pageModeButton.setOnClickListener(this);

        // With the editor focused and the speaker bar hidden, the keyboard dialog shown depends on
        // getPageCount(); a focused find input opens a DocumentDialog instead.
        if( this.editor.hasFocus() && this.viewHolder.ttsBar.getVisibility() != View.VISIBLE ) {
            if( this.getPageCount() == 0 ) {
                this.editor.showPrimaryDialog();
            } else {
                this.editor.showOptionsDialog();
            }
        } else if( this.viewHolder.findInput.isFocused() ) {
            new DocumentDialog( this ).show();
        }

        // Focus is moved into the find or replace input only after the base class has resumed.
        super.onResume();

        // In find or replace mode focus moves from the editor back into the mode's input.
        if(this.getCurrentPage() == 3 && this.editor.hasFocus()) {
            this.viewHolder.replaceFindInput.requestFocus();
        }
        if(this.getCurrentPage() == 2 && this.editor.hasFocus()) {
            this.viewHolder.findInput.requestFocus();
        }

        // The progress title is updated only when a path is set.
        if(this.filePath != null) {
            this.editor.updateProgressTitle(this.filePath);
        }
    }

    /**
     * The reader remembers its selection only when the screen is on, so turning the screen off
     * does not change the remembered position.
     */
    @Override
    protected void onStop() {
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        if ( powerManager.isScreenOn() == true ) {
            this.menuController.rememberSelection();
        }

        super.onStop();
    }

    /**
     * Handles touches on the scroll thumb only. While the editor layout is ready and input not
     * locked a LoadingThread is started; otherwise the thumb is dragged. Returns false so the
     * touch still reaches the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The y value is relative to the touched view, which is why the view's top is added during
        // a move.
        int yPos = (int) event.getY();
        if (v.getId() == Ids.scrollThumbButton) {

            // Touches that arrive while the editor reports a ready layout start loading instead of
            // dragging.
            if (this.editor.isLayoutReady()) {
                if (!this.editor.isInputLocked()) {
                    new LoadingThread(this).start();
                }
            }
            else {
                // Each down or move restarts the auto-hide and keeps the thumb pressed.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.scheduleScrollbarHide();
                    v.setPressed(true);
                    this.touchStartY = yPos;
                }
                else if (action == MotionEvent.ACTION_MOVE) {
                    this.scheduleScrollbarHide();
                    if (!v.isPressed()) {
                        v.setPressed(true);
                    }
                    // The thumb follows the finger's distance from the down point: top 300, down
                    // at 10 and move to 60 give 350, then it is clamped to 0 and editor height
                    // minus thumbHeight.
                    this.thumbY = yPos + v.getTop() - this.touchStartY;
                    if (this.thumbY < 0) {
                        this.thumbY = 0;
                    }
                    // The range is read again on every move, so a change in editor height is
                    // followed during a drag.
                    this.thumbMaxY = this.editor.getHeight();
                    if (this.thumbY + this.thumbHeight > this.thumbMaxY) {
                        this.thumbY = this.thumbMaxY - this.thumbHeight;
                    }

                    // The thumb is moved by setting the height of the layout above it.
                    LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams) this.scrollThumbLayout.getLayoutParams();
                    thumbParams.height = this.thumbY;
                    this.scrollThumbLayout.setLayoutParams(thumbParams);
                }
                else if (action == MotionEvent.ACTION_UP) {
                    // On release the editor scrolls to the thumb's share of its travel: 350 out of
                    // 902 for a 1000 px editor and a 98 px thumb.
                    this.thumbMaxY = this.editor.getHeight();
                    this.editor.scrollToFraction(this.thumbY, this.thumbMaxY - this.thumbHeight);
                    this.invalidateLayout();
                }
            }

        }

        // Returning false leaves the event to the view's own touch handling as well.
        return false;
    }

    /**
     * Restarts the two-second timer for ReleasedCheckRunnable; the handler and runnable are
     * created on first use, and an earlier post is removed so only the latest counts.
     */
    @Override
    public final void invalidateLayout() {
        if(this.hideRunnable == null) {
            this.hideRunnable = new ReleasedCheckRunnable(this);
        }

        if(this.hideHandler == null) {
            this.hideHandler = new Handler();
        }
        else {
            this.hideHandler.removeCallbacks( this.hideRunnable );
        }

        // While the editor ignores scroll the thumb is shown at once, before the delayed check
        // runs.
        if(this.editor.isScrollIgnoring()) {
            this.showScrollbarIfNeeded();
        }

        this.hideHandler.postDelayed(this.hideRunnable, 2000L );
    }

    /**
     * Despite its name this sets the read-aloud pause state: true shows the pause icon and
     * unpauses the reader, false shows the play icon and pauses it.
     */
    @Override
    public final void setUndoEnabled(boolean bSelect) {
        if (bSelect) {
            this.speakPauseButton.setImageResource(Drawables.icSpeakPause);
            this.menuController.setPaused(false);
        }
        else {
            this.speakPauseButton.setImageResource(Drawables.icSpeakPlay);
            this.menuController.setPaused(true);
        }
    }

    /**
     * Saves the caret as "position|page" under the file path in the "textinfo" preferences, for
     * example "120|3"; hideProgress reads it back. The commit finishes before the method returns.
     */
    @Override
    public final void beginPrint() {
        int pos = this.editor.getMinSelection();
        int pageIndex = this.editor.getPageIndex();
        // The preferences name and key must match those read by hideProgress.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("textinfo", 32768);
        SharedPreferences.Editor e = pref.edit();
        String str = new StringBuilder().append(pos).append("|").append(pageIndex).toString();
        e.putString(this.filePath, str);
        e.commit();
    }

    /**
     * Marks the activity as closed by the user, clears the app files folder when the policy asks
     * for it and no save is handing off, clears the pending registration, runs the vendor exit
     * hook and lowers DialogHelper.enabled before the base class finishes.
     */
    @Override
    public void finish() {
        this.pendingFlag = false;
        this.finishedByUser = true;
        // sendMessage sets isFinishingToSave first, so finishing for a save keeps the files
        // folder.
        if(!this.isFinishingToSave && MdmVendorPolicy.shouldClearFilesOnExit()) {
            SecureFile temp = new SecureFile( this.getFilesDir().getAbsolutePath() );
            FileNameUtil.clearFolder(temp.getPath(), false);
        }
        ((PolarisApplication) this.getApplication()).addPending(null, 0, this.intCommand);
        // The exit hook runs only when the policy reports one.
        if(MdmVendorPolicy.hasExitHook()) {
            boolean helperEnabled = DialogHelper.enabled;
            MdmVendorPolicy.runExitHook();
        }
        // The flag raised by startSaveOrClose for edited documents is lowered on every finish.
        if(DialogHelper.enabled) {
            DialogHelper.enabled = false;
        }

        // The base class finishes last, after all the flags above are set.
        super.finish();
    }

}
