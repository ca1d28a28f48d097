/*
 * Holds one public, mutable int, roateTime, set by the constructor.
 */
package com.quasano.peonylespark.event;

public class IntValueJ {
    public int roateTime;

    public IntValueJ(int roateTime) {
        this.roateTime = roateTime;
    }
}
