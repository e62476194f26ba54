/*
 * Plain holder for one template's folder and file name, both starting as empty strings.
 */
package com.privenex.filemanager.template;

public final class TemplateItem {
	public String folder = "";
	public String name = "";
}
