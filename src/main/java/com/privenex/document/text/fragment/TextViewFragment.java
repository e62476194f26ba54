package com.privenex.document.text.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.privenex.common.dialog.PhBaseDialog;
import com.privenex.common.event.KeyListenerFactory;
import com.privenex.common.event.SdCardListener;
import com.privenex.document.text.TextViewState;
import com.privenex.encoding.ByteSource;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;

/**
 * Base of the text editor fragment: the document's path and launch extras, its temp paths, the
 * charset and font settings, the edit, toolbar and save modes, and the TextViewState answers the
 * edit control and pager read. Toolbar modes are 1 normal, 2 find, 3 replace, 4 TTS, 5 sub-toolbar
 * hidden; edit mode 0 is editable, 1 and 2 read-only.
 */
public abstract class TextViewFragment extends PLFragment implements TextViewState, SdCardListener {
    String filePath;
    String fileName;
    String previousFilePath;
    /** Print page folder (getFilePath), pager page file (getFileName), pager tail file (getEncoding), print line file (getTempPath). */
    String workDirPath;
    String workFilePath;
    String imageFilePath;
    String printFilePath;

    int intCmd;
    String pendingFindText;
    boolean pendingFind;
    String contentSrc;
    String syncCurrentFile;
    String syncFilePath;
    String syncTargetId;
    String syncFileId;
    String syncStorageId;
    int syncServiceType = -1;
    long syncUpdateTime;
    long syncSize;
    boolean syncSaved;

    /** Charset preference: 0 detects the charset, n picks entry n - 1 of getBookmarks. */
    int charset;
    int encoding = -1;
    boolean charsetChanged;
    /** True when the file was read as UTF-8: set by decodeText, and by a re-read in a picked charset. */
    boolean utf8;
    int fontSize = 10;
    boolean fontSizeChanged;

    int editMode;
    int pageMode = 1;
    int toolbarMode = 1;
    private int saveMode;
    boolean cancelled;

    ImageView ttsPlayButton;
    ImageView ttsRewindButton;
    ImageView ttsForwardButton;
    LinearLayout ttsControlBar;

    View printProgressView;
    TextView printMessageText;
    TextView printProgressText;
    Dialog extensionDialog;
    protected PhBaseDialog dialog;

    private CompletionCallback activityCallback;
    private final KeyListenerFactory keyListenerFactory = new KeyListenerFactory();

    /**
     * Hides the soft keyboard when the screen turns off.
     */
    static final class ScreenReceiver extends BroadcastReceiver {
        final TextViewFragment fragment;

