package com.privenex.uxcontrol.accessory;

import android.view.View;

/**
 * MouseHoverHandler ignores the returned boolean. Any registered listener ends the search.
 */
public interface OnMouseClickListener {
	/**
     * 해당 View 에 오른쪽 클릭 이벤트가 발생했음을 알려주는 부분
     * @param view : 해당하는 view
	 */
    public abstract boolean onRightClick(View view);
    
}
