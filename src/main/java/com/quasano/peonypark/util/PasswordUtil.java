package com.quasano.peonypark.util;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.crypto.DigestUtil;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * The account secrets: the "sequence" token that login, register and SNS logon send along with
 * the credentials, and the password of the client certificate store that HttpsClient loads.
 */
public class PasswordUtil {

    /**
     * MD5 hex of "id:secret" (e-mail and password, or SNS id and name); the server computes the
     * same from the fields sent with it, so a changed field fails the check.
     */
    public String getToken(String id, String secret) {
        return DigestUtil.md5(id + ":" + secret);
    }

    /** The store password set in the app's resources (empty when no certificate is shipped). */
    public String getSSLPassword() {
        return ShareApplication.getInstance().getString(R.string.ssl_store_password);
    }
}
