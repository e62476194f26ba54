/*
 * An empty public final class with no fields, constructors or methods.
 */
package com.privenex.document.extension.actionbar;

public final class ActionBarItem {
}
