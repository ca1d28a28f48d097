package com.quasano.peonylespark.messages;

/**
 * Told the city a reverse geocoding found.
 */
public interface GeocodeCallback extends StringCallback {
}
