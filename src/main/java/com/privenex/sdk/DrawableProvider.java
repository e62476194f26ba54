package com.privenex.sdk;

import android.graphics.drawable.Drawable;

/**
 *  Drawable 객체 제공을 위한 프로토콜 정의
 */

public interface DrawableProvider {
	
	/**
     * Drawable 객체 반환
     * @return Drawable object
     */
	public Drawable getDrawable();

	/**
	 * 배경 Drawable 리소스 ID 반환
	 * @return resource id
	 */
	public int getResourceId();
}
