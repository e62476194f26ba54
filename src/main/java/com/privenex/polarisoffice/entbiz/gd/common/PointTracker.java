/*
 * Holds point-tracking state for a ShapeSketchView: a point list, start and last points, a
 * bounding rectangle and an index, all zeroed by the constructor.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;

public final class PointTracker {
	final ShapeSketchView owner;
	public int index;
	public ArrayList points;
	public Point startPoint;
	public Point lastPoint;
	public Rect bounds;
	
	/**
	 * Leaves points null, so addPoint must not be called afterwards.
	 */
	public final void clear() {
		this.points.clear();
		this.points = null;
	}
	
	public final void addPoint(Point point) {
		this.points.add(point);
	}
	
	public PointTracker(ShapeSketchView owner) {
		this.owner = owner;
		
		this.index = 0;
		this.points = new ArrayList();
		this.startPoint = new Point(0, 0);
		this.lastPoint = new Point(0, 0);
		this.bounds = new Rect(0, 0, 0, 0);
	}
}
