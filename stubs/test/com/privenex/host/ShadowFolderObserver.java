package com.privenex.host;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFileObserver;

import java.io.File;
import java.io.IOException;

/**
 * Android's FileObserver on a path that isn't there: the kernel refuses the watch and the observer
 * watches nothing and never fires (a container path, whose files live in the container's store, is
 * such a path). Robolectric's observer watches the path's parent folder instead and fails when that
 * isn't there either. A path that is there is watched by Robolectric's observer.
 */
@Implements(FileObserver.class)
public class ShadowFolderObserver extends ShadowFileObserver {

    private boolean there;

    @Implementation
    @Override
    protected void __constructor__(String path, int mask) {
        there = new File(path).exists();
        super.__constructor__(path, mask);
    }

    @Implementation
    @Override
    protected synchronized void startWatching() throws IOException {
        if (there) {
            super.startWatching();
        }
    }
}
