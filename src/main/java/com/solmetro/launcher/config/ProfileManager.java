/*
 * Singleton that stores the user's profile info as JSON in a FileConfigStore on "profile.json" and
 * turns it into a Profile with a display name and a round photo. start records the Context and
 * applies the stored info; saveProfileInfo stores new info and applies it only if storing
 * succeeded. Applying needs a Context, so no profile exists before start. The photo is decoded
 * from Base64 "Photo" data or, without it, drawn as initials from given name and surname on a grey
 * square.
 */
package com.solmetro.launcher.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmetro.launcher.R;
import com.solmetro.launcher.profile.Profile;
import com.solmetro.launcher.profile.ProfileCache;
import com.solmetro.launcher.utils.CircleDrawable;
import com.solmetro.launcher.utils.GDLogger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManager {
	private static ProfileManager instance = null;
	private static final Object lock = new Object();

	private ConfigStore store;
	private Profile profile = null;
	private Context context;

	/**
	 * The throw under a constant false condition lets the compiler accept the catch of the checked
	 * IOException below.
	 */
	@SuppressWarnings("ConstantConditions")
	private ProfileManager() {
		try {
			if (false) {
				throw (IOException) null;
			}
			store = new FileConfigStore("profile.json");
		} catch (IOException e) {
			GDLogger.logErrorTagged(ProfileManager.class, "LAUNCHER_LIB", "Failed to get access to profile file, use in-memory storage");
			store = new ConfigStore();
		}
	}

	/**
	 * Measures and lays out a detached square view of exactly desiredSize pixels so that draw()
	 * can later render it straight onto a bitmap without a window.
	 */
	private TextView createInitialsView(Context context, int desiredSize) {
		TextView result = new TextView(context);
		result.measure(
			View.MeasureSpec.makeMeasureSpec(desiredSize, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(desiredSize, View.MeasureSpec.EXACTLY)
		);

		result.setTextSize(18);
		result.setGravity(Gravity.CENTER);
		result.setTextColor(Color.WHITE);
		result.setBackgroundColor(0xff888888);
		result.layout(0, 0, desiredSize, desiredSize);

		return result;
	}

	public static ProfileManager getInstance() {
		if (ProfileManager.instance == null) {
			synchronized (ProfileManager.lock) {
				if (ProfileManager.instance == null) {
					ProfileManager.instance = new ProfileManager();
				}
			}
		}

		return instance;
	}

	private synchronized void applyProfileInfo(JSONObject info) {
		// With null info or before start has set a context, the current profile is kept unchanged.
		if (info == null || context == null) {
			return;
		}

		int photoSide = context.getResources().getDimensionPixelSize(R.dimen.launchpad_profile_photo_height);
		Bitmap bitmap = null;
		String displayName = null;

		try {
			if (info.has("DisplayName")) {
				// A missing name becomes "", so a built profile gets a non-null name unless
				// getString throws.
				displayName = info.getString("DisplayName");
			} else {
				displayName = "";
			}

			String photoEncoded = info.has("Photo") ? info.getString("Photo") : null;
			if (photoEncoded != null) {
				// Decoded bytes are turned into a thumbnail sized to the photo dimension in
				// pixels.
				bitmap = ProfileCache.createThumbnail(Base64.decode(photoEncoded, Base64.DEFAULT), photoSide);
			} else {
				// Names are trimmed, so a whitespace-only name counts as empty below.
				String firstName = info.has("GivenName") ? info.getString("GivenName").trim() : null;
				String lastName = info.has("Surname") ? info.getString("Surname").trim() : null;
				boolean hasFirst = !TextUtils.isEmpty(firstName);
				boolean hasLast = !TextUtils.isEmpty(lastName);

				// Example: GivenName " ann " and no Surname give the initials "A"; both absent
				// means no bitmap and so no photo.
				if (hasFirst || hasLast) {
					TextView initialsView = createInitialsView(context, photoSide);

					StringBuilder initials = new StringBuilder();
					if (hasFirst) {
						initials.append(firstName.charAt(0));
					}
					if (hasLast) {
						initials.append(lastName.charAt(0));
					}

					initialsView.setText(initials.toString().toUpperCase());

					// An ARGB_8888 square of photoSide pixels; the laid-out view draws its grey
					// background and centred text into it.
					bitmap = Bitmap.createBitmap(photoSide, photoSide, Bitmap.Config.ARGB_8888);
					initialsView.draw(new Canvas(bitmap));
				}
			}
		} catch (JSONException e) {
			// After a JSON read failure the profile is still built from whatever name and bitmap
			// were gathered, possibly a null name.
			GDLogger.logErrorWithThrowable(this, "LAUNCHER_LIB", "handleServerResponse", e);
		}

		CircleDrawable photo = null;
		if (bitmap != null) {
			CircleDrawable circleDrawable = new CircleDrawable(bitmap);
			circleDrawable.setBorderEnabled(true);
			photo = circleDrawable;
		}

		this.profile = null;
		// Built under this object's monitor, which getProfile also takes, so readers see either
		// the old or the new profile.
		profile = new Profile(photo, displayName);
	}

	public void start(Context context) {
		this.context = context;
		// Same "profileInfo" key that saveProfileInfo writes.
		applyProfileInfo(store.getJson("profileInfo"));
	}

	public boolean saveProfileInfo(JSONObject info) {
		// Applies only after the store accepted the info, so a refused write leaves the current
		// profile unchanged.
		if (store.putJson("profileInfo", info)) {
			applyProfileInfo(info);
			return true;
		} else {
			return false;
		}
	}

	public synchronized Profile getProfile() {
		return profile;
	}
}
