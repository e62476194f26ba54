package com.solmetro.gt.ndkproxy.icc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric shadow standing in for the system's binding of the app's own ICC worker service.
 * Android creates a service the app declares when the app binds it and hands its binder to the
 * connection; Robolectric connects a bind only to a binder the test registered. The container
 * runtime binds IccManagerService when it starts ICC (GDAndroid.activityInit), so this creates the
 * service and registers its binder on that bind; every other bind goes to Robolectric unchanged.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowIccServiceBinding extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        if (component != null && IccManagerService.class.getName().equals(component.getClassName())) {
            IccManagerService service = new IccManagerService();
            service.onCreate();
            Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        }
        return super.bindService(intent, connection, flags);
    }
}
