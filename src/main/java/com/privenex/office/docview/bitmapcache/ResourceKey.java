/*
 * Lets an enum constant supply the drawable id that a cache decodes for it.
 */
package com.privenex.office.docview.bitmapcache;

public interface ResourceKey {
    public int getResourceId();
}
