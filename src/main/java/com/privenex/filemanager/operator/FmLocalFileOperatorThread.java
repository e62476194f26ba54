/*
 * Holds the state of a local file operation and starts the worker that performs it. The runnables
 * in this package read and advance its fields and post their results to handler. handler is a
 * ThreadHandler created with the object, so it is bound to the looper of the constructing thread,
 * and workers' messages are handled there. startDelete and startCopy only record state, while the
 * other start methods launch a thread at once.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.localstorage.thread.LocalAbstractThread;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThread;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThreadBuilder;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThreadListener;
import com.privenex.porting.SecureFileTree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FmLocalFileOperatorThread extends LocalAbstractThread {
    /**
     * These codes are sent back as message.what and match ThreadHandler's cases 1, 2 and 3.
     */
    protected static final int WORK_FILE_COPY = 1;
    protected static final int WORK_FILE_MOVE = 2;
    protected static final int WORK_FILE_DELETE = 3;
    int operation;
    WeakReference threadRef = null;
    String oldPath;
    String newPath;
    String targetName;
    FileManagerOperator listener;
    boolean overwrite;
    ArrayList files;
    SecureFileTree sourceFile;
    SecureFileTree targetFile;
    /**
     * Position of the next file in files; the workers increment it as they go.
     */
    int index;
    /**
     * Last non-negative collectFiles result in a copy run.
     */
    int lastResult;
    Context context;
    ArrayList paths;
    Handler handler = new ThreadHandler(this);

    public FmLocalFileOperatorThread(FileManagerOperator listener) {
        super("FILE OPERATION");
        this.listener = listener;
    }

    /**
     * Clearing the shared cancel flag keeps a cancel left from an earlier run from stopping the
     * deletion after its first file.
     */
    public final void startDelete(Context context, ArrayList list) {
        this.context = context;
        this.operation = WORK_FILE_DELETE;
        this.files = list;
        this.index = 0;
        FileManagerUtils.setCancelled(false);
    }

    public final void startCopy(Context context, ArrayList files, String name, boolean replace) {
        this.context = context;
        this.operation = WORK_FILE_COPY;
        this.files = files;
        this.targetName = name;
        this.overwrite = replace;
        this.index = 0;
    }

    public final boolean startLocalOperation(Context context, ArrayList files, LocalPropertyThreadListener recursive) {
        LocalPropertyThread thread = new LocalPropertyThreadBuilder(context).setItems(files).setListener(recursive).setHandler(this.handler).build();
        thread.start();
        // Only a weak reference is kept, so this object does not keep the property thread
        // reachable.
        this.threadRef = new WeakReference(thread);
        return true;
    }

    public final boolean startCopyToFolder(Context context, ArrayList paths, String newPath) {
        this.paths = paths;
        this.newPath = newPath;
        this.context = context;
        Thread thread = new Thread(new FileListLoader(this));
        thread.start();
        return true;
    }

    public final boolean startMove(SecureFileTree source, SecureFileTree target) {
        // overwrite keeps its current value, which an earlier startCopy may have set; otherwise it
        // is false by default.
        boolean recursive = this.overwrite;
        this.operation = WORK_FILE_MOVE;
        this.sourceFile = source;
        this.targetFile = target;
        this.overwrite = recursive;
        this.index = 0;
        FileOperationDisplay.setListTitle(this.sourceFile.getAbsolutePath());
        Thread thread = new Thread(new FileTaskRunnable(this));
        thread.start();
        return true;
    }

    public final boolean startRename(String oldPath, String newPath) {
        this.oldPath = oldPath;
        this.newPath = newPath;
        Thread thread = new Thread(new RenameRunnable(this));
        thread.start();
        // Returns false even though the rename thread has started; the result arrives later as
        // message 25.
        return false;
    }
}
