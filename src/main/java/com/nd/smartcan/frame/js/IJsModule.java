/*
 * A JS object that also reports its entry name through getEntryName.
 */
package com.nd.smartcan.frame.js;

public interface IJsModule extends IJsObject {

	public String getEntryName();

	
}
