/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.quasano.peonylespark.host;

public interface Listener {
}
