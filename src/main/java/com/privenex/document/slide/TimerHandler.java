package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionSetting;

final class TimerHandler extends Handler
{
	final SlideTransitionActivity owner;
	
	TimerHandler(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // A missing "millisecond" key yields 0. The current page's transition is overwritten with
        // the activity's current choices, duration is forced to 0, and the int cast wraps times
        // above Integer.MAX_VALUE.
        long timerDuration = msg.getData().getLong("millisecond");
        TransitionSetting slideSetting = SlideApi.getInstance().getSlideElement(this.owner.currentPage);
        slideSetting.type = this.owner.transitionType;
        slideSetting.direction = this.owner.currentEffectOption;
        slideSetting.delay = this.owner.clickAdvanceEnabled;
        slideSetting.duration = 0;
        slideSetting.speed = (int) timerDuration;
        slideSetting.repeatCount = this.owner.direction;
        SlideApi.getInstance().setSlideElement(this.owner.currentPage, slideSetting);
        // Reloads so the UI reflects what was stored.
        this.owner.loadTransitionSettings();
        this.owner.updateTimerText();
    }
}
