/*
 * Lets bound clients reach the UpdateService through getService, for example to call startDownload
 * or read sizes.
 */
package com.privenex.service;

import android.os.Binder;

public final class UpdateBinder extends Binder {
    
    final UpdateService service;
    
    public UpdateBinder(UpdateService service)
    {
        this.service = service;
    }
    
    public final UpdateService getService()
    {
        return service;
    }
}
