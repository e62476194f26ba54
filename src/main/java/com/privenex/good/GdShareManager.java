/*
 * Lazily created singleton that shares one file with another GD application through the
 * transfer-file service. share() reads the path from session, checks that the file exists and is
 * non-empty, and lists the service providers minus this app. It then shows a dialog whose rows map
 * by index to those providers: ShareTargetClickListener sends the file and CancelClickListener
 * clears the session. GdAuthStateListener sets the ready flag, and the click listener writes sent.
 */
package com.privenex.good;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GdShareManager {
    private static GdShareManager instance = null;
    private String filePath = null;
    private boolean ready = false;
    /**
     * Package-private so ShareTargetClickListener can set it; it is true once sendTo returns
     * without a GDServiceException.
     */
    boolean sent = false;
    private boolean suspended = false;
    public ShareInfo shareInfo = null;
    public ShareInfo receiveInfo = null;
    /** 외부 서비스간 Session 데이터 */
    public ShareSession session = new ShareSession();

    public static synchronized GdShareManager getInstance() {
        if (instance == null) {
            instance = new GdShareManager();
        }
        return instance;
    }

    /**
     * Returns the provider list from GDAndroid itself, with at most one entry removed in place:
     * the first whose address is this app's package or whose identifier matches the listed one.
     */
    public static List getShareTargets(Context context) {
        List providers = GDAndroid.getInstance().getServiceProvidersFor(
                "com.solmetro.gdservice.transfer-file", "1.0.0.0",
                GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION);
        for (GDServiceProvider gdServiceProvider : (List<GDServiceProvider>) providers) {
            if (gdServiceProvider.getAddress().equals(context.getPackageName()) || gdServiceProvider.getIdentifier().equals("com.privenex.polarisoffice4")) {
                providers.remove(gdServiceProvider);
                // Stopping right after the remove keeps the for-each iterator from advancing over
                // a list it no longer matches, which for the usual java.util lists throws
                // ConcurrentModificationException.
                break;
            }
        }
        return providers;
    }

    /**
     * Defaults to true: a missing policy map or a missing key both allow the action, and only a
     * stored value decides otherwise; for example, a stored false returns false.
     */
    public static boolean isPolicyAllowed(String policy) {
        boolean result = true;
        Map appPolicy = GDAndroid.getInstance().getApplicationPolicy();
        if (appPolicy != null && appPolicy.containsKey(policy)) {
            result = (Boolean) appPolicy.get(policy);
        }
        return result;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void share(Context context) {
        if (this.session != null && !TextUtils.isEmpty(this.session.sourcePath)) {
            String path = this.session.sourcePath;
            SecureFile file = new SecureFile(path);
            // A length under one byte counts as unavailable, so an empty file gets the same toast
            // as a missing one.
            if (file.exists() && file.length() >= 1) {
                List providers = getShareTargets(context);
                List names = new ArrayList();
                for (Object o : providers) {
                    GDServiceProvider provider = (GDServiceProvider) o;
                    String name = provider.getName();
                    if (provider.getAddress().equals("com.solmetro.goodshare")) {
                        name = "Good Share";
                    } else if (provider.getAddress().equals("com.solmetro.android.gfe")) {
                        name = "Good For Enterprise";
                    }
                    // names is filled in the same order as providers, so the row index passed to
                    // the click listener picks the matching provider.
                    names.add(name);
                }
                if (names.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(StringIds.userShare)
                            .setAdapter(
                                    new ArrayAdapter(
                                            context,
                                            android.R.layout.simple_list_item_1,
                                            names),
                                    new ShareTargetClickListener(this, path,
                                            providers)).setNegativeButton(
                            android.R.string.cancel, new CancelClickListener(this))
                            .setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // Dismissing by touching outside closes the dialog without calling either
                    // listener, so in that case the session keeps its paths.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    Toast.makeText(context, context.getResources().getString(StringIds.polFileNotValid),
                            Toast.LENGTH_LONG).show();
                    session.clear();
                }
            } else {
                Toast.makeText(context, StringIds.fileUnavailableMessage, 2000).show();
                session.clear();
            }
        }
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isSuspended() {
        return suspended;
    }
}
