package com.quasano.peonylespark.event;

/** A marker: only the type carries meaning. */
public class PickRolesEvent {
}
