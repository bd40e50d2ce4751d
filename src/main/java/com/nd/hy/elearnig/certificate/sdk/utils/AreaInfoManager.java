package com.nd.hy.elearnig.certificate.sdk.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.elearnig.certificate.sdk.EleCertificationInitHelper;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfo;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Fills the area table from the certificate service ({@code GET /v1/areas}) once, in the background,
 * so that the apply form's address picker has its provinces, cities and districts.
 */
public enum AreaInfoManager {
    INSTANCE;

    public void loadAreaInfo() {
        if (!AreaInfoDao.getInstance().isEmpty()) {
            return;
        }
        Schedulers.io().createWorker().schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    connection = (HttpURLConnection) new URL(
                            EleCertificationInitHelper.getHost() + "/v1/areas").openConnection();
                    in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    List<AreaInfo> areas = ObjectMapperUtils.getMapperInstance()
                            .readValue(out.toString("UTF-8"), new TypeReference<List<AreaInfo>>() {
                            });
                    AreaInfoDao.getInstance().save(areas);
                } catch (Exception e) {
                    Ln.e(e.getMessage());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
