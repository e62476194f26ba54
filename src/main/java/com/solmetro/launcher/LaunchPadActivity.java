/*
 * Full-screen launch pad that shows the app grid in a paged ViewPager, a profile row, an optional
 * create-new panel of quick actions, and tabs for apps, new items and settings. onCreate closes at
 * once unless HostingApp reports authorized. Otherwise it registers for authorization changes,
 * builds the tabs, sets up the pager and then runs the first tab-selection pass. Tablets keep the
 * details section visible and show quick actions inline, while phones swap between the landing and
 * details sections. currentTab, paused and restored are shared with LaunchPadTab, which reads them
 * to decide whether a tap goes back to the apps landing.
 */
package com.solmetro.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.solmetro.gd.GDAndroid;
import com.solmetro.launcher.controller.LauncherController;
import com.solmetro.launcher.controller.PageCountListener;
import com.solmetro.launcher.utils.DeviceUtils;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.Subscriber;
import com.solmetro.launcher.view.SectionsPager.SectionsPageIndicatorView;
import com.solmetro.launcher.view.SectionsPager.SectionsPagerListener;

import java.util.LinkedList;

public class LaunchPadActivity extends Activity implements View.OnTouchListener, PageCountListener {
    /**
     * Registered in onCreate for "gd_authorized_state_changed" and unregistered in onDestroy.
     */
    private final Subscriber authListener = new LaunchPadCloseListener(this);
    private final LinkedList<LaunchPadTab> tabs = new LinkedList<LaunchPadTab>();
    private LauncherController controller;
    /**
     * Set before finish() for closes the user asks for, so that finish plays the dock exit
     * animation; a leave hint clears it.
     */
    private boolean closing;

    /**
     * Zero means not computed yet; getPageCount recomputes it on each call while it stays zero.
     */
    private int pageCount = 0;
    /**
     * Read by LaunchPadTab.setSelected; cleared in setupTabs after the first selection pass.
     */
    boolean paused;
    boolean restored;
    String currentTab;
    private android.support.v13.app.FragmentPagerAdapter pagerAdapter;
    private SectionsPagerListener indicator;
    private ViewPager viewPager;

    final void showDetails(Fragment newFragment, int frameId) {
        findViewById(R.id.section_landing).setVisibility(View.INVISIBLE);
        findViewById(R.id.section_details).setVisibility(View.VISIBLE);
        replaceFragment(newFragment, frameId);
    }

    private void replaceFragment(Fragment newFragment, int frameId) {
        FragmentManager fm = getFragmentManager();
        Fragment oldFragment = fm.findFragmentById(frameId);
        // Skips the transaction when the same fragment instance is already in the frame.
        if (oldFragment != newFragment) {
            fm.beginTransaction().replace(frameId, newFragment).commit();
        }
    }

    private void initActivity() {
        GDAndroid.getInstance().activityInit(this);
    }

    private void initController() {
        controller = LauncherController.getInstance();
        controller.setListener(this);
    }

    private void setupTabs() {
        if (DeviceUtils.isTablet(this)) {
            findViewById(R.id.section_details).setVisibility(View.VISIBLE);
        } else {
            if (currentTab.equals("APPS")) {
                this.showLanding();
            }
        }
        //Launch pad currently opened
        for (LaunchPadTab tab : tabs) {
            // On a fresh phone launch currentTab is "APPS" and no phone tab has that name, so all
            // tabs are deselected. After a restore, restored is still true here, so a saved "NEW"
            // tab is shown again instead of being toggled off.
            tab.setSelected(tab.tabName.equals(currentTab));
        }
        // Cleared only after the selection pass above, which reads both flags.
        restored = paused = false;
        View v = findViewById(R.id.launchpad_close);
        v.setOnTouchListener(this);
        // The close button fades in from transparent to opaque.
        v.setAlpha(0.0f);
        v.animate().alpha(1.0f);
    }

    private Fragment createNewFragment() {
        CreateNewFragment fragment = new CreateNewFragment();
        fragment.setAdapter(controller.getQuickActionsAdapter());
        return fragment;
    }

    final void showLanding() {
        findViewById(R.id.section_landing).setVisibility(View.VISIBLE);
        findViewById(R.id.section_details).setVisibility(View.INVISIBLE);
    }

    private void setupPager() {
        BaseAdapter appsAdapter = controller.getAppsAdapter();
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.indicator = (SectionsPageIndicatorView) findViewById(R.id.indicator);
        // Without the apps adapter or either pager view, no pager adapter is created.
        if (appsAdapter != null && viewPager != null && indicator != null) {
            createPagerAdapter();
        }
    }

    final int getPageCount() {
        // If a page holds no items or the app list is empty, pageCount stays zero and is
        // recomputed on every call.
        if (pageCount == 0) {
            computePageCount();
        }
        return pageCount;
    }

    private void computePageCount() {
        int itemCount = LaunchPadGridSizer.getItemCount(this);
        int num = controller.getAppsAdapter().getCount();
        if (itemCount > 0) {
            // Ceiling division: 25 apps at 12 per page gives 2 plus 1, so 3 pages. If itemCount is
            // zero or less, the previous value is kept.
            this.pageCount = num / itemCount + ((num % itemCount) > 0 ? 1 : 0);
        }
    }

