// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a;

/** A failed XMPP operation. */
public class ax extends Exception {
    public ax(String message) {
        super(message);
    }
}
