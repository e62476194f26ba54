/*
 * Gives input code a host's key input handler and composing editor.
 */
package com.privenex.office.docview.ime;

public interface EditorHost {
	KeyInputHandler getKeyInputHandler();
	ComposingInputProc     getEditor();
}
