/*
 * Builds the shared exerciseWeaverEnvironment from this component's service configuration and
 * registers a framework event under this component's id. ExerciseWeaverContainer later reads that
 * environment to get the player script path. afterInit sets up the environment and registers the
 * event, and onDestroy removes the event with the same arguments.
 */
package com.nd.sdp.courseware.exerciseweaver

import android.content.Context

import com.nd.sdp.courseware.exerciseweaver.constant.exerciseWeaverEnvironment
import com.nd.sdp.courseware.exerciseweaver.model.ExerciseWeaverEnvironment
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper
import com.nd.smartcan.frame.util.AppContextUtils

class ExerciseWeaverComponent : ComponentBase() {
    private val TAG = "ExerciseWeaverComponent"

    override fun onInit() {

    }

    /**
     * The environment is built before the event is registered. The event name doubles as the
     * handler name, and the final flag is passed unchanged to unRegisterEvent in onDestroy.
     */
    override fun afterInit() {
        super.afterInit()
        initEnvironment()

        val apfEvent = AppFactory.instance().iApfEvent
        apfEvent.registerEvent(AppContextUtils.getContext(),
                "requestAnalysisDataCallback", id, "requestAnalysisDataCallback", true)
    }

    /**
     * A null context, a null page or a page without params ends the call with no navigation.
     */
    override fun goPage(context: Context?, page: PageUri?) {
        if (null == context) {
            return
        }

        if (null == page || null == page.param) {
            return
        }

        val pageUrl = page.pageName
        when(pageUrl) {

        }
    }

    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {

    }

    override fun getPage(context: Context, page: PageUri?): PageWrapper? {
        if (page == null) {
            return null
        }

        val pageUrl = page.pageName
        when (pageUrl) {

        }

        return null
    }

    /**
     * The arguments match the registration in afterInit exactly, so the same listener is removed.
     */
    override fun onDestroy() {
        val apfEvent = AppFactory.instance().iApfEvent
        apfEvent.unRegisterEvent(AppContextUtils.getContext(),
                "requestAnalysisDataCallback", id, "requestAnalysisDataCallback", true)
    }

    /**
     * Reads HOST and VERSION from the service bean matching this component's id and uses the
     * built-in default when a property is absent. Each call replaces the shared
     * exerciseWeaverEnvironment.
     */
    private fun initEnvironment() {
        val appFactory = AppFactory.instance()
        val configBean = appFactory.configManager.getServiceBean(id)
        val host = configBean.getProperty("HOST", "https://cdncs.101.com/v0.1/static/esp_developer")
        val version = configBean.getProperty("VERSION", "1.0.0")
        exerciseWeaverEnvironment = ExerciseWeaverEnvironment(host, version)
    }

    companion object {
        /**
         * ExerciseWeaverContainer looks up the component by this id when it is constructed.
         */
        const val COMPONENT_ID = "com.nd.sdp.courseware.courseware-exercise-weaver"
    }
}
