package com.quasano.peonylespark.event;

/** Posted on the bus after the first page rebuilt its options menu. */
public class MenuRefreshEvent {
}
