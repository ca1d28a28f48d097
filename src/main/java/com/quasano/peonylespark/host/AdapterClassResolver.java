/*
 * Maps an ad platform to the adapter class to use, and can release whatever the resolver holds.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.adapter2.AdPlatform;

public interface AdapterClassResolver {
    Class resolveClass(AdPlatform platform);
    void release();
}
