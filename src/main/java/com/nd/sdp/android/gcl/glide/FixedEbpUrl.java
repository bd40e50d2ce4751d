/*
 * Resize model that rewrites only URLs matching PATTERN_EBP_URL; the match is computed once in the
 * constructor, and buildUrl either delegates to FixedUrl's width-based rewrite or returns the base
 * URL unchanged whatever size is asked for.
 */
package com.nd.sdp.android.gcl.glide;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.regex.Pattern;

public class FixedEbpUrl extends FixedUrl {
    static final Pattern PATTERN_EBP_URL = Pattern.compile("(\\S+)://\\S+.(cdn|img).example/[s|b]/p/\\S+");
    boolean mIsEbpUrl;

    FixedEbpUrl(String baseUrl) {
        super(baseUrl);
        this.mIsEbpUrl = isEbpUrl(this.mBaseUrl);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null URL counts as no match, so buildUrl returns null.
     */
    static boolean isEbpUrl(String url) {
        if (url == null) {
            return false;
        }
        // find accepts a match anywhere in the string, not only across the whole URL.
        return PATTERN_EBP_URL.matcher(url).find();
    }

    public static IResizeModel from(String baseUrl) {
        return new FixedEbpUrl(baseUrl);
    }

    @Override // com.nd.sdp.android.gcl.glide.FixedUrl, com.nd.sdp.android.gcl.glide.IResizeModel
    public String buildUrl(int width, int height) {
        return this.mIsEbpUrl ? super.buildUrl(width, height) : this.mBaseUrl;
    }
}
