package com.quasano.peonylespark.ycm.android.ads.mraid2;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the download-tracking records the SDK keeps on the device (AES, key derived from the
 * SDK's name).
 */
public final class CryptoProvider {

    private CryptoProvider() {
    }

    public static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("MD5").digest("ycm.android.ads".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
