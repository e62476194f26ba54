/*
 * Walks a slash-separated path one segment at a time. setPath splits the full path and clears the
 * current path, and each advance appends the next segment. For "/a/b" the segments are "", "a" and
 * "b", so the advances give "/a" and then "/a/b". After that, segments becomes null and further
 * advances do nothing.
 */
package com.privenex.filemanager.webstorage;

public final class PathTracker
{
	String[] segments;
	String currentPath;
	String fullPath;

	public PathTracker()
	{
		segments = null;
		currentPath = "";
		fullPath = "";
	}

	public final void reset()
	{
		currentPath = "";
		fullPath = "";
	}

	public final void setPath(final String fullPath)
	{
		segments = fullPath.split("/");
		currentPath = "";
		this.fullPath = fullPath;
	}

	// extends the current path by the next segment of the full path
	public final void advance()
	{
		if (segments != null)
		{
			String walked = "";
			for (int i = 1; i < segments.length; ++i)
			{
				if (currentPath.equals(walked))
				{
					currentPath += "/" + segments[i];
					if (segments.length - 1 == i)
					{
						segments = null;
					}
					return;
				}
				walked += "/" + segments[i];
			}
		}
	}

	public final String getCurrentPath()
	{
		return currentPath;
	}

	public final String getCurrentPathCopy()
	{
		return currentPath;
	}

	public final String[] getSegments()
	{
		return segments;
	}
}
