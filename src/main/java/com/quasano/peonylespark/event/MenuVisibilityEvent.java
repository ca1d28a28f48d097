package com.quasano.peonylespark.event;

/** Posted on the bus with whether the friends pages' menu is visible. */
public class MenuVisibilityEvent {
    public final boolean visible;

    public MenuVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
