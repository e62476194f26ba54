/*
 * Bridges the event bus to PolicyManager: every event received, whatever its contents, re-applies
 * the hosting app policies; a non-Event object fails the cast.
 */
package com.solmetro.launcher.policies;

import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.Subscriber;

class PolicyUpdateListener implements Subscriber {

  final PolicyManager manager;

  PolicyUpdateListener(PolicyManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(Object eventObject) {
    onPolicyUpdate((Event)eventObject);
  }

  public void onPolicyUpdate(Event event) {
    manager.applyHostingPolicies();
  }
}
