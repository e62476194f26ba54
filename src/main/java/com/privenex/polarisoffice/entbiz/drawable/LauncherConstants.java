/*
 * Public final class with no members, so it holds no values or behaviour.
 */
package com.privenex.polarisoffice.entbiz.drawable;

public final class LauncherConstants {
}
