/*
 * Checked exception the RSA helpers throw for cipher failures; inside this package it shadows the
 * unchecked java.lang.SecurityException.
 */
package com.nd.smartcan.commons.util.security;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	public SecurityException(String message) {

		super(message);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

}
