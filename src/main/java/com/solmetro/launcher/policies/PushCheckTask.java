/*
 * Pushes this package's internal policies, reposting itself every five seconds while SyncService
 * has no request factory or is not ready.
 */
package com.solmetro.launcher.policies;

class PushCheckTask implements Runnable {

  final PolicyManager manager;

  PushCheckTask(PolicyManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Reschedule if the request could not be sent
    if (!manager.syncService.pushPolicies(manager.packageName, manager.internalPolicies)) {
      manager.handler.postDelayed(this, PolicyManager.RETRY_DELAY_MS);
    }
  }
}
