/*
 * Hosts an H5 exercise analysis page in a web view inside the given ViewGroup and exchanges data
 * with it through a two-way bridge. Construction creates the web container, injects the bridge as
 * IcrJsBridge and registers a global invoke handler. loadAnalysis stores the analysis JSON and
 * then loads the bundled page. The page calls getAnalysisData and getPlayerScript, and the bridge
 * answers by triggering JS events with the config, the stored analysis and the player script path.
 * setFontSize and pause push events to the page, while destroy also tears down the web view and
 * unregisters the handler.
 */
package com.nd.sdp.courseware.exerciseweaver

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.nd.sdp.courseware.exercise.common.model.FontSize
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils
import com.nd.sdp.courseware.exerciseweaver.bridge.INativeToWebBridge
import com.nd.sdp.courseware.exerciseweaver.bridge.IWebToNativeBridge
import com.nd.sdp.courseware.exerciseweaver.constant.exerciseWeaverEnvironment
import com.nd.sdp.courseware.exerciseweaver.model.Config
import com.nd.sdp.courseware.exerciseweaver.model.PlayerScript
import com.nd.sdp.courseware.exerciseweaver.utils.language
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils
import com.nd.smartcan.frame.js.INativeContext
import com.nd.smartcan.frame.js.InvokeDelegate
import com.nd.smartcan.frame.js.annotation.JsMethod
import com.nd.smartcan.webview.JsEventCenter
import com.nd.smartcan.webview.WebContainerDelegate
import com.nd.smartcan.webview.outerInterface.IWebView

import org.json.JSONObject

class ExerciseWeaverContainer @JvmOverloads constructor(activity: Activity, private var mContainer: ViewGroup, fontSize: FontSize = FontSize(), useX5: Boolean = true, playerCode: String = "") {
    private var mActivity: Activity? = activity
    private lateinit var mWebContainerDelegate: WebContainerDelegate
    private lateinit var mWebView: IWebView
    private lateinit var mJsEventCenter: JsEventCenter
    /**
     * This handler is added to the global InvokeDelegate in initWebContainer and removed only in
     * destroy.
     */
    private val mInvokeHandler: InvokeDelegate.InvokeHandler
    private var mConfig = Config()
    private var mExerciseWeaverBridge: ExerciseWeaverBridge
    /**
     * The page pulls this value only when it calls getAnalysisData, and it is passed through
     * unchanged even when null.
     */
    private var mAnalysisJsonStr: String? = null
    private var mUseX5 = true

    /**
     * The order matters here: mUseX5 and mExerciseWeaverBridge must be set before initWebContainer
     * reads them. If the component lookup fails, the error is only logged and construction goes
     * on.
     */
    init {
        // Supplies the H5 data directory of the current page to native invocations
        mInvokeHandler = object : InvokeDelegate.InvokeHandler {
            override fun handleInvoke(nativeContext: INativeContext) {
                Log.d(TAG, "handleInvoke()")
                if (mWebContainerDelegate != null) {
                    nativeContext.putContextObject("data_path", WebViewUtils.getH5DataDir(mWebContainerDelegate.webView.url, mActivity?.applicationContext))
                }
                nativeContext.putContextObject("type", "h5")
            }
        }
        mConfig.fontSize = fontSize
        mConfig.playerCode = playerCode
        mUseX5 = useX5

        try {
            AppFactory.instance().getComponent(ExerciseWeaverComponent.COMPONENT_ID)
        } catch (e: Exception) {
            Log.e(TAG, "无法取到非作答业务组件或非应用工厂接入方式！")
            e.printStackTrace()
        }

        mConfig.lang = language
        mExerciseWeaverBridge = ExerciseWeaverBridge()
        initWebContainer()
    }

    private fun initWebContainer() {
        Log.d(TAG, "initWebContainer：" + exerciseWeaverEnvironment.path)
        if (mActivity != null) {
            Log.d(TAG, "mWebContainerDelegate init")
            mWebContainerDelegate = WebContainerFactory.generateWebContainerDelegate(mActivity, null, mUseX5, true)
            InvokeDelegate.getInstance().addInvokeHandler(mInvokeHandler)
            mWebView = mWebContainerDelegate.webContainer.webView
            mWebView.jsBridge.injectToJs("IcrJsBridge", mExerciseWeaverBridge)
            // Both -1 values equal MATCH_PARENT, so the web view fills the container.
            mContainer.addView(mWebContainerDelegate.webContainer.view, ViewGroup.LayoutParams(-1, -1))
            mJsEventCenter = mWebContainerDelegate.webContainer.jsEventCenter
        }
    }

