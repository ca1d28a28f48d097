// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.b.c;

import org.d.a.d.l;

/** The muc#user extension: at most one of an application, an acceptance or a refusal. */
public interface v extends l {
    x e();

    w k();

    y f();
}
