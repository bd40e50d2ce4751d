/*
 * Wraps the JCE Cipher and KeyPairGenerator for RSA: the key-based encrypt and decrypt overloads
 * do the work, and the other overloads first load a serialized key object from a file path or
 * stream through SecurityUtil and then delegate. Byte input to encrypt is first turned into
 * lowercase hex text, and string input to decrypt is parsed from hex. Each cipher failure is
 * logged and rethrown as the package's checked SecurityException, carrying only the name of the
 * failing exception's class.
 */
package com.nd.smartcan.commons.util.security;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSA {

	private static final String TAG = "RSA";

	/**
	 * Bare algorithm name shared by the cipher and the key generator; since no mode or padding is
	 * given, the provider's default for "RSA" applies.
	 */
	private static String ALGORITHM = "RSA";

	/**
	 * Modulus length in bits, used only by createKeyPair; keys loaded from files keep whatever
	 * size they were made with.
	 */
	private static int KEYSIZE = 2048;

	public RSA() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(RSAPublicKey publicKey, String info) throws SecurityException {

		if (publicKey == null) {

			throw new IllegalArgumentException(SecurityUtil.ERROR_KEY_IS_NULL);
		}

		// Null or empty text gives null rather than an empty array, so callers must handle a null
		// result.
		if (info == null || info.equals(""))

			return null;

		try {

			Cipher c = Cipher.getInstance(ALGORITHM);

			c.init(Cipher.ENCRYPT_MODE, publicKey);

			// getBytes() uses the platform default charset, so the same text can become different
			// plaintext bytes on platforms with different defaults.
			byte[] data = info.getBytes();

			// A single doFinal call with no chunking, so the plaintext must fit one RSA block for
			// the key or doFinal fails and a SecurityException is thrown.
			return c.doFinal(data);

		} catch (NoSuchAlgorithmException e) {
			// Concatenating with "" makes a null message log as "null" instead of failing.
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("NoSuchAlgorithmException");
		} catch (NoSuchPaddingException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("InvalidKeyException");
		} catch (IllegalBlockSizeException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("BadPaddingException");
		}
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(RSAPublicKey publicKey, byte[] info) throws SecurityException {

		// The bytes are encrypted as hex text: {0x0A, (byte)0xFF} becomes "0aff" and those four
		// characters are encrypted, so decrypting gives the text bytes, not the original two. An
		// empty array becomes "" and yields null.
		return encrypt(publicKey, SecurityUtil.toHexString(info));
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(String pkUrl, byte[] info) throws SecurityException {

		// If the file is missing or unreadable, getObjFromFile returns null and the key-based
		// encrypt throws IllegalArgumentException; a stored object of another type fails this cast
		// with ClassCastException.
		RSAPublicKey key = (RSAPublicKey) SecurityUtil.getObjFromFile(pkUrl);

		return encrypt(key, info);
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(String pkUrl, String info) throws SecurityException {

		RSAPublicKey key = (RSAPublicKey) SecurityUtil.getObjFromFile(pkUrl);

		return encrypt(key, info);
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(InputStream is, byte[] info) throws SecurityException {

		// Reading the key closes the given stream.
		RSAPublicKey key = (RSAPublicKey) SecurityUtil.getObjFromStream(is);

		return encrypt(key, info);
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(InputStream is, String info) throws SecurityException {

		RSAPublicKey key = (RSAPublicKey) SecurityUtil.getObjFromStream(is);

		return encrypt(key, info);
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(RSAPrivateKey privateKey, byte[] info) throws SecurityException {

		if (privateKey == null) {

			throw new IllegalArgumentException(SecurityUtil.ERROR_KEY_IS_NULL);
		}

		if (info == null || info.equals(""))

			return null;

		try {

			Cipher c = Cipher.getInstance(ALGORITHM);

			c.init(Cipher.DECRYPT_MODE, privateKey);

			// Returns the raw plaintext bytes, so data encrypted through the byte[] overloads
			// comes back as its hex text.
			return c.doFinal(info);

		} catch (NoSuchAlgorithmException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("NoSuchAlgorithmException");
		} catch (NoSuchPaddingException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("InvalidKeyException");
		} catch (IllegalBlockSizeException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			Logger.w(TAG, "" + e.getMessage());
			throw new SecurityException("BadPaddingException");
		}
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(RSAPrivateKey privateKey, String info) throws SecurityException {

		// The ciphertext string is read as hex, two characters per byte; null or empty text
		// becomes null, so the result is null.
		return decrypt(privateKey, SecurityUtil.convertHexString(info));
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(String priUrl, String info) throws SecurityException {

		RSAPrivateKey privateKey = (RSAPrivateKey) SecurityUtil.getObjFromFile(priUrl);
		return decrypt(privateKey, SecurityUtil.convertHexString(info));
	}

	public static byte[] decrypt(String priUrl, byte[] info) throws SecurityException {

		RSAPrivateKey privateKey = (RSAPrivateKey) SecurityUtil.getObjFromFile(priUrl);
		return decrypt(privateKey, info);
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(InputStream is, String info) throws SecurityException {

		RSAPrivateKey privateKey = (RSAPrivateKey) SecurityUtil.getObjFromStream(is);

		return decrypt(privateKey, SecurityUtil.convertHexString(info));
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(InputStream is, byte[] info) throws SecurityException {

		RSAPrivateKey privateKey = (RSAPrivateKey) SecurityUtil.getObjFromStream(is);

		return decrypt(privateKey, info);
	}

	/**
	 * 生成密钥对
	 */
	public static KeyPair createKeyPair() throws NoSuchAlgorithmException {

		SecureRandom sr = new SecureRandom();

		KeyPairGenerator kpg = KeyPairGenerator.getInstance(ALGORITHM);

		kpg.initialize(KEYSIZE, sr);

		return kpg.generateKeyPair();
	}

}
