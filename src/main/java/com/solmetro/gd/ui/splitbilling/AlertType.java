package com.solmetro.gd.ui.splitbilling;

/**
 * The split billing alerts, one per SplitBillingDialog subclass.
 */
public enum AlertType {
    GD_NO_DATA_PLAN_ALERT,
    GD_SHOW_DATA_LIMIT_ALERT,
    GD_NO_ROAMING_ALERT,
    GD_SHOW_ROAMING_DATA_LIMIT_ALERT,
    GD_ROAMING_BLOCKED_ALERT
}
