/*
 * Lists the business retriever classes that a service loader should register for this module. The
 * loader calls provide and receives class objects, not instances, so creating the retrievers is
 * left to the loader. A retriever class absent from this list is not supplied through this
 * provider.
 */
package com.nd.android.im.remind.sdk.domainModel;

import android.support.annotation.Keep;

import com.nd.android.im.remind.msg.autoremind.StrongRemindRetriver;
import com.nd.android.im.tmalarm.ui.business.groupAt.AtRemindBusinessRetriever;
import com.nd.android.im.tmalarm.ui.business.groupNotice.GroupNoticeRemindBusinessRetriever;
import com.nd.android.im.tmalarm.ui.business.message.MessageRemindBusinessRetriever;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.default_remind.DefaultRemindBusinessRetriever;
import com.nd.sdp.im.important_remind.affair_think_remind.AffairThinkRemindBusinessRetriever;
import com.nd.sdp.im.important_remind.affair_three.AffairThreeRemindBusinessRetriever;
import com.nd.sdp.im.important_remind.timer_end.TimerEndRemindBusinessRetriever;
import com.nd.sdp.im.important_remind.timer_start.TimerStartRemindBusinessRetriever;
import com.nd.sdp.im.important_remind.timer_summary.TimerSummaryRemindBusinessRetriever;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

/**
 * Keep stops code shrinking from removing or renaming this class, which is only reached through
 * the service loader.
 */
@Keep
public final class Provider_IBusinessRetriever implements IServiceProvider {
    public Provider_IBusinessRetriever() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a fixed-size list of ten classes; callers that try to add or remove entries get an
     * UnsupportedOperationException from Arrays.asList.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                AffairThreeRemindBusinessRetriever.class,
                DefaultRemindBusinessRetriever.class,
                MessageRemindBusinessRetriever.class,
                StrongRemindRetriver.class,
                AffairThinkRemindBusinessRetriever.class,
                TimerEndRemindBusinessRetriever.class,
                TimerSummaryRemindBusinessRetriever.class,
                AtRemindBusinessRetriever.class,
                GroupNoticeRemindBusinessRetriever.class,
                TimerStartRemindBusinessRetriever.class

        );
    }
}
