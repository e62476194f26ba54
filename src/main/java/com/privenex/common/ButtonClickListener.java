/*
 * Turns a tap on a row's right-hand button into a MultiAdapter handler message carrying
 * LIST_RIGHT_BTN=true and the position taken from the view's tag.
 */
package com.privenex.common;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.privenex.base.DebugLog;

/**
 * 리스트 오른쪽 버튼의 위치를 어댑터 핸들러로 전달
 * */
final class ButtonClickListener implements View.OnClickListener
{
	final MultiAdapter adapter;
	
	ButtonClickListener(MultiAdapter l)
	{
		adapter = l;
	}

	@Override
	public final void onClick( View view )
	{
		// The tag must be set and its text must be an integer, or parsing throws.
		int buttonPos = Integer.parseInt(view.getTag().toString());
		
		DebugLog.trace();
		Message msg = ((MultiAdapter) adapter).handler.obtainMessage();
		Bundle data = new Bundle();
		data.putBoolean("LIST_RIGHT_BTN", true);
		data.putInt("BUTTON_POS", buttonPos);
		msg.setData(data);
		((MultiAdapter) adapter).handler.sendMessage(msg);
		
	}

}
