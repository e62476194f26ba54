/*
 * Result value that pairs a category type with a code and a description; the constants list the
 * category values, and 0 means success.
 */
package com.solmetro.gd;

public final class GDResult 
{
	public static final int GDSuccess = 0;
	public static final int GDErrorTypeSdk = 10;
	public static final int GDErrorTypeSdk_Catalog = 20;
	public static final int GDErrorTypeSdk_MamInstaller = 100;
	public static final int GDErrorTypeSdk_JniLayer = 120;
	public static final int GDErrorTypeSdk_Curl = 200;
	public static final int GDErrorTypeServer_Http = 300;
	public static final int GDErrorTypeServer_Ctp = 301;
	int code;
	String description;
	int type;
	
	public GDResult(int type, int code, String description) {
		this.type = type;
		this.code = code;
		this.description = description;
	}

	/**
	 * Leaves code at 0 and description null.
	 */
	public GDResult(int type) {
		this.type = type;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getDescription() {
		return this.description;
	}

	public final int getType() {
		return this.type;
	}

	/**
	 * Success depends only on type being 0 and never checks code, so type 0 with code 5 still
	 * counts as success.
	 */
	public final boolean isSuccess() {
		return this.type == GDResult.GDSuccess ? true : false;
	}
}
