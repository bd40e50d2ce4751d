/*
 * Helpers for the RSA code: hex text to bytes and back, reading one Java-serialized object from a
 * file or stream, and draining a stream into a byte array. The object readers log failures and
 * return null instead of throwing, which callers see as a null key.
 */
package com.nd.smartcan.commons.util.security;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SecurityUtil {
	private final static String TAG = "SecurityUtil";
	/**
	 * Message for the IllegalArgumentException that RSA throws on a null key.
	 */
	protected static final String ERROR_KEY_IS_NULL = "the key is empty";

	public SecurityUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 将16进制字符串转换成字节数组
	 */
	public static byte[] convertHexString(String value) {

		if (value == null || value.equals(""))

			return null;

		// Odd-length input drops its last character, e.g. "abc" gives one byte, 0xAB.
		byte[] bytes = new byte[value.length() / 2];

		for (int i = 0; i < bytes.length; i++) {

			// Each character pair is parsed as base 16 in either case, and a non-hex pair throws
			// NumberFormatException; values above 127 wrap on the cast, e.g. "ff" gives 255, then
			// (byte)-1.
			int j = Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);

			bytes[i] = (byte) j;
		}

		return bytes;
	}

	public static String toHexString(byte bytes[]) {

		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {

			// Masking with 0xFF makes negative bytes positive, e.g. -1 becomes 255 and prints
			// "ff"; the next step pads one-digit values such as 5 to "05".
			String plainText = Integer.toHexString(0xFF & bytes[i]);

			if (plainText.length() < 2) {

				plainText = "0" + plainText;
			}

			hexString.append(plainText);
		}

		return hexString.toString();
	}

	/**
	 * 从文件中读取存储在序列化文件中的单个对象
	 */
	@Deprecated
	public static Object getObjFromFile(String url) {

		FileInputStream fis = null;

		ObjectInputStream ois = null;

		Object obj = null;

		try {
			fis = new FileInputStream(url);

			ois = new ObjectInputStream(fis);

			obj = ois.readObject();

			fis.close();
		} catch (Exception e) {
			Logger.w(TAG, "APF" + e.getMessage());
		} finally {
			// Closing the ObjectInputStream also closes the FileInputStream under it, so fis is
			// closed directly only when ois was never built.
			if (ois != null)
				try {
					ois.close();
				} catch (IOException e) {
					Logger.w(TAG, "APF" + e.getMessage());
				}
			else if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					Logger.w(TAG, "APF" + e.getMessage());
				}
		}

		return obj;
	}

	/**
	 * 从输入流中读取流对象，并输出成对象
	 */
	@Deprecated
	public static Object getObjFromStream(InputStream is) {

		ObjectInputStream ois = null;

		Object obj = null;

		try {
			ois = new ObjectInputStream(is);

			// The caller's stream is closed in finally through ois and cannot be reused
			// afterwards.
			obj = ois.readObject();
		} catch (Exception e) {
			Logger.w(TAG, "APF" + e.getMessage());
		} finally {
			if (ois != null)
				try {
					ois.close();
				} catch (IOException e) {
					Logger.w(TAG, "APF" + e.getMessage());
				}
		}

		return obj;
	}

	/**
	 * 将输入流读入字节数组，并再次输出成字节数组
	 */
	public static byte[] getByteFromInputStream(InputStream is) throws IOException {

		// 将Inputstream转换成ByteArrayOutputStream，这样就可以转换成byte数组
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[100];
		int rc = 0;
		// Copies in 100-byte chunks until read returns -1 or 0; the stream is left open.
		while ((rc = is.read(buff, 0, 100)) > 0) {
			swapStream.write(buff, 0, rc);
		}
		return swapStream.toByteArray();
	}

}
