/*
 * Insert menu choices. Each constant's label equals its name, and toString returns it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

public enum InsertMenuType
{
	GALLERY("GALLERY"),
	IMAGE_CAPTURE("IMAGE_CAPTURE"),
	VIDEO_CAPTURE("VIDEO_CAPTURE");
	
	String label;
	
	private InsertMenuType(String label){ this.label = label;}
	@Override
	public final String toString(){return label;}
}
