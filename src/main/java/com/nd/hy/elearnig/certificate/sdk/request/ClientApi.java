package com.nd.hy.elearnig.certificate.sdk.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.elearnig.certificate.sdk.EleCertificationInitHelper;
import nd.sdp.elearning.studytasks.request.exception.BizException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.CsSessionVo;
import com.nd.hy.elearnig.certificate.sdk.module.DentryVo;
import com.nd.hy.elearnig.certificate.sdk.module.UserInfoVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;

import retrofit.RetrofitError;
import rx.Observable;

/**
 * The certificate service's calls (host: the component's {@code ele-certificate_host}): a
 * certificate's detail for the user, the user's application data, applying, confirming receipt,
 * the certificate's file and the photo upload session. An error answer becomes a
 * {@link BizException} with the service's code and message; no answer one of kind NETWORK.
 */
public class ClientApi {

    private static final ClientApi INSTANCE = new ClientApi();

    public static ClientApi get() {
        return INSTANCE;
    }

    /** {@code GET /v1/certificates/{id}?user_id=}. */
    public Observable<CertificateDetailVo> getCertificateDetail(final String certificateId, final String userId) {
        return call("GET", "/v1/certificates/" + certificateId + "?user_id=" + userId, null, CertificateDetailVo.class);
    }

    /** {@code GET /v1/users/{user_id}/info}: what the user gave in earlier applications. */
    public Observable<UserInfoVo> getUserInfo(String userId) {
        return call("GET", "/v1/users/" + userId + "/info", null, UserInfoVo.class);
    }

    /** {@code POST /v1/user_certificates}: applies for a certificate. */
    public Observable<String> applyCertificate(UsercertificatepostVo post) {
        return call("POST", "/v1/user_certificates", ObjectMapperUtils.writeValueAsString(post), String.class);
    }

    /** {@code PUT /v1/user_certificates/{certificate_id}/actions/receive}: the user has received it. */
    public Observable<String> alterCertificateStatus(String certificateId) {
        return call("PUT", "/v1/user_certificates/" + certificateId + "/actions/receive", "{}", String.class);
    }

    /** {@code GET /v1/users/{user_id}/{type}/{certificate_id}/file}: the certificate's PDF file. */
    public Observable<DentryVo> getCertificateFile(String type, String certificateId, String userId) {
        return call("GET", "/v1/users/" + userId + "/" + type + "/" + certificateId + "/file", null, DentryVo.class);
    }

    /** {@code GET /v1/photo_session}: an upload session for the applicant's photo. */
    public Observable<CsSessionVo> getPhotoSession() {
        return call("GET", "/v1/photo_session", null, CsSessionVo.class);
    }

    private static <T> Observable<T> call(final String method, final String path, final String body,
                                          final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T call() throws Exception {
                String answer = request(method, EleCertificationInitHelper.getHost() + path, body);
                if (type == String.class) {
                    return (T) answer;
                }
                return answer == null || answer.isEmpty() ? null
                        : ObjectMapperUtils.getMapperInstance().readValue(answer, type);
            }
        });
    }

    private static String request(String method, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            String answer = read(status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream());
            if (status / 100 != 2) {
                JSONObject error = answer == null || !answer.startsWith("{") ? new JSONObject() : new JSONObject(answer);
                throw new BizException(error.optString("code", String.valueOf(status)),
                        error.optString("message", "HTTP " + status), RetrofitError.Kind.HTTP);
            }
            return answer;
        } catch (IOException e) {
            throw new BizException(null, e.getMessage(), RetrofitError.Kind.NETWORK);
        } catch (org.json.JSONException e) {
            throw new BizException(null, e.getMessage(), RetrofitError.Kind.CONVERSION);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
