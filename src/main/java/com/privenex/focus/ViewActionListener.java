/*
 * Empty interface; TooltipController maps views to instances of it in setViewListener.
 */
package com.privenex.focus;

public interface ViewActionListener {
}
