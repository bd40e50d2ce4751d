/*
 * Row that shows the current friend-request policy and opens the policy settings screen when
 * tapped. After inflation it reads the app-level request config and the user's request policy on
 * the network scheduler. It then delivers them together on the main thread and fills the label
 * unless requests are closed. The subscription is kept so it can be cancelled on detach, and
 * setPolicy lets callers set the label from a text value.
 */
package com.nd.im.friend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nd.app.factory.goodquestion.R
import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.model.RequestConfigType
import com.nd.im.friend.sdk.friend.model.RequestPolicyType
import com.nd.im.friend.ui.activity.SetFriendRequestPolicyActivity
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SetFriendRequestView : FrameLayout {

    lateinit var mTvPolicy: TextView
    /**
     * Assigned in onFinishInflate and unsubscribed in onDetachedFromWindow, so inflation must
     * happen before detach.
     */
    lateinit var mLoadSub: Subscription

    companion object {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Maps the text through RequestPolicyType.getRequestPolicy. A null result leaves the label
     * unchanged.
     */
    fun setPolicy(text: String) {
        setTvPolicy(RequestPolicyType.getRequestPolicy(text))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mTvPolicy = findViewById(R.id.tv_friend_request_policy)

        mLoadSub = Observable.create(RequestPolicyLoader)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<FriendRequestPolicyInfo>() {
                    override fun onNext(info: FriendRequestPolicyInfo?) {
                        applyPolicyInfo(info)
                    }

                    override fun onCompleted() {
                    }

                    // Errors are only logged, and the label and visibility stay as inflated.
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                    }
                })

        setOnClickListener(OpenPolicyClickListener)
    }

    private fun applyPolicyInfo(info: FriendRequestPolicyInfo?) {
        info?.let {
            // Only a config that is not closed updates the label and makes the row visible.
            if (it.requestConfigType != RequestConfigType.CLOSE_FRIEND_REQUEST) {
                setTvPolicy(it.requestPolicyType)
                visibility = View.VISIBLE
            }
        }
    }

    private fun setTvPolicy(requestPolicyType: RequestPolicyType?) {
        requestPolicyType?.let {
            // Any policy other than AUTO_ACCEPT is shown as needing confirmation.
            if (it == RequestPolicyType.AUTO_ACCEPT) {
                mTvPolicy.setText(R.string.im_friend_policy_auto_accept)
            } else {
                mTvPolicy.setText(R.string.im_friend_policy_need_confirm)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mLoadSub.unsubscribe()
    }

    /**
     * Emits one info value and then completes once both values have been read.
     */
    private object RequestPolicyLoader : Observable.OnSubscribe<FriendRequestPolicyInfo> {

        override fun call(subscriber: Subscriber<in FriendRequestPolicyInfo>?) {
            loadPolicy(subscriber)
        }

        fun loadPolicy(subscriber: Subscriber<in FriendRequestPolicyInfo>?) {
            // Both values are read synchronously on the subscribing thread and asserted non-null
            // before the info is built.
            val requestConfigType = MyFriendsImpl.getInstance().friendAppPolicy.reqeuestConfig!!
            val requestPolicyType = MyFriendsImpl.getInstance().getFriendRequestPolicy(null).requestPolicyType!!
            FriendRequestPolicyInfo(requestConfigType, requestPolicyType)
                    .let {
                        subscriber?.onNext(it)
                        subscriber?.onCompleted()
                    }
        }
    }

    /**
     * A shared listener with no state. It opens the policy screen with request code 1000, but only
     * when the view's context unwraps to an activity.
     */
    private object OpenPolicyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            StyleUtils.contextWrapperToActivity(view.context)?.let {
                SetFriendRequestPolicyActivity.start(it, 1000)
            }
        }

    }
}
