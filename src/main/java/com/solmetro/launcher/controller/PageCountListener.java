package com.solmetro.launcher.controller;

/**
 * Told by LauncherController when the number of app sections changes, so the launch pad can
 * recount its pages.
 */
public interface PageCountListener {
    void onPageCountChanged();
}
