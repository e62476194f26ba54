/*
 * Contract for starting a resolved choice, with a callback that receives a result or an error.
 */
package com.solmetro.gd.b;

import android.content.Context;

public interface Launcher
{
    void start(final LaunchCallback callback, final Context context);

    public interface LaunchCallback
    {
        void onResult(final Object result, final Exception error);
    }
}
