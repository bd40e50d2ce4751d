/*
 * Builds structured error reports for failed object-storage requests and hands them to
 * ExceptionReporter as ERROR-level business exceptions. Every sendErrorLog overload fills one
 * HashMap with device and app facts (IP, model, app name and version, device id, network type). It
 * adds a nested request map with url, headers and the body as text, the optional response map and
 * the error text, then passes it to doExceptionReporter. The overloads differ only in extra keys:
 * session, failover count and hosts or retry count, and token, policy and expiry data. Exceptions
 * while collecting or reporting are swallowed, so none reach the caller.
 */
package com.nd.smartcan.content.obj.log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

/**
 * Only static helpers are used; the instance constructor sets up no state.
 */
public class LogUtil {

    /**
     * Shared SimpleDateFormat is not thread safe, so every use of it synchronizes on the
     * instance.
     */
    private static final SimpleDateFormat LOG_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

    public LogUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将错误日志作为业务异常上报
     */
    private static boolean doExceptionReporter(String traceId, Map<String, Object> log,String error) {
        // Every report goes out under the same module name and code; only the message and extras
        // vary.
        BusinessException bue = new BusinessException("cs-object-sdk", "100001", error);
        bue.setLevel(ExcLevel.ERROR);
        bue.setExtras(log);
        // A null or empty traceId leaves the exception's trace id unset.
        if (traceId != null && !traceId.equals(""))
            bue.setTraceId(traceId);
        // The reporter's result is returned, but none of the sendErrorLog overloads use it.
        return ExceptionReporter.reportException(bue);
    }

