/*
 * Computes MD5 hex strings for text through one shared MessageDigest, and for files by delegating
 * to SocialFileUtil.
 */
package com.nd.android.weiboui.utils.common;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import utils.SocialFileUtil;

public class Md5Utils 
{
	private static MessageDigest digest = null;
	
	/**
	 * 获取sStr对应字符的MD5值
	 * @param sStr 需转换的字符串
	 * @return sStr对应字符的MD5值
	 */
	public synchronized static String md5(String sStr)
	{
		// A null input hashes the same as an empty string.
		if (sStr == null) 
		{
			sStr = "";
		}
		// synchronized guards the shared digest; calling digest() in toHexString resets it for the
		// next call.
		if (digest == null) 
		{ 
			try 
			{ 
				digest = MessageDigest.getInstance("MD5"); 
			} 
			catch (NoSuchAlgorithmException e) 
			{ 
				throw new RuntimeException("No MD5 algorithm."); 
			} 
		}

		digest.update(sStr.getBytes()); 
		
		return toHexString(digest);
	}
	
	private static String toHexString(MessageDigest md) 
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest())
		{
			// Each byte gives two hex digits; b >> 4 is sign-extended, so only the last char is
			// kept: 0xAB gives "fffffffa" → 'a', then "ab" → 'b'.
			String str = String.format("%02x", b >> 4);
			sb.append(str.substring(str.length() - 1));
			str = String.format("%02x", b);
			sb.append(str.substring(str.length() - 1));
		}
		return sb.toString();
	}
	
	/**
	 * 获取sMd5路径的文件的MD5值
	 * @param sMd5 需转换的文件路径
	 * @return sMd5路径的文件的MD5值
	 */
	public static String getFileMd5(String sMd5)
	{
		File file = new File(sMd5);
		return SocialFileUtil.getFileMd5(file);
	}
}
