/*
 * Holds the component id, service name and tip JSON keys, each private and readable only through
 * its getter.
 */
package com.nd.sdp.im.robot

/** 机器人组件常量 */
object RobotConstants {
    // 当前组件的id
    private var componentId: String = "com.nd.sdp.component.im-robot"
    // 注册的服务名称
    private var serviceName: String = "ROBOT_SERVICE"

    /**
     * These four keys name the label, priority, id and view fields of the tip JSON.
     */
    private var labelKey = "label"
    private var priorityKey = "priority"
    private var idKey = "id"
    private var viewKey = "view"

    fun getComponentId(): String {
        return componentId
    }

    fun getServiceName(): String {
        return  serviceName
    }

    fun getLabelKey(): String {
        return labelKey
    }

    fun getPriorityKey(): String {
        return priorityKey
    }

    fun getIdKey(): String {
        return idKey
    }

    fun getViewKey(): String{
        return viewKey
    }
}