    /**
     * The data is stored before the page loads because the page fetches it afterwards through
     * getAnalysisData.
     */
    fun loadAnalysis(analysisData: String?) {
        mAnalysisJsonStr = analysisData
        mWebView.loadUrl("file:///android_asset/com.nd.sdp.courseware.exercise/mobile-render-access.html")
    }

    /**
     * The font size only takes effect through the configure event that is sent when the reloaded
     * page calls getAnalysisData.
     */
    fun loadAnalysis(analysisData: String?, fontSize: FontSize?) {
        mConfig.fontSize = fontSize
        loadAnalysis(analysisData)
    }

    /**
     * Like the font size overload, duplicateData travels in the config that is sent on the page's
     * next getAnalysisData call.
     */
    fun loadAnalysis(analysisData: String?, duplicateData: String) {
        mConfig.duplicateData = duplicateData
        loadAnalysis(analysisData)
    }

    /**
     * The font size is pushed straight to the player without updating mConfig. A later
     * loadAnalysis therefore configures the page with the earlier font size.
     */
    fun setFontSize(fontSize: FontSize) {
        val fontSizeJson = ObjectMapperUtils.writeValueAsString(fontSize)
        mExerciseWeaverBridge.playerSetFontSize(fontSizeJson)
    }

    fun pause() {
        mExerciseWeaverBridge.playerPause()
    }

    /**
     * The player is told to destroy itself while the page is still loaded. Only then is the page
     * blanked, stopped and destroyed, and the invoke handler is removed last.
     */
    fun destroy() {
        mExerciseWeaverBridge.playerDestroy()
        mWebView.loadUrl("about:blank")
        mWebView.stopLoading()
        mWebView.destroy()
        InvokeDelegate.getInstance().removeInvokeHandler(mInvokeHandler)
    }

    /**
     * This is an inner class so that its methods can read mConfig, mAnalysisJsonStr and
     * mJsEventCenter of the owning container.
     */
    inner class ExerciseWeaverBridge : INativeToWebBridge, IWebToNativeBridge {

        override fun configure(config: Config) {
            val configJson = ObjectMapperUtils.writeValueAsString(config)
            Log.d(TAG, "【Native => H5】configure($configJson)")
            mJsEventCenter.triggerEvent("configure", configJson)
        }

        override fun getAnalysisDataCallback(answerAnalysis: String?) {
            Log.d(TAG, "【Native => H5】getAnalysisDataCallback($answerAnalysis)")
            mJsEventCenter.triggerEvent("getAnalysisDataCallback", answerAnalysis)
        }

        /**
         * configure is always sent before the analysis data, so the page has its settings when the
         * data arrives.
         */
        @JsMethod
        override fun getAnalysisData(context: INativeContext, jsonObject: JSONObject) {
            Log.d(TAG, "【H5 => Native】getAnalysisData")
            configure(mConfig)
            getAnalysisDataCallback(mAnalysisJsonStr)
        }

        @JsMethod
        override fun getPlayerScript(context: INativeContext, jsonObject: JSONObject) {
            Log.d(TAG, "【H5 => Native】getPlayerScript")
            getPlayerScriptCallback()
        }

        /**
         * The path is wrapped in a PlayerScript and serialized to JSON before it is sent as the
         * event payload.
         */
        override fun getPlayerScriptCallback() {
            Log.d(TAG, "【Native => H5】getPlayerScriptCallback")
            val url = exerciseWeaverEnvironment.path
            val urlJson = ObjectMapperUtils.writeValueAsString(PlayerScript(url))
            mJsEventCenter.triggerEvent("getPlayerScriptCallback", urlJson)
        }

        override fun playerSetFontSize(fontSizeJson: String) {
            Log.d(TAG, "【Native => H5】playerSetFontSize($fontSizeJson)")
            mJsEventCenter.triggerEvent("playerSetFontSize", fontSizeJson)
        }

        /**
         * The empty string is the payload because the event carries no data.
         */
        override fun playerPause() {
            Log.d(TAG, "【Native => H5】playerPause")
            mJsEventCenter.triggerEvent("playerPause", "")
        }

        override fun playerDestroy() {
            Log.d(TAG, "【Native => H5】playerDestroy")
            mJsEventCenter.triggerEvent("playerDestroy", "")
        }
    }

    companion object {
        private const val TAG = "ExerciseWeaverContainer"
    }


}
