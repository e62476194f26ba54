/*
 * Declares an empty interface with no methods, adding only a type that classes can implement.
 */
package com.privenex.config;

public interface Marker
{
}
