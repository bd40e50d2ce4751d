/*
 * Declares Retrofit GETs that load lists of Resource4GlobalVo from static JSON files.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.module.Resource4GlobalVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface StaticClientApi {


    /**
     * Takes no arguments, because the whole request path and query string are fixed in the
     * annotation.
     */
    @GET("/earning-center/100002062/data1.json?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID%2F20201223%2Fus-east-1%2Fs3%2Faws4_request&X-Amz-Date=20201223T105129Z&X-Amz-Expires=604800&X-Amz-SignedHeaders=host&X-Amz-Signature=YOUR_SIGNATURE")
    Observable<List<Resource4GlobalVo>> getSearchStaticJsons();

    /**
     * With encoding turned off, the value is inserted as given. A path containing slashes
     * therefore spans several segments instead of being escaped into one.
     */
    @GET("/{path}")
    Observable<List<Resource4GlobalVo>> getSearchStaticDatas(@Path(value = "path", encode = false) String path);

}
