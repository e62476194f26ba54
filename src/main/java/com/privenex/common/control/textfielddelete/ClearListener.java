/*
 * Marker interface with no methods; DeleteImageButton holds a field of this type.
 */
package com.privenex.common.control.textfielddelete;

public interface ClearListener  
{
}
