package com.privenex.office.evengine;

/**
 * Holds one auto-correction input setting; clear() resets it to 0 and clone() copies it.
 */
public class EV$AUTO_CORRECTION_OPTION implements Cloneable
{
    public int nInput;

    final EV owner;
    
    public EV$AUTO_CORRECTION_OPTION(EV owner)// constructure
    {
        this.owner = owner;
    }
    
    void    clear()
    {
        nInput = 0;
    }
    
    @Override
    protected EV$AUTO_CORRECTION_OPTION clone() throws CloneNotSupportedException
    {
        EV$AUTO_CORRECTION_OPTION obj = (EV$AUTO_CORRECTION_OPTION)super.clone();
        return obj;
    }

} // EV$AUTO_CORRECTION_OPTION
