/*
 * Contract for supplying an Android Context and the current locale language, ranked through
 * Sortable.
 */
package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

public interface IEnvironmentProxy extends Sortable {

	Context getContext();

	String getLocaleLanguage();

}
