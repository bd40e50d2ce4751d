/*
 * Call-praise interaction created lazily by the action list callback. Its UI step starts the
 * call-praise event with the owning MicroblogView's context, which it reaches through
 * this$1.this$0.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.business.interaction.CallPraiseInteraction;
import com.nd.sdp.imapp.fix.ImAppFix;

class MicroblogView$7$1 extends CallPraiseInteraction {
    final MicroblogView$7 this$1;

    MicroblogView$7$1(MicroblogView$7 outer) {
        super();
        this.this$1 = outer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doUIJob() {
        this.startCallPraiseEvent(this.this$1.this$0.context);
    }
}
