/*
 * Presents the topic save flow. It checks the inputs, tells the view that work has started, runs
 * SaveOnSubscribe on the io scheduler and handles the outcome on the main thread. On success it
 * shows a toast, broadcasts the saved scope type and asks the view to refresh; on failure it shows
 * the error as a toast. Both paths end with onEmpty.
 */
package com.nd.android.weiboui

import android.text.TextUtils
import android.widget.Toast
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weiboui.utils.common.ToastUtil
import com.nd.android.weiboui.utils.weibo.BroadcastHelper
import com.nd.app.factory.goodquestion.R
import com.nd.smartcan.appfactory.AppFactory
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ScopeTypeSaver : BasePresenter2<CommentActionCallback>() {

    fun saveScopeType(scopeTypeInfo: MicroblogScopeTypeInfo?, name: String, desc: String,
                      icon: String?, noText: Boolean) {
        // If icon, name or description is null or empty, a hint toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(name) || TextUtils.isEmpty(desc)) {
            Toast.makeText(AppFactory.instance().applicationContext, R.string.weibo_circle_not_tips, Toast.LENGTH_SHORT).show()
            return
        }
        // Every path after this call reaches view?.onEmpty, on success and on error alike.
        view?.onAction("")
        val subscription = Single.create<MicroblogScopeTypeInfo>(SaveOnSubscribe(icon, scopeTypeInfo, name, desc, noText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleSubscriber<MicroblogScopeTypeInfo>() {
            override fun onSuccess(value: MicroblogScopeTypeInfo?) {
                handleSaved(value)
            }

            override fun onError(error: Throwable) {
                ToastUtil.show(AppFactory.instance().applicationContext, error as Exception)
                view?.onEmpty()
            }

            private fun handleSaved(value: MicroblogScopeTypeInfo?) {
                // The branch follows the argument, not the result, which matches SaveOnSubscribe's
                // choice between update and create.
                if (scopeTypeInfo != null) {
                    Toast.makeText(AppFactory.instance().applicationContext, R.string.weibo_update_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(AppFactory.instance().applicationContext, R.string.weibo_create_success, Toast.LENGTH_SHORT).show()
                }

                // Listeners receive the scope type of the topic returned by the service, which for
                // a create is the newly saved one.
                BroadcastHelper.sendCreateOrUpdateScopeTypeInfoBroadcast(AppFactory.instance().applicationContext, value!!.scopeType)

                view?.onEmpty()
                view?.onRefresh()
            }
        })
        // The subscription is kept in the presenter's subscriptions collection.
        subscriptions.add(subscription)
    }
}
