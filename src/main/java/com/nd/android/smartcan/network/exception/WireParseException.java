/*
 * Checked IOException subtype with an optional message and a fixed serialVersionUID; it adds no
 * fields or behavior of its own.
 */
package com.nd.android.smartcan.network.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class WireParseException extends IOException {

	private static final long	serialVersionUID	= 4629109360550945761L;

	public WireParseException() {
		super();
		if(Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}

	public WireParseException(String s) {
		super(s);
	}

}
