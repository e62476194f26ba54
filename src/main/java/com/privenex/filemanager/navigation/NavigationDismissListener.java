/*
 * State provider that reloads the owning list's navigation items on each query and answers false.
 * isReady also saves the cloud manager's data before the reload.
 */
package com.privenex.filemanager.navigation;

import com.privenex.uxcontrol.uicontrol.CloudItemStateProvider;

final class NavigationDismissListener implements CloudItemStateProvider {
    final UiFileManagerNavigationList list;

    NavigationDismissListener(UiFileManagerNavigationList navigationList) {
        this.list = navigationList;
    }

    @Override
    public final boolean isReady() {
        this.list.cloudManager.save();
        this.list.loadNavigationItems();
        return false;
    }

    @Override
    public final boolean isBusy() {
        this.list.loadNavigationItems();
        return false;
    }
}
