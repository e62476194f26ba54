/*
 * Declares how a message code or an Intent is handed to a Handler.
 */
package com.privenex.office;

import android.content.Intent;
import android.os.Handler;

public interface MessageDispatcher
{
	void sendMessage(int what, Handler inst);
	void sendIntent(Intent data, Handler inst);
}
