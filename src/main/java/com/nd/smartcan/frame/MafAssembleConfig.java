package com.nd.smartcan.frame;

import com.nd.android.smartcan.networkimp.INetworkClientOkImplFactory;
import com.nd.android.smartcan.networkimp.convert.IJacksonConverterFactory;
import com.nd.smartcan.frame.view.PageDelegate;
import com.nd.smartcan.frameimp.dao.IDataRetrieveUtils;
import com.nd.smartcan.frameimp.view.IPageDelegateFactory;

/**
 * The assembly layer: collects the concrete implementations that the framework's interfaces use
 * (file helper, REST helpers, converters, page delegate ...) and, on {@link Builder#build()}, hands
 * each one to the class that uses it. Built once by {@link AppDelegate}; an application may pass
 * other implementations with the same behaviour.
 */
public final class MafAssembleConfig {
    private static volatile MafAssembleConfig sCurrent;

    private final Object mMafFileUtil;
    private final Object mClientResourceUtils;
    private final IDataRetrieveUtils mDataRetrieveUtils;
    private final IJacksonConverterFactory mJacksonConverterFactory;
    private final Object mJson2StdFactory;
    private final Object mJsTempFileManager;
    private final INetworkClientOkImplFactory mNetworkClientOkImplFactory;
    private final IPageDelegateFactory mPageDelegateFactory;
    private final Object mRequestDelegate;
    private final Object mJsonUtils;
    private final Object mObjectMapperHelper;

    private MafAssembleConfig(Builder b) {
        mMafFileUtil = b.mafFileUtil;
        mClientResourceUtils = b.clientResourceUtils;
        mDataRetrieveUtils = b.dataRetrieveUtils;
        mJacksonConverterFactory = b.jacksonConverterFactory;
        mJson2StdFactory = b.json2StdFactory;
        mJsTempFileManager = b.jsTempFileManager;
        mNetworkClientOkImplFactory = b.networkClientOkImplFactory;
        mPageDelegateFactory = b.pageDelegateFactory;
        mRequestDelegate = b.requestDelegate;
        mJsonUtils = b.jsonUtils;
        mObjectMapperHelper = b.objectMapperHelper;
    }

    /**
     * The configuration built last, or null before AppDelegate ran.
     */
    public static MafAssembleConfig getCurrent() {
        return sCurrent;
    }

    public Object getMafFileUtil() {
        return mMafFileUtil;
    }

    public Object getClientResourceUtils() {
        return mClientResourceUtils;
    }

    public IDataRetrieveUtils getDataRetrieveUtils() {
        return mDataRetrieveUtils;
    }

    public IJacksonConverterFactory getJacksonConverterFactory() {
        return mJacksonConverterFactory;
    }

    public Object getJson2StdFactory() {
        return mJson2StdFactory;
    }

    public Object getJsTempFileManager() {
        return mJsTempFileManager;
    }

    public INetworkClientOkImplFactory getNetworkClientOkImplFactory() {
        return mNetworkClientOkImplFactory;
    }

    public IPageDelegateFactory getPageDelegateFactory() {
        return mPageDelegateFactory;
    }

    public Object getRequestDelegate() {
        return mRequestDelegate;
    }

    public Object getJsonUtils() {
        return mJsonUtils;
    }

    public Object getObjectMapperHelper() {
        return mObjectMapperHelper;
    }

    /**
     * Hands each implementation to the class that uses it.
     */
    private void apply() {
        if (mPageDelegateFactory != null) {
            PageDelegate.setPageDelegateFactory(mPageDelegateFactory);
        }
    }

    /**
     * Collects the implementations; {@link #build()} applies them.
     */
    public static final class Builder {
        private Object mafFileUtil;
        private Object clientResourceUtils;
        private IDataRetrieveUtils dataRetrieveUtils;
        private IJacksonConverterFactory jacksonConverterFactory;
        private Object json2StdFactory;
        private Object jsTempFileManager;
        private INetworkClientOkImplFactory networkClientOkImplFactory;
        private IPageDelegateFactory pageDelegateFactory;
        private Object requestDelegate;
        private Object jsonUtils;
        private Object objectMapperHelper;

        /** 文件辅助功能 */
        public Builder mafFileUtil(Object value) {
            mafFileUtil = value;
            return this;
        }

        /** 系统中框架路由数据的获取 */
        public Builder clientResourceUtils(Object value) {
            clientResourceUtils = value;
            return this;
        }

        /** 本地数据操作 */
        public Builder dataRetrieveUtils(IDataRetrieveUtils value) {
            dataRetrieveUtils = value;
            return this;
        }

        /** 创建 JacksonConverterImp */
        public Builder jacksonConverterFactory(IJacksonConverterFactory value) {
            jacksonConverterFactory = value;
            return this;
        }

        /** 创建 Json2StdImp */
        public Builder json2StdFactory(Object value) {
            json2StdFactory = value;
            return this;
        }

        /** JS 临时文件管理 */
        public Builder jsTempFileManager(Object value) {
            jsTempFileManager = value;
            return this;
        }

        /** 创建具体的网络框架层的对象 */
        public Builder networkClientOkImplFactory(INetworkClientOkImplFactory value) {
            networkClientOkImplFactory = value;
            return this;
        }

        /** 创建 View 层的页面代理 */
        public Builder pageDelegateFactory(IPageDelegateFactory value) {
            pageDelegateFactory = value;
            return this;
        }

        /** 框架内部 Restful 代理类 */
        public Builder requestDelegate(Object value) {
            requestDelegate = value;
            return this;
        }

        /** json 工具类 */
        public Builder jsonUtils(Object value) {
            jsonUtils = value;
            return this;
        }

        /** JSON 转换工具 */
        public Builder objectMapperHelper(Object value) {
            objectMapperHelper = value;
            return this;
        }

        /**
         * Builds the configuration, hands the implementations over and makes it current.
         */
        public MafAssembleConfig build() {
            MafAssembleConfig config = new MafAssembleConfig(this);
            config.apply();
            sCurrent = config;
            return config;
        }
    }
}
