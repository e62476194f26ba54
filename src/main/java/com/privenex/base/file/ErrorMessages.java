/*
 * Turns the integer error codes used elsewhere in the app into localized message text taken from
 * the app's string resources.
 */
package com.privenex.base.file;

import android.content.Context;

import com.privenex.config.Limits;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class ErrorMessages
{
	/**
	 * Twelve negative codes have their own message. Any other value, including zero and positive
	 * codes, falls through to the default message. Case order has no effect because every case
	 * returns.
	 */
	public static String getErrorMessage(Context context, int err)
	{
		switch (err)
		{
			case -32:
				return context.getResources().getString(StringIds.msg_error_32);
			case -2:
				return context.getResources().getString(StringIds.msg_error_2);
			case -5:
				return context.getResources().getString(StringIds.msg_error_5);
			case -4:
				return context.getResources().getString(StringIds.msg_error_4);
			case -9:
				return context.getResources().getString(StringIds.msg_error_9);
			case -3:
				return context.getResources().getString(StringIds.msg_error_3);
			case -10:
				// This is the only message that is formatted. Its string is filled with
				// Limits.TIMEOUT_SECONDS, so it must hold a matching format specifier.
				return String.format(context.getResources().getString(StringIds.msg_error_10), Limits.TIMEOUT_SECONDS);
			case -7:
				return context.getResources().getString(StringIds.msg_error_7);
			case -14:
				return context.getResources().getString(StringIds.msg_error_14);
			case -29:
				return context.getResources().getString(StringIds.msg_error_29);
			case -15:
				return context.getResources().getString(StringIds.msg_error_15);
			case -11:
				return context.getResources().getString(StringIds.msg_error_11);
		}
		return context.getResources().getString(StringIds.msg_error_default);
	}
}
