/*
 * Shows the chat file list for an official-account conversation. It reuses the base presenter,
 * looks up the conversation as a P2P conversation and reports every file as not deletable. init
 * registers a status listener with the shared OAObserverManager and release removes it, so each
 * init needs a matching release. When an account is unsubscribed, canceled or uncollected and its
 * id equals this conversation's id, the view is told on the main thread that the conversation was
 * removed. All other account events are ignored.
 */
package com.nd.module_im.chatfilelist.presenter.p2p;

import android.content.Context;

import com.nd.module_im.chatfilelist.api.DownloadOptionsFactory;
import com.nd.module_im.chatfilelist.api.PathResolver;
import com.nd.module_im.chatfilelist.bean.ChatFileItem;
import com.nd.module_im.chatfilelist.presenter.ChatFileContract;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 聊天文件列表-公共帐号
 */
public class ChatFileOaPresenter extends ChatFileBasePresenter {
    /**
     * The listener is kept in a field so that the same instance is added in init and removed in
     * release.
     */
    private IOAStatusObserver oaStatusObserver = new IOAStatusObserver() {
        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail official_account_detail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail official_account_detail) {
            // A null detail is ignored because there is no id to compare.
            if (official_account_detail != null) {
                onOfficialAccountRemoved(official_account_detail.getPsp_id());
            }
        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail official_account_detail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail official_account_detail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail official_account_detail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountCanceled(long official_account_id) {
            // A cancel event carries only the id, so it is passed on unchanged.
            onOfficialAccountRemoved(official_account_id);
        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail official_account_detail) {
            if (official_account_detail != null) {
                onOfficialAccountRemoved(official_account_detail.getPsp_id());
            }
        }
    };

    public ChatFileOaPresenter(Context context, ChatFileContract.ChatFileView view, PathResolver pathResolver, DownloadOptionsFactory optionsFactory) {
        super(context, view, pathResolver, optionsFactory);
    }

    @Override
    public IConversation getConversation(long id) {
        // The id becomes its decimal string, so 42 becomes "42", and it is looked up as a P2P
        // conversation.
        return _IMManager.instance.getConversation(id + "", EntityGroupType.P2P);
    }

    @Override
    protected boolean canDelete(ChatFileItem fileItem) {
        // Returns false for every item, null included.
        return false;
    }

    @Override
    public void init(int unreadCount, long conversationId, String markId) {
        super.init(unreadCount, conversationId, markId);
        // The listener is registered after the base setup has finished.
        OAObserverManager.getInstance().addOAStatusObserver(oaStatusObserver);
    }

    @Override
    public void release() {
        super.release();
        OAObserverManager.getInstance().removeOAStatusObserver(oaStatusObserver);
    }

    /**
     * 聊天文件所在的公众号被删除的处理
     *
     * @param oaId 被删除的公众号id
     */
    private void onOfficialAccountRemoved(long oaId) {
        // Only the open conversation reacts. For example, oaId 7 while viewing conversation 9 does
        // nothing.
        if (oaId == conversationIdLong) {
            // just("") emits one dummy value that is observed on the main thread, so the view call
            // runs on the UI thread whatever thread delivered the event.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String s) {
                    refresh(s);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                private void refresh(String s) {
                    view.onConversationRemoved();
                }
            });
        }
    }
}
