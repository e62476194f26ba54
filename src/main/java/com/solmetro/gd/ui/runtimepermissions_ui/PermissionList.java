package com.solmetro.gd.ui.runtimepermissions_ui;

import java.util.Collection;

/**
 * Stores the list of permissions which are candidate for dynamic request in the runtime.
 */
public final class PermissionList
{
    /**
     * List of the permissions.
     */
    private Collection permissions = null;

    /**
     * Paramerterized constructor.
     *
     * @param permissionsToStore the list of permissions.
     */
    public PermissionList(final Collection permissionsToStore)
    {
        // The collection is stored by reference, not copied, so later changes to it show through
        // getPermissions.
        permissions = permissionsToStore;

    }

    /**
     * get permissions collection.
     *
     * @return collection of permissions.
     */
    public final Collection getPermissions()
    {
        return permissions;
    }
}
