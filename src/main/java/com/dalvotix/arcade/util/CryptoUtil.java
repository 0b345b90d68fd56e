/*
 * String encryption helpers built on AES with a 128-bit key that deriveKey makes from a password.
 * Encryption turns the text's bytes into ciphertext and then into uppercase hex; decryption parses
 * the hex, decrypts it and builds a String. Two passwords are used: the fixed secret alone, and
 * the device key, which is the secret followed by the Wi-Fi hardware identifier. Data encrypted
 * with the device key is therefore tied to that identifier.
 */
package com.dalvotix.arcade.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	/**
	 * Looked up once per process and then reused for every later device key.
	 */
	private static String macAddress;
	
	private static String getSecret(){
		return "YOUR_SECRET_KEY";
	}

	public static String getDeviceKey(Context context) {
		if (macAddress == null) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		}
		// A null identifier is replaced by an empty string, so the device key is then just the
		// secret.
		if (macAddress == null) {
			macAddress = "";
		}
		return getSecret()+macAddress;
	}
	
	/**
	 * Returns an empty string instead of throwing when encryption fails.
	 */
	public static String encryptWithSecret(String data){
		String key = getSecret();
		String text = "";
		try {
			text = encryptWithPassword(key, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Returns an empty string when decryption fails, for example for data written under another
	 * identifier; GameIdCache then loads no ids.
	 */
	public static String decryptWithDeviceKey(String data, Context context) {
		String key = getDeviceKey(context);
		String text = "";
		try {
			text = decryptWithPassword(key, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	public static String encryptWithPassword(String password, String text)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// getBytes uses the platform default charset for both the password and the text.
		return toHex(aesEncrypt(deriveKey(password.getBytes()), text.getBytes()));
	}

	/**
	 * A null array gives an empty string; otherwise each byte becomes two uppercase hex digits, so
	 * {0x0A, (byte)0xF3} gives "0AF3".
	 */
	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHexByte(StringBuffer buf, byte b) {
		String HEX = "0123456789ABCDEF";
		// The mask after the shift removes sign extension, so the negative byte 0xF3 yields F and
		// then 3.
		buf.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	private static byte[] aesEncrypt(byte[] key, byte[] text)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// The bare "AES" name leaves mode and padding to the provider default, which aesDecrypt
		// must match because it uses the same name.
		Cipher cipher = Cipher.getInstance("AES");

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(text);
	}
	
	/**
	 * Unlike decryptWithDeviceKey, this uses only the fixed secret; failure also gives an empty
	 * string.
	 */
	public static String decryptWithSecret(String text) {
		String key = getSecret();
		try {
			text = decryptWithPassword(key, text);
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}
		return text;
	}

	public static String decryptWithPassword(String password, String text)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return new String(aesDecrypt(deriveKey(password.getBytes()), hexToBytes(text)));
	}

	/**
	 * A 128-bit AES key from the password: the first half of its SHA-256 digest, the same on every
	 * platform (a SHA1PRNG seeded with the password is random on current Android).
	 */
	private static byte[] deriveKey(byte[] password)
			throws NoSuchAlgorithmException {
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password), 16);
	}

	private static byte[] aesDecrypt(byte[] key, byte[] text)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(text);
	}

	/**
	 * Each pair of characters becomes one byte, so "0AF3" gives 10 and -13. Since the length is
	 * halved, an odd trailing character is ignored.
	 */
	public static byte[] hexToBytes(String str) {
		byte[] arr = new byte[str.length() / 2];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = (byte) Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16)
					.intValue();
		}
		return arr;
	}
}
