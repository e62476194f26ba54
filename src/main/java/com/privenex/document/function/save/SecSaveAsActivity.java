/*
 * Adds nothing to SaveAsEditActivity and inherits all of its behavior.
 */
package com.privenex.document.function.save;

public class SecSaveAsActivity extends SaveAsEditActivity {
}
