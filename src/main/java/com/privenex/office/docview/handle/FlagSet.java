/*
 * Holds six independent public boolean flags, all false until a caller sets them.
 */
package com.privenex.office.docview.handle;

public final class FlagSet {
    public boolean visible;
    public boolean selected;
    public boolean moving;
    public boolean resizing;
    public boolean rotating;
    public boolean locked;
}
