package com.solmetro.launcher.policies;

/**
 * Pulls every policy, reposting itself every RETRY_DELAY_MS without limit while the service cannot
 * send.
 */
class ReadyCheckTask implements Runnable {

  final PolicyManager manager;

  ReadyCheckTask(PolicyManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Reschedule if the request could not be sent
    if (!manager.syncService.pullPolicies()) {
      manager.handler.postDelayed(this, PolicyManager.RETRY_DELAY_MS);
    }
  }
}
