package com.privenex.common.widget;

/**
 * Selects how the scaled value is shown: unchanged, divided by 10, or divided by 100.
 */
public enum InputType
{
    INTEGER,
    FLOAT,    // float has 1 decimal place (x.0, x.1, x.2, ..., x.9)
    FLOAT2;   // float has 2 decimal places (x.00, x.01, ..., x.99)
}
