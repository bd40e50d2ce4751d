package com.nd.sdp.module.bridge;

import com.nd.sdp.module.bridge.module.IModuleJsBridge;
import com.nd.sdp.module.bridge.module.INativeBusinessHelper;
import com.nd.sdp.module.bridge.player.IPlayerListener;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

/**
 * Joins a module page's bridge to its web container and the host's native helper: the bridge
 * sends its events through the container's event centre and asks the helper for dialogs, files
 * and screenshots; the helper answers through the bridge.
 */
public class ModuleWebBridger {

    private final INativeBusinessHelper mHelper;
    private final IModuleJsBridge mBridge;
    private IPlayerListener mPlayerListener;

    private ModuleWebBridger(Builder builder) {
        mHelper = builder.mHelper;
        mBridge = builder.mBridge;
        if (mBridge != null) {
            mBridge.setJsEventCenter(builder.mContainer == null ? null : builder.mContainer.getJsEventCenter());
            mBridge.setNativeBusinessHelper(mHelper);
        }
        if (mHelper != null) {
            mHelper.setBridge(mBridge);
        }
    }

    public void setPlayerListener(IPlayerListener playerListener) {
        mPlayerListener = playerListener;
    }

    public IPlayerListener getPlayerListener() {
        return mPlayerListener;
    }

    /**
     * The helper lets go of the bridge and the bridge of the page's event centre.
     */
    public void destroy() {
        if (mHelper != null) {
            mHelper.onDestroy();
        }
        if (mBridge != null) {
            mBridge.setNativeBusinessHelper(null);
            mBridge.setJsEventCenter(null);
        }
    }

    public static class Builder {
        private final INativeBusinessHelper mHelper;
        private final IWebViewContainer mContainer;
        private IModuleJsBridge mBridge;

        public Builder(INativeBusinessHelper helper, IWebViewContainer container) {
            mHelper = helper;
            mContainer = container;
        }

        public Builder setModuleBridge(IModuleJsBridge bridge) {
            mBridge = bridge;
            return this;
        }

        public ModuleWebBridger build() {
            return new ModuleWebBridger(this);
        }
    }
}
