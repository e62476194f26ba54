package com.privenex.host;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;

/**
 * Stands for the device's window and display compositor for a VideoView, which is a SurfaceView: it
 * gets its surface as ShadowScreenSurface gives one.
 */
@Implements(VideoView.class)
public class ShadowVideoSurface extends ShadowScreenSurface
{
}
