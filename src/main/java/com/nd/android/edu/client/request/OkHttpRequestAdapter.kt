/*
 * Wraps an immutable OkHttp Request so that header edits collect in one lazily created builder.
 * buildTarget then returns either the edited copy or the untouched original.
 */
package com.nd.android.edu.client.request

import okhttp3.Request

class OkHttpRequestAdapter(private val request: Request) : RequestAdapter<Request> {

    var builder: Request.Builder? = null

    override fun getHost(): String? {
        return request.url().host()
    }

    /**
     * Reads the wrapped request, so headers put since the last buildTarget are not visible here.
     */
    override fun getHeader(key: String): String? {
        return request.header(key)
    }

    override fun putHeader(key: String, value: String): RequestAdapter<Request> {
        // Reuses the pending builder, so several putHeader calls before buildTarget all land in
        // the same new request.
        val builder = this.builder ?: request.newBuilder()
        builder.removeHeader(key)
        builder.addHeader(key, value)
        this.builder = builder
        return this
    }

    override fun buildTarget(): Request {
        val result = builder?.build() ?: request
        // Clearing the builder makes the next round of edits start again from the wrapped request,
        // not from the last built one.
        builder = null
        return result
    }

}
