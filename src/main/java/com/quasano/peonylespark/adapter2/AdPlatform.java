/*
 * Lists three platform constants that carry no fields or behavior of their own.
 */
package com.quasano.peonylespark.adapter2;

public enum AdPlatform {

	PeonylesparkCustomEventPlatform_1,
    PeonylesparkCustomEventPlatform_2,
    PeonylesparkCustomEventPlatform_3;

}
