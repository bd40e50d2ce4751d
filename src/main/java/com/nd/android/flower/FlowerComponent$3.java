/*
 * Subscription body that decides whether the current user may open the flower rebate page. It
 * reads the user's VIP level from the key-value provider named
 * "com.nd.pbl.vip-component:vip-sync-provider", keyed by the current user's uid. At or above the
 * captured threshold it starts FlowerRebateActivity using the captured intent; otherwise it emits
 * false so a subscriber can report the refusal. Completion is signalled on both paths.
 */
package com.nd.android.flower;

import android.content.Context;
import android.content.Intent;

import com.nd.android.backpacksystem.sdk.contants.GlobalSetting;
import com.nd.android.flower.activity.FlowerRebateActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;

class FlowerComponent$3 implements Observable.OnSubscribe {
    final /* synthetic */ Context val$context;
    final /* synthetic */ Intent val$intent;
    final /* synthetic */ FlowerComponent this$0;
    final /* synthetic */ int val$vipRebateLevel;

    FlowerComponent$3(final FlowerComponent this$0, final int val$vipRebateLevel, final Intent val$intent, final Context val$context) {
        this.this$0 = this$0;
        this.val$vipRebateLevel = val$vipRebateLevel;
        this.val$intent = val$intent;
        this.val$context = val$context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void call(final Object o) {
    	Subscriber subscriber = (Subscriber)o;
    	
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-sync-provider");
        // If no provider is registered the level stays 0, so the page opens only when the
        // threshold is 0 or lower.
        Integer userVipLevel = 0;
        if (provider != null) {
            userVipLevel = provider.getInt(String.valueOf(GlobalSetting.getCurrentUserUid()));
            Logger.i("FlowerComponent", "从PBL网络获取的userVipLevel:" + userVipLevel);
        }
        // The null check comes before the comparison so that a missing level counts as too low
        // instead of being unboxed; with level 2 and threshold 3, false is emitted.
        if (userVipLevel != null && userVipLevel >= this.val$vipRebateLevel) {
            this.val$intent.setClass(this.val$context, (Class)FlowerRebateActivity.class);
            this.val$context.startActivity(this.val$intent);
        }
        else {
            subscriber.onNext(false);
        }
        // onCompleted runs after either branch, so subscribers finish even when the activity
        // started and nothing was emitted.
        subscriber.onCompleted();
    }
}
