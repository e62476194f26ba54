/*
 * Empty interface with no methods; implementers take on no obligations.
 */
package com.privenex.common;

public interface Callback
{
}
