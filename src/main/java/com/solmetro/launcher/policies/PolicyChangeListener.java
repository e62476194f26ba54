package com.solmetro.launcher.policies;

/**
 * Senders hold this only through a WeakReference, so the registering object must keep its own
 * reference.
 */
public interface PolicyChangeListener
{
  /**
   * Called when policies change.
   */
  void onPoliciesChanged();
}
