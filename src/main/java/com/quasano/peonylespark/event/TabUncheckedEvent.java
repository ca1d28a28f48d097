package com.quasano.peonylespark.event;

/** Posted on the bus when the followers tab becomes unchecked. */
public class TabUncheckedEvent {
}
