/*
 * Declares no methods; EmptyPanelListener implements it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

interface PanelListener
{
}
