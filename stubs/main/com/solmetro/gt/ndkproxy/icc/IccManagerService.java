package com.solmetro.gt.ndkproxy.icc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the container runtime's ICC worker service, whose body is IccService: it starts the
 * worker thread when created and hands IccManager the messenger that runs its tasks there.
 */
public class IccManagerService extends Service {
    private final IccService service = new IccService();

    @Override
    public void onCreate() {
        super.onCreate();
        service.blackStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return service.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return service.messenger.getBinder();
    }
}
