/*
 * Drives a custom fast-scroll thumb and an item indicator over a local file list. attach registers
 * a FastScrollListener on the list and a ThumbTouchListener on the thumb, and it looks up the
 * views. Those listeners, ThumbHandler and the hide tasks all read and write this object's
 * package-private fields, so attach must run before the list scrolls or the thumb is touched. A
 * Handler timer hides the thumb after inactivity, and release detaches touch handling and hides
 * every view.
 */
package com.privenex.filemanager.fastscroll;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.folder.DismissCallback;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.folder.UiLocalFileList.FileListAdapter;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class FastScroller implements DismissCallback {
    UiLocalFileList fileList;
    /**
     * Lists with fewer items than this keep the native scrollbar, and so does every list when this
     * is zero or less; the constructor sets it to 30.
     */
    int minItemCount;
    FileListAdapter adapter;
    Activity activity;
    protected AbsListView.OnScrollListener scrollListener;
    protected ImageButton thumbButton;
    protected FrameLayout indicatorLayout;
    protected TextView initialText;
    protected TextView typeText;
    protected ImageView iconView;
    protected TextView sizeText;
    Handler thumbHandler;
    /**
     * First list position that the thumb currently stands for.
     */
    int position;
    /**
     * Top margin of the thumb in pixels; the touch listener keeps it between 0 and list height
     * minus thumb height.
     */
    int thumbOffset;
    /**
     * Y of the last ACTION_DOWN, relative to the thumb, used as the base for drag deltas.
     */
    int touchStartY;
    private Handler hideHandler;
    private Runnable hideRunnable;
    private View.OnTouchListener touchListener;

    public FastScroller(final Activity activity, final UiLocalFileList fileList, final FileListAdapter adapter) {
        this.minItemCount = 30;
        this.adapter = null;
        // Created on the constructing thread's Looper, so the hide tasks run on that thread.
        this.hideHandler = new Handler();
        this.hideRunnable = new HideThumbTask(this);
        this.scrollListener = new FastScrollListener(this);
        this.thumbHandler = new ThumbHandler(this);
        this.touchListener = new ThumbTouchListener(this);
        this.activity = activity;
        this.fileList = fileList;
        this.adapter = adapter;
    }

    /** Hides the thumb three seconds after the last scroll or touch. */
    final void restartHideTimer() {
        if (this.hideHandler != null && this.hideRunnable != null) {
            // Removing the pending task first means each call pushes the hide back to a full three
            // seconds instead of queuing a second task.
            this.hideHandler.removeCallbacks(this.hideRunnable);
            this.hideHandler.postDelayed(this.hideRunnable, 3000L);
        }
    }

    public final void attach() {
        this.fileList.setStateCallback(this);
        this.fileList.getListView().setOnScrollListener(this.scrollListener);
        (this.thumbButton = (ImageButton) this.activity.findViewById(ViewIds.fastScrollThumb)).bringToFront();
        this.thumbButton.setOnTouchListener(this.touchListener);
        ((RelativeLayout.LayoutParams) ((FrameLayout) this.activity.findViewById(ViewIds.fastScrollContainer)).getLayoutParams()).setMargins(0, 0, 0, 0);
        this.initialText = (TextView) this.activity.findViewById(ViewIds.fastScrollInitial);
        this.typeText = (TextView) this.activity.findViewById(ViewIds.fastScrollType);
        this.iconView = (ImageView) this.activity.findViewById(ViewIds.fastScrollIcon);
        this.sizeText = (TextView) this.activity.findViewById(ViewIds.fastScrollExtension);
        (this.indicatorLayout = (FrameLayout) this.activity.findViewById(ViewIds.fastScrollIndicator)).setVisibility(8);
    }

    public final void hideThumb() {
        this.thumbButton.setVisibility(8);
    }

    public final void release() {
        this.thumbButton.setPressed(false);
        this.thumbButton.setSelected(false);
        this.thumbButton.setOnTouchListener(null);
        this.hideHandler.postDelayed(new HideViewsTask(this), 100L);
    }

    @Override
    public final void dismiss() {
        this.hideThumb();
    }
}
