/*
 * Keeps one process-wide entitlement flag: requestEntitlements asks the platform asynchronously,
 * the callback updates the flag, and isEnabledFor reads it only for app IDs matching the app-store
 * pattern. The flag starts false, so those items stay disabled until a successful, non-empty reply
 * arrives.
 */
package com.solmetro.launcher.policies;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDEntitlementVersionsRequestCallback;
import com.solmetro.launcher.controller.LauncherItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Gates app-store launcher items on whether the "com.solmetro.feature.appstore" entitlement was
 * granted; every other item is always enabled.
 */
public class EntitlementChecker implements GDEntitlementVersionsRequestCallback
{
  private final static Pattern appStorePattern = Pattern.compile("com\\.solmetro\\.(gdgma)?(goodaccess\\.enterprise)?(android\\.gdagent)?\\.appstore");
  private static EntitlementChecker instance = null;
  private static final Object lock = new Object();
  private static AtomicBoolean entitled = new AtomicBoolean(false);
  /**
   * Held weakly, so an otherwise unreferenced listener can be collected and notifications then
   * stop silently.
   */
  private WeakReference listener;

  private synchronized void notifyListener() {
    if (listener != null) {
      PolicyChangeListener responder = (PolicyChangeListener) listener.get();
      if (responder != null) {
        responder.onPoliciesChanged();
      }
    }
  }

  public synchronized void requestEntitlements()
  {
    GDAndroid.getInstance().getEntitlementVersions("com.solmetro.feature.appstore", this);
  }

  public void setListener(PolicyChangeListener newListener)
  {
    listener = new WeakReference(newListener);
  }

  public synchronized boolean isEnabledFor(LauncherItem entry)
  {
    if (!appStorePattern.matcher(entry.getAppId()).matches()) {
      return true;
    }
    return entitled.get();
  }

  @Override
  public void onReceivedEntitlementVersions(int requestId, int result, List entitlements)
  {
    // compareAndSet expects the opposite of the new value, so it succeeds only on a change: result
    // 0 with one entry while the flag is false sets true and notifies; the same reply again fails
    // the swap and stays quiet.
    if (entitled.compareAndSet(!(result == 0 && !entitlements.isEmpty()), (result == 0 && !entitlements.isEmpty()))) {
      notifyListener();
    }
  }
}
