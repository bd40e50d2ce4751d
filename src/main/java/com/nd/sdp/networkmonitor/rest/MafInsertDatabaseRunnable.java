/*
 * Turns one finished REST call into a NetworkMonitorCell and saves it with NetMonitorCache.save.
 * The constructor only stores the request, the response or exception, the start time and the
 * elapsed time. The work happens in doSave(), which reads device and app details from AppUtils,
 * the public IP from RestNetworkMonitorPlugin and the carrier details from Utils. For a failed
 * call, the ResourceException's status and extra error info are folded into the saved stack text.
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  插入网络请求数据
 */

public class MafInsertDatabaseRunnable extends BaseInsertDatabaseRunnable{

    private NetworkRequest request;

    private HttpResponse response;

    private long startMillis;

    private long elapsed;
    private ResourceException exception;
    private String mUid ;

    public MafInsertDatabaseRunnable(Context context,String uid,NetworkRequest request, HttpResponse response, ResourceException e, long startMillis, long elapsed) {
        super(context);
        this.request = request;
        this.response = response;
        this.exception = e;
        this.startMillis = startMillis;
        this.elapsed = elapsed;
        mUid = uid ;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doSave() {
        // Without a request there is no URL or method to record, so nothing is saved.
        if (null == request) {
            return;
        }
        NetworkMonitorCell networkMonitorCell = new NetworkMonitorCell();
        networkMonitorCell.setSystem_version(AppUtils.getSystemVersion());
        networkMonitorCell.setApp_version(AppUtils.getAppVersionName(context));
        networkMonitorCell.setBuild_version(AppUtils.getAppVersion(context));
        networkMonitorCell.setOpen_ip(RestNetworkMonitorPlugin.getOpenIp());
        networkMonitorCell.setUid(mUid);
        networkMonitorCell.setMethod(MafMethod.getString(request.getMethod()));
        networkMonitorCell.setElapsed(elapsed);
        networkMonitorCell.setNetwork_type(AppUtils.isWifi(context)?"Wifi":"Mobile");
        String[] urls = request.getUrl().split("[?]");
        networkMonitorCell.setHostname(Utils.getHost(request.getUrl()));
        // Method 0 (named "Get" by MafMethod) keeps the query string as params, and method 1
        // ("POST") keeps the request body text; any other method leaves params unset.
        if (request.getMethod() == 0) {
            networkMonitorCell.setParams((urls != null && urls.length > 1)?urls[1]:"");
        } else if(request.getMethod() == 1){
            if (request.getOutput() != null) {
                networkMonitorCell.setParams(request.getOutput().toString());
            }
        }
        long requestSize = request.getOutput() != null ? request.getOutput().length() : 0;
        // HttpEntity reports a negative length when it is unknown, so the sum can drop below zero.
        // With no body and a length of -1 the size is clamped to 0, while a 10-character body with
        // -1 is stored as 9.
        long responseSize = (response != null) && response.getEntity() != null ? response.getEntity().getContentLength() : 0;
        networkMonitorCell.setSize((requestSize + responseSize) < 0 ? 0 : requestSize + responseSize);
        // 1000 is kept when there is neither an exception status nor a status line. An exception's
        // status wins over the response, and an exception without a status keeps 1000.
        int statusCode = 1000;
        if (exception != null) {
            if (exception.getStatus() != null) {
                statusCode = exception.getStatus().getCode();
            }
        } else if ((response != null) && response.getStatusLine() != null) {
            statusCode = response.getStatusLine().getStatusCode();
        }
        networkMonitorCell.setStatus_code(statusCode);
        networkMonitorCell.setTimestamp(startMillis);
        networkMonitorCell.setUrl(request.getUrl());
        networkMonitorCell.setNetwork_info(Utils.getOperators(context));
        List<Header> headers = request.getHeaders();
        if (!ListUtils.isEmpty(headers)) {
            // JSONObject.put replaces an earlier value, so for a repeated header name only the
            // last value is stored.
            JSONObject jsonObject = new JSONObject();
            for (Header header : headers) {
                try {
                    jsonObject.put(header.getName(), header.getValue());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            networkMonitorCell.setHeaders(jsonObject.toString());
        }
        List<String> stack = new ArrayList<>();
        // The first entry marks the record as coming from the REST path and comes before any
        // exception lines.
        stack.add("#rest#") ;
        if (exception != null) {
            stack.addAll(Utils.convertExceptionStack(exception));
            // Each part of this summary line is appended only when its status or extra-info object
            // is non-null, so a bare exception yields just "extra : ".
            StringBuilder builder = new StringBuilder();
            builder.append("extra : ");
            Status status=exception.getStatus();
            if(status!=null){
                builder.append(" code is ").append(status.getCode());
                String description=status.getDescription();
                if(!TextUtils.isEmpty(description))
                    builder.append(" description is ").append(description);
            }
            ExtraErrorInfo extraInfo=exception.getExtraErrorInfo();
            if(extraInfo!=null){
                builder.append(" code is ").append(extraInfo.getCode());
                builder.append(" message is ").append(extraInfo.getMessage());
                builder.append(" server time  is ").append(extraInfo.getServerTime());
            }
            stack.add(builder.toString());
        }
        networkMonitorCell.setStack(stack);
        NetMonitorCache.save(context, networkMonitorCell);
    }
}
