/*
 * Empty final class that declares no fields or methods.
 */
package com.privenex.office;

public final class OfficeConstants {
}
