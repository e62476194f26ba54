/*
 * Keeps the most recent open instruction delivered through OpenInstructionTarget in a lazily
 * created singleton.
 */
package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.utils.NocSelectionEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;

public class OpenInstructionHolder implements OpenInstructionTarget
{

    private static OpenInstructionHolder instance = null;
    
    private NocSelectionEvent instruction = null;
    
    public static synchronized OpenInstructionHolder getInstance() {
        if (null == instance) {
            instance = new OpenInstructionHolder();
        }
        return instance;
    }
    
    @Override
    public void setOpenInstruction(ScreenBaseEvent openInstruction) {
        
        // Each call replaces the previous value; a non-NocSelectionEvent argument throws
        // ClassCastException, while null is stored as is.
        instruction = (NocSelectionEvent)openInstruction;
    }
}
