package com.quasano.peonylespark.event;

/**
 * Wraps a single public int, roll, which is set here but remains freely writable.
 */
public class IntValueU {
    public int roll;

    public IntValueU(int roll) {
        this.roll = roll;
    }
}
