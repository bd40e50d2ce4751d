package com.nd.smartcan.frame;

import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.networkimp.INetworkClientOkImplFactory;
import com.nd.android.smartcan.networkimp.convert.IJacksonConverterFactory;
import com.nd.smartcan.commons.util.helper.IObjectMapperHelper;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.helper.ObjectMapperHelper;
import com.nd.smartcan.commons.util.language.IJson2StdFactory;
import com.nd.smartcan.commons.util.language.IJsonUtils;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.utilsimp.helper.IMafFileUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.IClientResourceUtils;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.coreimp.restful.IRequestDelegateImpl;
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

    private final IMafFileUtil mMafFileUtil;
    private final IClientResourceUtils mClientResourceUtils;
    private final IDataRetrieveUtils mDataRetrieveUtils;
    private final IJacksonConverterFactory mJacksonConverterFactory;
    private final IJson2StdFactory mJson2StdFactory;
    private final JsTempFileManager mJsTempFileManager;
    private final INetworkClientOkImplFactory mNetworkClientOkImplFactory;
    private final IPageDelegateFactory mPageDelegateFactory;
    private final IRequestDelegateImpl mRequestDelegate;
    private final IJsonUtils mJsonUtils;
    private final IObjectMapperHelper mObjectMapperHelper;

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

    public IMafFileUtil getMafFileUtil() {
        return mMafFileUtil;
    }

    public IClientResourceUtils getClientResourceUtils() {
        return mClientResourceUtils;
    }

    public IDataRetrieveUtils getDataRetrieveUtils() {
        return mDataRetrieveUtils;
    }

    public IJacksonConverterFactory getJacksonConverterFactory() {
        return mJacksonConverterFactory;
    }

    public IJson2StdFactory getJson2StdFactory() {
        return mJson2StdFactory;
    }

    public JsTempFileManager getJsTempFileManager() {
        return mJsTempFileManager;
    }

    public INetworkClientOkImplFactory getNetworkClientOkImplFactory() {
        return mNetworkClientOkImplFactory;
    }

    public IPageDelegateFactory getPageDelegateFactory() {
        return mPageDelegateFactory;
    }

    public IRequestDelegateImpl getRequestDelegate() {
        return mRequestDelegate;
    }

    public IJsonUtils getJsonUtils() {
        return mJsonUtils;
    }

    public IObjectMapperHelper getObjectMapperHelper() {
        return mObjectMapperHelper;
    }

    /**
     * Hands each implementation to the class that uses it.
     */
    private void apply() {
        if (mPageDelegateFactory != null) {
            PageDelegate.setPageDelegateFactory(mPageDelegateFactory);
        }
        if (mClientResourceUtils != null) {
            ClientResourceUtils.setClientResourceUtils(mClientResourceUtils);
        }
        if (mJson2StdFactory != null) {
            Json2Std.setFactory(mJson2StdFactory);
        }
        if (mJsTempFileManager != null) {
            JsTempFileManager.setInstance(mJsTempFileManager);
        }
        if (mNetworkClientOkImplFactory != null) {
            NetworkClientOkImpl.setNetworkClientOkImplFactory(mNetworkClientOkImplFactory);
        }
        if (mRequestDelegate != null) {
            RequestDelegateImpl.setRequestDelegateImpl(mRequestDelegate);
        }
        if (mJsonUtils != null) {
            JsonUtils.setJsonUtils(mJsonUtils);
        }
        if (mObjectMapperHelper != null) {
            ObjectMapperHelper.setObjectMapperHelper(mObjectMapperHelper);
        }
    }

    /**
     * Collects the implementations; {@link #build()} applies them.
     */
    public static final class Builder {
        private IMafFileUtil mafFileUtil;
        private IClientResourceUtils clientResourceUtils;
        private IDataRetrieveUtils dataRetrieveUtils;
        private IJacksonConverterFactory jacksonConverterFactory;
        private IJson2StdFactory json2StdFactory;
        private JsTempFileManager jsTempFileManager;
        private INetworkClientOkImplFactory networkClientOkImplFactory;
        private IPageDelegateFactory pageDelegateFactory;
        private IRequestDelegateImpl requestDelegate;
        private IJsonUtils jsonUtils;
        private IObjectMapperHelper objectMapperHelper;

        /** 文件辅助功能 */
        public Builder mafFileUtil(IMafFileUtil value) {
            mafFileUtil = value;
            return this;
        }

        /** 系统中框架路由数据的获取 */
        public Builder clientResourceUtils(IClientResourceUtils value) {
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
        public Builder json2StdFactory(IJson2StdFactory value) {
            json2StdFactory = value;
            return this;
        }

        /** JS 临时文件管理 */
        public Builder jsTempFileManager(JsTempFileManager value) {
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
        public Builder requestDelegate(IRequestDelegateImpl value) {
            requestDelegate = value;
            return this;
        }

        /** json 工具类 */
        public Builder jsonUtils(IJsonUtils value) {
            jsonUtils = value;
            return this;
        }

        /** JSON 转换工具 */
        public Builder objectMapperHelper(IObjectMapperHelper value) {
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
