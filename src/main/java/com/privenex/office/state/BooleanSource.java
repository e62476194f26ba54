package com.privenex.office.state;

/**
 * Single-method source of a boolean, read each time getAsBoolean is called.
 */
public interface BooleanSource {
    
    public boolean getAsBoolean();
    
}
