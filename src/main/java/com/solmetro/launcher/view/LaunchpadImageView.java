/*
 * ImageView that wraps every background and image drawable it is given in a StateAlphaDrawable, so
 * both take their alpha from the view's pressed state. The two shorter constructors chain through
 * this(...), and the other two go straight to the platform ones.
 */
package com.solmetro.launcher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LaunchpadImageView extends ImageView {

    public LaunchpadImageView(Context context) {
        this(context, null);
    }

    public LaunchpadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaunchpadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public LaunchpadImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void setBackground(Drawable background) {
        // The base implementation calls setBackgroundDrawable, which does the wrapping.
        super.setBackground(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Every call wraps again, so a drawable that is already a StateAlphaDrawable gains another
        // layer.
        super.setBackgroundDrawable(new StateAlphaDrawable(this, background));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The image gets the same wrapping, with alpha values read from resources when the wrapper
        // is built.
        super.setImageDrawable(new StateAlphaDrawable(this, drawable));
    }
}
