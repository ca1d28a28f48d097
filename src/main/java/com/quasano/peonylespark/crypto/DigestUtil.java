/*
 * Hashes a string with MD5 and renders the digest as lowercase hexadecimal, two characters per
 * byte.
 */
package com.quasano.peonylespark.crypto;

import java.security.MessageDigest;

public class DigestUtil {
	private static final  String[] HEX_DIGITS = { "0","1","2","3","4","5","6","7","8","9","a","b","c","d","e","f"};
	
	public static String md5(String src){
		String result = null;
		try{
			result = new String(src);
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = md.digest(result.getBytes());
			result = toHex(buffer);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// A null src returns null, and if a later step throws, the unhashed copy of src is
		// returned.
		return result;
	}
	
	public static String toHex(byte[] buffer){
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < buffer.length; i++) {
			// Bytes are signed, so negatives are shifted up by 256: -1 becomes 255, giving d1 15
			// and d2 15, so "ff"; 10 gives "0a".
			int value = buffer[i];
			if(value<0){
				value =256 +value;
			}
			int d1 = (int)(value/16);
			int d2 = value%16;
			sb.append(HEX_DIGITS[d1]+HEX_DIGITS[d2]);
		}
		
		return sb.toString();
	}
	
}
