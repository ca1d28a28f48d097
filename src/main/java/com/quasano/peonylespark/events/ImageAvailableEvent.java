package com.quasano.peonylespark.events;

/** Tells the message screen that an image has loaded, so it scrolls to the bottom. */
public class ImageAvailableEvent {
}
