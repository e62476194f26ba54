/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.privenex.filemanager;

public abstract interface FileListCallback
{
}
