/*
 * Builds an SSLSocketFactory whose trust managers rely on a single CA certificate supplied as
 * Base64 text. The text is decoded and parsed as X.509, and the certificate is placed alone in an
 * empty in-memory keystore. That keystore initializes trust managers for an SSLContext of the
 * requested protocol, which defaults to SSL when blank. Null is returned for a blank certificate
 * string or when any step throws.
 */
package com.nd.android.smartcan.network.util;

import android.util.Base64;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 
 * <p>Title: </p>
 * <p>Description: 自定义的证书管理器</p>
 * 
 */
public class SSLSocketFactoryUtils {
	
	{
		if(Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}
	private static final String TAG = "SSLSocketFactoryUtils";
	public static final String DEFAULT_PROTOCOL = "SSL";//默认的协议
	
	/**
	 * @param CAStr       Base64编码的证书内容
	 * @param protocol    ssl协议
	 * @return SSLSocketFactory证书工厂，失败时返回null
	 */
	public static SSLSocketFactory createSSLSocketFactory(String CAStr, String protocol) {
		SSLSocketFactory factory = null;
		if(null == CAStr || CAStr.trim().length() == 0) {
			Logger.w(TAG, "证书内容是空-----------");
			return factory;
		}
		
		if(null == protocol || protocol.trim().length() == 0) {
			Logger.w(TAG, "没有设置协议 protocol 使用默认协议" + DEFAULT_PROTOCOL);
			protocol = DEFAULT_PROTOCOL;
		}
		
		// Bad Base64, an unparsable certificate or an unknown protocol all throw inside this block
		// and end as a logged warning with a null result.
		try {
			//使用 X.509 标准管理证书
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			//拿到证书内容的inputStream
			InputStream cerInputStream = new ByteArrayInputStream(Base64.decode(CAStr, Base64.DEFAULT));
			Certificate ca;
			try {
				//从inputStream中生成证书
				ca = cf.generateCertificate(cerInputStream);
			} finally{
				// Closed in finally so the stream is released even when parsing fails.
				cerInputStream.close();
			}
			
			//创建包含我们证书的keystore
			String keyStoreType = KeyStore.getDefaultType();//默认KeyStore.getDefaultType()
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);//生成keystore
			// Loading with null creates an empty keystore; a KeyStore must be loaded before it
			// accepts setCertificateEntry.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);//key "ca"
			
			//使用系统默认证书管理器创建我们的ssl环境
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keyStore);
			
			// These trust managers accept only chains leading to the one stored CA; the context
			// below gets null key managers, so it presents no client certificate.
			TrustManager[] trustManagers = tmf.getTrustManagers();
			
			//创建ssl环境
			SSLContext sslContext = SSLContext.getInstance(protocol);
			//用我们之前的管理器初始化
			sslContext.init(null, trustManagers, null);
			//最终用来连接web服务器
			factory = sslContext.getSocketFactory();
		} catch (Exception e) {
			Logger.w(TAG, "获取证书失败" + e.getMessage());
		}
				
		return factory;
	}

}
