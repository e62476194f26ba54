/*
 * Background handler for inter-container (ICC) command intents. onHandleIntent runs on the
 * IntentService worker thread and ignores intents that are not ICC intents. If GD is already
 * initialized and the client is ready, the command is handled at once. Otherwise the intent is
 * posted to the main thread, where IccIntentRunnable initializes GD first and then calls
 * handleIntentCommand. Either path ends by telling ActivityTracker the service is done and
 * finishing the intent.
 */
package com.solmetro.gd.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solmetro.gd.GDAppEventListener;
import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ui.ActivityTracker;
import com.solmetro.gd.utils.GDInit;
import com.solmetro.gd.utils.IccIntentUtils;

public class GDIccService extends IntentService
{

    public GDIccService()
    {
        // IntentService uses this name for its worker thread.
        this("GD Icc Handler Service");
    }

    public GDIccService(String name)
    {
        super(name);
    }

    /**
     * Package-private so IccIntentRunnable can run it on the main thread before handling a
     * deferred command.
     */
    final void initializeGd()
    {
        GDInit.initialize(getApplicationContext());
    }

    void handleIntentCommand(Intent intent)
    {
        // Must not be null, since equals is called on it directly.
        String commandType = IccIntentUtils.getCommandType(intent);
        if(IccIntentUtils.isLocked())
            if(commandType.equals("CON_RESP") || commandType.equals("ACT_RESP"))
            {
                GDLog.log(16, (new StringBuilder("GDIccService onHandleIntent - No need to explictly unlock Command Type = ")).append(commandType).toString());
                moveToFront(false);
            } else
            {
                GDLog.log(16, "GDIccService onHandleIntent - Requires unlocked");
                GDClient.getInstance().ensureUnlocked(getApplicationContext());
                moveToFront(false);
                // Clears the app event listener after the unlock request.
                GDClient.getInstance().setAppEventListener((GDAppEventListener)null);
            }
        else
        if(commandType.equals("ACT_REQ"))
            moveToFront(false);
        else
        if(commandType.equals("CON_RESP") && IccIntentUtils.isAuthResponse(intent))
        {
            GDLog.log(16, "GDIccService onHandleIntent - unlocked but Auth CON RESP so ensure us at front");
            // Only this case passes true to bringAppToFront.
            moveToFront(true);
        }
        // Runs for every handled command, whichever branch was taken.
        ActivityTracker.getInstance().serviceCompleted(this);
        IccIntentUtils.finishIntent(intent);
    }

    private void moveToFront(boolean flag)
    {
        ActivityTracker.getInstance().bringAppToFront(getApplicationContext(), flag, false);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        GDLog.log(16, "GDIccService onHandleIntent");
        if(IccIntentUtils.isIccIntent(intent))
            if(GDInit.isInitialized() && GDClient.getInstance().isReady())
            {
                GDLog.log(16, "GDIccService GD initialized process ICC");
                handleIntentCommand(intent);
            } else
            {
                // GD must be initialized on the main thread before the command is handled
                (new Handler(Looper.getMainLooper())).post(new IccIntentRunnable(this, intent));
            }
        else
            GDLog.log(16, "GDIccService onHandleIntent non ICC Intent");
    }
}
