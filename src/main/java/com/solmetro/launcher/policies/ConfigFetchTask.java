/*
 * Polls for the sync server configuration on a Timer thread, handing a found URL and token to the
 * service's handler thread and then stopping.
 */
package com.solmetro.launcher.policies;

import com.solmetro.launcher.utils.LauncherServiceUtils;

import java.util.TimerTask;

class ConfigFetchTask extends TimerTask {

  private int remainingAttempts = 3;
  final SyncService service;

  ConfigFetchTask(SyncService service) {
    this.service = service;
  }

  @Override
  public void run() {
    String url = service.client.getCurrentUrl();
    String scope = null;
    if (url != null) {
      scope = LauncherServiceUtils.getAuthToken(url);
      if (scope != null) {
        service.handler.post(new ConfigRetrievedTask(this, url, scope));
        cancel();
        return;
      }
    } else {
      service.client.refreshServers();
    }
    // Each miss, with or without a URL, costs one of three attempts.
    remainingAttempts--;
    if (remainingAttempts > 0) {
      return;
    }
    cancel();
  }
}
