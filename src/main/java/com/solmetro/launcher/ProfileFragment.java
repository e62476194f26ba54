/*
 * Shows the signed-in user's name, photo, presence icon and personal message. On resume it fills
 * the views from the current static state and subscribes to presence for the user. If no loader is
 * pending, it starts a ProfileLoaderThread that loads the profile off the main thread and posts it
 * back to refresh the views. Presence results arrive through onResult, and the subscription is
 * dropped on pause. Profile and presence are static, so a later instance shows them at once.
 */
package com.solmetro.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmetro.gd.widget.GDTextView;
import com.solmetro.launcher.presence.PresenceInfo;
import com.solmetro.launcher.presence.PresenceManager;
import com.solmetro.launcher.presence.SubscriptionCallback;
import com.solmetro.launcher.profile.ProfileCache;
import com.solmetro.launcher.utils.CircleDrawable;
import com.solmetro.launcher.utils.NetworkUtils;

import java.util.Collections;

public class ProfileFragment extends Fragment implements SubscriptionCallback {

    private View rootView;
    /**
     * Shared with ProfileUpdateTask, which creates it or merges into it on the main thread.
     */
    static ProfileInfo currentProfile = null;
    private static PresenceInfo presence = null;
    /**
     * Set while a load is pending and cleared by ProfileUpdateTask, so onResume starts at most one
     * loader at a time.
     */
    ProfileLoaderThread loaderThread;

    private static Drawable createDefaultPhoto(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.generic_photo_cc);
        return new CircleDrawable(bitmap);
    }

    /**
     * Looks views up in rootView, so onCreateView must have run; skipped when detached or
     * finishing.
     */
    final void updateProfile() {
        final Activity activity = getActivity();
        if ((activity != null) && !activity.isFinishing()) {
            GDTextView profileView = (GDTextView) rootView.findViewById(R.id.profileName);
            ImageView photoView = (ImageView) rootView.findViewById(R.id.profilePhoto);
            // Falls back to the raw user id when no profile or no display name is known.
            profileView.setText((currentProfile == null || TextUtils.isEmpty(currentProfile.displayName)) ? NetworkUtils.getUserId() : currentProfile.displayName);
            // A missing photo is replaced by a circular default image, decoded again on each call.
            photoView.setImageDrawable(((currentProfile == null) || (currentProfile.photo == null)) ? createDefaultPhoto(activity) : currentProfile.photo);
        }
    }

    @Override
    public void onResult(PresenceInfo info) {
        // Kept statically, so the last result is also shown by later fragments.
        presence = info;
        updatePresence();
    }

    private void updatePresence() {
        final Activity activity = getActivity();
        if ((activity != null) && !activity.isFinishing()) {
            ImageView presenceView = (ImageView) rootView.findViewById(R.id.presenceIcon);
            if (presence != null) {
                presenceView.setImageResource(presence.getIconRes());
                presenceView.setVisibility(View.VISIBLE);
            } else {
                presenceView.setVisibility(View.GONE);
            }
            GDTextView personalMessage = (GDTextView) rootView.findViewById(R.id.personalMessage);
            // With no presence the message is empty, which hides the view below.
            String message = (presence != null) ? presence.getDisplayMessage() : "";
            if (TextUtils.isEmpty(message)) {
                personalMessage.setVisibility(View.GONE);
            } else {
                personalMessage.setVisibility(View.VISIBLE);
                personalMessage.setText(message);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        // Both managers are initialized only when authorized and with a live activity.
        if (HostingApp.getInstance().isAuthorized()){
            if ((activity != null) && !activity.isFinishing()) {
                PresenceManager.init(activity);
                ProfileCache.init(activity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.launchpad_profile_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addSubscription in onResume, so no results arrive while paused.
        PresenceManager.getInstance().removeSubscription(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final String username = NetworkUtils.getUserId();
        // With no user id nothing is shown or loaded, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(username)) {
            updateProfile();
            updatePresence();
            PresenceManager.getInstance().addSubscription(Collections.singletonList(username), this);
            // A loader that has not yet posted its result keeps this non-null, so another resume
            // does not start a second one.
            if (loaderThread == null) {
                loaderThread = new ProfileLoaderThread(this, "onResume-launcher");
                loaderThread.start();
            }
        }
    }

}
