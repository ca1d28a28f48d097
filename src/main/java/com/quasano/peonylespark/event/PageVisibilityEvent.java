package com.quasano.peonylespark.event;

/** Posted on the bus whenever a home page is shown or hidden. */
public class PageVisibilityEvent {
}
