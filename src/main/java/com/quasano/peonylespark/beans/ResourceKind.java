/*
 * Names three kinds of resource as plain constants carrying no data.
 */
package com.quasano.peonylespark.beans;

public enum ResourceKind {
    TAG,
    URL,
    LOCALE
}
