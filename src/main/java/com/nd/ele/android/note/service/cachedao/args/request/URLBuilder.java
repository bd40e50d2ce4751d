/*
 * Assembles a URL string from a base and query pairs, where a value can be a literal or a ${key}
 * placeholder for later substitution. The prefix field carries the separator state: the first
 * name=value pair gets "?" and every later one gets "&", until clear() resets it.
 */
package com.nd.ele.android.note.service.cachedao.args.request;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class URLBuilder {
    private StringBuffer url;
    private String mBaseUrl;
    private String prefix;

    public URLBuilder() {
        url = new StringBuffer();
        mBaseUrl = "";
        prefix = "?";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static URLBuilder create() {
        return new URLBuilder();
    }

    public URLBuilder clear() {
        mBaseUrl = "";
        url.setLength(0);
        prefix = "?";
        return this;
    }

    public URLBuilder setBaseUrl(String url) {
        mBaseUrl = url;
        return this;
    }

    public URLBuilder addReplaceableParamSame(String requestParam) {
        return addReplaceableParam(requestParam, requestParam);
    }

    public URLBuilder addReplaceableParam(String requestParam, String key) {
        // A pair is skipped when either part is empty, and the separator then does not advance.
        // For example, addParam("a","1") followed by ("b","id") here gives "?a=1&b=${id}".
        if (!TextUtils.isEmpty(requestParam) && !TextUtils.isEmpty(key)) {
            url.append(prefix).append(requestParam).append("=").append("${").append(key).append("}");
            prefix = "&";
        }
        return this;
    }

    public URLBuilder addReplaceableParam(String key) {
        // Appends a bare ${key} with no name and no separator, and leaves prefix unchanged.
        if(!TextUtils.isEmpty(key)) {
            url.append("${").append(key).append("}");
        }
        return this;
    }

    public URLBuilder addParam(String requestParam, String value) {
        if (!TextUtils.isEmpty(requestParam) && !TextUtils.isEmpty(value)) {
            url.append(prefix).append(requestParam).append("=").append(value);
            prefix = "&";
        }
        return this;
    }

    public String build() {
        // The base is only prepended here, so setBaseUrl may be called at any point in the chain.
        return mBaseUrl + url.toString();
    }
}
