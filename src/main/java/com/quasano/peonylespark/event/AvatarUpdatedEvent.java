package com.quasano.peonylespark.event;

/** Posted on the bus after the user's avatar was uploaded. */
public class AvatarUpdatedEvent {
}
