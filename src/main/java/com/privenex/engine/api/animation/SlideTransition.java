/*
 * Holds one slide transition's settings as public mutable fields, tied to the SlideApi that
 * created it.
 */
package com.privenex.engine.api.animation;

public final class SlideTransition {

	/**
	 * Set once at construction; being package-private, it is visible only inside this package.
	 */
	final SlideApi owner;

	public int index;
	public AnimationEffectType animationEffect;
	public ShapeType shape;
	public ZoomOrigin origin;
	public SpokeCount spokes;
	public long timestamp;
	public int flags;
	public TransitionDirection direction;
	public FractionAmount fraction;
	public RotationAmount rotation;
	public TextSizeLevel fromSize;
	public TextSizeLevel toSize;
	public AnimationStartMode startMode;
	public TransitionOption optionType;
	public AnimationEffect effectType;
	public AnimationNodeType triggerType;
	public AnimationPresetClass nodeType;
	public int speed;
	public int duration;
	public int delay;
	public int repeatCount;

	/**
	 * Sets only owner and index; the other object fields stay null and the numeric fields stay 0
	 * until callers assign them.
	 */
	public	SlideTransition(final SlideApi slideApi) {
		this.owner = slideApi;
		this.index = 0;
	}
}
