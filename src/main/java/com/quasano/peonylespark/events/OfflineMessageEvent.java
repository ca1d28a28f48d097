package com.quasano.peonylespark.events;

/** Offline messages arrived; ids lists the senders or groups. */
public class OfflineMessageEvent {
    public String ids;
}
