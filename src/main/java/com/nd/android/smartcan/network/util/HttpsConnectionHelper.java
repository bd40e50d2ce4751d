/*
 * Static helpers for HTTPS: a lazily built shared SSLSocketFactory using the platform default key
 * and trust managers, and a shared HostnameVerifier that forwards to the default verifier. A
 * parser turns a server's protocol string into an Apache ProtocolVersion, with HTTP/1.1 as the
 * fallback. Both lazy getters are synchronized on the class, so concurrent first calls can't build
 * two copies.
 */
package com.nd.android.smartcan.network.util;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.ProtocolVersion;

public class HttpsConnectionHelper {
	
	private static SSLSocketFactory sAllHostsValidSocketFactory;
	private static HostnameVerifier sAllHostsValidVerifier;
	
	private static final String TAG = "HttpsConnectionHelper";
	
	{
		if(Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 创建使用系统默认证书校验的SSLSocketFactory，使其支持https
	 * @return
	 */
    public static synchronized SSLSocketFactory getAllHostsValidSocketFactory() {
    	if(null == sAllHostsValidSocketFactory) {
	        try {
	        	// The protocol name "SSL" is joined from its pieces; null key and trust managers
	        	// in init select the platform defaults. If either exception occurs the field stays
	        	// null, null is returned, and the next call tries again.
	        	SSLContext sc = SSLContext.getInstance(joinStr("S","S","L"));
		        
		        sc.init(null, null, new java.security.SecureRandom());
		        sAllHostsValidSocketFactory = sc.getSocketFactory();
		        
	
	        } catch (NoSuchAlgorithmException e) {
	           e.printStackTrace();
	        } catch (KeyManagementException e) {
	        	e.printStackTrace();
	        }
    	}
    	
    	return sAllHostsValidSocketFactory;
    }
    private static String joinStr(String... strings){
    	// Null or no arguments give an empty string.
    	if(null == strings || strings.length == 0){
    		return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : strings){
        	stringBuffer.append(str);
        }
        return stringBuffer.toString();
    }
    public static synchronized HostnameVerifier getAllHostsValidVerifier() {
    	if(null == sAllHostsValidVerifier) {
    		// The default verifier is captured on the first call, so a later change to the default
    		// does not reach the returned verifier.
    		final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    		sAllHostsValidVerifier = new HostnameVerifier() {
    			{
    				if(Boolean.FALSE){
    					System.out.println(ImAppFix.class);
    				}
    			}
	            public boolean verify(String hostname, SSLSession arg1) {
	                  return defaultVerifier.verify(hostname, arg1);
	            }
	        };
    	}
    	return sAllHostsValidVerifier;
    }
    
    /**
	 * 通过服务器返回的协议版本号,创建ProtocolVersion
	 * @param headerStr ProtocolVersion的字符串,形如:HTTP/1.1,HTTP/1
	 * @return
	 */
	public static ProtocolVersion createProtocolVersion(String headerStr){
		ProtocolVersion version = null;
		
		//进行一遍错误处理，如果不符合要求或者异常，就返回HTTP/1.1
		if(null == headerStr || headerStr.length() <= 0){
			Log.i(TAG, "返回默认的ProtocolVersion");
			version = new ProtocolVersion("HTTP",1,1);
			return version;
		}
		
		//http2协议展示为：h2
		if (headerStr.toLowerCase().startsWith("h2")) {
			// Checked before splitting because "h2" has no slash; any value starting with h2 in
			// any case, such as "H2" or "h2c", maps to 2.0 with a lowercase protocol name.
			version = new ProtocolVersion("http", 2, 0);
			return version;
		}
		
		//http2协议展示为：http2，版本号写成2.0
		if ("http2".equalsIgnoreCase(headerStr)) {
			version = new ProtocolVersion("http", 2, 0);
			return version;
		}
		
		try {
			// Example: "HTTP/1.1" gives HTTP 1.1, "HTTP/1" gives HTTP 1.0, and a three-part
			// version like "HTTP/2.0.1" keeps minor 0. A string with no slash or a non-numeric
			// part throws inside the try and falls back to HTTP/1.1.
			String[] data = headerStr.split("/");//左边的是protocol,右边的是protocol中的版本号,split的时候需要对.转义处理
			String protocol = data[0];
			String[] mm = data[1].split("\\.");
			int major = Integer.valueOf(mm[0]);//通过对.的split处理,可以得到服务器的版本的主版本号
			int minor = 0;
			if(mm.length == 2){
				minor = Integer.valueOf(mm[1]);//通过对.的split处理,可以得到服务器的版本的次版本号
			}
			version = new ProtocolVersion(protocol, major, minor);
			
		} catch (Exception e) {
			Logger.w(TAG, "createProtocolVersion" + e.getMessage());
			version = new ProtocolVersion("HTTP",1,1);
		}
		return version;
	}
}
