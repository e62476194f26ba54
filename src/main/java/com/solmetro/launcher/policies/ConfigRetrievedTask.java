/*
 * Runs on the sync service's handler thread after a successful configuration fetch, storing the
 * server URL and token on the service before requesting STARTED, which needs both to build its
 * request factory.
 */
package com.solmetro.launcher.policies;

import com.solmetro.launcher.utils.GDLogger;

class ConfigRetrievedTask implements Runnable {

  final ConfigFetchTask task;
  final String serverUrl;
  final String serverScope;

  ConfigRetrievedTask(ConfigFetchTask task, String serverUrl, String serverScope) {
    this.task = task;
    this.serverUrl = serverUrl;
    this.serverScope = serverScope;
  }

  @Override
  public void run() {
    GDLogger.logInfo(SyncService.class, "Configuration retrieved successfully. Server: " + serverUrl);
    task.service.serverUrl = serverUrl;
    task.service.serverScope = serverScope;
    task.service.setState(SyncState.STARTED);
  }
}
