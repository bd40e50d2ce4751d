/*
 * Sort key for official-account conversations: the account's cached weight, weighted with priority
 * 3.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

public class PspWeightValue extends BaseSortValue {

    public PspWeightValue() {
        mPriority = 3L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected long getSubValue(IConversation conversation) {
        // While the official-account sync has not started or is still running, every conversation
        // scores 0, so none is boosted until the sync leaves those states.
        if(MyOfficialAccounts.INSTANCE.getPspInitState() == SynState.unstart
                || MyOfficialAccounts.INSTANCE.getPspInitState() == SynState.syning){
            return 0;
        }
        OfficialAccountDetail detail = PspCacheManager.getInstance()
                .getByUri(StringUtils.getLong(conversation.getChatterURI()));
        // The chatter URI is parsed as a number for the cache lookup; an account missing from the
        // cache scores 0.
        return detail == null ? 0 : detail.getWeight();
    }
}
