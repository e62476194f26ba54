package com.privenex.office.evengine;

public class EV$COLOR_INFO implements Cloneable {
	public int	nThemePaletteIndex;	/**< Theme Palette Index */
	public long	nColor;				/**< RGB color */
	public int	bAutoColor;			/**< 현 Color 값이 Auto 값일 경우 true , Auto값이 아닐경우 false */
	
	final EV ev;
	EV$COLOR_INFO(EV ev) {
		this.ev = ev;
		// clear() sets the starting values. bAutoColor is an int flag, and 0 marks a color that is
		// not auto.
		clear();
	}
	
	void clear(){
		nThemePaletteIndex = 0;
		nColor = 0;
		bAutoColor = 0;	
	}
	
	@Override
	protected EV$COLOR_INFO clone() throws CloneNotSupportedException {
		EV$COLOR_INFO obj = (EV$COLOR_INFO)super.clone();
		return obj;
	}
}
