package com.privenex.filemanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.privenex.AppManager;
import com.privenex.base.file.ListItem;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A new document from the home menu: the template list (the blank template), then the
 * document launcher creates the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewDocumentTest {

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        FileIconRegistry.getInstance(app);
        TemplateRegistry.getInstance(app);
    }

    @Test
    public void newWordDocumentFromTheBlankTemplate() {
        SecOfficeHomeActivity home = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The home menu lists the new-document kinds; item 21 is a word document (content type 4).
        // (The home's buttons take one tap per second.)
        com.privenex.util.DisplayUtil.updateClickTime();  // the guard's last tap, kept from an earlier test, is now
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(ViewIds.moreButton).performClick();
        ListView menu = (ListView) home.popupWindow.getContentView().findViewById(ViewIds.popupList);
        int word = -1;
        for (int i = 0; i < home.popupItems.size(); i++) {
            if (((ListItem) home.popupItems.get(i)).index == 21) {
                word = i;
            }
        }
        assertTrue(word >= 0);
        menu.performItemClick(null, word, word);
        Intent toSwitch = shadowOf(home).getNextStartedActivity();
        assertEquals(6, toSwitch.getIntExtra("key_list_type", 0));
        assertEquals(4, toSwitch.getIntExtra("key_content_type", 0));

        // The switch asks for a template first.
        SecOfficeHomeSwitch homeSwitch = Robolectric.buildActivity(SecOfficeHomeSwitch.class, toSwitch).setup().get();
        Intent toTemplates = shadowOf(homeSwitch).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), toTemplates.getComponent().getClassName());

        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class, toTemplates).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) templates.findViewById(ViewIds.template_grid);
        grid.performItemClick(null, 0, 0);  // "Blank" comes first
        assertTrue(templates.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());

        // The template's answer goes back to the switch, which starts the document launcher on a
        // new file (INTCMD 1) of that kind.
        shadowOf(homeSwitch).receiveResult(toTemplates, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        Intent launch = shadowOf(homeSwitch).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals("com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity", launch.getComponent().getClassName());
        assertEquals(1, launch.getIntExtra("INTCMD", 0));
        assertEquals(4, launch.getIntExtra("key_content_type", 0));
        assertNotNull(launch.getStringExtra("key_new_file"));
    }

    @Test
    public void blankDocumentIsMadeInTheChosenFolder() {
        Intent toSwitch = new Intent().putExtra("key_list_type", 6).putExtra("key_content_type", 4);
        SecOfficeHomeSwitch homeSwitch = Robolectric.buildActivity(SecOfficeHomeSwitch.class, toSwitch).setup().get();
        Intent toTemplates = shadowOf(homeSwitch).getNextStartedActivity();

        // The template list answers with the blank template and the folder the user is in.
        String folder = RuntimeEnvironment.getApplication().getFilesDir() + "/Letters";
        shadowOf(homeSwitch).receiveResult(toTemplates, Activity.RESULT_OK, new Intent()
                .putExtra("key_current_folder", folder).putExtra("key_content_type", 4).putExtra("key_content_name", "Blank"));
        String newFile = shadowOf(homeSwitch).getNextStartedActivity().getStringExtra("key_new_file");
        assertTrue(newFile, newFile.startsWith(folder + "/"));
        assertTrue(new SecureFileTree(folder).isDirectory());
    }
}
