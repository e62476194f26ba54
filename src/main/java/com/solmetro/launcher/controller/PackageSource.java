package com.solmetro.launcher.controller;

import java.util.Set;

/**
 * Source of the packages whose launcher info is loaded.
 */
public interface PackageSource {
    /**
     * Adds the current packages to the given set.
     */
    void collectPackages(Set packageNames);
}
