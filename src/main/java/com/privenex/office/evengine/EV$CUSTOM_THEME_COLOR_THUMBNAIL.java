package com.privenex.office.evengine;

public class EV$CUSTOM_THEME_COLOR_THUMBNAIL implements Cloneable {
	/**
	 * Length of aThemeColorRef. Indexes 0 to 11 match the slot list below.
	 */
	static final int BR_THEMECOLOR_COUNT = 12;
	
	/** User에 의해 Custom되었는지 SetCustomTheme로 설정된 Theme인지 구분 */
	public boolean bUseCustomColor;
	/**
	 * <pre>
	 * 현재 보여줄 Color들의 Array
	 * aThemeColorRef[0]	:Dark1		Use for ThemeColor Apply
	 * aThemeColorRef[1]	:Dark2		Use for ThemeColor Apply
	 * aThemeColorRef[2]	:Light1		Use for ThemeColor Apply
	 * aThemeColorRef[3]	:Light2		Use for ThemeColor Apply
	 * aThemeColorRef[4]	:Accent1	Use for Thumbnail
	 * aThemeColorRef[5]	:Accent2	Use for Thumbnail
	 * aThemeColorRef[6]	:Accent3	Use for Thumbnail
	 * aThemeColorRef[7]	:Accent4	Use for Thumbnail
	 * aThemeColorRef[8]	:Accent5	Use for Thumbnail
	 * aThemeColorRef[9]	:Accent6	Use for Thumbnail
	 * aThemeColorRef[10]	:Hyperlink	Use for ThemeColor Apply
	 * aThemeColorRef[11]	:FollowHlink	Use for ThemeColor Apply
	 * </pre>
	 */
	public long[] aThemeColorRef;
	
	final EV ev;
	public EV$CUSTOM_THEME_COLOR_THUMBNAIL(EV ev) {
		this.ev = ev;
		// Sized once here, and the slot layout above assumes exactly BR_THEMECOLOR_COUNT entries.
		// Indexes 4 to 9 feed the thumbnail; the rest apply the theme color.
		aThemeColorRef = new long[BR_THEMECOLOR_COUNT];
	}
	
	void clear() {
		bUseCustomColor = false;
		if (this.aThemeColorRef != null ) {
			long[] colors = this.aThemeColorRef;
		}
	}
	
	@Override
	protected EV$CUSTOM_THEME_COLOR_THUMBNAIL clone() throws CloneNotSupportedException {
		EV$CUSTOM_THEME_COLOR_THUMBNAIL obj = (EV$CUSTOM_THEME_COLOR_THUMBNAIL)super.clone();
		return obj;
	}
}
