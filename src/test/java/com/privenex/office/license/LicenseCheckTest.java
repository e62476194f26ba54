package com.privenex.office.license;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The license check stays in force. Without a key the local check answers "no key" (5), a
 * stored key the engine doesn't accept answers "invalid" (4), and the online exchange with the
 * license server (its stand-in, which always refuses) ends in failure (10002) with no key stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCheckTest
{
	private Activity activity;
	private final List<Integer> results = new ArrayList<Integer>();
	private Handler handler;

	@Before
	public void setUp()
	{
		ReflectionHelpers.setStaticField(LicenseManager.class, "instance", null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The application starts the engine interface before any screen runs.
		EvInterface.getInterface(activity.getApplicationContext());
		handler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 2002)
					results.add(msg.arg1);
			}
		};
	}

	@After
	public void tearDown()
	{
		LicenseManager.serverUrl = "https://api.license.example";
	}

	@Test
	public void refusedOnlineCheckStoresNoKey() throws Exception
	{
		try (LicenseServerStandIn server = new LicenseServerStandIn())
		{
			LicenseManager.serverUrl = server.url();
			LicenseManager manager = LicenseManager.initInstance(activity);
			manager.setHandler(handler);

			manager.startLicenseCheck();
			waitForResult();

			assertEquals(Arrays.asList(10002), results);
			assertEquals(Arrays.asList("GET /basecode"), server.requests());
			assertEquals("errorCode : " + LicenseServerStandIn.REFUSED, ShadowToast.getTextOfLatestToast());
			assertEquals("license refused", manager.getErrorMessage());
			assertNull(LicenseManager.loadLicenseKey());
			assertFalse(new SecureFileTree(activity.getFilesDir().getPath() + "/license/licensekey.dat").exists());
			assertEquals(5, LicenseManager.checkLocalLicense());
		}
	}

	@Test
	public void storedKeyTheEngineRejectsIsInvalid() throws Exception
	{
		LicenseManager.initInstance(activity);
		// A key the server once handed out, as the app stores it in the container.
		new SecureFileTree(activity.getFilesDir().getPath() + "/license/").mkdirs();
		PLFileOutputStream out = new PLFileOutputStream(new SecureFileTree(activity.getFilesDir().getPath() + "/license/licensekey.dat"));
		out.write("licenseKey_ABCDEFGH-YY00-0000-0000-000000000000".getBytes());
		out.close();

		assertEquals("ABCDEFGH-YY00-0000-0000-000000000000", LicenseManager.loadLicenseKey());
		assertEquals(4, LicenseManager.checkLocalLicense());

		// Offline, startLicenseCheck hands the local verdict on without asking the server.
		shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		LicenseManager manager = LicenseManager.getInstance();
		manager.setHandler(handler);
		manager.startLicenseCheck();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(4), results);
	}

	private void waitForResult() throws InterruptedException
	{
		for (int i = 0; i < 200 && results.isEmpty(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
