package com.nd.im.friend.ui.contract.impl

import android.content.Context
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.im.friend.ui.contract.RemarkPresenter
import com.nd.im.friend.ui.helper.RemarkNameHelper
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Remark names live in the remark-name component (RemarkNameHelper); the display name used as
 * the hint comes from the contact cache.
 */
class RemarkPresenterImpl : RemarkPresenter {

    private val mSubscriptions = CompositeSubscription()

    override fun loadRemark(context: Context, uid: String,
                            onSucs: (remark: String?, localName: String?) -> Unit,
                            onFail: (t: Throwable) -> Unit) {
        val sub = Observable.fromCallable {
            val remark = RemarkNameHelper.getRemarkName(uid)
            val name: String? = try {
                ContactCacheManager.getInstance().getName(ContactCacheType.USER, uid).second?.toString()
            } catch (e: Exception) {
                null
            }
            Pair(remark, name)
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair -> onSucs(pair.first, pair.second) }, { t -> onFail(t) })
        mSubscriptions.add(sub)
    }

    override fun setRemark(context: Context, uid: String, remark: String,
                           onSucs: () -> Unit,
                           onFail: (t: Throwable) -> Unit) {
        val sub = Observable.fromCallable {
            RemarkNameHelper.setRemarkName(uid, remark)
            true
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSucs() }, { t -> onFail(t) })
        mSubscriptions.add(sub)
    }

    override fun dispose() {
        mSubscriptions.clear()
    }
}
