/*
 * Empty class with no fields or methods.
 */
package com.privenex.office.docview.view;

public final class Placeholder
{
}
