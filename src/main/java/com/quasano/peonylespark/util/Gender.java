/*
 * Three gender values; the declaration order fixes each ordinal.
 */
package com.quasano.peonylespark.util;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
