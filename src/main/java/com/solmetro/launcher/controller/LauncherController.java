/*
 * Keeps the list of provider apps found on the device and turns it into two display lists,
 * launchpad sections and quick actions, which its two adapters show. rebuildSections ranks
 * providers through SectionOrderMap, filters each section by policy and entitlement, and hands the
 * result to the current SectionUpdater, which refills the shared lists. Package events, policy
 * changes and loadProviders all lead into that rebuild. The providers list is guarded by the
 * controller's own monitor, which PackageEventListener also takes. A single instance is created
 * lazily from the hosting app's context.
 */
package com.solmetro.launcher.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solmetro.gd.widget.GDTextView;
import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.LaunchPadGridSizer;
import com.solmetro.launcher.R;
import com.solmetro.launcher.policies.EntitlementChecker;
import com.solmetro.launcher.policies.PolicyChangeListener;
import com.solmetro.launcher.policies.PolicyManager;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.Subscriber;
import com.solmetro.launcher.utils.GDLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LauncherController implements PolicyChangeListener {
    final Context context;
    /**
     * Loaded AppEntry objects, one per package; the shown code reads and writes them only while
     * holding this controller's monitor.
     */
    ArrayList providers;

    private LauncherController(Context context, PackageSource packageSource) {
        super();

        providers = new ArrayList();
        apps = new ArrayList();
        quickActions = new ArrayList();
        // Starts as ImmediateUpdater, so the first rebuild fills the lists on the calling thread;
        // that updater then replaces itself with a DebouncedUpdater that posts later updates to
        // the main thread.
        sectionUpdater = new ImmediateUpdater(this);
        packageEventListener = new PackageEventListener(this);
        orderMap = new SectionOrderMap(this);
        this.context = context;
        this.providerSource = packageSource;
        // The adapters receive the very apps and quickActions list objects, so replaceSections
        // must edit those lists in place rather than assign new ones.
        appsAdapter = new AppsAdapter(this, apps);
        quickActionsAdapter = new QuickActionAdapter(this, quickActions);
        policyChecker = PolicyManager.getInstance();
        entitlementChecker = new EntitlementChecker();
        // appLabel is static, so it is read from the package manager once and reused by AppSection
        // as the caller display name.
        if(appLabel == null) {
            appLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }

        // After this, package installs and removals reach packageEventListener through the event
        // bus under the GD_PACKAGES_UPDATE topic.
        PackageReceiver.getInstance().register(context, providerSource);
        EventBus.register(packageEventListener, PackageEvent.class, "GD_PACKAGES_UPDATE");
    }

    /**
     * Returns zero for a missing adapter instead of failing.
     */
    private static int countOf(BaseAdapter adapter) {
        return adapter != null ? adapter.getCount() : 0;
    }

    private static String appLabel;

    /**
     * A known key takes its fixed rank (1 to 25) from SectionOrderMap. Any other key takes the
     * next value of the static counter, which starts at 1000 and is never stored. Unknown keys
     * therefore sort after known ones, in the order buildOrderMap asks for them. For example, two
     * unknown providers get 1000 and 1001 on the first build and 1002 and 1003 on the next.
     */
    private int orderOf(SectionKey sectionKey) {
        Integer orderInt =  (Integer)orderMap.get(sectionKey);
        if(orderInt == null) {
            orderInt = nextOrder;
            nextOrder++;
        }

      return orderInt;
    }

    /**
     * Double-checked locking on the volatile instance creates the controller once, and an
     * uninitialized HostingApp surfaces as a RuntimeException. Every call, not only the first,
     * then reloads providers and requests entitlements.
     */
    public static LauncherController getInstance() {
        if(instance == null) {
            synchronized(LauncherController.class) {
                if(instance == null) {
                    try {
                        HostingApp app = HostingApp.getInstance();
                        Context context = app.getContext();
                        instance = new LauncherController(context, new ServiceProviderPackages());
                    } catch(HostingApp.UninitializedException ue) {
                        throw new RuntimeException(ue);
                    }
                }
            }
        }

        instance.loadProviders();
        instance.refreshEntitlements();

        return instance;
    }

    /**
     * Reached only through the SectionUpdater implementations. The old size is taken before
     * clearing, and the page count listener is told only when the number of sections differs, not
     * when the same count holds different items.
     */
    void replaceSections(ArrayList newSections, ArrayList newApps) {
        boolean sectionCountChanged = apps.size() != newSections.size();

        apps.clear();
        apps.addAll(newSections);

        quickActions.clear();
        quickActions.addAll(newApps);
        appsAdapter.notifyDataSetChanged();
        quickActionsAdapter.notifyDataSetChanged();

        if (sectionCountChanged && listener != null) {
            listener.onPageCountChanged();
        }
    }

    /**
     * Appends an AppSection for each SectionInfo that passes the policy check and then the
     * entitlement check; rejected ones are only logged, so a fully blocked list adds nothing.
     */
    private void addSections(List providerSections, ArrayList sections) {
        for(Iterator iterator = providerSections.iterator(); iterator.hasNext();) {
            SectionInfo sectionInfo = (SectionInfo)iterator.next();
            if(!policyChecker.isPolicyEnabled(sectionInfo)) {
                GDLogger.logInfo(PolicyManager.class, "Section " + sectionInfo + " not permitted due to policies.");
            } else if(!entitlementChecker.isEnabledFor(sectionInfo)) {
                GDLogger.logInfo(PolicyManager.class, "Section " + sectionInfo + " not permitted. Current user ain't entitled for this feature.");
            } else {
                sections.add(new AppSection(sectionInfo));
            }
        }

    }

    /**
     * Linear scan by package name; its only caller holds the controller's monitor.
     */
    private boolean hasProvider(String packageName) {
        Iterator iterator = providers.iterator();

        do
        {
            if(!iterator.hasNext())
                break;
            AppEntry entry = (AppEntry)iterator.next();
            if(!entry.getPackageName().equals(packageName))
                continue;

            return true;
        }while(true);

        return false;
    }

    /**
     * Replaced by a DebouncedUpdater after the first update; that swap happens inside
     * rebuildSections' locked block.
     */
    SectionUpdater sectionUpdater;
    private PolicyManager policyChecker;
    private EntitlementChecker entitlementChecker;

    /**
     * Reuses a recycled view when one is given and inflates a new one otherwise, sized to full
     * width and the grid item height. The icon is copied from its constant state and mutated, so
     * the alpha that AlphaStateDrawable sets changes only this copy, not other drawables sharing
     * that state.
     */
    static View bindAppView(AppAction action, View view, Context context, boolean withLabel) {
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.launchpad_apps_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, LaunchPadGridSizer.getGridItemHeight(context));
            view.setLayoutParams(layoutParams);
        }
        ((ImageView)view.findViewById(R.id.image)).setImageDrawable(
                new AlphaStateDrawable(action.getIcon().getConstantState().newDrawable().mutate(),
                        context.getResources().getInteger(R.integer.nav_bar_icon_disable_alpha),
                        context.getResources().getInteger(R.integer.nav_bar_icon_enabled_alpha)));
        GDTextView text = (GDTextView)view.findViewById(R.id.text);
        // False hides the label with GONE rather than INVISIBLE, so it takes no space.
        if(withLabel) {
            text.setText(action.getLabel());
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
        return view;
    }

    private BaseAdapter appsAdapter;
    private BaseAdapter quickActionsAdapter;

    private ArrayList quickActions;
    private ArrayList apps;

    private final Subscriber packageEventListener;
    private final Map orderMap;

    /**
     * Static, so the ranks handed to unknown keys keep rising across rebuilds instead of
     * restarting.
     */
    private static int nextOrder = 1000;

    /**
     * Returns the first provider with the given package name, or null; PackageEventListener calls
     * it while holding this controller's monitor.
     */
    AppEntry findProvider(String packageName) {
        AppEntry result = null;

        for (Iterator iterator = providers.iterator(); iterator.hasNext();) {
            AppEntry appEntry = (AppEntry)iterator.next();
            if (appEntry.getPackageName().equals(packageName)) {
                result = appEntry;
                break;
            }
        }

        return result;
    }

    private final PackageSource providerSource;

    /**
     * Phone cell: sets both icon and label, and reuses the given view when present.
     */
    static View bindQuickActionView(final AppAction action, View view, Context context) {
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.launchpad_quick_action_item, null);

        ((ImageView)view.findViewById(R.id.quickActionItemImage)).setImageDrawable(action.getIcon());
        ((GDTextView)view.findViewById(R.id.quickActionItemText)).setText(action.getLabel());
        return view;
    }

    /**
     * Tablet cell: same layout, but only the icon is set and the text view is left as the layout
     * holds it.
     */
    static View bindQuickActionIconView(final AppAction action, View v, Context context) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.launchpad_quick_action_item, null);
        }

        ((ImageView)v.findViewById(R.id.quickActionItemImage)).setImageDrawable(action.getIcon());
        return v;
    }

    /**
     * Null until the first controller is constructed.
     */
    public static String getAppLabel() {
        return appLabel;
    }

    private void refreshEntitlements() {
        entitlementChecker.requestEntitlements();

    }

    private static volatile LauncherController instance = null;
    private PageCountListener listener;


    /**
     * Returns a TreeMap from rank to SectionKey, so iterating its values yields keys in ascending
     * rank. Type 0 launches the app itself, 1 is its sections, 2 its quick action sections and 3
     * its extra sections, as rebuildSections maps them. Apps that provide no sections get type 0
     * and, only if they have quick action sections, type 2. Section providers other than the host
     * app or a shell app get only type 0. The host app and shell apps get types 1, 3 and 2.
     */
    private Map buildOrderMap() {
        TreeMap orderedActions = new TreeMap();
        // This order matters only for keys missing from SectionOrderMap, which take increasing
        // counter values in this sequence.
        int[] sectionTypes = {1, 3, 2};

        for(Iterator iterator = providers.iterator(); iterator.hasNext();) {
            AppEntry entry = (AppEntry)iterator.next();
            if(!entry.isSectionProvider()) {
                SectionKey appSection = new SectionKey(this, entry.getPackageName(), 0, entry);
                int order = orderOf(appSection);
                GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB", entry.getPackageName() + " 0 order =" + order);

                orderedActions.put(order, appSection);

                if(entry.getQuickActionSections() != null && entry.getQuickActionSections().size() > 0) {
                    SectionKey serviceSection = new SectionKey(this, entry.getPackageName(), 2, entry);
                    order = orderOf(serviceSection);
                    GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB", entry.getPackageName() + " 2 order =" + order);
                    orderedActions.put(order, serviceSection);
                }
            } else {
                boolean isGoodShellApp = context.getPackageName().equals(entry.getPackageName()) || entry.isShellApp();

                if(!isGoodShellApp) {
                    SectionKey launchSection = new SectionKey(this, entry.getPackageName(), 0, entry);
                    int order = orderOf(launchSection);
                    orderedActions.put(order, launchSection);
                } else {
                    // keep all section sorted in default order - order is hard-coded.

                    for(int j = 0; j < sectionTypes.length; j++) {
                        int sectionType = sectionTypes[j];

                        SectionKey sectionKey = new SectionKey(this, entry.getPackageName(), sectionType, entry);
                        int order = orderOf(sectionKey);
                        GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB", entry.getPackageName() + " " + sectionType + " order =" + order);
                        orderedActions.put(order, sectionKey);
                    }
                }
            }

        }

        return orderedActions;
    }
    /**
     * Works in three steps: rank the providers under the lock, turn each ranked key into actions
     * and filter them without the lock, then hand both lists to the updater under the lock again.
     */
    void rebuildSections() {
        // The lock covers the providers and section lists only, not the policy and entitlement
        // checks, whose own locks are held while they call onPoliciesChanged.
        Map orderMap;
        synchronized (this) {
            orderMap = buildOrderMap();
        }
        ArrayList newSections = new ArrayList();
        ArrayList newApps = new ArrayList();
        GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB", "prepare launcher action data ****************");
        // Only numbers the log lines; the real order comes from the TreeMap.
        int order = 1;
        for(Iterator iterator = orderMap.values().iterator(); iterator.hasNext();) {
            SectionKey sortedSection = (SectionKey)iterator.next();
            AppEntry inf = sortedSection.getSection();
            String pkgName = inf.getPackageName();
            int type = sortedSection.getType();
            GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB", pkgName + " " + type + " order =" + order);
            order++;

            // Types other than 0 to 3 add nothing.
            switch (sortedSection.getType()) {
                case 0:
                    newSections.add(new LaunchAppAction(inf));
                    break;
                case 1:
                    this.addSections(inf.getSections(), newSections);
                    break;
                case 2:
                    this.addSections(inf.getQuickActionSections(), newApps);
                    break;
                case 3:
                    this.addSections(inf.getExtraSections(), newSections);
                    break;
            }
        }

        /* remove the good access appstore section if the appstore section is displayed */
        filterAppstoreSections(newSections);

        synchronized (this) {
            sectionUpdater.update(newSections, newApps);
        }
    }

    public void setListener(PageCountListener listener1) {
        listener = listener1;
    }

    /**
     * Acts only when both the gdagent appstore section and a goodaccess or gdgma appstore section
     * are present, and then removes only the last goodaccess or gdgma one seen. For example,
     * [gdagent, gdgma] becomes [gdagent], while [gdgma] on its own is kept.
     */
    void filterAppstoreSections(ArrayList sections) {
        AppAction remove = null;
        boolean hasBlackBerryAppstore = false;
        boolean hasGoodAccess = false;

        for (Object item : sections) {
            AppAction s = (AppAction) item;
            if (s.getCategory().equals("appstore")) {
                if (s.getPackageName().equals("com.solmetro.android.gdagent")) {
                    hasBlackBerryAppstore = true;
                } else if (s.getPackageName().equals("com.solmetro.goodaccess.enterprise")
                        || s.getPackageName().equals("com.solmetro.gdgma")) {
                    remove = s;
                    hasGoodAccess = true;
                }
            }
        }

        if (hasGoodAccess && hasBlackBerryAppstore) {
            sections.remove(remove);
            GDLogger.logDetailWithTag(LauncherController.class, "LAUNCHER_LIB",
                    "Remove good access Appstore section from the updated section list!");
        }
    }

    /**
     * Called by the policy and entitlement checkers once loadProviders has registered this
     * controller with them.
     */
    @Override
    public void onPoliciesChanged() {
        rebuildSections();
    }

    /**
     * Clears whichever listener is set, whatever argument is passed.
     */
    public void clearListener(PageCountListener pageCountListener) {
        listener = null;
    }

    /**
     * Gathers candidate package names, always including this app's own. Under the lock, it then
     * loads and adds an AppEntry for each name not yet known, skipping names whose info loads as
     * null. Sections are rebuilt and the policy listener is set only when something was added; the
     * entitlement listener is set on every call.
     */
    public void loadProviders() {
        Set packageNames = new HashSet();

        packageNames.add(context.getPackageName());
        providerSource.collectPackages(packageNames);

        AppInfoLoader loader = new AppInfoLoader(context);
        boolean added = false;
        synchronized (this) {
            for(Iterator nameIterator = packageNames.iterator(); nameIterator.hasNext();) {
                 String packageName = (String)nameIterator.next();
                if(!hasProvider(packageName)) {
                    AppEntry providerEntry = loader.loadAppInfo(packageName);
                    if(providerEntry != null) {
                        providers.add(providerEntry);
                        added = true;
                    }
                }
            }
        }

        if(added) {
            rebuildSections();
            policyChecker.setListener(this);
        }

        entitlementChecker.setListener(this);
    }

    public BaseAdapter getAppsAdapter() {
        return appsAdapter;
    }

    public BaseAdapter getQuickActionsAdapter() {
        return quickActionsAdapter;
    }

    /**
     * Zero when there is no adapter, otherwise the current quick action count.
     */
    public int getQuickActionCount() {
        return countOf(quickActionsAdapter);
    }

}
