/*
 * Throttles requests per API after a 429 or 503 response. dealWithRetryAfter reads the Retry-After
 * seconds (default 60) from the failed response, turns them into an absolute time, stores it per
 * API key through RetryDao and may show a busy toast. isShouldReturn later compares the stored
 * time with the clock, so a caller can short-circuit a request with the 429 exception from
 * getRetryAfterResourceException. getApi reduces a URL to the key used for this.
 */
package com.nd.smartcan.frame.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.frame.defaultBusiness.RetryBean;
import com.nd.smartcan.frame.defaultBusiness.RetryDao;
import com.nd.smartcan.frame.smtDao.DaoResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 这是实现429 503 后的同一api不再次触发请求的一个工具类
 * 
 */
public final class HttpCodeUtils {

    public static String LAST_SHOW_TIMES = "lastShowTime";
    /**
     * 请求选项key，值为false时不自动toast提示
     */
    public final static String _MAF_TAKE_OVER_RETRY_AFTER = "X-Maf-Retry-After-Takeover";


    public HttpCodeUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否超过time 时间
     *
     * @param oldMillisTimes
     * @param time
     *            秒
     */
    public static boolean isGreatTime(final Long oldMillisTimes, final int time) {
        // time is in seconds and oldMillisTimes in milliseconds. For example, a stored 10,000 and
        // a now of 75,000 with time 60 gives 65,000 > 60,000, so the result is true. An exact
        // match is false, a null oldMillisTimes throws on unboxing, and time * 1000 overflows int
        // above 2,147,483.
        return System.currentTimeMillis() - oldMillisTimes > time * 1000;
    }

    /**
     * 判断字符串是否是整数
     * 
     * @param value
     */
    public static boolean isInt(String value) {
        if (value == null || value.length() <= 0) {
            return false;
        }
        // Accepts digits only, so signs, spaces and decimals fail. A long digit string still
        // passes here and can overflow Integer.valueOf in retryAfter.
        return Pattern.matches("\\d+", value);
    }

