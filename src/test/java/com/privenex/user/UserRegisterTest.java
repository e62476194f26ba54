/*
 * Runs the UserRegister activity against a RegistrationServerStandIn. Before each test,
 * UserRegister's static registerUrl and probeUrl are pointed at the server, and after it they are
 * put back. Each test types into emailInput, which enables or disables the ok button, and may
 * click it. waitFor then runs the main looper until the activity finishes or sets errorDialog.
 * Last, the test checks what the server recorded, the activity's fields and the app's shared
 * preferences.
 */
package com.privenex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Button;

import com.privenex.AppManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * User registration: the e-mail entered is posted to the registration server (a stand-in on this
 * machine, through UserRegister's server settings); the outcome is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest {

    /**
     * Created fresh for each test in startServer and closed in stopServer.
     */
    private RegistrationServerStandIn server;
    /**
     * The URL UserRegister held before the test, kept so stopServer can put it back.
     */
    private String registerUrl;
    private String probeUrl;

    @Before
    public void startServer() throws Exception {
        AppManager.init(RuntimeEnvironment.getApplication());
        server = new RegistrationServerStandIn();
        // The URLs are static and shared by every UserRegister in the JVM. Without this save and
        // the restore in stopServer, later test classes would post to a closed server.
        registerUrl = UserRegister.registerUrl;
        probeUrl = UserRegister.probeUrl;
        UserRegister.registerUrl = server.registerUrl();
        UserRegister.probeUrl = server.probeUrl();
    }

    @After
    public void stopServer() {
        // Put back before the server closes, so no test leaves UserRegister pointing at a dead
        // address.
        UserRegister.registerUrl = registerUrl;
        UserRegister.probeUrl = probeUrl;
        server.close();
    }

    /**
     * Checks done every 20 ms for up to 10 s, idling the main looper between checks so callbacks
     * the activity posts there can run. It returns quietly on timeout after a last idle, and each
     * caller asserts the outcome itself.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registrationPostsTheAddressAndStoresTheOutcome() throws Exception {
        final UserRegister register = Robolectric.buildActivity(UserRegister.class).setup().get();
        Button submit = (Button) register.findViewById(ViewIds.okBtn);

        // An address the form rejects can't be sent.
        register.emailInput.setText("mina.park@");
        assertFalse(submit.isEnabled());
        // The surrounding spaces are expected to be trimmed: the server must receive the address
        // without them.
        register.emailInput.setText(" mina.park@example.com ");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Finishing the activity is the success path; a refusal keeps it open.
        waitFor(() -> register.isFinishing());

        assertTrue(register.isFinishing());
        assertEquals(1, server.registrations().size());
        Map<String, String> sent = server.registrations().get(0);
        assertEquals("mina.park@example.com", sent.get("email"));
        // Sent as Locale.getDefault().toString(), for example "en_US".
        assertEquals(java.util.Locale.getDefault().toString(), sent.get("locale"));
        // The info value is the assertion message, so a failure shows what was actually sent.
        assertTrue(sent.get("info"), sent.get("info").contains("/os_version"));
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("PolarisDocumentMaster", 0);
        assertTrue(settings.getBoolean("UserRegisterSuccess", false));
        assertEquals("mina.park@example.com", settings.getString("UserRegisterEmail", ""));
    }

    @Test
    public void anAddressWithALongTopLevelDomainCanBeSent() {
        UserRegister register = Robolectric.buildActivity(UserRegister.class).setup().get();
        // A six-letter top-level domain must still enable the button.
        register.emailInput.setText("mina.park@example.museum");
        assertTrue(register.findViewById(ViewIds.okBtn).isEnabled());
    }

    @Test
    public void anAddressTheServerRefusesShowsItsMessageAndIsNotKept() throws Exception {
        // The server answers the next registration with this body instead of success.
        server.answer("ERROR=110");
        final UserRegister register = Robolectric.buildActivity(UserRegister.class).setup().get();
        register.emailInput.setText("taken@example.com");
        register.findViewById(ViewIds.okBtn).performClick();
        // errorDialog is set only when the refusal is handled, so it is the signal to stop
        // waiting.
        waitFor(() -> register.errorDialog != null);

        assertEquals(1, server.registrations().size());
        assertTrue(register.errorDialog.isShowing());
        // The shown message must be the string for error 110, read from the dialog's shadow.
        assertEquals(register.getString(StringIds.registerError110),
                ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(register.errorDialog)).getMessage().toString());
        assertFalse(register.registrationSuccess);
        assertFalse(register.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        // getBoolean's false default also covers a key that was never written.
        assertFalse(app.getSharedPreferences("PolarisDocumentMaster", 0).getBoolean("UserRegisterSuccess", false));
    }
}
