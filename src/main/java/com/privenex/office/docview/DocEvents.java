/*
 * Declares an empty interface with no methods or constants.
 */
package com.privenex.office.docview;

public interface DocEvents
{
}
