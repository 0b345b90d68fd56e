/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, or an empty string if MD5 is
 * unavailable.
 */
package com.dalvotix.arcade.util;

import java.security.MessageDigest;

public class Md5Util {
	public static String md5Hex(String password) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char[] charArray = password.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			// Each char is cast to a byte, keeping only its low 8 bits, so characters above 0xFF
			// are not hashed as their UTF-8 bytes.
			byteArray[i] = (byte) charArray[i];
		}

		byte[] md5Bytes = md.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			// Pads single-digit values, so 0x0A becomes "0a" rather than "a" and the result keeps
			// two digits per byte.
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

}
