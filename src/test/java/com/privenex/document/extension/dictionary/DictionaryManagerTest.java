package com.privenex.document.extension.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.privenex.config.DictionaryAppChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dictionary lookup through the app's own client: DictionaryManager binds the dictionary app's
 * service with WrapperIDioDictService, loads its DB list when the scan-finished callback arrives,
 * searches the word and renders the meaning into the panel's web view. The other program is the
 * stand-in DioDictService (stubs/test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictionaryManagerTest {

    private Application app;
    private final List<Integer> results = new ArrayList<Integer>();

    @Before
    public void freshDictionaryCheck() {
        app = RuntimeEnvironment.getApplication();
        DictionaryAppChecker.reset();
    }

    private DictionaryManager connect() {
        DictionaryManager manager = DictionaryManager.getInstance(app);
        manager.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        });
        // Binding, the scan-finished callback and the DB-list request all run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void selectedWordIsLookedUpAndItsMeaningShown() {
        DictionaryManager manager = connect();
        WebView webView = new WebView(app);
        DictionaryManager.setWebView(webView);

        assertEquals(1, manager.getDbList().size());
        assertTrue(DictionaryAppChecker.isForceFlag());

        assertTrue(manager.searchKeyword("appl", null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(1), results.get(results.size() - 1));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("사과"));
        manager.release();
    }

    @Test
    public void unknownWordGivesTheNoResultMessage() {
        DictionaryManager manager = connect();
        DictionaryManager.setWebView(new WebView(app));

        assertTrue(manager.searchKeyword("zebra", null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(0), results.get(results.size() - 1));
        assertTrue(manager.getMessage().toString().contains("zebra"));
        manager.release();
    }
}
