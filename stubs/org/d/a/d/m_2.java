// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a.d;

/** A presence packet. */
public interface m_2 extends k {
    o b();
}
