/*
 * Abstracts a request type so its headers can be read and rewritten generically. rebuild hands the
 * adapter to EduRequestHandler, which produces the finished target.
 */
package com.nd.android.edu.client.request

import android.content.Context

import com.nd.android.edu.client.EduRequestHandler

interface RequestAdapter<Target> {

    fun getHost(): String?

    fun getHeader(key: String): String?

    fun putHeader(key: String, value: String): RequestAdapter<Target>

    fun buildTarget(): Target

    fun rebuild(ctx: Context): Target {
        return EduRequestHandler.handleRequest(ctx, this)
    }
}
