/*
 * Token DAO for crash uploads that reuses GetCSTokenDao but supplies its own interceptors. Every
 * call to getInterceptor builds a new list holding one new crash token interceptor, so no list or
 * interceptor is shared between calls.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.cs0.GetCSTokenDao;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class GetCrashCSTokenDao extends GetCSTokenDao {

    public GetCrashCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new GetCrashCSTokenInterceptor());
        return list;
    }
}
