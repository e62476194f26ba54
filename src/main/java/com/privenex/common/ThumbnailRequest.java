/*
 * One queued thumbnail job: source path, target PNG path, and a done flag set once by markDone and
 * never cleared.
 */
package com.privenex.common;

final class ThumbnailRequest
{

	final ThumbnailGenerator owner;

	String sourcePath;
	String thumbnailPath;
	
	private boolean done;

	public ThumbnailRequest( ThumbnailGenerator l, String path, String visualPath )
	{
		owner = l;
		sourcePath = path;
		thumbnailPath = visualPath;
		done = false;
	}

	public final void markDone()
	{
		done = true;
	}

	public final boolean matchesPath( String path )
	{
		// Exact, case-sensitive string comparison.
		return sourcePath.equals( path );
	}

	public final boolean isDone()
	{
		return done;
	}
}
