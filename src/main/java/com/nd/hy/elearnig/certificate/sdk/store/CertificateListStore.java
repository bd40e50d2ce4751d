package com.nd.hy.elearnig.certificate.sdk.store;

import com.nd.hy.elearnig.certificate.sdk.EleCertificationInitHelper;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The signed-in user's certificates, a page at a time, from the certificate service
 * ({@code GET {host}/v1/users/{user_id}/certificates?page=&size=}, answer {@code {"items":[..]}}).
 */
public final class CertificateListStore {

    private CertificateListStore() {
    }

    public static Observable<List<CertificateVo>> getMyCertificates(final int page, final int size) {
        return Observable.fromCallable(new Callable<List<CertificateVo>>() {
            @Override
            public List<CertificateVo> call() throws Exception {
                String url = EleCertificationInitHelper.getHost() + "/v1/users/"
                        + UCManager.getInstance().getCurrentUserId() + "/certificates?page=" + page + "&size=" + size;
                JSONArray items = new JSONObject(get(url)).optJSONArray("items");
                List<CertificateVo> list = new ArrayList<>();
                for (int i = 0; items != null && i < items.length(); i++) {
                    list.add(CertificateVo.from(items.getJSONObject(i)));
                }
                return list;
            }
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
