/*
 * Enumerates four document kinds, each with a fixed integer code that getCode returns.
 */
package com.privenex.common.control;

public enum DocType {
    eCOMMON(4),
    eSheet(2),
    eSlide(3),
    ePDF(5);

    private int code = 4;

    private DocType(int aCode) { this.code = aCode; }

    public final int getCode() { return this.code; }
}
