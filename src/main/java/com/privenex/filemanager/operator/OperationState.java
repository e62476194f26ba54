/*
 * Process-wide static record of the file operation in progress, shared through getters and
 * setters. start claims the single slot and stop releases it. While the slot is claimed,
 * beginIteration, hasNext and next walk the item list, and the counters track progress. Counter
 * reads and increments take effect only while an iteration is open, between beginIteration and
 * reset.
 */
package com.privenex.filemanager.operator;

import android.os.Handler;

import com.privenex.filemanager.FmFileItem;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.Iterator;
import java.util.List;

/**
 * 파일 매니저 작업 중 상태 정보를 저장-공유하기 위한 클래스
 */
public final class OperationState {
    /**
     * Guards the single slot: start succeeds only while this is false.
     */
    private static boolean running = false;

    private static FileOperator primaryCallback;
    private static FileOperator secondaryCallback;
    private static UiCommand currentUnit;
    private static String path;
    private static List items;
    private static int itemCount;
    private static int phase;
    private static String targetPath;
    private static List pendingItems;
    private static Handler handler;

    private static Iterator iterator;
    private static FmFileItem currentItem;
    private static int processed;
    private static int successCount;
    private static int failCount;
    private static long totalBytes;
    private static long processedBytes;
    private static long skippedBytes;

    public static void setPhase(int phase) {
        OperationState.phase = phase;
    }

    public static void setTotalBytes(long bytes) {
        totalBytes = bytes;
    }

    public static void setHandler(Handler handler) {
        OperationState.handler = handler;
    }

    public static void setPath(String path) {
        OperationState.path = path;
    }

    public static void setPendingItems(List items) {
        pendingItems = items;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Returns false and changes nothing if an operation is already running. Otherwise it stores
     * the callbacks, unit, path and items, records the item count (0 for null items) and sets
     * phase to 1.
     */
    public static boolean start(FileOperator primary, FileOperator secondary, UiCommand unit, String path, List items) {
        boolean result = false;
        if (!running) {
            running = true;
            primaryCallback = primary;
            secondaryCallback = secondary;
            currentUnit = unit;
            OperationState.path = path;
            OperationState.items = items;
            if (items != null) {
                itemCount = OperationState.items.size();
            } else {
                itemCount = 0;
            }
            phase = 1;
            result = true;
        }

        return result;
    }

    public static UiCommand getUiUnit() {
        return currentUnit;
    }

    public static void setTargetPath(String path) {
        targetPath = path;
    }

    /**
     * Returns null whenever no operation is running, even if a path was set.
     */
    public static String getPath() {
        String result;
        if (!running) {
            result = null;
        } else {
            result = path;
        }

        return result;
    }

    public static int getItemCount() {
        return itemCount;
    }

    public static FileOperator getPrimaryCallback() {
        return primaryCallback;
    }

    public static FileOperator getSecondaryCallback() {
        return secondaryCallback;
    }

    public static List getItems() {
        return items;
    }

    /**
     * Opens an iteration only for a non-empty list. For null or empty items it returns false and
     * leaves the earlier iterator and counters as they were.
     */
    public static boolean beginIteration() {
        boolean result = false;
        if (items != null && items.size() > 0) {
            iterator = items.iterator();
            processed = 0;
            successCount = 0;
            failCount = 0;
            result = true;
        }

        return result;
    }

    public static boolean hasNext() {
        boolean result = false;
        if (iterator != null && iterator.hasNext()) {
            result = true;
        }

        return result;
    }

    /**
     * Callers check hasNext first, since the iterator throws NoSuchElementException past the end.
     * processed counts items taken, so after the third call it is 3.
     */
    public static void next() {
        if (iterator != null) {
            currentItem = (FmFileItem) iterator.next();
            ++processed;
        }

    }

    /**
     * currentItem is not cleared by reset or stop, so this can return the last item of a finished
     * run.
     */
    public static FmFileItem getCurrentItem() {
        FmFileItem result;
        if (currentItem != null) {
            result = currentItem;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Ends the iteration and zeroes the counters and byte totals. It leaves running, items and the
     * callbacks, which stop clears.
     */
    public static void reset() {
        if (iterator != null) {
            iterator = null;
        }

        processed = 0;
        successCount = 0;
        failCount = 0;
        if (pendingItems != null) {
            pendingItems = null;
        }

        totalBytes = 0L;
        processedBytes = 0L;
        skippedBytes = 0L;
    }

    public static int getProcessed() {
        int result = 0;
        if (iterator != null) {
            result = processed;
        }

        return result;
    }

    public static void incrementSuccess() {
        if (iterator != null) {
            ++successCount;
        }

    }

    public static void incrementFail() {
        if (iterator != null) {
            ++failCount;
        }

    }

    public static int getSuccessCount() {
        int result = 0;
        if (iterator != null) {
            result = successCount;
        }

        return result;
    }

    /**
     * Leaves secondaryCallback, targetPath, pendingItems, handler and the iteration state
     * untouched; reset clears the iteration state.
     */
    public static void stop() {
        running = false;
        primaryCallback = null;
        currentUnit = UiCommand.eUC_None;
        path = null;
        items = null;
        itemCount = 0;
        phase = 1;
    }

    public static int getPhase() {
        return phase;
    }

    public static String getTargetPath() {
        return targetPath;
    }

    public static List getPendingItems() {
        return pendingItems;
    }

    public static Handler getHandler() {
        return handler;
    }
}
