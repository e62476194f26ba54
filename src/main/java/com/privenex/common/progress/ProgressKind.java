/*
 * Names a kind of progress dialog and the fragment class that ProgressFactory instantiates for it.
 */
package com.privenex.common.progress;

public interface ProgressKind {
    public abstract Class getProgressClass();
    public abstract String getName();
}
