/*
 * Holds one favorite file's fields as read-only values, copied from a FavoriteEntryBuilder by the
 * package-private constructor; only isFavorite can be reassigned afterwards.
 */
package com.privenex.filemanager.database;

public final class FavoriteEntry
{
	public final String path;
	public String isFavorite;
	public final String mimeType;
	public final long size;
	public final String lastModified;
	public final String fileName;

	FavoriteEntry(FavoriteEntryBuilder builder)
	{
		this.path = builder.path;
		this.isFavorite = builder.isFavorite;
		this.mimeType = builder.mimeType;
		this.size = builder.size;
		this.lastModified = builder.lastModified;
		this.fileName = builder.fileName;
	}
}
