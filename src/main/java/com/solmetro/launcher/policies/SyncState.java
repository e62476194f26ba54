/*
 * Lifecycle states of SyncService; allowed transitions are enforced in setState.
 */
package com.solmetro.launcher.policies;

public enum SyncState {
  INITIAL,
  STARTED,
  READY,
  BUSY,
  UNKNOWN
}
