/*
 * Adds no members, so it behaves as ExportActivity under its own class name.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

public class SecExportActivity extends ExportActivity{

}
