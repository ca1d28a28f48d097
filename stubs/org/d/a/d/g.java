// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a.d;

/** A message packet. */
public interface g extends k {
    /** The message body. */
    String e();
}
