/*
 * Collects one favorite row's fields through chained setters that each return the same builder;
 * build() hands the builder to FavoriteEntry's constructor, which copies its current values. Unset
 * strings stay null and size stays 0, and a reused builder gives its later builds the later
 * values.
 */
package com.privenex.filemanager.database;

public final class FavoriteEntryBuilder {
	String path = null;
	String isFavorite = null;
	String mimeType = null;
	long size = 0;
	String lastModified = null;
	String fileName = null;

	public final FavoriteEntry build()
	{
		return new FavoriteEntry(this);
	}

	public final FavoriteEntryBuilder setSize(long aSize) {
		this.size = aSize;
		return this;
	}

	public final FavoriteEntryBuilder setPath(String aPath) {
		this.path = aPath;
		return this;
	}

	public final FavoriteEntryBuilder setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
		return this;
	}

	public final FavoriteEntryBuilder setMimeType(String aMime) {
		this.mimeType = aMime;
		return this;
	}

	public final FavoriteEntryBuilder setLastModified(String aLastModified) {
		this.lastModified = aLastModified;
		return this;
	}

	public final FavoriteEntryBuilder setFileName(String aFileName) {
		this.fileName = aFileName;
		return this;
	}
}
