/*
 * Lists the reflection presets used by setReflectPreset and getReflectStyle.
 */
package com.privenex.engine.api.chart;

public enum ShapeReflectPreset
{
	SHAPE_REFLECT_STYLE1,
	SHAPE_REFLECT_STYLE2,
	SHAPE_REFLECT_STYLE3,
	SHAPE_REFLECT_STYLE4,
	SHAPE_REFLECT_STYLE5,
	SHAPE_REFLECT_STYLE6,
}
