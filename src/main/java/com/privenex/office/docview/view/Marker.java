/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.privenex.office.docview.view;

public interface Marker
{
}
