package com.nd.android.smartcan.networkimp.convert;

/**
 * Makes {@link IJacksonConverter} objects.
 */
public interface IJacksonConverterFactory {

    IJacksonConverter newIJacksonConverter();
}
