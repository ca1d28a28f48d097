package com.quasano.peonylespark.event;

/** Posted on the bus with whether the home pages' menu items apply. */
public class MenuStateEvent {
    public final boolean enabled;

    public MenuStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
