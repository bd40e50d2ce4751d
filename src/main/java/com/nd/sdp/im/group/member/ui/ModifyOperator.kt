package com.nd.sdp.im.group.member.ui

/**
 * 修改操作.
 */
interface ModifyOperator {
    /**
     * 设置监听器.
     * @param listener 监听器
     */
    fun setChangeListener(listener: ChangeListener)

    /**
     * 修改昵称.
     * @param uri 用户uri
     * @param nickname 新昵称
     */
    fun modifyNickname(uri: String, nickname: String)

    /**
     * Callback for nickname data changes; the activity that implements ModifyOperator holds the
     * registered listener.
     */
    interface ChangeListener {
        /**
         * Data has changed.
         */
        fun onChanged()
    }
}
