package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Stand-in for the container runtime's first task on the ICC worker thread; the runtime's native
 * part attaches to the thread there, which here only leaves a log line.
 */
final class ServiceStartupTask implements Runnable {

    @Override
    public void run() {
        GTLog.log(16, IccService.logTag, "ICC worker thread started\n");
    }
}
