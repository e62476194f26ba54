/*
 * Checks that launcher settings reach launcher_config.json and are read back after
 * LauncherState.reset(), which drops the in-memory copies the way a new start would. The save is
 * delayed, so the file must be absent right after the changes. The test then polls, advancing the
 * looper clock and sleeping, until the file appears. Finally, a cut-off file is written over it to
 * show that reading falls back to defaults.
 */
package com.solmetro.launcher.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Looper;

import com.solmetro.gd.file.File;
import com.solmetro.gd.utils.ContainerManager;
import com.solmetro.launcher.CoachMarks;
import com.solmetro.launcher.HostApplication;
import com.solmetro.launcher.LauncherState;
import com.solmetro.launcher.utils.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;

/**
 * The launcher's settings (button position, coach marks seen, cached policies) are written to
 * launcher_config.json in the container, once after a burst of changes, and read back by the
 * next start; a damaged file reads as empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LauncherConfigTest {

    @Test
    public void settingsAreKeptInTheContainerAcrossStarts() throws Exception {
        // Prepares the container storage that File and FileUtils use before any setting is
        // written.
        ContainerManager.getInstance().prepare();
        File file = new File("launcher_config.json");
        LauncherConfig.setPosition(new PointF(0.25f, 0.75f));
        LauncherConfig.setContainerSize(1080, 1920);
        CoachMarks.markShown(1);
        HashMap<String, Boolean> policies = new HashMap<String, Boolean>();
        policies.put("com.example.work.email", true);
        policies.put("com.example.work.calendar", false);
        LauncherConfig.setCachingPolicies(PolicyOrigin.EXTERNAL, policies);
        // 100 ms of looper time plus 100 ms of real time is too early for the delayed save, so the
        // file must still be missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        assertFalse("saved once the changes stop", file.exists());
        // Polls up to 100 rounds of 100 ms looper time and 20 ms sleep until the file exists.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The extra 200 ms covers the time between the file appearing and its content being
        // complete, so the JSON parse below doesn't see a partial write.
        Thread.sleep(200);
        JSONObject saved = new JSONObject(FileUtils.readFileByPath("launcher_config.json"));
        // Coach marks are stored as a JSON array of mark ids, and only mark 1 was marked shown.
        assertEquals("[1]", saved.getJSONArray("coachMarksSeen").toString());
        assertEquals(1080, saved.getInt("launcherContainerWidth"));

        // The next start reads them back.
        LauncherState.reset();
        // After reset() the in-memory config is gone, so these values can only come from reading
        // the file.
        assertEquals(new PointF(0.25f, 0.75f), LauncherConfig.getPosition());
        assertEquals(new Point(1080, 1920), LauncherConfig.getContainerSize());
        assertFalse(CoachMarks.shouldShow(1));
        assertTrue(CoachMarks.shouldShow(2));
        assertEquals(policies, LauncherConfig.getCachingPolicies(PolicyOrigin.EXTERNAL));
        // Only EXTERNAL policies were set, so INTERNAL reads as null rather than as an empty map.
        assertEquals(null, LauncherConfig.getCachingPolicies(PolicyOrigin.INTERNAL));

        // A damaged file: nothing stored, the button starts without a position.
        FileUtils.writeFile("launcher_config.json", "{\"launcherPositionPartLeft\": 0.5,");
        LauncherState.reset();
        assertEquals(new PointF(-1, -1), LauncherConfig.getPosition());
        assertTrue(CoachMarks.shouldShow(1));
    }

    @Test
    public void aContainerSizeSetAloneIsSaved() throws Exception {
        // Starting from reset state means no earlier change is pending, so a container size set
        // alone must still trigger the save.
        LauncherState.reset();
        ContainerManager.getInstance().prepare();
        LauncherConfig.setContainerSize(1080, 1920);
        for (int i = 0; i < 100 && !new File("launcher_config.json").exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Thread.sleep(200);
        JSONObject saved = new JSONObject(FileUtils.readFileByPath("launcher_config.json"));
        assertEquals(1920, saved.getInt("launcherContainerHeight"));
    }
}
