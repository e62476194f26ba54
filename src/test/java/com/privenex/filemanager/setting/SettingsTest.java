/*
 * Checks the rows of the settings screen: which activity each row starts, what the user-name
 * dialog accepts and stores, that titles fit on one line, and that the encoding and
 * download-folder choices are stored and used. startApp builds the home into the shared home field
 * before each test, and openSettings opens settings from it. rowOf, tapRow and startedClass find a
 * row by its type, click it and read the activity it started. The download-folder test runs the
 * folder picker and the home's storage path by hand, handing each recorded intent to the next
 * activity.
 */
package com.privenex.filemanager.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.AppManager;
import com.privenex.common.AppSettings;
import com.privenex.common.preference.AppPreferences;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.filemanager.setting.eula.CopyrightViewerActivity;
import com.privenex.filemanager.setting.eula.EulaViewerActivity;
import com.privenex.filemanager.setting.info.OfficeProductInfo;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen opened from the home screen's menu; each row does what its label
 * says.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The home activity is built in startApp for each test. openSettings and the final
     * storage-button step both start from it.
     */
    private SecOfficeHomeActivity home;

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
        // setup() runs create, start and resume. Idling afterwards runs what the home posted while
        // starting.
        home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The home's menu button shows the settings entry; a tap on it opens the settings screen. */
    private SettingActivity openSettings() {
        // Resets the click gate and advances the main looper clock by one second, so the menu tap
        // is not ignored as coming too soon after the last one.
        DisplayUtil.updateClickTime();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(ViewIds.menuButton).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.popupList);
        // The first popup item is settings. The home starts it for a result, which the shadow
        // records without launching.
        menu.performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    /**
     * Returns the first row of the given type whose checked flag is false, or -1 if there is none.
     * Checked rows of the same type are passed over, and the -1 lets a test assert that a row is
     * absent.
     */
    private static int rowOf(SettingActivity settings, int type) {
        for (int i = 0; i < settings.items.size(); i++) {
            SettingItem item = settings.items.get(i);
            if (!item.checked && item.type == type) {
                return i;
            }
        }
        return -1;
    }

    private static void tapRow(SettingActivity settings, int type) {
        int row = rowOf(settings, type);
        assertTrue("row of type " + type, row >= 0);
        ListView list = (ListView) settings.findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW);
        // Clicks with a null view and the row index as both position and id. It then idles so the
        // dialogs and activity starts caused by the click are in place.
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    private static String startedClass(Activity activity) {
        // Each call takes the next recorded start from the shadow's queue, so successive calls
        // read the starts in the order the taps made them. A null result fails the test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenProductInfoLicencesEulaAndSetTheUserName() {
        SettingActivity settings = openSettings();

        // The product-info row shows the app's version and opens the product information.
        ListView list = (ListView) settings.findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW);
        // Builds the row's view straight from the adapter with no view to reuse, so its value text
        // can be read without scrolling the list.
        View infoRow = settings.settingAdapter.getView(rowOf(settings, 21), null, list);
        String version = ((TextView) infoRow.findViewById(ViewIds.settingValue)).getText().toString();
        // The version is the one the update check compares (major.minor.release+build.patch).
        String current = DisplayUtil.getVersionName(settings);
        // The format is one digit, one digit, five digits and one or more digits, separated by
        // dots, e.g. 1.2.34567.8.
        assertTrue(String.valueOf(current), current != null && current.matches("\\d\\.\\d\\.\\d{5}\\.\\d+"));
        // The row text must begin with "Version " and that name, and may carry more after it.
        assertTrue(version, version.startsWith("Version " + current));
        tapRow(settings, 21);
        assertEquals(OfficeProductInfo.class.getName(), startedClass(settings));
        // The open-source row shows the licences; the last row the licence agreement (the terms
        // row is for other vendors than the container's).
        tapRow(settings, 22);
        assertEquals(CopyrightViewerActivity.class.getName(), startedClass(settings));
        tapRow(settings, 23);
        assertEquals(EulaViewerActivity.class.getName(), startedClass(settings));
        // rowOf gives -1 here, so no unchecked row of type 20 is in the list.
        assertEquals(-1, rowOf(settings, 20));

        // The user-name row: a blank name can't be confirmed, a name is stored.
        tapRow(settings, 24);
        // The user-name dialog is a DialogFragment found by the tag held in a string resource. Its
        // AlertDialog holds the buttons and the text field.
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag(settings.getString(StringIds.userNameDialogTag));
        assertNotNull(dialog);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The text field is found by searching the dialog window's view tree rather than by an id.
        EditText name = findEditText(alert.getWindow().getDecorView());
        // A name of only spaces keeps the positive button disabled, so blank input counts as
        // empty. Typing a real name enables the button.
        name.setText("   ");
        assertFalse(alert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("Mina Park");
        assertTrue(alert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmed name is read back through AppSettings.getSetting.
        assertEquals("Mina Park", AppSettings.getSetting(settings));
    }

    /** A row's description stands under its title, so no title is squeezed into a narrow column. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowTitlesStandOnOneLine() {
        // The native graphics mode lets TextView measure text, so getLineCount reflects real
        // wrapping within the list's width.
        SettingActivity settings = openSettings();
        ListView list = (ListView) settings.findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW);
        // More than one row must be laid out, so the loop cannot pass on an empty list.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(ViewIds.settingSummary);
            // Only visible titles are checked. Rows that hide this view are skipped.
            if (title.getVisibility() == View.VISIBLE) {
                assertEquals(title.getText().toString(), 1, title.getLineCount());
            }
        }
    }

    @Test
    public void encodingAndDownloadFolderRowsStoreTheirChoice() {
        SettingActivity settings = openSettings();

        // The encoding row offers two choices; the second is stored and shown as the row's value.
        AppPreferences preferences = AppPreferences.getInstance();
        // Key 11 starts at 0, so picking the second choice, index 1, is a change the assertion can
        // see.
        preferences.putIntKey(settings, 11, 0);
        tapRow(settings, 0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem(1) picks the second item of the dialog's list.
        shadowOf(choice).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, preferences.getIntKey(settings, 11, 0));
        ListView list = (ListView) settings.findViewById(ViewIds.SETTING_LIST_LAYOUT_VIEW);
        // The row view, re-read from the adapter after the choice, must show the label of the
        // second choice.
        View row = settings.settingAdapter.getView(rowOf(settings, 0), null, list);
        assertEquals(settings.getString(StringIds.sortTypeSecondLabel),
                ((TextView) row.findViewById(ViewIds.settingValue)).getText().toString());

        // The folder row opens the folder picker; the folder picked in it (Downloads3 of the
        // documents folder) becomes the download folder, and the home's storage button opens it.
        String folder = com.privenex.config.AppPaths.documentsPath + "/Downloads3";
        // The folder is created first so the picker lists it.
        new com.privenex.porting.SecureFileTree(folder).mkdirs();
        tapRow(settings, 5);
        // Settings starts the picker for a result. The intent names FmFileSelectActivity and
        // carries an internal mode of 16.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.privenex.filemanager.FmFileSelectActivity", pick.intent.getComponent().getClassName());
        assertEquals(16, pick.intent.getIntExtra("key_interanl_mode", 0));
        Activity picker = Robolectric.buildActivity(com.privenex.filemanager.FmFileSelectActivity.class, pick.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The picker shows its folder list in a DialogFragment tagged "selectfolder".
        DialogFragment folders = (DialogFragment) picker.getFragmentManager().findFragmentByTag("selectfolder");
        ListView folderList = (ListView) folders.getDialog().findViewById(ViewIds.folderList);
        // Clicks every item whose full name is Downloads3. The loop does not stop at the first
        // match.
        for (int i = 0; i < folderList.getAdapter().getCount(); i++) {
            if ("Downloads3".equals(((com.privenex.filemanager.FmFileItem) folderList.getAdapter().getItem(i)).getFullName())) {
                folderList.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        // The select button sets the picker's result code and result intent.
        folders.getDialog().findViewById(ViewIds.selectButton).performClick();
        // Robolectric does not pass results between activities, so the picker's result is handed
        // to settings by hand, together with the request intent settings started.
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Key 15 then holds the full folder path.
        assertEquals(folder, preferences.getStringKey(settings, 15, null));

        DisplayUtil.updateClickTime();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The storage button starts SecOfficeHomeSwitch for a result, which in turn starts the
        // file list. Each recorded intent is used to build the next activity.
        home.findViewById(ViewIds.openLayout).performClick();
        Activity homeSwitch = Robolectric.buildActivity(com.privenex.filemanager.home.SecOfficeHomeSwitch.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        Robolectric.buildActivity(com.privenex.filemanager.FmFileTreeListActivity.class,
                shadowOf(homeSwitch).getNextStartedActivityForResult().intent).setup().pause();
        // lastPath is static on FmFileTreeListActivity, so it stays readable after the activity is
        // paused.
        assertEquals(folder, com.privenex.filemanager.FmFileTreeListActivity.lastPath);
    }

    private static EditText findEditText(View view) {
        // Searches depth-first. It returns the view itself if it is an EditText, otherwise the
        // first one found among the children in order, or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
