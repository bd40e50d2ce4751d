/*
 * Lazily creates one shared EncryptFactory, whose getAuthProvider builds a NoEncrytAuthProvider on
 * its first call and returns that same instance afterwards.
 */
package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EncryptFactory{
	public static EncryptFactory gInstance = null;
	private IAuthProvider authProvider = null;
	public EncryptFactory(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	public static EncryptFactory getInstance(){
		if(gInstance == null){
			gInstance = new EncryptFactory();
		}
		return gInstance;
	}
	public IAuthProvider getAuthProvider(){
		if(authProvider == null){
			authProvider = new NoEncrytAuthProvider();
		}
		
		return authProvider;
	}
	
}
