/*
 * Empty interface with no methods; implementing it only marks a type.
 */
package com.privenex.filemanager.formtype;

public interface FileTypeMarker {
}
