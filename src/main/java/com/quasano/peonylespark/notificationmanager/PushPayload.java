/*
 * A mutable key/value pair; the one-argument constructor leaves value null.
 */
package com.quasano.peonylespark.notificationmanager;

public class PushPayload {
    public String key;
    public String value;

    public PushPayload(String key) {
        this.key = key;
    }

    public PushPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
