/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.quasano.peonylespark.event;

public class MarkerT {
}
