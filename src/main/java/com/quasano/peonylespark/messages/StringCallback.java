package com.quasano.peonylespark.messages;

/**
 * Told the text a lookup found (a city name), or null.
 */
public interface StringCallback {
    void updateString(String str);
}
