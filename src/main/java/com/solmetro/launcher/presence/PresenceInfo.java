/*
 * Holds one contact's presence and fills it from JSON updates, merging in only the fields each
 * update carries. A numeric availability is mapped by range to a status string and an icon, and a
 * recognised secondary presence key can replace that status string. The display message then picks
 * the out-of-office text or the plain message, depending on the resulting status text. Resolving
 * strings needs the context from the PresenceManager singleton, so updateAvailability and
 * getDisplayMessage do nothing useful until it is available.
 */
package com.solmetro.launcher.presence;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.solmetro.launcher.R;
import com.solmetro.launcher.utils.GDLogger;

import org.json.JSONObject;

public class PresenceInfo
{
	private String userId;
	private String statusText;
	private String sipAddress;
	private String message;
	private String outOfOfficeMessage;

	private int iconRes;
	private int statusResId;
	private int availability;
	private boolean changed = false;
	/**
	 * Reset to null whenever updateAvailability gets past its context check.
	 */
	private Drawable.ConstantState drawableState;

	private static String sharedPlaceholder = null;

	PresenceInfo()
	{
	}

	public int getIconRes()
	{
		return iconRes;
	}

	/**
	 * Without a context the call returns before touching any field, so availability, icon and
	 * status keep their old values. Ranges are checked in ascending order: 5000 fails the first
	 * test and matches 4500 to 5999, which gives the idle-available string and icon. A negative
	 * value or anything above 99999 falls through to the unknown status.
	 */
	void updateAvailability(int availability, String secondaryPresence)
	{
		Context context = PresenceManager.getInstance().getContext();
		if (context == null)
		{
			return;
		}
		this.availability = availability;
		int statusResId = R.string.presence_offline;

		changed = true;

		if (availability >= 3000 && availability <= 4499)
		{
			statusResId = R.string.presence_available;
			iconRes = R.drawable.presence_status_online;
		}
		else if (availability >= 4500 && availability <= 5999)
		{
			statusResId = R.string.presence_available_idle;
			iconRes = R.drawable.presence_status_online_idle;
		}
		else if (availability >= 6000 && availability <= 7499)
		{
			statusResId = R.string.presence_busy;
			iconRes = R.drawable.presence_status_busy;
		}
		else if (availability >= 7500 && availability <= 8999)
		{
			statusResId = R.string.presence_busy_idle;
			iconRes = R.drawable.presence_status_busy_idle;
		}
		else if (availability >= 9000 && availability <= 11999)
		{
			statusResId = R.string.presence_do_not_disturb;
			iconRes = R.drawable.presence_status_dnd;
		}
		else if (availability >= 12000 && availability <= 14999)
		{
			statusResId = R.string.presence_be_right_back;
			iconRes = R.drawable.presence_status_away;
		}
		else if (availability >= 15000 && availability <= 17999)
		{
			statusResId = R.string.presence_away;
			iconRes = R.drawable.presence_status_away;
		}
		else if (availability >= 18000 && availability <= 99999)
		{
			statusResId = R.string.presence_offline;
			iconRes = R.drawable.presence_status;
		}
		else
		{
			statusResId = R.string.presence_unknown;
			iconRes = R.drawable.presence_status;
		}

		// The secondary key is matched without regard to case against localized key strings. An
		// unrecognised key leaves the availability-based status in place, and a match replaces
		// only the text, never the icon.
		if (!TextUtils.isEmpty(secondaryPresence))
		{
			int secondaryPresenceResId = 0;
			if (context.getString(R.string.presence_secondary_key_off_work).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_off_work;
			}
			else if (context.getString(R.string.presence_secondary_key_meeting).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_in_a_meeting;
			}
			else if (context.getString(R.string.presence_secondary_key_phone).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_on_the_phone;
			}
			else if (context.getString(R.string.presence_secondary_key_conference).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_in_a_conference;
			}
			else if (context.getString(R.string.presence_secondary_key_out_of_office).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_out_of_office;
			}
			else if (context.getString(R.string.presence_secondary_key_in_presentation).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_in_presentation;
			}
			else if (context.getString(R.string.presence_secondary_key_urgent_interruptions_only).equalsIgnoreCase(secondaryPresence))
			{
				secondaryPresenceResId = R.string.presence_urgent_interruptions_only;
			}

			if (secondaryPresenceResId != 0)
			{
				statusResId = secondaryPresenceResId;
			}
		}
		// getDisplayMessage compares statusText against the out-of-office string, so it must be
		// refreshed here.
		statusText = context.getString(statusResId);
		this.statusResId = statusResId;
		drawableState = null;
	}

	void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * Each field present in the item overwrites the stored value, and absent fields are kept, so
	 * partial updates merge. The return value tells PresenceService whether anything was applied;
	 * it notifies no subscriber when this is false.
	 */
	boolean updateFromJson(JSONObject item)
	{
		boolean changed = false;

		String userId = item.optString("id", null);
		if (userId != null)
		{
			setUserId(userId);
			changed = true;
		}

		String sipAddress = item.optString("sipaddress", null);
		if (sipAddress != null)
		{
			setSipAddress(sipAddress);
			changed = true;
		}

		// A missing availability defaults to -1, so an item carrying only a secondary presence
		// still updates the status: -1 maps to unknown, then a recognised secondary key overrides
		// the text.
		int availability = item.optInt("availability", -1);
		String secondaryPresence = item.optString("secondarypresence", null);
		if (availability != -1 || secondaryPresence != null)
		{
			updateAvailability(availability, secondaryPresence);
			changed = true;
		}

		String message = item.optString("message", null);
		if (message != null)
		{
			setMessage(message);
			changed = true;
		}

		String outOfOffice = item.optString("outofoffice", null);
		if (outOfOffice != null)
		{
			setOutOfOffice(outOfOffice);
			changed = true;
		}

		if (changed)
		{
			this.changed = true;
		}
		return changed;
	}

	/**
	 * Returns an empty string when no status has been resolved or the context is missing;
	 * otherwise it returns whichever message was selected, which is null if that message was never
	 * set.
	 */
	public String getDisplayMessage()
	{
		String displayMessage = "";
		if (statusText == null)
		{
			return displayMessage;
		}
		else
		{
			Context context = PresenceManager.getInstance().getContext();
			if (context == null)
			{
				return displayMessage;
			}
			else if (context.getString(R.string.presence_out_of_office).equalsIgnoreCase(statusText))
			{
				displayMessage = outOfOfficeMessage;
			}
			else
			{
				displayMessage = message;
			}
		}
		return displayMessage;
	}

	void setSipAddress(String sipAddress)
	{
		this.sipAddress = sipAddress;
	}

	void setMessage(String message)
	{
		this.message = message;
	}

	void setOutOfOffice(String outOfOfficeMessage)
	{
		this.outOfOfficeMessage = outOfOfficeMessage;
	}

	public String toString()
	{
		return GDLogger.describe(userId) + " " + statusText + " " + GDLogger.describe(getDisplayMessage());
	}
}
