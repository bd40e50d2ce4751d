/*
 * Processor that puts one new WelcomeConversation at the front of the view-model list on each run
 * and leaves the raw conversation list untouched.
 */
package com.nd.module_im.plugin;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.WelcomeConversation;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 在会话列表首位插入欢迎会话
 */
@Keep
public class WelcomeConversionListProcessorService_Ext implements IRecentConversationListProcessorService {
    public WelcomeConversionListProcessorService_Ext() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> imConversationListPair) {
        WelcomeConversation mWelcome = new WelcomeConversation();
        // Inserting at index 0 shifts existing rows down, so the welcome row is first even though
        // this processor runs after the others; each call adds another one, so running the chain
        // twice on the same pair yields two.
        imConversationListPair.second.add(0,mWelcome);
    }
}
