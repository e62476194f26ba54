/*
 * Carries one conditional-format rule across a Parcel: writeToParcel writes the four ints and then
 * the text in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.privenex.engine.api.conditionalfomat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One conditional-format rule as the rule screens hand it back: the condition type and its
 * index, two values and a text.
 */
public final class SheetCFData implements Parcelable {

	/**
	 * Raw Creator type, held in the static field Android looks up by name to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new SheetCFDataCreator();

	private int conditionType;
	private int conditionIndex;
	private int numberValue;
	private int colorValue;
	private String textValue;

	public SheetCFData() {
		// Text starts empty rather than null; the ints start at 0.
		textValue = "";
	}

	/**
	 * Read order must match writeToParcel exactly: type, index, number, colour, then text;
	 * reordering either side shifts every value.
	 */
	SheetCFData(Parcel in) {
		conditionType = in.readInt();
		conditionIndex = in.readInt();
		numberValue = in.readInt();
		colorValue = in.readInt();
		textValue = in.readString();
	}

	public int getConditionType() { return conditionType; }
	public void setConditionType(int conditionType) { this.conditionType = conditionType; }
	public int getConditionIndex() { return conditionIndex; }
	public void setConditionIndex(int conditionIndex) { this.conditionIndex = conditionIndex; }
	public int getNumberValue() { return numberValue; }
	public void setNumberValue(int numberValue) { this.numberValue = numberValue; }
	public int getColorValue() { return colorValue; }
	public void setColorValue(int colorValue) { this.colorValue = colorValue; }
	public String getTextValue() { return textValue; }
	public void setTextValue(String textValue) { this.textValue = textValue; }

	@Override
	public int describeContents() {
		// 0, since none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(conditionType);
		dest.writeInt(conditionIndex);
		dest.writeInt(numberValue);
		dest.writeInt(colorValue);
		dest.writeString(textValue);
	}
}
