package com.quasano.peonylespark.event;

/** Posted on the bus when the pick-roles menu item is chosen. */
public class PickRolesEvent {
}
