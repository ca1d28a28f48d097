package com.quasano.peonylespark.event;

/**
 * The constructor argument is named state but is stored in the public field value.
 */
public class TabReselectedEvent {


    public int value;

    public TabReselectedEvent(int state) {
        this.value = state;
    }
}
