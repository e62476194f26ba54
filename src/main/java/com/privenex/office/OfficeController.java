/*
 * Contract for sending engine commands with four ints and extra arguments, switching display mode,
 * and reading the DocumentConfig.
 */
package com.privenex.office;

public interface OfficeController
{
	void execute(EngineEvent cmd, int value1, int value2, int value3, int value4, Object... params);	
	void setDisplayMode(int displayMode);
	DocumentConfig getDocumentConfig();
}
