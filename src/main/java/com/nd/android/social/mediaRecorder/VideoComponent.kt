/*
 * Serves as an app component whose only working route opens the video recorder for a result.
 * goPageForResult reads optional size and duration settings from the page's parameters and falls
 * back to defaults. It builds a RecorderOption from them and passes it, with extra string settings
 * and the caller's request code, to MediaRecorderFactory. The init, destroy, plain-navigation and
 * page-lookup hooks do no work.
 */
package com.nd.android.social.mediaRecorder

import android.content.Context
import android.text.TextUtils
import com.nd.android.social.mediaRecorder.internal.RecorderOption
import com.nd.sdp.imapp.fix.ImAppFix
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper

class VideoComponent : ComponentBase() {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }

    override fun onDestroy() {

    }

    /**
     * 返回结果的页面跳转
     * @param page       查看页面参数说明    [PageUri]
     * 必填项目        [PageUri.param]
     * @param callBackListener [ICallBackListener]
     */
    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {
        // Without both a page and a listener there is no activity or request code to launch with,
        // so the call returns having done nothing.
        if (page != null && callBackListener != null) {
            // Only the page name "videoRecord" launches anything; every other name falls through
            // to the empty branch.
            when (page.pageName) {
                "videoRecord" -> {
                    // These defaults apply to any key that is absent or empty: 480 by 320, with
                    // durations of 60 and 3.
                    var width = 480
                    var height = 320
                    var maxVideoDuration = 60
                    var mixVideoDuration = 3
                    // Stays empty when the page has no parameters, so the recorder then gets no
                    // extra settings.
                    val extendMap = HashMap<String, String>()
                    if (page.param != null) {
                        // Each number is parsed on its own, so a bad value keeps only its own
                        // default. With width "abc", width stays 480 and the other keys still apply.
                        try {
                            if (!TextUtils.isEmpty(page.param["width"])) {
                                width = page.param["width"]?.toIntOrNull() ?: width
                            }
                            if (!TextUtils.isEmpty(page.param["height"])) {
                                height = page.param["height"]?.toIntOrNull() ?: height
                            }
                            if (!TextUtils.isEmpty(page.param["maxVideoDuration"])) {
                                maxVideoDuration = page.param["maxVideoDuration"]?.toIntOrNull() ?: maxVideoDuration
                            }
                            if (!TextUtils.isEmpty(page.param["minVideoDuration"])) {
                                mixVideoDuration = page.param["minVideoDuration"]?.toIntOrNull() ?: mixVideoDuration
                            }
                            // These four keys are stored as strings with no parsing; a missing key
                            // becomes "0". They are written whether or not the numbers above parsed.
                            extendMap.put("imagebase64", page.param["imagebase64"] ?: "0")
                            extendMap.put("thumbWidth", page.param["thumbWidth"] ?: "0")
                            extendMap.put("thumbHeight", page.param["thumbHeight"] ?: "0")
                            extendMap.put("fullScreen", page.param["fullScreen"] ?: "0")
                        } catch (e: NumberFormatException) {
                        }

                    }
                    // Example: a width of "640" and no other keys gives RecorderOption(640, 320)
                    // with a max of 60 and a min of 3.
                    val recordConfig = RecorderOption(width, height)
                    recordConfig.setMaxVideoDuration(maxVideoDuration)
                    recordConfig.setMinVideoDuration(mixVideoDuration)

                    MediaRecorderFactory.toRecordVideoActivity(callBackListener.activityContext, recordConfig,
                            callBackListener.requestCode, extendMap)
                }
                else -> {
                }
            }
        }
    }

    override fun onInit() {

    }

    /**
     * Returns a new wrapper built from fixed arguments, ignoring both context and page.
     */
    override fun getPage(context: Context?, page: PageUri?): PageWrapper {
        return PageWrapper("", null)
    }

    override fun goPage(context: Context?, page: PageUri?) {

    }

}
