/*
 * Abstract entry point for page borders, watermark and background fill. getInstance builds the
 * single PageStyleImpl lazily with double-checked locking, and the volatile field makes other
 * threads see the finished object.
 */
package com.privenex.engine.api.g;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class PageStyleManager extends DocumentTypeHelper {
	/**
	 * Package-private, so subclasses can only live in this package.
	 */
	PageStyleManager() {
	}
	private static volatile PageStyleManager instance;
	public static PageStyleManager getInstance() {
		if (instance == null) {
			synchronized (PageStyleManager.class) {
				if (instance == null) {
					instance = new PageStyleImpl();
				}
			}
		}
		return instance;
	}

	public abstract BorderSettings getBorder(BorderTarget target);
	public abstract void setBorder(BorderSettings border);

	public abstract void setGradient(GradientFill gradient);
	public abstract void setWatermark(Watermark wm);
	public abstract void setSolidColor(int color);
	public abstract void setPicture(String szImagePath);
	public abstract Watermark getWatermark();
	public abstract FillType getFillType();
	public abstract long getSolidColor();
	public abstract GradientFill getGradient();
}
