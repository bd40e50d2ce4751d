/*
 * Hooks the robot feature into the app-factory component lifecycle. Unless configured as lazy,
 * afterInit registers a handler for the convert-to-chat event and adds RobotTipProvider to the
 * data center. receiveEvent then parses the event's JSON content and navigates to a chat page.
 * Login and logout are forwarded to RobotAccountManager after the base class handles them, and
 * goPage opens a test activity for the page named test.
 */
package com.nd.sdp.im.robot

import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils
import com.nd.sdp.im.robot.activity.TestConvert2ChatActivity
import com.nd.sdp.im.robot.manager.RobotAccountManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper
import com.nd.smartcan.commons.util.logger.Logger
import org.json.JSONObject

/**
 * IM机器人组件：处理转到单聊事件，并注册机器人提示的数据提供者。
 */
@Keep
class ImRobotComponent : ComponentBase() {

    override fun onInit() {
        // pass
    }

    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {
        // pass
    }

    override fun goPage(context: Context?, page: PageUri?) {
        if (context == null || page == null) {
            return
        }
        if (PAGE_TEST ==  page.pageName) {
            TestConvert2ChatActivity.start(context)
        }
    }

    /**
     * 是否懒加载
     * @return 是否懒加载
     */
    private fun isLazy(): Boolean {
        val config = componentConfigBean
        // Only the exact string true counts as lazy; a missing config or property reads as not
        // lazy.
        return config?.getProperty("lazy_init_android", "") == "true"
    }

    override fun afterInit() {
        super.afterInit()
        // In lazy mode neither the event handler nor the tip provider is registered here.
        if (!isLazy()) {
            AppFactory.instance().iApfEvent.registerEvent(context, CONVER_TO_CHAT_EVENT, getId(), CONVER_TO_CHAT_DEAL)
            AppFactory.instance().iApfData.dataCenter.addKvDataProvider(RobotTipProvider())
        }
    }

    override fun onDestroy() {
        // pass
    }

    override fun receiveEvent(context: Context?, methodName: String?, param: MapScriptable<*, *>?): MapScriptable<*, *> {
        when {
            // Only dealConvertToChat with a non-null param is handled here; every other call goes
            // to the base implementation.
            methodName != null && param != null && CONVER_TO_CHAT_DEAL == methodName ->{
                // 跳转到聊天页
                val content = param["content"] as String?
                content?.also {
                    // Content such as {"uri":"u1","type":2} yields a chat URI with uid=u1&type=2;
                    // malformed JSON makes the JSONObject constructor throw.
                    val contentJson = JSONObject(it)
                    val uid = contentJson.optString("uri")
                    val type = contentJson.optInt("type")
                    // An empty or missing uri logs the raw content instead of navigating.
                    if (!TextUtils.isEmpty(uid)){
                        val uri = "cmp://com.nd.social.im/chat?uid=$uid&type=$type"
                        AppFactory.instance().iApfPage.goPage(context, uri)
                    } else {
                        Logger.e("robotCmp", "content $it")
                    }
                }?:run {
                    Logger.e("robotCmp", "content is null")
                }
                // The handled case always answers with an empty map, whether or not navigation
                // happened.
                return MapScriptable<String, Any>()
            }
            else -> return super.receiveEvent(context, methodName, param)
        }
    }

    override fun getPage(context: Context?, page: PageUri?): PageWrapper? {
        return null
    }

    override fun logOutEvent(param: MapScriptable<*, *>?) {
        super.logOutEvent(param)
        RobotAccountManager.instance.onLogout()
    }

    override fun loginEvent(param: MapScriptable<*, *>?) {
        super.loginEvent(param)
        RobotAccountManager.instance.onLogin()
    }

    /**
     * Event and page names are private vars exposed only through getters.
     */
    companion object {

        // 页面测试
        private var PAGE_TEST = "test"

        // 事件--转到单聊
        private var CONVER_TO_CHAT_EVENT = "com.nd.social.im_convertToChat"
        // 用来处理--转到单聊
        private var CONVER_TO_CHAT_DEAL = "dealConvertToChat"

        fun getPageTest(): String {
            return PAGE_TEST
        }

        fun getConvertToChatEvent(): String {
            return CONVER_TO_CHAT_EVENT
        }

        fun getConvertToChatDeal(): String {
            return CONVER_TO_CHAT_DEAL
        }
    }

}
