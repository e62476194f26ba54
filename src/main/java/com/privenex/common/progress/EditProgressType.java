/*
 * Lists the edit-mode progress kinds. Both map to PhDefaultEditProgress, which ProgressFactory
 * creates by reflection and whose startProgress switches on the constant to pick a handler.
 */
package com.privenex.common.progress;

public enum EditProgressType implements ProgressKind {
    AUTO_SAVE(PhDefaultEditProgress.class),
    PAGE_LAYOUT(PhDefaultEditProgress.class);
    
    private Class progressClass;
    
    private EditProgressType(Class progressClass) {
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
