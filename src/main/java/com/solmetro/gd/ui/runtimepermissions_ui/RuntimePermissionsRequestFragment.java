/*
 * Shows why the app needs the permissions, lists each permission as a numbered step and offers
 * Deny and Allow buttons. onCreateView reads the "req_permission" argument and loads localized
 * templates into static fields. It fills the texts through buildMessage, restores deniedFlag from
 * saved state and then sets the buttons with updateButtons. Allow calls requestPermissions, and
 * onRequestPermissionsResult passes any granted permissions to PermissionsHandler. It finishes the
 * activity when all are granted. When no rationale would be shown it sets deniedFlag, so the OK
 * button opens the app's system settings instead of asking again.
 */
package com.solmetro.gd.ui.runtimepermissions_ui;

import android.Manifest;
import android.app.ListFragment;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmetro.gd.R;
import com.solmetro.gd.core.PermissionsHandler;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.ArrayList;
import java.util.Locale;

public final class RuntimePermissionsRequestFragment extends ListFragment implements
        View.OnClickListener
{
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult; results
     * with other codes are ignored.
     */
    private static final int PERMISSIONS_REQUEST_ID = 1001;
    /**
     * These templates are static, so every instance shares them; loadStrings refills them each
     * time a view is created.
     */
    private static String phonePermissionText;
    private static String permissionIntroText;
    private static String permissionIntroTextPara2;
    private static String gotoSettingsText;
    private static String singularPermissionText;
    private static String pluralPermissionText;
    private static String pluralPermission2Text;
    private static String singularPermission2Text;
    private static String pluralTheseText;
    private static String singularThisText;
    private static String permissionRequiredHeading;
    /**
     * Same order as the argument list, which is also the order sent to requestPermissions.
     */
    private ArrayList requestedPermissions;
    /**
     * Set once a request returns with a denial and no rationale would be shown; it switches the OK
     * button from requesting to opening Settings and is kept across recreation through
     * onSaveInstanceState.
     */
    private boolean                  deniedFlag             = false;
    private Button                   cancelButton;
    private Button                   okButton;
    /**
     * Lets the settings branch of updateButtons run at most once per created view, so the settings
     * paragraph is appended only once.
     */
    private boolean                  goToSettingsUpdated;
    private TextView                 bodyPart2TextView;
    private boolean                  multiplePermissions    = false;
    private ArrayList permissionLabels;

    private int dpToPx(float sizeInDp)
    {
        // densityDpi divided by the 160 dpi baseline gives the scale; for example at 480 dpi, 72
        // dp becomes 72 * 3 = 216 px, with the fraction truncated.
        int iScale = getActivity().getResources().getDisplayMetrics().densityDpi;

        return (int) (sizeInDp * (iScale / 160.0f));
    }


    private String buildMessage(final boolean multiplePermissions,
                                final String textTemplate)
    {
        // Placeholders are literal text such as "%1$s!" swapped with String.replace, not
        // String.format; %1 is the app label and %2 to %4 get the plural or singular wording.
        String decoratedText = textTemplate.replace("%1$s!", getAppLabel());

        if (multiplePermissions)
        {
            decoratedText = decoratedText.replace("%2$s!", pluralPermissionText);
            decoratedText = decoratedText.replace("%3$s!", pluralTheseText);
            decoratedText = decoratedText.replace("%4$s!", pluralPermission2Text);
        }
        else
        {
            decoratedText = decoratedText.replace("%2$s!", singularPermissionText);
            decoratedText = decoratedText.replace("%3$s!", singularThisText);
            decoratedText = decoratedText.replace("%4$s!", singularPermission2Text);
        }
        return decoratedText;
    }

    /**
     * Builds one display label per requested permission. A permission the PackageManager cannot
     * find is logged and skipped, so this list can be shorter than requestedPermissions.
     */
    private void loadPermissionLabels()
    {
        permissionLabels = new ArrayList();

        for (String requestedPermission : (ArrayList<String>) requestedPermissions)
        {
            try
            {
                // the phone permission uses its own localized label
                if (requestedPermission.equals(Manifest.permission.READ_PHONE_STATE))
                {
                    permissionLabels.add(phonePermissionText);
                }
                else
                {
                    java.lang.CharSequence label = null;

                    // GET_META_DATA asks the PackageManager to include meta-data with the
                    // permission info; loadLabel then resolves the label from that PackageManager.
                    PermissionInfo permInfo = getActivity().getPackageManager().getPermissionInfo(requestedPermission, PackageManager.GET_META_DATA);
                    label = permInfo.loadLabel(getActivity().getPackageManager());
                    permissionLabels.add((String) label);
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void updateButtons()
    {
        String okButtonText;

        // The settings branch runs only after a permanent denial: OK becomes the go-to-settings
        // button, the settings paragraph is appended, and Deny is disabled and blanked. The other
        // branch wires Deny to this fragment and labels OK as allow.
        if ((deniedFlag) && (!goToSettingsUpdated))
        {
            GTLog.log(16, "GDRuntimePermissionsRequestFragment: setButtonStateandLabel() mDeniedFlag = true && mGoToSettingsUpdated = false\n");
            okButtonText = LocalizedStrings.getString("gotoSettingsbutton");
            bodyPart2TextView.append("\n\n"+ buildMessage(multiplePermissions, gotoSettingsText));
            cancelButton.setEnabled(false);
            cancelButton.setText("");
            goToSettingsUpdated = true;
        } else
        {
            GTLog.log(16, "GDRuntimePermissionsRequestFragment: setButtonStateandLabel() allow button label set\n");
            cancelButton.setOnClickListener(RuntimePermissionsRequestFragment.this);
            cancelButton.setEnabled(true);
            okButtonText = LocalizedStrings.getString("allow");
        }
        // Both branches end here: the OK label is upper-cased in the default locale, gets " >"
        // appended, and is wired to onClick.
        okButton.setText(okButtonText.toUpperCase(Locale.getDefault()) + " >");
        okButton.setOnClickListener(RuntimePermissionsRequestFragment.this);
        okButton.setEnabled(true);
    }

    private static void loadStrings()
    {
        // Each value is looked up by key from LocalizedStrings; buildMessage and updateButtons
        // read these fields, so this must run before either.
        phonePermissionText = LocalizedStrings.getString("phonePermissionText");
        permissionIntroText = LocalizedStrings.getString("permissionIntroText");
        permissionIntroTextPara2 = LocalizedStrings.getString("permissionIntroTextpara2");
        gotoSettingsText = LocalizedStrings.getString("gotoSettings");
        singularPermissionText = LocalizedStrings.getString("singularPermission");
        pluralPermissionText = LocalizedStrings.getString("pluralPermission");
        pluralPermission2Text = LocalizedStrings.getString("pluralPermission2");
        singularPermission2Text = LocalizedStrings.getString("singularPermission2");
        pluralTheseText = LocalizedStrings.getString("pluralthese");
        singularThisText = LocalizedStrings.getString("singularthis");
        permissionRequiredHeading = LocalizedStrings.getString("permissionrequiredheading");
    }

    private boolean shouldShowRationale()
    {
            // Returns true as soon as any requested permission would show a rationale. False after
            // a denial means the system will not show the dialog again, which is what turns on the
            // settings path.
            for (String requestedPermission : (ArrayList<String>) requestedPermissions)
            {
                if (shouldShowRequestPermissionRationale(requestedPermission))
                    return true;
            }
            return false;

    }

    /*
    * Permission is persistently denied - go to Settings
    */
    private void openAppSettings()
    {
        // Opens this package's app-details page in system Settings. NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list, so the
        // user comes back here and onResume rechecks.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    private String getAppLabel()
    {

        // Reads this app's label from its own ApplicationInfo; it fills the %1$s! placeholder in
        // buildMessage.
        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try
        {
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    private void requestAllPermissions()
    {
        // Converts the argument list to the String array that requestPermissions takes, keeping
        // the same order.
        final String[] permissionsToRequest = (String[]) requestedPermissions.toArray(new String[0]);
        GTLog.log(16, "GDRuntimePermissionsRequestFragment: requestPermissionProcess() called\n");
        requestPermissions(permissionsToRequest, PERMISSIONS_REQUEST_ID);
    }

    @Override
    public final void onClick(final View view)
    {
         // Deny only moves the task to the background without finishing the activity. OK either
         // asks the system again or opens Settings, depending on deniedFlag.
         if (view.getId() == R.id.gd_cancel_button1)
          {
              getActivity().moveTaskToBack(true);
          }
          else if (view.getId() == R.id.gd_ok_button2)
          {
              if (deniedFlag == false)
              {
                  requestAllPermissions();
              }
              else
              {
                  openAppSettings();
              }
          }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container, final Bundle savedInstanceState)
    {
        GTLog.log(16, "GDRuntimePermissionsRequestFragment: onCreateView\n");
        final View rootView = inflater.inflate(R.layout.gd_runtimepermissions_introfragment, container, false);

        // This key matches the one the hosting activity puts into the arguments Bundle.
        requestedPermissions = this.getArguments().getStringArrayList("req_permission");

        // The instance is kept across configuration changes, but onCreateView still runs again, so
        // the fields below are set anew each time.
        setRetainInstance(true);
        loadStrings();

        final TextView headerTitle = (TextView) rootView.findViewById(R.id.gd_header_base_title_text);
        headerTitle.setText(permissionRequiredHeading);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerTitle.getLayoutParams();
        lp.setMargins(dpToPx(72), 0, dpToPx(16), dpToPx(8));
        headerTitle.setLayoutParams(lp);

        cancelButton = (Button) rootView.findViewById(R.id.gd_cancel_button1);
        cancelButton.setText(LocalizedStrings.getString("deny").toUpperCase(Locale.getDefault()));

        okButton = (Button) rootView.findViewById(R.id.gd_ok_button2);
        okButton.setText(LocalizedStrings.getString("allow").toUpperCase(Locale.getDefault()));;
        // Flags are reset before the saved state is read, so a fresh view starts in allow mode
        // unless savedInstanceState says otherwise.
        deniedFlag = false;
        goToSettingsUpdated = false;

        loadPermissionLabels();

           // More than one permission selects the plural wording in buildMessage.
           if (requestedPermissions.size() > 1)
           {
               multiplePermissions = true;
           }
           else
           {
               multiplePermissions = false;
           }

        final TextView explainerTextView = (TextView) rootView.findViewById(R.id.gd_runtimepermissions_body);
        explainerTextView.setText(buildMessage(multiplePermissions, permissionIntroText));
        bodyPart2TextView = (TextView) rootView.findViewById(R.id.gd_runtimepermissions_body_part2);
        bodyPart2TextView.setText(buildMessage(multiplePermissions, permissionIntroTextPara2));

        // The adapter gets the labels as an array whose positions match the step icons chosen in
        // StepAdapter.
        String[] permissionLabelArray = new String[permissionLabels.size()];
        permissionLabelArray = (String[]) permissionLabels.toArray(permissionLabelArray);
        setListAdapter(new StepAdapter(this, inflater.getContext(), R.layout.gd_gtwear_setup_stepitem, permissionLabelArray));

        // Restores the denied state after recreation so updateButtons can show the settings mode
        // straight away.
        if (savedInstanceState != null)
        {
            GTLog.log(16, "getting from savedInstanceState\n");
            deniedFlag = savedInstanceState.getBoolean("denied_flag");
        }
           GTLog.log(16, "GDRuntimePermissionsRequestFragment: onCreateView calling setButtonStateandLabel()\n");
           updateButtons();


        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions, final int[] grantResults)
    {
        GTLog.log(16, "GDRuntimePermissionsRequestFragment: onRequestPermissionsResult() callback\n");
        // permissions and grantResults are parallel arrays; requestCount indexes permissions while
        // the loop walks grantResults. For example GRANTED, DENIED, GRANTED gives 2 granted of 3.
        // Those 2 are reported, the activity stays, and deniedFlag is set if no rationale would be
        // shown. An empty result array, as when the request is interrupted, goes straight to the
        // rationale check.
        switch (requestCode)
        {
            case PERMISSIONS_REQUEST_ID:

                int requestCount = 0;
                GTLog.log(16, "GDRuntimePermissionsRequestFragment: onRequestPermissionsResult() callback PERMISSIONS_REQUEST_ID:\n");
                final java.util.ArrayList grantedPermissions = new ArrayList();
                if (grantResults.length > 0)
                {
                    for (int grantResult : grantResults)
                    {
                        if (grantResult == PackageManager.PERMISSION_GRANTED)
                        {
                            grantedPermissions.add(permissions[requestCount]);
                        }
                        requestCount++;
                    }
                    if (grantedPermissions.size() > 0)
                    {
                        GTLog.log(16, "GDRuntimePermissionsRequestFragment: onRequestPermissionsResult() callback onPermissionGranted" + grantedPermissions + "\n");
                        // Partial grants are reported at once, even if other permissions in the
                        // same request were denied.
                        PermissionsHandler.getInstance().onPermissionsGranted(grantedPermissions);
                    }
                    if (requestCount == grantedPermissions.size())
                    {
                        // Ends the hosting activity only when every result in this callback was a
                        // grant.
                        getActivity().finish();
                    }
                    else if (shouldShowRationale() == false)
                    {
                        deniedFlag = true;
                        updateButtons();
                    }

                }
                else if (shouldShowRationale() == false)
                {
                    deniedFlag = true;
                    updateButtons();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // The base state is saved first, then deniedFlag is added under the key onCreateView
        // reads.
        super.onSaveInstanceState(outState);
        //save the deniedflag
        outState.putBoolean("denied_flag", deniedFlag);
    }

}
