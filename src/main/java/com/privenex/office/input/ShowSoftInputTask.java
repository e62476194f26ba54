/*
 * Runnable posted by InputMethodHelper.showSoftInputDelayed that tries to open the soft keyboard
 * in stages. It tries the target view first, then the activity's focused view, then the fallback
 * view after requesting focus for it. It reads the helper's cached manager at run time, and any
 * exception, for example from a context that is not an Activity, is only logged.
 */
package com.privenex.office.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.privenex.base.DebugLog;

final class ShowSoftInputTask
  implements Runnable
{
  private final Context context;
  private final View fallbackView;
  private final View targetView;

  ShowSoftInputTask(View targetView, Context context, View fallbackView)
  {
    this.targetView = targetView;
    this.context = context;
    this.fallbackView = fallbackView;
  }

  @Override
  public final void run()
  {
	  try {
		    if (InputMethodHelper.inputMethodManager.showSoftInput(this.targetView, 0)) {
		    	;
		    }
		    else 
	    {
	      View focusedView = ((Activity)this.context).getCurrentFocus();
	      if (focusedView != null){
	        InputMethodHelper.inputMethodManager.showSoftInput(focusedView, 0);
	      }
	      else
	      {
	        if (this.fallbackView == null) {
	   		  	;
	   		}
	        else
	        {
	          this.fallbackView.requestFocus();
	          InputMethodHelper.inputMethodManager.showSoftInput(this.fallbackView, 0);
	        }
	      }
	    }
	} catch (Exception e) {
		new StringBuilder("Exception Occured : ").append(e.getMessage());
		DebugLog.debug();
	}

  }
}
