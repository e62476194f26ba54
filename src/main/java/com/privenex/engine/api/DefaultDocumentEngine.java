/*
 * The concrete final engine type that DocumentEngine.getInstance creates.
 */
package com.privenex.engine.api;

public final class DefaultDocumentEngine extends DocumentEngine {
}
