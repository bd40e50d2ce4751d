/*
 * Exposes to the JavaScript bridge one asynchronous method that reads page_name, biz_type,
 * scope_id and scope_type from the call's JSON parameters, rejects the call when either of the
 * first two is missing, and posts a scoped page command through a PageDelegate. A PageInfoListener
 * created for each call keeps that call's native context and answers it. Page data from cache or
 * server is wrapped in a QandAPageResultInfo, serialized with the shared object mapper and handed
 * back as a JSONObject, while errors become fail messages. done() then drops the stored context.
 */
package com.nd.android.square.business.jsInjection;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.square.business.command.ScopedPageCommand;
import com.nd.android.square.component.SquareComponent;
import com.nd.android.square.model.bean.QandAPageResultInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.view.PageDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LogUtils;

/**
 * js调用接口：获取广场页面信息
 */

public class GetSquarePageInfo implements IJsModule {

    private static final String TAG = GetSquarePageInfo.class.getSimpleName();

    public GetSquarePageInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * sync = false makes this an asynchronous bridge method, so JS gets its answer later through
     * the listener's success or fail calls, not through a return value.
     */
    @JsMethod(sync = false)
    public void getSquarePageInfo(INativeContext inativeContext, JSONObject params) {
        // A null params object fails at once with the localized parameter error, before any of the
        // reads below could throw.
        if (params == null) {
            LogUtils.d(TAG, "param is null");
            inativeContext.fail(ProtocolUtils.getErrorMessage(false, inativeContext.getContext().getResources().getString(R.string.square_param_error)));
            return;
        }
        LogUtils.d(TAG, "param get start: " + params.toString());

        //解析并检查参数，并打印
        String requestName = null;
        // org.json's getString throws when the key is absent, so a missing page_name leaves
        // requestName null and is caught by the emptiness check below; an empty string fails the
        // same way.
        try {
            requestName = params.getString("page_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(requestName)) {
            inativeContext.fail(ProtocolUtils.getErrorMessage(false, inativeContext.getContext().getResources().getString(R.string.square_param_error)));
            return;
        }

        String bizType = null;
        try {
            bizType = params.getString("biz_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // biz_type is required in the same way as page_name, and its absence fails with the same
        // error message.
        if (TextUtils.isEmpty(bizType)) {
            inativeContext.fail(ProtocolUtils.getErrorMessage(false, inativeContext.getContext().getResources().getString(R.string.square_param_error)));
            return;
        }

        String scopeId = null;
        String scopeType = null;
        // Both scope values are read in one try, so a missing scope_id skips the read of
        // scope_type and both stay null; neither value is required, and the command is still
        // posted.
        try {
            scopeId = params.getString("scope_id");
            scopeType = params.getString("scope_type");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "param get finish: \n"
                + "page_name: " + requestName + "\n"
                + "biz_type: " + bizType + "\n"
                + "scope_id: " + scopeId + "\n"
                + "scopeType: " + scopeType);

        //组装参数
        // Each call posts its own command, so concurrent calls keep their own parameters.
        ScopedPageCommand getSquareCmd = new ScopedPageCommand();
        getSquareCmd.setRequestName(requestName);
        getSquareCmd.setBizType(bizType);
        getSquareCmd.setScopeType(scopeType);
        getSquareCmd.setScopeId(scopeId);

        //发起页面请求
        PageDelegate pageDelegate = new PageDelegate(this);
        PageInfoListener listener = new PageInfoListener(inativeContext);
        pageDelegate.postCommand(getSquareCmd, listener, null, false);

    }

    @Override
    public String getEntryName() {
        return SquareComponent.NAMESPACE;
    }

    /**
     * Turns the page request's callbacks into success or fail answers on the stored native
     * context.
     */
    private static final class PageInfoListener implements IDataRetrieveListener {
        private INativeContext context;

        public PageInfoListener(INativeContext context) {
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * The framework passes the result as Object, and it is cast to PageInfo here, so a result
         * of any other type would throw ClassCastException.
         */
        @Override
        public void onCacheDataRetrieve(Object o, boolean b) {
            PageInfo pageInfo = (PageInfo) o;
            handleCacheResult(pageInfo, b);
        }

        @Override
        public void onServerDataRetrieve(Object o) {
            PageInfo pageInfo = (PageInfo) o;
            handleServerResult(pageInfo);
        }

        /**
         * Cached data reaches JS only when the flag is false. When it is true this callback sends
         * nothing and leaves the answer to onServerDataRetrieve.
         */
        public void handleCacheResult(PageInfo pageInfo, boolean b) {
            LogUtils.d(TAG, "onCacheData result expire" + b);
            if (!b) {
                sendResult(pageInfo, true);
            }
        }

        public void handleServerResult(PageInfo pageInfo) {
            LogUtils.d(TAG, "onServerDataRetrieve result " + pageInfo);

            sendResult(pageInfo, false);
        }

        /**
         * The PageInfo is wrapped, written to a JSON string and parsed back into an org.json
         * object, because the bridge's success call takes a JSONObject. A failure at any of these
         * steps is reported through fail with the exception's message.
         */
        private void sendResult(PageInfo pageInfo, boolean isCache) {
            try {
                QandAPageResultInfo resultInfo = new QandAPageResultInfo();
                resultInfo.setPageInfo(pageInfo);

                String resultString = Json2Std.getObectMapper().writeValueAsString(resultInfo);
                JSONObject obj = new JSONObject(resultString);

                context.success(obj);
            } catch (Exception e) {
                e.printStackTrace();
                context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
            }

            LogUtils.e(TAG, "mInativeContext: " + context);
        }

        /**
         * Clearing the field releases this listener's hold on the JS caller's native context once
         * the request is finished.
         */
        @Override
        public void done() {
            LogUtils.d(TAG, "done");
            context = null;
        }

        /**
         * A null exception falls back to the localized unknown-error text. That text is taken from
         * the native context's Context if present, otherwise from its activity's context,
         * otherwise the message is null.
         */
        @Override
        public void onException(Exception e) {
            String expString;
            if (e == null) {
                if (this.context.getContext() != null) {
                    expString = this.context.getContext().getResources().getString(R.string.square_unknown_err);
                } else if (this.context.getActivity() != null) {
                    expString = this.context.getActivity().getContext().getResources().getString(R.string.square_unknown_err);
                } else {
                    expString = null;
                }
            } else {
                expString = e.getMessage();
            }
            context.fail(ProtocolUtils.getErrorMessage(false, expString));

            LogUtils.e(TAG, "mInativeContext: " + context);
            LogUtils.d(TAG, " onException " + expString);
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }


}
