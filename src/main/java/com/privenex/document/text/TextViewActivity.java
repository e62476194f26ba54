package com.privenex.document.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.StoragePaths;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.event.KeyListenerFactory;
import com.privenex.common.event.SdCardListener;
import com.privenex.document.text.fragment.TextViewFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLActivity;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFile;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;

/**
 * Base of the text editor built as an activity, the twin of TextViewFragment under the names the
 * activity uses: the launch extras, temp paths, charset and font settings, the panel (toolbar),
 * edit and save modes, and the TextViewState answers. Panel modes are 1 normal, 2 find, 3
 * replace, 4 read aloud, 5 sub-toolbar hidden; edit modes 0 editable, 1 and 2 read-only.
 */
public abstract class TextViewActivity extends PLActivity implements TextViewState, SdCardListener {
    public String filePath;
    public String fileName;
    public String previousFilePath;
    /** Print page folder (getFilePath), pager page file (getFileName), pager tail file (getEncoding), print line file (getTempPath). */
    public String tempDirPath;
    public String tempCachePath;
    public String tempBackupPath;
    public String tempSavePath;

    public int intCommand;
    public String findTextOnStart;
    public boolean pendingFlag;
    public String contentSource;
    public String syncCurrentFile;
    public String syncFilePath;
    public String syncTargetId;
    public String syncFileId;
    public String syncStorageId;
    public int syncServiceType = -1;
    public long syncUpdateTime;
    public long syncSize;
    public boolean syncActive;

    /** Charset preference: 0 detects the charset, n picks entry n - 1 of getBookmarks. */
    public int encoding;
    public int lastEncoding = -1;
    public boolean encodingChanged;
    private boolean utf8;
    public int fontSize = 10;
    public boolean fontSizeChanged;

    public int currentMode;
    public int panelMode = 1;
    public int pageNumberStyle = 1;
    private int saveMode;
    private boolean cancelled;

    public LinearLayout optionsLayout;
    public ImageView speakPrevButton;
    public ImageView speakPauseButton;
    public ImageView speakResumeButton;

    public View progressView;
    public TextView progressTitleView;
    public TextView progressMessageView;
    public Dialog pendingDialog;
    public Dialog dialog;

    private final KeyListenerFactory keyListenerFactory = new KeyListenerFactory();

    /**
     * Hides the soft keyboard when the screen turns off.
     */
    public static final class ScreenReceiver extends BroadcastReceiver {
        final TextViewActivity activity;

        public ScreenReceiver(TextViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            View focus = activity.getCurrentFocus();
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && focus != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    protected abstract void setEditorMode(int mode);

    /** Results that a dialog standing in for an activity reports. */
    public abstract void onActivityResultByDialog(int requestCode, int resultCode, Intent intent);

    /** Lets the editor shrink above the soft keyboard. */
    protected final void initTextView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Takes the font size and charset preferences in as the starting state. */
    protected final void initUi() {
        lastEncoding = encoding;
    }

    /**
     * Reads the launch extras and names the temp files.
     */
    protected final void initPaths() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("key_filename");
        fileName = filePath == null ? null : new SecureFileTree(filePath).getName();
        intCommand = intent.getIntExtra("INTCMD", 0);
        findTextOnStart = intent.getStringExtra("search-key");
        pendingFlag = findTextOnStart != null;
        syncServiceType = intent.getIntExtra("key_sync_service_type", -1);
        if (syncServiceType != -1) {
            syncCurrentFile = intent.getStringExtra("key_sync_current_file");
            syncFilePath = intent.getStringExtra("key_sync_file_path");
            syncTargetId = intent.getStringExtra("key_sync_target_id");
            syncFileId = intent.getStringExtra("key_sync_file_id");
            syncStorageId = intent.getStringExtra("key_sync_storage_id");
            contentSource = intent.getStringExtra("key_contentsrc");
            syncUpdateTime = intent.getLongExtra("key_sync_updatetime", 0L);
            syncSize = intent.getLongExtra("key_sync_size", 0L);
        }
        // The pager's and the paginator's temp files are plain files (java.io), kept in the app's
        // own cache folder.
        String cache = getCacheDir().getPath() + "/";
        tempDirPath = cache + "textPrint";
        tempCachePath = cache + "textPage";
        tempBackupPath = cache + "textTail";
        tempSavePath = cache + "textLines";
    }

