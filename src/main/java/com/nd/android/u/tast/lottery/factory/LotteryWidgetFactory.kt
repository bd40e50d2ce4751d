/*
 * Picks which AwardInputWidget implementation is used to collect an award field, and wraps the
 * address SDK's mobile-location lookup in an RxJava Observable. Nothing is computed when the
 * Observable is created; the lookup runs each time it is subscribed, on the subscribing thread.
 */
package com.nd.android.u.tast.lottery.factory

import android.content.Context
import com.nd.android.u.tast.lottery.view.AwardInformationEditItem
import com.nd.android.u.tast.lottery.view.TelephoneAwardWidget
import com.nd.android.u.tast.lottery.widget.AwardInputWidget
import com.nd.smartcan.frame.exception.DaoException
import com.nd.social.trade.sdk.address.AddressSdkManager
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema
import rx.Observable
import rx.Subscriber

/**
 * 创建领取中奖奖品input widget的工厂
 */
object LotteryWidgetFactory {

    fun createWidget(
        context: Context,
        openPhoneFillComponentKey: Boolean,
        requestCode: Int,
        awardInformationSchema: AwardInformationSchema
    ): AwardInputWidget {
        // Both conditions must hold. For example, a schema of type "mobile" with the flag false
        // still gets the plain AwardInformationEditItem.
        return if (awardInformationSchema.type == "mobile" && openPhoneFillComponentKey) {
            TelephoneAwardWidget(context, requestCode, awardInformationSchema)
        } else {
            AwardInformationEditItem(context, awardInformationSchema)
        }
    }

    fun queryMobileLocation(phone: String): Observable<String> {
        return Observable.create(MobileLocationSubscriber(phone))
    }

    /**
     * Emits exactly one value and then completes, or signals an error.
     */
    private class MobileLocationSubscriber(private val telephone: String) : Observable.OnSubscribe<String> {
        override fun call(subscriber: Subscriber<in String>) {
            try {
                var temp = ""
                val addressInfo = AddressSdkManager.getInstance().areaService.getMobileLocation(telephone)
                // A null result gives an empty string instead of an error.
                if (addressInfo != null) {
                    temp = addressInfo!!.location
                }
                subscriber.onNext(temp)
                subscriber.onCompleted()
            } catch (e: DaoException) {
                subscriber.onError(e)
            }
        }
    }
}
