/*
 * Strategy through which rebuildSections hands new lists to the controller.
 */
package com.solmetro.launcher.controller;

import java.util.ArrayList;

interface SectionUpdater {
    void update(ArrayList sections, ArrayList quickActions);
}
