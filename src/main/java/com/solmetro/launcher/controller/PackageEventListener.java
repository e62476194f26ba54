/*
 * Applies package install and removal events to the controller's provider list, then rebuilds the
 * sections.
 */
package com.solmetro.launcher.controller;

import com.solmetro.launcher.utils.Subscriber;

class PackageEventListener implements Subscriber {
    PackageEventListener(LauncherController controller) {
        super();

        this.controller = controller;
    }

    /**
     * Edits providers under the controller's monitor, then rebuilds outside it, since
     * rebuildSections takes the monitor itself. Installing a package already known, or removing
     * one not known, changes nothing but still triggers a rebuild; an action of neither kind
     * returns without rebuilding.
     */
    public void onPackageEvent(PackageEvent event) {
        PackageAction action = event.getAction();
        String packageName = event.getPackageName();
        synchronized (controller) {
            AppEntry provider = controller.findProvider(packageName);
            if (action == PackageAction.GD_PACKAGE_INSTALLED) {
                if (provider == null) {
                    AppInfoLoader loader = new AppInfoLoader(controller.context);
                    AppEntry newProvider = loader.loadAppInfo(event.getPackageName());
                    if (newProvider != null) {
                        controller.providers.add(newProvider);
                    }
                }
            } else if (action != PackageAction.GD_PACKAGE_REMOVED) {
                return;
            } else if (provider != null) {
                controller.providers.remove(provider);
            }
        }

        controller.rebuildSections();
    }

    @Override
    public void onEvent(Object object) {
        // The cast assumes only PackageEvent objects are posted on this subscription.
        onPackageEvent((PackageEvent)object);
    }

    final LauncherController controller;
}