        ScreenReceiver(TextViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            View view = fragment.getView();
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && view != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public abstract void saveDocument();

    public final void setActivityCallback(CompletionCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * Ends the editor: the hosting activity's callback finishes it.
     */
    public void closeFragment() {
        if (activityCallback != null) {
            activityCallback.onDone();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Reads the launch extras and names the temp files.
     */
    protected final void initPaths() {
        Intent intent = getActivity().getIntent();
        filePath = intent.getStringExtra("key_filename");
        fileName = filePath == null ? null : new SecureFileTree(filePath).getName();
        intCmd = intent.getIntExtra("INTCMD", 0);
        pendingFindText = intent.getStringExtra("search-key");
        syncServiceType = intent.getIntExtra("key_sync_service_type", -1);
        if (syncServiceType != -1) {
            syncCurrentFile = intent.getStringExtra("key_sync_current_file");
            syncFilePath = intent.getStringExtra("key_sync_file_path");
            syncTargetId = intent.getStringExtra("key_sync_target_id");
            syncFileId = intent.getStringExtra("key_sync_file_id");
            syncStorageId = intent.getStringExtra("key_sync_storage_id");
            contentSrc = intent.getStringExtra("key_contentsrc");
            syncUpdateTime = intent.getLongExtra("key_sync_updatetime", 0L);
            syncSize = intent.getLongExtra("key_sync_size", 0L);
        }
        // The pager's and the paginator's temp files are plain files (java.io), kept in the app's
        // own cache folder.
        String cache = getActivity().getCacheDir().getPath() + "/";
        workDirPath = cache + "textPrint";
        workFilePath = cache + "textPage";
        imageFilePath = cache + "textTail";
        printFilePath = cache + "textLines";
    }

    /**
     * Lets the editor shrink above the soft keyboard.
     */
    protected final void initLayout() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected final View findView(int id) {
        return getView().findViewById(id);
    }

    protected final void initTtsController() {
        ttsControlBar.setVisibility(View.GONE);
        showTtsBar(false);
    }

    /**
     * The play button shows pause while reading.
     */
    protected final void showTtsBar(boolean playing) {
        ttsPlayButton.setImageResource(playing ? DrawableIds.ic_tts_pause : DrawableIds.ic_tts_play);
    }

    protected final void initPrintProgressView() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        printMessageText = new TextView(getActivity());
        printProgressText = new TextView(getActivity());
        layout.addView(printMessageText);
        layout.addView(printProgressText);
        printProgressView = layout;
    }

    protected final void showExtensionDialog() {
        if (extensionDialog != null) {
            extensionDialog.show();
        }
    }

    protected void setEditMode(int mode) {
        editMode = mode;
    }

    public final int getSaveMode() {
        return saveMode;
    }

    public final void setSaveMode(int mode) {
        saveMode = mode;
    }

    /**
     * Saves in place before an action that hands the file to another app.
     */
    protected final void saveBeforeAction(int action) {
        setSaveMode(0);
        saveDocument();
    }

    public final int getPageMode() {
        return pageMode;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    protected final void setCharset(int charset) {
        this.charset = charset;
        charsetChanged = true;
    }

    public final String getDocumentPath() {
        return filePath;
    }

    /**
     * Index of the first whole-word match of word in text at or after from, or -1.
     */
    public static int findWholeWord(String text, String word, int from) {
        int pos = text.indexOf(word, from);
        while (pos != -1 && !isWholeWord(text, word, pos)) {
            pos = text.indexOf(word, pos + 1);
        }
        return pos;
    }

    /**
     * Walks back from the match at found (at most from) to the nearest whole-word match, or -1.
     */
    public static int findWholeWordBackward(String text, String word, int found, int from) {
        int pos = Math.min(found, from);
        while (pos >= 0 && !isWholeWord(text, word, pos)) {
            pos = pos == 0 ? -1 : text.lastIndexOf(word, pos - 1);
        }
        return pos < 0 ? -1 : pos;
    }

    private static boolean isWholeWord(String text, String word, int pos) {
        int end = pos + word.length();
        return (pos == 0 || !Character.isLetterOrDigit(text.charAt(pos - 1)))
                && (end >= text.length() || !Character.isLetterOrDigit(text.charAt(end)));
    }

    /**
     * Names the charset to read the file in from its first bytes: the chosen entry for a non-zero
     * charset preference, else a byte order mark, else UTF-8 when the bytes are valid UTF-8 (a
     * sequence cut at the end of the head counts as valid), else windows-1252.
     */
    protected final String decodeText(byte[] head, int charsetIndex) {
        String name = detectCharset(head, charsetIndex, getBookmarks());
        utf8 = "UTF-8".equalsIgnoreCase(name);
        return name;
    }

    public static String detectCharset(byte[] head, int charsetIndex, ArrayList encodings) {
        String name;
        if (charsetIndex > 0 && charsetIndex <= encodings.size()) {
            name = (String) encodings.get(charsetIndex - 1);
        } else if (head.length >= 2 && head[0] == (byte) 0xFF && head[1] == (byte) 0xFE) {
            name = "UTF-16LE";
        } else if (head.length >= 2 && head[0] == (byte) 0xFE && head[1] == (byte) 0xFF) {
            name = "UTF-16BE";
        } else {
            CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
            CoderResult result = decoder.decode(ByteBuffer.wrap(head), CharBuffer.allocate(head.length), false);
            name = result.isError() ? "windows-1252" : "UTF-8";
        }
        return name;
    }

    protected final void copyFile(SecureFileTree from, SecureFileTree to) {
        CopyingInputStream in = null;
        PLFileOutputStream out = null;
        try {
            in = new CopyingInputStream(from);
            out = new PLFileOutputStream(to);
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

    protected final Object getService(String name) {
        return getActivity().getSystemService(name);
    }

    protected final SharedPreferences getPreferences(String name) {
        return getActivity().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected final void sendBroadcastIntent(Intent intent) {
        getActivity().sendBroadcast(intent);
    }

    protected final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getActivity().registerReceiver(receiver, filter);
    }

    protected final void unregisterReceiver(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    /** Width and height of the display in pixels. */
    protected final int[] getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }

    /**
     * An unmounted storage that holds the document closes the editor after a notice.
     */
    @Override
    public void isSdCardAction(String action) {
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) && filePath != null && StoragePaths.isStoragePath(filePath)) {
            AlertDialog notice = new AlertDialogBuilder(getActivity(), CustomAlertDialog.getDefaultThemeId())
                    .setMessage(StringIds.sdCardRemovedMessage)
                    .setPositiveButton(StringIds.ok, new DismissDialogListener(this))
                    .setOnKeyListener(new BackKeyDialogListener(this))
                    .show();
            notice.setCanceledOnTouchOutside(false);
        }
    }

    // TextViewState

    @Override
    public final String getFilePath() {
        return workDirPath;
    }

    @Override
    public final String getTempPath() {
        return printFilePath;
    }

    @Override
    public final boolean isEditable() {
        return editMode == 0;
    }

    @Override
    public final String getFileName() {
        return workFilePath;
    }

    @Override
    public final String getEncoding() {
        return imageFilePath;
    }

    /** The edit control reports a new font size here. */
    @Override
    public final void setPageIndex(int size) {
        fontSize = size;
        fontSizeChanged = true;
    }

    @Override
    public final KeyListenerFactory getBTKeyEventListener() {
        return keyListenerFactory;
    }

    @Override
    public final void setSaved(boolean saved) {
        syncSaved = saved;
    }

    /** Drops the print line file, which no longer matches the edited text. */
    @Override
    public final void clearCache() {
        java.io.File file = new java.io.File(printFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /** The edit mode. */
    @Override
    public final int getPageCount() {
        return editMode;
    }

    /** The toolbar mode. */
    @Override
    public final int getCurrentPage() {
        return toolbarMode;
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
        View view = getView();
        return view == null ? new int[4] : new int[] { view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() };
    }

    /** The charsets the runtime supports, in the order the charset preference counts them from 1. */
    @Override
    public final ArrayList getBookmarks() {
        return supportedEncodings();
    }

    public static ArrayList supportedEncodings() {
        ArrayList list = new ArrayList();
        String[] names = ByteSource.getEncodings();
        for (int i = 0; i < names.length; i++) {
            if (Charset.isSupported(names[i])) {
                list.add(names[i]);
            }
        }
        return list;
    }

    @Override
    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
