package com.privenex.thumbnail2;

/**
 * Common interface to get the thumbnail cache path of a file
 */
public interface ThumbnailPathProvider {
	
	/**
	 * May return null when no path can be assigned.
	 */
	public String getThumbnailPath(String filePath);
	
}