    final void createPagerAdapter() {
        // A new adapter replaces the ViewPager's pages. LaunchPadTab also calls this when a tab
        // toggles back to the apps landing.
        pagerAdapter = new LaunchPadPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onPageCountChanged() {
        // Recomputed before notifying, so the adapter's getCount sees the new value.
        computePageCount();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public LauncherController getController() {
        return controller;
    }

    @Override
    public void finish() {
        super.finish();
        // Only closes the user asks for get the dock exit animation; other finishes keep the
        // default transition.
        if (closing) {
            overridePendingTransition(0, R.anim.dock_bottom_exit);
        }
    }

    @Override
    public void onBackPressed() {
        closing = true;
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unauthorized launch finishes before anything is set up, leaving controller null,
        // which is why onDestroy checks it.
        if (!HostingApp.getInstance().isAuthorized()) {
            finish();
            return;
        }
        setContentView(R.layout.launchpad_activity);
        initActivity();
        initController();
        EventBus.register(authListener, Boolean.class, "gd_authorized_state_changed");
        restored = savedInstanceState != null;
        // Defaults to the apps tab unless the saved state holds another.
        currentTab = restored ?
                savedInstanceState.getString("CURRENT_TAB") :
                null;
        if (currentTab == null) {
            currentTab = "APPS";
        }
        replaceFragment(new ProfileFragment(), R.id.profile_row);
        View settingsBtn = findViewById(R.id.launchpad_tab_settings);
        settingsBtn.setOnTouchListener(this);
        boolean hasQuickActions = controller.getQuickActionCount() != 0;
        if (DeviceUtils.isTablet(this)) {
            View createNewFrame = findViewById(R.id.create_new);
            if (hasQuickActions) {
                createNewFrame.setVisibility(View.VISIBLE);
                replaceFragment(createNewFragment(), R.id.create_new);
            } else {
                createNewFrame.setVisibility(View.INVISIBLE);
            }
            View viewById = findViewById(R.id.launchpad_tab_apps_layout);
            viewById.setOnTouchListener(this);
            // Tablets get only the apps tab, with no fragment; quick actions appear in the
            // create-new frame instead.
            tabs.add(new LaunchPadTab(this, null, "APPS", viewById));
        } else {
            View viewById = findViewById(R.id.launchpad_tab_new);
            if (hasQuickActions) {
                viewById.setVisibility(View.VISIBLE);
                viewById.setOnTouchListener(this);
                // On phones the NEW tab carries the create-new fragment, which LaunchPadTab shows
                // in the details section.
                tabs.add(new LaunchPadTab(this, createNewFragment(), "NEW", viewById));
            } else {
                viewById.setVisibility(View.GONE);
                // With no NEW tab, the settings button moves to the free edge: left-centered in
                // portrait, top-centered in landscape.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) settingsBtn.getLayoutParams();
                lp.gravity = DeviceUtils.isPortrait(this) ?
                        Gravity.LEFT | Gravity.CENTER_VERTICAL :
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                settingsBtn.requestLayout();
            }
        }
        setupPager();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(authListener);
        if (controller != null) {
            controller.clearListener(this);
            controller = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Posts true on pause and false on resume; HostingApp.setVisible posts the same event with
        // its visible flag.
        EventBus.post(true, "launcher_visibility_change");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tabs are refreshed only when coming back from a pause
        if (tabs != null && paused) {
            for (LaunchPadTab tab : tabs) {
                // Re-applies the current tab with paused still true, so the current tab stays open
                // instead of toggling back to apps.
                tab.setSelected(tab.tabName.equals(currentTab));
            }
        }
        paused = false;
        EventBus.post(false, "launcher_visibility_change");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate to choose the starting tab.
        outState.putString("CURRENT_TAB", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Only ACTION_DOWN is acted on and consumed; other actions return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handled = true;
            int id = v.getId();
            if (id == R.id.launchpad_close) {
                closing = true;
                finish();
            } else if (id == R.id.launchpad_tab_settings) {
                // Sets result 100 and dispatches the settings command to the host before closing.
                setResult(100);
                HostingApp.getInstance().dispatchSettingsCommand();
                finish();
            } else {
                if (id == R.id.launchpad_tab_new) {
                    boolean activated = false;
                    // An activated NEW tab is already open, so this tap will close it, and the
                    // description is switched to the action the tab offers next.
                    for (int state : v.getDrawableState()) {
                        if (state == android.R.attr.state_activated) {
                            activated = true;
                            break;
                        }
                    }
                    if (activated) {
                        v.setContentDescription(
                                v.getResources().getString(R.string.accessibility_launchpad_tab_new));
                        v.sendAccessibilityEvent(1024);
                    } else {
                        v.setContentDescription(
                                v.getResources().getString(R.string.accessibility_launchpad_tab_close));
                        v.sendAccessibilityEvent(1024);
                    }
                }
                for (LaunchPadTab tab : tabs) {
                    // Selection is by view id. The touched tab runs LaunchPadTab's toggle logic,
                    // and every other tab is deactivated.
                    tab.setSelected(tab.viewId == id);
                }
            }
        }
        return handled;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving for home or another app closes the pad without the dock animation.
        closing = false;
        finish();
    }
}
