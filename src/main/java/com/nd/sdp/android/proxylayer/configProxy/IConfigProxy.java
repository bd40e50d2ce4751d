/*
 * Contract that a configuration source implements: each lookup takes a component name, a key and a
 * default, and returns a string.
 */
package com.nd.sdp.android.proxylayer.configProxy;

import com.nd.sdp.android.proxylayer.Sortable;

public interface IConfigProxy extends Sortable {

    String getProperty(String pComponentName, String pPropertyName, String pDefault);

    String getService(String pComponentName, String pServiceName, String pDefault);
}
