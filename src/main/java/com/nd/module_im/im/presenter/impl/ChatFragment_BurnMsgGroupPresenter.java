package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.BurnGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.BurnGroupTopMenuCreator;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The presenter of a burn-after-reading group's chat: the group chat with the burn group's top
 * menu and input functions; while its message list is empty the view shows the empty tip.
 */
public class ChatFragment_BurnMsgGroupPresenter extends ChatFragment_GroupPresenter
        implements IChatFragment_BurnMsgGroupPresenter {

    private IChatFragment_BurnMsgGroupPresenter.IView mBurnView;

    public ChatFragment_BurnMsgGroupPresenter() {
        super(BurnGroupTopMenuCreator.class, BurnGroupBottomFunctionCreator.class);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkInstanceOf(view, IChatFragment_BurnMsgGroupPresenter.IView.class,
                "ChatFragment_BurnMsgGroupPresenter should bind IChatFragment_BurnMsgGroupPresenter.IView.");
        mBurnView = (IChatFragment_BurnMsgGroupPresenter.IView) view;
        mCompositeSubscription.add(getSdpMessagesObs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> messages) {
                        if (messages == null || messages.isEmpty()) {
                            mBurnView.addEmptyMessageTip();
                        } else {
                            mBurnView.removeEmptyMessageTip();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }
}
