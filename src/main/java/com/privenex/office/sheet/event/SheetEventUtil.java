/*
 * Declares a final class with no members.
 */
package com.privenex.office.sheet.event;

public final class SheetEventUtil {
}
