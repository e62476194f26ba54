package com.privenex.office.evengine;

public class EV$SHAPE_EFFECT implements Cloneable {
	
	final EV outer;	
	public int	n3DRotation;
	public int	n3DFormat;
	public int	nNeonSize;
	public int	nNeonColor;
	public int	nNeon;
	public int	nReflectSize;
	public int	nReflectTrans;
	public int	nReflect;
	public int	nShadow;
	public int	nMask;
	
	public EV$SHAPE_EFFECT(EV outer)
	{	
		this.outer = outer;
	}
	
	/**
	 * Every effect field goes back to 0, the same value it holds right after construction.
	 */
	void clear()
	{
		n3DRotation = 0;
		n3DFormat 	= 0;
		nNeonSize 	= 0;
		nNeonColor 	= 0;
		nNeon 		= 0;
		nReflectSize = 0;
		nReflectTrans = 0;
		nReflect 	= 0;
		nShadow = 0;
		nMask 		= 0;
	}
	
	/**
	 * Field-by-field copy; all fields but outer are ints, so the copy does not share state.
	 */
	protected EV$SHAPE_EFFECT clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_EFFECT)super.clone();
	}
	
}
