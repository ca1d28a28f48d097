// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a;

import org.d.a.d.k;

/** Listens for incoming packets. */
public interface s {
    void a_(k packet);
}
