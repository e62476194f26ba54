/*
 * Interface with no methods; LauncherLayout stores one and returns it from getHolder.
 */
package com.privenex.polarisoffice.entbiz.gd.layout;

public interface LayoutHolder {
}
