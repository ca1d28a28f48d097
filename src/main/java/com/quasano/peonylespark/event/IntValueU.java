package com.quasano.peonylespark.event;

/**
 * Wraps a single public int, value, which is set here but remains freely writable.
 */
public class IntValueU {
    public int value;

    public IntValueU(int value) {
        this.value = value;
    }
}
