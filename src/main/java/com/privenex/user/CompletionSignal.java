/*
 * A reusable wait point: await() blocks the calling thread until signal() is called, then clears
 * the flag so the next await() blocks again. signal() also sets the public done flag, which is
 * never cleared here.
 */
package com.privenex.user;

import com.privenex.base.DebugLog;

/**
 * signal()이 호출될 때까지 await()에서 대기하는 객체.
 */
public final class CompletionSignal {

    public boolean done = false;
    private boolean signaled = false;

    public final synchronized void await() {
        try {
            while (!signaled) {
                wait();
            }
            signaled = false;
        } catch (InterruptedException e) {
            e.getMessage();
            DebugLog.trace();
        }
    }

    public final synchronized void signal() {
        signaled = true;
        done = true;
        notify();
    }

}
