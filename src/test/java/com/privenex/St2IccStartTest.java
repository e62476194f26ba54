package com.privenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.utils.GDInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class St2IccStartTest {
    @Test
    public void scratch() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        GDAndroid.getInstance().activityInit(a);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("SCRATCH iccReady=" + GDInit.isIccReady() + " init=" + GDInit.isInitialized());
    }
}
