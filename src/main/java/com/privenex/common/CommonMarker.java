/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.privenex.common;

public interface CommonMarker 
{

}
