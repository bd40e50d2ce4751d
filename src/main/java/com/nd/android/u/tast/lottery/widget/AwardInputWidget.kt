/*
 * Defines the contract each award input field implements: its view, the entered content, a request
 * code, and hooks for saving history and receiving a picked contact.
 */
package com.nd.android.u.tast.lottery.widget

import android.content.Intent
import android.view.View

abstract class AwardInputWidget {

    abstract fun getContent(): String

    /**
     * 获取view
     */
    abstract fun getView(): View

    /**
     * 获取requestCode
     */
    abstract fun getRequestCode(): Int

    /**
     * 保存输入的号码到历史
     */
    abstract fun saveNumAsHistory(phoneLocation: String)

    /**
     * 设置选中通讯录里面的联系人之后的数据
     */
    abstract fun setChoosePhoneIntent(data: Intent)
}
