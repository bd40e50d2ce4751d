/*
 * Entry point for building content-service image URLs. Each factory returns a fresh builder bound
 * to the given service name, either for scaled images (Static, Down) or for original-size images
 * (StaticOriginal, DownOriginal).
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ClientImageUrl {

    public ClientImageUrl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Static staticUrl(String serviceName) {
        return new Static(serviceName);
    }

    public static Down downUrl(String serviceName) {
        return new Down(serviceName);
    }

    public static StaticOriginal staticOriginUrl(String serviceName) {
        return new StaticOriginal(serviceName);
    }

    public static DownOriginal downOriginUrl(String serviceName) {
        return new DownOriginal(serviceName);
    }
}
