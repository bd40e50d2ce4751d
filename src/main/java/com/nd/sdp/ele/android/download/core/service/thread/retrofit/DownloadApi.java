package com.nd.sdp.ele.android.download.core.service.thread.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The HTTP requests of the downloader; every request goes to the resource's own address.
 */
public interface DownloadApi {

    @HEAD
    Observable<Response<Void>> getHttpHeader(@Header("Range") String range, @Url String url);

    @HEAD
    Observable<Response<Void>> getHttpHeaderWithIfRange(@Header("Range") String range,
                                                        @Header("If-Range") String lastModify,
                                                        @Url String url);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("User-Agent") String userAgent,
                                                @Header("Range") String range,
                                                @Url String url);
}
