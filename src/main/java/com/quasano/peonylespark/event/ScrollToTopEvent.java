package com.quasano.peonylespark.event;

/**
 * Wraps a single public int, value, which is set here but remains freely writable.
 */
public class ScrollToTopEvent {
    public int value;

    public ScrollToTopEvent(int value) {
        this.value = value;
    }
}
