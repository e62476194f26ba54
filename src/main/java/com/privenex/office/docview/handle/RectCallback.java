/*
 * Single no-argument callback that the rectangle watch invokes when its rectangle changes.
 */
package com.privenex.office.docview.handle;

public interface RectCallback {
    void onChange();
}
