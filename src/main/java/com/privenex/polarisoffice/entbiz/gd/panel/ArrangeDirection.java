/*
 * Tells RelativeGridPanel which margin a placed view gets: a top margin, a left margin, or none.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

enum ArrangeDirection {
    NONE,
    VERTICAL,
    HORIZONTAL
}
