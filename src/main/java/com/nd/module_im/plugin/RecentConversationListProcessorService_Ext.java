/*
 * Bridges extension processors from the extend interface into the IM processor chain. The
 * constructor collects each IRecentConversationListProcessorService_Ext found by the annotation
 * service loader. process then hands each one the raw conversation list and appends whatever it
 * returns, wrapped as RecentConversation_Ext rows, to the view-model list.
 */
package com.nd.module_im.plugin;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.im.recent_contact.IRecentConversationListProcessorService_Ext;
import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversation_Ext;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

@Keep
public class RecentConversationListProcessorService_Ext implements IRecentConversationListProcessorService {
    /**
     * Filled only in the constructor, so extensions that become available after construction are
     * not picked up.
     */
    private List<IRecentConversationListProcessorService_Ext> mIRecentConversationListProcessorService_exts = new ArrayList<>();

    public RecentConversationListProcessorService_Ext() {
        for (Iterator iterator = AnnotationServiceLoader.load(IRecentConversationListProcessorService_Ext.class)
                .iterator(); iterator.hasNext();){
            IRecentConversationListProcessorService_Ext iRecentConversationListProcessorService_ext =
                    (IRecentConversationListProcessorService_Ext) iterator.next();
            mIRecentConversationListProcessorService_exts.add(iRecentConversationListProcessorService_ext);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> imConversationListPair) {
        for (IRecentConversationListProcessorService_Ext recentConversationListProcessorService_ext:mIRecentConversationListProcessorService_exts){
            // Each extension sees only pair.first, the raw IConversation list, not the view-model
            // rows built so far.
            List<IRecentConversation_Ext> messageConversation_exts = recentConversationListProcessorService_ext.process(imConversationListPair.first);
            // A null or empty result adds nothing; this if has no braces but governs the whole for
            // loop below.
            if (messageConversation_exts != null && !messageConversation_exts.isEmpty())
            for (IRecentConversation_Ext iRecentConversation_ext:messageConversation_exts){
                RecentConversation_Ext recentConversation_ext = new RecentConversation_Ext(iRecentConversation_ext);
                // Appends at the end of pair.second, after rows from earlier processors, in
                // extension discovery order.
                imConversationListPair.second.add(recentConversation_ext);
            }
        }
    }
}
