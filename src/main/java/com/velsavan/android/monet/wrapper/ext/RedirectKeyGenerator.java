/*
 * Builds cache keys from URLs by replacing a registered host with its id, so the same path on any
 * host registered under one id yields one key. register maps each host to "_monet_" plus the id in
 * a ConcurrentHashMap; gen parses the URL, looks up its host and rewrites only that host's first
 * match. When the URL has a scheme it is swapped for "monet", so http and https forms also
 * collapse to one key.
 */
package com.velsavan.android.monet.wrapper.ext;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.monet.core.key.IKeyGenerator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RedirectKeyGenerator implements IKeyGenerator {

    private static final String ID_PREV = "_monet_";
    private Map<String, String> redirectHosts;

    public RedirectKeyGenerator() {
        redirectHosts = new ConcurrentHashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static RedirectKeyGenerator create() {
        return new RedirectKeyGenerator();
    }

    /**
     * Registering a host again overwrites its id; null or empty hosts register nothing.
     */
    public RedirectKeyGenerator register(@NonNull String id, String... hosts) {
        id = ID_PREV + id;
        if (null != hosts && hosts.length > 0) {
            for (String host : hosts) {
                redirectHosts.put(host, id);
            }
        }
        return this;
    }

    @Override
    public String gen(String url) {
        if (null != url) {
            Uri uri = Uri.parse(url);
            if (null != uri) {
                String host = uri.getHost();
                if (null != host && redirectHosts.containsKey(host)) {
                    String id = redirectHosts.get(host);
                    String scheme = uri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        url = replaceFirst(url, host, id, 0);
                    } else {
                        // The search starts after the five characters of "monet", so the host is
                        // looked for only past the new scheme.
                        url = replaceFirst("monet" + url.substring(scheme.length()), host, id, "monet".length());
                    }
                }
            }
        }
        return url;
    }

    /**
     * Literal match, unlike String.replaceFirst, so the dots in a host are not regex wildcards.
     */
    private static String replaceFirst(String text, String target, String replacement, int from) {
        int index = text.indexOf(target, from);
        if (index < 0) {
            return text;
        }
        return text.substring(0, index) + replacement + text.substring(index + target.length());
    }
}
