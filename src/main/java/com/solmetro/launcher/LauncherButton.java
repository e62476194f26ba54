/*
 * Puts a draggable floating button over a host app's activities and opens LaunchPadActivity from
 * it. With the public constructor, the caller wraps its own content through setContentView or
 * addButtonToView. With initForApplication, a lifecycle handler moves one instance between
 * activities: on resume it moves each targeted activity's decor children into a new container, and
 * on stop it puts them back. After attaching, onResume checks authorization, sets the shared
 * launcher flag and posts the show task. showButton creates or moves the button and schedules
 * position updates, which build the drag position tracker once the container has a size.
 * applyVisibility shows the button only when coach mark 1 has been seen, the flag is set and the
 * tracker holds a custom position.
 */
package com.solmetro.launcher;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solmetro.gd.GDIccReceivingActivity;
import com.solmetro.gd.ui.GDInternalActivity;
import com.solmetro.launcher.utils.DisplayUtils;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LauncherButton {
    /**
     * Host package name; every setApplication call overwrites it, and all instances share it.
     */
    private static String packageName;

    /**
     * Sets how activityClasses is read: Exclusive hides the button on the listed classes,
     * Inclusive shows it only on them.
     */
    public enum ActivitiesTargetingMethod {
        Exclusive,
        Inclusive,
    }

    /**
     * Drives one LauncherButton from application-wide activity callbacks, so the button follows
     * whichever targeted activity is in front.
     */
    private static class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
        private final LauncherButton launcherButton;

        public ActivityLifecycleHandler(LauncherButton button) {
            launcherButton = button;
        }

        // True when the button must not be shown on this activity
        private boolean isExcluded(Activity activity) {
            // Subclasses match through isAssignableFrom. A match returns true under Exclusive and
            // false under Inclusive; no match returns true only under Inclusive. With a null
            // targetingMethod every branch returns false, so no activity is excluded.
            for (Class cls : (List<Class>) launcherButton.activityClasses)
                if (cls.isAssignableFrom(activity.getClass()))
                    return launcherButton.targetingMethod == ActivitiesTargetingMethod.Exclusive;

            return launcherButton.targetingMethod == ActivitiesTargetingMethod.Inclusive;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Every pause, targeted or not, hides the button through the shared flag; onResume
            // later sets it again from HostingApp.
            if (launcherButton != null)
                launcherButton.setLauncherVisible(false);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!isExcluded(activity)) {
                // Re-attaching is skipped when this activity already holds the button, so pausing
                // and resuming the same activity leaves its views in place.
                if (launcherButton.activity != activity)
                    launcherButton.attachToActivity(activity);
                launcherButton.onResume();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The next activity is normally resumed before the previous one stops, and its attach
            // has already detached the old one. This check stops the old activity's stop from
            // tearing down the new attachment.
            if (!isExcluded(activity) && launcherButton.activity == activity)
                launcherButton.detachFromActivity();
        }
    }

    /**
     * As the button's touch listener it starts a platform drag after enough movement; as the
     * container's drag listener it passes drag locations to the positioner.
     */
    private class ButtonDragHandler implements View.OnDragListener, View.OnTouchListener {
        private final Object dragToken;

        private final View buttonView;

        final LauncherButton owner;
        private float downX;
        private float downY;

        public ButtonDragHandler(LauncherButton launcherButton, View view) {
            owner = launcherButton;
            // Private identity object passed as the drag's local state; onDrag ignores any drag
            // that doesn't carry it.
            dragToken = new Object();
            buttonView = view;
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            if (dragEvent.getLocalState() != dragToken)
                return false;

            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // Accepting DRAG_STARTED is what makes the platform send the later location
                    // events to this listener.
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Turns the pointer position into the button's top-left corner so the button
                    // stays centered under the finger: x 300 with a 60 px wide button gives left
                    // 270.
                    int left = (int) dragEvent.getX() - buttonView.getWidth() / 2;
                    int top = (int) dragEvent.getY() - buttonView.getHeight() / 2;
                    owner.positioner.onDrag(left, top);
                    return true;
            }
            return false;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    // Returning false leaves the event to the view itself, so a tap still reaches
                    // the click listener.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = motionEvent.getX() - downX;
                    float dy = motionEvent.getY() - downY;
                    // Moves whose distance stays at or under this value remain taps.
                    float threshold = DisplayUtils.dpToPx(25f, owner.activity);
                    // Compares squared distances to avoid a square root. If dpToPx returns 50, a
                    // move of (30, 40) is exactly 50 px, and 2500 is not above 2500, so it is
                    // still a tap.
                    if (dx * dx + dy * dy > threshold * threshold) {
                        view.startDrag(LauncherButton.dragData, new View.DragShadowBuilder(view), dragToken, 0);
                        return true;
                    }
                    return false;
            }
            return false;
        }
    }

    /**
     * LayoutTransition that registers a ButtonTransitionListener tied to the enclosing button.
     */
    class ButtonLayoutTransition extends LayoutTransition {
        final LauncherButton owner;

        ButtonLayoutTransition() {
            this.owner = LauncherButton.this;
            addTransitionListener(new ButtonTransitionListener(this, owner));
        }
    }

    /**
     * One ClipData shared by every drag, carrying a custom MIME type.
     */
    static final ClipData dragData;
    /**
     * Static, so one show/hide flag covers every instance; it starts as true.
     */
    private static boolean launcherVisible;
    Activity activity;
    private Application application;
    int buttonPadding;
    int buttonSize;
    ViewGroup container;
    ViewGroup coachMarkContainer;
    private ViewGroup contentWrapper;
    /**
     * Pending coach-mark task, kept so it can be removed from the container before a reschedule or
     * a detach.
     */
    Runnable delayedTask;
    private final Runnable layoutRunnable;
    private final View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Null until updatePosition first sees a container that has been laid out.
     */
    DragPositionTracker positioner;
    private final Runnable showRunnable;
    private float transparency;
    private final Subscriber updateListener;
    private final Subscriber visibilityListener;
    private final Subscriber authorizedStateListener;
    /**
     * Raw list of Class objects holding the excluded or the allowed classes, depending on
     * targetingMethod.
     */
    List activityClasses;
    LauncherButton.ActivitiesTargetingMethod targetingMethod;

    static {
        dragData = new ClipData("", new String[]{"com.solmetro.launcher/launcher-data"}, new ClipData.Item(""));
        launcherVisible = true;
    }

    private LauncherButton() {
        transparency = 0.9f;
        showRunnable = new ButtonUpdateTask(this);
        layoutRunnable = new ButtonRefreshTask(this);
        layoutChangeListener = new ContainerLayoutChangeListener(this);
        visibilityListener = new ButtonBooleanCallback(this);
        updateListener = new ButtonProfileCallback(this);
        authorizedStateListener = new ButtonResumeCallback(this);
        activityClasses = new ArrayList();
        targetingMethod = null;

        // Subscribed in the private constructor, so instances from both construction paths listen
        // to all three topics.
        EventBus.register(visibilityListener, Boolean.class, "launcher_visibility_change");
        EventBus.register(updateListener, Event.class, "update_launch_button");
        EventBus.register(authorizedStateListener, Boolean.class, "gd_authorized_state_changed");
    }

    public LauncherButton(Activity activity) {
        this();
        // The activity has to be set first because the next line reads its application; a null
        // activity throws there.
        setActivity(activity);
        setApplication(this.activity.getApplication());
    }

    /**
     * AppCompat activities get a CoordinatorLayout, so the button can carry the behavior from
     * createBehavior; other activities get a RelativeLayout. The wrapped view fills the wrapper.
     */
    private ViewGroup wrapInContainer(View buttonHolder) {
        ViewGroup.MarginLayoutParams layoutParams;
        ViewGroup viewContainer;

        if (activity instanceof AppCompatActivity) {
            layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewContainer = new CoordinatorLayout(activity);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewContainer = new RelativeLayout(activity);
        }
        viewContainer.setLayoutParams(layoutParams);
        viewContainer.addView(buttonHolder, layoutParams);
        viewContainer.addOnLayoutChangeListener(layoutChangeListener);

        return viewContainer;
    }

    public static String getPackageName() {
        return LauncherButton.packageName;
    }

    /**
     * Places the button through its top-left margins and clears translationY, so the margins alone
     * set its vertical position.
     */
    final void setButtonMargins(int left, int top) {
        View v = findButton();
        if (v != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(left, top, 0, 0);
            v.setTranslationY(0);
            v.setLayoutParams(lp);
        }
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
        if (this.activity != null) {
            Resources res = this.activity.getResources();
            buttonSize = res.getDimensionPixelSize(R.dimen.launcher_button_size);
            buttonPadding = res.getDimensionPixelSize(R.dimen.launcher_button_padding);
        }
    }

    private void setApplication(Application application) {
        this.application = application;
        LauncherButton.packageName = this.application.getPackageName();
        GDLogger.init(this.application);
    }

    void setLauncherVisible(boolean visible) {
        LauncherButton.launcherVisible = visible;
        applyVisibility();
    }

    final void attachToActivity(Activity activity) {
        GDLogger.logInfoTagged(LauncherButton.class, "LAUNCHER_LIB", "Add Launcher button to activity " + activity);

        // Detaching first puts the previous activity's views back before this one is wrapped.
        if (this.activity != null)
            detachFromActivity();

        setActivity(activity);

        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
        // The decor children are copied out and then removed together, because a view must leave
        // its old parent before it can be added to contentWrapper.
        List entityList = new ArrayList();
        for (int position = 0; position < decorView.getChildCount(); position++)
            entityList.add(decorView.getChildAt(position));
        decorView.removeAllViews();

        container = this.activity instanceof AppCompatActivity ? new CoordinatorLayout(this.activity) : new RelativeLayout(this.activity);
        decorView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Added to container first, so the button added later draws above the original content.
        contentWrapper = new DragFilterLayout(this, this.activity);
        container.addView(contentWrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int position = 0; position < entityList.size(); position++) {
            View subView = (View) entityList.get(position);
            contentWrapper.addView(subView, subView.getLayoutParams());
        }

        container.addOnLayoutChangeListener(layoutChangeListener);
    }

    final void showButton() {
        if (activity != null) {
            View v = findButton();
            if (v == null) {
                createButton();
            } else {
                // A button found under a different parent is moved into container; one that is
                // already there is brought to the front.
                ViewGroup vg = (ViewGroup) v.getParent();
                if (vg != container) {
                    vg.removeView(v);
                    container.addView(v, v.getLayoutParams());
                } else {
                    v.bringToFront();
                    // Before API 19, bringToFront needs an explicit layout pass and redraw to take
                    // effect.
                    if (Build.VERSION.SDK_INT < 19) {
                        v.requestLayout();
                        v.invalidate();
                    }
                }
            }

            scheduleLayoutUpdate();

            // Coach mark 1 is shown only until CoachMarks records it as seen.
            if (CoachMarks.shouldShow(1))
                showCoachMark();
        }
    }

    final void detachFromActivity() {
        if (activity != null && activity.getWindow() != null) {
            GDLogger.logInfoTagged(LauncherButton.class, "LAUNCHER_LIB", "Remove Launcher button from activity " + activity);
            // Cancelled before container is cleared, because cancelDelayedTask calls
            // container.removeCallbacks.
            cancelDelayedTask();

            ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
            java.util.List l = new ArrayList();

            // Reverses attachToActivity: the content leaves the wrapper and goes back to the decor
            // view with its own layout params.
            for (int i = 0; i < contentWrapper.getChildCount(); i++)
                l.add(contentWrapper.getChildAt(i));

            contentWrapper.removeAllViews();
            container.removeAllViews();

            container.removeOnLayoutChangeListener(layoutChangeListener);
            vg.removeView(container);

            for (int i = 0; i < l.size(); i++) {
                View v = (View) l.get(i);
                vg.addView((View) l.get(i), v.getLayoutParams());
            }

            coachMarkContainer = null;
            contentWrapper = null;
            container = null;

            // Leaves activity null, so a later showButton does nothing and a second detach is
            // skipped.
            setActivity(null);
        }
    }

    private View findButton() {
        return container == null ? null : container.findViewById(R.id.launchpad_button);
    }

    /**
     * The button starts INVISIBLE at the stored alpha; applyVisibility decides when it appears.
     */
    private View createButton() {
        View buttonHolder = LayoutInflater.from(activity).inflate(R.layout.launchpad_button, null);
        buttonHolder.setAlpha(transparency);
        buttonHolder.setVisibility(View.INVISIBLE);

        ViewGroup.MarginLayoutParams layoutParams;
        if (activity instanceof AppCompatActivity) {
            layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((CoordinatorLayout.LayoutParams) layoutParams).gravity = Gravity.NO_GRAVITY;
            ((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(createBehavior());
        } else
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        container.addView(buttonHolder, layoutParams);

        ButtonDragHandler dragger = new ButtonDragHandler(this, buttonHolder);
        buttonHolder.setOnTouchListener(dragger);
        // The drag listener goes on the full-size container, so drag locations are reported across
        // the area it covers and not only over the small button.
        container.setOnDragListener(dragger);
        buttonHolder.setOnClickListener(new ButtonClickListener(this));

        return buttonHolder;
    }

    /**
     * Starts LaunchPadActivity with the hosting app's request code, so the result comes back to
     * this activity.
     */
    final void launchLaunchPad() {
        Intent launchIntent = new Intent(activity, LaunchPadActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(launchIntent, (HostingApp.getInstance().getHostingAppRequestCode()));

        // The window ignores touches right after the launch; ClearFlagTask is posted on the decor
        // view to run 300 ms later.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.getWindow().getDecorView().postDelayed(new ClearFlagTask(this), 300);
    }

    private void showCoachMark() {
        // Built once per attachment; detachFromActivity sets it to null, so the next activity
        // builds its own.
        if (coachMarkContainer == null) {
            coachMarkContainer = new RelativeLayout(activity);
            View coachInflated = LayoutInflater.from(activity).inflate(R.layout.launchpad_coachmark, null);
            // A click on the coach mark goes to ButtonRemoveTask together with the inflated view.
            coachInflated.setOnClickListener(new ButtonRemoveTask(this, coachInflated));
            coachMarkContainer.addView(coachInflated, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // The coach mark is not added to the window here; ButtonAddViewTask runs 200 ms later.
            scheduleDelayedTask();
        }
    }

    private void scheduleDelayedTask() {
        cancelDelayedTask();
        delayedTask = new ButtonAddViewTask(this);
        container.postDelayed(delayedTask, 200);
    }

    /**
     * excludeActivities is the excluded list under Exclusive and the allowed list under Inclusive.
     * Only Exclusive adds the library's internal activities, so under Inclusive they get the
     * button only if they are listed. A null method excludes nothing.
     */
    public static void initForApplication(Application application, Collection excludeActivities, ActivitiesTargetingMethod targetingMethod) {
        HostingApp.getInstance().initialize(application);
        LauncherButton button = new LauncherButton();
        button.setApplication(application);

        if (excludeActivities != null)
            button.activityClasses.addAll(excludeActivities);

        if (targetingMethod == ActivitiesTargetingMethod.Exclusive) {
            button.activityClasses.add(GDInternalActivity.class);
            button.activityClasses.add(GDIccReceivingActivity.class);
            button.activityClasses.add(LaunchPadActivity.class);
        }

        button.targetingMethod = targetingMethod;

        // Each call registers its own handler, and each handler drives its own button.
        application.registerActivityLifecycleCallbacks(new LauncherButton.ActivityLifecycleHandler(button));
    }

    private void cancelDelayedTask() {
        if (delayedTask != null) {
            container.removeCallbacks(delayedTask);
            delayedTask = null;
        }
    }

    final void scheduleLayoutUpdate() {
        // Removing before posting keeps at most one refresh pending; each new call pushes it
        // another 100 ms out.
        container.removeCallbacks(layoutRunnable);
        container.postDelayed(layoutRunnable, 100);
    }

    final void updatePosition() {
        if (container != null) {

            int w = container.getWidth();
            int h = container.getHeight();

            // A size of 0 by 0 means the container hasn't been laid out yet, so this retries every
            // 100 ms until it has a size.
            if (w == 0 && h == 0) {
                scheduleLayoutUpdate();
            } else {
                if (positioner == null)
                    createPositioner();
                positioner.setSize(w, h);
            }
        }
    }

    private void createPositioner() {
        positioner = new DragPositionTracker();
        positioner.setInset(buttonPadding);
        positioner.setPadding(buttonSize);
        positioner.setListener(new ButtonPositionListener(this));
    }

    private CoordinatorLayout.Behavior createBehavior() {
        return new ButtonSnackbarBehavior(this);
    }

    private int computeVisibility() {
        boolean coachShowing = CoachMarks.shouldShow(1);
        boolean hasPosition = this.positioner != null && this.positioner.hasCustomPosition();

        // INVISIBLE keeps the button's place in the layout, unlike GONE. Example: coach mark 1
        // already seen and the flag true, but no custom position yet, gives INVISIBLE.
        return (coachShowing || !launcherVisible || !hasPosition ? View.INVISIBLE : View.VISIBLE);
    }

    final void applyVisibility() {
        View v = findButton();
        if (v != null) {
            int visibility = computeVisibility();
            // The visibility is set and logged only when it actually changes.
            if (v.getVisibility() != visibility) {
                GDLogger.logInfoTagged(LauncherButton.class, "LAUNCHER_LIB", "Launcher Button: set visible to " + (visibility == View.VISIBLE));
                v.setVisibility(visibility);
            }
        }
    }

    /**
     * Wraps the view and returns the wrapper for the caller to place; the activity's content view
     * is left as it was.
     */
    public ViewGroup addButtonToView(View baseView) {
        container = wrapInContainer(baseView);
        return container;
    }

    public float getTransparency() {
        return transparency;
    }

    public void onResume() {
        // An unauthorized host gets only a log entry; the flag and the button stay as they were.
        if (!HostingApp.getInstance().isAuthorized())
            GDLogger.logInfoTagged(LauncherButton.class, "LAUNCHER_LIB", "Launcher Button: hosting app is not authorized to show launcher button");
        else {
            // The flag is set before the show task is posted, so the show sees the button as
            // allowed, unless the hosting app has hidden it.
            setLauncherVisible(HostingApp.getInstance().isVisible());
            if (container == null)
                GDLogger.logErrorTagged(LauncherButton.class, "LAUNCHER_LIB", "Launcher Button: onResume: views container is not ready");
            else
                container.post(showRunnable);
        }
    }

    public void setContentView(int resId) {
        // Inflated without a parent, so the layout params on the XML root are not applied.
        View baseView = LayoutInflater.from(activity).inflate(resId, null);
        container = wrapInContainer(baseView);
        activity.setContentView(container);
    }

    public void setContentView(View baseView) {
        container = wrapInContainer(baseView);
        activity.setContentView(container);
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        View button = findButton();
        if (button != null) {
            // Exactly 0 is replaced by 0.9 once a button exists, so this path never makes an
            // existing button fully transparent.
            if (this.transparency == 0f)
                this.transparency = 0.9f;
            button.setAlpha(this.transparency);
        }
    }
}
