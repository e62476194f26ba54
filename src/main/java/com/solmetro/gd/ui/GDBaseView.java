package com.solmetro.gd.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solmetro.gd.R;

/**
 * Base of the container's screens: the view the UI host shows for one screen, its lifecycle
 * delegate, and the requests it sends to the container service through the activity tracker.
 */
public abstract class GDBaseView extends FrameLayout {

    /**
     * Lifecycle of a screen as the UI host drives it: created (or re-created from saved state),
     * opened, closed and saved.
     */
    public static class Lifecycle {
        protected final GDBaseView view;

        protected Lifecycle(GDBaseView view) {
            this.view = view;
        }

        public void onCreate(Bundle bundle) {
        }

        public void onSaveInstanceState(Bundle outState) {
        }

        public void onUIOpened() {
        }

        public void onUIClosed() {
        }
    }

    final ActivityTracker activityTracker;

    protected Lifecycle _delegate;

    public GDBaseView(Context context, ActivityTracker activityTracker) {
        super(context);
        this.activityTracker = activityTracker;
        _delegate = new Lifecycle(this);
    }

    final void inflateLayout(int layoutId, ViewGroup root) {
        LayoutInflater.from(getContext()).inflate(layoutId, root, true);
    }

    /**
     * The container's branding of its screens. No branding is configured, so the screens keep
     * their layout's look; only the bottom line shows.
     */
    final void applyUICustomization() {
        setBottomLabelVisibility(View.VISIBLE);
    }

    final void setBottomLabelVisibility(int visibility) {
        View label = findViewById(R.id.gd_bottom_line);
        if (label != null) {
            label.setVisibility(visibility);
        }
    }

    final void sendMessageToService(Message message) {
        activityTracker.sendMessageToService(message);
    }

    /**
     * Back on a screen; a screen that lets the user leave overrides this.
     */
    void onBackPressed() {
    }

    public void onUIClosed() {
    }
}
