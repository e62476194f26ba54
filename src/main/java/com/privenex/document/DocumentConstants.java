/*
 * A final class with no members; it declares no constants or behavior.
 */
package com.privenex.document;

public final class DocumentConstants {
}
