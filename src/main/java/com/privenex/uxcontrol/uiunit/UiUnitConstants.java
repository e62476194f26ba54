/*
 * An empty final class: it declares no constants or other members.
 */
package com.privenex.uxcontrol.uiunit;

public final class UiUnitConstants {
}
