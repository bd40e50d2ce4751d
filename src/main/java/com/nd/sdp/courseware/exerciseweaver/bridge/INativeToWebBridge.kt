/*
 * Declares the calls native code makes into the exercise web page; each matches an N2H event name
 * in BridgeEvent.
 */
package com.nd.sdp.courseware.exerciseweaver.bridge

import com.nd.sdp.courseware.exerciseweaver.model.Config

interface INativeToWebBridge {
    fun getPlayerScriptCallback()

    fun getAnalysisDataCallback(answerAnalysis: String?)

    /**
     * 练习设置下面的items
     */
    fun configure(config: Config)

    /**
     * 播放器设置字体
     */
    fun playerSetFontSize(fontSizeJson: String)

    /**
     * 播放器暂停
     */
    fun playerPause()


    fun playerDestroy()
}
