package com.privenex.office.state;

/**
 * Single-method source of a boolean, read each time isWebMode is called (whether the document shows in web mode).
 */
public interface BooleanSource {
    
    public boolean isWebMode();
    
}
