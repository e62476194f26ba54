/*
 * Serves an account's profile, preferring the copy ProfileManager holds and refreshing it from the
 * directory server when more than five minutes have passed since the last success. A refresh runs
 * synchronously: loadProfile spins a looper on the calling thread, and ProfileRequestHandler posts
 * its requests and retries to that looper. When the fetch ends, the handler quits the looper and
 * control returns. A successful fetch calls back onProfileLoaded, which updates the cache and its
 * timestamp.
 */
package com.solmetro.launcher.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Looper;

import com.solmetro.launcher.config.ProfileManager;
import com.solmetro.launcher.utils.GDLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ProfileCache
    implements ProfileListener
{

    private static final AtomicReference INSTANCE_REF = new AtomicReference();
    private static final long CACHE_TIME_MS;
    private ProfileManager config;
    private ProfileRequestHandler fetcher;
    private Profile cachedProfile;
    private long lastFetchTime;

    private ProfileCache(Context context)
    {
        lastFetchTime = 0L;
        config = ProfileManager.getInstance();
        config.start(context.getApplicationContext());
    }

    public static Bitmap createThumbnail(byte image[], int size)
    {
        if (image != null && image.length > 0)
            try
            {
                return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeByteArray(image, 0, image.length), size, size);
            }
            catch (OutOfMemoryError e)
            {
                GDLogger.logErrorTagged(ProfileCache.class, "LAUNCHER_LIB", "OutOfMemoryError while decoding self photo");
            }
        return null;
    }

    public static ProfileCache getInstance()
    {
        return (ProfileCache)INSTANCE_REF.get();
    }

    public static void init(Context context)
    {
        // Only the first stored instance survives; getInstance returns null until this has run.
        INSTANCE_REF.compareAndSet(null, new ProfileCache(context));
    }

    private boolean isCacheExpired()
    {
        return System.currentTimeMillis() - lastFetchTime > CACHE_TIME_MS;
    }

    public synchronized Profile loadProfile(String accountId)
    {
        Profile profile = config.getProfile();
        if (profile != null)
            cachedProfile = profile;
        // A non-null fetcher means a fetch is already looping on this thread. lastFetchTime starts
        // at 0, so the first call always fetches, and a failed fetch leaves it unchanged, so the
        // next call tries again.
        if (fetcher == null && isCacheExpired())
        {
            // Runs a local looper until the request handler quits it
            if (Looper.myLooper() == null)
                Looper.prepare();
            // The handler must be created after Looper.prepare so that it binds to this thread's
            // looper, which it later quits.
            fetcher = new ProfileRequestHandler(accountId, this);
            fetcher.requestUserProfile();
            Looper.loop();
            fetcher = null;
        }
        return cachedProfile;
    }

    @Override
    public void onProfileLoaded(Profile profile)
    {
        lastFetchTime = System.currentTimeMillis();
        cachedProfile = profile;
    }

    static 
    {
        CACHE_TIME_MS = TimeUnit.MINUTES.toMillis(5L);
    }
}