    public static void makeToastByAysncTask(final Context context, final int id) {
        // The task does no background work. It exists so the toast is shown from onPostExecute on
        // the main thread, whichever thread the caller is on.
        final AsyncTask asyncTask = new AsyncTask() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
            }
        };
        asyncTask.execute();
    }

    /**
     * 获取当前时间 + seconds 后的时间
     * @param seconds
     */
    public static long getRealTime(int seconds) {
        // seconds * 1000 is int arithmetic and overflows above 2,147,483 seconds before the
        // addition; for example, 60 gives now + 60,000 ms.
        return System.currentTimeMillis() + seconds * 1000;
    }

    /**
     * 插入或者更新数据  api是唯一id
     * @param dao myDao
     * @param api api
     * @param milliseconds  允许再次请求的时间
     */
    public static boolean insertOrUpdateData(RetryDao dao, String api, long milliseconds) {
        RetryBean bean = new RetryBean();
        bean.setApi(api);
        bean.setCan_retry_millisecond(milliseconds);
        // The api string is the id, so an existing row is updated and a missing one is inserted.
        // An update counts as success only if at least one row changed.
        RetryBean result = dao.queryForId(api);
        if (result == null) {
            return dao.insert(bean);
        }
        return dao.update(bean) > 0;
    }

    /**
     * 是否应该返回，需要判断当前的时间和请求返回的时间
     * @param dao myDao sqllite数据库
     * @param api api
     * @return true：应该返回
     */
    public static boolean isShouldReturn(RetryDao dao, String api) {
        boolean isShouldReturn = false;
        RetryBean result = dao.queryForId(api);

        // 数据库不为空，从数据库中拿取数据，判断当前时间和数据库中的时间
        if (result != null) {
            // A stored value of zero or less is clamped to 0, which lets the request through. With
            // no row, the method returns false.
            long retryAfterTimes = result.getCan_retry_millisecond();
            if (retryAfterTimes <= 0) {
                retryAfterTimes = 0;
            }
            long currentTimes = System.currentTimeMillis();
            // The request is blocked only while the stored absolute time is still in the future;
            // for example, a stored now + 30,000 gives a negative difference and true.
            if (currentTimes - retryAfterTimes < 0) {
                isShouldReturn = true;
            }

            if (isShouldReturn) {
                Logger.i("RetryAfterInterceptor", "api return " + api + " retry times " + retryAfterTimes
                        + " currentTimes" + currentTimes + " isShouldReturn" + isShouldReturn);
            }
        }

        return isShouldReturn;
    }

    /**
     * 从url中截取协议、主机、端口和路径作为api标识
     * @param urlStr api
     */
    public static String getApi(String urlStr) {
        String api = null;
        if (urlStr == null || urlStr.length() <= 0) {
            return null;
        }

        try {
            URL url = new URL(urlStr);
            if (url.getPort() > 0) {
                api = url.getProtocol() + "://" + url.getHost() + ":" + url.getPort() + url.getPath();
            } else {
                api = url.getProtocol() + "://" + url.getHost() + url.getPath();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return api;
    }

    /**
     * retry after
     * 
     * @param userResponse
     * @param defaultDelay
     */
    public static int retryAfter(final HttpResponse userResponse, int defaultDelay) {
        if (userResponse != null) {
            Header[] headers;
            // HttpResponse selects headers by name, and the Header[] overload then takes the first
            // all-digit value.
            headers = userResponse.getHeaders("Retry-After");
            defaultDelay = retryAfter(headers, defaultDelay);
        }
        return defaultDelay;
    }

    /**
     * 
     * retry after
     * 
     * @param userResponse
     * @param defaultDelay
     */
    public static int retryAfter(final DaoResponse userResponse, int defaultDelay) {
        if (userResponse != null) {
            HashMap<String, String> headers;
            headers = userResponse.header();
            // Unlike the Header[] overload, the key is matched exactly, so a map key with
            // different letter case is not found and defaultDelay is kept.
            if (headers != null && headers.containsKey("Retry-After")) {
                String retry = headers.get("Retry-After");
                if (isInt(retry)) {
                    defaultDelay = Integer.valueOf(retry);
                }
            }
        }
        return defaultDelay;
    }

    /**
     * 
     * HTTP RETRY-AFTER
     * 
     * @param headers
     * @param defaultValue
     */
    public static int retryAfter(final Header[] headers, int defaultValue) {
        if (headers != null && headers.length > 0) {

            for (Header header : headers) {
                // The first Retry-After header with an all-digit value wins. HTTP-date and other
                // non-numeric values are skipped, which leaves defaultValue.
                if (header != null && "Retry-After".equalsIgnoreCase(header.getName())) {
                    String retry = header.getValue();
                    if (isInt(retry)) {
                        defaultValue = Integer.valueOf(retry);
                        return defaultValue;
                    }
                }
            }
        }
        return defaultValue;
    }
    
    
    /**
     * 这个异常是已经在转换过，添加到interceptor值里面的异常
     * @param api
     */
    public static ResourceException getRetryAfterResourceException(String api) {
        return getRetryAfterResourceException(api, "");
    }

    /**
     * 这个异常是已经在转换过，添加到interceptor值里面的异常
     * @param api
     */
    public static ResourceException getRetryAfterResourceException(String api,String tag) {
        Logger.i("RetryAfterInterceptor", "api return " + api+tag);
        // Code 429 marks the blocked request as throttled even when the stored entry came from a
        // 503.
        com.nd.smartcan.core.restful.Status status = new com.nd.smartcan.core.restful.Status(
                429,
                "same Api request,api = " + api +",tag="+ tag + "，---Retry-After has not done--- ，see  RetryAfterInterceptor log ,请业务不要直接用这里的异常描述做toast显示内容！"
        );
        return new ResourceException(status);
    }

    /**
     * 判断是否要toast传入的异常
     * @param delegate
     */
    public static boolean isShouldMessage(IExtendedRequestDelegate delegate) {

        // Only an AbsExtendedRequestDelegate carries options. The option disables the toast when
        // its string form equals "false" ignoring case, so a Boolean false or the text FALSE both
        // do; any other delegate keeps the toast on.
        if(delegate!=null && delegate instanceof AbsExtendedRequestDelegate){
            Object object = ((AbsExtendedRequestDelegate) delegate).getOptionsByKey(HttpCodeUtils._MAF_TAKE_OVER_RETRY_AFTER);
            if(object!=null && "false".equalsIgnoreCase(object+"")){
                return false;
            }
        }

        return true;
    }


    /**
     * 逻辑流程
     *
     * @param isShouldMessage 传入的异常e的所属请求的委托是否有设置就是不进行自动的toast
     * @param myDao
     * @param api
     * @param context
     * @param e
     */
    public static void dealWithRetryAfter(boolean isShouldMessage, String api, Context context, final ResourceException e, RetryDao myDao) {
        int status = 0;
        if (e != null && e.getStatus() != null) {
            status = e.getStatus().getCode();
        }

        // Retry-After is read only from the exception's HttpResponse, and a missing or non-numeric
        // value gives 60 seconds. A missing status leaves 0, which the overload ignores.
        int retryAfterSecond = e != null ? HttpCodeUtils.retryAfter(e.getHttpResponse(), 60) : 60;
        dealWithRetryAfter(isShouldMessage, api, context, myDao, status, retryAfterSecond);
    }


    /**
     * 逻辑流程
     *
     * @param isShouldMessage 传入的异常e的所属请求的委托是否有设置就是不进行自动的toast
     * @param myDao
     * @param api
     * @param context
     * @param status
     * @param retryAfterSecond
     */
    public static void dealWithRetryAfter(boolean isShouldMessage, String api, Context context, RetryDao myDao, int status,
                                          int retryAfterSecond) {

        // Other status codes are neither stored nor toasted. For example, 503 with 120 seconds
        // stores now + 120,000 ms under api.
        if (isCodeShouldRetryAfter(status)) {

            long milsecond = HttpCodeUtils.getRealTime(retryAfterSecond);
            boolean result = HttpCodeUtils.insertOrUpdateData(myDao, api, milsecond);
            Logger.i("RetryAfterInterceptor", "insert or update retryAfter times success " + result + " retryAfterSecond " + retryAfterSecond + " 秒");
            if (isShouldMessage) {
                HttpCodeUtils.makeToastByAysncTask(context, R.string.smartcanframe_network_service_busy);
            }
        }
    }

    /**
     *
     * @param e
     */
    public static boolean isCodeShouldRetryAfter(ResourceException e) {
        boolean isShouldRestAfter = false;
        if (e != null && e.getStatus() != null) {
            int status = e.getStatus().getCode();
            isShouldRestAfter = isCodeShouldRetryAfter(status);
        }

        return isShouldRestAfter;
    }

    /**
     * 判断是否是接口返回503，429这种状态码.用于告诉嵌入方应该做如何的处理
     * @param status
     */
    public static boolean isCodeShouldRetryAfter(int status) {
        return status == 503 || status == 429 ;
    }


    /**
     * 创建需要的shared Preference
     * 
     * @param context
     */
    public static SharedPreferencesUtil createRetryAfterShare(Context context) {
        // Each call returns a new wrapper over the maf_RetryAfter preferences.
        return new SharedPreferencesUtil(context, "maf_RetryAfter");
    }
}
