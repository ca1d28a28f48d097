package com.quasano.peonylespark.events;

/**
 * Has no fields or methods, so every instance is interchangeable and only the type carries
 * meaning.
 */
public class TagsSavedEvent {
}
