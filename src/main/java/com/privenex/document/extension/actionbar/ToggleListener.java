package com.privenex.document.extension.actionbar;

/**
 * Implemented by the editor bars that expand and collapse their edit panel. Returns whether the
 * toggle was carried out.
 */
public interface ToggleListener {
	boolean onToggle(boolean show);
}
