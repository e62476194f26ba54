/*
 * Hosts the screen that asks the user for runtime permissions and closes it once none of them is
 * denied. handleRequest copies the requested permissions into pendingPermissions and passes them
 * under the "req_permission" key to a RuntimePermissionsRequestFragment. That fragment is added
 * under a fixed tag only when no fragment with that tag exists yet. Each onResume, including the
 * return from the system Settings screen, rechecks every pending permission and reports them to
 * PermissionsHandler when none is denied. handleRequest expects onCreate to have already set the
 * layout holding the fragment container.
 */
package com.solmetro.gd.ui.runtimepermissions_ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.solmetro.gd.R;
import com.solmetro.gd.core.PermissionsHandler;
import com.solmetro.gd.ui.ActivityLifecycleTracker;
import com.solmetro.gd.utils.ActivityUtils;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.ArrayList;
import java.util.Collection;

public class GDRuntimePermissionsControlActivity extends Activity
{
    private static final String TAG = GDRuntimePermissionsControlActivity.class.getSimpleName();
    /**
     * Stays null until handleRequest runs, so onResume skips the permission check before any
     * request has been made.
     */
    private ArrayList pendingPermissions;


    private void addFragment(Fragment fragment)
    {
        // The tag used here is the one handleRequest looks up, which keeps this activity to a
        // single request fragment.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.gd_runtimepermissions_fragment_space, fragment,
                "gdruntime_permission_fragment");
        fragmentTransaction.commit();
    }

    /**
     * Called from outside to handle the permissions request.
     *
     * @param permissionList the list of requested permissions.
     */
    public final void handleRequest(PermissionList permissionList)
    {
        // A null list is ignored, leaving pendingPermissions and the fragment untouched.
        if (permissionList != null)
        {
            int nrOfPermissions = permissionList.getPermissions().size();
            pendingPermissions = new ArrayList(nrOfPermissions);

            // The permissions are copied into an ArrayList because Bundle.putStringArrayList takes
            // an ArrayList of strings, not a general Collection.
            for (String permission : (Collection<String>) permissionList.getPermissions())
            {
                pendingPermissions.add(permission);
            }

            Bundle arguments = new Bundle();
            arguments.putStringArrayList("req_permission", pendingPermissions);

            RuntimePermissionsRequestFragment fragment =
                    (RuntimePermissionsRequestFragment) getFragmentManager().findFragmentByTag(
                            "gdruntime_permission_fragment");

            // An already attached fragment keeps the arguments it was created with; the new list
            // only updates pendingPermissions, which onResume checks.
            if (fragment == null)
            {
                fragment = new RuntimePermissionsRequestFragment();
                fragment.setArguments(arguments);
                addFragment(fragment);

            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back sends the whole task to the background instead of finishing, so the request screen
        // stays open until the permissions are granted.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        GTLog.log(16, TAG, "onCreate");

        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gd_runtimepermissions_activity);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ActivityLifecycleTracker.getInstance().onActivityDestroyed(this);
    }

    @Override
    protected void onResume()
    {
        ActivityUtils.onActivityResume(this);
        super.onResume();

        if (pendingPermissions != null)
        {
            //Check the permissions status

            int checkCount = 0;
            // Counts permissions that are not denied; for example 3 pending with 2 granted gives
            // 2, so the activity stays open.
            for (String permission : (ArrayList<String>) pendingPermissions)
            {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED)
                {
                    checkCount ++;
                }
            }

            if (checkCount == pendingPermissions.size())
            {
                // The full pending list is reported, including permissions granted through
                // Settings rather than the dialog.
                PermissionsHandler.getInstance().onPermissionsGranted(pendingPermissions);
                //finish here
                finish();
            }


        }

        ActivityLifecycleTracker.getInstance().onActivityResumed(this);
    }
}
