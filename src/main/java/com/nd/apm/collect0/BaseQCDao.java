/*
 * Base for DAOs that talk to the configured server. It keeps the context and config, gives the
 * client fixed timeouts with gzip enabled, and installs the config's DNS resolver when one is set.
 * It also attaches four signed headers to each request. It extends the builder from MarsBaseOKDao
 * rather than replacing it, and subclasses supply the URI and the request logic.
 */
package com.nd.apm.collect0;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.IApmDns;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.net.MarsBaseOKDao;
import com.nd.apm.net.bean.MarsNetEntity;
import com.nd.apm.net.okhttp.config.ClientConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.SHA1;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Pluto【采集】dao实现
 */

@Keep
public abstract class BaseQCDao<RESP extends MarsNetEntity, REQ> extends MarsBaseOKDao<RESP, REQ> {
    protected PlutoApmConfig config;

    protected Context context;


    public BaseQCDao(Context ctx, PlutoApmConfig config) {
        this.config = config;
        this.context = ctx;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }



    /**
     * Each call builds a new config in which all three timeouts are 60, in whatever unit
     * ClientConfig defines, and gzip is on.
     */
    @Override
    public ClientConfig getClientConfig() {
        return new ClientConfig() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int connectTimeout() {
                return 60;
            }

            @Override
            public int writeTimeout() {
                return 60;
            }

            @Override
            public int readTimeout() {
                return 60;
            }

            @Override
            public boolean gzip() {
                return true;
            }
        };
    }

    @Override
    protected OkHttpClient.Builder buildClient() {
        OkHttpClient.Builder builder = super.buildClient();

        // The custom resolver is installed only when both config and its DNS are present;
        // otherwise the base builder's resolver is left in place.
        if (config!=null&&config.getDns()!=null){
            builder.dns(new Dns() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {

                    IApmDns dns = config.getDns();

                    List<InetAddress> adds = dns.lookup(hostname);

                    // If the custom resolver returns null or an empty list, the system resolver
                    // answers instead; otherwise the custom resolver's lookup result is returned.
                    return (adds==null||adds.size()==0)?Dns.SYSTEM.lookup(hostname):config.getDns().lookup(hostname);
                }
            });
        }
        return builder;
    }

    @Override
    public List<Header> constructHeadList() {
        List<Header> list = new ArrayList<Header>();

        String xpackagename = AppUtils.getAppPackageName(context);
        // The nonce is the current time in milliseconds, so two requests made in the same
        // millisecond carry the same nonce.
        String xqcnonce = String.valueOf(System.currentTimeMillis());
        String xplatform = "android";
        // The signature hashes the package name, nonce and platform, joined in that order; for
        // example, package p with nonce 1000 hashes "p1000android".
        String xqcsignature = SHA1.encode(xpackagename + xqcnonce + xplatform);



        list.add(new BasicHeader("X-QC-SDP-PN", xpackagename));
        list.add(new BasicHeader("X-QC-SDP-PLAT",xplatform));
        list.add(new BasicHeader("X-QC-NONCE",xqcnonce));
        list.add(new BasicHeader("X-QC-SIGNATURE", xqcsignature));
        return list;
    }



}
