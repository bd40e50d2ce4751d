package com.nd.android.react.wrapper;

import java.util.List;
import java.util.Map;

/**
 * Everything a react page is opened with: its bundles, module names, page and context params,
 * info provider and debug flag. Made with {@link Builder}.
 */
public class InitParam {
    private final String mMainModuleName;
    private final List<String> mBundleNames;
    private final String mJsModuleName;
    private final Map<String, Object> mPageParam;
    private final Map<String, Object> mContextObject;
    private final IInfoProvider mInfoProvider;
    private final boolean mDebug;

    private InitParam(Builder builder) {
        mMainModuleName = builder.mainModuleName;
        mBundleNames = builder.bundleNames;
        mJsModuleName = builder.jsModuleName;
        mPageParam = builder.pageParam;
        mContextObject = builder.contextObject;
        mInfoProvider = builder.infoProvider;
        mDebug = builder.debug;
    }

    public String getMainModuleName() {
        return mMainModuleName;
    }

    public List<String> getBundleNames() {
        return mBundleNames;
    }

    public String getJsModuleName() {
        return mJsModuleName;
    }

    public Map<String, Object> getPageParam() {
        return mPageParam;
    }

    public Map<String, Object> getContextObject() {
        return mContextObject;
    }

    public IInfoProvider getInfoProvider() {
        return mInfoProvider;
    }

    public boolean isDebug() {
        return mDebug;
    }

    /**
     * Builds an {@link InitParam}.
     */
    public static class Builder {
        private String mainModuleName;
        private List<String> bundleNames;
        private String jsModuleName;
        private Map<String, Object> pageParam;
        private Map<String, Object> contextObject;
        private IInfoProvider infoProvider;
        private boolean debug;

        public Builder withMainModuleName(String mainModuleName) {
            this.mainModuleName = mainModuleName;
            return this;
        }

        public Builder withBundleNames(List<String> bundleNames) {
            this.bundleNames = bundleNames;
            return this;
        }

        public Builder withJsModuleName(String jsModuleName) {
            this.jsModuleName = jsModuleName;
            return this;
        }

        public Builder withPageParam(Map<String, Object> pageParam) {
            this.pageParam = pageParam;
            return this;
        }

        public Builder withContextObject(Map<String, Object> contextObject) {
            this.contextObject = contextObject;
            return this;
        }

        public Builder withInfoProvider(IInfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParam build() {
            return new InitParam(this);
        }
    }
}