    /**
     * 错误信息输出
     */
    public static void sendErrorLog(String traceId, String url, Object extra, Map<String, Object> requestPropertyHashMap, Map<String, String> responseHashMap, int failover_times,List failover_hosts,String status, String error,UUID mSession) {
        try {
            Map<String, Object> log = new HashMap<>();
            // The shared LOG_SDF gives times with milliseconds. The List<Header> overloads use
            // DateUtil.NOW_TIME_SEC instead.
            synchronized (LOG_SDF) {
                log.put("time", DateUtil.getDateString(LOG_SDF));//日志时间
            }
            log.put("ip", Tools.getHostIp());//ip 地址

            // uid, service_name and elapsed_time are always sent empty, so every report carries
            // these keys.
            log.put("uid", "");//登录用户 uid
            log.put("platform", SystemInfoUtil.getModel());//系统平台
            // The context-dependent lookups run inside the try, so if one throws, the whole report
            // is dropped silently.
            log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));//app 名称
            log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));//app 版本号
            log.put("service_name", "");//目标接口所属服务名称
            log.put("elapsed_time", "");//请求的接口耗时，单位毫秒

            log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));//设备标识
            log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));//网络状态
            // A null mSession is still stored, because HashMap accepts null values, so the key is
            // present either way.
            log.put("session", mSession);//会话唯一 id
            log.put("failover_times",failover_times);
            // failover_hosts is added only when given, while failover_times is always present,
            // zero included.
            if(failover_hosts!=null){
                log.put("failover_hosts",failover_hosts);
            }
            log.put("status",status);

            Map<String, Object> request = new HashMap<>();
            request.put("url", url);//请求的 url
            request.put("header", requestPropertyHashMap);//请求的 header
            // String.valueOf turns a null extra into the text "null" instead of throwing.
            request.put("body", String.valueOf(extra));//请求的 body

            log.put("request", request);//记录 request 信息

            // A missing response leaves the key out entirely rather than mapping it to null.
            if (responseHashMap != null) {
                log.put("response", responseHashMap);//返回的 response 信息
            }

            log.put("error", error);//记录错误信息
            // Reporting happens inside the try, so an exception from the reporter is swallowed as
            // well.
            doExceptionReporter(traceId, log,error);
        } catch (Exception e) {

        }
    }


    /**
     * 错误信息输出
     */
    public static void sendErrorLog(String traceId, String url, Object extra, List<Header> requestPropertyHashMap, Map<String, String> responseHashMap, int retry_times,String status, String error,UUID mSession) {
        // This overload takes headers as a List<Header> and records retry_times in place of
        // failover data; it has no failover host list.
        try {
            Map<String, Object> log = new HashMap<>();
            // The time here comes from DateUtil.NOW_TIME_SEC without touching LOG_SDF.
            log.put("time", DateUtil.getDateString(DateUtil.NOW_TIME_SEC));//日志时间
            log.put("ip", Tools.getHostIp());//ip 地址

            log.put("uid", "");//登录用户 uid
            log.put("platform", SystemInfoUtil.getModel());//系统平台
            log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));//app 名称
            log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));//app 版本号
            log.put("service_name", "");//目标接口所属服务名称
            log.put("elapsed_time", "");//请求的接口耗时，单位毫秒

            log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));//设备标识
            log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));//网络状态
            log.put("session", mSession);//会话唯一 id
            log.put("status",status);
            log.put("retry_times",retry_times);

            Map<String, Object> request = new HashMap<>();
            request.put("url", url);//请求的 url
            request.put("header", requestPropertyHashMap);//请求的 header
            request.put("body", String.valueOf(extra));//请求的 body

            log.put("request", request);//记录 request 信息

            if (responseHashMap != null) {
                log.put("response", responseHashMap);//返回的 response 信息
            }

            log.put("error", error);//记录错误信息
            doExceptionReporter(traceId, log,error);
        } catch (Exception e) {

        }
    }




    /**
     * This overload adds credential context (token presence, policy and expire_at, each only when
     * non-null) plus failover data, and it writes no session key.
     */
    public static void sendErrorLog(String traceId, String url, Object extra, Map<String, Object> requestPropertyHashMap, Map<String, String> responseHashMap, int failover_times,List failover_hosts,String status, String error,String token,String policy,String expire_at) {
        try {
            Map<String, Object> log = new HashMap<>();
            synchronized (LOG_SDF) {
                log.put("time", DateUtil.getDateString(LOG_SDF));//日志时间
            }
            log.put("ip", Tools.getHostIp());//ip 地址

            log.put("uid", "");//登录用户 uid
            log.put("platform", SystemInfoUtil.getModel());//系统平台
            log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));//app 名称
            log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));//app 版本号
            log.put("service_name", "");//目标接口所属服务名称
            log.put("elapsed_time", "");//请求的接口耗时，单位毫秒

            log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));//设备标识
            log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));//网络状态
            if(token!=null)
                log.put("token","******");//只记录 token 存在，不上报其内容
            // policy and expire_at are reported verbatim when present.
            if(policy!=null)
                log.put("policy",policy);
            if(expire_at!=null)
                log.put("expire_at",expire_at);
            log.put("failover_times",failover_times);
            if(failover_hosts!=null){
                log.put("failover_hosts",failover_hosts);
            }
            log.put("status",status);

            Map<String, Object> request = new HashMap<>();
            request.put("url", url);//请求的 url
            request.put("header", requestPropertyHashMap);//请求的 header
            request.put("body", String.valueOf(extra));//请求的 body

            log.put("request", request);//记录 request 信息

            if (responseHashMap != null) {
                log.put("response", responseHashMap);//返回的 response 信息
            }

            log.put("error", error);//记录错误信息
            doExceptionReporter(traceId, log,error);
        } catch (Exception e) {

        }
    }



    /**
     * 错误信息输出
     */
    public static void sendErrorLog(String traceId, String url, Object extra, Map<String, Object> requestPropertyHashMap, Map<String, String> responseHashMap, int failover_times,List failover_hosts,String status, String error) {
        // This overload has no session argument, and the session key is always written as an empty
        // string.
        try {
            Map<String, Object> log = new HashMap<>();
            synchronized (LOG_SDF) {
                log.put("time", DateUtil.getDateString(LOG_SDF));//日志时间
            }
            log.put("ip", Tools.getHostIp());//ip 地址

            log.put("uid", "");//登录用户 uid
            log.put("platform", SystemInfoUtil.getModel());//系统平台
            log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));//app 名称
            log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));//app 版本号
            log.put("service_name", "");//目标接口所属服务名称
            log.put("elapsed_time", "");//请求的接口耗时，单位毫秒

            log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));//设备标识
            log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));//网络状态
            log.put("session", "");//会话唯一 id
            log.put("failover_times",failover_times);
            if(failover_hosts!=null){
                log.put("failover_hosts",failover_hosts);
            }
            log.put("status",status);

            Map<String, Object> request = new HashMap<>();
            request.put("url", url);//请求的 url
            request.put("header", requestPropertyHashMap);//请求的 header
            request.put("body", String.valueOf(extra));//请求的 body

            log.put("request", request);//记录 request 信息

            if (responseHashMap != null) {
                log.put("response", responseHashMap);//返回的 response 信息
            }

            log.put("error", error);//记录错误信息
            doExceptionReporter(traceId, log,error);
        } catch (Exception e) {

        }
    }



    /**
     * 错误信息输出
     */
    public static void sendErrorLog(String traceId, String url, Object extra, List<Header> requestPropertyHeader, Map<String, String> responseHashMap, int retry_times,String status, String error,String token,String policy,String date) {
        // In this header-list overload with credential context, the token, policy and date keys
        // are always present, mapped to null when the argument is null, unlike the map-based
        // overload, which omits them.
        try {
            Map<String, Object> log = new HashMap<>();
            log.put("time", DateUtil.getDateString(DateUtil.NOW_TIME_SEC));//日志时间
            log.put("ip", Tools.getHostIp());//ip 地址

            log.put("uid", "");//登录用户 uid
            log.put("platform", SystemInfoUtil.getModel());//系统平台
            log.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));//app 名称
            log.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));//app 版本号
            log.put("service_name", "");//目标接口所属服务名称
            log.put("elapsed_time", "");//请求的接口耗时，单位毫秒

            log.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));//设备标识
            log.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));//网络状态
            log.put("token",token == null ? null : "******");//只记录 token 存在，不上报其内容
            log.put("policy",policy);
            // The value is stored under the key date, not expire_at as in the map-based credential
            // overload.
            log.put("date",date);
            log.put("status",status);
            log.put("retry_times",retry_times);

            Map<String, Object> request = new HashMap<>();
            request.put("url", url);//请求的 url
            request.put("header", requestPropertyHeader);//请求的 header
            request.put("body", String.valueOf(extra));//请求的 body

            log.put("request", request);//记录 request 信息

            if (responseHashMap != null) {
                log.put("response", responseHashMap);//返回的 response 信息
            }

            log.put("error", error);//记录错误信息
            doExceptionReporter(traceId, log,error);
        } catch (Exception e) {

        }
    }

}
