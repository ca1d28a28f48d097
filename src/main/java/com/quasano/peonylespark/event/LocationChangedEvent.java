package com.quasano.peonylespark.event;

/** Posted on the bus after the user picked another city. */
public class LocationChangedEvent {
}
