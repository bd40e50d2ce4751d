/*
 * Builds the finish dialogs shown when a conversation is opened. It reads the stored
 * group-statistics messages for the conversation, deletes them from the table and refreshes that
 * conversation's recent-contact item, then checks each message's vote. A vote gets a
 * FinishDialogAction only when its message is newer than the read cursor and the vote passes the
 * status, owner and sign-up checks. Because the stored rows are deleted on every call, each
 * message can produce a dialog at most once.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import android.support.annotation.Keep;

import com.nd.android.im.extend.im.recent_contact.ItemActionRefreshHelper;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.view.dialog.FinishDialogAction;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction;
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogActionProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 行为配置
 */
@Keep
@Service(IDialogActionProvider.class)
public class DialogGroupStatisticsActionProvider implements IDialogActionProvider {
    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a class
     * reference to ImAppFix in this class.
     */
    public DialogGroupStatisticsActionProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NotNull
    @Override
    public List<IDialogAction> getDialogActions(@NotNull String cid, long cursor) {
        List<IDialogAction> result = new ArrayList<>();

        // A null result from the table is turned into an empty list, so the later loop and the
        // isEmpty test need no null checks.
        List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getListFromConvId(cid);
        if (list == null) {
            list = new ArrayList<>();
        }


        // The delete must come after the query because the rows now live only in the local list;
        // deleting first would leave nothing to turn into dialogs.
        if (!list.isEmpty()) { // 不为空需要清空数据表并考虑显示状态, 注意要在查询数据之后删除
            GroupStatisticsMsgDbService.instance().deleteByConvId(cid);
            ItemActionRefreshHelper.refresh(cid);
        }

        IVoteService voteService = VoteServiceFactory.getInstance().getVoteService();

        for (GroupStatisticsDBMsg msg : list) {
            VoteInfo mLocalVoteInfo = null;
            try {
                // A DaoException is only printed and leaves the vote null, so that message is
                // skipped without stopping the loop.
                mLocalVoteInfo = voteService.getVoteInfo(null, msg.getVoteId());
            } catch (DaoException e) {
                e.printStackTrace();
            }

            if (mLocalVoteInfo != null) {
                // Only messages with an id above the read cursor count as unread; with cursor 100,
                // msgId 101 is checked and msgId 100 is skipped.
                if (cursor < msg.getMsgId()) {// 未读
                    // 未结束投票管理员弹框
                    if (mLocalVoteInfo.getStatus() == 5) {
                        // The vote's creator gets the dialog for any vote with status 5, with no
                        // further checks.
                        if (mLocalVoteInfo.getUid() == GlobalHelper.getUid()) {
                            // Inserting at index 0 reverses the table order, so the last
                            // qualifying message's dialog comes first.
                            result.add(0, new FinishDialogAction(mLocalVoteInfo));
                        } else {
                                // Other users get it only for a group sign-up vote they have
                                // already joined whose quota is not yet full; effective 10 and
                                // joined 7 gives a dialog, while effective 0 or joined 10 gives
                                // none.
                                if (mLocalVoteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                                    VoteResult voteResult = mLocalVoteInfo.getResult();
                                    if (voteResult.isVoted()) {
                                        int totalNum = mLocalVoteInfo.getEffectiveNumber();
                                        long currentNum = mLocalVoteInfo.getJoinNum();
                                        if (totalNum > 0 && totalNum > currentNum) {
                                            result.add(0, new FinishDialogAction(mLocalVoteInfo));
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }

        return result;
    }
}
