/*
 * Creates a progress fragment by reflection from the class a ProgressKind names, using its
 * no-argument constructor. It then calls startProgress so the handler and texts are set before the
 * caller shows the fragment.
 */
package com.privenex.common.progress;

import android.app.DialogFragment;

public final class ProgressFactory {
    
    private static DialogFragment createFragment(ProgressKind kind) {
        DialogFragment fragment;
        
        try {
            fragment = (DialogFragment) kind.getProgressClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            System.err.println(e.toString());
            fragment = null;
        }
        
        return fragment;
    }
    
    public static PhBaseProgress createProgress(ProgressKind kind, Object... params) {
        PhBaseProgress progress = (PhBaseProgress) createFragment(kind);
        progress.startProgress(kind, params);
        return progress;
    }
}
