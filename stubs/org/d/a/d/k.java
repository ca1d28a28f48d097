// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a.d;

/** An XMPP packet. */
public interface k {
    /** The sender's address. */
    String l();

    /** The extension with this element name and namespace, or null. */
    l c(String element, String namespace);
}
