package com.quasano.peonylespark.event;

/**
 * The constructor argument is named state but is stored in the public field value.
 */
public class IntValueE {


    public int value;

    public IntValueE(int state) {
        this.value = state;
    }
}
