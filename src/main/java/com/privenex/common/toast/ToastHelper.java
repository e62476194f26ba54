package com.privenex.common.toast;

import android.app.Fragment;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastHelper
{
    /**
     * One shared instance whose single cached Toast is reused by every method, so a new message
     * replaces the visible one instead of queueing behind it. Centered messages release the cached
     * Toast after showing it, so later messages get a Toast with the default position.
     */
    public static ToastHelper instance = new ToastHelper();
    private static Toast toast;

    private ToastHelper() {
        // This class cannot be instantiated
    }


    public static void showFragmentMessage(Fragment fragment, int resId) {
        // The fragment must be attached. If no toast exists yet, a null activity is dereferenced
        // on the first call.
        Context context = fragment.getActivity();
        showShortMessage(context, resId);
    }


    public static void showShortMessage(Context context, int resId) {
        // Duration is set only when the toast is created, and setText keeps it. If
        // showLongFragmentMessage last showed the toast, this call shows it long too.
        if (toast == null) {
            // Display a short Toast message, created with the application context
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        }
        else {
            // Reuse the existing toast and only replace its text
            toast.setText(resId);
        }

        // Show the toast
        toast.show();
    }


    public static void showShortText(Context context, CharSequence text) {
        if (toast == null) {
            // Display a short Toast message
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }

        // Show the toast
        toast.show();
    }


    public static void showLongFragmentMessage(Fragment fragment, int resId) {
        Context context = fragment.getActivity();

        if (toast == null) {
            // Display a long Toast message
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        // Show the toast
        toast.show();
    }


    public static void showCenteredMessage(Context context, int resId) {
        if (toast == null) {
            // Display a short Toast message
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }

        // Centered relative to the display window.
        toast.setGravity(Gravity.CENTER, 0, 0);

        // Show the toast
        toast.show();
        toast = null;
    }

    public static void showCenteredText(Context context, CharSequence text) {
        if (toast == null) {
            // Display a short Toast message
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }

        // Centered relative to the display window.
        toast.setGravity(Gravity.CENTER, 0, 0);

        // Show the toast
        toast.show();
        toast = null;
    }


    public static void showVerticallyCenteredText(Context context, CharSequence text) {
        if (toast == null) {
            // Display a short Toast message
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }

        // Centered vertically, relative to the display window.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        // Show the toast
        toast.show();
        toast = null;
    }
}
