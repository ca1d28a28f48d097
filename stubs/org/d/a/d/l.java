// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a.d;

/** An extension carried by a packet. */
public interface l {
    /** The extension as XML. */
    String a();
}
