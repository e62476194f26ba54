/*
 * Declares an empty interface with no methods to implement.
 */
package com.privenex.engine;

public interface EngineListener{
}
