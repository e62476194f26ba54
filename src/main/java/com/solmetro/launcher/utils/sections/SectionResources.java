package com.solmetro.launcher.utils.sections;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Reads the resources of another installed package, where its launcher sections are declared.
 */
public class SectionResources {

    public static Resources getPackageResources(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getResourcesForApplication(packageName);
    }
}
