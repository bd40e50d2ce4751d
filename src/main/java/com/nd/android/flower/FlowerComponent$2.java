/*
 * Action that shows a toast telling the user their VIP level is too low for a flower rebate. It
 * ignores the emitted value, so any item reaching it triggers the toast.
 */
package com.nd.android.flower;

import android.content.Context;

import com.nd.android.flower.utils.ToastUtils2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

class FlowerComponent$2 implements Action1<Object> {
    final /* synthetic */ Context val$context;
    final /* synthetic */ FlowerComponent this$0;
    final /* synthetic */ int val$vipRebateLevel;

    FlowerComponent$2(final FlowerComponent this$0, final Context val$context, final int val$vipRebateLevel) {
        this.this$0 = this$0;
        this.val$context = val$context;
        this.val$vipRebateLevel = val$vipRebateLevel;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void call(final Object o) {
        // The localized string is used as a String.format pattern with the captured vipRebateLevel
        // as its only argument; a threshold of 3 fills the placeholder with 3.
        ToastUtils2.showToast(this.val$context, String.format(this.val$context.getString(R.string.flower_rebate_vip_too_low), new Object[] { this.val$vipRebateLevel }));
    }
}
