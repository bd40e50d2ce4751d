/*
 * Resolves a host name through InetAddress and returns the text forms of all IP addresses found
 * for it.
 */
package com.nd.smartcan.content.s3.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class S3Util {
	
	public S3Util() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 根据传入的host返回对应的ip地址集合
	 */
	public static ArrayList<String> getDomainIps(String strHost)
	{
		ArrayList<String> arrayRet = new ArrayList<String>();
		InetAddress[] iAddrs = null;
		try {
			iAddrs = InetAddress.getAllByName(strHost);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// An unresolvable host is printed and gives an empty list rather than an exception.
		if (iAddrs != null)
		{
			for (InetAddress iAddr : iAddrs)
			{
				arrayRet.add(iAddr.getHostAddress());
			}
		}
		return arrayRet;
	}
}