    protected final IntentFilter getSdcardIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addDataScheme("file");
        return filter;
    }

    /** Shows or hides the read-aloud controls. */
    protected final void setOptionsVisible(boolean visible) {
        optionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Empties the print progress texts before a new print. */
    protected final void resetFindState() {
        progressMessageView.setText("");
        progressTitleView.setText("");
    }

    protected final void clearDialogState() {
        pendingDialog = null;
    }

    /** Mode 0 keeps the document open; any other mode finishes the activity. */
    protected final void applyCloseMode(int mode) {
        if (mode != 0) {
            finish();
        }
    }

    protected final void applyFontSize(int size) {
        fontSize = size;
        fontSizeChanged = true;
    }

    protected final void applyEncoding(int charset) {
        encoding = charset;
        encodingChanged = true;
    }

    public final int getSaveMode() {
        return saveMode;
    }

    public final void setSaveMode(int mode) {
        saveMode = mode;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    protected final int findWholeWordFrom(String text, String word, int from) {
        return TextViewFragment.findWholeWord(text, word, from);
    }

    protected final int findWholeWordBefore(String text, String word, int found, int from) {
        return TextViewFragment.findWholeWordBackward(text, word, found, from);
    }

    protected final String decodeText(byte[] head, int charsetIndex) {
        String name = TextViewFragment.detectCharset(head, charsetIndex, getBookmarks());
        utf8 = "UTF-8".equalsIgnoreCase(name);
        return name;
    }

    protected final boolean isUtf8Encoding() {
        return utf8;
    }

    public final void copyFile(SecureFile from, SecureFile to) {
        CopyingInputStream in = null;
        PLFileOutputStream out = null;
        try {
            in = new CopyingInputStream(new SecureFileTree(from.getPath()));
            out = new PLFileOutputStream(new SecureFileTree(to.getPath()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells that the saved file is too large to edit further; the caller has set edit mode 2.
     */
    public final void showLargeFileDialog() {
        new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId()).setMessage(StringIds.infExceedLimitedFileSize).setPositiveButton(StringIds.ok, new EmptyClickListener(this)).show();
    }

    /** Width and height of the display in pixels. */
    protected final int[] getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /**
     * An unmounted storage that holds the document ends the editor after a notice.
     */
    @Override
    public void isSdCardAction(String action) {
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) && filePath != null && StoragePaths.isStoragePath(filePath)) {
            AlertDialog notice = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId())
                    .setMessage(StringIds.sdCardRemovedMessage)
                    .setPositiveButton(StringIds.ok, new FinishClickListener(this))
                    .setOnKeyListener(new BackKeyListener(this))
                    .show();
            notice.setCanceledOnTouchOutside(false);
            dialog = notice;
        }
    }

    // TextViewState

    @Override
    public final String getFilePath() {
        return tempDirPath;
    }

    @Override
    public final String getTempPath() {
        return tempSavePath;
    }

    @Override
    public final boolean isEditable() {
        return currentMode == 0;
    }

    @Override
    public final String getFileName() {
        return tempCachePath;
    }

    @Override
    public final String getEncoding() {
        return tempBackupPath;
    }

    /** The edit control reports a new font size here. */
    @Override
    public final void setPageIndex(int size) {
        applyFontSize(size);
    }

    @Override
    public final KeyListenerFactory getBTKeyEventListener() {
        return keyListenerFactory;
    }

    @Override
    public final void setSaved(boolean saved) {
        syncActive = saved;
    }

    /** Drops the print line file, which no longer matches the edited text. */
    @Override
    public final void clearCache() {
        java.io.File file = new java.io.File(tempSavePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /** The edit mode. */
    @Override
    public final int getPageCount() {
        return currentMode;
    }

    /** The panel (toolbar) mode. */
    @Override
    public final int getCurrentPage() {
        return panelMode;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    /** True when the file was read as UTF-8; the pager then reopens it as UTF-8. */
    @Override
    public final boolean isModified() {
        return utf8;
    }

    @Override
    public final int[] getMargins() {
        View view = getWindow().getDecorView();
        return new int[] { view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() };
    }

    @Override
    public final ArrayList getBookmarks() {
        return TextViewFragment.supportedEncodings();
    }

    @Override
    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
