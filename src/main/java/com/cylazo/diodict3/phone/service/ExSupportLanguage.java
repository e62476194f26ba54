/*
 * Gives a fixed set of 26 shared language values, each pairing an int code with a display name.
 * getSupportLanguage maps a code back to its shared value by comparing it with each constant in
 * turn. toString is the only place the description is exposed.
 */
package com.cylazo.diodict3.phone.service;

public class ExSupportLanguage {
	/**
	 * Codes run from 0 to 25 in the order listed, which is alphabetical by description. No code is
	 * used twice, so each lookup has exactly one match.
	 */
	public static final ExSupportLanguage Arabic = new ExSupportLanguage(0, "Arabic");
	public static final ExSupportLanguage Chinese_Simplified = new ExSupportLanguage(1, "Chinese (Simplified)");
	public static final ExSupportLanguage Croatian = new ExSupportLanguage(2, "Croatian");
	public static final ExSupportLanguage Czech = new ExSupportLanguage(3, "Czech");
	public static final ExSupportLanguage Danish = new ExSupportLanguage(4, "Danish");
	public static final ExSupportLanguage Dutch = new ExSupportLanguage(5, "Dutch");
	public static final ExSupportLanguage English_UK = new ExSupportLanguage(6, "English (UK)");
	public static final ExSupportLanguage English_US = new ExSupportLanguage(7, "English (US)");
	public static final ExSupportLanguage Finnish = new ExSupportLanguage(8, "Finnish");
	public static final ExSupportLanguage French = new ExSupportLanguage(9, "French");
	public static final ExSupportLanguage German = new ExSupportLanguage(10, "German");
	public static final ExSupportLanguage Greek = new ExSupportLanguage(11, "Greek");
	public static final ExSupportLanguage Italian = new ExSupportLanguage(12, "Italian");
	public static final ExSupportLanguage Japanese = new ExSupportLanguage(13, "Japanese");
	public static final ExSupportLanguage Korean = new ExSupportLanguage(14, "Korean");
	public static final ExSupportLanguage Norwegian = new ExSupportLanguage(15, "Norwegian");
	public static final ExSupportLanguage Polish = new ExSupportLanguage(16, "Polish");
	public static final ExSupportLanguage Portuguese_Brazil = new ExSupportLanguage(17, "Portuguese (Brazil)");
	public static final ExSupportLanguage Portuguese_Portugal = new ExSupportLanguage(18, "Portuguese (Portugal)");
	public static final ExSupportLanguage Russian = new ExSupportLanguage(19, "Russian");
	public static final ExSupportLanguage Spanish = new ExSupportLanguage(20, "Spanish");
	public static final ExSupportLanguage Spanish_Latin_America = new ExSupportLanguage(21, "Spanish (Latin America)");
	public static final ExSupportLanguage Swedish = new ExSupportLanguage(22, "Swedish");
	public static final ExSupportLanguage Thai = new ExSupportLanguage(23, "Thai");
	public static final ExSupportLanguage Turkish = new ExSupportLanguage(24, "Turkish");
	public static final ExSupportLanguage Vietnamese = new ExSupportLanguage(25, "Vietnamese");
	
	
	/**
	 * Set only by the constructor; no setters exist.
	 */
	private int languageCode;
	private String languageDescription;

	/**
	 * Being public, it can create extra instances, but getSupportLanguage never returns them.
	 * Since equals is not overridden, they compare unequal to the constants even when the code
	 * matches.
	 */
	public ExSupportLanguage(int languageCode, String languageDescription) {
		this.languageCode = languageCode;
		this.languageDescription = languageDescription;
	}
	
	public int getCode() {
		return this.languageCode;
	}
	
	/**
	 * Compares the code with each constant in listing order until one matches. For example, 14
	 * returns Korean. Any code outside 0 to 25, such as 26 or -1, falls through to null, so
	 * callers must check for null.
	 */
	public static ExSupportLanguage getSupportLanguage(int languageCode) {		
		if (languageCode == Arabic.getCode()) {
			return Arabic;
		} else if (languageCode == Chinese_Simplified.getCode()) {
			return Chinese_Simplified;
		} else if (languageCode == Croatian.getCode()) {
			return Croatian;
		} else if (languageCode == Czech.getCode()) {
			return Czech;
		} else if (languageCode == Danish.getCode()) {
			return Danish;
		} else if (languageCode == Dutch.getCode()) {
			return Dutch;
		} else if (languageCode == English_UK.getCode()) {
			return English_UK;
		} else if (languageCode == English_US.getCode()) {
			return English_US;
		} else if (languageCode == Finnish.getCode()) {
			return Finnish;
		} else if (languageCode == French.getCode()) {
			return French;
		} else if (languageCode == German.getCode()) {
			return German;
		} else if (languageCode == Greek.getCode()) {
			return Greek;
		} else if (languageCode == Italian.getCode()) {
			return Italian;
		} else if (languageCode == Japanese.getCode()) {
			return Japanese;
		} else if (languageCode == Korean.getCode()) {
			return Korean;
		} else if (languageCode == Norwegian.getCode()) {
			return Norwegian;
		} else if (languageCode == Polish.getCode()) {
			return Polish;
		} else if (languageCode == Portuguese_Brazil.getCode()) {
			return Portuguese_Brazil;
		} else if (languageCode == Portuguese_Portugal.getCode()) {
			return Portuguese_Portugal;
		} else if (languageCode == Russian.getCode()) {
			return Russian;
		} else if (languageCode == Spanish.getCode()) {
			return Spanish;
		} else if (languageCode == Spanish_Latin_America.getCode()) {
			return Spanish_Latin_America;
		} else if (languageCode == Swedish.getCode()) {
			return Swedish;
		} else if (languageCode == Thai.getCode()) {
			return Thai;
		} else if (languageCode == Turkish.getCode()) {
			return Turkish;
		} else if (languageCode == Vietnamese.getCode()) {
			return Vietnamese;
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		// For Korean this gives "Language : 14 (Korean)".
		return String.format("Language : %d (%s)", languageCode, languageDescription);
	}
}
