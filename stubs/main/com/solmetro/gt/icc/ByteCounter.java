package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's mutable int holder (an out-parameter of the ICC calls).
 */
public class ByteCounter {
    private int value;

    public ByteCounter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
