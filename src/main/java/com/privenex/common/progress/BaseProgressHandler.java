/*
 * Gives every ProgressHandler callback an empty default and keeps the shared progress reference,
 * so concrete handlers override only the hooks they need.
 */
package com.privenex.common.progress;

public abstract class BaseProgressHandler implements ProgressHandler {

    final PhBaseProgress progress;
    
    protected BaseProgressHandler(PhBaseProgress progess) {
        this.progress = progess;
    }
    
    @Override
    public void onCreate() { }
    
    @Override
    public void prepare(Object... params) { }
    
    @Override
    public void onCancel() { }
    
    @Override
    public void onConfigurationChanged() { }
}
