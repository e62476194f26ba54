/*
 * Runnable that reapplies a WheelButton's value by type. For INTEGER it stores, via
 * setValueInternal, the scroll's value at selectedPos, or the current int value when selectedPos
 * is -1. FLOAT and FLOAT2 pass getFloatValue back through setFloatValue.
 */
package com.privenex.common.widget;

final class WheelDelayedTask implements Runnable
{
    final WheelButton wheel;
    WheelDelayedTask( WheelButton instance )
    {
        wheel = instance;
    }
            
    @Override
    public final void run()
    {
        switch ( wheel.valueType )
        {
            case INTEGER:
            {
                int value = ( wheel.selectedPos == -1 ) ? wheel.getIntValue() : wheel.scroll.getValueAt( wheel.selectedPos );

                wheel.setValueInternal( value );
                break;
            }
            case FLOAT:
            case FLOAT2:
            {
                float value = wheel.getFloatValue();
                wheel.setFloatValue( value );
                break;
            }
        }
    }
}
