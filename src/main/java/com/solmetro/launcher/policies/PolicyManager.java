/*
 * Decides which launcher items are enabled from two policy maps, both cached through
 * LauncherConfig: internal policies taken from the hosting app and pushed to the server, and
 * external policies pulled from the server. Network work goes through SyncService and is driven by
 * runnables posted on one Handler: a push is scheduled whenever hosting policies are applied, a
 * pull whenever a listener is set, and a failed request is retried after five seconds up to a
 * limit. Changes are reported to a weakly held PolicyChangeListener.
 */
package com.solmetro.launcher.policies;

import android.os.Handler;
import android.text.TextUtils;

import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.LauncherButton;
import com.solmetro.launcher.config.LauncherConfig;
import com.solmetro.launcher.config.PolicyOrigin;
import com.solmetro.launcher.controller.LauncherItem;
import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.Subscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PolicyManager implements PolicyListener {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
   */
  private static volatile PolicyManager instance;
  private WeakReference listener;
  HashMap internalPolicies;
  private HashMap externalPolicies;
  SyncService syncService;
  /**
   * Consecutive failures of either request type; reset by a successful push or any received policy
   * set.
   */
  private int retryCount;
  String packageName;
  static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(5);
  final Handler handler;
  private Subscriber updateListener = new PolicyUpdateListener(this);
  private Runnable pollTask = new ReadyCheckTask(this);
  private Runnable syncTask = new PushCheckTask(this);

  private PolicyManager() {
    try {
      packageName = HostingApp.getInstance().getContext().getPackageName();
    } catch (HostingApp.UninitializedException ex) {
      GDLogger.logError(PolicyManager.class, ex.getMessage());
      packageName = LauncherButton.getPackageName();
    }
    if (TextUtils.isEmpty(packageName)) {
      throw new RuntimeException("Package name is not set. Launcher is not initialized properly.");
    }
    syncService = new SyncService(this);
    // Created after SyncService, which prepares a Looper on a thread that has none.
    handler = new Handler();

    // The handler must exist before this branch, because applyHostingPolicies schedules a push on
    // it; no listener is set yet, so nothing is notified here.
    if (HostingApp.getInstance().getSectionPolicy() != null) {
      if (internalPolicies == null) {
        internalPolicies = new HashMap();
      }
      applyHostingPolicies();
    } else {
      internalPolicies = loadPolicies(PolicyOrigin.INTERNAL);
    }

    externalPolicies = loadPolicies(PolicyOrigin.EXTERNAL);
    retryCount = 0;
    // Every policy update event re-applies hosting policies through PolicyUpdateListener.
    EventBus.register(updateListener, Event.class, "gd_policy_update");
  }

  public static PolicyManager getInstance()
  {
    if (null == instance) {
      synchronized (PolicyManager.class) {
        if (null == instance) {
          instance = new PolicyManager();
        }
      }
    }
    return instance;
  }

  private HashMap loadPolicies(PolicyOrigin origin) {
    HashMap policies = LauncherConfig.getCachingPolicies(origin);

    return policies != null ? policies : new HashMap();
  }

  /**
   * Removing first keeps at most one pending poll; a new call replaces any earlier delay,
   * including a self-repost by ReadyCheckTask.
   */
  private void schedulePoll(long delayInMillis) {
    handler.removeCallbacks(pollTask);
    handler.postDelayed(pollTask, delayInMillis);
  }

  /**
   * Example: group "com.example" and name "camera" give "com.example.camera", the key form used in
   * both policy maps.
   */
  private String policyKey(LauncherItem entry) {
    return String.format("%s.%s", entry.getPolicyGroup(), entry.getPolicyName());
  }

  private void scheduleSync(long delayInMills) {
    handler.removeCallbacks(syncTask);
    handler.postDelayed(syncTask, delayInMills);
  }

  final synchronized void applyHostingPolicies() {
    GDLogger.logDetail(PolicyManager.class, "Getting policies from HostingApp");
    HashMap hostingPolicies = (HashMap) HostingApp.getInstance().getSectionPolicy();
    if (hostingPolicies == null || internalPolicies == null) {
      GDLogger.logInfo(PolicyManager.class, "HostingApp didn't provide policies. Skip update.");
      return;
    }
    // Replaces rather than merges, so a policy the hosting app drops disappears from the map and
    // the cache.
    internalPolicies.clear();
    internalPolicies.putAll(hostingPolicies);
    LauncherConfig.setCachingPolicies(PolicyOrigin.INTERNAL, internalPolicies);
    scheduleSync(0);
    if (listener != null) {
      PolicyChangeListener responder = (PolicyChangeListener) listener.get();
      if (responder != null) {
        GDLogger.logDetail(PolicyManager.class, "Policies updated. Notifying listener.");
        responder.onPoliciesChanged();
      }
    }
  }

  @Override
  public void onRequestFailed(RequestType type) {
    GDLogger.logError(PolicyManager.class, type.toString() + " failed. Retrying...");
    // Checked before incrementing, so failures at counts 0 to 3 are retried and the fifth
    // consecutive failure gives up.
    if (retryCount > 3) {
      GDLogger.logError(PolicyManager.class, "Max retries has been reached, quitting...");
      return;
    }
    retryCount++;
    switch (type) {
      case REQUEST_POLICIES_ALL:
        schedulePoll(RETRY_DELAY_MS);
        break;
      case REQUEST_UPDATE_PACKAGE_POLICIES:
        scheduleSync(RETRY_DELAY_MS);
        break;
      default:
        GDLogger.logError(PolicyManager.class, "Wrong request type");
    }
  }

  @Override
  public void onPushSuccess(Boolean success) {
    GDLogger.logError(PolicyManager.class, "Policies pushed to GEMS successfully.");
    retryCount = 0;
  }

  @Override
  public synchronized void onPoliciesReceived(Map policies) {
    // Reset even when the set is null, which SyncService passes when the body could not be parsed.
    retryCount = 0;
    if (policies != null) {
      GDLogger.logInfo(PolicyManager.class, "Policies set received from GEMS server");
      externalPolicies.clear();
      // Example: package "com.example" gives prefix "com.example.", so "com.example.camera" is
      // skipped and "com.other.camera" kept.
      String group = packageName + ".";
      Iterator iterator = policies.entrySet().iterator();
      while (iterator.hasNext()) {
        java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
        // skip this package's own policies, those come from the hosting app
        if (!((String) entry.getKey()).startsWith(group)) {
          externalPolicies.put(entry.getKey(), entry.getValue());
        }
      }
      LauncherConfig.setCachingPolicies(PolicyOrigin.EXTERNAL, externalPolicies);
      PolicyChangeListener current = listener != null ? (PolicyChangeListener) listener.get() : null;
      if (current != null) {
        GDLogger.logDetail(PolicyManager.class, "Notify listener about policies update");
        current.onPoliciesChanged();
      }
    }
  }

  /**
   * Items not under policy control are always enabled; otherwise the internal value wins over the
   * external one, and a key in neither map disables the item. A stored value must be a non-null
   * Boolean or the unboxing throws.
   */
  public synchronized boolean isPolicyEnabled(LauncherItem entry) {
    boolean enabled = true;
    if (entry.isPolicyControlled()) {
      String key = policyKey(entry);
      if (internalPolicies != null && internalPolicies.containsKey(key)) {
        enabled = ((Boolean) internalPolicies.get(key)).booleanValue();
      } else {
        if (externalPolicies != null && externalPolicies.containsKey(key)) {
          enabled = ((Boolean) externalPolicies.get(key)).booleanValue();
        } else {
          enabled = false;
        }
      }
    }
    return enabled;
  }

  public void setListener(PolicyChangeListener listener) {
    this.listener = new WeakReference(listener);
    // The pull is reposted by ReadyCheckTask every five seconds until the sync service is ready.
    schedulePoll(0);
  }
}
