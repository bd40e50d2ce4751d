/*
 * Runs a box action: a JSON string describing one HTTP request, sent through ClientResource.
 * startAction checks the string, the network and whether the same string is already in flight. It
 * then subscribes on the IM network scheduler and observes on the Android main thread, keeping
 * each subscription in mActionSubMap under the action string until it completes or fails. doAction
 * parses the JSON, copies the headers and picks the call through HttpMethod. clear cancels
 * everything still in flight.
 */
package com.nd.module_im.im.helper;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Keep
public class BoxActionHelper {

    private static final BoxActionHelper ourInstance = new BoxActionHelper();

    public static BoxActionHelper getInstance() {
        return ourInstance;
    }

    /**
     * One subscription per action string still running. The key doubles as the duplicate guard in
     * startAction, so two identical strings cannot run at once, while strings that differ only in
     * whitespace count as different actions.
     */
    private Map<String, Subscription> mActionSubMap;
    private BoxActionHelper() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
        mActionSubMap = new HashMap<>();
    }

    public void startAction(final Context context, final String action) {
        if (TextUtils.isEmpty(action)) {
            Log.w("boxAction", "action is empty");
            return;
        }
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_network_invalid);
            return;
        }
        // A second tap on the same action while the first is unfinished only shows the wait toast
        // and starts nothing.
        if (mActionSubMap.containsKey(action)) {
            ToastUtils.display(context, R.string.im_chat_dealing_wait_moment);
            return;
        }

        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            public Observable.OnSubscribe init() {
                if(Boolean.FALSE){
                   System.out.println(ImAppFix.class);
                }
                return this;
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                run(subscriber);
            }

            public void run(Subscriber<? super Void> subscriber) {
                try {
                    // Any exception from parsing or from the request, including the
                    // IllegalArgumentException thrown for a missing field, reaches the subscriber
                    // as onError.
                    BoxActionHelper.this.doAction(action);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }.init()).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    public Subscriber init() {
                        if(Boolean.FALSE){
                           System.out.println(ImAppFix.class);
                        }
                        return this;
                    }
                    @Override
                    public void onCompleted() {
                        // Removing the entry on both completion and error is what lets the same
                        // action be started again.
                        mActionSubMap.remove(action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w("boxAction", "action:" + action + " " + e.getMessage());
                        e.printStackTrace();
                        mActionSubMap.remove(action);
                        // The exception message is shown as-is, so a missing field shows text such
                        // as "url payload is empty". An empty message falls back to the generic
                        // failure string.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.display(context, e.getMessage());
                        } else {
                            ToastUtils.display(context, R.string.im_chat_deal_faild);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                }.init());
        // Completion and error are observed on the main thread, so a call made from the main
        // thread stores this entry before either callback can remove it.
        mActionSubMap.put(action, subscription);
    }

    /**
     * Unsubscribing stops the callbacks, so the entries are dropped here directly instead of
     * through onCompleted or onError.
     */
    public void clear() {
        for (Subscription subscription : mActionSubMap.values()) {
            subscription.unsubscribe();
        }
        mActionSubMap.clear();
    }

    private void doAction(String action) throws Exception {
        // The expected shape is an object whose payload field holds JSON text with url, method,
        // optional data and optional headers. A missing payload reads as an empty string and ends
        // in the exception below.
        JSONObject jsonObject = new JSONObject(action);
        String payload = jsonObject.optString("payload");
        if (TextUtils.isEmpty(payload)) {
            throw new IllegalArgumentException("payload is empty");
        }

        JSONObject payloadJson = new JSONObject(payload);
        String url = payloadJson.optString("url");
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url payload is empty");
        }
        String method = payloadJson.optString("method");
        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("method payload is empty");
        }
        // A missing data field becomes an empty string. Every key under headers is added, with its
        // value read as a string.
        String body = payloadJson.optString("data");
        JSONObject headerJsonObject = payloadJson.optJSONObject("headers");
        Logger.i("BoxActionHelper", "body:" + body);

        ClientResource clientResource = new ClientResource(url);
        if (headerJsonObject != null) {
            Iterator<String> keys = headerJsonObject.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headerJsonObject.optString(key);
                    clientResource.addHeader(key, value);
                }
            }
        }

        // Matching is exact and case-sensitive: "POST" gives POST, while "post" gives UNKNOW and
        // fails.
        HttpMethod httpMethod = HttpMethod.getByValue(method);
        if (httpMethod == HttpMethod.UNKNOW) {
            throw new IllegalArgumentException("method is unknown");
        }

        // The result of each call is not read, so only an exception thrown by ClientResource marks
        // the action as failed. GET and DELETE send no body.
        switch (httpMethod) {
            case GET:
                clientResource.get();
                break;
            case PUT:
                clientResource.put(body);
                break;
            case POST:
                clientResource.post(body);
                break;
            case PATCH:
                clientResource.patch(body);
                break;
            case DELETE:
                clientResource.delete();
                break;
        }
    }

    enum HttpMethod {
        GET("GET"), POST("POST"), PATCH("PATCH"), PUT("PUT"), DELETE("DELETE"), UNKNOW("");

        private String value;

        HttpMethod(String value) {
            this.value = value;
            if(Boolean.FALSE){
               System.out.println(ImAppFix.class);
            }
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the first constant whose value equals the argument and never returns null.
         * UNKNOW covers anything unmatched.
         */
        public static HttpMethod getByValue(String value) {
            for (HttpMethod httpMethod : values()) {
                if (httpMethod.getValue().equals(value)) {
                    return httpMethod;
                }
            }

            return UNKNOW;
        }
    }
}
