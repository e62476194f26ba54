/*
 * Predicate that decides whether an option is allowed for a given file type.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

public interface OptionFilter {
	
	public boolean isAllowed (final int fileType);
}
