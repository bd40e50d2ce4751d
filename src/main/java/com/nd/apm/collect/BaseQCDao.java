/*
 * Base for HTTP DAOs built on MarsBaseOKDao. It supplies fixed client settings, adds the config's
 * DNS resolver to the OkHttp builder when the config has one, and builds four identification
 * headers. The stored config and context feed these hooks, so the DNS and package name are read
 * when the hooks run, not at construction.
 */
package com.nd.apm.collect;

import android.content.Context;
import android.support.annotation.Keep;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.net.okhttp.config.ClientConfig;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.IApmDns;
import com.nd.apm.PlutoApmConfig;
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
 * @Description 公用携带头
 */
@Keep
public abstract class BaseQCDao<RESP extends MarsNetEntity, REQ> extends MarsBaseOKDao<RESP, REQ> {
    protected PlutoApmConfig config;
    protected Context context;

    public BaseQCDao(Context context, PlutoApmConfig plutoApmConfig) {
        this.config = plutoApmConfig;
        this.context = context;
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ClientConfig getClientConfig() {
        // Each timeout is 60, in whatever unit ClientConfig defines.
        return new ClientConfig() {
            {
                // This branch never runs because Boolean.FALSE unboxes to false; it only keeps a
                // reference to ImAppFix.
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
        //构建dns
        if (config != null && config.getDns() != null) {
            builder.dns(new Dns() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // The resolver is fetched from the config on each lookup rather than captured
                    // when the client is built.
                    IApmDns apmDns = config.getDns();
                    List<InetAddress> inetAddressList = apmDns.lookup(hostname);
                    // If the config resolver returns no addresses, the system resolver is used;
                    // otherwise the config resolver is queried a second time and that result is
                    // returned.
                    if (ListUtils.isEmpty(inetAddressList)) {
                        return Dns.SYSTEM.lookup(hostname);
                    }
                    return config.getDns().lookup(hostname);
                }
            });
        }
        return builder;
    }

    @Override
    public List<Header> constructHeadList() {
        ArrayList<Header> headers = new ArrayList();
        String xpackagename = AppUtils.getAppPackageName(this.context);
        // The nonce is the current time in milliseconds, so the signature differs between calls.
        String xqcnonce = String.valueOf(System.currentTimeMillis());
        String xplatform = "android";
        // The package name, nonce and "android" are concatenated in that order, with no separator,
        // before SHA1.encode.
        String xqcsignature = SHA1.encode(xpackagename + xqcnonce + xplatform);
        headers.add(new BasicHeader("X-QC-SDP-PN", xpackagename));
        headers.add(new BasicHeader("X-QC-SDP-PLAT", xplatform));
        headers.add(new BasicHeader("X-QC-NONCE", xqcnonce));
        headers.add(new BasicHeader("X-QC-SIGNATURE", xqcsignature));
        return headers;
    }

}
