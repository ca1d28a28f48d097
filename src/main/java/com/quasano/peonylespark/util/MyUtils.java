/*
 * Converts a byte array to a lowercase hex string with two digits per byte.
 */
package com.quasano.peonylespark.util;

public class MyUtils {
    /**
     * 将字节数组转换为十六进制字符串.
     *
     * @param bArray 字节数组
     * @return 字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        // Null or empty input returns null, not "".
        if (bArray == null || bArray.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArray.length; i++) {
            // Masking stops negative bytes from sign-extending, so -1 gives "ff"; a lone digit
            // such as "a" is padded to "0a".
            int v = bArray[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

}
