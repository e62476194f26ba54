/*
 * Holds the state of one storage account: its type, name, login status and storage entry, plus
 * enabled, selected and pending flags. A shared static map gives each storage type an icon
 * resource.
 */
package com.privenex.filemanager;

import android.util.SparseIntArray;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.uxcontrol.uicontrol.StorageEntry;

public final class WebStorageAccount
{
    /**
     * A new account starts enabled, unselected and not pending.
     */
    private boolean enabled = true;
    private StorageEntry fragment;
    private String name;
    private boolean selected = false;
    private boolean loggedIn;
    private StorageType type;
    private boolean pending = false;
    /**
     * Keyed by StorageType ordinal, so lookups must pass type.ordinal(). For a type missing from
     * the map, SparseIntArray.get(key) returns 0.
     */
    public static final SparseIntArray iconResIds = new SparseIntArray();

    /**
     * Filled once when the class loads, with one icon for each of nine storage types.
     */
    static
    {
        iconResIds.append(StorageType.Boxnet.ordinal(), DrawableIds.boxnetIcon);
        iconResIds.append(StorageType.Google.ordinal(), DrawableIds.googleIcon);
        iconResIds.append(StorageType.Dropbox.ordinal(), DrawableIds.dropboxIcon);
        iconResIds.append(StorageType.Sugarsync.ordinal(), DrawableIds.sugarsyncIcon);
        iconResIds.append(StorageType.SdCard.ordinal(), DrawableIds.sdCardIcon);
        iconResIds.append(StorageType.SharePoint.ordinal(), DrawableIds.sharePointIcon);
        iconResIds.append(StorageType.Skydrive.ordinal(), DrawableIds.skydriveIcon);
        iconResIds.append(StorageType.Ucloud.ordinal(), DrawableIds.ucloudIcon);
        iconResIds.append(StorageType.Webdav.ordinal(), DrawableIds.webdavIcon);
    }

    /**
     * Enabled, selected and pending keep their field defaults; only the type, name, login state
     * and entry come from the caller.
     */
    public WebStorageAccount(StorageType storageType, String name, boolean loggedIn, StorageEntry fragment)
    {
        this.name = name;
        this.loggedIn = loggedIn;
        this.type = storageType;
        this.fragment = fragment;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final boolean isLoggedIn()
    {
        return loggedIn;
    }

    public final String getName()
    {
        return name;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public final StorageType getType()
    {
        return type;
    }

    public final StorageEntry getFragment()
    {
        return fragment;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean isSelected()
    {
        return selected;
    }

    public final void clearPending()
    {
        pending = false;
    }

    public final boolean isPending()
    {
        return pending;
    }

}
