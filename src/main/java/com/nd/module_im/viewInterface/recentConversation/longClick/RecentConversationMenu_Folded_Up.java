/*
 * Long-press menu entry that toggles a folded conversation between pinned and unpinned through its
 * FoldedRecentConversationConfig. The label reflects the in-memory top time at the moment the menu
 * is built. A click reads the top time again and either clears it or stamps it with the current
 * time.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 置顶会话
 *
 */
@Keep
public class RecentConversationMenu_Folded_Up implements IRecentConversationLongClickMenu {

    private FoldedRecentConversationConfig mFoldedRecentConversationConfig;

    public RecentConversationMenu_Folded_Up(@NonNull FoldedRecentConversationConfig config) {
        mFoldedRecentConversationConfig = config;
    }

    @Override
    public String getLabel(Context context) {
        String label;
        // A positive top time means pinned, so the entry offers to cancel the pin; 0 makes it
        // offer to pin.
        if (isTop()) {
            label = context.getString(R.string.im_chat_recent_conversation_up_cancel);
        } else {
            label = context.getString(R.string.im_chat_recent_conversation_up);
        }
        return label;
    }

    private boolean isTop() {
        return mFoldedRecentConversationConfig.getTopTime() > 0L;
    }

    @Override
    public void onClick(View view) {
        // Runs the toggle through RxUtils.startAction.
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                doClick();
            }
        });
    }

    private void doClick() {
        mFoldedRecentConversationConfig.getTopTimeObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long topTime) {
                        // A positive value is cleared to 0 (unpin); 0 is replaced with the current
                        // epoch milliseconds (pin), which isPositive reads as pinned on the next
                        // menu.
                        if (topTime > 0L) {
                            mFoldedRecentConversationConfig.clearTopTime();
                        } else {
                            mFoldedRecentConversationConfig.saveTopTime(System.currentTimeMillis());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
