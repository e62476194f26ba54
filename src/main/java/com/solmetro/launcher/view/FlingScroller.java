/*
 * A one-dimensional physics model for fling scrolling. start sets position, velocity and time;
 * each update advances by the elapsed time, capped at 50 ms, pulling back like a spring when the
 * position is outside the bounds and cutting velocity by 10% per step. Both bounds start
 * unbounded; ListView sets the upper one to 0 and the lower one from its scroll limit.
 */
package com.solmetro.launcher.view;

class FlingScroller {

    protected float position;
    protected float velocity;

    protected float upperBound;
    protected float lowerBound;

    protected long lastTime;

    final ListView listView;

    FlingScroller(ListView listView) {

        this.listView = listView;

        upperBound = Float.MAX_VALUE;
        lowerBound = -Float.MAX_VALUE;
        lastTime = 0;
    }

    private void advance(final int dt) {

        // Overflow is zero inside the bounds, so acceleration acts only past an edge and points
        // back inside; e.g. position 20 above upper bound 0 gives overflow -20 and acceleration
        // -14.
        float acceleration = getOverflow() * 0.7f;

        velocity = velocity + acceleration;
        // Velocity is in pixels per second and dt in milliseconds, so 1000 over 10 ms moves 10
        // pixels; the 0.9 friction applies once per call whatever dt is.
        position = position + velocity * dt / 1000.0f;
        velocity *= 0.9f;
    }

    public float getPosition() {

        return position;
    }

    public void setUpperBound(float upperBound) {

        this.upperBound = upperBound;
    }

    public void start(float pos, float vel, long timeMillis) {

        velocity = vel;
        position = pos;
        lastTime = timeMillis;
    }

    public void update(long timeMillis) {

        int dt = (int) (timeMillis - lastTime);

        // Capping the step stops a late frame from jumping; 120 ms elapsed is treated as 50.
        if (dt > 50) {

            dt = 50;
        }

        advance(dt);

        lastTime = timeMillis;
    }

    public float getLowerBound() {

        return lowerBound;
    }

    public void setLowerBound(float lowerBound) {

        this.lowerBound = lowerBound;
    }

    /**
     * Signed distance back to whichever bound is exceeded, or 0 when inside both.
     */
    protected float getOverflow() {

        float overflow = 0;

        if (position > upperBound) {
            overflow = upperBound - position;
        }
        else if (position < lowerBound) {
            overflow = lowerBound - position;
        }

        return overflow;
    }
}
