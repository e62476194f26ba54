package com.privenex.host;

import android.app.Application;

import com.cylazo.diodict3.phone.service.DioDictService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * The other programs installed on the device the app runs on: Robolectric's device has none. Here,
 * as the application starts (Application.onCreate, which every application's onCreate calls), the
 * device has the dictionary app installed: its package, and its service, which the stand-in
 * DioDictService answers; with the setting -Ddictionary.app=none the device has no dictionary app.
 * Otherwise Robolectric's application shadow.
 */
@Implements(Application.class)
public class ShadowDeviceApps extends ShadowApplication {

    @Implementation
    protected void onCreate() {
        if (!"none".equals(System.getProperty("dictionary.app"))) {
            DioDictService.installOnDevice();
        }
    }
}
