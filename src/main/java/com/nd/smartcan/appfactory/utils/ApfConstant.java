/*
 * Holds shared keys and messages for page navigation results and maps numeric navigation error
 * codes to localized text. GoPageReturn pairs each error with a string resource and a code.
 * getErrorMsg searches that enum by code, using the application context from AppFactory.
 * getGoPageResult writes a message into a result map under GO_PAGE_RETURN_MSG.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * App Factory Constant
 */
public class ApfConstant {
    private final static String TAG = ApfConstant.class.getSimpleName();

    /**
     * goPage返回结果Key值
     */
    public static final String GO_PAGE_RETURN_MSG = "go_page_return_msg";

    /**
     * goPage API未实现提示信息
     */
    public static final String GO_PAGE_METHOD_UNREALIZED = "This method is not implemented";


    public static final String GO_PAGE_NOT_IN_UI = "This method should run in ui thread";

    /**
     * CTX参数结构信息，APF内部进行转义
     */
    public static final String CTX_APPID = "_ctx_appid";
    public static final String CTX_ORGID = "_ctx_orgid";
    /**
     * Prefix shared by the _ctx_appid and _ctx_orgid keys above.
     */
    public static final String CTX_PREFIX = "_ctx_";

    /**
     * goPage返回值类型
     */
    public enum GoPageReturn {
        /**
         * Codes are negative: -1 for unknown, then -1001 to -1006. getErrorMsg relies on each code
         * being distinct, because it returns the first match.
         */
        APF_GO_PAGE_ERROR_UNKNOWN (R.string.appfactory_unknown_error           ,-1 ),
        APF_GO_PAGE_ERROR_URL_INVALID (R.string.appfactory_invalid_url            ,-1001 ),
        APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND  (R.string.appfactory_component_not_found   ,-1002 ),
        APF_GO_PAGE_ERROR_PAGE_NOT_FOUND  (R.string.appfactory_page_not_found        ,-1003 ),
        APF_GO_PAGE_ERROR_PARAM_INVALID (R.string.appfactory_invalid_param          ,-1004 ),
        APF_GO_PAGE_ERROR_URL_EMPTY  (R.string.appfactory_empty_url            ,-1005 ),
        APF_GO_PAGE_ERROR_PROTOCOL_INVALID (R.string.appfactory_invalid_protocol       ,-1006 );

        GoPageReturn(final int msgResId, final int code){
            this.MsgResId = msgResId;
            this.Code = code;
        }

        public int getCode(){
            return this.Code;
        }

        public int getMsgResId(){
            return this.MsgResId;
        }

        private final int MsgResId;
        private final int Code;
    }

    /**
     * goPage返回值
     */
    public static Map<String, String> getGoPageResult(@NonNull Map<String, String> initData, final String errorMsg){
        // Mutates and returns the same map; a null map is passed back as null without change.
        if(null != initData){
            initData.put(GO_PAGE_RETURN_MSG, errorMsg);
        }
        return initData;
    }

    /**
     * App Factory组件接口filter
     */
    public static final String MAF_UNIFY_FILTER = "com.maf.unify.filter";

    /**
     * APP Factory组件存储的Class类名
     */
    public static final String PAGE_ROUTE_AGENT_CLASS = "page_routing_agent_provider_a_class";

    /**
     * Returns an empty string when no application context is available. Example: -1003 gives the
     * page-not-found text, while an unlisted code such as -2000 gives the unknown-error text.
     */
    public static String getErrorMsg(final int errorCode){
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (null == context){
            Logger.w(TAG, "context is null");
            return "";
        }

        for (GoPageReturn item : GoPageReturn.values()) {
            if(item.getCode() == errorCode){
                return context.getString(item.getMsgResId());
            }
        }
        return context.getString(GoPageReturn.APF_GO_PAGE_ERROR_UNKNOWN.getMsgResId());
    }

}
