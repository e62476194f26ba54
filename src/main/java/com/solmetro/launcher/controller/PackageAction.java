/*
 * Kinds of package change that PackageReceiver reports and PackageEventListener applies.
 */
package com.solmetro.launcher.controller;

enum PackageAction {
    GD_PACKAGE_REMOVED,
    GD_PACKAGE_INSTALLED

}
