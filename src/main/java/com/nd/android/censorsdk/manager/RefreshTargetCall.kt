/*
 * Waits a random number of seconds, then runs the sensitive word refresh through
 * SensitiveRefreshManager, preferring its queued nextConfig over the data given here, and emits
 * true when finished.
 */
package com.nd.android.censorsdk.manager

import android.content.Context

import com.nd.android.censorsdk.bean.ProductConfigurationBean

import java.security.SecureRandom

import rx.Observable
import rx.Subscriber

class RefreshTargetCall(private val data: ProductConfigurationBean,
                        private val context: Context) : Observable.OnSubscribe<Boolean> {

    override fun call(subscriber: Subscriber<in Boolean>) {
        val secRandom: SecureRandom = SecureRandom()
        //随机等待若干秒后刷新
        var time: Int = secRandom.nextInt(data.updateInterval ?: 100)
        // A zero draw becomes one, so with updateInterval 30 the wait spans 1 to 29 seconds.
        if (time == 0) {
            time = 1
        }

        val obj: Object = Object()
        // The lock object is local, so the wait acts as a timed sleep.
        synchronized(obj) {
            obj.wait((time * 1000).toLong())

            SensitiveRefreshManager.bIsWaiting = false

            // Runs again whenever nextConfig was set while a refresh was running.
            do {
                if (SensitiveRefreshManager.nextConfig != null) {
                    //把任务交给下一个
                    SensitiveRefreshManager.refreshSensitiveByConfig(SensitiveRefreshManager.nextConfig,
                            SensitiveRefreshManager.getOldConfigBean(context))

                    SensitiveRefreshManager.nextConfig = null
                } else {
                    //从当前数据开始
                    SensitiveRefreshManager.refreshSensitiveByConfig(data, SensitiveRefreshManager.getOldConfigBean(context))
                }

            } while (SensitiveRefreshManager.nextConfig != null)
        }
        subscriber.onNext(true)
        subscriber.onCompleted()
    }
}
