/*
 * Drives the plain-text editor screen. onActivityCreated binds the EditCtrl (overlayView), the
 * EditBarController bars, the popovers, TTS and the receivers, and then loads the head of the
 * file; onResume and onPause attach and detach the button click handlers. Find, find-previous and
 * replace-all walk the text block by block and share the search fields, so the result handlers can
 * tell a first match from a wrap-around. Save, share and print may point filePath at a temporary
 * copy and restore it afterwards. setProgressValue picks the visible bar and records it in
 * toolbarMode, which the key and click handlers consult.
 */
package com.privenex.document.text.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.privenex.common.dialog.ActivityResultCallback;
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
import com.privenex.document.text.main.PreferencesActivity;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ActionbarFileMenuAdapter;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.DocumentInfo;
import com.privenex.sdk.Exporter;
import com.privenex.sdk.IntentProvider;
import com.privenex.sdk.ItemSource;
import com.privenex.sdk.PageInfoProvider;
import com.privenex.sdk.SaveAction;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Validator;
import com.privenex.thumbnail.ThumbnailCache;
import com.privenex.util.ClassLoaderHelper;
import com.privenex.util.DisplayUtil;
import com.privenex.util.DocumentDialog;
import com.privenex.util.FileNameUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class TextEditorFragment extends TextViewFragment implements View.OnClickListener, View.OnTouchListener, SdCardListener, TextViewHost, MessageDispatcher {

    /**
     * Page index where the current search began. findNext and findPrevious stop wrapping once they
     * reach it again, and the result handlers return the view to it when nothing more is found.
     */
    private int searchStartLine;
    /**
     * Absolute offset where the current search started. findNext and findPrevious reset it
     * whenever the query, an option or the direction changes. replaceAll reuses it as its resume
     * point, and findNextMatch rewrites it to a block-local value while it runs.
     */
    int searchOffset;
    /**
     * Absolute position of the first match of the current search, or -1 before any match. A later
     * match at the same position while searchPending is set means the search has gone all the way
     * round the text.
     */
    private int pendingMatchPos;
    /**
     * Block index of the last result. The search methods leave it there so that later calls and
     * replacePageText address the same block.
     */
    int currentLine;
    /**
     * Options of the last search. findNext and findPrevious compare their arguments with these to
     * decide whether a new search starts. useRegex selects the findWholeWord result over the plain
     * indexOf result, and searchForward records the last direction.
     */
    private boolean matchCase;
    private boolean useRegex;
    private boolean searchForward;

    /**
     * Receives screen on and off broadcasts; registered in onActivityCreated and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver screenReceiver;

    /**
     * Top offset of the scroll thumb in pixels, applied as the height of the scrollThumb spacer
     * above it. Dragging keeps it between 0 and editorHeight minus thumbHeight.
     */
    int scrollThumbPos;
    /**
     * Editor height read at each drag move and at release, so a resize during a drag is taken into
     * account.
     */
    int editorHeight;
    /**
     * Created on first use in scheduleThumbShow. Any earlier post is removed before a new one, so
     * at most one is queued.
     */
    private Runnable hideThumbTask;
    private Handler thumbHandler;
    /**
     * Built near the end of onActivityCreated, so setToolbarVisible must not run before then.
     */
    private ToolbarVisibilityController toolbarVisibility;
    /**
     * Hidden by setProgressValue(5) and shown again by setProgressValue(1) when getCurrentPage()
     * returns 5.
     */
    private LinearLayout subToolbar;

    /**
     * The editor control, holding the text, selection, blocks, history and changed flag.
     * isSinglePage() is read throughout this class as the changed flag: a load clears it and
     * replaceSelection sets it after an edit.
     */
    protected EditCtrl overlayView;

    /**
     * File menu list and popup, built again on each click of the file menu button in onClick.
     */
    ListView menuList;
    PopupWindow menuPopup;
    private View menuView;
    private DocumentController documentController;

    /**
     * Set by setSaveTarget. It records whether the save being started treats the document as new,
     * plus the path and name to restore after filePath has pointed at the cache copy.
     */
    private boolean wasNewDocument;
    private String savedFilePath;
    private String savedFileName;

    protected EditBarController editBarController;

    protected ScrollView scrollContainer;
    protected View spacerView;

    protected FrameLayout scrollThumb;
    protected ImageButton scrollThumbButton;

    protected TtsReader ttsReader;

    /**
     * False keeps the main toolbar hidden in landscape; several methods test it together with the
     * orientation before they show or hide the bar root.
     */
    boolean toolbarVisible = true;

    /**
     * Created in onActivityCreated through createPaginator. The print paths create it again when
     * it is null.
     */
    protected TextPaginator paginator = null;
    /**
     * Print progress dialog from showProgressDialog; onConfigurationChanged relabels it in place
     * while it is showing.
     */
    AlertDialog progressDialog = null;
    int lastResult = -1;
    /**
     * Used by invalidateLayout. Each call removes the pending hideRunnable and posts it again 2000
     * ms later, so a burst of calls keeps pushing the delay back.
     */
    protected Handler handler = null;
    protected Runnable hideRunnable = null;
    /**
     * Touch y at ACTION_DOWN on the thumb button; later moves are measured from it.
     */
    protected int touchStartY = 0;

    /**
     * Posts delayed work created in this fragment, such as the 100 ms runnable at the end of
     * onActivityCreated and the runnable posted after the settings result.
     */
    protected Handler layoutHandler = null;

    protected TextPopup textPopup = null;
    /**
     * Controllers created in onActivityCreated: the two popover menus with commands 0 and 1, the
     * two edit popups with 2 and 3, and the third popover with 4 only under the multi-window menu
     * policy. thirdPopover stays null otherwise, so every use of it checks the policy or null.
     */
    protected PopoverMenuCtrl firstPopover = null;
    protected PopoverMenuCtrl secondPopover = null;
    protected PopoverMenuCtrl thirdPopover = null;
    protected EditPopupCtrl firstEditPopup = null;
    protected EditPopupCtrl secondEditPopup = null;

    /**
     * Receives MEDIA_UNMOUNTED broadcasts with file: data and reports them to this fragment as its
     * SdCardListener; unregistered in onDestroy.
     */
    protected SdCardEvent sdCardEvent = null;

    /**
     * Find and replace inputs with their cursor positions. onConfigurationChanged saves them
     * before it reopens popups and writes them back after super.onConfigurationChanged;
     * setProgressValue(1) clears the saved find text.
     */
    private String savedFindInput = "";
    private int savedFindSelection = 0;
    private String savedReplaceInput = "";
    private int savedReplaceSelection = 0;
    private String savedWithInput = "";
    private int savedWithSelection = 0;

    /**
     * True once a file is loaded from disk or writeDocument has moved the editor to a new path.
     * saveDocument overwrites in place only when it is set and otherwise falls back to Save As.
     */
    boolean fileOpened = false;
    /**
     * Value of fileOpened just before writeDocument last set it.
     */
    boolean wasOpened = false;
    /**
     * Match-case and whole-word options. setChildViewAt indices 9 to 12 toggle them, and every
     * search receives them as matchCase and useRegex.
     */
    boolean matchCaseOption = false;
    boolean wholeWordOption = false;
    boolean readOnlyFlag = false;
    boolean dirtyFlag = false;
    boolean fileChanged = false;
    /**
     * Set when a match has just been selected and cleared when a search ends. The handlers use it
     * to skip the not-found toast after earlier matches and, together with pendingMatchPos, to
     * detect a full cycle.
     */
    private boolean searchPending = false;
    boolean wasPaused = false;
    boolean wasModified = false;

    /**
     * Dictionary panel, created only when Restrictions.isDictionaryEnabled allows it, so every use
     * checks for null.
     */
    ExtraPanel extensionBar = null;

    /**
     * Query of the last search; findNext and findPrevious compare their argument with it to decide
     * whether a new search starts.
     */
    private String findText = "";
    /**
     * Set by onConfigurationChanged to the remembered find text just before mainHandler message 0
     * is sent.
     */
    String replaceText = "";
    /**
     * Matches replaced by the last replaceAll call. A value of 100 means the cap was hit,
     * and the next call continues from searchOffset instead of the top.
     */
    int replaceCount = 0;
    /**
     * Locale id seen last, first set in onCreate. onConfigurationChanged refreshes strings and
     * popups only when the new locale id differs.
     */
    private int lastLocaleHash = 0;

    /**
     * Pixel height of the thumb image. onActivityCreated replaces it with the decoded drawable's
     * height; 98 stays only when decoding yields null.
     */
    int thumbHeight = 98;

    /**
     * Application context kept for the thumbnail cache when PlatformUtil asks for the application
     * context.
     */
    private Context appContext = null;

    protected GestureDetector.SimpleOnGestureListener gestureListener = null;
    protected GestureDetector gestureDetector = null;
    protected View.OnTouchListener touchListener = null;
    protected ViewSwitcher viewSwitcher = null;

    /**
     * Listener that registerFindListener installs on the paginator before printing.
     */
    private PaginationListener findListener = null;

    /**
     * Cursor position taken when the settings screen opens; hideProgress moves the cursor back
     * there after a reload.
     */
    private int savedCursor = 0;

    /**
     * Set together with searchPending after a replace-mode match is selected; the not-found branch
     * of onReplaceStep clears it.
     */
    private boolean replacePending = false;

    /**
     * Set by sendMessage before it calls closeFragment, so closeFragment leaves the word list
     * entry alone for a close requested by message.
     */
    private boolean finishing = false;

    /**
     * Handler from sendMessage or sendIntent. onDestroy sends it message 2 after 300 ms and drops
     * it, and saveDocument clears it so a plain save notifies nobody.
     */
    Handler resultHandler = null;

    /**
     * Set by closeFragment, which already clears the application's pending entry, so onDestroy
     * does not clear it a second time.
     */
    private boolean closedByUser = false;

    /**
     * Set by setSkipSave. While it is true, setSaveTarget neither records the current path nor
     * redirects the save to the cache copy.
     */
    boolean skipSave = false;
    /**
     * First non-empty target path given to setSaveTarget. Later paths do not replace it until the
     * non-redirect branch clears it.
     */
    private String pendingSaveTarget = null;

    /**
     * periodic status task
     */
    private TimerTask autoSaveTask = null;
    /**
     * Scheduled in onCreate to first run 500 ms after creation and then every 1000 ms; onDestroy
     * cancels it.
     */
    private Timer autoSaveTimer = null;

    boolean saveInProgress = false;
    /**
     * Session id taken in onCreate, except in the vendor branch. In SDK mode onDestroy releases
     * SettingsHolder only if the id is unchanged, so the settings of a newer session are kept.
     */
    private long sdkStartTime = 0L;

    View.OnLayoutChangeListener layoutChangeListener = new EditLayoutChangeListener(this);
    Handler mainHandler = new MessageHandler(this);
    CountDownTimer longPressTimer = new ToolbarCountdownTimer(this);
    /**
     * Page-info item chosen from the SDK menu, kept while a save runs for it.
     */
    String selectedMenuItem = null;
    /**
     * Handed to the Save As dialog on phones; the full-screen path reports back through
     * onActivityResult with request code 12 instead.
     */
    private ActivityResultCallback saveAsListener = new ActivityResultListener(this);

    /**
     * registers the pagination listener on the paginator
     */
    private boolean registerFindListener() {
        boolean result = false;
        // The listener is installed on paginator, which must already exist: onActivityCreated
        // calls createPaginator first, and the print paths create the paginator when it is null.
        findListener = new PrintOptionListener(this);
        if (findListener == null) {
            result = false;
        } else {
            paginator.setListener(findListener);
            result = true;
        }
        return result;
    }

    final void openFileInfoEdit() {
        Intent intent;
        // Tablets open file info as a full activity, phones as a dialog fragment. Both get the
        // same intent with the current path, the open-info flag and INTCMD.
        if (DisplayUtil.isTablet(getActivity().getApplicationContext())) {
            intent = new Intent(getActivity(), FileInfoEditActivity.class);
        } else {
            intent = new Intent(getActivity(), FileInfoEditDialog.class);
        }
        intent.putExtra("key_current_file", filePath);
        intent.putExtra("key_doc_open_info", true);
        intent.putExtra("INTCMD", intCmd);

        if (DisplayUtil.isTablet(getActivity().getApplicationContext())) {
            startActivity(intent);
        } else {
            DialogSpec dialogSpec = ViewDialogType.FILE_INFO_EDIT;
            // The dialog is stored in the inherited dialog field, which onDestroy sets back to
            // null.
            dialog = DialogFactory.create(dialogSpec, "fileinfoedit");
            dialog.show(this.getFragmentManager(), dialogSpec.getDialogName());
            dialog.setIntent(intent);
        }
    }

    /**
     * writes the document to the given path, reporting the result on the UI thread
     */
    private void writeDocument(String path) {
        try {
            SecureFileTree file = new SecureFileTree(path);
            // The write check is skipped in memory-file mode. Otherwise an existing file must be
            // writable, or a new file's parent directory must be, before any state changes.
            if (!SettingsHolder.getInstance().isMemoryFileMode()
                    && (file.exists() && !file.canWrite() || !file.exists() && !file.getParentFile().canWrite())) {
                // Paths under the SD card root get a different toast from other unwritable paths.
                // In both cases focus returns to the fragment and the method returns without the
                // final refresh.
                if (path.indexOf(getString(StringIds.sdcard_root_path)) == 0) {
                    getActivity().runOnUiThread(new ShowToastRunnable(this));
                } else {
                    getActivity().runOnUiThread(new NoPermissionToastRunnable(this));
                }
                getActivity().runOnUiThread(new FragmentFocusRunnable(this));
                return;
            }
            // Save mode 3 is the temporary copy used by share and by new-document saves, so the
            // editor keeps its own path. Every other mode makes the written path the current file
            // and marks it opened.
            if (getSaveMode() != 3) {
                // Saved state is cleared for the new path before filePath moves to it; the old
                // path stays in previousFilePath.
                overlayView.clearSavedState(path);
                previousFilePath = filePath;
                filePath = path;
                fileName = file.getName();
                wasOpened = fileOpened;
                fileOpened = true;
                // The changed flag is recorded in wasModified before it is cleared. The vendor
                // policy can keep the flag set instead.
                wasModified = overlayView.isSinglePage();
                if (!MdmVendorPolicy.keepsModifiedFlag()) {
                    overlayView.setSinglePage(false);
                }
                getActivity().runOnUiThread(new FocusRunnable(this));
            }
        } catch (Exception e) {
            // On failure, paths under the SD card root get the SD card toast, except for the
            // vendor excluded here; all other failures get the general toast.
            if (MdmVendorPolicy.vendor != MdmVendor.AIRWATCH
                    && path.indexOf(getString(StringIds.sdcard_root_path)) == 0) {
                getActivity().runOnUiThread(new ShowToastRunnable(this));
            } else {
                getActivity().runOnUiThread(new FragmentToastRunnable(this));
            }
        }
        // The refresh is posted after success and after failure; only the permission early return
        // skips it.
        getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * create printing dialog
     */
    final void showProgressDialog() {

        // The menus are closed first so that they do not stay above the print dialog.
        firstPopover.dismissPopup();
        secondPopover.dismissPopup();

        initPrintProgressView();

        // The preparing message is filled in but hidden; onConfigurationChanged sets it again on a
        // locale change.
        printMessageText.setText(getResources().getString(StringIds.print_preparing) + "\n" + getResources().getString(StringIds.print_please_wait));
        printMessageText.setVisibility(View.GONE);
        printProgressText.setText(getResources().getString(StringIds.print_progress));

        try {
            // The cancel button and a back-cancel both clear print state through their listeners,
            // and a touch outside does not dismiss the dialog.
            progressDialog = new AlertDialogBuilder(getActivity(), CustomAlertDialog.getDefaultThemeId()).setTitleText(getResources().getString(StringIds.menu_print)).setView(printProgressView).setNegativeButton(getText(StringIds.cancel), new ClearStateOnClickListener(this)).show();
            progressDialog.setCanceledOnTouchOutside(false);
            printProgressText.setTextColor(getResources().getColor(ColorIds.print_progress_text));
        } catch (Exception e) {
        }

        progressDialog.setOnCancelListener(new ClearStateOnCancelListener(this));

        // Pagination runs on its own thread while the dialog is showing, so the UI stays
        // responsive and can be cancelled.
        Thread paginationThread = new PrintPaginationThread(this);
        paginationThread.start();

        return;
    }

    final void shareDocument() {
        if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
            // In the vendor branch the share goes through the vendor's save path instead of a
            // system chooser.
            Uri uri = Uri.fromFile(new SecureFileTree(filePath));

            int start = filePath.lastIndexOf('.');
            String strExt = filePath.substring(start + 1);

            Intent it = new Intent(Intent.ACTION_SEND);

            String strExtLower = strExt.toLowerCase();
            // Four-letter extensions ending in x are cut to three letters for the MIME lookup, so
            // docx looks up doc; txt is kept as it is.
            if (strExtLower.length() == 4 && strExtLower.charAt(3) == 'x') {
                strExtLower = strExtLower.substring(0, 3);
            }

            String strMimeType = FileNameUtil.getMimeType(strExtLower);
            // When no MIME type is known, application/ plus the lowercased extension is used.
            it.setType(strMimeType == null ? "application/" + strExt.toLowerCase() : strMimeType);
            it.putExtra(Intent.EXTRA_STREAM, uri);
            String caption = getString(StringIds.share_via);

            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {

                skipSave = false;
                // skipSave is cleared first so that setSaveTarget records the path and may
                // redirect to the cache copy.
                setSaveTarget(MdmVendorPolicy.getShareSavePath());

            } else {
                startActivity(Intent.createChooser(it, caption));
            }

        } else {

            String file = filePath;
            String name = fileName;
            // an unnamed new document is saved first
            boolean bContentsChanged = overlayView.isSinglePage();
            // Block text that is loaded but empty counts as changed, just like a set changed flag.
            if (overlayView.isPageTextLoaded() && overlayView.getText().toString().equals(""))
                bContentsChanged = true;

            // A changed document, or any document in export mode, is first saved to a temporary
            // copy so that the shared file holds the current text.
            if (bContentsChanged || MdmVendorPolicy.isExportMode()) {
                String tempDir = AppPaths.tempPath + "/tempsave";
                SecureFileTree tempSaveFile = new SecureFileTree(tempDir);
                // The temp folder is created, or emptied file by file, so that it holds only the
                // new copy.
                if (tempSaveFile.exists() == false) {
                    tempSaveFile.mkdirs();
                } else {
                    String fileList[] = tempSaveFile.list();
                    for (int i = 0; i < fileList.length; i++) {
                        tempSaveFile = new SecureFileTree(tempDir + "/" + fileList[i]);
                        tempSaveFile.delete();
                    }
                }

                // filePath points at the copy while SaveThread mode 3 writes it. The original path
                // and name, kept in file and name, are put back after the chooser starts.
                filePath = AppPaths.tempPath + "/tempsave/" + fileName;
                // A configured temporary save path replaces the default tempsave folder.
                if (SettingsHolder.getInstance().getConfig().saveOptions.tempSavePath != null) {
                    filePath = SettingsHolder.getInstance().getConfig().saveOptions.tempSavePath + "/" + fileName;
                }
                setSaveMode(3);
                Thread saveTask = new SaveThread(this, 3);
                saveTask.start();

                if (MdmVendorPolicy.isExportMode()) {

                    Exporter mExporter = SettingsHolder.getInstance().getConfig().exporter;
                    String sExportPath = filePath;
                    filePath = file;

                }
            }
            if (!MdmVendorPolicy.isExportMode()) {
                Uri uri = Uri.fromFile(new SecureFileTree(filePath));

                int start = filePath.lastIndexOf('.');
                String strExt = filePath.substring(start + 1);

                String strMimeType = FileNameUtil.getMimeType(strExt.toLowerCase());
                List arrIntentList = new ArrayList();

                Intent tempIt = new Intent(Intent.ACTION_SEND);
                tempIt.setType("message/rfc822");
                tempIt.putExtra(Intent.EXTRA_STREAM, uri);
                // Apps that accept message/rfc822 serve as the list of mail-capable targets. Each
                // one, except packages whose name contains the filtered text, gets its own
                // ACTION_SEND pinned to that package with the file's real MIME type.
                List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(tempIt, PackageManager.MATCH_DEFAULT_ONLY);
                if (!resInfos.isEmpty()) {
                    for (ResolveInfo resInfo : resInfos) {
                        String packageName = resInfo.activityInfo.packageName;
                        if (!packageName.contains("evernote")) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType(strMimeType);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setPackage(packageName);
                            arrIntentList.add(shareIntent);
                        }
                    }

                    // Create chooser using the create method
                    if (!arrIntentList.isEmpty()) {
                        // The first intent becomes the chooser's main target and the rest go into
                        // EXTRA_INITIAL_INTENTS. When no targets remain, nothing is started.
                        Intent chooserIntent = Intent.createChooser((Intent) arrIntentList.remove(0), null);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, ((Parcelable[]) arrIntentList.toArray(new Parcelable[0])));
                        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chooserIntent);
                    }
                }
                // The path and name are swapped back only when a temporary copy was made.
                if (bContentsChanged) {
                    fileName = name;
                    filePath = file;
                }
            }
        }
    }

    private void scheduleThumbShow() {
        // The runnable and handler are built once; a repeat call removes the queued runnable so
        // that only one post stays pending.
        if (hideThumbTask == null) {
            hideThumbTask = new DragScrollRunnable(this);
        }
        if (thumbHandler == null) {
            thumbHandler = new Handler();
        } else {
            thumbHandler.removeCallbacks(hideThumbTask);
        }

        // The thumb is shown at once, and the runnable is then posted to run on the next pass of
        // the main loop.
        showScrollThumb();
        thumbHandler.post(hideThumbTask);
    }

    private void showScrollThumb() {
        // The thumb appears only when the content is taller than the view, when the loaded text
        // has more than one line or no block text is loaded, and when getCurrentPage() is not 4.
        if (overlayView.getHeight() < overlayView.getTotalHeight()) {
            if (!overlayView.isPageTextLoaded() || overlayView.getLineCount() > 1) {
                if (getCurrentPage() != 4) {
                    scrollThumb.setVisibility(View.VISIBLE);
                    scrollThumbButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //MENU context
    final int[][] menuIconTable = new int[][] {
            { DrawableIds.ic_menu_select_all, StringIds.menu_select_all },
            { DrawableIds.ic_menu_save, StringIds.menu_save },
            { DrawableIds.ic_menu_save_as, StringIds.menu_save_as },
            { DrawableIds.ic_menu_share, StringIds.menu_share },
            { DrawableIds.ic_menu_print, StringIds.menu_print },
            { DrawableIds.ic_menu_file_info, StringIds.menu_file_info },
            { DrawableIds.ic_menu_help, StringIds.menu_help },
    };

    private void buildMenuList() {

        // Names, icons and enabled flags are filled in step, one entry per shown row of
        // menuIconTable. Rows that are left out shift later rows up, so a list position need not
        // equal a table index: with Save hidden, position 1 is Save As.
        final ArrayList<Integer> menuImgList = new ArrayList<Integer>();
        final ArrayList<String> menuNameList = new ArrayList<String>();
        //check if each menu had been activated
        final ArrayList<Boolean> menuFlag = new ArrayList<Boolean>();

        for (int i = 0; i < menuIconTable.length; i++) {
            // Under container save for the vendor, row 1 shows the save-to-container label with
            // the Save icon and the enabled state of the file popover's first item.
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.isContainerSave() && i == 1) {
                menuNameList.add(getResources().getString(StringIds.menu_save_to_container));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(secondPopover.firstItem.isEnabled());
            } else if (i == 0) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(true);
            } else if (i == 1 && MdmVendorPolicy.isSaveMenuEnabled() && !MdmVendorPolicy.isSaveMenuHidden()) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                boolean bFlag;
                // With SDK validation on, Save is enabled whatever state the popover item has.
                if (MdmVendorPolicy.hasSdkValidator() && MdmVendorPolicy.isSdkValidationEnabled())
                    bFlag = true;
                else
                    bFlag = secondPopover.firstItem.isEnabled();
                menuFlag.add(bFlag);
            } else if (i == 2 && MdmVendorPolicy.isSaveAsEnabled()) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(secondPopover.secondItem.isEnabled());
            } else if (i == 3 && MdmVendorPolicy.isShareEnabled()) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                // For the vendor, Share is disabled when no share entries exist.
                if (MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.getShareEntryCount(getActivity().getApplicationContext()) <= 0) {
                    menuFlag.add(false);
                } else {
                    menuFlag.add(secondPopover.fourthItem.isEnabled());
                }
            } else if (i == 4 && PlatformUtil.isPrintSupported()) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(secondPopover.fifthItem.isEnabled());
            } else if (i == 5 && MdmVendorPolicy.isFileInfoEnabled()) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(true);
            } else if (i == 6) {
                menuNameList.add(getResources().getString(menuIconTable[i][1]));
                menuImgList.add(menuIconTable[i][0]);
                menuFlag.add(true);
            }
        }

        menuList = (ListView) menuView.findViewById(ViewIds.menu_list);
        menuList.setDividerHeight(0);
        menuList.setFadingEdgeLength(0);
        // The adapter and the click listener get the same menuFlag list, so both see one enabled
        // state per list position.
        final ActionbarFileMenuAdapter menuAdapter = new ActionbarFileMenuAdapter(getActivity(), menuImgList, menuNameList, menuFlag);
        menuList.setAdapter(menuAdapter);

        menuList.setOnItemClickListener(new MenuItemClickListener(this, menuFlag));
    }

    final void setSkipSave() {
        skipSave = true;
    }

    /**
     * find next match from the current search offset, without wrapping around
     *
     * @return match start position
     */
    private synchronized int findNextMatch(final String find, final boolean matchCase, final boolean useRegex) {
        int ret = -1;
        String lineText;

        // searchOffset arrives as an absolute offset. Its block becomes currentLine and that
        // block's text window is loaded; the block is then looked up again, and the window is
        // reloaded if it differs.
        int findLine = overlayView.getPageOfOffset(searchOffset);
        if (findLine != currentLine)
            currentLine = findLine;

        lineText = overlayView.getPageTextWindow(currentLine);
        findLine = overlayView.getPageOfOffset(searchOffset);

        if (findLine != currentLine) {
            currentLine = findLine;
            lineText = overlayView.getPageTextWindow(currentLine);
        }

        // From here on, searchOffset is local to currentLine; replaceAll turns it back into an
        // absolute offset after each replacement.
        searchOffset = overlayView.getPageLocalOffset(searchOffset);

        // A single empty block returns -1 with currentLine reset to 0.
        if (lineText.length() > 0 || overlayView.getPageCount() != 1) {

            int startFindOffset = searchOffset;

            // For blocks after the first, the text from getPageTextWindow is addressed with
            // getPageStartPos(currentLine - 1) as the start of currentLine, so the local offset is
            // shifted by that amount.
            if (currentLine > 0)
                startFindOffset += overlayView.getPageStartPos(currentLine - 1);

            String searchText;
            if (!matchCase) {
                searchText = find.toLowerCase();
                lineText = lineText.toLowerCase();
            } else
                searchText = find;

            ret = lineText.indexOf(searchText, startFindOffset);

            // Whole-word mode replaces the plain indexOf result with findWholeWord from the same
            // start.
            if (useRegex) {
                ret = findWholeWord(lineText, searchText, startFindOffset);
            }

            int line = currentLine;
            // Later blocks are tried in order up to the last one, with no wrap back to block 0, so
            // replaceAll stops at the end of the text.
            while (ret == -1 && line != overlayView.getPageCount() - 1) {
                line++;
                lineText = overlayView.getPageTextWindow(line);
                startFindOffset = overlayView.getPageStartPos(line - 1);

                if (!matchCase) {
                    searchText = searchText.toLowerCase();
                    lineText = lineText.toLowerCase();
                }

                ret = lineText.indexOf(searchText, startFindOffset);

                if (useRegex) {
                    ret = findWholeWord(lineText, searchText, startFindOffset);
                }
            }

            // The window position is mapped back to a block and a local offset. In block 0, a hit
            // past getPageStartPos(0) moves to block 1. Elsewhere, with getPageStartPos(line - 1)
            // = 500 and getPageStartPos(line) = 800, a hit at 1400 is at least 1300 and becomes
            // offset 100 of line + 1, while a hit at 600 becomes offset 100 of line.
            if (line == 0) {
                if (ret > overlayView.getPageStartPos(line)) {
                    ret = ret - overlayView.getPageStartPos(line);
                    line++;
                }
            } else {
                int dummy = overlayView.getPageStartPos(line - 1) + overlayView.getPageStartPos(line);
                if (ret >= dummy) {
                    line++;
                    ret = ret - dummy;
                } else if (ret >= overlayView.getPageStartPos(line - 1)) {
                    ret = ret - overlayView.getPageStartPos(line - 1);
                }
            }
            // currentLine names the block that the returned offset belongs to; replaceAll passes
            // both values to replacePageText.
            currentLine = line;
            return ret;
        }
        currentLine = 0;
        return ret;
    }

    final void continueSave() {
        // A null path keeps any pending target and runs the save set-up again.
        setSaveTarget(null);
    }

    /**
     * copies the current file to a backup file next to it
     */
    final void createBackupFile() {
        // Preference key 12 turns backups on; without it nothing is copied.
        if (AppPreferences.getInstance().getBooleanKey(getActivity(), 12, false)) {
            SecureFileTree original = new SecureFileTree(filePath);
            int dot = filePath.lastIndexOf('.');
            String backupPath;
            // An extension of one to four characters, after a dot that is neither at index 0 nor
            // last, gets _backup before it, so /a/notes.txt becomes /a/notes_backup.txt. Otherwise
            // .bak is appended, so /a/README and /a/file.backup become /a/README.bak and
            // /a/file.backup.bak.
            if (dot > 0 && dot > filePath.length() - 6 && dot != filePath.length() - 1) {
                String base = filePath.substring(0, dot);
                String ext = filePath.substring(dot + 1);
                backupPath = base + "_backup." + ext;
            } else {
                backupPath = filePath + ".bak";
            }
            copyFile(original, new SecureFileTree(backupPath));
        }
    }

    /**
     * @param path file to open
     */
    private void loadFile(final String path) {

        // INTCMD 1 opens a blank document: the text is reset and the name comes from key_new_file,
        // and no file is read.
        boolean blankFile = getActivity().getIntent().getIntExtra("INTCMD", 0) == 1;
        if (blankFile) {
            overlayView.resetPagedText();
            fileName = getActivity().getIntent().getStringExtra("key_new_file");
            fileName = FileNameUtil.getFileName(fileName);

            // The title is refreshed only when a name was given.
            if (fileName != null)
                finishEditing();
        } else {

            // Open InputStream.
            InputStream in = null;

            try {
                int lenth;

                int charsetValue = charset;
                SecureFileTree file = new SecureFileTree(path);

                byte[] tempBuffer;

                // Outside memory-file mode the file is read from disk through a
                // CopyingInputStream. Directories, files longer than Integer.MAX_VALUE and
                // unreadable files are turned into exceptions that end in the cannot Read toast.
                if (SettingsHolder.getInstance().isMemoryFileMode() == false) {

                    in = new CopyingInputStream(file);

                    if (file.isDirectory()) {
                        in.close();
                        throw new IOException();
                    }

                    if (file.length() > Integer.MAX_VALUE) {
                        in.close();
                        throw new Exception();
                    }

                    boolean bReadFlag = file.canRead();
                    boolean bWriteFlag = file.canWrite();

                    if (!bReadFlag) {
                        throw new IOException();
                    }

                    // A file that cannot be written still loads, but edit mode 2 is set and a
                    // notice is shown that must be confirmed with its button.
                    if (!bWriteFlag) {
                        setEditMode(2);
                        AlertDialog.Builder adbuilder = new AlertDialogBuilder(getActivity(), CustomAlertDialog.getDefaultThemeId());
                        adbuilder.setMessage(getResources().getString(StringIds.read_only_file));
                        adbuilder.setPositiveButton(getResources().getString(StringIds.ok), new SoftInputDialogListener(this));
                        AlertDialog alertDlg = adbuilder.show();
                        alertDlg.setCancelable(false);
                        alertDlg.setCanceledOnTouchOutside(false);
                    }

                    // only the head of the file is read here
                    tempBuffer = new byte[(int) (file.length() > 9000 ? 9000 : file.length())];

                    int lastReadSize = 0;
                    int size = 0;

                    // read may return fewer bytes than asked for, so the loop repeats until the
                    // buffer is full or the stream ends; a stream that ends early becomes an
                    // IOException. A 20000-byte file fills all 9000 bytes, and a 500-byte file
                    // fills a 500-byte buffer.
                    while (size < tempBuffer.length) {

                        lastReadSize = in.read(tempBuffer, size, (tempBuffer.length - size));

                        if (lastReadSize < 0)
                            break;

                        size += lastReadSize;
                    }
                    if (size < tempBuffer.length) {
                        in.close();
                        throw new IOException("Could not completely read file " + file.getName());
                    }

                    in.close();

                } else {
                    // In memory-file mode the engine loads the file and reads up to 9000 bytes
                    // through its handle, and the charset comes from preference key 23 instead of
                    // the charset field.
                    EvInterface evInterface = EvInterface.getInterface();
                    evInterface.ILoadMFileData(path);

                    int mFileHandle = evInterface.IOpenMFile(path, "r");
                    lenth = evInterface.IGetLengthMFile(mFileHandle);

                    tempBuffer = new byte[lenth > 9000 ? 9000 : lenth];
                    evInterface.IReadMFile(mFileHandle, tempBuffer);

                    charsetValue = AppPreferences.getInstance().getIntKey(getActivity(), 23, 0);

                    evInterface.ICloseMFile(mFileHandle);
                }

                // The head is decoded with the chosen charset and handed to restoreSavedPosition
                // together with the path.
                String sTmpBuffer = decodeText(tempBuffer, charsetValue);
                overlayView.restoreSavedPosition(path, sTmpBuffer);
                overlayView.requestFocus();

                // Path, name and opened state change only after a successful read, so the error
                // toasts below still show the earlier fileName.
                filePath = path;
                fileName = file.getName();
                fileOpened = true;

                // A fresh load starts with the changed flag cleared.
                overlayView.setSinglePage(false);
                finishEditing();
            } catch (FileNotFoundException e) {
                String errText = String.format("%s%s", fileName, "cannot found.");
                ToastHelper.showShortText(getActivity(), errText);
            } catch (IOException e) {
                String errText = String.format("%s%s", fileName, "cannot Read.");
                ToastHelper.showShortText(getActivity(), errText);
            } catch (Exception e) {
                String errText = String.format("%s%s", fileName, "cannot Read.");
                ToastHelper.showShortText(getActivity(), errText);
            } finally {
                // The stream is closed again here on every path; a failure to close is only
                // logged.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        new Throwable().getStackTrace();
                        DebugLog.log();
                    }
                }
            }
        }
    }

    /**
     * Set Save Target and SaveThread start
     *
     * @param filePath file path. it is used 'when doing save as'
     */
    private void setSaveTarget(String filePath) {

        // The first non-empty path is kept; later calls with another path do not replace it until
        // the final branch clears it.
        if (TextUtils.isEmpty(pendingSaveTarget) && !TextUtils.isEmpty(filePath)) {
            pendingSaveTarget = filePath;
        }

        // With skipSave false, the current path and name are recorded, and the document counts as
        // new when its changed flag is set or its loaded text is empty. With skipSave true,
        // wasNewDocument keeps the value from the previous call.
        if (!skipSave) {
            wasNewDocument = false;
            savedFilePath = this.filePath;
            savedFileName = fileName;
            boolean bContentsChanged = overlayView.isSinglePage();
            if (overlayView.isPageTextLoaded() && overlayView.getText().toString().equals("")) {
                bContentsChanged = true;
            }
            if (bContentsChanged) {
                wasNewDocument = true;
            }
        }
        if (wasNewDocument && !skipSave) {
            // A new document is saved in mode 3 to /cache plus its file name after the office
            // folder is cleared, so notes.txt goes to /cache/notes.txt. The policy receives both
            // the cache path and the pending target before the task runs.
            FileNameUtil.clearFolder("office", true);
            SecureFileTree tempDir = new SecureFileTree("/cache");
            if (tempDir.exists() == false) {
                tempDir.mkdir();
            }
            this.filePath = tempDir.getAbsolutePath();
            if (this.filePath.endsWith("/") == false) {
                this.filePath += "/";
            }
            this.filePath += fileName;
            setSaveMode(3);

            MdmVendorPolicy.setSaveTarget(this.filePath, pendingSaveTarget);

            new SaveAsyncTask(this, (byte) 0).execute();

        } else {
            // Otherwise the vendor branch passes the current path and the target to the policy and
            // hands off to its service intent.
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                MdmVendorPolicy.setSaveTarget(this.filePath, pendingSaveTarget);
                MdmVendorPolicy.handleGoodServiceIntent(getActivity());
            }
            // wasNewDocument can be true in this branch only when skipSave is set, because
            // otherwise the cache branch runs; the name and path recorded by the earlier call are
            // put back.
            if (wasNewDocument && MdmVendorPolicy.vendor != MdmVendor.GOOD) {
                // recover file name and file path for the new created document when doing save as
                fileName = savedFileName;
                this.filePath = savedFilePath;
            }
            // The pending target is dropped only here, not after the cache save.
            pendingSaveTarget = null;
        }
    }

    /**
     * Tells about a finished save with a toast while the editor is not on screen.
     */
    final void showToastIfNotVisible() {
        if (!isVisible()) {
            ToastHelper.showShortMessage(getActivity(), StringIds.saveMessage);
        }
    }

    /**
     * Tells that the saved file is too large to edit further; the caller has set edit mode 2.
     */
    final void showLargeFileDialog() {
        new AlertDialogBuilder(getActivity(), CustomAlertDialog.getDefaultThemeId()).setMessage(StringIds.infExceedLimitedFileSize).setPositiveButton(StringIds.ok, new SoftInputDialogListener(this)).show();
    }

    final void notifyLargeFile() {
        // Posts the toast to the UI thread, so a worker thread may call this.
        getActivity().runOnUiThread(new FragmentToastRunnable(this));
    }

    final void launchFeedback() {
        FeedbackLauncher.sendFeedback(getActivity());
    }

    final void togglePageMode() {
        // Page mode 1 switches to 2 with a toast and the page icon; mode 2 switches back to 1
        // without a toast; any other value is left alone.
        switch (getPageMode()) {
            case 1:
                editBarController.pageModeButton.setImageResource(DrawableIds.ic_view_mode_page);
                ToastHelper.showFragmentMessage(this, StringIds.page_mode_changed);
                setPageNumber(2);
                break;
            case 2:
                editBarController.pageModeButton.setImageResource(DrawableIds.ic_view_mode_continuous);
                setPageNumber(1);
                break;
            default:
                break;
        }
    }

    public final void openSettings() {
        overlayView.dismissPopupsAndSelection();

        // The settings activity is looked up by class name at run time. Request code 4117 has no
        // case in onActivityResult, so its result only reaches the superclass.
        Class<?> cls = ClassLoaderHelper.loadClass("com.privenex.filemanager.setting.SettingActivity");
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("key_interanl_mode", true);
        startActivityForResult(intent, 4117);
    }

    public final void showUnsavedChangesDialog() {

        // Save, don't save and cancel each get their own listener; a touch outside does not
        // dismiss the dialog.
        new AlertDialogBuilder(getActivity(), CustomAlertDialog.getDefaultThemeId()).setTitleText(getResources().getString(StringIds.menu_save)).setMessage(StringIds.save_changes_message).setPositiveButton(StringIds.menu_save, new ModeSwitchDialogListener(this)).setNeutralButton(StringIds.dont_save, new SaveDialogListener(this)).setNegativeButton(StringIds.cancel, new CancelDialogListener(this)).show().setCanceledOnTouchOutside(false);
    }

    public final void saveDocument() {

        // A direct save clears resultHandler, so onDestroy sends no message to a caller from an
        // earlier sendMessage or sendIntent.
        resultHandler = null;
        // The changed flag is copied into DialogHelper.enabled here; closeFragment reads it and
        // resets it.
        if (overlayView.isSinglePage()) {
            DialogHelper.enabled = true;
        }

        // Saving in place needs an opened file whose path is local or sync-backed, or an earlier
        // sync save, and no save block from the policy. Anything else goes to Save As in mode 0.
        if (fileOpened && (FileNameUtil.hasLocalFile(filePath) || FileNameUtil.isSyncEnabled() || syncSaved) && !MdmVendorPolicy.isSaveBlocked()) {
            // Mode 0 overwrites and mode 1 runs the mode-1 save thread; other modes, such as the
            // temporary-copy mode 3, start nothing here.
            switch (getSaveMode()) {
                case 0:
                    // Container save for the vendor is routed through setSaveTarget with the
                    // policy's target path.
                    if (MdmVendorPolicy.vendor == MdmVendor.GOOD && MdmVendorPolicy.isContainerSave()) {
                        skipSave = false;
                        setSaveTarget(MdmVendorPolicy.getSaveTargetPath());
                    } else {
                        // With SDK validation on and the validator enabled, a confirm dialog comes
                        // first and TextTaskStarter runs on confirmation; otherwise the save
                        // thread starts at once.
                        if (MdmVendorPolicy.hasSdkValidator() && MdmVendorPolicy.isSdkValidationEnabled())
                        {
                            Validator validator = SettingsHolder.getInstance().getConfig().validator;
                            String filepath = filePath;
                            if (validator.isEnabled())
                            {
                                DialogHelper.showConfirmDialog(getActivity(), filePath, new TextTaskStarter(this));
                            } else {
                                Thread saveTask = new SaveThread(this, 0);
                                saveTask.start();
                            }
                        }
                        else
                        {
                            // overwrite
                            Thread saveTask = new SaveThread(this, 0);
                            saveTask.start();
                        }
                    }
                    break;
                case 1:
                    Thread saveAsTask = new SaveThread(this, 1);
                    saveAsTask.start();
                    break;
                default:
                    break;
            }
        } else {
            // Save As
            saveAs(0);
        }
    }

    public final void prepareSdkInfo() {
        PageInfoProvider info = SettingsHolder.getInstance().getConfig().pageInfo;
        getActivity();
        String path = filePath;
    }

    public final void hideScrollThumb() {
        scrollThumb.setVisibility(View.GONE);
        scrollThumbButton.setVisibility(View.GONE);
    }

    public final void printDocument() {
        /**
         * Polaris Print
         */
        if (PlatformUtil.usePolarisPrint()) {

            // A changed or empty document is first saved with action 28, so the print app reads
            // the current text.
            boolean bContentsChanged = overlayView.isSinglePage() ? true : false;
            if (overlayView.isPageTextLoaded() && overlayView.getText().toString().equals(""))
                bContentsChanged = true;

            if (bContentsChanged)
                saveBeforeAction(28);

            // When the external print app is installed it receives the file path; otherwise its
            // download screen opens.
            if (DisplayUtil.isPackageInstalled(getActivity(), "com.privenex.polarisprint2")) {
                Intent intent = new Intent();
                intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
                intent.setClassName("com.privenex.polarisprint2", "com.privenex.polarisprint2.OfficeLauncherActivity");
                intent.putExtra("key_filename", filePath);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), PolarisPrintDownloadActivity.class));
            }

        }
        else if (DisplayUtil.useSdkPrint()) {
            documentController.open(getActivity(), overlayView, filePath);
        }
        /**
         *  AndroidPrint or Customer Print
         */
        else {

            // Only this branch prints through the paginator, so it creates the paginator when it
            // is absent.
            if (paginator == null)
                paginator = new TextPaginator(overlayView);

            // A listener is installed only once; if registering fails, the progress dialog is not
            // shown.
            if (paginator.hasListener()) {
                showProgressDialog();
            } else {
                if (registerFindListener()) {
                    showProgressDialog();
                }
            }
        }
    }

    /**
     * find next
     *
     * @param find      find text string
     * @param matchCase case sensitive search
     * @param useRegex  whole word search
     * @return match position within the found block
     */
    public final synchronized int findNext(final String find, boolean matchCase, boolean useRegex) {
        int ret = -1;
        int firstLine = 0;
        String lineText = "";

        try {
            final String allText = overlayView.getText().toString();
            // An empty single-block document returns -1 at once and clears searchPending.
            if (allText.length() <= 0 && overlayView.getPageCount() == 1) {
                currentLine = 0;
                searchPending = false;
                return -1;
            }

            // The search starts after the selection, so a selected earlier match is skipped. If
            // the selection holds other text (case ignored), the search starts at the selection
            // start instead: with find cat, a selected cat is searched past, a selected dog from
            // its start.
            int firstOffset = overlayView.getMaxSelection();

            String selectionText = allText.substring(overlayView.getMinSelection(), overlayView.getMaxSelection());
            if (selectionText.length() != 0 && selectionText.compareToIgnoreCase(find) != 0) {
                firstOffset = overlayView.getMinSelection();
            }

            // A new query, a changed option or a switch from backward search resets the start
            // offset, the start block and the first-match position; an unchanged repeat keeps
            // them, so the wrap check keeps working across calls.
            if (find.compareTo(findText) != 0 || matchCase != this.matchCase || useRegex != this.useRegex || !searchForward) {
                searchForward = true;
                findText = find;
                this.matchCase = matchCase;
                this.useRegex = useRegex;
                searchOffset = firstOffset;
                searchStartLine = overlayView.getPageIndex();
                pendingMatchPos = -1;
            }

            String searchText = find;
            if (!matchCase) {
                searchText = searchText.toLowerCase();
                lineText = allText.toLowerCase();
            } else
                lineText = allText;

            // The first try searches the editor's loaded text from firstOffset; whole-word mode
            // replaces that result with findWholeWord from the same offset.
            ret = lineText.indexOf(searchText, firstOffset);

            if (useRegex) {
                ret = findWholeWord(lineText, searchText, firstOffset);
            }

            firstLine = overlayView.getPageIndex();

            // Blocks are then tried one after another, going from the last back to 0, each from
            // its start: block 0 at 0 and block n at getPageStartPos(n - 1) in its window. The
            // loop ends on cancel, or after searchStartLine has been searched again, with or
            // without a hit.
            while (ret == -1) {
                if (isCancelled()) {
                    setCancelled(false);
                    ret = -1;
                    break;
                }
                if (firstLine != overlayView.getPageCount() - 1) {
                    firstLine++;
                    lineText = overlayView.getPageTextWindow(firstLine);
                } else {
                    lineText = overlayView.getPageTextWindow(0);
                    firstLine = 0;
                }

                int startFindOffset;
                if (firstLine == 0) {
                    startFindOffset = 0;
                } else {
                    startFindOffset = overlayView.getPageStartPos(firstLine - 1);
                }

                if (!matchCase) {
                    searchText = searchText.toLowerCase();
                    lineText = lineText.toLowerCase();
                }

                ret = lineText.indexOf(searchText, startFindOffset);

                if (useRegex) {
                    ret = findWholeWord(lineText, searchText, startFindOffset);
                }
                // wrapped around to the block where the search started
                if (searchStartLine == firstLine) {
                    break;
                }
            }

            // With getPageStartPos values 500 and 800 for firstLine - 1 and firstLine, a window
            // hit at 1400 becomes offset 100 of the next block and a hit at 700 becomes offset 200
            // of firstLine. The result is local to the block left in currentLine.
            if (firstLine == 0) {
                if (ret > overlayView.getPageStartPos(firstLine)) {
                    ret = ret - overlayView.getPageStartPos(firstLine);
                    firstLine++;
                }
            } else {
                int dummy = overlayView.getPageStartPos(firstLine - 1) + overlayView.getPageStartPos(firstLine);
                if (ret > dummy) {
                    ret = ret - dummy;
                    firstLine++;
                } else if (ret >= overlayView.getPageStartPos(firstLine - 1)) {
                    ret = ret - overlayView.getPageStartPos(firstLine - 1);
                }
            }

            // Clearing searchPending on a miss lets the result handlers show the not-found toast.
            if (ret == -1)
                searchPending = false;

            currentLine = firstLine;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public final void sendMessage(final int cmd, final Handler resultHandler) {
        // The handler is kept for onDestroy, which sends it message 2 after the fragment is gone.
        this.resultHandler = resultHandler;

        Intent intent = new Intent();
        intent.setAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
        intent.putExtra("INTCMD", cmd);
        sendBroadcastIntent(intent);

        // finishing is set before closeFragment so that call keeps the word list entry.
        finishing = true;

        closeFragment();
    }

    @Override
    public void setChildViewAt(int index, View view) {
        // Open popovers are closed before any menu action runs.
        firstPopover.dismissPopup();
        secondPopover.dismissPopup();
        if (MdmVendorPolicy.isMultiWindowMenu() && thirdPopover != null)
            thirdPopover.dismissPopup();
        switch (index) {

            case 0:
                // Index 0 saves in place in mode 0; index 1 opens Save As in mode 1.
                setSaveMode(0);
                saveDocument();
                break;
            case 1:
                saveAs(1);
                break;
            case 2:
                // TTS starts from the selection start: any selection is collapsed, continuous page
                // mode is set and the handles are dismissed before reading begins.
                if (overlayView.getMaxSelection() - overlayView.getMinSelection() != 0)
                    overlayView.setSelection(overlayView.getMinSelection());
                setPageNumber(1);
                overlayView.dismissSelection();
                ttsReader.startReading();
                break;
            case 3:
                // Print follows the same steps as printDocument, apart from the SDK print path.
                if (PlatformUtil.usePolarisPrint()) {
                    boolean bContentsChanged = overlayView.isSinglePage();
                    if (overlayView.isPageTextLoaded() && overlayView.getText().toString().equals(""))
                        bContentsChanged = true;

                    if (bContentsChanged)
                        saveBeforeAction(28);

                    if (DisplayUtil.isPackageInstalled(getActivity(), "com.privenex.polarisprint2")) {
                        Intent intent = new Intent();
                        intent.setAction("com.privenex.polarisprint2.PRINTVIEW");
                        intent.setClassName("com.privenex.polarisprint2",
                                "com.privenex.polarisprint2.OfficeLauncherActivity");
                        intent.putExtra("key_filename", filePath);
                        startActivity(intent);
                        break;
                    }
                    startActivity(new Intent(getActivity(), PolarisPrintDownloadActivity.class));
                    break;
                }
                if (paginator == null)
                    paginator = new TextPaginator(overlayView);
                if (!paginator.hasListener()) {
                    if (registerFindListener()) {
                        showProgressDialog();
                    }
                    break;
                }
                showProgressDialog();
                break;
            case 5:
            case 6:
                break;
            case 7:
                FeedbackLauncher.sendFeedback(getActivity());
                break;
            case 8:
                openFileInfoEdit();
                break;
            case 9:
            case 10:
                // Indices 9 and 10 flip match case, and 11 and 12 flip whole word. The index picks
                // which popup's checkbox shows the change, while the option itself is shared by
                // find and replace.
                if (matchCaseOption) {
                    matchCaseOption = false;
                } else {
                    matchCaseOption = true;
                }
                if (index == 9) {
                    firstEditPopup.setFirstSelected(matchCaseOption);
                } else {
                    secondEditPopup.setFirstSelected(matchCaseOption);
                }
                DisplayUtil.refreshView(view);
                break;
            case 11:
            case 12:
                if (wholeWordOption) {
                    wholeWordOption = false;
                } else {
                    wholeWordOption = true;
                }
                if (index == 11) {
                    firstEditPopup.setSecondSelected(wholeWordOption);
                } else {
                    secondEditPopup.setSecondSelected(wholeWordOption);
                }
                DisplayUtil.refreshView(view);
                break;
            case 13:
                // Index 13 closes the first popup and opens the replace bar; 14 closes the second
                // popup and opens the find bar.
                firstEditPopup.dismiss();
                setProgressValue(3);
                break;
            case 14:
                secondEditPopup.dismiss();
                setProgressValue(2);
                break;
            case 15:
                shareDocument();
                break;
            default:
                // items supplied by the SDK
                if (MdmVendorPolicy.isMultiWindowMenu() && index >= 4096 && index <= 4128) {
                    String value = (String) SettingsHolder.getInstance().getConfig().pageInfo.getItems().get(index - 4096);
                    if (overlayView.isSinglePage()) {
                        if (SettingsHolder.getInstance().getConfig().pageInfo.isAutoSave()) {
                            selectedMenuItem = value;
                            saveDocument();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(SettingsHolder.getInstance().getConfig().pageInfo.getSaveMessage());
                            builder.setPositiveButton(StringIds.yes, new ApplyStringClickListener(this, value));
                            builder.setNegativeButton(StringIds.no, new ConfirmClickListener(this, value));
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        prepareSdkInfo();
                    }
                }
                if (MdmVendorPolicy.hasSdkItems() && index >= 1280 && index <= 1296) {
                    ((DocumentInfo) SettingsHolder.getInstance().getConfig().itemSource.getDocuments().get(index - 1280)).getTitle();
                    ItemSource itemSource = SettingsHolder.getInstance().getConfig().itemSource;
                    getActivity();
                }
                break;
        }
    }

    public final synchronized void onReplaceStep(final int kind, final String replace, final int findPos) {

        // The full text length bounds the restored cursor below.
        final int fullLength = overlayView.getText().toString().length();

        // No search result.
        if (findPos == -1) {
            // Both branches show the same toast; the first also clears replacePending.
            if (searchPending || replacePending) {
                ToastHelper.showFragmentMessage(this, StringIds.text_not_found);
                replacePending = false;
            } else {
                ToastHelper.showFragmentMessage(this, StringIds.text_not_found);
            }

            // After a miss the view goes back to the block and the offset where the search began,
            // with the offset capped at the text length.
            if (overlayView.getPageIndex() != searchStartLine)
                overlayView.goToPage(searchStartLine, false);

            if (searchOffset < fullLength)
                overlayView.setSelection(searchOffset);
            else
                overlayView.setSelection(fullLength);

            searchPending = false;

            // Select found text.
        } else {
            // The block-local findPos becomes absolute by adding getPageCharCount of the shown
            // block, so it can be compared with pendingMatchPos.
            int absMatchPos = overlayView.getPageCharCount(overlayView.getPageIndex()) + findPos;

            // Reaching the first match again while a match is selected means the search has gone
            // all the way round. The start position is restored, searchPending is cleared, and
            // findNext runs again with the text of the input for this kind (0 find bar, 2 replace
            // bar, empty for other kinds); its result is fed back into this method.
            if (searchPending && absMatchPos == pendingMatchPos) {

                if (overlayView.getPageIndex() != searchStartLine)
                    overlayView.goToPage(searchStartLine, false);

                if (searchOffset < fullLength)
                    overlayView.setSelection(searchOffset);
                else
                    overlayView.setSelection(fullLength);

                searchPending = false;

                String findText = "";

                switch (kind) {
                    case 0:
                        findText = editBarController.findInput.getText().toString();
                        break;
                    case 2:
                        findText = editBarController.replaceFindInput.getText().toString();
                        break;
                    default:
                        break;
                }

                onReplaceStep(kind, findText, findNext(findText, matchCaseOption, wholeWordOption));

            } else {
                // The first match of a search is recorded for the wrap check.
                if (pendingMatchPos == -1)
                    pendingMatchPos = absMatchPos;

                try {
                    int firstPos = overlayView.getPageStart();
                    firstPos = firstPos + findPos;
                    // The selection covers replace.length() characters from the match start; the
                    // recursive call above passes the find text in that argument. A position out
                    // of range moves the cursor to 0.
                    overlayView.setSelection(firstPos, firstPos + replace.length());

                } catch (IndexOutOfBoundsException e) {
                    overlayView.setSelection(0);
                }
                searchPending = true;
                replacePending = true;
            }
        }
    }

    @Override
    public final void sendIntent(final Intent intent, final Handler resultHandler) {
        this.resultHandler = resultHandler;

        // The old path is kept so that WordList can move its entry to the new path from
        // key_new_file.
        String file = filePath;
        filePath = intent.getStringExtra("key_new_file");
        WordList.replaceWord(file, filePath);

        // Sync extras mark the new file as sync-saved. Without them all sync fields are cleared
        // and the service type is set to 1, so saveDocument no longer counts the file as
        // sync-saved.
        if (intent.getStringExtra("key_sync_file_path") != null) {
            syncFilePath = intent.getStringExtra("key_sync_file_path");
            syncTargetId = intent.getStringExtra("key_sync_target_id");
            syncStorageId = intent.getStringExtra("key_sync_storage_id");
            syncServiceType = intent.getIntExtra("key_sync_service_type", -1);

            syncSaved = true;
        } else {
            syncCurrentFile = null;
            syncFilePath = null;
            syncTargetId = null;
            syncFileId = null;
            syncStorageId = null;
            contentSrc = null;
            syncServiceType = 1;

            syncSaved = false;
        }

        if (syncServiceType == -1) {
            RecentFileUtil.getInstance();
            RecentFileUtil.addOrUpdateFile(getActivity(), filePath);
        }

        RecentFileUtil.getInstance();
        RecentFileUtil.addOrUpdateFile(getActivity(), filePath);
        // A mode-1 save with loaded block text runs save thread 1; everything else runs save
        // thread 0.
        if (overlayView.isPageTextLoaded() && getSaveMode() == 1)
            new SaveThread(this, 1).start();
        else
            new SaveThread(this, 0).start();
    }

    public final synchronized void onFindStep(final String find, final int findPos) {

        // No search result.
        if (findPos == -1) {
            // The toast shows only when no match has been selected in this search.
            if (!searchPending) {
                ToastHelper.showFragmentMessage(this, StringIds.text_not_found);
            }

            // After a miss the view returns to the start block and the start offset; an offset out
            // of range becomes 0.
            if (overlayView.getPageIndex() != searchStartLine)
                overlayView.goToPage(searchStartLine, false);

            try {
                overlayView.setSelection(searchOffset);
            } catch (IndexOutOfBoundsException e) {
                overlayView.setSelection(0);
            }
            searchPending = false;

            // Select found text.
        } else {

            // As in onReplaceStep, the block-local result is made absolute so it can be compared
            // with pendingMatchPos.
            int absMatchPos = overlayView.getPageCharCount(overlayView.getPageIndex()) + findPos;

            // Being back at the first match means a full cycle: the start position is restored and
            // findPrevious runs once more with the find bar's text, its result fed back into this
            // method.
            if (searchPending && absMatchPos == pendingMatchPos) {

                if (overlayView.getPageIndex() != searchStartLine)
                    overlayView.goToPage(searchStartLine, false);

                try {
                    overlayView.setSelection(searchOffset);
                } catch (IndexOutOfBoundsException e) {
                    overlayView.setSelection(0);
                }

                searchPending = false;

                int temp_next = findPrevious(editBarController.findInput.getText().toString(), matchCaseOption, wholeWordOption);
                onFindStep(editBarController.findInput.getText().toString(), temp_next);

            } else {
                if (pendingMatchPos == -1) {
                    pendingMatchPos = absMatchPos;
                }

                int charPos = overlayView.getPageStart();
                charPos = charPos + findPos;

                // The match is selected from the block start plus findPos, over the length of the
                // find text.
                overlayView.setSelection(charPos, charPos + find.length());
                searchPending = true;
            }
        }
    }

    public final synchronized void onFindResult(final String find, final int findPos, final boolean isShapeFind) {

        if (findPos == -1) {

            editBarController.findButton.setEnabled(false);

            // The message depends on whether this was a shape search.
            if (!searchPending) {
                if (isShapeFind)
                    Toast.makeText(getActivity(), StringIds.no_more_matches, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), StringIds.text_not_found, Toast.LENGTH_SHORT).show();

                editBarController.findButton.setEnabled(true);
            }

            int tempcurrentLine = searchStartLine;
            int tempsearchOffset = searchOffset;

            // A start block beyond the current block count sends the view to the end of the last
            // block. Otherwise the view returns to the start block, with the start offset capped
            // at the text length.
            if (tempcurrentLine >= overlayView.getPageCount()) {
                overlayView.goToPage(overlayView.getPageCount() - 1, false);
                overlayView.setSelection(overlayView.length());
            } else {
                if (overlayView.getPageIndex() != tempcurrentLine)
                    overlayView.goToPage(tempcurrentLine, false);
                if (tempsearchOffset > overlayView.length()) {
                    overlayView.setSelection(overlayView.length());
                } else {
                    overlayView.setSelection(tempsearchOffset);
                }
            }
            searchPending = false;
        } else {
            int charPos = overlayView.getPageStart();
            charPos = charPos + findPos;
            overlayView.setSelection(charPos, charPos + find.length());
            searchPending = true;
        }
    }

    /**
     * replaces up to 100 matches starting from the current search offset
     */
    public final synchronized void replaceAll(final String find, final String replace, final boolean matchCase, final boolean useRegex) {
        // A replaceCount below 100 means the last run finished, so this run starts from the top; a
        // count of 100 leaves currentLine and searchOffset where the capped run stopped. With 250
        // matches, successive runs replace 100, 100 and 50, and the run after that starts over at
        // the top.
        if (replaceCount < 100) {
            currentLine = 0;
            searchOffset = 0;
        }
        replaceCount = 0;

        // History is turned on only around the edits, as in replaceSelection.
        overlayView.setHistoryEnabled(true);

        int startPos;
        while ((startPos = findNextMatch(find, matchCase, useRegex)) != -1) {
            // The 101st match is found but not replaced, so searchOffset stays before it for the
            // next run.
            if (replaceCount >= 100)
                break;
            replaceCount++;

            overlayView.replacePageText(currentLine, startPos, startPos + find.length(), replace);
            // The next search starts just after the inserted text, made absolute with
            // getPageCharCount: startPos 10 in a block whose getPageCharCount is 2000, with
            // replacement abc, gives 2013.
            searchOffset = startPos + overlayView.getPageCharCount(currentLine) + replace.length();
        }

        overlayView.setHistoryEnabled(false);
    }


    @Override
    public final void setToolbarVisible(boolean visible) {
        toolbarVisibility.setVisible(visible);
        // In non-touch mode, for example with keyboard or D-pad navigation, the menu button takes
        // focus so the shown toolbar can be reached.
        if (visible && !editBarController.menuButton.isInTouchMode()) {
            editBarController.menuButton.requestFocusFromTouch();
        }
    }

    public final boolean onKeyEvent(final int keyCode, final KeyEvent event) {
        // A vendor key hook sees every key first.
        if (MdmVendorPolicy.hasKeyHook()) {
            MdmVendorPolicy.onKeyHook();
        }
        boolean isCtrlPressed = (event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes one layer at a time, topmost first: the text popup, getCurrentPage()
                // of 5 (back to mode 1), the popovers, the edit popups, the third popover, the
                // selection, the dictionary panel, and then the find, replace or TTS bar. Each of
                // these steps consumes the key.
                if (textPopup != null && textPopup.isShowing()) {
                    textPopup.scheduleDismiss();
                    return true;
                }
                if (getCurrentPage() == 5) {
                    setProgressValue(1);
                    return true;
                }
                if (secondPopover != null && secondPopover.isShowing()) {
                    secondPopover.dismissPopup();
                    return true;
                }
                if (firstPopover != null && firstPopover.isShowing()) {
                    firstPopover.dismissPopup();
                    return true;
                }
                if (firstEditPopup != null && firstEditPopup.isShowing()) {
                    firstEditPopup.dismiss();
                    return true;
                }
                if (secondEditPopup != null && secondEditPopup.isShowing()) {
                    secondEditPopup.dismiss();
                    return true;
                }
                if (MdmVendorPolicy.isMultiWindowMenu() && thirdPopover != null && thirdPopover.isShowing()) {
                    thirdPopover.dismissPopup();
                    return true;
                }
                if (overlayView.isSelectionMode() || overlayView.isDragMode()) {
                    overlayView.clearSelectionMode();
                    return true;
                }
                /**
                 * extension for del back btn, btn setting
                 */
                if (extensionBar != null && extensionBar.isShowing()) {
                    extensionBar.hide();
                    return true;
                }

                // Leaving find or replace returns to the main bar; in landscape with the toolbar
                // hidden, the whole bar root is hidden as well.
                if (toolbarMode == 2 || toolbarMode == 3) { // if find && replace

                    setProgressValue(1);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !toolbarVisible) {
                        editBarController.setRootVisibility(View.GONE);
                    }

                    return true;
                }
                if (toolbarMode == 4) { // if TTS
                    ttsReader.stopReading();
                    return true;
                }

                // When the document has changed and getPageCount() is 0, Back either saves at once
                // in mode 1 or asks first, depending on the policy. The method still returns false
                // afterwards.
                if (overlayView.isSinglePage() && getPageCount() == 0) {
                    if (MdmVendorPolicy.saveOnBack() && MdmVendorPolicy.autoSaveOnBack()) {
                        setSaveMode(1);
                        saveDocument();
                    } else if (MdmVendorPolicy.isSaveMenuEnabled()) {
                        showUnsavedChangesDialog();
                    }
                } else if (overlayView.isKeyboardShown()) {
                    overlayView.showOptionsDialog();
                }
                break;

            case KeyEvent.KEYCODE_A:
                // Ctrl+A is consumed when select-all is not allowed; otherwise it passes on.
                if (isCtrlPressed && !overlayView.isSelectAllAllowed()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * replaces the current selection if it equals the find text
     */
    public final synchronized boolean replaceSelection(String find, String replace, final boolean matchCase) {

        boolean bRet = false;
        int bounds[] = {
                overlayView.getMinSelection(), overlayView.getMaxSelection() };
        // Only a selection equal to the find text is replaced; without match case, both are
        // lowercased first. An empty selection with a non-empty find, or any other text, returns
        // false and changes nothing.
        String text = overlayView.getText().toString().substring(bounds[0], bounds[1]);

        if (!matchCase) {
            find = find.toLowerCase();
            text = text.toLowerCase();
        }

        if (text.equals(find)) {
            // The delete and the insert happen with history on, and the changed flag is set
            // afterwards.
            overlayView.setHistoryEnabled(true);
            overlayView.getText().delete(bounds[0], bounds[1]);
            overlayView.getText().insert(bounds[0], replace);
            overlayView.setHistoryEnabled(false);
            overlayView.setSinglePage(true);
            bRet = true;
        }
        return bRet;
    }

    public final synchronized int findPrevious(final String find, final boolean matchCase, final boolean useRegex) {
        int ret = -1;
        String allText;
        int firstLine = 0;
        int firstOffset = 0;
        String lineText = "";

        try {
            allText = overlayView.getText().toString();
            if (allText.length() <= 0 && overlayView.getPageCount() == 1) {
                currentLine = 0;
                searchPending = false;
                return -1;
            }

            // The search starts one character before the selection, so a selected earlier match is
            // not found again. If the selection holds other text (case ignored), the search starts
            // at the selection end, so a match inside the selection can be found.
            firstOffset = overlayView.getMinSelection() - 1;

            String selectionText = allText.substring(overlayView.getMinSelection(), overlayView.getMaxSelection());
            if (selectionText.length() != 0 && selectionText.compareToIgnoreCase(find) != 0) {
                firstOffset = overlayView.getMaxSelection();
            }

            // A new query, a changed option or a switch from forward search resets the state.
            // searchOffset stores firstOffset + 1, which is where the cursor returns after a miss.
            if (find.compareTo(findText) != 0 || matchCase != this.matchCase || useRegex != this.useRegex || searchForward) {
                searchForward = false;
                findText = find;
                this.matchCase = matchCase;
                this.useRegex = useRegex;
                searchOffset = firstOffset + 1;
                searchStartLine = overlayView.getPageIndex();
                pendingMatchPos = -1;
            }

            String searchText = find;
            if (!matchCase) {
                searchText = searchText.toLowerCase();
                lineText = allText.toLowerCase();
            } else
                lineText = allText;

            ret = lineText.lastIndexOf(searchText, firstOffset);

            // Here whole-word checking runs only on an existing raw match; inside the loop it runs
            // on every result.
            if (useRegex && ret != -1) {
                ret = findWholeWordBackward(lineText, searchText, ret, firstOffset);
            }

            firstLine = overlayView.getPageIndex();

            while (ret == -1) {
                if (isCancelled()) {
                    setCancelled(false);
                    ret = -1;
                    break;
                }
                // Blocks are tried backward, wrapping from 0 to the last block. Each is searched
                // from getPageStartPos(firstLine) + getPageStartPos(firstLine + 1) in its window,
                // or from the window's end for the last block. The loop ends on cancel or after
                // searchStartLine.
                if (firstLine != 0) {
                    firstLine--;
                    lineText = overlayView.getPageTextWindow(firstLine);
                } else {
                    firstLine = overlayView.getPageCount() - 1;
                    lineText = overlayView.getPageTextWindow(firstLine);
                }

                int startFindOffset = overlayView.getPageStartPos(firstLine) + overlayView.getPageStartPos(firstLine + 1);

                if (firstLine == overlayView.getPageCount() - 1) {
                    startFindOffset = lineText.length();
                }

                if (!matchCase) {
                    searchText = searchText.toLowerCase();
                    lineText = lineText.toLowerCase();
                }

                ret = lineText.lastIndexOf(searchText, startFindOffset);

                if (useRegex) {
                    ret = findWholeWordBackward(lineText, searchText, ret, startFindOffset);
                }
                // wrapped around to the block where the search started
                if (searchStartLine == firstLine) {
                    break;
                }
            }

            // The hit is placed by where it ends. With getPageStartPos(firstLine - 1) = 500 and
            // getPageStartPos(firstLine) = 800, a 3-character match at 400 ends by 500 and moves
            // to firstLine - 1 unchanged; one at 900 ends by 1300 and becomes 400 in firstLine;
            // one at 1350 becomes 50 in firstLine + 1.
            if (firstLine != 0 && ret != -1) {
                int dummy = overlayView.getPageStartPos(firstLine - 1) + overlayView.getPageStartPos(firstLine);

                if (ret + searchText.length() <= overlayView.getPageStartPos(firstLine - 1)) {
                    firstLine = firstLine - 1;
                } else if (ret + searchText.length() <= dummy) {
                    ret = ret - overlayView.getPageStartPos(firstLine - 1);
                } else {
                    ret = ret - dummy;
                    firstLine++;
                }
            } else {
                if (ret == -1)
                    searchPending = false;
            }

            // A miss returns before currentLine changes.
            if (ret == -1)
                return ret;

            currentLine = firstLine;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public final TtsReader getEditState() {
        return ttsReader;
    }

    @Override
    public final void setReadOnly(final boolean readOnly) {
        // Only the menu button's selected look changes; the edit mode is untouched.
        editBarController.menuButton.setSelected(readOnly);
    }

    @Override
    public final void setZoomLevel(int level) {
        // The spacer beside the editor is sized to the full content height, so the ScrollView can
        // scroll that far.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) spacerView.getLayoutParams();
        overlayView.updateTotalHeight();
        param.height = overlayView.getTotalHeight();
        spacerView.setLayoutParams(param);

        overlayView.computeScrollOffset(level);
        int position = overlayView.getScrollOffset();
        if (position != -1) {
            scrollContainer.scrollTo(0, position);
            int height = overlayView.getHeight();
            // The thumb moves in proportion to the scroll: a total of 5000, a view of 1000 and an
            // offset of 2000 give 0.5, and with thumbHeight 98 the thumb sits at 451. The fraction
            // is capped at 1.
            float v = (float) overlayView.getScrollOffset() / (overlayView.getTotalHeight() - height);
            if (v > 1f) {
                v = 1f;
            }
            scrollThumbPos = (int) (v * (height - thumbHeight));

            param = (LinearLayout.LayoutParams) scrollThumb.getLayoutParams();
            param.height = scrollThumbPos;
            scrollThumb.setLayoutParams(param);
        }
    }

    @Override
    public final void setIndicatorVisible(final boolean visible) {
        editBarController.fileMenuButton.setSelected(visible);
    }

    @Override
    public final void refreshView() {
        // The undo and redo buttons follow the editor's history and are then redrawn.
        if (overlayView.canUndo()) {
            editBarController.undoButton.setEnabled(true);
        } else {
            editBarController.undoButton.setEnabled(false);
        }
        if (overlayView.canRedo()) {
            editBarController.redoButton.setEnabled(true);
        } else {
            editBarController.redoButton.setEnabled(false);
        }
        editBarController.undoButton.invalidate();
        editBarController.redoButton.invalidate();
    }

    @Override
    public final void setSoftKeyboardVisible(final boolean visible) {
        editBarController.findOptionButton.setSelected(visible);
    }

    @Override
    public final void showMessage(final String message) {
        if (extensionBar != null && extensionBar.isShowing()) {
            extensionBar.search(message);
        }
    }

    protected EditPopupCtrl createPhoneController(final int phoneCmd) {
        // Factory hook that subclasses may override to supply another edit popup controller.
        return new EditPopupCtrl(getActivity(), this, phoneCmd);
    }

    @Override
    public final void dismissDialog() {
        ttsPlayButton.requestFocus();
    }

    @Override
    public final void setSelectionMode(final boolean selectionMode) {
        editBarController.replaceOptionButton.setSelected(selectionMode);
    }

    protected PopoverMenuCtrl createMenuController(final int cmd) {
        // Factory hook that subclasses may override to supply another popover controller.
        return new PopoverMenuCtrl(getActivity(), this, cmd);
    }

    @Override
    public final void finishEditing() {
        String title = fileName;
        // invalidateLayout restarts the thumb-hide timer before the title is set.
        invalidateLayout();

        if (!"TextEditor".equals("TextEditor"))
            title = "TextEditor";

        editBarController.titleView.setText(title);

        // With the multi-window menu, the title becomes a 75 dp wide button with a 5 dp left
        // margin, no weight and a fixed color, and the policy then decorates it.
        if (MdmVendorPolicy.isMultiWindowMenu()) {
            // the title area is turned into a button
            editBarController.titleView.setText("");
            View v = editBarController.titleView;
            int width = DisplayUtil.dpToPx(getActivity(), 75.0F);
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            int margin = DisplayUtil.dpToPx(getActivity(), 5.0F);
            int color = -5601144;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = width;
            params.height = height;
            params.leftMargin = margin;

            params.weight = 0;
            v.setLayoutParams(params);
            v.setBackgroundColor(color);

            MdmVendorPolicy.decorateTitle(editBarController.titleView);
        }
    }

    @Override
    public final void setUndoEnabled(final boolean enable) {
        // onSelectionChanged and the TTS buttons call this so that the play or pause icon and the
        // reader's paused state always change together.
        if (enable) {
            ttsPlayButton.setImageResource(DrawableIds.ic_tts_play);
            ttsReader.setPaused(false);
        } else {
            ttsPlayButton.setImageResource(DrawableIds.ic_tts_pause);
            ttsReader.setPaused(true);
        }
    }

    @Override
    public final void updatePageInfo() {
        // This only hides the toolbar; showing it is left to setProgressValue and
        // setToolbarVisible.
        if (!toolbarVisible) {
            editBarController.toolbarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void setEditMode(final int mode) {
        // editBarController.setActivePane runs before anything else. overlayView can still be null
        // here because onActivityCreated calls this before it finds the editor, which is why the
        // branches check it.
        editMode = mode;
        editBarController.setActivePane(mode);

        switch (mode) {
            // Mode 0 is editable: the cursor is shown, the view is focusable, the keyboard is
            // shown and the window resizes for it. Modes 1 and 2 hide the cursor and keyboard;
            // loadFile uses 2 for files that cannot be written.
            case 0:
                if (overlayView != null) {
                    overlayView.setCursorVisible(true);
                    overlayView.setFocusable(true);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
                if (MdmVendorPolicy.needsModeNotify()) {
                    MdmVendorPolicy.notifyModeChanged();
                }
                break;

            case 1:
            case 2:
                if (overlayView != null) {
                    overlayView.setCursorVisible(false);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    overlayView.showOptionsDialog();
                }
                if (MdmVendorPolicy.needsModeNotify()) {
                    MdmVendorPolicy.notifyModeChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void invalidateLayout() {

        // The runnable and handler are made once. Each call removes the queued runnable and posts
        // it again 2000 ms later, so the delay restarts with every call.
        if (hideRunnable == null) {
            hideRunnable = new ReleaseCheckRunnable(this);
        }
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(hideRunnable);
        }

        // The thumb is shown at once only for text documents.
        if (overlayView.isTextDocument()) {
            showScrollThumb();
        }
        handler.postDelayed(hideRunnable, 2000L);
    }

    public final void saveAs(int mode) {
        Intent intent;
        // With an SDK save intent the provider's intent is used; otherwise createSaveAsIntent,
        // which subclasses may override.
        if (MdmVendorPolicy.useSdkSaveIntent()) {
            IntentProvider saveIntentProvider = SettingsHolder.getInstance().getConfig().intentProvider;
            SaveAction action = SaveAction.SAVEAS;
            intent = saveIntentProvider.getIntent();
        } else {
            intent = createSaveAsIntent();
        }

        String name = new String(filePath);

        // For a non-local file under the default-directory policy, the proposed name is the
        // directory from preference key 15 plus the file name. That directory defaults to external
        // storage, or to the vendor documents path, so /x/notes.txt becomes that directory plus
        // /notes.txt.
        if (!FileNameUtil.hasLocalFile(filePath) && MdmVendorPolicy.useDefaultDirectory()) {

            String strPath = Environment.getExternalStorageDirectory().toString();

            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                strPath = AppPaths.documentsPath;
            }

            strPath = AppPreferences.getInstance().getStringKey(getActivity(), 15, strPath);
            name = strPath + "/" + FileNameUtil.getFileName(filePath);
        }

        intent.putExtra("key_filename", 19);

        intent.putExtra("key_current_file", name);
        intent.putExtra("key_content_mode", 8);
        intent.putExtra("key_save_mode", mode);
        intent.putExtra("INTCMD", intCmd);

        if (intent != null) {

            // Phones without the SDK intent show Save As as a dialog that reports through
            // saveAsListener. Tablets and the SDK intent start an activity for request 12, which
            // onActivityResult passes to sendIntent.
            if (!DisplayUtil.isTablet(getActivity().getApplicationContext()) && !MdmVendorPolicy.useSdkSaveIntent()) {
                // Save As shown as a dialog
                DialogSpec dialogSpec = ViewDialogType.SAVE_AS_EDIT;
                dialog = DialogFactory.create(dialogSpec, "save_as_edit", saveAsListener);
                dialog.show(this.getFragmentManager(), dialogSpec.getDialogName());
                dialog.setIntent(intent);
                dialog.setMode(12);
            } else {
                // Save As shown full screen
                startActivityForResult(intent, 12);
            }
        }
    }

    @Override
    public final void beginPrint() {
        int position = overlayView.getMinSelection();
        int pageNumber = overlayView.getPageIndex();
        // The cursor and block index are stored as position|page under the file path, for example
        // 120|3, and hideProgress reads them back. commit writes the value at once.
        SharedPreferences textInfo = getActivity().getApplicationContext().getSharedPreferences("textinfo", Context.MODE_APPEND);
        SharedPreferences.Editor editor = textInfo.edit();

        String str = "" + position + "|" + pageNumber;

        editor.putString(filePath, str);
        editor.commit();
    }

    @Override
    public final ExtraPanel getExtensionHandler() {
        return extensionBar;
    }

    @Override
    public final void resetScroll() {
        // Only the first and third popovers are closed; the file popover stays as it is.
        if (firstPopover != null)
            firstPopover.dismissPopup();

        if (MdmVendorPolicy.isMultiWindowMenu()) {
            if (thirdPopover != null)
                thirdPopover.dismissPopup();
        }

    }

    @Override
    public final void showProgress() {
        // A thumbnail is made from the editor's drawing cache only when the policy enables
        // thumbnails.
        if (MdmVendorPolicy.isThumbnailEnabled()) {
            // ThumbNail
            overlayView.dismissSelection();
            float height = overlayView.getHeight();
            ThumbnailCache mThumbManager = null;

            // When PlatformUtil asks for the application context, it is kept in appContext; if
            // none is available, no cache instance exists and nothing is saved.
            if (PlatformUtil.useAppContextForThumbnail()) {
                if (getActivity() != null && getActivity().getApplicationContext() != null)
                    appContext = getActivity().getApplicationContext();
                if (appContext != null)
                    mThumbManager = ThumbnailCache.getInstance(appContext);
            } else {
                mThumbManager = ThumbnailCache.getInstance(getActivity().getApplicationContext());
            }

            overlayView.buildDrawingCache();

            Bitmap cacheBitmap;
            Bitmap roImg;
            Bitmap thumbImage;
            try {
                cacheBitmap = overlayView.getDrawingCache();
                // The thumbnail height is the view height capped at 212 dp, and the width is that
                // height times 0.6855346.
                float thumbHeight = Math.min(height, DisplayUtil.fragmentDpToPx(this, 212.0F));
                float thumbWidth = thumbHeight * 0.6855346F;

                int asrc_w;
                int asrc_h;

                // A top-left region with the same width-to-height ratio is cut from the cache
                // bitmap. In portrait it is the width times the ratio wide and the width tall, so
                // 1080 by 1700 gives 740 by 1080; landscape uses the height the same way. If the
                // region does not fit, the whole bitmap is used.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    asrc_w = (int) (cacheBitmap.getWidth() * 0.6855346F);
                    asrc_h = cacheBitmap.getWidth();

                    if (asrc_w <= cacheBitmap.getWidth() && asrc_h <= cacheBitmap.getHeight()) {
                        roImg = Bitmap.createBitmap(cacheBitmap, 0, 0, asrc_w, asrc_h);
                    } else {
                        roImg = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
                    }
                } else {
                    asrc_w = (int) (cacheBitmap.getHeight() * 0.6855346F);
                    asrc_h = cacheBitmap.getHeight();

                    if (asrc_w <= cacheBitmap.getWidth() && asrc_h <= cacheBitmap.getHeight()) {
                        roImg = Bitmap.createBitmap(cacheBitmap, 0, 0, asrc_w, asrc_h);
                    } else {
                        roImg = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
                    }
                }

                // The region is scaled to thumbnail size, encoded as PNG and stored under the file
                // path when a cache instance exists.
                thumbImage = Bitmap.createScaledBitmap(roImg, (int) thumbWidth, (int) thumbHeight, true);
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                thumbImage.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                byte[] rotatedByteArray = byteStream.toByteArray();

                if (mThumbManager != null) {
                    ThumbnailCache.saveThumbnail(filePath, rotatedByteArray, "", "", "", 0, 0);
                }

            } catch (OutOfMemoryError e) {
                // Running out of memory shows a toast instead of ending the app; other failures
                // are only logged.
                ToastHelper.showFragmentMessage(this, StringIds.out_of_memory);
            } catch (Exception e) {
                new Throwable().getStackTrace();
                DebugLog.log();
            }

            if (getPageCount() == 0)
                overlayView.setCursorVisible(true);
        }
    }

    @Override
    public final void setProgressValue(int position) {

        // Selection handles and pending updates are cleared on every mode change.
        if (overlayView.isSelectionHandleVisible() || overlayView.isCursorHandleVisible())
            overlayView.dismissSelection();
        overlayView.cancelPendingUpdate();

        // The position picks the bar: 1 main toolbar, 2 find, 3 replace, 4 TTS, while 5 hides the
        // sub-toolbar. toolbarMode is set only at the end, so checks of it below still see the
        // mode being left.
        switch (position) {
            case 1:
                if (textPopup != null && textPopup.isShowing())
                    textPopup.scheduleDismiss();
                // Mode 1 shows the sub-toolbar again if getCurrentPage() returns 5, and clears the
                // find input and its saved copy.
                if (getCurrentPage() == 5)
                    subToolbar.setVisibility(View.VISIBLE);
                if (getPageCount() == 0)
                    overlayView.setCursorVisible(true);
                else
                    overlayView.setCursorVisible(false);

                editBarController.findInput.setText("");
                savedFindInput = "";
                // In landscape with the toolbar hidden every bar is hidden. Otherwise the main bar
                // shows with its title, and undo and redo stay hidden unless the check below shows
                // them.
                if (toolbarVisible == false && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    editBarController.toolbarLayout.setVisibility(View.GONE);
                    editBarController.findBar.setVisibility(View.GONE);
                    editBarController.replaceBar.setVisibility(View.GONE);
                    editBarController.ttsBar.setVisibility(View.GONE);
                } else {
                    editBarController.toolbarLayout.setVisibility(View.VISIBLE);
                    editBarController.findBar.setVisibility(View.GONE);
                    editBarController.replaceBar.setVisibility(View.GONE);
                    editBarController.titleView.setVisibility(View.VISIBLE);
                    editBarController.undoButton.setVisibility(View.GONE);
                    editBarController.redoButton.setVisibility(View.GONE);
                    editBarController.ttsBar.setVisibility(View.GONE);
                    ttsControlBar.setVisibility(View.GONE);
                    // Leaving find or replace collapses the selection to its end, so the last
                    // match does not stay selected.
                    if (toolbarMode == 2 || toolbarMode == 3) { // if find && replace
                        overlayView.setSelection(overlayView.getMaxSelection());
                    }
                    // Undo and redo are shown only for a changed document when getPageCount() is
                    // neither 1 nor 2. On tablets the title is hidden in rotations 0 and 2 and
                    // shown in 1 and 3.
                    if (getPageCount() != 1 && getPageCount() != 2) {
                        if (overlayView.isSinglePage())
                        {
                            if (DisplayUtil.isTablet(getActivity()))
                            {
                                int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                                switch (rotation)
                                {
                                    case 0:
                                    case 2:
                                        editBarController.titleView.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                    case 3:
                                        editBarController.titleView.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }

                            }
                            editBarController.undoButton.setVisibility(View.VISIBLE);
                            editBarController.redoButton.setVisibility(View.VISIBLE);
                            editBarController.ttsBar.setVisibility(View.GONE);
                            ttsControlBar.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case 2:

                // Find mode hides the cursor and the other bars, collapses the selection to its
                // end and focuses the find input.
                overlayView.setCursorVisible(false);
                editBarController.toolbarLayout.setVisibility(View.GONE);
                editBarController.findBar.setVisibility(View.VISIBLE);
                editBarController.replaceBar.setVisibility(View.GONE);
                editBarController.ttsBar.setVisibility(View.GONE);
                ttsControlBar.setVisibility(View.GONE);

                overlayView.showOptionsDialog();

                int tempsel = overlayView.getMaxSelection();
                overlayView.setSelection(tempsel);

                editBarController.findInput.requestFocus();

                overlayView.showPrimaryDialog();
                break;

            case 3:

                overlayView.setCursorVisible(false);
                editBarController.toolbarLayout.setVisibility(View.GONE);
                editBarController.findBar.setVisibility(View.GONE);
                editBarController.replaceBar.setVisibility(View.VISIBLE);
                editBarController.ttsBar.setVisibility(View.GONE);
                ttsControlBar.setVisibility(View.GONE);

                overlayView.showOptionsDialog();

                // Replace mode starts the find field with the find bar's text and an empty
                // replacement. Setting replaceCount to 0 makes the next replaceAll start at the
                // top.
                if (editBarController.replaceFindInput != null)
                    editBarController.replaceFindInput.setText(editBarController.findInput.getText());
                if (editBarController.replaceWithInput != null)
                    editBarController.replaceWithInput.setText("");
                replaceCount = 0;
                editBarController.replaceFindInput.requestFocus();
                editBarController.replaceFindInput.setSelection(editBarController.replaceFindInput.getText().length());

                overlayView.showPrimaryDialog();
                break;

            case 4:

                overlayView.showOptionsDialog();
                overlayView.setCursorVisible(false);
                editBarController.toolbarLayout.setVisibility(View.GONE);
                editBarController.findBar.setVisibility(View.GONE);
                editBarController.replaceBar.setVisibility(View.GONE);
                editBarController.ttsBar.setVisibility(View.VISIBLE);
                ttsControlBar.setVisibility(View.VISIBLE);
                // TTS mode gives focus to the TTS bar only when nothing else holds focus.
                if (getActivity().getCurrentFocus() == null) {
                    editBarController.ttsBar.requestFocus();
                }
                showTtsBar(false);
                break;
            case 5:
                subToolbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        toolbarMode = position;
    }

    @Override
    public final void hideProgress() {
        int start;
        int current;

        SharedPreferences textInfo = getActivity().getApplicationContext().getSharedPreferences("textinfo", Context.MODE_PRIVATE);
        // The string stored by beginPrint is read back; "null" is the default when nothing was
        // stored. A stored 120|3 returns the view to block 3 and offset 120, and then the cursor
        // moves to savedCursor.
        String str = textInfo.getString(filePath, "null");
        if (!str.equals("null")) {
            StringTokenizer tokens = new StringTokenizer(str, "|");
            start = Integer.parseInt(tokens.nextToken());
            current = Integer.parseInt(tokens.nextToken());

            // Values of -1 and blocks beyond the current block count are ignored.
            if (start != -1 && current != -1 && current < overlayView.getPageCount()) {

                if (current != overlayView.getPageIndex()) {
                    overlayView.goToPage(current, true);
                }

                if (start != overlayView.getSelectionStart()) {
                    try {
                        overlayView.setSelection(start);
                        overlayView.setSelection(savedCursor);
                    } catch (IndexOutOfBoundsException e) {
                        overlayView.goToPage(0, true);
                        overlayView.setSelection(0);
                    }
                }
            }
        }
    }

    @Override
    public final void setPageNumber(final int page) {

        // Page mode 1 is continuous and 2 is single. TTS gets the same mode, and other values
        // leave the label as it is.
        pageMode = page;

        switch (page) {
            case 1:
                editBarController.pageModeText.setText(StringIds.page_mode_continuous);
                break;
            case 2:
                editBarController.pageModeText.setText(StringIds.page_mode_single);
                break;

            default:
                break;
        }
        ttsReader.setMode(page);
    }

    @Override
    public final void updateMenu() {

        // A find requested before the text was ready runs now, only once: the find bar opens with
        // the pending text and a forward search thread starts.
        if (pendingFind) {
            setProgressValue(2);
            editBarController.findInput.setText(pendingFindText);
            pendingFind = false;

            Thread searchTask = new FindTextThread(this, 0);
            searchTask.start();

        }
    }

    @Override
    public final ImageView getIndicatorImage() {
        return editBarController.menuButton;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The thumb image's real height replaces the default; decodeResource can return null, and
        // 98 then stays.
        Bitmap dummyImage = BitmapFactory.decodeResource(getResources(), DrawableIds.scroll_thumb);

        try {
            thumbHeight = dummyImage.getHeight();
        } catch (NullPointerException e) {
            thumbHeight = 98;
        }

        // Views are looked up after initLayout, and the bar controller is bound before setEditMode
        // uses it.
        initLayout();

        viewSwitcher = (ViewSwitcher) findView(ViewIds.view_switcher);
        editBarController = new EditBarController(getActivity(), this);
        editBarController.bindViews();
        // The bar fields alias the pane of the current edit mode, so a pane is chosen before use.
        setEditMode(editMode);
        subToolbar = (LinearLayout) findView(ViewIds.sub_toolbar);

        overlayView = (EditCtrl) findView(ViewIds.edit_ctrl);
        overlayView.attachDocument(getActivity(), this);
        overlayView.resetEditor();
        { // filters out characters the editor cannot handle
            // The filter applies to every change that enters the editor's text.
            final ControlCharFilter controlCharFilter = new ControlCharFilter(this);
            overlayView.setFilters(new InputFilter[] { controlCharFilter });
        }

        // dictionary & translate
        if (Restrictions.isDictionaryEnabled(this)) {
            extensionBar = overlayView.createExtraPanel(getActivity());
            extensionBar.setTopOffset(getResources().getDimensionPixelOffset(DimenRes.extension_bar_offset));
        }

        scrollContainer = (ScrollView) findView(ViewIds.scroll_view);
        // The ScrollView holds an 8-pixel-wide spacer whose height setZoomLevel matches to the
        // content, which gives the ScrollView its scroll range. The ScrollView itself takes no
        // focus.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout subContainer = new LinearLayout(getActivity());
        subContainer.setLayoutParams(param);
        scrollContainer.addView(subContainer);
        scrollContainer.setFocusable(false);
        spacerView = new View(getActivity());
        spacerView.setBackgroundColor(getActivity().getResources().getColor(ColorIds.scroll_spacer));
        LinearLayout.LayoutParams divider = new LinearLayout.LayoutParams(8, LinearLayout.LayoutParams.WRAP_CONTENT);
        spacerView.setLayoutParams(divider);
        subContainer.addView(spacerView);

        // The paginator must exist before registerFindListener runs further down.
        createPaginator();

        // Command numbers 0 to 4 pick which popup each controller builds; the third popover exists
        // only with the multi-window menu.
        firstPopover = createMenuController(0);
        secondPopover = createMenuController(1);
        firstEditPopup = createPhoneController(2);
        secondEditPopup = createPhoneController(3);
        if (MdmVendorPolicy.isMultiWindowMenu())
            thirdPopover = createMenuController(4);

        scrollThumb = (FrameLayout) findView(ViewIds.scroll_thumb_spacer);

        scrollThumbButton = (ImageButton) findView(ViewIds.scroll_thumb_button);

        layoutHandler = new Handler();
        ttsReader = new TtsReader(getActivity(), this);

        // TTS controller above the keyboard
        ttsControlBar = (LinearLayout) findView(ViewIds.tts_controller);
        ttsRewindButton = (ImageView) findView(ViewIds.tts_rewind);
        ttsPlayButton = (ImageView) findView(ViewIds.tts_play);
        ttsForwardButton = (ImageView) findView(ViewIds.tts_forward);

        initTtsController();

        // One timestamp is appended to the work, print and image paths, so each editor instance
        // gets its own files; onDestroy deletes the print file at this path.
        long now = System.currentTimeMillis();
        workDirPath += "_" + now;
        workFilePath += "_" + now;
        printFilePath += "_" + now;
        imageFilePath += "_" + now;

        editBarController.initInputFilters();

        if (MdmVendorPolicy.isMultiWindowMenu())
            editBarController.extraMenuButton.setOnClickListener(this);

        // Watchers go on the editor and on both search inputs, and one action handler serves the
        // keyboard action of both search inputs.
        overlayView.addTextChangedListener(new EditorTextWatcher(this));
        editBarController.replaceFindInput.addTextChangedListener(new ButtonStateTextWatcher(this));
        editBarController.findInput.addTextChangedListener(new TextInputWatcher(this));

        EditorActionHandler actionHandler = new EditorActionHandler(this);
        editBarController.findInput.setOnEditorActionListener(actionHandler);
        editBarController.replaceFindInput.setOnEditorActionListener(actionHandler);

        // The thumb button reports touches to onTouch. The bar buttons share one touch listener,
        // and the gesture detector has long press turned off.
        scrollThumbButton.setOnTouchListener(this);
        touchListener = new ViewTouchListener(this);
        gestureListener = new FlingListener(this);
        gestureDetector = new GestureDetector(getActivity(), gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        if (touchListener != null) {
            editBarController.toolbarLayout.setOnTouchListener(touchListener);
            editBarController.fileMenuButton.setOnTouchListener(touchListener);
            editBarController.titleView.setOnTouchListener(touchListener);
            editBarController.saveButton.setOnTouchListener(touchListener);
            editBarController.findToolButton.setOnTouchListener(touchListener);
            editBarController.menuButton.setOnTouchListener(touchListener);
            editBarController.undoButton.setOnTouchListener(touchListener);
            editBarController.redoButton.setOnTouchListener(touchListener);
            if (MdmVendorPolicy.isMultiWindowMenu())
                editBarController.extraMenuButton.setOnTouchListener(touchListener);
        }

        // register the sd card removal receiver
        sdCardEvent = new SdCardEvent();
        sdCardEvent.setSdCardListener(this);

        SdCardEvent s1 = sdCardEvent;
        IntentFilter i1 = new IntentFilter();
        i1.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Unmount broadcasts carry a file: data URI, so the filter needs that scheme to match
        // them.
        i1.addDataScheme("file");
        registerReceiver(s1, i1);

        editBarController.toolbarLayout.setOnTouchListener(new ScrollTouchListener(this));

        editBarController.pageModeButton.setOnTouchListener(new HighlightTouchListener(this));

        // Installs the paginator listener for later printing.
        registerFindListener();

        // One long-click listener serves all bar and TTS buttons; the file menu button ignores
        // long clicks while the file menu is disabled.
        ItemLongClickListener lListener = new ItemLongClickListener(this);

        editBarController.replaceOptionButton.setOnLongClickListener(lListener);
        editBarController.findOptionButton.setOnLongClickListener(lListener);
        editBarController.fileMenuButton.setOnLongClickListener(lListener);
        editBarController.undoButton.setOnLongClickListener(lListener);
        editBarController.redoButton.setOnLongClickListener(lListener);
        editBarController.saveButton.setOnLongClickListener(lListener);
        editBarController.findToolButton.setOnLongClickListener(lListener);
        editBarController.menuButton.setOnLongClickListener(lListener);
        editBarController.findNextButton.setOnLongClickListener(lListener);
        editBarController.findPrevButton.setOnLongClickListener(lListener);
        editBarController.findButton.setOnLongClickListener(lListener);
        editBarController.replaceButton.setOnLongClickListener(lListener);
        editBarController.replaceAllButton.setOnLongClickListener(lListener);
        editBarController.replaceCloseButton.setOnLongClickListener(lListener);
        editBarController.shareButton.setOnLongClickListener(lListener);

        ttsRewindButton.setOnLongClickListener(lListener);
        ttsPlayButton.setOnLongClickListener(lListener);
        ttsForwardButton.setOnLongClickListener(lListener);

        if (!MdmVendorPolicy.isFileMenuEnabled()) {
            editBarController.fileMenuButton.setLongClickable(false);
        }

        // Preference keys 21, 22 and 23 hold the font size (default 10), the theme and the
        // charset. They are applied before loadFile so that the first render uses them.
        int size = AppPreferences.getInstance().getIntKey(getActivity(), 21, 10);
        int theme = AppPreferences.getInstance().getIntKey(getActivity(), 22, 0);
        fontSize = size;
        charset = AppPreferences.getInstance().getIntKey(getActivity(), 23, 0);

        overlayView.setTextSizeAndRefresh(size);

        overlayView.selectTextSizeIndex(size);
        overlayView.setTextColor(theme);
        overlayView.applyTheme(theme);

        loadFile(filePath);

        // A find passed in before the text is loaded is deferred to updateMenu.
        if (!overlayView.isPageTextLoaded()) {
            if (pendingFindText != null) {
                pendingFind = true;
            }
        }

        // screen on/off receiver
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenReceiver = new TextViewFragment.ScreenReceiver(this);
        registerReceiver(screenReceiver, screenFilter);

        toolbarVisibility = new ToolbarVisibilityController(this);

        FileNameUtil.clearFolder(AppPaths.tempPath, false);

        // Outside SDK mode this fragment registers itself through addPending; closeFragment, and
        // onDestroy when the user did not close, call addPending with null to undo it.
        if (MdmVendorPolicy.sdkMode == false) {
            ((PolarisApplication) getActivity().getApplication()).addPending(this, 123456789, intCmd);
        }

        overlayView.addOnLayoutChangeListener(layoutChangeListener);
        documentController = DocumentController.getInstance();
        overlayView.setSinglePage(false);

        // With the toolbar hidden, the bar root shows only when the screen width is below its
        // height.
        if (toolbarVisible == false) {
            int[] lSize = getScreenSize();
            if (lSize[0] < lSize[1]) {
                editBarController.setRootVisibility(View.VISIBLE);
            } else {
                editBarController.setRootVisibility(View.GONE);
            }
        }
        // encoding starts at the value of preference key 23, or -1 when unset, and
        // onActivityResult compares the settings result with it.
        encoding = AppPreferences.getInstance().getIntKey(getActivity(), 23, -1);
        invalidateLayout();

        if (overlayView.isPageTextLoaded()) {
            overlayView.applyTheme(0);
        }

        layoutHandler.postDelayed(new ShowNextScrollRunnable(this), 100L);

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result may report an SD card unmount, which is handled as the unmount broadcast
        // would be.
        if (data != null && data.getBooleanExtra("SdCardUnMounted", false)) {
            isSdCardAction(Intent.ACTION_MEDIA_UNMOUNTED);
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // text settings (font size, theme, encoding)
                    int fontSize = data.getIntExtra("FontSize", 10);
                    int theme = data.getIntExtra("Theme", 0);
                    int charSet = data.getIntExtra("Encoding", 0);

                    setPageIndex(fontSize);
                    AppPreferences.getInstance().putIntKey(getActivity(), 22, theme);
                    setCharset(charSet);

                    overlayView.setTextSizeAndRefresh(fontSize);

                    overlayView.selectTextSizeIndex(fontSize);
                    overlayView.applyTheme(theme);

                    // With an unchanged charset, MethodRunnable is posted to layoutHandler.
                    if (encoding == charSet) {
                        layoutHandler.post(new MethodRunnable(this));
                    }

                    setProgressValue(1);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        updatePageInfo();
                    }

                    showProgress();

                    // A changed document, or one with loaded block text, stops here without a
                    // reload.
                    if (overlayView.isSinglePage() || overlayView.isPageTextLoaded())
                        break;

                    charSet = data.getIntExtra("Encoding", 0);

                    // A new charset resets the view to block 0 and offset 0, stores the position,
                    // saves the charset and reloads the file: charset 0 through loadFile, others
                    // through loadFileWithEncoding, with utf8 set when entry charSet - 1 of
                    // getBookmarks() is UTF-8.
                    if (encoding != charSet) {
                        encoding = charSet;
                        overlayView.setPageIndex(0);
                        overlayView.setSelection(0);

                        overlayView.invalidate();
                        beginPrint();

                        AppPreferences.getInstance().putIntKey(getActivity(), 23, charSet);
                        overlayView.reloadPagedText();

                        if (charSet == 0) {
                            loadFile(filePath);
                        } else {
                            utf8 = "UTF-8".equalsIgnoreCase((String) getBookmarks().get(charSet - 1));
                            overlayView.loadFileWithEncoding(filePath, charSet);
                        }
                    }
                    break;
                case 12:
                    // Request 12 is the full-screen Save As. Setting mode 0 before sendIntent
                    // makes it run save thread 0.
                    setSaveMode(0);
                    sendIntent(data, null);
                    break;
                case 15:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                // Request 50 returns with its own result codes: 4098 records the synced file's
                // details in the recent list, 4099 and 4100 show error toasts, and anything else
                // shows nothing.
                case 50:
                    int nResourceId = 0;
                    switch (resultCode) {
                        case 4098:
                            syncCurrentFile = data.getStringExtra("key_sync_current_file");
                            syncFilePath = data.getStringExtra("key_sync_file_path");
                            syncTargetId = data.getStringExtra("key_sync_target_id");
                            syncFileId = data.getStringExtra("key_sync_file_id");
                            syncStorageId = data.getStringExtra("key_sync_storage_id");
                            contentSrc = data.getStringExtra("key_contentsrc");
                            syncServiceType = data.getIntExtra("key_sync_service_type", -1);
                            syncUpdateTime = data.getLongExtra("key_sync_updatetime", 0L);

                            this.syncSize = data.getLongExtra("key_sync_size", 0L);

                            RecentFileUtil.getInstance();
                            RecentFileUtil.saveFileInfo(getActivity(), syncCurrentFile, this.syncSize, syncUpdateTime, syncFileId, contentSrc);

                            nResourceId = 0;
                            break;
                        case 4099:
                            nResourceId = StringIds.sync_network_error;
                            break;
                        case 4100:
                            nResourceId = StringIds.sync_permission_error;
                            break;
                        default:
                            nResourceId = 0;
                            break;
                    }

                    if (nResourceId > 0) {
                        ToastHelper.showFragmentMessage(this, nResourceId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(final View v) {

        // Any click closes the dictionary panel first.
        if (Restrictions.isDictionaryEnabled(this) && extensionBar != null) {
            extensionBar.hide();
        }

        int id = v.getId();
        // The one-page and two-page print buttons each start their own progress thread and return.
        if (id == ViewIds.print_two_page) {
            Thread progressTask = new PrintProgressThread(this, true);
            progressTask.start();
            return;

        } else if (id == ViewIds.print_one_page) {
            Thread progressTask = new PrintProgressThread(this, false);
            progressTask.start();
            return;

        } else if (id == ViewIds.btn_find) {
            setProgressValue(2);

        } else if (id == ViewIds.btn_hide_sub_toolbar) {
            setProgressValue(5);
            overlayView.showOptionsDialog();

        } else if (id == ViewIds.btn_settings) { // text editor settings (font size, theme, encoding)
            overlayView.showOptionsDialog();
            Intent i = new Intent(getActivity().getBaseContext(), PreferencesActivity.class);
            // The settings screen gets the current font size, theme and charset. beginPrint stores
            // the position and savedCursor the cursor, so a reload can return there; the changed
            // flag is passed as the changed extra.
            int fontSize = this.fontSize;
            int theme = AppPreferences.getInstance().getIntKey(getActivity(), 22, 0);
            int charSet = charset;

            i.putExtra("FontSize", fontSize);
            i.putExtra("Theme", theme);
            i.putExtra("Encoding", charSet);

            if (isModified()) {
                i.putExtra("UTF-8", "UTF-8");
            }
            beginPrint();

            if (overlayView.isSinglePage())
                i.putExtra("changed", true);

            savedCursor = overlayView.getMaxSelection();

            i.putExtra("INTCMD", intCmd);
            startActivityForResult(i, 1);

        } else if (id == ViewIds.btn_menu) {
            // The main menu opens only while the TTS state is 0.
            if (ttsReader.getState() == 0) {
                overlayView.showOptionsDialog();
                overlayView.cancelPendingUpdate();
                editBarController.menuButton.setSelected(true);
                firstPopover.showPopup();
            }

        } else if (id == ViewIds.btn_find_option) {
            // Find options open the first edit popup with the shared options ticked.
            resetScroll();

            overlayView.showOptionsDialog();
            overlayView.cancelPendingUpdate();
            editBarController.findOptionButton.setSelected(true);
            firstEditPopup.show(v);
            firstEditPopup.setFirstSelected(matchCaseOption);
            firstEditPopup.setSecondSelected(wholeWordOption);

        } else if (id == ViewIds.btn_find_next) {
            // Find next, find previous and replace-find start FindTextThread with modes 0, 1 and
            // 2.
            Thread searchThread = new FindTextThread(this, 0);
            searchThread.start();

        } else if (id == ViewIds.btn_find_prev) {
            Thread findPrevThread = new FindTextThread(this, 1);
            findPrevThread.start();

        } else if (id == ViewIds.btn_replace_option) {
            overlayView.showOptionsDialog();
            overlayView.cancelPendingUpdate();
            editBarController.replaceOptionButton.setSelected(true);

            secondEditPopup.show(v);
            secondEditPopup.setFirstSelected(matchCaseOption);
            secondEditPopup.setSecondSelected(wholeWordOption);

        } else if (id == ViewIds.btn_replace_find) {
            Thread modeTask = new FindTextThread(this, 2);
            modeTask.start();

        } else if (id == ViewIds.btn_replace) {
            // Replace and replace-all each run on their own thread.
            Thread replaceThread = new ReplaceAndFindNextThread(this);
            replaceThread.start();

        } else if (id == ViewIds.btn_replace_all) {
            Thread findReplaceThread = new ReplaceTextThread(this);
            findReplaceThread.start();
        } else if (id == ViewIds.btn_find_input) {

        } else if (id == ViewIds.btn_tts_exit) {
            ttsReader.stopReading();

        } else if (id == ViewIds.tts_rewind) {
            ttsReader.speakPreviousLine();
            setUndoEnabled(false);

        } else if (id == ViewIds.tts_play) {
            onSelectionChanged();

        } else if (id == ViewIds.tts_forward) {
            ttsReader.resumeFromCursor();
            setUndoEnabled(false);

        } else if (id == ViewIds.btn_file_menu) {
            if (MdmVendorPolicy.isFileMenuEnabled()) {
                overlayView.showOptionsDialog();
                overlayView.cancelPendingUpdate();
                editBarController.fileMenuButton.setSelected(true);
                secondPopover.showPopup();

                WindowManager wm = (WindowManager) getService("window");
                wm.getDefaultDisplay().getWidth();

                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = metrics.density;

                Resources resources = getResources();
                DisplayMetrics newDisplayMetrics = resources.getDisplayMetrics();
                newDisplayMetrics.density = density;

                int menuv2_w = getResources().getDimensionPixelSize(DimenRes.file_menu_width);

                // The file menu popup is inflated again on every click, with a width from
                // resources, so buildMenuList reads the current enabled states. The negative y
                // offset draws it over the toolbar.
                menuView = getActivity().getLayoutInflater().inflate(LayoutIds.file_menu_popup, null);
                menuPopup = new PopupWindow(menuView, menuv2_w, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuPopup.setOutsideTouchable(true);
                menuPopup.setBackgroundDrawable(new BitmapDrawable());
                menuPopup.setFocusable(true);

                menuPopup.setAnimationStyle(StyleIds.popup_animation);
                buildMenuList();

                if (menuPopup != null) {
                    menuPopup.showAsDropDown(v, 0, -editBarController.toolbarLayout.getHeight());
                }
            }
        } else if (id == ViewIds.btn_find_close || id == ViewIds.btn_replace_close) {
            // Closing find or replace returns to the main bar, and in landscape with the toolbar
            // hidden it also hides the bar root.
            overlayView.showOptionsDialog();
            overlayView.cancelPendingUpdate();

            setProgressValue(1);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && toolbarVisible == false) {
                editBarController.setRootVisibility(View.GONE);
            }
        } else
        {
            // Any id not matched above opens the third popover, but only with the multi-window
            // menu.
            if (MdmVendorPolicy.isMultiWindowMenu())
            {
                overlayView.showOptionsDialog();
                overlayView.cancelPendingUpdate();
                editBarController.extraMenuButton.setSelected(true);
                thirdPopover.showPopup();
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        if (extensionBar != null) {
            extensionBar.onConfigurationChanged(config);
        }

        // The input texts and cursor positions are saved now and written back after the popups are
        // handled and super has run.
        if (getCurrentPage() == 2) {
            savedFindInput = editBarController.findInput.getText().toString();
            savedFindSelection = editBarController.findInput.getSelectionEnd();
        }
        if (getCurrentPage() == 3) {
            savedReplaceInput = editBarController.replaceFindInput.getText().toString();
            savedReplaceSelection = editBarController.replaceFindInput.getSelectionEnd();

            savedWithInput = editBarController.replaceWithInput.getText().toString();
            savedWithSelection = editBarController.replaceWithInput.getSelectionEnd();
        }
        int startSel = 0;
        int endSel = 0;
        boolean isSelected = false;
        // A selection in find or replace mode is saved here and restored at the end.
        if (getCurrentPage() == 2 || getCurrentPage() == 3) {
            startSel = overlayView.getMinSelection();
            endSel = overlayView.getMaxSelection();
            isSelected = (startSel != endSel);
        }

        int currentLocale = DisplayUtil.getLocaleId(config.locale);

        // On a locale change, showing popovers are reopened so their texts update, edit popups
        // close and strings refresh. In find mode the saved find text is replayed through
        // mainHandler message 0; when none was saved, the hint is shown.
        if (lastLocaleHash != currentLocale) {
            lastLocaleHash = currentLocale;

            // The file menu popup is closed rather than rebuilt; it is built again on the next
            // click.
            if (menuPopup != null && menuPopup.isShowing())
                menuPopup.dismiss();

            if (getCurrentPage() == 2) {
                String find = getPreferences("findtext").getString("findtext", "");
                if (find.length() != 0) {
                    replaceText = find;
                    mainHandler.sendEmptyMessage(0);
                } else {
                    editBarController.findInput.setHint(StringIds.find_hint);
                }
            }
            // Popovers that are showing are shown again so that their labels follow the new
            // locale.
            if (firstPopover.isShowing())
                firstPopover.showPopup();
            if (secondPopover.isShowing())
                secondPopover.showPopup();
            if (firstEditPopup.isShowing())
                firstEditPopup.dismiss();
            if (secondEditPopup.isShowing())
                secondEditPopup.dismiss();
            if (editBarController != null)
                editBarController.refreshLabels();

            if (extensionDialog != null) {
                extensionDialog.dismiss();

                showExtensionDialog();
            }
            if (extensionBar != null) {
                if (extensionBar.isShowing()) {
                    extensionBar.hide();
                }
                extensionBar.refresh();
            }
            // The print dialog's title, texts and cancel button are relabelled in place.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setTitle(getResources().getString(StringIds.menu_print));
                printProgressText.setText(getResources().getString(StringIds.print_progress));
                printMessageText.setText(getResources().getString(StringIds.print_preparing) + "\n" + getResources().getString(StringIds.print_please_wait));

                Button btn = progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn.setText(getText(StringIds.cancel));
                btn.invalidate();
            }

            overlayView.dismissSelection();

            if (getPageCount() == 0) {
                overlayView.requestFocus();
                overlayView.showPrimaryDialog();
            }
        }

        super.onConfigurationChanged(config);

        // keeps the find & replace input font unchanged when only the orientation changes
        if (config.fontScale == getResources().getConfiguration().fontScale) {

            if (getCurrentPage() == 3 || getCurrentPage() == 2) {
                Resources.Theme theme = getActivity().getTheme();

                TypedValue tv = new TypedValue();
                if (theme.resolveAttribute(android.R.attr.textAppearanceListItemSmall, tv, true)) {
                    editBarController.replaceFindInput.setTextAppearance(getActivity(), tv.resourceId);
                    editBarController.replaceFindInput.setTextColor(-0x1000000);
                    editBarController.replaceWithInput.setTextAppearance(getActivity(), tv.resourceId);
                    editBarController.replaceWithInput.setTextColor(-0x1000000);

                    editBarController.findInput.setTextAppearance(getActivity(), tv.resourceId);
                    editBarController.findInput.setTextColor(-0x1000000);
                }
            }
        }

        // After the locale handling, every popup is closed whatever else changed.
        firstEditPopup.dismiss();
        secondEditPopup.dismiss();
        if (textPopup != null)
            textPopup.scheduleDismiss();
        if (firstPopover != null)
            firstPopover.dismissPopup();
        if (MdmVendorPolicy.isMultiWindowMenu() && thirdPopover != null)
            thirdPopover.dismissPopup();
        if (secondPopover != null)
            secondPopover.dismissPopup();
        if (getCurrentPage() == 2) {
            editBarController.findInput.setText(savedFindInput);
            editBarController.findInput.setSelection(savedFindSelection);
        }
        if (getCurrentPage() == 3) {

            editBarController.replaceFindInput.setText(savedReplaceInput);
            editBarController.replaceFindInput.setSelection(savedReplaceSelection);

            editBarController.replaceWithInput.setText(savedWithInput);
            editBarController.replaceWithInput.setSelection(savedWithSelection);
        }
        if ((getCurrentPage() == 2 || getCurrentPage() == 3) && isSelected) {
            overlayView.setSelection(startSel, endSel);
        }
        if (overlayView != null) {
            overlayView.clearSuppressScroll();
        }

        // In mode 1 the block bounds are recalculated and any selection is collapsed to its end;
        // on tablets the title is hidden in rotations 0 and 2 only for a changed document.
        if (getCurrentPage() == 1) {

            overlayView.recalcPageBounds();

            if (overlayView.getSelectionEnd() - overlayView.getSelectionStart() > 0) {
                overlayView.setSelection(overlayView.getSelectionEnd());
            }

            if (DisplayUtil.isTablet(getActivity()))
            {
                int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

                switch (rotation)
                {
                    case 0:
                    case 2:
                        if (overlayView.isSinglePage())
                            editBarController.titleView.setVisibility(View.GONE);
                        else
                            editBarController.titleView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 3:
                        editBarController.titleView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session id is recorded before super for the release check in onDestroy.
        if (MdmVendorPolicy.vendor != MdmVendor.GOOD) {
            sdkStartTime = SettingsHolder.getInstance().getSessionId();
        }
        super.onCreate(savedInstanceState);

        // The status task is created only once; it first runs after 500 ms and then every second.
        if (MdmVendorPolicy.isAutoCheckEnabled() && autoSaveTask == null) {
            autoSaveTask = new PeriodicStatusTask(this);
            autoSaveTimer = new Timer();
            autoSaveTimer.schedule(autoSaveTask, 500L, 1000L);
        }
        lastLocaleHash = DisplayUtil.getResourcesLocaleId(getResources());
        // Registers this fragment as the current editor until onDestroy clears it.
        ActivityRegistry.getInstance().setCurrent(this);
        initPaths();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.text_editor_fragment, container, false);
    }

    @Override
    public void onDestroy() {

        // Saved state and search state for this path are cleared, the receivers and the headset
        // receiver are released, and the word list entry is removed.
        dialog = null;
        overlayView.clearSavedState(filePath);
        overlayView.findText(filePath, false, true, false);

        if (sdCardEvent != null)
            unregisterReceiver(sdCardEvent);
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        if (ttsReader != null)
            ttsReader.releaseHeadsetReceiver();

        WordList.removeWord(filePath);

        if (paginator != null)
            paginator.prepareDirectory();

        // The print temp file at this instance's timestamped path is deleted.
        SecureFileTree tempFile = new SecureFileTree(printFilePath);
        if (tempFile.exists())
            tempFile.delete();

        // dictionary & translate
        if (Restrictions.isDictionaryEnabled(this) && extensionBar != null) {
            extensionBar.release();
            DictionaryAppChecker.reset();
        }

        if (SettingsHolder.getInstance().isMemoryFileMode()) {
            EvInterface.getInterface().IReleaseMFileManager();
        }

        // Cancelling the timer also cancels its status task.
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
        }

        // SDK settings are released only if no newer session has replaced the one seen in
        // onCreate.
        if (MdmVendorPolicy.sdkMode) {
            long currentTime = SettingsHolder.getInstance().getSessionId();
            if (sdkStartTime == currentTime) {
                SettingsHolder.release();
            }
        }
        super.onDestroy();

        // Setting Font Size Reflect
        if (fontSizeChanged) {
            // The font size and charset preferences are written only when they are flagged as
            // changed.
            AppPreferences.getInstance().putIntKey(getActivity(), 21, fontSize);
        }

        // Setting Charset Reflect
        if (charsetChanged) {
            AppPreferences.getInstance().putIntKey(getActivity(), 23, charset);
        }

        if (MdmVendorPolicy.sdkMode == false && closedByUser == false) {
            ((PolarisApplication) getActivity().getApplication()).addPending(null, 0, intCmd);
        }

        // A caller waiting through sendMessage or sendIntent gets message 2 after 300 ms.
        if (resultHandler != null) {
            resultHandler.sendEmptyMessageDelayed(2, 300L);
            resultHandler = null;
        }

        if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
            MdmVendorPolicy.onEditorDestroyed();
        }

        ActivityRegistry.getInstance().setCurrent(null);

    }

    @Override
    public void onPause() {
        // cutToClipboardBackup here is paired with restoreClipboardBackup in onResume, unless the
        // policy skips both.
        if (MdmVendorPolicy.skipEditLifecycle() == false) {
            overlayView.cutToClipboardBackup();
        }

        // Every click listener that onResume sets is removed here, so no click reaches a paused
        // fragment.
        if (editBarController.printOnePageButton != null)
            editBarController.printOnePageButton.setOnClickListener(null);
        if (editBarController.printTwoPageButton != null)
            editBarController.printTwoPageButton.setOnClickListener(null);

        editBarController.undoButton.setOnClickListener(null);
        editBarController.redoButton.setOnClickListener(null);
        editBarController.saveButton.setOnClickListener(null);
        editBarController.shareButton.setOnClickListener(null);
        editBarController.findToolButton.setOnClickListener(null);
        editBarController.menuButton.setOnClickListener(null);
        editBarController.findOptionButton.setOnClickListener(null);
        editBarController.findPrevButton.setOnClickListener(null);
        editBarController.findNextButton.setOnClickListener(null);
        if (editBarController.findCancelButton != null)
            editBarController.findCancelButton.setOnClickListener(null);
        if (editBarController.replaceCancelButton != null)
            editBarController.replaceCancelButton.setOnClickListener(null);
        editBarController.replaceOptionButton.setOnClickListener(null);
        editBarController.findButton.setOnClickListener(null);
        editBarController.replaceButton.setOnClickListener(null);
        editBarController.replaceAllButton.setOnClickListener(null);
        editBarController.pageModeButton.setOnClickListener(null);
        editBarController.replaceCloseButton.setOnClickListener(null);

        ttsForwardButton.setOnClickListener(null);
        ttsPlayButton.setOnClickListener(null);
        ttsRewindButton.setOnClickListener(null);
        editBarController.fileMenuButton.setOnClickListener(null);

        // In find mode the find text is stored under findtext, which onConfigurationChanged reads
        // on a locale change.
        if (getCurrentPage() == 2) {
            // remember the last find text
            SharedPreferences.Editor editor = getPreferences("findtext").edit();
            editor.putString("findtext", editBarController.findInput.getText().toString());
            editor.commit();
        }

        if (firstPopover != null)
            firstPopover.dismissPopup();
        if (textPopup != null)
            textPopup.scheduleDismiss();
        if (extensionBar != null) {
            extensionBar.dismissDialog();
        }

        if (secondPopover != null)
            secondPopover.dismissPopup();

        super.onPause();
    }

    @Override
    public void onResume() {
        if (MdmVendorPolicy.skipEditLifecycle() == false) {
            overlayView.restoreClipboardBackup();
        }

        // Attaches the same listeners that onPause removed; the print buttons may be absent.
        if (editBarController.printOnePageButton != null)
            editBarController.printOnePageButton.setOnClickListener(this);
        if (editBarController.printTwoPageButton != null)
            editBarController.printTwoPageButton.setOnClickListener(this);

        editBarController.undoButton.setOnClickListener(this);
        editBarController.redoButton.setOnClickListener(this);
        editBarController.saveButton.setOnClickListener(this);
        editBarController.shareButton.setOnClickListener(this);
        editBarController.findToolButton.setOnClickListener(this);
        editBarController.menuButton.setOnClickListener(this);
        editBarController.findOptionButton.setOnClickListener(this);
        editBarController.findPrevButton.setOnClickListener(this);
        editBarController.findNextButton.setOnClickListener(this);
        if (editBarController.findCancelButton != null)
            editBarController.findCancelButton.setOnClickListener(this);
        if (editBarController.replaceCancelButton != null)
            editBarController.replaceCancelButton.setOnClickListener(this);
        editBarController.replaceOptionButton.setOnClickListener(this);
        editBarController.findButton.setOnClickListener(this);
        editBarController.replaceButton.setOnClickListener(this);
        editBarController.replaceAllButton.setOnClickListener(this);
        editBarController.pageModeButton.setOnClickListener(this);
        editBarController.replaceCloseButton.setOnClickListener(this);

        ttsForwardButton.setOnClickListener(this);
        ttsPlayButton.setOnClickListener(this);
        ttsRewindButton.setOnClickListener(this);
        editBarController.fileMenuButton.setOnClickListener(this);
        // If the editor has focus and the TTS bar is not shown, the dialog depends on
        // getPageCount(): the primary dialog for 0, the options dialog otherwise. If instead the
        // find input is focused, a DocumentDialog is shown.
        if (overlayView.hasFocus() && editBarController.ttsBar.getVisibility() != View.VISIBLE) {
            if (getPageCount() == 0)
                overlayView.showPrimaryDialog();
            else
                overlayView.showOptionsDialog();
        } else {
            if (editBarController.findInput.isFocused()) {
                DocumentDialog dd = new DocumentDialog(getActivity());
                dd.show();
            }
        }

        super.onResume();

        // After super, find or replace mode moves focus from the editor back to its input.
        if (getCurrentPage() == 3) {
            if (overlayView.hasFocus())
                editBarController.replaceFindInput.requestFocus();
        }

        if (getCurrentPage() == 2) {
            if (overlayView.hasFocus())
                editBarController.findInput.requestFocus();
        }

        if (filePath != null)
            overlayView.updateProgressTitle(filePath);

    }

    @Override
    public void onStop() {

        // TTS stops only while the screen is on, so reading goes on when turning the screen off
        // stops the activity.
        boolean bIsScreenOn = ((PowerManager) getService("power")).isScreenOn();

        if (bIsScreenOn) {
            ttsReader.stop();
        }
        super.onStop();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        int y = (int) event.getY();
        if (v.getId() == ViewIds.scroll_thumb_button) {
            // Once the layout is ready and input is not locked, a touch starts a progress task
            // thread instead of a drag.
            if (overlayView.isLayoutReady()) {
                if (!overlayView.isInputLocked()) {
                    Thread thumbTask = new ProgressTaskThread(this);
                    thumbTask.start();
                }
            } else {
                int action = event.getAction();
                // Down shows the thumb and records the start y. Move places the thumb, clamped
                // between 0 and editorHeight minus thumbHeight: with 1000 and 98 the range is 0 to
                // 902.
                if (action == MotionEvent.ACTION_DOWN) {
                    scheduleThumbShow();
                    v.setPressed(true);
                    touchStartY = y;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    scheduleThumbShow();
                    if (v.isPressed() == false)
                        v.setPressed(true);
                    scrollThumbPos = y + v.getTop() - touchStartY;

                    if (scrollThumbPos < 0)
                        scrollThumbPos = 0;

                    editorHeight = overlayView.getHeight();
                    if (scrollThumbPos + thumbHeight > editorHeight)
                        scrollThumbPos = editorHeight - thumbHeight;

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) scrollThumb.getLayoutParams();

                    param.height = scrollThumbPos;
                    scrollThumb.setLayoutParams(param);
                } else if (action == MotionEvent.ACTION_UP) {
                    editorHeight = overlayView.getHeight();
                    // On release the editor scrolls to the thumb position over its range, so 451
                    // of 902 is halfway, and the hide timer restarts.
                    overlayView.scrollToFraction(scrollThumbPos, editorHeight - thumbHeight);
                    invalidateLayout();
                }
            }
        }
        // Returning false lets the button's own touch handling continue.
        return false;
    }

    @Override
    public final EditCtrl getEditCtrl() {
        return overlayView;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return editBarController.toolbarLayout;
    }

    @Override
    public final void requestEditorFocus() {
        if (MdmVendorPolicy.isMultiWindowMenu()) {
            editBarController.extraMenuButton.setSelected(false);
        }
    }

    @Override
    public final View getContentView() {
        return ttsControlBar;
    }

    @Override
    public final void onSelectionChanged() {

        // This works only in TTS mode: a paused reader gets the play icon and pauseSpeaking, a
        // running one the pause icon and speakCurrentLine.
        if (toolbarMode == 4) {
            if (ttsReader.isPaused()) {
                setUndoEnabled(true);
                ttsReader.pauseSpeaking();

            } else {
                setUndoEnabled(false);
                ttsReader.speakCurrentLine();
            }
        }
    }

    @Override
    public final void clearSelection() {
        // Returns to the main bar, then hides the sub-toolbar if it did not come back visible.
        setProgressValue(1);

        if (subToolbar.getVisibility() != View.VISIBLE) {
            setProgressValue(5);
        }
    }

    @Override
    public final void closeFragment() {
        // Any deferred find is dropped, and closedByUser stops onDestroy from clearing the pending
        // entry a second time.
        pendingFind = false;

        closedByUser = true;

        // The word list entry is removed only when the close was not requested through sendMessage
        // and the policy asks for it.
        if (finishing == false && MdmVendorPolicy.clearOnClose()) {
            WordList.removeWord(this.getDocumentPath());
        }

        if (MdmVendorPolicy.sdkMode == false) {
            ((PolarisApplication) getActivity().getApplication()).addPending(null, 0, intCmd);
        }

        if (MdmVendorPolicy.hasCloseHook()) {
            boolean showDialog = DialogHelper.enabled;

            MdmVendorPolicy.onCloseHook();
        }
        // DialogHelper.enabled, set by saveDocument for changed documents, is reset after the
        // close hook has seen it.
        if (DialogHelper.enabled) {
            DialogHelper.enabled = false;
        }

        super.closeFragment();
    }

    protected Intent createSaveAsIntent() {
        // Overridable so that subclasses can supply another Save As screen.
        return new Intent(getActivity(), SaveAsEditActivity.class);
    }

    protected void createPaginator() {
        // Overridable; it must leave paginator non-null for registerFindListener.
        this.paginator = new TextPaginator(overlayView);
    }
}
