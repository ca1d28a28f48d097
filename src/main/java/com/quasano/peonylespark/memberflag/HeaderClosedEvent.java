package com.quasano.peonylespark.memberflag;

/**
 * Declares no members, so it holds no state and has no behaviour.
 */
public class HeaderClosedEvent {
}
