/*
 * Preallocates a fixed array of 30 HandleInfo records, each non-null, with count and head starting
 * at 0, so callers can write into any slot without allocating.
 */
package com.privenex.office.docview.handle;

public final class HandleInfoPool {
	public final int capacity;
    public int count;
    public HandleInfo[] entries;
    public int head;

    public HandleInfoPool() {
        this.capacity = 30;
        this.count = 0;
        this.entries = new HandleInfo[this.capacity];
        this.head = 0;
        for (int i = 0; i < this.capacity; i++) {
            this.entries[i] = new HandleInfo();
        }
    }
}
