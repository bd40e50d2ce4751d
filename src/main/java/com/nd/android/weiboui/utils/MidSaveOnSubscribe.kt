/*
 * Saves an id for a scope type in a JSON map held in preferences under one key, then emits true.
 * Each call reads the stored map, adds or replaces its one entry and writes the whole map back.
 */
package com.nd.android.weiboui.utils

import android.text.TextUtils
import com.nd.android.weiboui.utils.common.JacksonUtil
import com.nd.android.weiboui.utils.weibo.WeiboPreferences
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable
import rx.Subscriber
import java.util.HashMap

class MidSaveOnSubscribe : Observable.OnSubscribe<Boolean> {

    private val id: Long
    private val scopeType: String

    constructor(id: Long, scopeType: String) {
        this.id = id
        this.scopeType = scopeType
    }

    override fun call(subscriber: Subscriber<in Boolean>) {
        saveMidToStore(subscriber)
    }

    private fun saveMidToStore(subscriber: Subscriber<in Boolean>) {

        try {
            // A class-level lock keeps two saves in this process from both reading the old map,
            // which would make one save's entry overwrite the other's.
            synchronized(MidSaveOnSubscribe::class.java) {
            var midMap: MutableMap<String, Long> = HashMap()
            val midStr = WeiboPreferences.getString(AppFactory.instance().applicationContext, "micro_circle_MID", true)
            // If nothing is stored yet, or parsing returns null, the save starts from an empty
            // map.
            if (!TextUtils.isEmpty(midStr)) {
                val midMapFromPrefs = JacksonUtil.readValue(midStr, MidMapTypeReference()) as MutableMap<String, Long>?
                if (midMapFromPrefs != null) {
                    midMap = midMapFromPrefs
                }
            }
            // Example: stored {"a":5}; saving ("b",7) writes {"a":5,"b":7}, and then saving
            // ("a",9) writes {"a":9,"b":7}.
            midMap.put(scopeType, id)
            val midJson = JacksonUtil.toJSon(midMap)
            // If serialization yields an empty string, the stored value is left unchanged.
            if (!TextUtils.isEmpty(midJson)) {
                WeiboPreferences.saveString(AppFactory.instance().applicationContext, "micro_circle_MID", true, midJson)
            }
            }
            subscriber.onNext(true)
            subscriber.onCompleted()
        } catch (e: DaoException) {
            // Only DaoException is turned into onError.
            subscriber.onError(e)
        }
    }
}
