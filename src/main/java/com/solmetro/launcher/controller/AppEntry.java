package com.solmetro.launcher.controller;

import android.graphics.drawable.Drawable;

import com.solmetro.launcher.utils.LauncherServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider app: its icon and title, and the sections its launcher_sections file declares, kept
 * by type (0 sections, 1 quick actions, 2 extra sections; other types are not shown).
 */
public class AppEntry {
    private final Drawable icon;
    private final String title;
    private final String packageName;
    private final List sections = new ArrayList();
    private final List quickActionSections = new ArrayList();
    private final List extraSections = new ArrayList();

    public AppEntry(Drawable icon, String title, String packageName) {
        this.icon = icon;
        this.title = title;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    void addSection(SectionInfo section) {
        switch (section.getType()) {
            case 0:
                sections.add(section);
                break;
            case 1:
                quickActionSections.add(section);
                break;
            case 2:
                extraSections.add(section);
                break;
        }
    }

    public List getSections() {
        return sections;
    }

    public List getQuickActionSections() {
        return quickActionSections;
    }

    public List getExtraSections() {
        return extraSections;
    }

    /**
     * True when the app declares sections of its own to show in the grid.
     */
    public boolean isSectionProvider() {
        return !sections.isEmpty() || !extraSections.isEmpty();
    }

    /**
     * True when the app takes section launches through the launch service, so its sections can be
     * shown one by one instead of as a single entry for the app.
     */
    public boolean isShellApp() {
        return LauncherServiceUtils.isLaunchServiceAvailable(packageName);
    }
}
