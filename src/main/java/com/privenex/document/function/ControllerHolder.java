/*
 * Holds the DocumentEditFunction it was created with, for later access.
 */
package com.privenex.document.function;

final class ControllerHolder
{

    final DocumentEditFunction editFunction;

    ControllerHolder(DocumentEditFunction docfunction1)
    {
    	editFunction = docfunction1;
    }
}
