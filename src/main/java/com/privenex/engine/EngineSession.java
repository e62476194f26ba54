package com.privenex.engine;

/**
 * EngineSession contains methods to interact with the mobile core engine.
 */
public interface EngineSession extends EditorBase {
	/**
	 * Implementers must also provide every EditorBase method.
	 */
	void setTextAt(int cursor, String data);
	void setSelection(int begin, int end, int direction);
	void setZoom(int percent);
	void endEdit();
	void clearCache();
}
