/*
 * Chooses which recharge edit widget to build, either from award information or by rebuilding it
 * from an existing fragment; @JvmStatic lets Java callers use both as static methods.
 */
package com.nd.android.store.recharge

import android.support.v4.app.Fragment
import com.nd.android.store.StoreComponent
import com.nd.android.store.view.widget.StoreRechargeEditView
import com.nd.android.store.view.widget.StoreRechargeNormalEditWidget
import com.nd.android.store.view.widget.StoreTeleRechargeWidget
import com.nd.sdp.imapp.fix.ImAppFix
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema

object RechargeEditViewFactory {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }

    @JvmStatic
    fun createEditView(index: Int, awardInformationSchema: AwardInformationSchema): StoreRechargeEditView {
        // The match on "mobile" is exact and case-sensitive, and the phone widget also needs
        // StoreComponent.openPhoneFillWidget to be on; only that widget uses index.
        if (awardInformationSchema.type == "mobile" && StoreComponent.openPhoneFillWidget) {
            return StoreTeleRechargeWidget(index, awardInformationSchema)
        } else {
            return StoreRechargeNormalEditWidget(awardInformationSchema)
        }
    }

    @JvmStatic
    fun createEditViewForFragment(fragment: Fragment): StoreRechargeEditView {
        // Any fragment other than AwardInformationEditFragment is handed to the phone widget.
        if(fragment is StoreRechargeNormalEditWidget.AwardInformationEditFragment){
            return StoreRechargeNormalEditWidget(fragment)
        } else {
            return StoreTeleRechargeWidget(fragment)
        }
    }
}
