/*
 * Groups the recent-conversation list by a fold key: getFoldRecvConv walks data.second, keeps each
 * entry whose conversation's getFold() equals the key, and packs the matching ids, the entries and
 * the newest conversation into a FoldInfo. Callers check FoldInfo.isValid() to tell whether
 * anything matched.
 */
package com.nd.module_im.im.util;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

@Keep
public class FoldHelper {
    public FoldHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null only for a null or empty fold; otherwise it always returns a FoldInfo, even
     * when nothing matched. data and data.second must be non-null. Ids and entries keep the order
     * of data.second.
     */
    @Nullable
    public static FoldInfo getFoldRecvConv(String fold, Pair<List<IConversation>, List<IRecentConversation>> data) {
        if (TextUtils.isEmpty(fold)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        List<IRecentConversation> recentList = new ArrayList<>();
        IConversation latestConv = null;
        for (IRecentConversation it : data.second) {
            IConversation conv = it.getConversation();
            // Entries with no conversation cannot be compared by fold or time, so they are
            // skipped.
            if (conv == null) {
                continue;
            }
            if (fold.equals(conv.getFold())) {
                list.add(it.getConversationId());
                recentList.add(it);
                // Strict less-than keeps the first of equal times: with times 5, 9, 9 the first 9
                // wins.
                if (latestConv == null || latestConv.getLastMsgTime() < conv.getLastMsgTime()) {
                    latestConv = conv;
                }
            }
        }
        return new FoldInfo(list, recentList, latestConv);
    }

    @Keep
    public static class FoldInfo {
        public List<String> convIds;
        public List<IRecentConversation> recentConversations;
        public IConversation lastConversation;

        public FoldInfo(List<String> lst, List<IRecentConversation> recentLst, IConversation lastConversation) {
            convIds = lst;
            recentConversations = recentLst;
            this.lastConversation = lastConversation;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * False when no conversation matched, because the lists are empty and lastConversation is
         * still null.
         */
        public boolean isValid() {
            return lastConversation != null && convIds != null && !convIds.isEmpty()
                    && recentConversations != null && !recentConversations.isEmpty();
        }
    }

}
