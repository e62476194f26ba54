package com.solmetro.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privenex.good.GdAuthStateListener;
import com.solmetro.gd.GDAndroid;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's part of the app's start (SecPolarisApplication.onCreate), which can't be built
 * yet: the container state goes to GdAuthStateListener and the launcher button is put on the
 * targeted screens (here the stand-ins HomeScreen and DocumentScreen), Inclusive.
 */
public class HostApplication extends Application {

    /** A targeted screen of the app, like its home screen. */
    public static class HomeScreen extends Activity {
    }

    /** A targeted screen built on AppCompat, like the app's document screens. */
    public static class DocumentScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    /** A screen the button is not put on. */
    public static class OtherScreen extends Activity {
    }

    @Override
    public void onCreate() {
        try {
            LauncherState.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        GDAndroid.getInstance().setGDStateListener(GdAuthStateListener.getInstance());
        List<Class<?>> list = new ArrayList<Class<?>>();
        list.add(HomeScreen.class);
        list.add(DocumentScreen.class);
        LauncherButton.initForApplication(this, list, LauncherButton.ActivitiesTargetingMethod.Inclusive);
        super.onCreate();
    }
}
