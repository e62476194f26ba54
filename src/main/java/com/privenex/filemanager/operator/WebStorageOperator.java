/*
 * Starts web-storage operations on background threads and routes their outcomes to an
 * OperatorListener. Each public method reads the current account and path from CloudStorageHelper
 * and applies a gate. It then either returns false, or starts a thread wired to the three
 * ResultRunnables from createCallbacks and returns true. Copy, download, move and upload are
 * refused while any WebStorageAPI thread is alive. The builder-based operations are refused while
 * a login runs or when no listing exists for the current path. True means only that a thread was
 * started.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.thread.AbstractThread;
import com.privenex.filemanager.webstorage.thread.CopyThread;
import com.privenex.filemanager.webstorage.thread.DeleteThreadBuilder;
import com.privenex.filemanager.webstorage.thread.DownloadThread;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.filemanager.webstorage.thread.MoveThread;
import com.privenex.filemanager.webstorage.thread.NewFolderThreadBuilder;
import com.privenex.filemanager.webstorage.thread.ProgressListener;
import com.privenex.filemanager.webstorage.thread.PropertyThread;
import com.privenex.filemanager.webstorage.thread.PropertyThreadBuilder;
import com.privenex.filemanager.webstorage.thread.RefreshThreadBuilder;
import com.privenex.filemanager.webstorage.thread.RenameThreadBuilder;
import com.privenex.filemanager.webstorage.thread.ThreadCallbacks;
import com.privenex.filemanager.webstorage.thread.UploadThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WebStorageOperator {
    /**
     * Gets every success, failure and finish callback and the busy notice. It is dereferenced
     * without a null check, so a null listener makes those paths throw NullPointerException.
     */
    OperatorListener listener = null;
    /**
     * Set only by loadProperties to its newest PropertyThread. Being weak, it does not keep that
     * thread reachable.
     */
    WeakReference threadRef = null;
    protected HashMap threads = null;
    /**
     * Built with the no-argument Handler constructor, so it belongs to the Looper of the thread
     * that constructs this operator. This is the handler every thread receives through
     * setCallbacks.
     */
    protected Handler handler = new Handler();
    /**
     * Built once per operator; running it calls listener.notifyRefresh.
     */
    protected Runnable refreshTask = new WebStorageRefreshTask(this);

    public WebStorageOperator(OperatorListener listener) {
        this.listener = listener;
        this.threads = new HashMap();
    }

    /**
     * Returns a fresh API thread for opName, or null when WebStorageAPI already has a live thread.
     * In the busy case, the listener is told type 2, action 10 and phase -7, the same triple
     * loginAccount sends, whatever operation was asked for.
     */
    private AbstractThread createThread(final String currentPath, final String opName, final int accountIndex) {
        AbstractThread thread;
        final WebStorageAPI instance = WebStorageAPI.getInstance();
        if (instance.isThreadAlive()) {
            this.listener.notifyResult(2, 10, -7);
            thread = null;
        } else {
            thread = instance.createThread(opName, accountIndex, currentPath);
        }
        return thread;
    }

    /**
     * Builds the success (type 1), failure (type 2) and finish (type 3) runnables for one action
     * code. The listener tells outcome and operation apart only by the type and action it
     * receives.
     */
    private ThreadCallbacks createCallbacks(final int action) {
        final Handler handler = new Handler();
        final ResultRunnable onSuccess = new ResultRunnable(this, action, 1);
        final ResultRunnable onFailure = new ResultRunnable(this, action, 2);
        final ResultRunnable onFinish = new ResultRunnable(this, action, 3);
        return new ThreadCallbacks(onSuccess, onFailure, onFinish, handler);
    }

    /**
     * Uses action 12. The footer is shown before the busy check, so it stays visible even when
     * false is returned.
     */
    public final boolean downloadFile(final Context context, final FmFileItem selectedFileItem, final String localDirPath) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        FileOperationDisplay.setListFooterVisible(true);
        final DownloadThread downloadThread = (DownloadThread) this.createThread(currentPath, "DOWNLOAD", currentAccountIndex);
        if (downloadThread == null) {
            started = false;
        } else {
            final ThreadCallbacks callbacks = this.createCallbacks(12);
            downloadThread.setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish, context);
            downloadThread.setFileItem(selectedFileItem);
            downloadThread.setLocalDir(localDirPath);
            downloadThread.start();
            started = true;
        }
        return started;
    }

    public final boolean copyFiles(final Context context, final FmFileItem current, final ArrayList items) {
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        // The footer is hidden before the busy check, so a refused call still hides it; upload and
        // move do the same.
        FileOperationDisplay.setListFooterVisible(false);
        final CopyThread copyThread = (CopyThread) this.createThread(currentPath, "COPY", currentAccountIndex);
        boolean started;
        if (copyThread == null) {
            started = false;
        } else {
            final ThreadCallbacks callbacks = this.createCallbacks(1);
            copyThread.setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish, context);
            // The destination comes from CloudStorageHelper.currentName, while the captured
            // current path only goes to createThread. Copy and move both use action 1, so their
            // results carry the same action code.
            copyThread.setDestinationPath(CloudStorageHelper.currentName);
            copyThread.setFileItem(current);
            copyThread.setFileItems(items);
            copyThread.start();
            started = true;
        }
        return started;
    }

    /**
     * The action code comes from the caller, so the listener sees whatever code is passed here.
     */
    public final boolean uploadFiles(final Context context, final FmFileItem current, final ArrayList items, final int action) {
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        FileOperationDisplay.setListFooterVisible(false);
        // Same wiring as copyFiles with an UPLOAD thread. The destination, current item and item
        // list are all handed over before start.
        final UploadThread uploadThread = (UploadThread) this.createThread(currentPath, "UPLOAD", currentAccountIndex);
        boolean started;
        if (uploadThread == null) {
            started = false;
        } else {
            final ThreadCallbacks callbacks = this.createCallbacks(action);
            uploadThread.setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish, context);
            uploadThread.setDestinationPath(CloudStorageHelper.currentName);
            uploadThread.setFileItem(current);
            uploadThread.setFileItems(items);
            uploadThread.start();
            started = true;
        }
        return started;
    }

    /**
     * Action 17, through a recursive RefreshThread over sourceParent and sourceName with
     * notification left on. When a login is running, or no listing for the current account and
     * path can be found or fetched, false is returned and the listener hears nothing.
     */
    public final boolean shareFile(final Context context, final String sourceName, final String sourceParent) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        if (!WebStorageAPI.getInstance().isLoginRunning()) {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            // The cache is tried first, and only on a miss does updateData fetch the listing from
            // the captured path, href and id. A null from both refuses the call. The builder then
            // reads the account index and path from CloudStorageHelper again rather than from the
            // captured locals.
            if (instance.getData(currentAccountIndex, currentPath) != null || instance.updateData(currentPath, currentHref, currentId, currentAccountIndex) != null) {
                final ThreadCallbacks callbacks = this.createCallbacks(17);
                new RefreshThreadBuilder(context).setModeAndTarget(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setParentAndName(sourceParent, sourceName).enableRecursive().setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build().start();
                started = true;
            }
        }
        return started;
    }

    /**
     * account goes where other operations pass a path, and password is set as the destination path.
     * A successful login (action 10) also sets CloudStorageHelper.selectionActive.
     */
    public final boolean loginAccount(final Context context, final String account, final String password, final int serviceType) {
        final WebStorageAPI instance = WebStorageAPI.getInstance();
        boolean started;
        // This is the same busy check and triple as createThread, done inline. The thread is
        // created with serviceType where the other operations pass the current account index.
        if (instance.isThreadAlive()) {
            this.listener.notifyResult(2, 10, -7);
            started = false;
        } else {
            final ThreadCallbacks callbacks = this.createCallbacks(10);
            final LoginThread loginThread = (LoginThread) instance.createThread("LOGIN", serviceType, account);
            loginThread.setDestinationPath(password);
            loginThread.setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish, context);
            loginThread.start();
            started = true;
        }
        return started;
    }

    /**
     * Action 13, gated like shareFile with the conditions written negated. parentPath, folderName
     * and parentHref come from the caller, while the account and path given to setStorage come
     * from CloudStorageHelper.
     */
    public final boolean createFolder(final Context context, final String parentPath, final String folderName, final String parentHref) {
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        boolean started;
        if (WebStorageAPI.getInstance().isLoginRunning()) {
            started = false;
        } else {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            if (instance.getData(currentAccountIndex, currentPath) == null && instance.updateData(currentPath, currentHref, currentId, currentAccountIndex) == null) {
                started = false;
            } else {
                final ThreadCallbacks callbacks = this.createCallbacks(13);
                new NewFolderThreadBuilder(context).setStorage(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setPaths(parentPath, folderName, parentHref).setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build().start();
                started = true;
            }
        }
        return started;
    }

    /**
     * Action 4. The currentHref parameter goes to the rename itself, while the cache check uses
     * CloudStorageHelper.currentHref, held in currentHref2. b is passed straight to setRenameArgs.
     */
    public final boolean renameItem(final Context context, final String parentPath, final String currentName, final String currentHref, final boolean b) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref2 = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        if (!WebStorageAPI.getInstance().isLoginRunning()) {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            if (instance.getData(currentAccountIndex, currentPath) != null || instance.updateData(currentPath, currentHref2, currentId, currentAccountIndex) != null) {
                final ThreadCallbacks callbacks = this.createCallbacks(4);
                new RenameThreadBuilder(context).setModeAndTarget(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setRenameArgs(parentPath, currentName, currentHref, b).setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build().start();
                started = true;
            }
        }
        return started;
    }

    /**
     * Action 29. progressListener goes to the builder next to the item list, and this is the only
     * operation whose thread is remembered, through threadRef.
     */
    public final boolean loadProperties(final Context context, final ArrayList items, final ProgressListener progressListener) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        if (!WebStorageAPI.getInstance().isLoginRunning()) {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            if (instance.getData(currentAccountIndex, currentPath) != null || instance.updateData(currentPath, currentHref, currentId, currentAccountIndex) != null) {
                final ThreadCallbacks callbacks = this.createCallbacks(29);
                final PropertyThread build = new PropertyThreadBuilder(context).setModeAndTarget(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setItems(items).setProgressListener(progressListener).setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build();
                build.start();
                this.threadRef = new WeakReference(build);
                started = true;
            }
        }
        return started;
    }

    /**
     * The action code is chosen by the caller, as in uploadFiles.
     */
    public final boolean deleteFiles(final Context context, final List selectedFileItemList, final int action) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        // Gated like shareFile. The selected items are passed unchanged to the
        // DeleteThreadBuilder.
        if (!WebStorageAPI.getInstance().isLoginRunning()) {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            if (instance.getData(currentAccountIndex, currentPath) != null || instance.updateData(currentPath, currentHref, currentId, currentAccountIndex) != null) {
                final ThreadCallbacks callbacks = this.createCallbacks(action);
                new DeleteThreadBuilder(context).setStorage(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setItems(selectedFileItemList).setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build().start();
                started = true;
            }
        }
        return started;
    }

    public final boolean moveFiles(final Context context, final FmFileItem current, final ArrayList items) {
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        FileOperationDisplay.setListFooterVisible(false);
        // Mirrors copyFiles with a MOVE thread, the same action 1 and currentName as destination.
        final MoveThread moveThread = (MoveThread) this.createThread(currentPath, "MOVE", currentAccountIndex);
        boolean started;
        if (moveThread == null) {
            started = false;
        } else {
            final ThreadCallbacks callbacks = this.createCallbacks(1);
            moveThread.setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish, context);
            moveThread.setDestinationPath(CloudStorageHelper.currentName);
            moveThread.setFileItem(current);
            moveThread.setFileItems(items);
            moveThread.start();
            started = true;
        }
        return started;
    }

    /**
     * Same refresh as shareFile (action 17) but with notification disabled. Note the argument
     * order: sourceParent is the parent and sourceName the name.
     */
    public final boolean sendLink(final Context context, final String sourceName, final String sourceParent) {
        boolean started = false;
        final int currentAccountIndex = CloudStorageHelper.currentAccountIndex;
        final String currentPath = CloudStorageHelper.currentPath;
        final String currentHref = CloudStorageHelper.currentHref;
        final String currentId = CloudStorageHelper.currentId;
        if (!WebStorageAPI.getInstance().isLoginRunning()) {
            final WebStorageDataCache instance = WebStorageDataCache.getInstance();
            // Uses the same cache gate as shareFile, so a refused call returns false without
            // notifying the listener.
            if (instance.getData(currentAccountIndex, currentPath) != null || instance.updateData(currentPath, currentHref, currentId, currentAccountIndex) != null) {
                final ThreadCallbacks callbacks = this.createCallbacks(17);
                new RefreshThreadBuilder(context).setModeAndTarget(CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath).setParentAndName(sourceParent, sourceName).enableRecursive().disableNotify().setCallbacks(this.handler, callbacks.onSuccess, callbacks.onFailure, callbacks.onFinish).build().start();
                started = true;
            }
        }
        return started;
    }
}
