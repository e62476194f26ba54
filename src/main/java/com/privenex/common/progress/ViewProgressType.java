/*
 * Lists the view-mode progress kinds. All of them map to PhDefaultViewProgress, whose
 * startProgress switches on them, and getName returns the constant's name through toString.
 */
package com.privenex.common.progress;

public enum ViewProgressType implements ProgressKind {
    OPEN(PhDefaultViewProgress.class),
    SAVE(PhDefaultViewProgress.class),
    SEARCH(PhDefaultViewProgress.class),
    PDF_EXPORT(PhDefaultViewProgress.class),
    SHEET(PhDefaultViewProgress.class),
    PRINT(PhDefaultViewProgress.class);
    
    private Class progressClass;
    
    private ViewProgressType(Class progressClass) {
        this.progressClass = progressClass;
    }
    
    @Override
    public final Class getProgressClass() {
        return progressClass;
    }
    
    @Override
    public final String getName() {
        return toString();
    }
}
