/*
 * Wraps each URL in an ACTION_VIEW intent and resolves it through
 * IntentResolver.create(...).resolve() with a new ColorPanel and the application context. The test
 * then reads the LaunchPlan. A link whose path has the routed form must give the open-url service
 * with operation "open" and the URL unchanged in the payload. A link with another path must give
 * no service. Neither case may yield service choices.
 */
package com.solmetro.gd.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solmetro.gd.utils.ColorPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * URL routing to a service: a document link of the routed form becomes a plan for the
 * open-url service ("open"); other links get activity choices only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentResolverTest {

    /**
     * Builds a new intent and ColorPanel on every call, so the two tests share no resolver state.
     */
    private LaunchPlan resolve(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return IntentResolver.create(view, new ColorPanel(), RuntimeEnvironment.getApplication()).resolve();
    }

    @Test
    public void routedLinksGoToTheOpenUrlService() {
        LaunchPlan plan = resolve("watchdox://docs.example/ngdox/#/folder/42");

        assertEquals("com.solmetro.gdservice.open-url.watchdox", plan.service.detail.getIdentifier());
        assertEquals("open", plan.service.operation);
        assertTrue(plan.serviceChoices.isEmpty());
        // payload.data is a Map whose "url" entry holds the whole link, fragment included.
        assertEquals("watchdox://docs.example/ngdox/#/folder/42", ((java.util.Map) plan.payload.data).get("url"));
    }

    @Test
    public void otherLinksHaveNoServiceRoute() {
        LaunchPlan plan = resolve("watchdox://docs.example/other/42");

        // With no route, service is null rather than an empty plan.
        assertNull(plan.service);
        assertTrue(plan.serviceChoices.isEmpty());
    }
}
