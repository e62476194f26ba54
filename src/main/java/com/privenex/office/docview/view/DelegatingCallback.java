/*
 * Forwards each engine command, with all six arguments, to the dispatcher held in target, and
 * answers 0 while target is null.
 */
package com.privenex.office.docview.view;

public final class DelegatingCallback implements DocEventDispatcher
{
	final DocViewManager owner;
    /**
     * Package-visible; while null, onEngineCommand returns 0 without forwarding.
     */
    DocEventDispatcher target;


    public DelegatingCallback(DocViewManager instance)
    {
        this.owner = instance;
    }

    @Override
    public final int onEngineCommand(int type, int param1, int param2, int param3, int param4, Object obj)
    {
        if (target != null)
        {
            return target.onEngineCommand(type, param1, param2, param3, param4, obj);
        }
        else
        {
            return 0;
        }
    }
}
