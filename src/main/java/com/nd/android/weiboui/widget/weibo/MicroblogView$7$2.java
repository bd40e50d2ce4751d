/*
 * Collect interaction created lazily by the action list's collect path. Its UI step passes the
 * owning view's current microblog back to footerView, so the footer reflects the updated collect
 * state.
 */
package com.nd.android.weiboui.widget.weibo;

import com.nd.android.weiboui.business.interaction.CollectInterction;
import com.nd.sdp.imapp.fix.ImAppFix;

class MicroblogView$7$2 extends CollectInterction {
    final MicroblogView$7 this$1;

    MicroblogView$7$2(MicroblogView$7 outer) {
        super();
        this.this$1 = outer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doUIJob() {
        this.this$1.this$0.footerView.setMicroblog(this.this$1.this$0.microblog);
    }
}
