package com.privenex.office.evengine;

public class EV$CONDFMT_CELL_VALUE_BASE implements Cloneable {
	/** Condition3:Color Scale 정보 */
	public EV$CFVO_COLORSCALE_CUSTOM  colorScaleCustomAttr;
	/** Condition4:Data Bar 정보 */
	public EV$CFVO_DATABAR_CUSTOM  databarCustomAttr;
	/** Condition5:Icon sets 정보 */
	public EV$CFVO_ICONSET_CUSTOM  iconsetCustomAttr;
	
	final EV ev;
	EV$CONDFMT_CELL_VALUE_BASE(EV ev){
		this.ev = ev;
		
		// Each attribute is created here so clear() can call into all three without null checks.
		if (colorScaleCustomAttr == null) {
			colorScaleCustomAttr = new EV$CFVO_COLORSCALE_CUSTOM(ev);
		}
		
		if (databarCustomAttr == null) {
			databarCustomAttr = new EV$CFVO_DATABAR_CUSTOM(ev);
		}
		
		if (iconsetCustomAttr == null) {
			iconsetCustomAttr = new EV$CFVO_ICONSET_CUSTOM(ev);
		}
	}
	
	void clear() {
		colorScaleCustomAttr.clear();
		databarCustomAttr.clear();
		iconsetCustomAttr.clear();
	}

	@Override
	protected EV$CONDFMT_CELL_VALUE_BASE clone() throws CloneNotSupportedException {
		// Each nested attribute is replaced by the result of its own clone(). The null checks
		// still allow a copy if a caller set a field to null.
		EV$CONDFMT_CELL_VALUE_BASE obj = (EV$CONDFMT_CELL_VALUE_BASE)super.clone();
		
		if (null != this.colorScaleCustomAttr) {
			obj.colorScaleCustomAttr = this.colorScaleCustomAttr.clone();
		}
		
		if (null != this.databarCustomAttr) {
			obj.databarCustomAttr =  this.databarCustomAttr.clone();
		}
		
		if (null != this.iconsetCustomAttr) {
			obj.iconsetCustomAttr = this.iconsetCustomAttr.clone();
		}
		
		return obj;
	}
}
